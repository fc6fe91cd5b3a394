/*
 * Lists FuelViewModel entries by employee tag and machine number, with a send button on each row.
 * The button reports the position, the item and the row view to a listener registered through
 * setOnClickListener. The full mList is never changed; filteredList holds what is shown. filter
 * rebuilds filteredList from mList and refreshes every row, and item counts and binding both read
 * filteredList.
 */
package com.norledor.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norledor.model.FuelViewModel
import com.norledor.swtsrishti.databinding.FuelItemBinding

class FuelMessageAdapter(private val mList:  List<FuelViewModel>) : RecyclerView.Adapter<FuelMessageAdapter.ViewHolder>() {

    private var onClickListener : OnClickListener? = null

    /**
     * Starts as a copy of the whole list, so every entry shows before filter is first called.
     */
    private var filteredList: MutableList<FuelViewModel> = mList.toMutableList()


    fun setOnClickListener(onClickListener : OnClickListener){
        this.onClickListener = onClickListener
    }
    // create new views
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding= FuelItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(binding)
    }

    // binds the list items to a view
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


        val fuelItem = filteredList[position]
        val binding = holder.binding
        binding.mcType.text=fuelItem.employeeTag
        binding.mcNo.text=fuelItem.machineNo

        binding.btnsend.setOnClickListener{
            // position is an index into filteredList, not into mList. If no listener has been set,
            // the click does nothing.
            onClickListener?.onClick(position,fuelItem,holder.itemView)
        }

    }

    // return the number of the items in the list
    override fun getItemCount(): Int {
        return filteredList.size
    }
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    override fun getItemViewType(position: Int): Int {
        // Every position gets its own view type, so a recycled holder is only reused for the same
        // position.
        return position
    }

    fun filter(query: String) {
        // An empty query restores all items. Otherwise the list keeps entries whose machineNo
        // contains the query in any case, so "ex" matches "EX-12".
        filteredList = if (query.isEmpty()) {
            mList.toMutableList()
        } else {
            mList.filter { it.machineNo.contains(query, ignoreCase = true) }
                .toMutableList()
        }
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding : FuelItemBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnClickListener{
        fun onClick(position: Int,model: FuelViewModel,view: View)
    }

}
