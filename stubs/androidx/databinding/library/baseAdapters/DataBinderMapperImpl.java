// Stand-in for the data-binding adapters library (androidx.databinding:databinding-adapters),
// which no registry here serves. Its mapper knows no layout of this app.
package androidx.databinding.library.baseAdapters;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Unlike the library's mapper, every instance is equal here, so
     * MergedDataBinderMapper.addMapper keeps just one.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof DataBinderMapperImpl;
    }

    @Override
    public int hashCode() {
        return DataBinderMapperImpl.class.hashCode();
    }
}
