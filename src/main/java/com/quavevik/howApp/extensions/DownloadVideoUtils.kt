/*
 * Helpers for app storage and video download: two functions make sure a named folder exists under
 * the app's external pictures directory, and startDownloadingTheVideo streams an HTTP response
 * into an .mp4 file inside one of them, HowAppDownloads. The download expects that folder to exist
 * already, so checkOfflineFolder should run first. The download returns the generated file name on
 * success and an error text otherwise, and callers must tell the two apart.
 */
package com.quavevik.howApp.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import com.quavevik.howApp.entity.PostModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID

/**
 * Builds the path only and does not create the folder: on Android 11 and later it sits inside the
 * shared Documents directory, and on earlier versions at the root of external storage.
 */
fun commonDocumentDirPath(FolderName: String): File {
    val dir: File
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString() + "/" + FolderName)
    } else {
        dir = File(Environment.getExternalStorageDirectory().toString() + "/" + FolderName)
    }
    return dir
}

fun checkOfflineFolder(context: Context) {
    val dir: String = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        .toString() + "/" + "HowAppDownloads/"
    val uriString: String = "file://" + context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        .toString() + "/" + "HowAppDownloads/"
    val dirFile = File(dir)
    // mkdir runs only when the folder is missing, and it creates just the last path segment, so
    // the parent app directory has to exist already.
    var isfolderCreated = dirFile.exists()
    if (!isfolderCreated) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = Uri.fromFile(dirFile)
            context.sendBroadcast(intent)
        } else {
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse(uriString)))
        }
        isfolderCreated = dirFile.mkdir()
    }
    if (isfolderCreated) {
        Log.d("Folder", "Already Created");
    }
}

/**
 * Same steps as checkOfflineFolder, applied to the HowAppPrintables folder.
 */
fun checkPrintableFolder(context: Context) {
    val dir: String = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        .toString() + "/" + "HowAppPrintables/"
    val uriString: String = "file://" + context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        .toString() + "/" + "HowAppPrintables/"
    val dirFile = File(dir)
    var isfolderCreated = dirFile.exists()
    if (!isfolderCreated) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = Uri.fromFile(dirFile)
            context.sendBroadcast(intent)
        } else {
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse(uriString)))
        }
        isfolderCreated = dirFile.mkdir()
    }
    if (isfolderCreated) {
        Log.d("Folder", "Already Created");
    }
}

/**
 * Returns either the new file name or a message, both as plain strings: the HTTP status text, or
 * the caught exception's toString. Any exception, such as a missing target folder, is caught and
 * returned rather than thrown.
 */
fun startDownloadingTheVideo(context: Context, url: String, postList: PostModel?): String {
    var output: OutputStream? = null
    var fileName: String = ""
    var urlConnection: HttpURLConnection? = null
    var singleConnection: InputStream? = null
    try {
        val downloadUrl = URL(url)
        urlConnection = downloadUrl.openConnection() as HttpURLConnection
        urlConnection.connect()

        // expect HTTP 200 OK, so we don't mistakenly save error report
        // instead of the file
        if (urlConnection.responseCode != HttpURLConnection.HTTP_OK) {
            return "Server returned HTTP " + urlConnection.responseCode
                .toString() + " " + urlConnection.responseMessage
        }

        // might be -1: server did not report the length
        val fileLength: Int = urlConnection.contentLength

        // download the file
        singleConnection = urlConnection.inputStream
        // The name takes the first ten characters of a random UUID, so each call writes a new file
        // instead of overwriting an earlier one.
        fileName = "HowAppDownloader_" + UUID.randomUUID().toString().substring(0, 10) + ".mp4"
        val filePath = File(
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                .toString() + "/" + "HowAppDownloads", fileName
        )
        // create output stream using File path and filename
        output = FileOutputStream(filePath)

        val buffer = ByteArray(4096)
        var progress: Int
        // read fills up to 4096 bytes and returns how many it got, or -1 at end of stream; the
        // count is kept so that write copies only the filled part of the buffer.
        while (singleConnection.read(buffer).also { progress = it } != -1) {
            output.write(buffer, 0, progress)
        }
        Log.d("euwoieuowewew", "success " + urlConnection.responseMessage + " " + downloadUrl
                + " " + filePath + " " + fileLength
                + " " + singleConnection + " " + buffer
                + " " + output + " " + fileName + " ")

    } catch (e: Exception) {
        Log.d("euwoieuowewew", "catch error " + urlConnection + "   " + output)
        return e.toString()
    } finally {
        // Runs on every exit, including the early non-200 return, so both streams are closed and
        // the connection is released; a failing close is ignored.
        try {
            output?.close()
            singleConnection?.close()
        } catch (ignored: IOException) {
        }
        urlConnection?.disconnect()
    }
    return fileName
}

/**
 * JvmName avoids a JVM clash: this receiver form would otherwise compile to the same signature as
 * the top-level checkOfflineFolder(Context).
 */
@JvmName("checkOfflineFolderOf")
fun Context.checkOfflineFolder() = checkOfflineFolder(this)
