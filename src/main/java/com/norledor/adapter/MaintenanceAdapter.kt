/*
 * Lists maintenance machine rows from a fixed list, each showing its number with a checklist
 * button and a select button. The two buttons report to separate listeners, set through
 * setOnClickListener and setOnClickListenerFinish. The constructor flag decides whether the
 * checklist button appears at all.
 */
package com.norledor.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norledor.model.MaintenanceModel
import com.norledor.swtsrishti.databinding.ItemMaintenanceBinding

/**
 * isCheckList is nullable; only true shows the checklist button, while false and null both hide
 * it.
 */
class MaintenanceAdapter(private val mList: List<MaintenanceModel>,val isCheckList: Boolean?) :
    RecyclerView.Adapter<MaintenanceAdapter.ViewHolder>() {

    private var onClickListener: OnClickListener?=null
    private var onClickListenerFinish: OnClickListenerFinish? = null
    fun setOnClickListener (onClickListener: OnClickListener){
        this.onClickListener=onClickListener
    }

    fun setOnClickListenerFinish (onClickListenerFinish: OnClickListenerFinish){
        this.onClickListenerFinish=onClickListenerFinish
    }

    /**
     * Each onCreateViewHolder reassigns this, so it holds only the most recently inflated row;
     * rows are bound through holder.binding.
     */
    lateinit var binding: ItemMaintenanceBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        binding = ItemMaintenanceBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = mList[position]

        holder.binding.mcNo.text = item.machineno

        if (isCheckList==true){
            holder.binding.btnCheckList.visibility= View.VISIBLE
        }else{
            // GONE rather than INVISIBLE, so the hidden button takes up no space in the row.
            holder.binding.btnCheckList.visibility= View.GONE
        }

        // The handler is attached even when the button is hidden. Checklist clicks call onClick
        // and select clicks call onClickFinish, and each is skipped while its listener is unset.
        holder.binding.btnCheckList.setOnClickListener {
            if (onClickListener != null) {
                (onClickListener as OnClickListener).onClick(position, item, holder.itemView)
            }
        }

        holder.binding.btnSelect.setOnClickListener {
            if (onClickListenerFinish != null) {
                (onClickListenerFinish as OnClickListenerFinish).onClickFinish(position, item, holder.itemView)
            }
        }

    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
      return  position
    }


    inner class ViewHolder(val binding: ItemMaintenanceBinding): RecyclerView.ViewHolder(binding.root)


    interface OnClickListener {
        fun onClick(position: Int, model: MaintenanceModel, view: View)
    }

    interface OnClickListenerFinish {
        fun onClickFinish(position: Int, model: MaintenanceModel, view: View)
    }
}
