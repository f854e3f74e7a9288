package androidx.databinding;

/**
 * The glue that data binding generates for the app: it hands the app's mapper to DataBindingUtil.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Registers the app package's mapper so its layouts resolve to the app's binding classes.
        addMapper(new com.solreria.quran.tardid_tabaraka.DataBinderMapperImpl());
    }
}
