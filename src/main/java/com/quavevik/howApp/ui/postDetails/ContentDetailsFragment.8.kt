package com.quavevik.howApp.ui.postDetails

import android.app.AlertDialog
import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Environment
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.PostModel
import com.quavevik.howApp.ui.coin.PurchaseContentViewModel
import com.quavevik.howApp.utils.Constants
import com.google.android.material.snackbar.Snackbar
import dagger.android.support.DaggerFragment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject

class ContentDetailsFragment :
    DaggerFragment(),
    SeekBar.OnSeekBarChangeListener,
    MediaPlayer.OnCompletionListener {

    var postModel: PostModel? = null

    @Inject
    lateinit var postDetailsViewModel: PostDetailsViewModel

    @Inject
    lateinit var purchaseContentViewModel: PurchaseContentViewModel

    private fun showContentUnlockDialog() {
        val layoutInflater = layoutInflater
        val view = layoutInflater.inflate(R.layout.view_unlock_content_dialog, null)
        val dialogBuilder = AlertDialog.Builder(context!!, R.style.alertDialog)
        dialogBuilder.setView(view)
        val dialog = dialogBuilder.create()
        dialog.setCanceledOnTouchOutside(true)
        val unlockPaidStoriesView = view
            .findViewById<RelativeLayout>(R.id.view_unlock_paid_stories_view)
        val unLockButtonTextView = view
            .findViewById<TextView>(R.id.view_unlock_content_cancel_text_view)
        val coinNeededTextView = view
            .findViewById<RelativeLayout>(R.id.view_coin_needed_root_view)
        // Prepare data for populating to dialog fields
        val totCoin = view.findViewById<TextView>(R.id.view_unlock_tot_coin_text_view)
        val neededCoinTextView = view
            .findViewById<TextView>(R.id.view_unlock_coin_need_text_view)

        unlockPaidStoriesView.viewTreeObserver.addOnGlobalLayoutListener(
            object :ViewTreeObserver.OnGlobalLayoutListener{
                override fun onGlobalLayout() {
                    // The listener removes itself on the first layout pass, so the label is
                    // decided only once.
                    unlockPaidStoriesView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val density = unlockPaidStoriesView.context.resources.displayMetrics.density
                    val width = unlockPaidStoriesView.width / density
                    // Width is converted from pixels to dp. Below 320dp the cancel text view is
                    // blanked, and at 320dp or more it shows the cancel label.
                    if(width < 320) {
                        unLockButtonTextView.text = ""
                    }else {
                        unLockButtonTextView.text =
                            resources.getString(R.string.cancel)
                    }
                }
            }
        )

        neededCoinTextView.text = "${postModel?.extras?.coins}"
        val sharedPreferences = PreferenceManager
            .getDefaultSharedPreferences(lifecycleActivity)
        // The coin balance is read once here. The unlock click later compares against this
        // snapshot, not a fresh value.
        val totalCoins = sharedPreferences.getLong(Constants.TOTAL_COINS, 0L)
        totCoin.text = "$totalCoins"
        dialog.show()

        unlockPaidStoriesView.setOnClickListener {
            val postId = postModel?.extras?.get_id()
            val coinsRequired = postModel?.extras?.coins
            if (postId != null) {
                // A purchase is started only with a positive balance that covers the required
                // coins. In every other case the buy-coins flow opens instead. When there is no
                // post id, the dialog just closes.
                if (totalCoins > 0 &&
                    coinsRequired != null &&
                    totalCoins >= coinsRequired
                ) {
                    purchaseContentViewModel
                        .purchaseContentWithCoins(postId)
                    requireView().findViewById<View>(R.id.fragment_content_details_progress_bar_container)
                        .visibility = View.VISIBLE
                } else {
                    listener.buyCoinsClicked()
                }
            }
            dialog.dismiss()
        }

        val cancelTextView = view.findViewById<TextView>(R.id.view_unlock_content_cancel_text_view)
        cancelTextView
            .setOnClickListener {
                dialog.dismiss()
            }

        coinNeededTextView.setOnClickListener {
            dialog.dismiss()
            listener.buyCoinsClicked()
        }
    }

    internal fun startDownloadingForOffline(context: Context){
        var urlConnection: HttpURLConnection? = null
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null

        fun setPercentValue(tempValue :Int, contentLength: Int) {
            Log.i("weiouwoewewew", "$contentLength $tempValue")
        }

        fun closeStreams(){
            try {
                outputStream?.close()
                inputStream?.close()
            } catch (ioException: IOException) {
                // failures while closing are ignored
            }
        }

        val listStrings = ArrayList<String>()
        // A null or empty multiple_media list takes the single-download path.
        if(postModel?.extras?.multiple_media.isNullOrEmpty()) {
            Log.i("woeiuwewewe", "single media")
            val urlBuilder = Uri.Builder()
            urlBuilder.scheme("https")
                .authority("content-server.example")
                .appendPath("media")
                .appendPath(postModel?.extras?.media)
                .appendPath(postModel?.extras?.get_id())
                .appendQueryParameter(
                    "access_token", postDetailsViewModel.getAccessToken()
                )
            // the access token is left out of the logged address
            Log.i("errorWhileDownloading", urlBuilder.build().buildUpon().clearQuery().build().toString())
            // All view changes below go through runOnUiThread, so this block can run on a
            // background thread, as the blocking network reads here need.
            try {
                val url = URL(urlBuilder.build().toString())
                urlConnection = url.openConnection() as HttpURLConnection
                urlConnection.connect()
                // Any status other than 200 hides the progress bar, shows a toast and returns. The
                // finally block still closes the streams and disconnects.
                if (urlConnection.responseCode != HttpURLConnection.HTTP_OK) {
                    Log.i(
                        "errorWhileDownloading",
                        "Server returned HTTP  ${urlConnection.responseCode} ${urlConnection.responseMessage}"
                    )
                    requireActivity().runOnUiThread {
                        requireView()
                            .findViewById<View>(R.id.fragment_content_details_progress_bar_container)
                            .visibility = View.GONE
                        Toast.makeText(
                            requireActivity(),
                            resources.getString(R.string.errorWhileDownloading),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    return
                }

                val fileLength: Int = urlConnection.contentLength
                // download the file
                inputStream = urlConnection.inputStream
                // A type of "VIDEO" is saved as .mp4 and everything else as .jpeg. A null title
                // yields the file name "null.mp4" or "null.jpeg".
                val fileName =
                    if (postModel?.extras?.type == "VIDEO") {
                        "${postModel?.extras?.title}.mp4"
                    }else {
                        "${postModel?.extras?.title}.jpeg"
                    }
                val downloadFolder =
                    File("${context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)}/HowAppDownloads")
                val hidePhoto = File(downloadFolder, fileName)
                // The title comes from post data and may contain path segments, so the resolved
                // path must lie inside the download folder. Appending the separator also rejects a
                // sibling such as "HowAppDownloadsX" that shares the folder's prefix.
                if (!hidePhoto.canonicalPath.startsWith(downloadFolder.canonicalPath + File.separator)) {
                    throw IOException("File name points outside the download folder")
                }
                outputStream = FileOutputStream(hidePhoto)

                val data = ByteArray(4096)
                var total: Long = 0
                var count: Int
                var downloadCompleted = false
                while (inputStream.read(data).also { count = it } != -1) {
                    total += count.toLong()
                    // publishing the progress....
                    if (fileLength > 0) {
                        // Percent is computed in Long because total is Long. With a
                        // 30,000,000-byte file, total * 100 reaches 3,000,000,000, which is beyond
                        // Int range. For 2048 of 4096 bytes it gives 50.
                        setPercentValue((total * 100 / fileLength).toInt(), fileLength)
                        outputStream.write(data, 0, count)
                        // Completion is recognised only when the running percent reaches exactly
                        // 100, which means total bytes must reach the reported content length.
                        if ((total * 100 / fileLength).toInt() == 100) {
                            downloadCompleted = true
                        }
                    }
                }
                if(downloadCompleted){
                    setDownloadedContentData(fileName, hidePhoto.toString(), emptyList(), true)
                  requireActivity().runOnUiThread {
                      requireView()
                          .findViewById<View>(R.id.fragment_content_details_progress_bar_container)
                          .visibility = View.GONE
                      Snackbar.make(view!!, resources.getString(R.string.downloadCompleted), Snackbar.LENGTH_LONG)
                          .show()
                  }
                }
            } catch (e: Exception) {
                Log.i("errorWhileDownloading", e.toString())
                requireActivity().runOnUiThread{
                    requireView().findViewById<View>(R.id.fragment_content_details_progress_bar_container).visibility = View.GONE
                    Toast.makeText(requireActivity(), resources.getString(R.string.errorWhileDownloading), Toast.LENGTH_SHORT).show()
                }
            } finally {
                // The output stream is closed before the input stream. If closing the output
                // throws, the input close is skipped because both share one try block.
                closeStreams()
                urlConnection?.disconnect()
            }
        }else{
            // The media value of each entry is collected in list order and handed to the
            // multi-download routine.
            postModel?.extras?.multiple_media?.forEach {
                listStrings.add(it.media)
            }
            startDownloadingMultipleMedia(listStrings)
            Log.i("woeiuwewewe", "has multiple media$listStrings");
        }
    }
}
