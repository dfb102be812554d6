/*
 * Binds the media grid: each cell shows a Glide thumbnail, a duration label for videos and, in
 * multi-select mode, a numbered checkmark. A tap either goes straight to the listener as a single
 * pick or toggles a checkmark. count tracks how many cells are checked, up to 10, and
 * listOfCountTextView holds the counter views in pick order so that resortTotalImageCount can
 * number them. previouslySelectedMedia is the host's own batch list; it is used both to mark cells
 * and to report earlier picks once.
 */
package com.quavevik.howApp.ui.addMedia

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.ImageModel

import java.io.File
import java.util.Locale

class AllGalleryImageAdapter(
    private val multipleSelect: Boolean,
    val context: Context, private val allMedia: ArrayList<ImageModel>,
    private val previouslySelectedMedia: ArrayList<ImageModel>,
    private val listener: OnItemClickCallbacks
) :
    RecyclerView.Adapter<AllGalleryImageAdapter.AllGalleryImageViewHolder>() {
    /**
     * Number of checked items. It is set to 0 on the first view creation, and itemClicked refuses
     * new picks once it reaches 10.
     */
    public var count: MutableLiveData<Int> = MutableLiveData<Int>()
    /**
     * Counter views of the checked cells in pick order; they are renumbered 1, 2, 3 and so on
     * after each change.
     */
    var listOfCountTextView = ArrayList<TextView>()
    // Names of earlier picks that have already been applied to their items.
    private val restoredNames = HashSet<Any?>()

    interface OnItemClickCallbacks {
        fun onItemClickedListener(item: ImageModel, fileType: String)
        fun onItemSelected(item: ImageModel)
        fun onItemUnselected(item: ImageModel)
    }

    class AllGalleryImageViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.item_gallery_image_view)
        val selectImageView = view.findViewById<View>(R.id.item_gallery_image_select_card_view) as CardView
        val selectedImageCount: TextView =
            view.findViewById(R.id.item_gallery_image_select_count_text_view)
        val gallery_image_container_relativeLayout: ConstraintLayout =
            view.findViewById(R.id.constrainLayout_image_thumb_gallery)
        val videoLengthTextView: TextView =
            view.findViewById(R.id.item_gallery_video_length_text_view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllGalleryImageViewHolder {
        // Gives count a value before any bind dereferences it, leaving an existing value alone.
        if (count.value == null) count.value = 0
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_gallery_image, parent, false)
        return AllGalleryImageViewHolder(view)
    }

    override fun onBindViewHolder(holder: AllGalleryImageViewHolder, position: Int) {
        if (allMedia.size > 0) {

            // If binding one cell fails, the error is printed and the cell is left as it is.
            try {
                val item = allMedia[position]
                Log.i("sdjfhskj", "${item.fileType} ${allMedia.size}")
                when (item.fileType) {
                    "IMAGE" -> {
                        Glide.with(context).load(item.name).into(holder.imageView)
                        holder.videoLengthTextView.visibility = View.GONE
                    }
                    "VIDEO" -> {
                        Glide.with(context).load(item.name).into(holder.imageView)
                        holder.videoLengthTextView.visibility = View.VISIBLE
                        try {
                            val mmr = MediaMetadataRetriever()
                            try {
                                // The duration comes from the file's metadata in milliseconds. A
                                // missing value leaves the label null, and the retriever is
                                // released even when reading throws.
                                mmr.setDataSource(context, Uri.fromFile(File(item.name)))
                                val durationStr =
                                    mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                                val millSecond = durationStr?.toLong()
                                holder.videoLengthTextView.text = millSecond?.let {
                                    convertMillSecToHMS(
                                        it
                                    )
                                }
                            } finally {
                                mmr.release()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                    "other" -> {
                        holder.videoLengthTextView.visibility = View.GONE
                    }
                }

                if (multipleSelect) {
                    Log.i(
                        "MiultpleSelect",
                        "${previouslySelectedMedia.isEmpty()} ${previouslySelectedMedia.size}"
                    )
                    // Holders are reused, so the old counter text and colour are cleared and this
                    // holder's counter view is taken out of the numbering before the item's own
                    // state is applied.
                    holder.selectImageView.visibility = View.VISIBLE
                    listOfCountTextView.remove(holder.selectedImageCount)
                    holder.selectedImageCount.text = null
                    holder.selectImageView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
                    // Items picked earlier are marked, counted and reported to the listener the
                    // first time they are bound.
                    if (!previouslySelectedMedia.isEmpty()) {
                        for (model in previouslySelectedMedia) {
                            if (item.name == model.name && restoredNames.add(item.name)) {
                                count.value = count.value!! + 1
                                listener.onItemSelected(model)
                            }
                        }
                    }
                    // The checked state is read from the host's batch on every bind, so it
                    // reflects the picks made through the listener.
                    item.isChecked = previouslySelectedMedia.any { it.name == item.name }
                    if (item.isChecked) {
                        holder.selectImageView.setCardBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.tms_dark_blue
                            )
                        )
                        listOfCountTextView.add(holder.selectedImageCount)
                    }
                    resortTotalImageCount(listOfCountTextView)
                    holder.selectImageView.setOnClickListener {
                        itemClicked(item, holder.selectImageView, holder.selectedImageCount)
                    }
                    holder.imageView.setOnClickListener {
                        itemClicked(item, holder.selectImageView, holder.selectedImageCount)
                    }
                } else {
                    holder.selectImageView.visibility = View.GONE
                    holder.imageView.setOnClickListener {
                        listener.onItemClickedListener(item, item.fileType)
                    }

                }
            }catch (e:Exception)
            {
                e.printStackTrace()
            }
        }
    }

    /**
     * Toggles one cell. Once count is 10, a new pick is refused with a toast, but unchecking is
     * always allowed. A pick adds its counter view at the end of the order and marks the name as
     * applied, so a later bind does not count it again. An unpick lowers count without going below
     * 0 and renumbers the rest.
     */
    private fun itemClicked(
        item: ImageModel,
        selectImageView: CardView,
        selectedImageCount: TextView
    ) {
        if (count.value != 10 || item.isChecked) {
            item.isChecked = !item.isChecked
            if (item.isChecked) {
                selectImageView.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.tms_dark_blue
                    )
                )
                count.value = count.value!! + 1
                restoredNames.add(item.name)
                listOfCountTextView.add(selectedImageCount)
                resortTotalImageCount(listOfCountTextView)
                listener.onItemSelected(item)
            } else {
                selectImageView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
                if (count.value != 0)
                    count.value = count.value!! - 1
                listOfCountTextView.remove(selectedImageCount)
                resortTotalImageCount(listOfCountTextView)
                selectedImageCount.text = null
                listener.onItemUnselected(item)
            }
        } else {
            Toast.makeText(
                context,
                "This has limit of 10 photos or videos",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun getItemCount(): Int {
        return allMedia.size
    }

    /**
     * Returns the MIME type for the file name's extension, or null when none is known.
     */
    private fun getFileType(fileName: String): String? {
        val extension = MimeTypeMap.getFileExtensionFromUrl(Uri.encode(fileName))
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.getDefault()))
    }
    //Renumber the selected images in the order they were selected
    private fun resortTotalImageCount(listOfCountTextView: ArrayList<TextView>) {
        // Example: the counters for picks A, B and C read 1, 2 and 3; unchecking B removes its
        // view, and A and C become 1 and 2.
        var i = 1
        for (textView in listOfCountTextView) {
            textView.text = (i++).toString()
        }
    }
    //to convert milli second to hour format
    private fun convertMillSecToHMS(milliSeconds: Long): String {
        // Example: 3,725,000 ms is 3725 s, which gives 01:02:05, and 65,000 ms gives 01:05. Hours
        // wrap at 24, and a time under one hour drops the hour field.
        val totalSeconds = milliSeconds / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600 % 24

        return if (hours > 0) {
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%02d:%02d", minutes, seconds)
        }
    }
}
