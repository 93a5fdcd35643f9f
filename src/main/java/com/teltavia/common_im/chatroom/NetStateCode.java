package com.teltavia.common_im.chatroom;

/**
 * Network type an online client reports with its online state.
 */
public enum NetStateCode {
    Unkown
}
