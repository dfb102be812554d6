/*
 * Reacts to tab changes in AddMediaFragment. It records the tab, moves the pager, posts the tab's
 * tag to selectedTab and recolours the tab text. It then sets the title, the next button, the
 * album arrow and the capture prompt for the gallery, photo or video tab. The gallery tab reloads
 * media through the permission check, while the photo and video tabs hand their capture prompt to
 * the camera or recording permission flow.
 */
package com.quavevik.howApp.ui.addMedia

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.quavevik.howApp.R
import com.google.android.material.tabs.TabLayout

import java.util.concurrent.atomic.AtomicBoolean

class TabSelectedListener(private val fragment: AddMediaFragment) : TabLayout.OnTabSelectedListener {
    /**
     * Set on the first reselection of tab 0 and not reset afterwards, so later reselections are
     * ignored.
     */
    private val alreadyReselected = AtomicBoolean(false)
    override fun onTabSelected(tab: TabLayout.Tab) {
        fragment.tabLayout = tab
        val viewPager =
            fragment.requireView().findViewById<View>(R.id.fragment_add_media_view_pager) as ViewPager
        viewPager.currentItem = tab.position
        // The tags are the GALLERY, PHOTO and VIDEO strings set in setUpTabs; tabSelectedText
        // needs tabLayout, which is set at the top of this method.
        fragment.selectedTab.postValue(tab.tag.toString())
        fragment.tabSelectedText()
        // On each visit the gallery reloads the grid and albums, shows the next button and the
        // album arrow, and stops any captured video.
        if (tab.tag == GALLERY) {
            fragment.checkReadStoragePermission()
            val fragmentaddmediatitle = fragment.requireView()?.findViewById(R.id.fragment_add_media_title_text_view) as TextView
            fragmentaddmediatitle.text=fragment.getString(R.string.gallery)
            val fragmentgallerynextbutton=fragment.requireView()?.findViewById(R.id.fragment_gallery_next_button) as TextView
            fragmentgallerynextbutton.visibility=View.VISIBLE
            val FragmentgalleryDownimage= fragment.requireView()?.findViewById(R.id.fragment_gallery_down_image_view) as ImageView
            FragmentgalleryDownimage.visibility=View.VISIBLE
            (fragment.requireView()?.findViewById<ImageView>(R.id.fragment_gallery_down_image_view))?.setOnClickListener(View.OnClickListener {
                fragment.showAlbumPickerDialog()

            })
            fragment.clearVideoView()
        }
        else if (tab.tag == PHOTO) {
            // Photo tab: the next button and the arrow are hidden, and tapping the prompt starts
            // the camera permission flow.
            val fragmentaddmediatitle = fragment.requireView()?.findViewById(R.id.fragment_add_media_title_text_view) as TextView
            fragmentaddmediatitle.text=fragment.getString(R.string.photo)
            val fragmentgallerynextbutton=fragment.requireView()?.findViewById(R.id.fragment_gallery_next_button) as TextView
            fragmentgallerynextbutton.visibility=View.GONE
            val FragmentgalleryDownimage= fragment.requireView()?.findViewById(R.id.fragment_gallery_down_image_view) as ImageView
            FragmentgalleryDownimage.visibility = View.GONE
            val Viewcapturetextview=fragment.requireView()?.findViewById(R.id.view_captured_photo_text_view) as TextView
            Viewcapturetextview.visibility=View.VISIBLE
            (fragment.requireView()?.findViewById<TextView>(R.id.view_captured_photo_text_view) )?.setOnClickListener(View.OnClickListener {
                fragment.checkCameraPermission()
            })
            fragment.clearVideoView()
        }
        else if (tab.tag == VIDEO) {
            // Video tab: the same as the photo tab but with the recording flow; the captured-video
            // view is not cleared here.
            val fragmentaddmediatitle = fragment.requireView()?.findViewById(R.id.fragment_add_media_title_text_view) as TextView
            fragmentaddmediatitle.text=fragment.getString(R.string.video)
            val fragmentgallerynextbutton=fragment.requireView()?.findViewById(R.id.fragment_gallery_next_button) as TextView
            fragmentgallerynextbutton.visibility=View.GONE
            val FragmentgalleryDownimage= fragment.requireView()?.findViewById(R.id.fragment_gallery_down_image_view) as ImageView
            FragmentgalleryDownimage.visibility = View.GONE
            val Viewcapturevideotextview=fragment.requireView()?.findViewById(R.id.view_captured_video_text_view) as TextView
            Viewcapturevideotextview.visibility=View.VISIBLE
            (fragment.requireView()?.findViewById<TextView>(R.id.view_captured_video_text_view))?.setOnClickListener(View.OnClickListener {
                fragment.checkRecordAudioPermission()
            })
        }

    }

    /**
     * Recolours the tab being left; tabLayout points at that tab until the next selection sets it
     * again.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {
        fragment.tabLayout = tab
        fragment.tabUnSelectedText()
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // Only the first reselection of the first tab is treated as a selection
        if (tab != null && tab.position == 0 && !alreadyReselected.getAndSet(true)) {
            onTabSelected(tab)
        }
    }
}
