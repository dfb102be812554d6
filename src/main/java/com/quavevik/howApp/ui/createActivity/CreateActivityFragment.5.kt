package com.quavevik.howApp.ui.createActivity

import android.app.AlertDialog
import android.preference.PreferenceManager
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.CategoriesModel
import com.quavevik.howApp.entity.ThemesModel
import com.quavevik.howApp.extensions.getLanguageCode
import com.quavevik.howApp.ui.seeAllMedia.ItemCategoryAdapter
import com.quavevik.howApp.ui.seeAllMedia.ItemThemeAdapter
import com.quavevik.howApp.ui.share.AgeSelectionAdapter
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.NonSwipeableViewPager
import com.google.android.material.tabs.TabLayout
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class CreateActivityFragment : DaggerFragment(), AddMaterialAdapter.OnItemCallbacks,
        AddItemAdapter.OnItemCallbacks, ItemStepAdapter.OnItemCallback, ItemMaterialAdapter.OnItemCallback,
        ItemThemeAdapter.ItemCallbacks, ItemCategoryAdapter.ItemCallbacks,
        ItemTagAdapter.OnItemTagCallbacks, AgeSelectionAdapter.AgeSelectionAdapterNavigationInterface {

    @Inject
    lateinit var createActivityViewModel: CreateActivityViewModel
    private var i: Int = 0
    private lateinit var tab1: TabLayout.Tab
    private lateinit var tab2: TabLayout.Tab
    private lateinit var tab4: TabLayout.Tab
    private lateinit var tab5: TabLayout.Tab
    lateinit var themeAdapter: ItemThemeAdapter
    lateinit var ageSelectionAdapter: AgeSelectionAdapter
    /**
     * The same list is handed to each new AgeSelectionAdapter, so earlier picks are passed back in
     * when the dialog reopens.
     */
    val listOfSelectedAgeGroup: MutableList<String> = mutableListOf()
    private val selectedCategories: ArrayList<String> = ArrayList()
    private val listOfSelectedCategories: ArrayList<String> = ArrayList()
    private val listOfSelectedTheme: MutableList<String> = mutableListOf()
    private var alertDialog: AlertDialog? = null

    /**
     * Lights the progress tabs cumulatively in the order t5, t4, t2, t1: position 0 marks only t5,
     * and position 3 marks all four. Any position outside 0..3 leaves every colour as it was. Tabs
     * without a custom view are skipped through the null-safe calls.
     */
    internal fun tabSelected(position: Int) {
        val t1: View? = tab1.customView?.findViewById(R.id.tab1_for_create_activity_text_view)
        val t2: View? = tab2.customView?.findViewById(R.id.tab2_for_create_activity_text_view)
        val t4: View? = tab4.customView?.findViewById(R.id.tab4_for_create_activity_text_view)
        val t5: View? = tab5.customView?.findViewById(R.id.tab5_for_create_activity_text_view)
        when (position) {
            0 -> {
                t5?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                t2?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.transparent_black1))
                t4?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.transparent_black1))
                t1?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.transparent_black1))
            }
            1 -> {
                t5?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                t4?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                t2?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.transparent_black1))
                t1?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.transparent_black1))
            }
            2 -> {
                t5?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                t4?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                t2?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                t1?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.transparent_black1))
            }
            3 -> {
                t5?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                t4?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                t2?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                t1?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
            }
        }
    }

    /**
     * Returns the pager's current page shifted by the offset, e.g. current page 1 with i = 1 gives
     * 2. The parameter shadows the field i. This throws if called while the fragment has no view.
     */
    private fun getItem(i: Int): Int {
        return view!!.findViewById<NonSwipeableViewPager>(R.id.fragment_create_activity_view_pager).currentItem + i
    }

    private fun setAgeGroupDialog(listOfItem: Array<String>) {
        val view: View = layoutInflater.inflate(R.layout.view_for_age_group, null)
        val recyclerView: RecyclerView = view.findViewById(R.id.view_for_age_group_recycler_view)
        ageSelectionAdapter = AgeSelectionAdapter(context!!, listOfItem, listOfSelectedAgeGroup, this)
        recyclerView.apply {
            layoutManager = GridLayoutManager(this@CreateActivityFragment.context!!, 3)
            adapter = ageSelectionAdapter
            // The cache size matches the item count, so every age row can stay bound instead of
            // being recycled.
            this.setItemViewCacheSize(listOfItem.size)
        }
        val builder: AlertDialog.Builder = AlertDialog.Builder(context!!, R.style.alertDialog).apply {
            this.setView(view)
        }
        val dialog: AlertDialog = builder.create()
        dialog.show()
        // Cancel only dismisses the dialog. Picks already made through the selection callbacks
        // stay in listOfSelectedAgeGroup.
        view.findViewById<TextView>(R.id.view_for_age_group_cancel_button).setOnClickListener(View.OnClickListener { dialog.dismiss() })
        view.findViewById<TextView>(R.id.view_for_age_group_done_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
                val stringBuilder: StringBuilder = StringBuilder()
                // The text joins picks with ", " and then drops the trailing separator, e.g.
                // ["3-5", "6-8"] becomes "3-5, 6-8". No picks gives an empty field.
                for (s in listOfSelectedAgeGroup) {
                    stringBuilder.append("$s, ")
                }
                this@CreateActivityFragment.view!!.findViewById<EditText>(R.id.create_activity_view_five_age_group_edit_text).setText(stringBuilder.removeSuffix(", "))
            }
        })
    }

    private fun showAddTagDialog() {
        val dialogLayout: View = this.layoutInflater.inflate(R.layout.view_add_tag, null)
        val builder: AlertDialog.Builder = AlertDialog.Builder(context!!, R.style.alertDialog).apply {
            this.setView(dialogLayout)
        }
        val dialog: AlertDialog = builder.create()
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        dialogLayout.findViewById<Button>(R.id.view_add_tag_ok_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
                val editText: EditText = dialogLayout.findViewById(R.id.view_add_tag_edit_text)
                val tag = editText.text.toString()
                // Blank or whitespace-only input is ignored. Other input is stored untrimmed, and
                // a duplicate tag is still added.
                if (tag.trim() != "") {
                    tag_2.add(tag)
                    itemTagAdapter.notifyDataSetChanged()
                }
            }

        })
        dialogLayout.findViewById<Button>(R.id.view_add_tag_cancel_button).setOnClickListener(View.OnClickListener { dialog.dismiss() })
    }

    /**
     * Removes the first matching entry. An age group that is not in the list is a no-op.
     */
    override fun onAgeGroupUnSelected(ageGroup: String) { listOfSelectedAgeGroup.remove(ageGroup) }

    /**
     * Keeps the list free of duplicates, so a repeated selection callback does not repeat the
     * group in the field text.
     */
    override fun onAgeGroupSelected(ageGroup: String) {
        if (!listOfSelectedAgeGroup.contains(ageGroup))
        {
            listOfSelectedAgeGroup.add(ageGroup)
        }
    }

    private fun showSelectThemeDialog() {
        val dialogLayout: View = this.layoutInflater.inflate(R.layout.view_select_theme, null)
        val builder: AlertDialog.Builder = AlertDialog.Builder(context!!, R.style.alertDialog).apply {
            this.setView(dialogLayout)
        }
        val dialog: AlertDialog = builder.create()
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        val listOfThemes: ArrayList<ThemesModel> = ArrayList()
        // Only seasonal themes are offered. contains() relies on ThemesModel equality to drop
        // repeated entries.
        for (t: ThemesModel in createActivityViewModel.listOfThemes) {
            if(t.seasonal_theme && !listOfThemes.contains(t)){
                listOfThemes.add(t)
            }
        }
        // The language code falls back to "en" when no preference is stored.
        themeAdapter = ItemThemeAdapter(
                context!!, listOfThemes,
                getLanguageCode(PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).getString(Constants.LANG_CODE, "en")!!), listOfSelectedTheme, "create", this
         )
        dialogLayout.findViewById<RecyclerView>(R.id.view_select_theme_recycler_view).apply {
            layoutManager = GridLayoutManager(this@CreateActivityFragment.context!!, 3)
            adapter = themeAdapter
        }
        dialogLayout.findViewById<TextView>(R.id.view_select_theme_cancel_text_view).setOnClickListener(View.OnClickListener { dialog.dismiss() })
        dialogLayout.findViewById<TextView>(R.id.view_select_theme_done_text_view).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
                val stringBuilder: StringBuilder = StringBuilder()
                stringBuilder.clear()
                for (t: String in selectedTheme)
                    stringBuilder.append("$t, ")
                view!!.findViewById<EditText>(R.id.create_activity_view_five_theme_edit_text).setText(stringBuilder.removeSuffix(", "))
            }

        })
    }

    private fun showSelectCategoryDialog() {

        // Reuses the theme-selection layout. The title is replaced below so the dialog reads as a
        // category picker.
        val dialogLayout: View = this.layoutInflater.inflate(R.layout.view_select_theme, null)
        val builder: AlertDialog.Builder = AlertDialog.Builder(context!!, R.style.alertDialog).apply {
            this.setView(dialogLayout)
        }
        val dialog: AlertDialog = builder.create()
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        val listOfCategories: ArrayList<CategoriesModel> = ArrayList()
        for (t: CategoriesModel in createActivityViewModel.listOfCategory) {
            Log.i("sdkfjslk", t.toString())
            // Categories flagged how_app_category are left out. Repeats are dropped using
            // CategoriesModel equality.
            if (!t.how_app_category && !listOfCategories.contains(t)) {
                listOfCategories.add(t)
            }
        }
        val categoryAdapter = ItemCategoryAdapter(context!!, listOfCategories,listOfSelectedCategories, getLanguageCode(PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).getString(Constants.LANG_CODE, "en")!!), "create", this)
        dialogLayout.findViewById<TextView>(R.id.textView_title_inbox).text = resources.getString(R.string.selectCategoryTitle)
        dialogLayout.findViewById<RecyclerView>(R.id.view_select_theme_recycler_view).apply {
            layoutManager = GridLayoutManager(this@CreateActivityFragment.context!!, 3)
            adapter = categoryAdapter
        }
        dialogLayout.findViewById<TextView>(R.id.view_select_theme_cancel_text_view).setOnClickListener(View.OnClickListener { dialog.dismiss() })
        dialogLayout.findViewById<TextView>(R.id.view_select_theme_done_text_view).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
                val stringBuilder = StringBuilder()
                // Categories are joined with a bare comma, unlike themes and age groups, e.g.
                // "Art,Music".
                for (t in selectedCategories)
                {
                    stringBuilder.append("$t,")
                }
                view!!.findViewById<EditText>(R.id.create_activity_view_five_category_edit_text).setText(stringBuilder.removeSuffix(","))
            }

        })
    }

    /**
     * Names feed the displayed text, while ids are what the category adapter receives as the
     * selection. Each list is de-duplicated on its own, so the two lists line up by index only
     * while names and ids are both unique.
     */
    override fun onCategoryItemSelected(categoryId: String, categoryName: String) {
        if (!selectedCategories.contains(categoryName))
        {
            selectedCategories.add(categoryName)
        }
        if (!listOfSelectedCategories.contains(categoryId))
        {
            listOfSelectedCategories.add(categoryId)
        }
    }
}
