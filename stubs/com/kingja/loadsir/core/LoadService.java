// Stand-in for LoadSir com.kingja.loadsir.core.LoadService: the handle of one registered target and its LoadLayout.
package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;

public class LoadService<T> {

    private final LoadLayout loadLayout;

    LoadService(LoadLayout loadLayout) {
        this.loadLayout = loadLayout;
    }

    public void showCallback(Class<? extends Callback> callback) {
        loadLayout.showCallback(callback);
    }

    public LoadService<T> setCallBack(Class<? extends Callback> callback, Transport transport) {
        loadLayout.setCallBack(callback, transport);
        return this;
    }

    public LoadLayout getLoadLayout() {
        return loadLayout;
    }
}
