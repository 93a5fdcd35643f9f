// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum).
package com.netease.nimlib.sdk.msg.constant;

public enum QueryDirectionEnum {
    QUERY_OLD, QUERY_NEW
}
