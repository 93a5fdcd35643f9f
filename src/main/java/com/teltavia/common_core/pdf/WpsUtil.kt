/*
 * Opens document and media paths with an external viewer and classifies paths by their extension.
 * getPathType maps the text after the last dot to a MIME type. getWordFileIntent builds a view
 * intent from that type, turning local paths into content or file URIs, and aims office and text
 * types at the hard-coded office package when isInstall finds it. toWps is the entry point: it
 * requires that package, starts the intent, and falls back to openPDFInBrowser if starting fails.
 * The remaining helpers answer extension and file-name questions for callers without launching
 * anything.
 */
package com.teltavia.common_core.pdf

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Build
import android.provider.Browser
import android.text.TextUtils
import androidx.core.content.FileProvider
import com.teltavia.common_core.R
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.ui.BaseApplication
import com.teltavia.common_core.utils.ToastUtils
import java.io.File
import java.util.Locale

/**
 * Describe:WPS
 *
 */
object WpsUtil {
    /**
     * Uses only the file's name, so a dot in a directory name cannot affect the result.
     */
    private fun getMIMEType(file: File): String {
        return getPathType(file.name)
    }

    private fun getPathType(path: String): String {
        val type = path.substring(path.lastIndexOf(".") + 1, path.length)
        return when (type.lowercase(Locale.getDefault())) {
            "htm", "html" -> "text/html"
            "doc", "docx" -> "application/vnd.ms-word"
            "pdf" -> "application/pdf"
            "jpg", "gif", "png", "bmp", "jpeg" -> "image/*"
            "3gp", "mp4" -> "video/*"
            "ppt", "pptx" -> "application/vnd.ms-powerpoint"
            "txt" -> "text/plain"
            "mp3", "wav", "ogg", "mid", "m4a", "xmf" -> "audio/*"
            "xls", "xlsx" -> "application/vnd.ms-excel"
            "apk" -> "application/vnd.android.package-archive"
            else -> "*/*"
        }
    }

    /**
     * Returns an intent in every case. Failures inside the try are only printed, which leaves type
     * empty and uri as first parsed, and that intent then goes through the generic setDataAndType
     * branch.
     */
    private fun getWordFileIntent(context: Context, param: String): Intent {
        var type = ""
        var uri = Uri.parse(param)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            // A URI with a host is treated as remote, and only its path decides the type, so a
            // query string cannot change it.
            if (uri.host != null) {
                type = getPathType("${uri.path}")
            } else {
                // 本地文件
                val file = File(param)
                // From API 24 a file URI cannot be passed to another app, so a content URI is
                // built with the authority packageName plus ".fileprovider". That authority must
                // match a provider the app declares.
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(
                        context,
                        context.packageName + ".fileprovider",
                        File(file.toString())
                    )
                } else {
                    uri = Uri.fromFile(File(file.toString()))
                }
                type = getMIMEType(file)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Only these document and text types may be routed to the office package. Images, media
        // and unknown types always get an implicit view intent.
        if (type.contains("pdf")
            || type.contains("vnd.ms-powerpoint")
            || type.contains("vnd.ms-word")
            || type.contains("vnd.ms-excel")
            || type.contains("text/plain")
            || type.contains("text/html")
        ) {
            if (isInstall(context, "cn.wps.moffice_eng")) {
                // With an explicit component set, only the data is attached and no type, and the
                // intent goes to that activity alone.
                intent.setClassName(
                    "cn.wps.moffice_eng",
                    "cn.wps.moffice.documentmanager.PreStartActivity2"
                )
                intent.data = uri
            } else {
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.setDataAndType(uri, type)
            }
        } else {
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.setDataAndType(uri, type)
        }
        // The read grant lets the receiving app open a content URI served by this app's provider.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return intent
    }

    /**
     * 判断应用是否已经安装
     *
     * @param context     上下文对象
     * @param packageName 应用的包名
     * @return true:已安装  false:未安装
     */
    private fun isInstall(context: Context, packageName: String): Boolean {
        // Scans every installed package and compares names ignoring case. Any exception from the
        // package manager is swallowed and reported as not installed.
        var packageInfoList: List<PackageInfo>

        try {
            packageInfoList = context.packageManager.getInstalledPackages(0)
            for (i in packageInfoList.indices) {
                val pn = packageInfoList[i].packageName
                if (pn.equals(packageName, ignoreCase = true))
                    return true
            }
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * 获取路径中的文件名（小写）
     */
    fun getSaveImageFileName(filePath: String): String {
        // Takes the text after the last slash, or the whole string when there is no slash. For
        // example, "/a/IMG.PNG" becomes "img.png".
        val dirName: String = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length)
        return dirName.lowercase(Locale.getDefault())
    }

    /**
     * 获取路径中的文件名（小写），图片和视频共用
     */
    fun getSaveMediaFileName(filePath: String): String = getSaveImageFileName(filePath)

    /**
     * 路径是否以图片后缀结尾（getPathType 判为图片的后缀）
     */
    fun isImageType(path: String): Boolean = getPathType(path) == "image/*"

    /**
     * 路径是否以视频后缀结尾（getPathType 判为视频的后缀）
     */
    fun isVideoType(path: String): Boolean = getPathType(path) == "video/*"

    /**
     * 邮件相关
     * 下载文件是否是Wps支持下载的文件
     */
    fun isDownEmailFile(path: String?): Boolean {
        // 手机上没有安装Wps
        val result = !isInstall(BaseApplication.instance, "cn.wps.moffice_eng")

        // 是wps支持下载的文件
        if (!result) {
            // The method is true only when the office package is installed and the path passes
            // isWpsFile, and a null path is checked as empty, which gives false. When the package
            // is missing, result is true and the method returns false.
            return isWpsFile(path ?: "")
        }
        return !result
    }

    /**
     * 是否是带host的网络地址
     */
    fun isHttpUri(path: String?): Boolean {
        return try {
            val uri = Uri.parse(path)
            // A plain local path such as /sdcard/a.pdf parses with a null host and gives false.
            uri.host != null
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 是否是wps支持的文件
     */
    fun isWpsFile(filePath: String): Boolean {
        if (TextUtils.isEmpty(filePath)) {
            return false
        }
        // Takes the extension as getPathType does, but endsWith also accepts longer extensions.
        // For example, "x.mydoc" gives "mydoc", which ends with "doc" and passes.
        val fileNames: String =
            filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length)
                .lowercase(Locale.getDefault())
        return fileNames.endsWith("pdf")
                || fileNames.endsWith("doc")
                || fileNames.endsWith("docx")
                || fileNames.endsWith("xls")
                || fileNames.endsWith("xlsx")
                || fileNames.endsWith("ppt")
                || fileNames.endsWith("pptx")
    }

    /**
     * 在浏览器中打开
     */
    fun openPDFInBrowser(context: Context, url: String?) {
        if (!TextUtils.isEmpty(url)) {
            val uri: Uri = Uri.parse(url)
            val intent: Intent = Intent(Intent.ACTION_VIEW, uri)
            // Passing this app's package name lets the browser reuse one window for links opened
            // from this app instead of opening a new one each time.
            intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
            try {
                // A missing handler is ignored, so nothing visible happens when no app can view
                // the URL.
                context.startActivity(intent)
            } catch (ex: ActivityNotFoundException) {
                // no activity to handle this type of file
            }
        }
    }

    /**
     * 打开文件
     *
     */
    fun toWps(context: Context, fileUrl: String) {
        // The office package is required up front. Without it the user only sees a toast and no
        // fallback is tried.
        if (!isInstall(context, "cn.wps.moffice_eng")) {
            ToastUtils.show(resStr(R.string.please_download_and_install_wps))
            return
        }
        try {
            context.startActivity(getWordFileIntent(context, fileUrl))
        } catch (e: Exception) {
            // Any failure to start the built intent, not only a missing activity, falls back to
            // the browser with the original string.
            openPDFInBrowser(context, fileUrl)
        }
    }
}
