package com.quavevik.howApp.ui.postDetails

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.MediaPlayer
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.PostModel
import com.quavevik.howApp.extensions.checkOfflineFolder
import com.quavevik.howApp.extensions.checkPrintableFolder
import com.quavevik.howApp.extensions.checkReadStoragePermission
import com.quavevik.howApp.utils.Constants
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import dagger.android.support.DaggerFragment
import org.jetbrains.anko.doAsync
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject

/**
 * Shows a post and downloads its printable PDF into app-specific external storage. Results are
 * reported through a snackbar that opens the reader.
 */
class ContentDetailsFragment : DaggerFragment(), MediaPlayer.OnCompletionListener,
    SeekBar.OnSeekBarChangeListener {

    /**
     * Callbacks the hosting screen handles for navigation and actions started from post details.
     */
    interface NavigationInterface {

        fun buyCoinsClicked()

        fun clickedOnProfile(userId: String)

        fun openPdfReader(filePath: String, fileName: String)

        fun playInWebView(url: String)
        fun onPostCommentsClicked(postId: String, postAuthor: String)
        fun onPostEditClicked(isQuickPost: Boolean)
        fun onAddToRoutineClicked(postId: String)

        fun onMessageSentToHost(hostId: String)
        fun cancelledUser()
        fun playOnFullScreenModeClicked(mediaUri: String, currentPosition: Long, mutePlayer: Boolean)
        fun onUploadPhotoClicked(calledFrom: String)
        fun onSavePostClicked(postId: String, postTitle: String, from: String)
        fun onClapDetailsClicked(postId: String)
        fun subscribe()
        fun unPaidUser()
    }


    /**
     * Must be assigned before any callback fires. Reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: NavigationInterface


    @Inject
    lateinit var postDetailsViewModel: PostDetailsViewModel
    private var postModel: PostModel? = null



    private var downloadingForOffline = false

    var postId: String? = null
    var listOfDownloadedPrintableId = mutableListOf<String>()
    var printableFilePath: String? = null
    var printableFileName: String? = null




    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            Constants.WRITE_EXTERNAL_STORAGE -> {

                // An empty result array means the request was interrupted, so neither download nor
                // reader starts.
                if (grantResults.isNotEmpty()) {
                    val permissionGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED

                    if (permissionGranted) {
                        val progressBarContainer = requireView().findViewById<View>(R.id.fragment_content_details_progress_bar_container)
                        progressBarContainer.visibility = View.VISIBLE

                        // The flag picks both the target folder and the download routine. The work
                        // runs off the main thread through doAsync.
                        if (downloadingForOffline) {
                            checkOfflineFolder(requireContext())
                            doAsync {
                                startDownloadingForOffline(requireContext())
                            }
                        } else {
                            checkPrintableFolder(requireContext())
                            doAsync {
                                startDownloadingTheVideo(requireContext())
                            }
                        }
                    }
                }

            }

            Constants.READ_STORAGE -> {
                if (grantResults.isNotEmpty()) {
                    val permissionGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED
                    // The path and name are set only after a finished download, so the reader
                    // opens only if a file was saved earlier.
                    if (permissionGranted && printableFilePath != null && printableFileName != null) {
                        listener.openPdfReader(printableFilePath!!, printableFileName!!)
                    }
                }
            }
        }
    }


    private fun showSnackbar(printableFilePath: String, printableFileName: String) {
        val snackBar = Snackbar.make(requireView(), "", Snackbar.LENGTH_LONG)
        val snackbarLayout = snackBar.view as Snackbar.SnackbarLayout
        val snackBarText = snackbarLayout.findViewById<TextView>(R.id.snackbar_text)
        snackBarText.visibility = View.INVISIBLE

        val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val snackBarView = inflater.inflate(R.layout.view_custom_sanck_bar, null)
        val textTextView = snackBarView.findViewById<TextView>(R.id.view_custom_snack_bar_text_view)
        val openButton = snackBarView.findViewById<TextView>(R.id.view_custom_snack_bar_button)


        textTextView.setTextColor(Color.WHITE)
        snackbarLayout.setPadding(0, 0, 0, 0)
        // Index 0 places the custom view first in the layout. The default text was hidden and
        // padding removed so only this view shows.
        snackbarLayout.addView(snackBarView, 0)
        // Permission is read once, when the snackbar is built, not when the button is tapped.
        val hasStoragePermission = checkReadStoragePermission(requireContext())

        openButton.setOnClickListener {
            if (hasStoragePermission) {
                listener.openPdfReader(printableFilePath, printableFileName)
            } else {
                requestReadStoragePermission()
            }
        }

        snackBar.show()
    }


    internal fun startDownloadingTheVideo(context: Context) {

        val uri = Uri.Builder()
                .scheme("https")
                .authority("downloads.example")
                .appendPath("getFile")
                .appendPath(postModel?.extras?._id)
                .appendPath(postModel?.extras?.printables)
                .appendQueryParameter("access_token", postDetailsViewModel.getAccessToken())
                .build()
        // the access token stays out of the log
        Log.i("errorWhileDownloading", uri.buildUpon().clearQuery().build().toString())

        var count: Int
        var input: InputStream? = null
        var output: OutputStream? = null
        var connection: HttpURLConnection? = null
        try {
            val urlTest = URL(uri.toString())
            connection = urlTest.openConnection() as HttpURLConnection
            connection!!.connect()
            // expect HTTP 200 OK, so we don't mistakenly save error report
            // instead of the file
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                Log.i("errorWhileDownloading", "Server returned HTTP  " + connection.getResponseCode()
                        + " " + connection.getResponseMessage())
                // This method runs on a background thread, so views and toasts must be touched
                // through the UI thread.
                requireActivity().runOnUiThread {
                    val progressBarContainer = requireView().findViewById<View>(R.id.fragment_content_details_progress_bar_container)
                    progressBarContainer.visibility = View.GONE
                    Toast.makeText(requireActivity(), resources.getString(R.string.errorWhileDownloading), Toast.LENGTH_SHORT).show()
                }
                // Returning here still runs the finally block, so the connection is disconnected.
                return
            }

            // this will be useful to display download percentage
            // might be -1: server did not report the length
            val fileLength = connection.contentLength

            // download the file
            input = connection.getInputStream()
            // Kotlin string concatenation turns a null title into "null.pdf".
            val name = postModel?.extras?.title + ".pdf"

            val printablesDir = File("${context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)}/HowAppPrintables")
            val file = File(printablesDir, name)
            // The canonical form resolves any "../" in the title. The trailing separator stops a
            // sibling folder such as "HowAppPrintablesX" from passing the prefix test.
            if (!file.canonicalPath.startsWith(printablesDir.canonicalPath + File.separator)) {
                throw IOException("File name resolves outside the printables folder")
            }
            output = FileOutputStream(file)

            // The stream is copied in 4096-byte chunks. The total counts every byte read.
            val data = ByteArray(4096)
            var total: Long = 0
            var shouldScan = false
            count = input.read(data)
            while (count != -1) {
                total += count.toLong()

                // publishing the progress....
                if (fileLength > 0) {
                    // Bytes are written, and progress is tracked, only when the server sent a
                    // length. With fileLength 10000, a total of 9999 gives 99 and 10000 gives 100,
                    // so shouldScan is set only once the whole reported length has arrived.
                    val percentage = (total * 100 / fileLength).toInt()
                    Log.i("weiouwoewewew", "$fileLength $percentage")
                    output.write(data, 0, count)

                    if (percentage == 100) {
                        shouldScan = true
                    }
                }
                count = input.read(data)
            }


            if (shouldScan) {
                // The file path, the saved id list and the snackbar are updated only after a
                // complete download.
                requireActivity().runOnUiThread {

                    Log.i("wopeiwpewpeowew", "${file.exists()}, $file")
                    val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity!!)
                    val editor = sharedPrefs.edit()
                    MediaScannerConnection.scanFile(lifecycleActivity!!, arrayOf("${context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)}/HowAppPrintables", name), null) { path, uri ->  }

                    val progressBarContainer = requireView().findViewById<View>(R.id.fragment_content_details_progress_bar_container)
                    progressBarContainer.visibility = View.GONE

                    printableFilePath = file.toString()
                    printableFileName = name

                    // The list is saved as a JSON array under DOWNLOADED_PRINTABLE_IDS.
                    // Downloading the same post again appends its id a second time.
                    listOfDownloadedPrintableId.add(postId!!)
                    val withType = Gson().toJson(listOfDownloadedPrintableId)
                    editor.putString(Constants.DOWNLOADED_PRINTABLE_IDS, withType)
                    editor.apply()
                    showSnackbar(file.toString(), name)
                }
            }

        } catch (e: Exception) {
            Log.i("errorWhileDownloading", e.toString())
            requireActivity().runOnUiThread {
                val progressBarContainer = requireView().findViewById<View>(R.id.fragment_content_details_progress_bar_container)
                progressBarContainer.visibility = View.GONE
                Toast.makeText(requireActivity(), resources.getString(R.string.errorWhileDownloading), Toast.LENGTH_SHORT).show()
            }
        } finally {
            // Close failures are swallowed so that disconnect below still runs. Output is closed
            // before input.
            try {
                if (output != null)
                    output!!.close()
                if (input != null)
                    input!!.close()
            } catch (ignored: IOException) {
            }

            if (connection != null)
                connection!!.disconnect()
        }

    }

}
