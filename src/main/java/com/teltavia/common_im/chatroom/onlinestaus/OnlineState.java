package com.teltavia.common_im.chatroom.onlinestaus;

import com.teltavia.common_im.chatroom.NetStateCode;

/**
 * Online state of one account: which client types are online (a bit mask, e.g. 1 shl 4), the
 * network type and whether it counts as online.
 */
public class OnlineState {

    private final int onlineClient;
    private final NetStateCode netState;
    private final OnlineStateCode onlineState;

    public OnlineState(int onlineClient, NetStateCode netState, OnlineStateCode onlineState) {
        this.onlineClient = onlineClient;
        this.netState = netState;
        this.onlineState = onlineState;
    }

    public int getOnlineClient() {
        return onlineClient;
    }

    public NetStateCode getNetState() {
        return netState;
    }

    public OnlineStateCode getOnlineState() {
        return onlineState;
    }
}
