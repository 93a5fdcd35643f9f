/*
 * Adds activity-level on/off switches and two setup hooks to IBaseUseView's view-model and
 * data-binding flags.
 */
package com.teltavia.common_core.ui;

public interface IAcUseView extends IBaseUseView {
    // 是否使用 EventBus
    boolean useEventBus();

    //是否可滑动返回
    boolean canSwipeBack();

    //是否有加载页,和空页面等
    boolean isShowLoadState();

    //是否使用暗色状态栏
    boolean isUseDarkStateBar();

    //更新使用VM/DV
    void useViewModel();

    void useDataBinding();
}
