/*
 * Layout lookups are merged here: the constructor adds one mapper, and MergedDataBinderMapper
 * lookups then go through it.
 */
package androidx.databinding;

/**
 * The app's entry to data binding: DataBindingUtil loads this class by its fixed name, and it
 * registers the app's mapper (which chains the adapters' mapper).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new app.databinding.AppDataBinderMapper());
    }
}
