// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.ResponseCode).
package com.netease.nimlib.sdk;

public interface ResponseCode {
    short RES_SUCCESS = 200;
    /** The object asked for does not exist, e.g. an attachment with no file behind it. */
    short RES_ENONEXIST = 404;
    short RES_EXCEPTION = 1000;
}
