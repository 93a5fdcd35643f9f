/*
 * Wraps the PictureSelector library behind one shared instance so that callers can take a photo,
 * pick images from the gallery, or pick videos, and receive the chosen LocalMedia list through
 * SelectPicCallBack. Each entry point builds a PictureSelector request on an Activity and hands
 * the result to the callback only when the list is non-null. Cancelling is ignored, so the
 * callback is never called. Image requests can attach ImageCompressEngine, which runs Luban and
 * writes compressPath and sandboxPath back onto each LocalMedia. Camera requests also attach
 * SandboxFileTransformer, which copies content-scheme files into the app sandbox before results
 * are returned.
 */
package com.teltavia.common_core.utils

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressEngine
import com.luck.picture.lib.engine.SandboxFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnCallbackIndexListener
import com.luck.picture.lib.interfaces.OnCallbackListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.DateUtils
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.luck.picture.lib.utils.SdkVersionUtils
import com.teltavia.common_core.utils.picselect.GlideEngine
import kotlin.LazyThreadSafetyMode
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class PictureSelectorManager private constructor() {

    companion object {

        /**
         * The property getter would compile to getInstance() on the JVM and clash with the
         * explicit getInstance() function below, so it is renamed to keep both declarations legal.
         */
        @get:JvmName("instanceRef")
        val instance: PictureSelectorManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PictureSelectorManager()
        }

        fun getInstance(): PictureSelectorManager = instance
    }

    /**
     * 获取压缩引擎
     *
     * @param compress true 压缩 false 不压缩
     * @return CompressEngine
     */
    private fun getCompressEngine(compress: Boolean): CompressEngine? {
        // When compress is false, null is returned, so the builder gets no compression engine and
        // results carry no compressPath from this code.
        return if (compress) ImageCompressEngine() else null
    }

    /**
     * 打开相机拍照
     *
     *@param context context
     *@param callBack 开放回调结果
     *@param compress 是否压缩
     *
     */
    fun openCamera(context: Context, callBack: SelectPicCallBack, compress: Boolean=true) {
        // Only an Activity can start the picker. Any other Context makes the call do nothing, and
        // callBack is never invoked.
        if (context is Activity) {
            val mContext: Activity = context
            PictureSelector.create(mContext)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(getCompressEngine(compress))
                .setSandboxFileEngine(SandboxFileTransformer())
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        // A null result is dropped silently. Together with the empty onCancel,
                        // this means callers get no signal when nothing was chosen.
                        if(result!=null)
                            callBack.resultPicList(result)
                    }

                    override fun onCancel() {
                    }
                })
        }
    }


    /**
     * 打开图库
     *
     *@param context context
     *@param list 已选数据
     *@param callBack 开放回调结果
     *@param maxNum 可选值,最大选择数量
     *@param compress 是否压缩
     */
    fun pictureSelect(context: Context, list: List<LocalMedia>?, callBack: SelectPicCallBack, maxNum:Int=9, compress : Boolean=true) {
        // list pre-marks already chosen items in the gallery. maxNum caps the total selection and
        // defaults to 9.
        if (context is Activity) {
            val mContext: Activity = context
            PictureSelector.create(mContext)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectedData(list)
                .isDisplayCamera(true)
                .isPreviewImage(true)
                .setCompressEngine(getCompressEngine(compress))
                .setMaxSelectNum(maxNum)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        if(result!=null)
                            callBack.resultPicList(result)
                    }

                    override fun onCancel() {
                    }
                })
        }
    }

    /**
     * 打开视频选择框
     */
    fun videoSelect(context: Context, list: List<LocalMedia>?, callBack: SelectPicCallBack, maxNum:Int=9) {
        // Unlike the image flows, this sets no compression engine and no sandbox engine, so video
        // paths are returned as the library supplies them.
        if (context is Activity) {
            val mContext: Activity = context
            PictureSelector.create(mContext)
                .openGallery(SelectMimeType.ofVideo())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectedData(list)
                .isDisplayCamera(true)
                .isPreviewAudio(true)
                .setMaxSelectNum(maxNum)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        if(result!=null)
                            callBack.resultPicList(result)
                    }

                    override fun onCancel() {
                    }
                })
        }
    }


    /**
     * 返回照片数据
     */
    interface SelectPicCallBack {
        /**
         * JvmSuppressWildcards makes Java implementers see List<LocalMedia> rather than List<?
         * extends LocalMedia>.
         */
        fun resultPicList(list: List<@JvmSuppressWildcards LocalMedia>)
    }


    /**
     * 沙盒文件转换引擎
     */
    class SandboxFileTransformer : SandboxFileEngine {
        /**
         * Only content-scheme paths are copied into the sandbox. When the original-image option is
         * on, a second copy is made and stored as originalPath.
         */
        override fun onStartSandboxFileTransform(
            context: Context, isOriginal: Boolean, index: Int, media: LocalMedia,
            call: OnCallbackIndexListener<LocalMedia>
        ) {
            if (PictureMimeType.isContent(media.availablePath)) {
                val sandboxPath = SandboxTransformUtils.copyPathToSandbox(
                    context,
                    media.path,
                    media.mimeType
                )
                media.sandboxPath = sandboxPath
            }
            if (isOriginal) {
                val originalSandboxPath = SandboxTransformUtils.copyPathToSandbox(
                    context,
                    media.path,
                    media.mimeType
                )
                media.originalPath = originalSandboxPath
                // The original flag stays true only if the copy produced a non-empty path, so a
                // failed copy turns the option off for this item.
                media.isOriginal = !TextUtils.isEmpty(originalSandboxPath)
            }
            // The item is handed back with its index in every case, even when nothing was copied,
            // so the library can carry on with the next item.
            call.onCall(media, index)
        }
    }

    /**
     * 图片压缩引擎
     */
    class ImageCompressEngine : CompressEngine {
        override fun onStartCompress(
            context: Context,
            list: ArrayList<LocalMedia>,
            listener: OnCallbackListener<ArrayList<LocalMedia>>
        ) {
            val files: MutableList<Uri> = ArrayList<Uri>()
            val size = list.size
            for (i in 0 until size) {
                val media = list[i]
                val availablePath = media.availablePath
                val uri: Uri =
                    if (PictureMimeType.isContent(availablePath) || PictureMimeType.isHasHttp(
                            availablePath
                        )
                    ) {
                        Uri.parse(availablePath)
                    } else {
                        Uri.fromFile(File(availablePath))
                    }
                files.add(uri)
            }
            // With an empty list, the listener still gets the unchanged list right away, so the
            // caller is not left waiting.
            if (files.size == 0) {
                listener.onCall(list)
                return
            }
            // Files under 100 KB are skipped by Luban's ignoreBy, only local image paths pass the
            // filter, and outputs are renamed with createCompressFileName.
            Luban.with(context).load(files).ignoreBy(100)
                .filter { path -> isLocalImage(path) }
                .setRenameListener { filePath ->
                    createCompressFileName(
                        filePath
                    )
                }
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() {
                    }

                    override fun onSuccess(index: Int, compressFile: File) {
                        val media = list[index]
                        if (compressFile.exists() && !TextUtils.isEmpty(compressFile.absolutePath)) {
                            media.isCompressed = true
                            media.compressPath = compressFile.absolutePath
                            if (media.compressPath == null) {
                                media.compressPath = media.realPath
                            }
                            // On Android Q and above the compressed file also becomes the sandbox
                            // path. Below Q the sandbox path is cleared.
                            media.sandboxPath = if (SdkVersionUtils.isQ()) media.compressPath else null
                        } else {
                            // If Luban returned no usable file, realPath is used as a fallback so
                            // compressPath is still set.
                            if (media.compressPath == null) {
                                media.compressPath = media.realPath
                            }
                        }
                        // The listener is called once the callback for the last index arrives, and
                        // it receives the whole list.
                        if (index == list.size - 1) {
                            listener.onCall(list)
                        }
                    }

                    override fun onError(index: Int, e: Throwable) {
                        // An index of -1 matches no item, so no media is reset and the listener is
                        // not called from this branch.
                        if (index != -1) {
                            val media = list[index]
                            media.isCompressed = false
                            media.compressPath = null
                            media.sandboxPath = null
                            if (index == list.size - 1) {
                                listener.onCall(list)
                            }
                        }
                    }
                }).launch()
        }

        companion object {
            private fun isLocalImage(path: String): Boolean {
                // Counts as local only when the path looks like an image and is not an http URL.
                return PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path)
            }

            private fun createCompressFileName(filePath: String): String {
                // Keeps the source extension, for example "/x/photo.png" gives ".png". A path with
                // no dot falls back to ".jpg".
                val index = filePath.lastIndexOf(".")
                val postfix = if (index != -1) filePath.substring(index) else ".jpg"
                return DateUtils.getCreateFileName("CMP_") + postfix
            }
        }
    }
}
