/*
 * Builds a MediaInfoModel for a file path: the name comes from the last URI segment, the extension
 * from the URL-encoded path, plus the absolute path and a fixed IMAGE type; a null path throws at
 * !!.
 */
package com.quavevik.howApp.extensions

import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.net.toUri
import com.quavevik.howApp.entity.MediaInfoModel
import java.io.File

fun updateMediaInfo(mediaFile: String?):MediaInfoModel{
    val extension = MimeTypeMap.getFileExtensionFromUrl(Uri.encode(mediaFile))
    val uriId: Uri = mediaFile!!.toUri()
    val path=   File(mediaFile).absolutePath
    return MediaInfoModel(uriId.lastPathSegment!!,"IMAGE", extension,path)
}

@JvmName("updateMediaInfoOf")
fun String?.updateMediaInfo(): MediaInfoModel = updateMediaInfo(this)
