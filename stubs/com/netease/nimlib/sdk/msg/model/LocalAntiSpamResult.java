// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult).
package com.netease.nimlib.sdk.msg.model;

/**
 * operator 0 lets the text through unchanged, 1 replaces it with content, 2 blocks it, 3 sends it
 * flagged for the server's check.
 */
public class LocalAntiSpamResult {
    private final int operator;
    private final String content;

    public LocalAntiSpamResult(int operator, String content) {
        this.operator = operator;
        this.content = content;
    }

    public int getOperator() {
        return operator;
    }

    public String getContent() {
        return content;
    }
}
