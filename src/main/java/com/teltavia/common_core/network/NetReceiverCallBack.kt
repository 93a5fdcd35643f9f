package com.teltavia.common_core.network

/**
 * Told when the network connection is lost or comes back; netState is the connection type.
 */
interface NetReceiverCallBack {
    fun netConnectFail()
    fun netConnectSuccess(netState: Int)
}
