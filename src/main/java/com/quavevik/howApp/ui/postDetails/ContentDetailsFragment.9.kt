package com.quavevik.howApp.ui.postDetails

import android.media.MediaPlayer
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.PostModel
import dagger.android.support.DaggerFragment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import javax.inject.Inject

class ContentDetailsFragment : DaggerFragment(),
    SeekBar.OnSeekBarChangeListener, MediaPlayer.OnCompletionListener  {

    private var postModel: PostModel? = null


    @Inject
    lateinit var postDetailsViewModel: PostDetailsViewModel


    // Downloads every media file of the post into the app's pictures folder; once all
    // files are saved, the collected paths are stored and the user is notified.
    private fun startDownloadingMultipleMedia(multipleUrlList: List<String>) {
        val mediaPathList = ArrayList<String>()
        var mediaUrlPosition = 0
        for (singleMediaUrl in multipleUrlList) {
            mediaUrlPosition++
             val uriBuilder = Uri.Builder().scheme("https")
                .authority("media-server.example")
                .appendPath("media")
                .appendPath(singleMediaUrl).appendPath(postModel?.extras?._id)
            uriBuilder.appendQueryParameter("access_token", postDetailsViewModel.accessToken)

            var input: InputStream? = null
            var output: OutputStream? = null
            var connection: HttpURLConnection? = null
            try {
                val url = URL(uriBuilder.build().toString())

                connection = url.openConnection() as HttpURLConnection
                connection.connect()

                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    Log.i(
                        "errorWhileDownloading",
                        "Server returned HTTP  ${connection.responseCode} ${connection.responseMessage}"
                    )
                    // View and Toast calls are posted to the UI thread because this loop does
                    // network I/O off it.
                    requireActivity().runOnUiThread {
                        val mProgressContainer =
                            view!!.findViewById<View>(R.id.fragment_content_details_progress_bar_container)
                        mProgressContainer.visibility = View.GONE
                        Toast.makeText(
                            requireActivity(),
                            resources.getString(R.string.errorWhileDownloading),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // Skips only this URL; the finally block still closes this connection before
                    // the next one.
                    continue
                }

                // this will be useful to display download progress
                val fileLength: Int = connection.contentLength

                // download the file
                input = connection.inputStream
                // Keeps the first 10 characters of a random UUID (eight hex digits, the dash, one
                // more) as a short unique suffix.
                val imageFileName = "HowAppDownloads_" + UUID.randomUUID().toString()
                    .subSequence(0, 10)

                // The extension follows the post's type, so every file of one post gets the same
                // extension.
                val fileName = imageFileName + if (postModel?.extras?.type == "VIDEO") ".mp4" else ".jpeg"
                val fileNameDir =
                    context!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                        .toString() + "/HowAppDownloads"
                val image = File(fileNameDir, fileName)
                // The path is recorded before any bytes are written, so a download that fails
                // later still leaves its path in the list.
                mediaPathList.add(image.toString())

                output = FileOutputStream(image)

                val data = ByteArray(4096)
                var total: Long = 0
                var count: Int
                var flag = false

                // Progress is computed in Long, so total * 100 cannot overflow Int on large files;
                // for example, 2048 of 4096 bytes gives 50. Bytes are written and completion is
                // flagged only when the server sent a positive Content-Length.
                while (input.read(data).also { count = it } != -1) {
                    total += count.toLong()
                    // publishing the progress....
                    if (fileLength > 0) {
                        val progress = (total * 100 / fileLength).toInt()
                        Log.i("weiouwoewewew", "$fileLength $progress")
                        output.write(data, 0, count)
                        if (progress == 100) {
                            flag = true
                        }
                    }
                }
                if (flag) {
                    Log.i("sdkljsldsds", "$count $mediaPathList")
                    // A path is added for every file that got a 200 response, so the sizes match
                    // only on the last URL, and only if no response was skipped. Completion is
                    // then reported once for the whole post.
                    if(mediaPathList.size==multipleUrlList.size){
                        setDownloadedContentData(fileName, null, mediaPathList, true)
                        requireActivity().runOnUiThread {
                            val mProgressContainer =
                                view!!.findViewById<View>(R.id.fragment_content_details_progress_bar_container)
                            mProgressContainer.visibility = View.GONE
                            Toast.makeText(
                                requireActivity(),
                                resources.getString(R.string.downloadCompleted),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            } catch (e: Exception) {
                // A failure hides the progress bar but does not stop the loop, so later URLs are
                // still tried.
                Log.i("errorWhileDownloading", "$e")
                requireActivity().runOnUiThread {
                    val mProgressContainer =
                        view!!.findViewById<View>(R.id.fragment_content_details_progress_bar_container)
                    mProgressContainer.visibility = View.GONE
                    Toast.makeText(
                        requireActivity(),
                        resources.getString(R.string.errorWhileDownloading),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } finally {
                // Close errors are swallowed so that disconnect always runs.
                try {
                    output?.close()
                    input?.close()
                } catch (ignored: IOException) {
                }
                connection?.disconnect()
            }
        }
    }
}
