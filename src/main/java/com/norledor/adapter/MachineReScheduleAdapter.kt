/*
 * Lists machine rows from a fixed list of FuelViewModel items, showing each GUID and number with a
 * select button whose clicks go to the listener given to setOnClickListener.
 */
package com.norledor.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norledor.model.FuelViewModel
import com.norledor.swtsrishti.databinding.ItemMachineRescheduleBinding

class MachineReScheduleAdapter(private val mList: List<FuelViewModel>) :
    RecyclerView.Adapter<MachineReScheduleAdapter.ViewHolder>() {

    private var onClickListener: OnClickListener? = null
    /**
     * Every onCreateViewHolder overwrites this, so it holds only the last inflated row; rows are
     * bound through each holder's own binding.
     */
    lateinit var binding: ItemMachineRescheduleBinding

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        binding = ItemMachineRescheduleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
         return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


        val item = mList[position]

        holder.binding.mcGuid.text = item.machineGuid
        holder.binding.mcNo.text = item.machineNo

        // Clicks are dropped while no listener is set. position is the index into mList captured
        // at bind time.
        holder.binding.btnSelect.setOnClickListener {
            if (onClickListener != null) {
                (onClickListener as OnClickListener).onClick(position, item, holder.itemView)
            }
        }


    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position makes every row its own view type, so a holder is reused only for the
     * same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ViewHolder(val binding: ItemMachineRescheduleBinding) :
        RecyclerView.ViewHolder(binding.root)


    interface OnClickListener {
        fun onClick(position: Int, model: FuelViewModel, view: View)
    }

}
