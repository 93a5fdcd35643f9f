/*
 * Maps a file type or name to a drawable resource by its ending. Endings are checked in order, the
 * first match wins, and anything unmatched gets the unknown-type icon.
 */
package com.teltavia.common_core.utils

import com.teltavia.common_core.R

fun getFileResImage(fileType: String): Int {
    return when {
        // endsWith is case-sensitive and ignores dots, so "FILE.PDF" falls through to unknown
        // while "xpdf" counts as pdf.
        fileType.endsWith("pdf") -> R.drawable.detail_type_pdf
        fileType.endsWith("doc") -> R.drawable.detail_type_doc
        fileType.endsWith("docx") -> R.drawable.detail_type_docx
        fileType.endsWith("png") -> R.drawable.detail_type_png
        fileType.endsWith("jpg") -> R.drawable.detail_type_jpg
        // jpeg and webp share the jpg icon.
        fileType.endsWith("jpeg") -> R.drawable.detail_type_jpg
        fileType.endsWith("webp") -> R.drawable.detail_type_jpg
        fileType.endsWith("gif") -> R.drawable.detail_type_gif
        fileType.endsWith("mp4") -> R.drawable.detail_type_mp4
        fileType.endsWith("xls") -> R.drawable.detail_type_xls
        fileType.endsWith("xlsx") -> R.drawable.detail_type_xlsk
        fileType.endsWith("txt") -> R.drawable.detail_type_txt
        fileType.endsWith("ppt") -> R.drawable.detail_type_ppt
        fileType.endsWith("pptx") -> R.drawable.detail_type_pptx
        fileType.endsWith("zip") -> R.drawable.detail_type_zip
        else -> R.drawable.detail_type_unknow
    }
}
