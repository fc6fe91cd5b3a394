package com.norledor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norledor.model.KmrHmrItem
import com.norledor.swtsrishti.databinding.GridItemBinding

class KmrHmrAdapter(private val mList:  List<KmrHmrItem>) : RecyclerView.Adapter<KmrHmrAdapter.ViewHolder>() {
    /**
     * Reassigned on every onCreateViewHolder, so it holds only the latest inflated row; binding
     * uses holder.binding instead.
     */
    lateinit var binding : GridItemBinding

    var onItemClick : ((KmrHmrItem) -> Unit)? = null
    // create new views
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        binding=GridItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        // create a new view
        return ViewHolder(binding)
    }

    // binds the list items to a view
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // mList is never modified here, so position maps straight onto it.
        val item = mList[position]
        holder.binding.ob.text = item.ob
        holder.binding.coal.text = item.coal
        holder.binding.aost.text = item.aost
        holder.binding.obcoal.text = item.todayob
        holder.binding.obcoalavg.text = item.avgob
    }

    // return the number of the items in the list
    override fun getItemCount(): Int {
        return mList.size
    }

    // Holds the item binding; a long click reports the item
    inner class ViewHolder(val binding : GridItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Returning true consumes the long press, so no plain click is delivered after it.
            itemView.setOnLongClickListener {
                // The item is looked up at press time because one holder is reused across
                // positions.
                onItemClick?.invoke(mList[adapterPosition])
                true
            }
        }
    }
}
