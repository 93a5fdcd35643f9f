// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.model.MessageReceipt).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

/**
 * A read receipt from the other side. None arrives here: there is no NIM server.
 */
public class MessageReceipt implements Serializable {
}
