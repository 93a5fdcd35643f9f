/*
 * Callback interface declaring three no-argument actions: openShooting, openPhoto, openFile.
 */
package com.teltavia.module_me.widget.inter;

public interface EmailBottomViewCallBack {
    void openShooting();
    void openPhoto();
    void openFile();
}
