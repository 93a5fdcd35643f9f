package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil instantiates. The Android build normally generates it in
 * the app module; addMapper also adds each module mapper's collectDependencies().
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.teltavia.marketing.DataBinderMapperImpl());
    addMapper(new com.teltavia.common_core.DataBinderMapperImpl());
    addMapper(new com.teltavia.common_im.DataBinderMapperImpl());
    addMapper(new com.teltavia.module_chat.DataBinderMapperImpl());
    addMapper(new com.teltavia.module_customer.DataBinderMapperImpl());
    addMapper(new com.teltavia.module_dashboard.DataBinderMapperImpl());
    addMapper(new com.teltavia.module_login.DataBinderMapperImpl());
    addMapper(new com.teltavia.module_me.DataBinderMapperImpl());
    addMapper(new com.teltavia.module_workbench.DataBinderMapperImpl());
  }
}
