package com.teltavia.common_core.utils.update

import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.IBinder
import androidx.core.content.FileProvider
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * Downloads the new APK named by the APK_DOWNLOAD_URL extra on a worker thread, then opens the
 * system installer on it and stops. A failed download only stops the service; the update is
 * offered again on the next check.
 */
class DownloadService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val url = intent?.getStringExtra(UpDateConstants.APK_DOWNLOAD_URL)
        if (url.isNullOrEmpty()) {
            stopSelf(startId)
            return START_NOT_STICKY
        }
        Thread {
            try {
                install(download(url))
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                stopSelf(startId)
            }
        }.start()
        return START_NOT_STICKY
    }

    /**
     * Saves to the app's own download folder, replacing an earlier download of the same file.
     */
    private fun download(url: String): File {
        val dir = getExternalFilesDir("apk") ?: File(filesDir, "apk")
        if (!dir.exists()) dir.mkdirs()
        val file = File(dir, "${packageName}.apk")
        val response = OkHttpClient().newCall(Request.Builder().url(url).build()).execute()
        response.use {
            if (!it.isSuccessful) throw IllegalStateException("download failed: ${it.code}")
            file.outputStream().use { out -> it.body!!.byteStream().copyTo(out) }
        }
        return file
    }

    /**
     * From Android 7 the installer gets the file through the app's FileProvider.
     */
    private fun install(apk: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            FileProvider.getUriForFile(this, "$packageName.fileprovider", apk)
        } else {
            Uri.fromFile(apk)
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        startActivity(intent)
    }
}
