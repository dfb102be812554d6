package com.quavevik.howApp.ui.createActivity

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.quavevik.howApp.R
import com.quavevik.howApp.ui.seeAllMedia.ItemCategoryAdapter
import com.quavevik.howApp.ui.seeAllMedia.ItemThemeAdapter
import com.quavevik.howApp.ui.share.AgeSelectionAdapter
import com.quavevik.howApp.utils.hideSoftKeyboard
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.material.tabs.TabLayout

import dagger.android.support.DaggerFragment

class CreateActivityFragment : DaggerFragment(), AgeSelectionAdapter.AgeSelectionAdapterNavigationInterface,
    ItemTagAdapter.OnItemTagCallbacks, ItemThemeAdapter.ItemCallbacks, ItemCategoryAdapter.ItemCallbacks,
    ItemStepAdapter.OnItemCallback, ItemMaterialAdapter.OnItemCallback, AddItemAdapter.OnItemCallbacks,
    AddMaterialAdapter.OnItemCallbacks {
    private lateinit var tab1: TabLayout.Tab
    private lateinit var tab2: TabLayout.Tab
    private lateinit var tab4: TabLayout.Tab
    private lateinit var tab5: TabLayout.Tab

    /**
     * Set only by a level button click. Reading it before any click throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var selectedTag: String

    lateinit var exoplayer: SimpleExoPlayer


    /**
     * The four tab fields are lateinit and must be assigned before this runs. Each layout is
     * inflated with no parent, so layout attributes on its root are ignored. The cast needs that
     * root to be a RelativeLayout.
     */
    private fun setUpTabs(
    ) {
        tab1.tag = "tab1"
        tab2.tag = "tab2"

        tab4.tag = "tab4"
        tab5.tag = "tab5"

        tab1.customView = LayoutInflater.from(context!!).inflate(R.layout.tab1_for_create_activity, null) as RelativeLayout
        tab2.customView = LayoutInflater.from(context!!).inflate(R.layout.tab2_for_create_activity, null) as RelativeLayout

        tab4.customView = LayoutInflater.from(context!!).inflate(R.layout.tab4_for_create_activity, null) as RelativeLayout
        tab5.customView = LayoutInflater.from(context!!).inflate(R.layout.tab5_for_create_activity, null) as RelativeLayout
    }


    /**
     * Resets all three level buttons, then marks the clicked one and stores its level in
     * selectedTag. The view must be a Button; a null or other view fails the cast. Difficult shows
     * separator 1, easy shows separator 2, and medium hides both.
     */
    private fun onLevelButtonClick(view: View?) {
        hideSoftKeyboard(lifecycleActivity!!)
        val difficultyLevel: Button = view as Button

        // Clearing every button first leaves only the clicked one with isSelected true.
        viewState(view = requireView().findViewById<Button>(R.id.fragment_create_activity_level_easy_button))
        viewState(view = requireView().findViewById<Button>(R.id.fragment_create_activity_level_medium_button))
        viewState(view = requireView().findViewById<Button>(R.id.fragment_create_activity_level_difficult_button))

        difficultyLevel.isSelected = true
        when (difficultyLevel.id) {
            R.id.fragment_create_activity_level_difficult_button -> {
                selectedTag = "DIFFICULT"
                requireView().findViewById<View>(R.id.button_separator_view1).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.button_separator_view2).visibility = View.GONE
                requireView().findViewById<Button>(R.id.fragment_create_activity_level_difficult_button).background = ContextCompat.getDrawable(context!!,R.drawable.button_green_filled_background)
                requireView().findViewById<Button>(R.id.fragment_create_activity_level_difficult_button).setTextColor(ContextCompat.getColor(context!!,R.color.black))
                requireView().findViewById<Button>(R.id.fragment_create_activity_level_easy_button).background = ContextCompat.getDrawable(context!!,R.drawable.difficulty_button_background)
                requireView().findViewById<Button>(R.id.fragment_create_activity_level_medium_button).background = ContextCompat.getDrawable(context!!,R.drawable.difficulty_button_background)
            }
            R.id.fragment_create_activity_level_easy_button -> {
                selectedTag = "EASY"
                requireView().findViewById<View>(R.id.button_separator_view1).visibility = View.GONE
                requireView().findViewById<View>(R.id.button_separator_view2).visibility = View.VISIBLE
                requireView().findViewById<Button>(R.id.fragment_create_activity_level_easy_button).background = ContextCompat.getDrawable(context!!,R.drawable.button_green_filled_background)
                requireView().findViewById<Button>(R.id.fragment_create_activity_level_easy_button).setTextColor(ContextCompat.getColor(context!!,R.color.black))
                requireView().findViewById<Button>(R.id.fragment_create_activity_level_difficult_button).background = ContextCompat.getDrawable(context!!,R.drawable.difficulty_button_background)
                requireView().findViewById<Button>(R.id.fragment_create_activity_level_medium_button).background = ContextCompat.getDrawable(context!!,R.drawable.difficulty_button_background)



            }
            R.id.fragment_create_activity_level_medium_button -> {
                selectedTag = "MEDIUM"
                requireView().findViewById<View>(R.id.button_separator_view1).visibility = View.GONE
                requireView().findViewById<View>(R.id.button_separator_view2).visibility = View.GONE
                requireView().findViewById<Button>(R.id.fragment_create_activity_level_medium_button).background = ContextCompat.getDrawable(context!!,R.drawable.button_green_filled_background)
                requireView().findViewById<Button>(R.id.fragment_create_activity_level_medium_button).setTextColor(ContextCompat.getColor(context!!,R.color.black))
                requireView().findViewById<Button>(R.id.fragment_create_activity_level_easy_button).background = ContextCompat.getDrawable(context!!,R.drawable.difficulty_button_background)
                requireView().findViewById<Button>(R.id.fragment_create_activity_level_difficult_button).background = ContextCompat.getDrawable(context!!,R.drawable.difficulty_button_background)
            }
        }
    }

    /**
     * Clears the selection of the given view only, but resets the text color of all three level
     * buttons to black.
     */
    private fun viewState(view: View) {
        view.isSelected = false
        requireView().findViewById<Button>(R.id.fragment_create_activity_level_easy_button).setTextColor(ContextCompat.getColor(view.context, R.color.black))
        requireView().findViewById<Button>(R.id.fragment_create_activity_level_medium_button).setTextColor(ContextCompat.getColor(view.context, R.color.black))
        requireView().findViewById<Button>(R.id.fragment_create_activity_level_difficult_button).setTextColor(ContextCompat.getColor(view.context, R.color.black))
    }

    private fun playVideo(videoFile: String?) {
        val trackSelector = DefaultTrackSelector()
        val loadControl = DefaultLoadControl()

        // A new player is built on every call and stored in the lateinit field. Reading exoplayer
        // before the first call throws UninitializedPropertyAccessException.
        exoplayer = ExoPlayerFactory.newSimpleInstance(context!!, trackSelector, loadControl)

        val videoPlayerViewWrapper: ConstraintLayout = requireView().findViewById(R.id.create_activity_view_one_player_view_relative_layout)
        videoPlayerViewWrapper.visibility = View.VISIBLE

        val dataSourceFactory: DataSource.Factory = DefaultDataSourceFactory(context!!, "HowAppExoplayer")

        val extractorsFactory: ExtractorsFactory = DefaultExtractorsFactory()

        val mediaSourceFactory = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)

        // A null path throws NullPointerException here, before the player is attached to the view.
        val mediaUri = Uri.parse(videoFile!!)

        val exoPlayerMediaSource =  mediaSourceFactory.createMediaSource(mediaUri)

        val videoPlayerView: PlayerView = requireView().findViewById(R.id.create_activity_view_one_video_player_view)

        videoPlayerView.player = exoplayer

        // The source is prepared but not started. With playWhenReady false, playback waits until
        // the user presses play.
        exoplayer.prepare(exoPlayerMediaSource)
        exoplayer.playWhenReady = false



        // A timeout of 0 stops the controller from hiding on its own, and turning off
        // hide-on-touch stops taps from dismissing it. The playback controls therefore stay on
        // screen.
        videoPlayerView.controllerShowTimeoutMs = 0
        videoPlayerView.controllerHideOnTouch = false

        // start muted
        setMute(1F)

        requireView().findViewById<ImageView>(R.id.create_activity_view_one_full_screen_imageview).setOnClickListener { }

        // Passes the live volume so each tap flips the state: volume 0 becomes 1, and 1 becomes 0.
        requireView().findViewById<ImageView>(R.id.create_activity_view_one_mute_image_view).setOnClickListener {
            setMute(exoplayer.volume)
        }
    }

    /**
     * Toggles on the volume passed in. Exactly 0 restores full volume and shows the volume-up
     * icon. Any other value mutes and shows the volume-off icon, so passing 1F mutes. Needs
     * exoplayer to be set by playVideo first.
     */
    private fun setMute(currentVolume: Float) {
        if (currentVolume == 0F) {
            requireView().findViewById<ImageView>(R.id.create_activity_view_one_mute_image_view).setImageDrawable(ContextCompat.getDrawable(context!!,R.drawable.ic_volume_up_black_24dp))
            exoplayer.volume = 1F

        }else{
            requireView().findViewById<ImageView>(R.id.create_activity_view_one_mute_image_view).setImageDrawable(ContextCompat.getDrawable(context!!,R.drawable.ic_volume_off_black_24dp))
            exoplayer.volume = 0F
        }
    }

}
