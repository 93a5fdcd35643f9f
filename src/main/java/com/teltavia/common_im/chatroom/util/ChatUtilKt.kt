/*
 * Opens chat images in a full-screen previewer, saves them to the album, and parses contact-card
 * text. The previewer takes either plain URLs or IM messages. For a message, a locally cached path
 * is shown at once; otherwise the SDK downloads the attachment and the image loads when that
 * succeeds. Every save button goes through downLoad, which fetches the file with DownloadFacade,
 * copies it into the album and shows a toast. In showChatPicture one attachment download handle is
 * shared across pages: each page change and the final dismiss abort it, and dismiss also clears
 * pending DownloadFacade jobs.
 */
@file:JvmName("ChatUtilKt")

package com.teltavia.common_im.chatroom.util

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import com.netease.nimlib.sdk.AbortableFuture
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.ext.preDownloadView
import com.teltavia.common_core.ext.preview
import com.teltavia.common_core.network.download.DownloadFacade
import com.teltavia.common_core.network.download.DownloadListeners
import com.teltavia.common_core.pdf.WpsUtil
import com.teltavia.common_core.ui.activity.BaseParentActivity
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.common_core.utils.copyToAlbum
import com.teltavia.common_core.utils.glide.ImageLoader
import com.teltavia.common_core.utils.glide.geFitCenterRequestOptions
import com.teltavia.common_im.R
import java.io.File

fun Context.preImageView(currentUrl: String, imageList: ArrayList<String>) = preImageView(this, currentUrl, imageList)

fun preImageView(any: Any, currentUrl: String, imageList: ArrayList<String>) {
    val toNonNull: (String?) -> Any = StringNullToEmpty.instance
    // indexOf gives -1 when currentUrl is not in the list, so both -1 and 0 open the first image.
    var currentIndex = imageList.indexOf(currentUrl)
    if (currentIndex <= 0) {
        currentIndex = 0
    }
    val isDownload = true

    // Only ImageView and Context are matched; any other argument opens nothing.
    when (any) {
        is ImageView -> {
            // The save action downloads with the view's own context, and closing the previewer
            // clears every queued download.
            any.preview(
                imageList,
                toNonNull,
                currentIndex,
                isDownload,
                { downLoad(any.context, toNonNull(it).toString()) },
                { if (isDownload) DownloadFacade.getInstance().clearAllDownLoad() })
        }

        is Context -> {
            any.preview(
                imageList,
                toNonNull,
                currentIndex,
                isDownload,
                { downLoad(any, toNonNull(it).toString()) },
                { if (isDownload) DownloadFacade.getInstance().clearAllDownLoad() })
        }
    }
}

private fun downLoad(context: Context, fileUrl: String?) {
    // A null URL becomes an empty string before WpsUtil derives the save file name from it.
    val savePath = WpsUtil.getSaveImageFileName(fileUrl ?: "")
    DownloadFacade.getInstance().startDownload(context, fileUrl, savePath, object : DownloadListeners {
        override fun onStart(url: String?) {
            // Progress is shown and hidden only when the context is a BaseParentActivity; other
            // contexts download without a progress indicator.
            if (context is BaseParentActivity) {
                context.showProgress()
            }
        }

        override fun onProgress(progress: Int, url: String?) {
        }

        override fun onFinish(file: File?, url: String?) {
            if (context is BaseParentActivity) {
                context.hideProgress()
            }
            // An exception from the album copy or the toast is printed and swallowed; with a null
            // file the toast still appears, with an empty path.
            try {
                file?.let {
                    it.copyToAlbum(context, it.absolutePath ?: "", null)
                }
                ToastUtils.show(resStr(R.string.the_picture_was_saved_to_file, file?.absolutePath ?: ""))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onFailure(url: String?, msg: String?) {
            if (context is BaseParentActivity) {
                context.hideProgress()
            }
        }

    })
}

//有图片查看的方法
fun showChatPicture(context: Context, images: List<IMMessage>, imagePosition: Int) {
    var isDownload = true // 是否显示下載按鈕
    // Holds the in-flight SDK attachment download for the page currently shown, shared by the
    // showImage and dismiss lambdas.
    var ref: AbortableFuture<Void>? = null
    context.preDownloadView(images, imagePosition, true, block = { im ->
        if (isDownload) {
            val imageUrl = getImUrl(im)
            if (!TextUtils.isEmpty(imageUrl)) {
                downLoad(context, imageUrl)
            }
        }
    }, showImage = { imgBig: ImageView, im: IMMessage ->
        if (ref != null) {
            // Aborts any download left over from the previously shown page before this page starts
            // its own.
            ref?.abort()
        }
        ref = null

        showImage(im, { imagePath ->
            val attachment = im.attachment as ImageAttachment
            // GIF attachments use the animated loader; all other images are loaded fit-center.
            if (ImageUtil.isGif(attachment.extension)) {
                ImageLoader.getInstance().loadAsGifImage(imagePath, imgBig)
            } else {
                ImageLoader.getInstance().loadImage(imagePath, imgBig, geFitCenterRequestOptions())
            }
        }, { msg ->
            ref = NIMClient.getService(MsgService::class.java).downloadAttachment(im, false)
            ref?.setCallback(object : RequestCallback<Void> {
                override fun onSuccess(param: Void?) {
                    val thumbPath = getImPath(msg);
                    ImageLoader.getInstance().loadImage(thumbPath, imgBig, geFitCenterRequestOptions())
                }

                override fun onFailed(code: Int) {

                }

                override fun onException(exception: Throwable?) {

                }
            })
        })
    }, dismiss = {
        if (isDownload) {
            DownloadFacade.getInstance().clearAllDownLoad()
        }
        if (ref != null) {//取消掉圖片下載
            ref?.abort()
        }
        ref = null
    })
}

private fun showImage(message: IMMessage, loadImage: (path: String) -> Unit, downloadImage: (message: IMMessage) -> Unit) {
    val imPath = getImPath(message);
    if (TextUtils.isEmpty(imPath)) { // 本地没有图片, 从服务拉
        val attachStatusEnum = message.getAttachStatus()
        // Downloads only when the attachment status is transferred or default; any other status
        // leaves the view empty.
        if (attachStatusEnum == AttachStatusEnum.transferred || attachStatusEnum == AttachStatusEnum.def) {
            downloadImage(message)
        }
    } else {
        loadImage(imPath) // 已经下载好了，显示在ui上
    }
}

//解析名片数据
fun getCardData(data: String?) : Triple<String, String, String> {
    // Returns (name, id, lastName), each empty unless found. Example:
    // "FN:Ann\nTEL;TYPE=CELL;WAID=123:+1 23\nEND:VCARD" is stripped to
    // "FN:AnnTEL;TYPE=CELL;WAID=123:+1 23". Splitting on FN: gives "AnnTEL;TYPE=CELL;WAID=123:+1
    // 23", splitting on the WAID marker gives name "Ann", and splitting the rest on ":" gives id
    // "123" and lastName "+1 23".
    var name = ""
    var id = ""
    var lastName = ""
    if(data != null){
        var str = data.replace("\n", "")
        str = str.replace("\r", "")
        str = str.replace("END:VCARD", "")
        if(str.contains("FN:")){
            val ss1 = str.split("FN:".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if(ss1.size>1){
                name = ss1[1]
                // Without the phone marker, name keeps everything after FN:.
                if(name.contains("TEL;TYPE=CELL;WAID=")){
                    val ss2 = name.split("TEL;TYPE=CELL;WAID=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if(ss2.size>1){
                        name = ss2[0]
                        val ss3 = ss2[1].split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        id = ss3.getOrElse(0) { "" }
                        lastName = ss3.getOrElse(1) { "" }
                    } else {
                        // The marker is present but nothing follows it, so the trailing empty
                        // piece is dropped, only one element remains, and name is cleared.
                        name = ""
                    }
                }
            }
        }
    }

    return Triple(name, id, lastName)
}

private fun getImUrl(message: IMMessage): String {
    val attachment = message.getAttachment()
    // The cast requires a FileAttachment; a null or empty URL yields an empty string.
    val filePath = (attachment as FileAttachment).url
    if (!TextUtils.isEmpty(filePath)) {
        return filePath
    }
    return ""
}

// 从缓存中获取路径
internal fun getImPath(message: IMMessage): String {
    val attachment = message.getAttachment()
    val fileAttachment = attachment as FileAttachment
    val filePath = fileAttachment.path
    val thumbPath = fileAttachment.thumbPath
    // The thumbnail is preferred over the full file; the result is empty when neither is cached
    // locally.
    if (!TextUtils.isEmpty(thumbPath)) {
        return thumbPath
    } else if (!TextUtils.isEmpty(filePath)) {
        return filePath
    }

    return ""
}
