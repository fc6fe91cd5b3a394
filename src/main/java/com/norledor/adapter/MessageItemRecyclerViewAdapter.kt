/*
 * Shows message templates as tappable rows and colors them by msgbody, ignoring case. "Breakdown"
 * gets a red background, "Maintenance Help" orange and "Medical Emergency" blue, all with white
 * text; other rows get black text. The owner assigns onItemClick, and a tap passes the row's
 * MessagemasterItem to it.
 */
package com.norledor.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norledor.model.MessagemasterItem
import com.norledor.swtsrishti.databinding.FragmentSendMessageBinding

class MessageItemRecyclerViewAdapter(
    private val values: ArrayList<MessagemasterItem>
) : RecyclerView.Adapter<MessageItemRecyclerViewAdapter.ViewHolder>() {

    /**
     * Read at click time, so it may be set after the adapter is attached; while it is null, taps
     * are ignored.
     */
    var onItemClick: ((MessagemasterItem) -> Unit)? = null

    lateinit var binding: FragmentSendMessageBinding


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        binding=FragmentSendMessageBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(binding)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var item = values[position]

        // The comparison ignores case, so "BREAKDOWN" and "breakdown" both take the red branch.
        if (item.msgbody.equals("Breakdown", ignoreCase = true)) {
            holder.binding.itemlayout.setBackgroundColor(Color.parseColor("#FF0000"))
            holder.binding.content.setTextColor(Color.parseColor("#FFFFFF"))
        } else if (item.msgbody.equals("Maintenance Help", ignoreCase = true)) {
            holder.binding.itemlayout.setBackgroundColor(Color.parseColor("#FF7F27"))
            holder.binding.content.setTextColor(Color.parseColor("#FFFFFF"))
        } else if (item.msgbody.equals("Medical Emergency", ignoreCase = true)) {
            holder.binding.itemlayout.setBackgroundColor(Color.parseColor("#2f86eb"))
            holder.binding.content.setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            holder.binding.content.setTextColor(Color.parseColor("#000000"))
        }
        holder.binding.content.text = item.msgbody
    }

    override fun getItemCount(): Int = values.size

    inner class ViewHolder(val binding: FragmentSendMessageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Set once per holder. bindingAdapterPosition is read at click time, so after the
            // holder is rebound to another row the click reports that row's item.
            itemView.setOnClickListener { onItemClick?.invoke(values[bindingAdapterPosition]) }
        }

    }

}
