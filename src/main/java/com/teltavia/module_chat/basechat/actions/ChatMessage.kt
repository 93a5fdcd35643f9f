/*
 * Builds request payloads for chat messages: text and AI text become string-keyed maps, and a
 * local file becomes a multipart form whose body streams the file and reports upload progress. Two
 * helpers map a file name to a message type by its suffix and format a duration in seconds as
 * minutes and seconds. Nothing is stored between calls. createFile reads the file only when the
 * returned builder's body is later written, so the file must still exist at that point.
 */
package com.teltavia.module_chat.basechat.actions

import android.text.TextUtils
import com.teltavia.module_chat.basechat.model.MsgChatTypeEnum
import java.io.File
import java.io.IOException
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.internal.closeQuietly
import okio.Buffer
import okio.BufferedSink
import okio.Source
import okio.source

object ChatMessage {

    /**
     * 创建文本消息
     */
    fun createText(
        content: String,
        quotedMessageId: String = ""
    ): HashMap<String, Any> {

        // content is always put, even when empty, but the quote key is added only when
        // quotedMessageId is non-empty, so the default call leaves the key out entirely.
        var hashMap = HashMap<String, Any>()
        //content: 消息内容（必填）
        hashMap.put("content", content)
        //quotedMessageId: 引用消息的 ID（可选）
        if (!TextUtils.isEmpty(quotedMessageId)) {
            hashMap.put("quotedMessageId", quotedMessageId)
        }

        return hashMap
    }


    fun createAiText(
        content: String,
    ): HashMap<String, Any> {
        // orderMessage is always present, while orderMessageLength is added only for non-empty
        // content and counts UTF-16 chars, so "hi" gives 2.
        var hashMap = HashMap<String, Any>()
        hashMap.put("orderMessage", content)
        if (!TextUtils.isEmpty(content)) {
            hashMap.put("orderMessageLength", content.length)
        }
        return hashMap
    }

    fun createFile(
        path: String,
        msgType: MsgChatTypeEnum,
        listener: LoadFileListener? = null
    ): MultipartBody.Builder {
        val file = File(path)
        // Only values 2, 4, 5 and 3 map to a form type; any other value still sends the "type"
        // part, with an empty string.
        var type = when (msgType.value) {
            2 -> {
                "image"
            }
            4 -> {
                "video"
            }
            5 -> {
                "audio"
            }
            3 -> {
                "document"
            }
            else -> {
                ""
            }
        }
        //初始化
        listener?.onStart(null, path)
        val mediaType = "text/x-markdown; charset=utf-8".toMediaTypeOrNull()
        // onStart has already fired at this point, before any byte is read; reading starts only
        // when OkHttp calls writeTo while sending the request.
        val multipartBuilder: MultipartBody.Builder? =
            MultipartBody.Builder().setType(MultipartBody.FORM)
        multipartBuilder?.addFormDataPart(
            "file", file.name,
            object : RequestBody() {
                override fun contentLength(): Long {
                    return file.length()
                }

                override fun contentType(): MediaType? {
                    return mediaType
                }

                @Throws(IOException::class)
                override fun writeTo(sink: BufferedSink) {
                    // Copies in reads of at most 2048 bytes and reports after each write, so a
                    // 5000-byte file reports at 2048, 4096 and 5000 bytes (0.4096, 0.8192, 1.0),
                    // with the last flag true only on the final call. An empty file gives no
                    // progress callback.
                    var source: Source? = null
                    try {
                        source = file.source()
                        val buf = Buffer()
                        var sentBytes = 0L
                        var len: Long
                        while (source.read(buf, 2048).also { len = it } != -1L) {
                            sink.write(buf, len)
                            //得到当前已经读取的内容长度
                            sentBytes += len
                            //在这里通过进行每隔上传一次进度回调、到达100度%上传完毕。
                            listener?.onProgress(
                                contentLength(),
                                sentBytes.toFloat() / contentLength(),
                                path,
                                sentBytes == contentLength()
                            )
                        }
                    } finally {
                        // Closing in finally releases the file even when a sink write throws, and
                        // the IOException still reaches the caller.
                        source?.closeQuietly()
                    }
                }

                // A one-shot body is sent at most once, so OkHttp does not replay it on a retry
                // and progress never restarts from zero.
                override fun isOneShot(): Boolean {
                    return true
                }
            }
        )
            ?.addFormDataPart("type", type)


        return multipartBuilder!!
    }

    /**
     * 获取文件类型
     */
    fun getFileType(fileType: String): MsgChatTypeEnum {
        // Suffixes are matched case-sensitively with no dot required, so "a.PNG" gives undef,
        // while "b.docx" reaches the docx branch because it does not end with "doc". The first
        // matching branch wins, and any unmatched name returns undef.
        if (fileType.endsWith("pdf")
        ) {
            return MsgChatTypeEnum.file
        } else if (fileType.endsWith("doc")
        ) {
            return MsgChatTypeEnum.file
        } else if (fileType.endsWith("docx")
        ) {
            return MsgChatTypeEnum.file
        } else if (fileType.endsWith("png")) {
            return MsgChatTypeEnum.image
            // 图片 类型
        } else if (fileType.endsWith("jpg")
        ) {
            return MsgChatTypeEnum.image
        } else if (fileType.endsWith("jpeg")
        ) {
            return MsgChatTypeEnum.image
        } else if (fileType.endsWith("bmp")
        ) {
            return MsgChatTypeEnum.image
        } else if (fileType.endsWith("webp")
        ) {
            return MsgChatTypeEnum.image
        } else if (fileType.endsWith("gif")
            || fileType.endsWith("ico") || fileType.endsWith("psd")
        ) {
            return MsgChatTypeEnum.image
            // 视频 类型
        } else if (fileType.endsWith("mp4") || fileType.endsWith("m3u8")
            || fileType.endsWith("rmvb") || fileType.endsWith("avi")
            || fileType.endsWith("swf") || fileType.endsWith("3gp")
            || fileType.endsWith("mkv") || fileType.endsWith("flv")
            || fileType.endsWith("mpg") || fileType.endsWith("mov")
            || fileType.endsWith("wmv") || fileType.endsWith("rm")
        ) {
            return MsgChatTypeEnum.video
        } else if (fileType.endsWith("xls")
        ) {
            return MsgChatTypeEnum.file
        } else if (fileType.endsWith("xlsx")
        ) {
            return MsgChatTypeEnum.file
        } else if (fileType.endsWith("txt")
        ) {
            return MsgChatTypeEnum.file
        } else if (fileType.endsWith("ppt")
        ) {
            return MsgChatTypeEnum.file
        } else if (fileType.endsWith("pptx")
        ) {
            return MsgChatTypeEnum.file
        } else if (fileType.endsWith("zip")
        ) {
            return MsgChatTypeEnum.file
            // 音频 类型
        } else if (fileType.endsWith("mp3") || fileType.endsWith("wav")
            || fileType.endsWith("wma") || fileType.endsWith("ogg")
            || fileType.endsWith("aac") || fileType.endsWith("flac")
        ) {
            return MsgChatTypeEnum.audio
        }
        return MsgChatTypeEnum.undef
    }

    fun getTimeText(duration: Int): String {
        var text: String = ""

        // Whole hours are dropped first: 3725 seconds leaves 125, so minute 2 and second 5 give
        // "2:05". Only seconds are zero-padded, so 605 gives "10:05".
        var minute = duration % 3600 / 60
        var second = duration % 60

        var minuteText = ""
        var secondText = ""
        //设置时间格式.
        if (minute < 10) {
            minuteText = minute.toString()
        } else {
            minuteText += minute
        }
        if (second < 10) {
            secondText = "0" + second
        } else {
            secondText += second
        }
        text = "$minuteText:$secondText"
        return text
    }


}
