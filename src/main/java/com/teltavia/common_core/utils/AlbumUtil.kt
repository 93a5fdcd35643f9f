package com.teltavia.common_core.utils

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import java.io.File

/**
 * Copies a downloaded image into the phone's photo album, so the gallery shows it. filePath gives
 * the name it gets there (only its last segment is used); relativePath is an optional sub-folder
 * of Pictures. Returns the new media Uri, or null when there is no context or the album refused it.
 */
fun File.copyToAlbum(context: Context?, filePath: String, relativePath: String?): Uri? =
    copyToMediaStore(context, filePath, relativePath, isVideo = false)

/**
 * The same for a video, which goes to Movies.
 */
fun File.copyVideoToAlbum(context: Context?, filePath: String, relativePath: String?): Uri? =
    copyToMediaStore(context, filePath, relativePath, isVideo = true)

/**
 * From Android 10 the file is written through MediaStore into the shared folder; before that it
 * is copied into the public folder on external storage and the copy is registered.
 */
@Suppress("DEPRECATION")
private fun File.copyToMediaStore(context: Context?, filePath: String, relativePath: String?, isVideo: Boolean): Uri? {
    context ?: return null
    val name = File(filePath).name
    val extension = MimeTypeMap.getFileExtensionFromUrl(name)
    val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        ?: if (isVideo) "video/mp4" else "image/jpeg"
    val directory = if (isVideo) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES
    val folder = if (relativePath.isNullOrEmpty()) directory else directory + File.separator + relativePath
    val collection = if (isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    val values = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, name)
        put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
    }
    val resolver = context.contentResolver
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, folder)
        val uri = resolver.insert(collection, values) ?: return null
        resolver.openOutputStream(uri)?.use { out -> inputStream().use { it.copyTo(out) } }
        return uri
    }
    val targetDir = File(Environment.getExternalStorageDirectory(), folder)
    if (!targetDir.exists()) targetDir.mkdirs()
    val target = File(targetDir, name)
    copyTo(target, overwrite = true)
    values.put(MediaStore.MediaColumns.DATA, target.absolutePath)
    return resolver.insert(collection, values)
}
