package com.teltavia.common_core.dialog.popu;

/**
 * 弹窗动画样式
 */
public interface AnimAction {
    /**
     * 默认动画
     */
    int ANIM_DEFAULT = -1;
    /**
     * 没有动画
     */
    int ANIM_EMPTY = 0;
    /**
     * 缩放动画
     */
    int ANIM_SCALE = android.R.style.Animation_Dialog;
}
