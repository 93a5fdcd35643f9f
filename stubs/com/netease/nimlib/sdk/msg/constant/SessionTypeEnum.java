// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.constant.SessionTypeEnum).
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    None, P2P, ChatRoom
}
