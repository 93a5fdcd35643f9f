package com.teltavia.common_core.widget.slideback;

import android.graphics.Canvas;

/**
 * Size and drawing of the slide indicator; onDraw receives the current slide ratio.
 */
public interface ISlideView {
    /**
     * 滚动视图大小
     *
     * @return width
     */
    int getWidth();

    /**
     * 滚动视图大小
     *
     * @return height
     */
    int getHeight();

    /**
     * 移动比例
     *
     * @param canvas canvas
     * @param ratio  比例
     */
    void onDraw(Canvas canvas, float ratio);

    /**
     * 滑动方向
     *
     * @return true表示上下滑动
     */
    boolean scrollVertical();
}
