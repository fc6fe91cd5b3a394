/*
 * Displays each ItemsViewModel's text in a RecyclerView row and reports long presses through the
 * optional onItemClick callback.
 */
package com.norledor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norledor.model.ItemsViewModel
import com.norledor.swtsrishti.databinding.ScheduleItemBinding

class ScheduleMessageAdapter(private val mList: List<ItemsViewModel>) : RecyclerView.Adapter<ScheduleMessageAdapter.ViewHolder>() {

    /**
     * Each call to onCreateViewHolder overwrites this field, so it refers only to the most
     * recently inflated row; rows are read through holder.binding instead.
     */
    lateinit var binding: ScheduleItemBinding

    var onItemClick: ((ItemsViewModel)->(Unit))? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        binding = ScheduleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mList[position]
        holder.binding.textView.text = item.text
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    inner class ViewHolder(val binding: ScheduleItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setOnLongClickListener {
                // The callback runs only when one is set. Returning true marks the long press as
                // consumed.
                onItemClick?.let { it(mList[adapterPosition]) }
                true
            }
        }
    }
}
