package androidx.databinding;

/**
 * Made by the data binding processor (not run by this build); DataBindingUtil instantiates it to
 * find the app's bindings.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new photo.enhancer.ai.avatar.removal.cutout.retouch.DataBinderMapperImpl());
    }
}
