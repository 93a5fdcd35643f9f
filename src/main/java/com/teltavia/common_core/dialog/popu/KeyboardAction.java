package com.teltavia.common_core.dialog.popu;

import android.view.View;

/**
 * 作用：隐藏或显示键盘接口
 */

public interface KeyboardAction {
    /**
     * 显示键盘
     */
    void showKeyboard(View view);

    /**
     * 隐藏键盘
     */
    void hideKeyboard(View focusView);

    /**
     * 显示或隐藏键盘
     */
    void toggleSoftInput(View focusView);
}
