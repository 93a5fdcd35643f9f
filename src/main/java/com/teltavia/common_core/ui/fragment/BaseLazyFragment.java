/*
 * Tracks whether the fragment is visible and resumed, from whichever of the visibility hint,
 * hide/show or onResume reports it, and runs lazyInit the first time both hold and
 * everyClickTabInit on each later check where they hold. Subclasses override those two empty
 * hooks. onDestroyView clears all four flags, so a recreated view starts again from lazyInit.
 */
package com.teltavia.common_core.ui.fragment;

/**
 * 实现Fragment懒加载的基类：当Fragment对用户可见且已调用onResume时，
 * 第一次回调lazyInit，之后每次再变为可见时回调{@link #everyClickTabInit()}
 */
public abstract class BaseLazyFragment extends BaseParentFragment {
    //setUserVisibleHint(boolean isVisibleToUser)方法是否调用
    private boolean isCallUserVisibleHint = false;
    //setUserVisibleHint(boolean visibleToUser)方法的isVisibleToUser参数
    private boolean isVisibleToUser = false;
    //Fragment的onResume方法是否调用
    private boolean isCallResume = false;
    //是否已经懒加载过了
    private boolean isLoaded = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        isCallUserVisibleHint = true;
        judgeLazyInit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisibleToUser = !hidden;
        judgeLazyInit();
    }

    @Override
    public void onResume() {
        super.onResume();
        isCallResume = true;
        //setUserVisibleHint()有可能在fragment的生命周期外被调用
        if (!isCallUserVisibleHint) {
            // When no visibility hint has arrived, visibility falls back to !isHidden().
            isVisibleToUser = !isHidden();
        }
        judgeLazyInit();
    }

    private void judgeLazyInit() {
        if (isVisibleToUser && isCallResume) {
            if (!isLoaded) {
                //在这里实现Fragment数据的懒加载
                lazyInit();
                // Set only after lazyInit returns, so if lazyInit throws, the next check runs it
                // again.
                isLoaded = true;
            } else {
                // Also runs on every onResume while visible, e.g. on returning from another
                // activity, not only on tab switches.
                everyClickTabInit();
            }
        }
    }

    public final boolean isCallUserVisibleHint() {
        return isCallUserVisibleHint;
    }

    public final void setCallUserVisibleHint(boolean isCallUserVisibleHint) {
        this.isCallUserVisibleHint = isCallUserVisibleHint;
    }

    public final boolean isVisibleToUser() {
        return isVisibleToUser;
    }

    public final void setVisibleToUser(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
    }

    public void everyClickTabInit() {

    }

    public void lazyInit() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isLoaded = false;
        isVisibleToUser = false;
        isCallUserVisibleHint = false;
        isCallResume = false;
    }
}
