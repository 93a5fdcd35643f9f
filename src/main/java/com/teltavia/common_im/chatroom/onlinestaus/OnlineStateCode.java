/*
 * Whether an account counts as online for OnlineStateEventManager.isOnline.
 */
package com.teltavia.common_im.chatroom.onlinestaus;

/**
 * 在线状态
 */
public enum OnlineStateCode {
    Online,
    Offline
}
