/*
 * Callbacks for a recording starting, finishing, being cancelled or being too short.
 */
package com.teltavia.common_core.im.audioplayer;

public interface RecordStateListener {

    void onRecordStart();

    void onRecordFinish();

    /**
     * 录制被取消了
     */
    void onRecordCancel();

    /**
     * 太短
     */
    void onRecordTooShoot();
}
