/*
 * Turns a press-and-hold gesture into recording callbacks. Pressing starts recording and stores
 * the press time and height. Dragging up past a threshold, or a cancelled gesture, cancels it
 * once. Releasing reports too short (under one second) or finished, unless it was cancelled.
 */
package com.teltavia.common_core.im.audioplayer;

import android.view.MotionEvent;
import android.view.View;

public abstract class IMRecordController implements View.OnTouchListener, RecordStateListener {


    private long mLastTouchUpTime = System.currentTimeMillis();

    private int mLastY = 0;
    private boolean isCancel = false;

    /**
     * 上滑取消的难度
     */
    private final int UP_MOVE_CHECK_NUM = 120;


    /**
     * 录音时间小于1s
     */
    private boolean toShoot() {
        return System.currentTimeMillis() - mLastTouchUpTime < 1000;
    }

    private boolean upMove(int y) {
        // Screen y grows downward, so a positive difference means an upward move; down at 500 and
        // move to 370 gives 130 > 120, a cancel.
        if (mLastY - y > UP_MOVE_CHECK_NUM) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            mLastTouchUpTime = System.currentTimeMillis();
            mLastY = (int) motionEvent.getY();
            isCancel = false;
            onRecordStart();
            // The view gets the same event back as a move; at the down position it cannot cross
            // the threshold.
            motionEvent.setAction(MotionEvent.ACTION_MOVE);
            v.dispatchTouchEvent(motionEvent);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL || upMove((int) motionEvent.getY())) {
                if (!isCancel) {
                    onRecordCancel();
                }
                isCancel = true;
            }
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            mLastY = 0;

            if (isCancel) {
                return true;
            }
            if (toShoot()) {
                onRecordTooShoot();
            } else {
                onRecordFinish();
            }
        }
        return true;
    }
}
