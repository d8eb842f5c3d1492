// Stand-in for the data binding mapper of the outside module com.relax.share_library: it maps none of the app's layouts.
package com.relax.share_library;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
}
