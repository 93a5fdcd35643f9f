/*
 * Downloads a URL into a file under external storage and reports start, progress, finish and
 * failure to an optional listener on the main thread. run calls downloadFile, which resolves the
 * target path through getFileName and resolveInBase, leaves an empty file there, builds an
 * OkHttpClient kept in a field, and enqueues an asynchronous call tagged with the url. The OkHttp
 * callback then streams the body into the file in 10 KB chunks. cancel depends on that stored
 * client: it looks for running calls tagged with url, deletes the file and cancels them, or only
 * deletes the file when no call is running.
 */
package com.teltavia.common_core.network.download

import android.os.Environment
import android.text.TextUtils

import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.pdf.WpsUtil
import com.teltavia.common_core.thread.runOnMainThread

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.Collections
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

/**
 * @Description: 下载任务
 */
class DownloadRunnable(var url: String, var fileName: String, var listener: DownloadListeners?) : Runnable {
    val TAG: String = "DownloadRunnable"

    //创建一个OkHttpClient对象
    private var okHttpClient: OkHttpClient? = null

    override fun run() {
        // Runs on the executor thread, but the transfer continues on OkHttp's threads after
        // enqueue returns, so run ends before the file is written.
        downloadFile(url, fileName, listener)
    }

    /**
     * 创建支持https的SSLSocketFactory工厂类
     */
    private fun createSSLSocketFactory(): SSLSocketFactory {
        var ssfFactory: SSLSocketFactory? = null
        try {
            val sc = SSLContext.getInstance("TLS")
            sc.init(null, arrayOf<TrustManager>(TrustAllManager()), SecureRandom())
            ssfFactory = sc.socketFactory
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ssfFactory!!
    }

    /**
     * 删除文件
     */
    private fun deleteFile(fileName: String): Boolean {
        // Returns true only when the resolved path is an existing regular file that got deleted;
        // an empty name, a directory or a thrown exception all give false.
        try {
            if (!TextUtils.isEmpty(fileName)) {
                val file = getFileName(fileName)
                if (file.isFile) {
                    if (file.exists()) {
                        return file.delete()
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * @param url：下载地址
     * @param fileName：保持的文件名
     * @param listeners
     */
    private fun downloadFile(url: String, fileName: String, listeners: DownloadListeners?) {
        // Every listener call is posted to the main thread, starting with onStart before any file
        // work.
        runOnMainThread({
            listeners?.onStart(url)
        })
        val file = getFileName(fileName)
        try {
            if (!file.parentFile.exists()) {
                file.parentFile.mkdirs()
            }
            // Leaves an empty file at the resolved path before the request is sent, replacing any
            // earlier file there.
            if (!file.exists()) {
                file.createNewFile()
            } else {
                file.delete()
                file.createNewFile()
            }
        } catch (e: IOException) {
            // An IOException here ends the download: onFailure is posted and no request is made.
            e.printStackTrace()
            runOnMainThread({
                listeners?.onFailure("\u521b\u5efa\u4e0b\u8f7d\u6587\u4ef6\u5931\u8d25", url)
            })
            return
        }

        // A new client is built for each download and kept in the field so cancel can reach its
        // dispatcher; it uses only HTTP/1.1 and waits up to ten minutes for connect, read and
        // write.
        okHttpClient = OkHttpClient.Builder()
            .protocols(Collections.singletonList(Protocol.HTTP_1_1))
            .connectTimeout(600, TimeUnit.SECONDS)
            .readTimeout(600, TimeUnit.SECONDS)
            .writeTimeout(600, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()

        //创建一个Request：设置url地址和tag
        val request = Request.Builder().url(url).tag(url).addHeader("Accept-Encoding", "identity").build()

        //发起请求
        okHttpClient?.newCall(request)?.enqueue(object : Callback {
            // Runs on an OkHttp thread for connection-level failures; the tag is the url, passed
            // on as a string.
            override fun onFailure(call: Call, e: IOException) {
                runOnMainThread({
                    listeners?.onFailure(e.message, "${call.request().tag()}")
                })
            }

            override fun onResponse(call: Call, response: Response) {
                val buffer = ByteArray(1024 * 10)//10k
                val tag = "${call.request().tag()}"
                var fos: FileOutputStream? = null
                var inputStream: InputStream? = null
                try {
                    // A non-2xx status is not an exception, so it is reported here as code and
                    // message, for example "404 Not Found", and nothing is written to the file.
                    if (!response.isSuccessful) {
                        response.close()
                        runOnMainThread({
                            listeners?.onFailure("${response.code} ${response.message}", tag)
                        })
                        return
                    }
                    inputStream = response.body?.byteStream()
                    // A missing body gives 0, which, like an unknown length of -1, keeps every
                    // progress value at 0.
                    val contentLength = response.body?.contentLength() ?: 0L
                    fos = FileOutputStream(file)
                    var downloadSize: Long = 0

                    while (true) {
                        //读取
                        val len = inputStream?.read(buffer) ?: 0
                        // read returns -1 only at end of stream; each chunk of up to 10 KB is
                        // written and posts one progress update, so a 1 MB body posts at least 103
                        // updates.
                        if (len != -1){
                            fos.write(buffer, 0, len)
                            downloadSize += len
                            // For example, 5120 of 20480 bytes gives 25. contentLength is -1 when
                            // the length is unknown, and the value is then 0.
                            val percent = if (contentLength > 0) (downloadSize * 1.0f / contentLength * 100).toInt() else 0
                            // The lock is held only while posting, not while the listener runs on
                            // the main thread.
                            synchronized(this@DownloadRunnable) {
                                runOnMainThread({
                                    listeners?.onProgress(percent, tag)
                                })
                            }
                        }else{
                            break
                        }
                    }
                    // onFinish is posted only after the whole body has been written and flushed.
                    fos.flush()
                    runOnMainThread({
                        listeners?.onFinish(file, tag)
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                    runOnMainThread({
                        listeners?.onFailure(e.message, tag)
                    })
                } finally {
                    //关闭IO流
                    try {
                        // Close errors are ignored so they cannot replace the result already
                        // reported.
                        inputStream?.close()
                    } catch (e: IOException) {
                    }
                    try {
                        fos?.close()
                    } catch (e: IOException) {
                    }
                }
            }
        })

    }

    //创建保存下载的文件
    private fun getFileName(fileName: String): File {
        // The target path combines the current user's directory with a name whose form depends on
        // whether WpsUtil.isWpsFile accepts fileName.
        val param = MarketingUserManager.getInstance().userInfo
        var isWps = WpsUtil.isWpsFile(fileName)
        // Files go under external storage in com.teltavia.marketing/emailFile/<userId>, with "100" used
        // when there is no user info.
        val baseName = Environment.getExternalStorageDirectory().absolutePath + File.separator + "com.teltavia.marketing" + File.separator + "emailFile" + File.separator + (param?.userId ?: "100")
        var file: File
        if (isWps) {
            file = resolveInBase(baseName, fileName)
        } else {
            // 文件名为空时使用下载地址
            var tempFileName = if (TextUtils.isEmpty(fileName)) url else fileName
            // A dotted name keeps its last extension; if WpsUtil.isWpsFile accepts that extension
            // and fileName lacks it, it is appended to fileName, so with an empty fileName and a
            // url ending in ".doc" the name becomes just ".doc".
            if (tempFileName.contains(".")) {
                val sub = tempFileName.substring(tempFileName.lastIndexOf("."))
                if (WpsUtil.isWpsFile(sub)) {
                    if (!fileName.endsWith(sub)) {
                        tempFileName = "$fileName$sub"
                    }
                }
            } else {
                // Without any dot, a name containing createtime is cut to its last createtime part
                // plus .jpg, so "xcreatetime123" becomes "createtime123.jpg".
                if (tempFileName.contains("createtime")) {
                    val sub = tempFileName.substring(tempFileName.lastIndexOf("createtime"))
                    tempFileName = "$sub.jpg"
                }
            }
            file = resolveInBase(baseName, tempFileName)
        }
        return file
    }

    /**
     * Keeps name only when its canonical path lies strictly inside base; otherwise, or when
     * resolving throws, only the last segment is used, so "../../a.pdf" becomes base/a.pdf and a
     * bare ".." becomes "__".
     */
    private fun resolveInBase(baseName: String, name: String): File {
        val base = File(baseName)
        val file = File(base, name)
        try {
            if (file.canonicalPath.startsWith(base.canonicalPath + File.separator)) {
                return file
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val leaf = File(name).name
        return File(base, if (leaf == "." || leaf == "..") leaf.replace(".", "_") else leaf)
    }


    /**
     * 下载取消
     */
    fun cancel() {
        //请求集合中是否包含该请求
        //遍历请求集合根据tag找到这个请求
        val call = okHttpClient?.dispatcher?.runningCalls()
        // Before any download the client is null and the size counts as 0; runningCalls also
        // leaves out calls still queued, so in both cases only the file is deleted.
        if ((call?.size ?: 0) > 0) {
            for (mCall in call!!) {
                // The file is deleted before the matching call is cancelled, and the streaming
                // loop then ends through the catch in onResponse.
                if (mCall.request().tag() != null && mCall.request().tag() == url) {
                    deleteFile(fileName)
                    mCall.cancel()
                }
            }
        } else {
            deleteFile(fileName)
        }
    }

    class TrustAllManager : X509TrustManager {
        @Throws(CertificateException::class)
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}

        @Throws(CertificateException::class)
        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return arrayOf()
        }
    }
}
