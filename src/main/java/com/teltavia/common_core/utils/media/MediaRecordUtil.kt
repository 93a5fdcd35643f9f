package com.teltavia.common_core.utils.media

import android.media.MediaRecorder
import com.teltavia.common_core.ui.BaseApplication
import java.io.File

/**
 * Records one voice message at a time into an AAC (.m4a) file and counts the seconds with
 * CountDownRecordTime. A recording stops by itself after maxTime seconds.
 */
class MediaRecordUtil(private val maxTime: Int) {

    private var mediaRecorder: MediaRecorder? = null
    private var voiceFile: File? = null

    /**
     * Starts recording into the app's cache, under fileName or, when it is empty, a name made from
     * the current time. callBack.createFile is told the file before any tick; when maxTime is
     * reached the recording is stopped and then callBack.onFinish runs.
     */
    @Suppress("DEPRECATION")
    fun startRecord(fileName: String, callBack: CountDownRecordTime.CountDownTimerCallBack) {
        stopRecord()
        val dir = File(BaseApplication.instance.cacheDir, "voice")
        if (!dir.exists()) dir.mkdirs()
        val name = fileName.ifEmpty { "voice_${System.currentTimeMillis()}.m4a" }
        val file = File(dir, name)
        voiceFile = file
        val recorder = MediaRecorder()
        mediaRecorder = recorder
        try {
            recorder.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(file.absolutePath)
                prepare()
                start()
            }
        } catch (e: Exception) {
            recorder.release()
            mediaRecorder = null
            throw e
        }
        callBack.createFile(file, file.absolutePath)
        CountDownRecordTime.getVerificationCodeSuccess(
            maxTime * 1000L, 1000L,
            object : CountDownRecordTime.CountDownTimerCallBack {
                override fun onTick(time: Long) = callBack.onTick(time)

                override fun onFinish() {
                    stopRecord()
                    callBack.onFinish()
                }

                override fun createFile(file: File, name: String) = callBack.createFile(file, name)
            })
    }

    /**
     * Ends the recording and the count, keeping the file; safe to call when nothing is recording.
     */
    fun stopRecord() {
        CountDownRecordTime.releaseRecordTime()
        mediaRecorder?.let {
            try {
                it.stop()
            } catch (e: RuntimeException) {
                // stop() throws when nothing was recorded yet, e.g. on a very short press; the
                // file is then unusable and the caller deletes it.
            }
            it.release()
        }
        mediaRecorder = null
    }

    /**
     * Deletes the last recorded file, after a cancelled or too short recording.
     */
    fun deleteVoiceFile() {
        voiceFile?.delete()
        voiceFile = null
    }
}
