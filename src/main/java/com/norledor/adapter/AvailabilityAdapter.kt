/*
 * Renders a mixed list in a RecyclerView, with String entries as section headers and
 * AvailabilityModel entries as child rows. getItemViewType tags each position 1 or 2.
 * onCreateViewHolder inflates the layout for that tag. onBindViewHolder fills text only when the
 * holder and the entry agree in type.
 */
package com.norledor.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norledor.model.AvailabilityModel
import com.norledor.swtsrishti.R

class AvailabilityAdapter(
    private val data: ArrayList<Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // View type 1 comes from getItemViewType for String entries, and every other value gets
        // the child layout.
        if (viewType ==  1) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.single_row_for_header, parent, false)
            holder = HeaderHolder(v)
        } else {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.single_row_for_child, parent, false)
            holder = ItemHolder(v)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val any = data[position]

        // An entry that is neither a String nor an AvailabilityModel binds nothing, so a recycled
        // view keeps the text it showed before.
        if (holder is HeaderHolder && any is String) {
            holder.header.text = any
        } else if (holder is ItemHolder && any is AvailabilityModel) {
            holder.title.text = any.title
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    // String entries are section headers, everything else is a child row
    override fun getItemViewType(position: Int): Int {
        return if (data[position] is String) 1 else 2
    }

    class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val header  = itemView.findViewById(R.id.header) as TextView
    }

    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title = itemView.findViewById(R.id.title) as TextView
    }
}
