/*
 * Counts elapsed ticks on one Android CountDownTimer held in a companion object, so the timer and
 * its count are shared by every caller. getVerificationCodeSuccess releases any earlier timer
 * before starting a new one. Each tick raises recordTime and reports it to the callback.
 * releaseRecordTime cancels the timer and zeroes the count.
 */
package com.teltavia.common_core.utils.media

import android.os.CountDownTimer
import java.io.File

class CountDownRecordTime {
    companion object {
        private var countDownTimer: CountDownTimer?=null
        var recordTime: Long = 0

        private fun pauseOrStopRecordTime() {
            if (countDownTimer != null) {
                countDownTimer?.cancel()
                countDownTimer = null
            }
        }

        /**
         * A restart goes through releaseRecordTime, so the new timer counts from zero rather than
         * continuing the old count.
         */
        fun getVerificationCodeSuccess(timeCount: Long, countDownInterval: Long, callable: CountDownTimerCallBack) {
            if (countDownTimer != null) {
                releaseRecordTime()
            }
            countDownTimer = object : CountDownTimer(timeCount, countDownInterval) {
                override fun onTick(millisUntilFinished: Long) {
                    // Ticks are counted and millisUntilFinished is ignored; with 60000 and 1000
                    // the callback receives 0, 1, 2 and so on, because the increment happens
                    // before recordTime - 1 is reported.
                    recordTime++
                    if (recordTime >= 1) {
                        callable.onTick(recordTime - 1)
                    }
                }

                override fun onFinish() {
                    callable.onFinish()
                }
            }
            countDownTimer?.start()
        }

        fun releaseRecordTime() {
            pauseOrStopRecordTime()
            recordTime = 0
        }
    }

    interface CountDownTimerCallBack {
        fun onTick(time: Long)
        fun onFinish()
        fun createFile(file: File, name: String)
    }
}
