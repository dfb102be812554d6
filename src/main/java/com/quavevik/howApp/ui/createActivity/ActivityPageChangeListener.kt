/*
 * Brings the create-activity screen in line with whichever pager page is selected, using the
 * fragment as shared state. Each selection stores the position and tab, jumps the pager there,
 * shows the back arrow except on page 0 and calls the fragment's tabSelected. On page 3 the next
 * button gives way to publish. Clicking publish builds a CreateActivityModel from the fragment's
 * fields, pushes it to the observable view model, then calls onPreviewClicked.
 */
package com.quavevik.howApp.ui.createActivity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.CreateActivityModel
import com.quavevik.howApp.utils.NonSwipeableViewPager
import com.quavevik.howApp.utils.hideSoftKeyboard
import com.google.android.material.tabs.TabLayout
import com.quavevik.howApp.extensions.lifecycleActivity

/**
 * Keeps the pager, tab, back button and publish/next buttons in sync with the selected page.
 */
class ActivityPageChangeListener(private val fragment: CreateActivityFragment) : ViewPager.OnPageChangeListener {
  override fun onPageScrollStateChanged(state: Int) {
  }

  override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
  }

  override fun onPageSelected(position: Int) {
    fragment.selectedPosition = position

    // False jumps straight to the page, with no scroll animation.
    fragment.requireView().findViewById<NonSwipeableViewPager>(R.id.fragment_create_activity_view_pager).setCurrentItem(position, false)
    // The !! throws unless the tab layout has a tab for every page position.
    fragment.tabLayout = fragment.requireView().findViewById<TabLayout>(R.id.fragment_create_activity_tab_layout).getTabAt(position)!!
    when (position) {
      0 -> {
        fragment.requireView().findViewById<ImageView>(R.id.fragment_create_activity_back_image_view).visibility = View.GONE
      }
      else -> {
        fragment.requireView().findViewById<ImageView>(R.id.fragment_create_activity_back_image_view).visibility = View.VISIBLE
      }
    }
    fragment.tabSelected(position)
    when (position) {
      // Page 3 is the last step; every other position, higher ones included, shows next instead.
      3 -> {
        fragment.requireView().findViewById<TextView>(R.id.fragment_create_publish_activity_text_view).visibility = View.VISIBLE
        fragment.requireView().findViewById<TextView>(R.id.fragment_create_activity_next_text_view).visibility = View.GONE

        // Each selection of page 3 replaces this listener, and the lambda reads the fragment's
        // fields at click time, not selection time.
        fragment.requireView().findViewById<TextView>(R.id.fragment_create_publish_activity_text_view)
          .setOnClickListener {
            fragment.lifecycleActivity?.hideSoftKeyboard()
            val z = fragment.isEditPost && fragment.postId != null
            // The !! on fromDraft throws if activityModel or its fromDraft is null, so a model
            // must exist before publishing; z is true only when editing with a non-null postId.
            fragment.activityDataObservableViewModel.setActivityData(CreateActivityModel(
              fragment.activityModel?.id,
              fragment.activityName,
              fragment.description,
              fragment.totalPreparingTime.toString(),
              fragment.totalPlayingTime.toString(),
              fragment.listOfItems,
              fragment.listOfSteps,
              fragment.selectedTag,
              fragment.listOfSelectedCategories,
              fragment.listOfSelectedAgeGroup,
              fragment.listOfSelectedTheme,
              fragment.media,
              fragment.listOfMedia, fragment.tag, fragment.type, false, z,
              selectedMedia = fragment.selectedMediaUri,
              multiple_media = fragment.selectedMultipleMediaUri, materials_needed = fragment.material, step = fragment.steps, postId = fragment.postId,
              fromDraft = fragment.activityModel?.fromDraft!!
              ))

            fragment.listener.onPreviewClicked()

          }


      }
      else -> {
        fragment.requireView().findViewById<TextView>(R.id.fragment_create_publish_activity_text_view).visibility = View.GONE
        fragment.requireView().findViewById<TextView>(R.id.fragment_create_activity_next_text_view).visibility = View.VISIBLE

      }

    }

  }
}
