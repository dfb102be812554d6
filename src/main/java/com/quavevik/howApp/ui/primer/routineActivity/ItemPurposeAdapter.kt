/*
 * Shows each purpose string as a row with a checkbox and reports every check or uncheck to the
 * OnItemCallbacks listener. Each bind clears the recycled checkbox silently, attaches a fresh
 * listener for that row's purpose, then checks it again if selectedPurpose contains it.
 */
package com.quavevik.howApp.ui.primer.routineActivity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.quavevik.howApp.R

class ItemPurposeAdapter(
    val context: Context,
    val listOfPurpose: Array<String>,
    val selectedPurpose: List<String>,
    val listener: OnItemCallbacks
) : RecyclerView.Adapter<ItemPurposeAdapter.ItemPurposeViewHolder>() {

    class ItemPurposeViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val nameTextView: TextView = view.findViewById(R.id.item_purpose_name_text_view)
        val checkBox: AppCompatCheckBox = view.findViewById(R.id.item_purpose_check_box)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemPurposeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_purpose, parent, false)
        return ItemPurposeViewHolder(view)
    }

    /**
     * There is one row per entry of listOfPurpose; selectedPurpose only sets which rows start
     * checked.
     */
    override fun getItemCount(): Int = listOfPurpose.size

    override fun onBindViewHolder(holder: ItemPurposeViewHolder, position: Int) {
        val model = listOfPurpose[position]

        holder.nameTextView.text = model
        // Detaching first keeps the reset below from reporting an uncheck for whatever purpose
        // this recycled holder showed before.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = false
        holder.checkBox.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
                // model is captured per bind, so callbacks always name the purpose currently shown
                // in this row.
                if (holder.checkBox.isChecked) listener.onItemChecked(model)
                else {
                    listener.onItemUnChecked(model)
                }
            }

        })

        // Runs after the listener is attached, so this also reports onItemChecked for the
        // preselected purpose.
        if (selectedPurpose.contains(model)) holder.checkBox.isChecked= true

    }

    /**
     * Both methods receive the purpose text exactly as it appears in listOfPurpose.
     */
    interface OnItemCallbacks {
        fun onItemChecked(purpose: String)
        fun onItemUnChecked(purpose: String)
    }
}
