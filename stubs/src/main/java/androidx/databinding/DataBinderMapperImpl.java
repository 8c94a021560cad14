// Stand-in for the root mapper androidx.databinding.DataBinderMapperImpl that the data binding build step generates
// for the app: it starts from the app module's mapper, which brings in the gallery's and the base adapters' mappers.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.mirator.proPhotoEditor.DataBinderMapperImpl());
    }
}
