/*
 * Keeps chat screen settings as mutable fields of one process-wide object, so any code can read or
 * reassign them; only the timestamp gap is a function, and it returns 5 * 60 * 1000 = 300000 ms.
 */
package com.teltavia.common_core.im

import com.teltavia.common_core.R

/**
 * 聊天界面的全局配置
 */
object UiChatOptions {

    /**
     * 是否监听消息已读回执
     */
    var shouldHandleReceipt = true

    /**
     * 录音的最长时间（秒）
     */
    var audioRecordMaxTime = 60

    /**
     * 发出的消息在此时间（毫秒）内可以撤回
     */
    var replyMsgMaxTime = 2 * 60 * 1000L

    /**
     * 语音消息播放完后不自动播放下一条
     */
    var disableAutoPlayNextAudio = false

    /**
     * 不显示语音消息的未播放标记
     */
    var disableAudioPlayedStatusIcon = false

    // 气泡背景
    var chatMessageLeftBackground = R.drawable.chat_message_left_white_shape
    /**
     * Each bubble setting holds a drawable resource id from R.
     */
    var messageRightBackground = R.drawable.chat_message_right_blue_shape
    var chatMessageRightWhiteBackground = R.drawable.chat_message_left_white_shape
    var messageRightStrokeBackground = R.drawable.chat_message_left_white_shape

    /**
     * 相邻两条消息相差达到此时间（毫秒）时显示时间
     */
    fun getChatScreenMsgTimeWithInterval(): Long = 5 * 60 * 1000L
}
