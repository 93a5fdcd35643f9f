package com.teltavia.common_core.network.baseViewmodel;

/**
 * Request states for the view; EMPTY and NETWORK_ERROR are kept apart from the general ERROR.
 */
public enum StateType {
    /**成功*/
    SUCCESS,
    /**错误*/
    ERROR,
    /**数据为空*/
    EMPTY,
    /**网络错误*/
    NETWORK_ERROR,
    /**加载中*/
    LOADING
}
