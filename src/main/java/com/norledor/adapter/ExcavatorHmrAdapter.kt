package com.norledor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norledor.model.ExcavatorHmrItem
import com.norledor.swtsrishti.databinding.ExcavatorHmrItemBinding

/**
 * The adapter never modifies mList, so positions and the item count always follow the list as
 * passed in.
 */
class ExcavatorHmrAdapter(private val mList:  List<ExcavatorHmrItem>) : RecyclerView.Adapter<ExcavatorHmrAdapter.ViewHolder>() {

    /**
     * Reassigned on every onCreateViewHolder, so it holds only the latest inflated row; binding
     * uses holder.binding instead.
     */
    lateinit var binding : ExcavatorHmrItemBinding

    var onItemClick : ((ExcavatorHmrItem) -> Unit)? = null
    // create new views
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        binding=ExcavatorHmrItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        // create a new view
        return ViewHolder(binding)
    }

    // binds the list items to a view
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mList[position]
        holder.binding.target.text = item.target
        holder.binding.trips.text = item.trips
        holder.binding.eff.text = item.efficiency
    }

    // return the number of the items in the list
    override fun getItemCount(): Int {
        return mList.size
    }

    // Holds the item binding; a long click reports the item
    inner class ViewHolder(val binding : ExcavatorHmrItemBinding ) : RecyclerView.ViewHolder(binding.root) {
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
