package com.teltavia.common_core.ui;

/**
 * 网络状态变化回调
 */
public interface INetWorkStateReceiverCallBack {
    /**
     * 网络连接
     *
     * @param netWorkState 网络状态
     */
    void netWorkStateConnectSuccess(int netWorkState);

    /**
     * 网络断开
     */
    void netWorkStateConnectFail();
}
