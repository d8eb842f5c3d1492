// Stand-in for the data binding mapper of the outside module androidx.databinding.library.baseAdapters: it maps none of the app's layouts.
package androidx.databinding.library.baseAdapters;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
}
