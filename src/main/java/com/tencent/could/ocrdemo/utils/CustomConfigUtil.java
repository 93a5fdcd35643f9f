/*
 * Holds one shared scan-screen configuration, plus an orientation flag that chooses between it and
 * a landscape configuration. The holder class builds the instance on the first getInstance call.
 * The constructor fills in the title bar, colors, status bar and button images from the app's
 * resources. Callers set the flag with setLand and then read getSwitchConfig.
 */
package com.tencent.could.ocrdemo.utils;

import com.tencent.could.ocrdemo.R;
import com.tencent.could.ocrdemo.demo.OcrApp;
import com.tencent.ocr.sdk.common.CustomConfigUi;

public class CustomConfigUtil {

    /**
     * Built once in the constructor and returned as the same object on every call, so changes made
     * by callers persist.
     */
    private CustomConfigUi customConfigUi;
    private boolean isLand = false;

    public static CustomConfigUtil getInstance() {
        return CustomConfigUtilHolder.INSTANCE;
    }

    private CustomConfigUtil() {
        initConfig();
    }

    private void initConfig() {
        customConfigUi = new CustomConfigUi();
        customConfigUi.setTitleBarText(OcrApp.getApp().getString(R.string.txy_business_card_ocr));
        customConfigUi.setShowTitleBar(true);
        int cardFrameColor = OcrApp.getApp().getResources().getColor(R.color.pale_green);
        customConfigUi.setCardFrameColor(cardFrameColor);


        int color = OcrApp.getApp().getResources().getColor(R.color.colorPrimary);
        customConfigUi.setPortraitThemeResId(R.color.colorPrimary);
        customConfigUi.setTitleColor(color);
        customConfigUi.setStatusBarColor(color);
        customConfigUi.setShowStatusBar(true);
        customConfigUi.setLightImageResId(R.drawable.config_ocr_light_on, R.drawable.config_ocr_light_off);
        //自定义拍照图片资源
        customConfigUi.setTakePicturesResId(R.drawable.ocr_config_ocr_take_pictures);
        customConfigUi.setImageSelectResId(R.drawable.config_ocr_photo_album);
    }

    public CustomConfigUi getCustomConfigUi() {
        return customConfigUi;
    }

    public CustomConfigUi getLandscapeConfig() {
        //方向配置
        CustomConfigUi config = new CustomConfigUi();
        config.setLandscape(true);
        return config;
    }

    public CustomConfigUi getSwitchConfig() {
        if (!this.isLand) {
            return getCustomConfigUi();
        } else {
            return getLandscapeConfig();
        }
    }

    public boolean isLand() {
        return this.isLand;
    }

    public void setLand(boolean land) {
        this.isLand = land;
    }

    /**
     * Class initialization delays building the instance until first access.
     */
    public static final class CustomConfigUtilHolder {
        private static final CustomConfigUtil INSTANCE = new CustomConfigUtil();

        private CustomConfigUtilHolder() {
        }
    }
}
