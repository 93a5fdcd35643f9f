package com.teltavia.common_core.ui

/**
 * Default arguments differ: showProgress forces by default, hideProgress does not. Java callers
 * get no defaults and must pass every argument.
 */
interface IBaseLoadIngView {
    /**
     * 弹出加载框
     *
     * @param msg 加载信息
     */
    fun showLoadingProgress(msg: String = "")

    /**
     * 显示进度框
     *
     * @param msg 文本
     * @param force 强制刷新
     */
    fun showProgress(msg: String = "", force: Boolean = true)

    /**
     * 关闭加载框
     */
    fun hideProgress(force: Boolean = false)

    /**
     * 显示加载页面
     */
    fun showLoading()

    /**
     * 显示故障页面
     *
     * @param msg 文本信息
     */
    fun showError(msg: String = "")

    /**
     * 显示空页面
     *
     * @param msg 文本信息
     */
    fun showEmpty(msg: String = "")

    /**
     * 显示默认页面
     */
    fun showSuccess()

    /**
     * 显示网络异常的页面
     */
    fun showNetError()

    /**
     * 显示是否需要显示出网络
     *
     * @return true，已经弹出网络界面 false，那么还没有弹出网络界面
     */
    fun isShowNetWorkPage(): Boolean

    /**
     * 显示网络连接界面
     */
    fun showNetWorkStateConnectView()

    /**
     * 隐藏网络连接异常界面
     */
    fun hideErrorNetWorkStateConnectView()

    /**
     * 显示网络连接异常界面
     */
    fun showErrorNetWorkStateConnectView()

}
