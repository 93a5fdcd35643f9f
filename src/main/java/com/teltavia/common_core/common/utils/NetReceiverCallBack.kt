package com.teltavia.common_core.common.utils

/**
 * What the connectivity receiver reports: netState is the network type, -1 when the connection
 * is lost.
 */
interface NetReceiverCallBack {
    fun netConnectFail(netState: Int)

    fun netConnectSuccess(netState: Int)
}
