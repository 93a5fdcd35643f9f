package com.teltavia.common_core.dialog.popu;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/**
 * 视图点击接口
 */
public interface ClickAction extends View.OnClickListener {

    /**
     * 获取 View 对象
     */
    <V extends View> V findViewById(@IdRes int id);

    /**
     * 设置点击监听
     *
     * @param ids                  视图id
     */
    void setOnClickListener(@IdRes int... ids);

    /**
     * 设置点击监听
     *
     * @param views                视图对象
     */
    void setOnClickListener(View... views);

    /**
     * 设置点击监听
     *
     * @param listener             监听器对象
     * @param ids                  视图id
     */
    void setOnClickListener(@Nullable View.OnClickListener listener, @IdRes int... ids);

    /**
     * 设置点击监听
     *
     * @param listener             监听器对象
     * @param views                视图对象
     */
    void setOnClickListener(@Nullable View.OnClickListener listener, View... views);

    /**
     * View.OnClickListener
     */
    @Override
    void onClick(View v);
}
