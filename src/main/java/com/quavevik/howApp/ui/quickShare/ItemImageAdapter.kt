/*
 * Shows gallery thumbnails from allMedia and, when multipleSelect is set, lets the user pick up to
 * 10 of them. count holds the number of checked items. listOfCountTextView keeps each checked
 * row's number label in the order it was picked, and resortTotalImageCount relabels that list 1..n
 * after each change. While a row is bound, entries in previouslySelectedMedia are matched by name
 * and re-marked as selected, and listener callbacks report every check and uncheck. Without
 * multiple selection, a tap on a thumbnail only forwards the item and its fileType.
 */
package com.quavevik.howApp.ui.quickShare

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

class ItemImageAdapter(private val multipleSelect:Boolean, val context: Context, private val allMedia: ArrayList<ImageModel>,private val previouslySelectedMedia: ArrayList<ImageModel>, private val listener: OnItemClickCallbacks) :
    RecyclerView.Adapter<ItemImageAdapter.AllGalleryImageViewHolder>() {

    /**
     * Set to 0 in onCreateViewHolder, so it is non-null by the time any bind or click dereferences
     * it with !!.
     */
    var count = MutableLiveData<Int>()
    /**
     * Order matters: a label's index plus one is the number shown on that item.
     */
    var listOfCountTextView: ArrayList<TextView> = ArrayList()

    interface OnItemClickCallbacks {
        fun onItemSelected(item: ImageModel)
        fun onItemUnselected(item: ImageModel)
        fun onItemClickedListener(item: ImageModel, fileType: String)
    }


    class AllGalleryImageViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        val imageView: ImageView = view.findViewById(R.id.item_gallery_image_view)
        val selectImageView = view.findViewById<View>(R.id.item_gallery_image_select_card_view) as CardView
        val selectedImageCount: TextView = view.findViewById(R.id.item_gallery_image_select_count_text_view)
        val gallery_image_container_relativeLayout: ConstraintLayout = view.findViewById(R.id.constrainLayout_image_thumb_gallery)
        val videoLengthTextView: TextView = view.findViewById(R.id.item_gallery_video_length_text_view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllGalleryImageViewHolder {
        if (count.value == null) count.value = 0
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_image, parent, false)
        return AllGalleryImageViewHolder(view)
    }


    override fun onBindViewHolder(holder: AllGalleryImageViewHolder, position: Int) {
        // The whole bind is wrapped in a catch-all, so a failure on one row logs a stack trace and
        // leaves that holder partly bound.
        if (allMedia.size > 0) {
            try {
                val model = allMedia[position]

                // Only the exact strings "IMAGE", "VIDEO" and "other" are handled; any other
                // fileType leaves the thumbnail and the video-length label as the recycled holder
                // had them.
                when(model.fileType)
                {
                    "IMAGE" -> {
                        Glide.with(context).load(model.name).into(holder.imageView)
                        holder.videoLengthTextView.visibility=View.GONE
                    }
                    "VIDEO" -> {
                        Glide.with(context).load(model.name).into(holder.imageView)
                        holder.videoLengthTextView.visibility=View.VISIBLE
                        try{
                            val retriever= MediaMetadataRetriever()
                            try {
                                // model.name is treated as a local file path here and as a Glide
                                // load source above.
                                retriever.setDataSource(context,Uri.fromFile(File(model.name)))
                                // The duration metadata is milliseconds as text; if it is absent,
                                // the label is set to null, and a non-numeric value throws into
                                // the outer catch.
                                val duration:Long?=retriever?.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()
                                holder.videoLengthTextView.text= duration?.let { convertMillSecToHMS(it) }
                            } finally {
                                // Released in finally so the retriever is freed even when reading
                                // metadata throws.
                                retriever.release()
                            }

                        }catch (exception:Exception){
                            exception.printStackTrace()
                        }
                    }
                    "other" -> {
                        holder.videoLengthTextView.visibility=View.GONE
                    }
                }

                if (multipleSelect) {
                    Log.i("MiultpleSelect",previouslySelectedMedia.isEmpty().toString()+" "+previouslySelectedMedia.size)

                    holder.selectImageView.visibility = View.VISIBLE

                    // The card and number follow the model, since a recycled holder keeps the last item's.
                    holder.selectImageView.setCardBackgroundColor(ContextCompat.getColor(context,if (model.isChecked) R.color.tms_dark_blue else R.color.white))
                    // A recycled holder may still have its label in the ordered list from an
                    // earlier checked item; removing it and renumbering keeps the numbers of the
                    // remaining picks consecutive.
                    if (!model.isChecked) {
                        if (listOfCountTextView.remove(holder.selectedImageCount))
                            resortTotalImageCount(listOfCountTextView)
                        holder.selectedImageCount.text = null
                    }

                    // Bound rows not yet checked whose name matches a stored item are marked, counted and
                    // numbered, and the stored item is passed to onItemSelected.
                    if(previouslySelectedMedia.isNotEmpty()){
                        for (m in previouslySelectedMedia){
                                if (model.name==m.name && !model.isChecked){
                                    holder.selectImageView.setCardBackgroundColor(ContextCompat.getColor(context,R.color.tms_dark_blue))
                                    count.value=(count.value!!)+1
                                    listOfCountTextView.add(holder.selectedImageCount)
                                    resortTotalImageCount(listOfCountTextView)

                                    listener.onItemSelected(m)
                                    model.isChecked=true
                                }
                        }

                    }
                    // Both the select card and the thumbnail toggle the same item, using this
                    // holder's card and label.
                    holder.selectImageView.setOnClickListener {
                        itemClicked(model, holder.selectImageView,holder.selectedImageCount)
                    }

                    holder.imageView.setOnClickListener {
                        itemClicked(model, holder.selectImageView,holder.selectedImageCount)
                    }

                }
                else {
                    // Single-select mode hides the selection card, and a tap hands the item
                    // straight to the listener.
                    holder.selectImageView.visibility = View.GONE
                    holder.imageView.setOnClickListener {
                        listener.onItemClickedListener(model, model.fileType)
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Toggles the item's checked state and keeps count, the ordered labels and the listener in
     * step. The guard lets a tap through while count is not 10, or when the item is already
     * checked. With count at 10, tapping an unchecked item only shows the toast, while tapping a
     * checked one unchecks it and brings count down to 9.
     */
    private fun itemClicked(
        model: ImageModel,
        selectImageView: CardView,
        selectedImageCount: TextView
    ) {
        if (count.value == null || count.value != 10||model.isChecked){
            model.isChecked = !model.isChecked
            if (model.isChecked) {
                selectImageView.setCardBackgroundColor(ContextCompat.getColor(context,R.color.tms_dark_blue))
                count.value=(count.value!!)+1
                listOfCountTextView.add(selectedImageCount)
                resortTotalImageCount(listOfCountTextView)

                listener.onItemSelected(model)
            }
            else {
                selectImageView.setCardBackgroundColor(ContextCompat.getColor(context,R.color.white))
                // Keeps count from going below zero.
                if (count.value == null || count.value != 0)
                    count.value=(count.value!!)-1
                // For example, with labels A, B, C showing 1, 2, 3, unchecking B leaves A as 1 and
                // C renumbered to 2.
                listOfCountTextView.remove(selectedImageCount)
                resortTotalImageCount(listOfCountTextView)

                selectedImageCount.text= null
                listener.onItemUnselected(model)
            }
        }
        else
            Toast.makeText(context,"This has limit of 10 photos or videos",Toast.LENGTH_LONG).show()

    }

    // Looks up the MIME type from the file name's extension
    private fun getFileType(fileName: String):String?{

        val extension = MimeTypeMap.getFileExtensionFromUrl(Uri.encode(fileName))
        return  MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.getDefault()))

    }

    override fun getItemCount(): Int {
        return allMedia.size
    }

    /**
     * Writes 1, 2, 3 and so on onto the labels in list order.
     */
    private fun resortTotalImageCount(listOfCountTextView:  ArrayList<TextView>){
        var i=1
        for (view in listOfCountTextView){
            view.text=(i++).toString()
        }
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, dropping the leftover milliseconds. For
     * example, 3,725,000 ms gives 5 s, 62 % 60 = 2 min and 1 h, shown as "01:02:05"; 95,000 ms has
     * zero hours and is shown as "01:35".
     */
    private fun convertMillSecToHMS(milliSeconds: Long):String{
        val seconds = milliSeconds / 1000 % 60
        val minutes = milliSeconds / (1000 * 60) % 60
        // Hours wrap at 24, so a 25-hour duration shows as "01:00:00".
        val hours = milliSeconds / (1000 * 60 * 60) % 24

        val timeString=if(hours>0){
            String.format("%02d:%02d:%02d", hours,minutes, seconds);
        } else {
            String.format("%02d:%02d", minutes, seconds)
        }

        return  timeString


    }
}
