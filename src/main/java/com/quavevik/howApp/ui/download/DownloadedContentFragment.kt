/*
 * Shows downloaded content as a two-column grid, or an empty layout when there is none, and lets
 * the user open or delete an item. The host activity is cast to NavigationInterface in onAttach
 * and receives resume and item-click events. Items come from DownloadContentViewModel's LiveData
 * and are copied into listOfVideos, the same list instance the ItemDownloadedContent adapter
 * reads, so each change needs only notifyDataSetChanged. Deleting an item removes its file, its
 * stored record and its row.
 */
package com.quavevik.howApp.ui.download

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.DownloadContentModel
import com.quavevik.howApp.extensions.checkOfflineFolder
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.utils.Constants
import dagger.android.support.DaggerFragment
import kotlinx.android.synthetic.main.fragment_downloaded_content.*
import java.io.File
import javax.inject.Inject
import com.quavevik.howApp.extensions.lifecycleActivity

class DownloadedContentFragment : DaggerFragment(), ItemDownloadedContent.ItemCallbacks {

    @Inject
    lateinit var downloadContentViewModel: DownloadContentViewModel
    /**
     * Set in onAttach from the host context and used in onResume and both item callbacks, so any
     * of those calls before attach would throw.
     */
    lateinit var listener: NavigationInterface
    lateinit var userActionViewModel: UserActionViewModel

    companion object {
        fun newInstance(): DownloadedContentFragment {
            return DownloadedContentFragment()
        }
    }

    lateinit var adapter: ItemDownloadedContent
    /**
     * Shared with the adapter by reference; it is cleared and refilled in place rather than
     * reassigned, or the adapter would keep showing the old list.
     */
    val listOfVideos = mutableListOf<DownloadContentModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Fails fast when there is no activity, because UserActionViewModel is scoped to the
        // activity and shared with it.
        return if (lifecycleActivity != null) {
            userActionViewModel =
                ViewModelProviders.of(lifecycleActivity!!).get(UserActionViewModel::class.java)
            return inflater.inflate(R.layout.fragment_downloaded_content, container, false)
        } else {
            throw Exception("Invalid Activity")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    private fun initialize() {

        // back
        fragment_downloaded_content_back_image_view.setOnClickListener {
            lifecycleActivity?.onBackPressed()
        }

        // get videos
        downloadContentViewModel.getAllDownloadedVideos().observe(this, Observer {
            // A null result leaves the current list and the view visibility as they are.
            if (it != null) {
                // Each non-null emission replaces the whole contents; for example, an emission of
                // three items after five were shown leaves exactly three.
                listOfVideos.clear()
                listOfVideos.addAll(it)

                // Setting both views on every emission keeps exactly one of the grid and the empty
                // layout visible.
                when {
                    listOfVideos.isNotEmpty() -> {
                        fragment_downloaded_content_recycler_view.visibility = View.VISIBLE
                        fragment_downloaded_content_empty_layout.visibility = View.GONE
                    }
                    else -> {
                        fragment_downloaded_content_recycler_view.visibility = View.GONE
                        fragment_downloaded_content_empty_layout.visibility = View.VISIBLE
                    }
                }

                adapter.notifyDataSetChanged()

                Log.i("wioewoewew", it.toString() + " " + listOfVideos.size)
            }
        })

        // Created after the observer is registered; LiveData delivers only once this fragment is
        // started, so adapter is assigned before the first callback uses it.
        adapter = ItemDownloadedContent(
            context!!,
            listOfVideos,
            listener = this
        )
        // Two items per row.
        fragment_downloaded_content_recycler_view.layoutManager =
            GridLayoutManager(context, 2)
        fragment_downloaded_content_recycler_view.adapter = adapter


    }


    private fun requestReadStoragePermission() {
        requestPermissions(
            arrayOf(WRITE_EXTERNAL_STORAGE),
            Constants.WRITE_EXTERNAL_STORAGE
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Acts only on a READ_STORAGE result whose first entry was granted; an empty grantResults,
        // as from a cancelled request, is ignored.
        if (requestCode == Constants.READ_STORAGE && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            context!!.checkOfflineFolder()
        }
    }

    override fun onResume() {
        super.onResume()
        // Lets the host react each time this screen returns to the foreground.
        listener.fragmentOnResume()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement NavigationInterface, otherwise this cast throws
        // ClassCastException.
        listener = context as NavigationInterface
    }

    interface NavigationInterface {
        fun fragmentOnResume()
        fun onPostClicked(postId: String, source: String)
    }

    override fun onItemClicked(model: DownloadContentModel) {
        // The second argument names this screen as the source of the navigation.
        listener.onPostClicked(model.post_id, "DownloadedContentFragment")

    }

    override fun onItemDeleted(model: DownloadContentModel) {
        try {
            val file = File(model.filePath)
            Log.i("wioewoewew", "this is called ${model.filePath} ${file.isFile}")
            // When the file is already missing, nothing changes: the stored record and the row
            // both stay.
            if (file.exists()) {
                file.delete()
                downloadContentViewModel.deleteDownloadedContent(model.post_id)
                Log.i("skldjwoewe", "deleted")

                // Removes the first element equal to model.
                listOfVideos.remove(model)
                adapter.notifyDataSetChanged()
                Log.i("wioewoewew", " ${listOfVideos.size}")

            }
        } catch (e: Exception) {
            // Failures are logged and not rethrown.
            Log.i("skldjwoewe", e.message.toString())
        }
    }

}
