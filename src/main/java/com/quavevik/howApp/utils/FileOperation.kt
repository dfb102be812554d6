/*
 * Reads the device's external media store through the content resolver and turns each row into an
 * ImageModel. One function reads the image collection, newest modified first. The other reads only
 * the video collection, newest added first. Only the display name is kept, with a type label
 * ("IMAGE" or "Video", case differs) and false. A null cursor gives an empty list.
 */
package com.quavevik.howApp.utils

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.quavevik.howApp.entity.ImageModel

fun queryImagesOnDevice(context: Context): List<ImageModel> {
    val imageList: MutableList<ImageModel> = mutableListOf()

    val collection =
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI

    // Only these columns are fetched; the loop reads four of them and stores just the display
    // name.
    val projection = arrayOf(
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.RELATIVE_PATH,
        MediaStore.Images.Media.DISPLAY_NAME,
        MediaStore.Images.Media.MIME_TYPE,
        MediaStore.Images.Media.DATE_MODIFIED,
    )

    val sortOrder = "${MediaStore.Images.Media.DATE_MODIFIED} DESC"

    // If the query returns null, the block is skipped and the empty list is returned; use closes
    // the cursor even if reading throws.
    context.contentResolver.query(
        collection,
        projection,
        null,
        null,
        sortOrder
    )?.use { cursor ->
        // Cache column indices.
        val idColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID)
        val relativePathColumn =
            cursor.getColumnIndex(MediaStore.Images.Media.RELATIVE_PATH)
        val nameColumn =
            cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
        val typeColumn =
            cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE)

        // The cursor starts before the first row, so each moveToNext yields one row in sort order
        // until it returns false.
        while (cursor.moveToNext()) {
            val id = cursor.getLong(idColumn)
            val relativePath = cursor.getString(relativePathColumn)
            val name = cursor.getString(nameColumn)
            val mimeType = cursor.getString(typeColumn)

            val contentUri: Uri = ContentUris.withAppendedId(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                id
            )

            // Every entry gets the uppercase label "IMAGE" and false; callers matching on the
            // label must use this exact case.
            imageList.add(ImageModel(name, "IMAGE", false))
        }

        cursor.close()
    }
    return imageList
}

/**
 * Despite the name, only the video collection is read, so images never appear in the result.
 */
fun queryAllMediaOnDevice(context: Context): List<ImageModel> {
    val imageList: MutableList<ImageModel> = mutableListOf()
    val collection =
        MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    val projection = arrayOf(
        MediaStore.Video.Media.RELATIVE_PATH,
        MediaStore.Video.Media.DISPLAY_NAME,
        MediaStore.Video.Media.MIME_TYPE,
        MediaStore.Video.Media._ID,
    )

    // Sorted by DATE_ADDED, not DATE_MODIFIED as for images, so a newly edited old video keeps its
    // original place.
    context.contentResolver.query(
        collection,
        projection,
        null,
        null,
        MediaStore.Video.Media.DATE_ADDED + " desc"
    )?.use { cursor ->
        // Cache column indices.
        val idColumn = cursor.getColumnIndex(MediaStore.Video.Media._ID)
        val relativePathColumn =
            cursor.getColumnIndex(MediaStore.Video.Media.RELATIVE_PATH)
        val nameColumn =
            cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME)
        val typeColumn =
            cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE)

        while (cursor.moveToNext()) {
            val id = cursor.getLong(idColumn)
            val relativePath = cursor.getString(relativePathColumn)
            val name = cursor.getString(nameColumn)
            val mimeType = cursor.getString(typeColumn)

            val contentUri: Uri = ContentUris.withAppendedId(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                id
            )


            // The label here is "Video" in mixed case, unlike "IMAGE" above; an equality check
            // against one spelling misses the other.
            imageList.add(ImageModel(name, "Video", false))
        }

        cursor.close()
    }
    return imageList
}
