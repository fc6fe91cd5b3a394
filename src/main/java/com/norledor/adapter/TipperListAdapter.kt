/*
 * Binds a list of tipper models to rows that show each model's name, using view binding for the
 * row layout.
 */
package com.norledor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norledor.model.ItemsTipperModel
import com.norledor.swtsrishti.databinding.TipperListItemBinding

class TipperListAdapter(private val mList:List<ItemsTipperModel>):RecyclerView.Adapter<TipperListAdapter.ViewHolder>(){
    /**
     * Holds only the most recently inflated binding; each ViewHolder keeps its own binding, and
     * onBindViewHolder uses that one.
     */
    lateinit var binding: TipperListItemBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        binding = TipperListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val  item = mList[position]

        holder.binding.textView.text=item.name

    }

    override fun getItemCount(): Int {
        return mList.size
    }
    inner class ViewHolder(val binding:TipperListItemBinding):RecyclerView.ViewHolder(binding.root) {
    }
}
