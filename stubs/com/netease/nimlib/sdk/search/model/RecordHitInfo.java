// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.search.model.RecordHitInfo).
package com.netease.nimlib.sdk.search.model;

/**
 * A hit spanning [start, end) of the searched text.
 */
public class RecordHitInfo {
    public final int start;
    public final int end;

    public RecordHitInfo(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
