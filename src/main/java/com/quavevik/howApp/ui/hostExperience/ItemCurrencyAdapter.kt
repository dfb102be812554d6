/*
 * Binds a fixed list of LocalCurrency entries to rows of the item_currency layout and reports taps
 * through OnItemClicked. RecyclerView calls onCreateViewHolder to inflate a row and look up its
 * two text views once, then onBindViewHolder to fill them for a position. The list is never
 * changed here, so the row count is its size.
 */
package com.quavevik.howApp.ui.hostExperience

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quavevik.howApp.R
import com.quavevik.howApp.entity.LocalCurrency

/**
 * Lists the currencies read from Country.json. A tap on a row hands its name, symbol and code to
 * the listener.
 */
class ItemCurrencyAdapter(
    private val listOfCurrency: List<LocalCurrency>,
    val listener: OnItemClicked
) : RecyclerView.Adapter<ItemCurrencyAdapter.ItemCurrencyViewHolder>() {

    /**
     * All three arguments are non-null: the adapter passes empty strings for missing fields.
     */
    interface OnItemClicked {
        fun onCurrencyItemClicked(currency: String, symbol: String, code: String)
    }

    class ItemCurrencyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameTextView: TextView = view.findViewById(R.id.item_currency_name_text_view)
        val symbolTextView: TextView = view.findViewById(R.id.item_currency_symbol_text_view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemCurrencyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_currency, parent, false)
        return ItemCurrencyViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemCurrencyViewHolder, position: Int) {
        val model = listOfCurrency[position]
        holder.nameTextView.text = model.name
        holder.symbolTextView.text = model.symbol
        // The listener is set again on every bind, so a recycled row reports the currency it now
        // shows.
        holder.itemView.setOnClickListener {
            listener.onCurrencyItemClicked(model.name.orEmpty(), model.symbol.orEmpty(), model.code.orEmpty())
        }
    }

    override fun getItemCount(): Int {
        return listOfCurrency.size
    }
}
