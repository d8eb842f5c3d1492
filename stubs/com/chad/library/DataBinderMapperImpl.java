// Stand-in for the data binding mapper of the outside module com.chad.library: it maps none of the app's layouts.
package com.chad.library;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
}
