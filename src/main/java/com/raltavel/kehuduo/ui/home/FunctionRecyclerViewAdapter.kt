/*
 * Shows a fixed list of function entries, each an icon and a title, in a RecyclerView. Each row is
 * inflated from home_function_item, and a tap is passed to that entry's optional callback with the
 * row position.
 */
package com.raltavel.kehuduo.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.raltavel.kehuduo.R

class FunctionRecyclerViewAdapter(val items: List<FunctionItem>) :
    RecyclerView.Adapter<FunctionRecyclerViewAdapter.ViewHolder>() {

    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val iconView: ImageView = view.findViewById(R.id.home_function_icon)
        val titleTextView: TextView = view.findViewById(R.id.home_function_title)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.home_function_item, viewGroup, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.iconView.setImageResource(item.icon)
        holder.titleTextView.text = item.title
        holder.itemView.setOnClickListener {
            // Passes the position captured at bind time; when onSelectItem is null, a tap does
            // nothing.
            item.onSelectItem?.invoke(position)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * icon is a drawable resource id passed to setImageResource.
     */
    data class FunctionItem(val icon: Int, val title: String, val onSelectItem: ((Int) -> Unit)?)

}
