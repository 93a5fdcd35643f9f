// Stand-in for the Tencent Cloud OCR SDK (com.tencent.ocr.sdk.common.CustomConfigUi): the camera screen it styles is not here, so the settings have no effect.
package com.tencent.ocr.sdk.common;

public class CustomConfigUi {

    public void setTitleBarText(String text) {
    }

    public void setShowTitleBar(boolean show) {
    }

    public void setTitleColor(int color) {
    }

    public void setCardFrameColor(int color) {
    }

    public void setPortraitThemeResId(int resId) {
    }

    public void setStatusBarColor(int color) {
    }

    public void setShowStatusBar(boolean show) {
    }

    public void setLightImageResId(int onResId, int offResId) {
    }

    public void setTakePicturesResId(int resId) {
    }

    public void setImageSelectResId(int resId) {
    }

    public void setLandscape(boolean landscape) {
    }
}
