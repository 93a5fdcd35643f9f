/*
 * Provides a press-to-record voice control that records audio, shows elapsed time and a ripple
 * while recording, and hands the finished file to a listener for upload with a progress ring. An
 * IMRecordController attached as the record button's touch listener drives the flow. Start begins
 * recording through MediaRecordUtil, cancel and too-short stop and delete the file, and finish
 * stops and uploads. The recorder's createFile callback stores the output path in createPath,
 * which filePathToServer later passes to the RecordAudioStatus set by setRecordAudioStatus; with
 * no listener set, nothing is uploaded.
 */
package com.teltavia.module_chat.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.media.AudioAttributes
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.im.UiChatOptions
import com.teltavia.common_core.im.audioplayer.IMRecordController
import com.teltavia.common_core.network.download.DownLoadFile
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.common_core.utils.media.CountDownRecordTime
import com.teltavia.common_core.utils.media.MediaRecordUtil
import com.teltavia.common_core.widget.rippleview.RippleAnimationView
import com.teltavia.common_im.chat.widget.CircleProgressbar
import com.teltavia.module_chat.R
import com.teltavia.module_chat.basechat.actions.ChatMessage
import com.teltavia.module_chat.basechat.actions.LoadFileListener

import java.io.File

class RecordAudioView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private var listener: RecordAudioStatus? = null
    private var tv_time: TextView? = null
    private var tv_tips: TextView? = null
    /**
     * Built in init and installed as the record button's touch listener; its four callbacks drive
     * recording.
     */
    private var recordController: IMRecordController? = null
    private var mMediaRecordUtil: MediaRecordUtil? = null
    /**
     * Output path of the current recording, written by the recorder's createFile callback and read
     * when uploading.
     */
    private var createPath : String = ""

    /**
     * 进度条
     */
    private var circle_progress: CircleProgressbar? = null


    /**
     * 结束录制
     */
    private var iv_finish: ImageView? = null

    /**
     * Creates the recorder once, capped at UiChatOptions.audioRecordMaxTime; a later call keeps
     * the existing instance.
     */
    private fun initVoice() {
        if (mMediaRecordUtil == null) {
            mMediaRecordUtil = MediaRecordUtil(UiChatOptions.audioRecordMaxTime)
        }
    }

    init {
        val inflate = LayoutInflater.from(context).inflate(R.layout.record_audio_view, this)
        val view = inflate.findViewById<ImageView>(R.id.ImageView)
        tv_time = inflate.findViewById(R.id.tv_time)
        tv_tips = inflate.findViewById(R.id.tv_tips)
        iv_finish = inflate.findViewById(R.id.iv_finish)
        circle_progress = inflate.findViewById(R.id.circle_progress)
        val rippleAnimation = inflate.findViewById<RippleAnimationView>(R.id.layout_RippleAnimation)
        initVoice()
        recordController = object : IMRecordController() {
            // Cancel and too-short share the same cleanup: stop, delete the file, reset the time
            // text to 0 and stop the ripple, so nothing is uploaded.
            override fun onRecordCancel() {
                ToastUtils.show(resStr(R.string.recording_cancelled))
                mMediaRecordUtil?.stopRecord()
                mMediaRecordUtil?.deleteVoiceFile()
                tv_time?.text = ChatMessage.getTimeText(0)
                rippleAnimation.stopAnimation()
            }

            // Of the four callbacks, only finishing keeps the file and passes createPath on
            // through filePathToServer.
            override fun onRecordFinish() {
                mMediaRecordUtil?.stopRecord()
                tv_time?.text = ChatMessage.getTimeText(0)
                rippleAnimation.stopAnimation()
                filePathToServer()
            }

            override fun onRecordStart() {
                startRecordVoice()
                rippleAnimation.startAnimation()
            }

            override fun onRecordTooShoot() {
                ToastUtils.show(resStr(R.string.the_recording_time_is_too_short))
                mMediaRecordUtil?.stopRecord()
                mMediaRecordUtil?.deleteVoiceFile()
                tv_time?.text = ChatMessage.getTimeText(0)
                rippleAnimation.stopAnimation()
            }

        }
        view.setOnTouchListener(recordController)
        createPath = ""
    }

    /**
     * Does nothing without a listener. onStart shows the progress ring; onProgress switches to the
     * UI thread, sets the ring to the given progress until finished is true, then hides it.
     */
    fun filePathToServer() {
        if (listener != null) {
            listener?.getServerUrl(createPath, object : LoadFileListener{
                override fun onProgress(
                    downloadId: Long,
                    progress: Float,
                    path: String?,
                    finished: Boolean
                ) {
                    (context as Activity).runOnUiThread {
                        // The enclosing cast requires this view's context to be an Activity,
                        // otherwise it throws ClassCastException.
                        if (finished) {
                            circle_progress?.visibility = View.GONE
                        } else {
                            circle_progress?.setCurrentProgress(progress)
                        }
                    }

                }

                override fun onStart(entity: DownLoadFile?, message: String?) {
                    circle_progress?.visibility = View.VISIBLE
                }

            })
        }
    }

    fun getIvFinish() : ImageView {
         // Throws NullPointerException if the inflated layout had no iv_finish view.
         return iv_finish!!
    }



    /**
     * 录制监听
     */
    interface RecordAudioStatus{
        //获取服务器的音频地址
        fun getServerUrl(path: String, listener: LoadFileListener)
    }

    fun setRecordAudioStatus(status : RecordAudioStatus){
        this.listener = status
    }




    fun startRecordVoice() {
        // The recorder's own onFinish callback uploads as well, the same way onRecordFinish does.
        mMediaRecordUtil?.startRecord("", object : CountDownRecordTime.CountDownTimerCallBack{
            @SuppressLint("NewApi")
            override fun createFile(createFile: File, mOutPutPath: String) {
                createPath = mOutPutPath
                // 600 ms after the output file is created, runs a 40 ms one-shot vibration at
                // amplitude 255, the maximum, on the main thread.
                Handler(Looper.getMainLooper()).postDelayed({
                    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    vibrator.vibrate(
                        VibrationEffect.createOneShot(40L, 255), null as AudioAttributes?
                    )
                }, 600)
            }

            override fun onFinish() {
                filePathToServer()
            }

            // The Long seconds are narrowed to Int for getTimeText; the same text resets to
            // getTimeText(0) when recording ends.
            override fun onTick(second: Long) {
                val timeText = ChatMessage.getTimeText(second.toInt())
                tv_time?.text = timeText
            }

        })
    }

}
