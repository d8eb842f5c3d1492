// Stand-in for the data binding mapper of the outside module com.relax.relaxbaseui: it maps none of the app's layouts.
package com.relax.relaxbaseui;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
}
