package com.teltavia.common_core.network.download;

/**
 * Download states, from IDLE through START and DOWNLOADING to FAIL or SUCCESS.
 */
public enum DownloadStatus {

    // 空闲
    IDLE,

    // 开始
    START,

    // 下载中
    DOWNLOADING,

    // 下载失败
    FAIL,

    // 下载成功
    SUCCESS

}
