package android.databinding;

import android.view.View;

/**
 * The mapper that DataBindingUtil and ViewDataBinding of the data-binding library load by this
 * name, which the data-binding compiler writes for each app. The layouts of this app are mapped
 * in {@link DataBinderMapperImpl}; an instance made by the library hands each call on to one
 * DataBinderMapperImpl.
 */
public class DataBinderMapper {
    /** The app's minSdkVersion; from 14 on, ViewDataBinding keeps bindings in view tags by id. */
    static final int TARGET_MIN_SDK = 19;

    private DataBinderMapper appMapper;

    public DataBinderMapper() {
    }

    private DataBinderMapper appMapper() {
        if (appMapper == null) {
            appMapper = new DataBinderMapperImpl();
        }
        return appMapper;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return appMapper().getDataBinder(bindingComponent, view, layoutId);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return appMapper().getDataBinder(bindingComponent, views, layoutId);
    }

    public int getLayoutId(String tag) {
        return appMapper().getLayoutId(tag);
    }

    /** The app has no generated BR ids to name, so no id has a name. */
    public String convertBrIdToString(int id) {
        return null;
    }
}
