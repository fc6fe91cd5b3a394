/*
 * Shows FuelViewModel machine rows with a tag, a number and a send button, colors each row by a
 * database check, and narrows the rows by machine number. filter() rebuilds filteredList from the
 * full mList and calls notifyDataSetChanged, and binding, counting and clicks all read
 * filteredList. Each bind calls dbHelper.isRecordExists with shift, the row's machine number and
 * page, so a full refresh makes one call per bound row. Send clicks go to the listener given to
 * setOnClickListener.
 */
package com.norledor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.norledor.db.DatabaseHandler
import com.norledor.model.FuelViewModel
import com.norledor.swtsrishti.R
import com.norledor.swtsrishti.databinding.ItemMaintmcMessageBinding

class MaintenanceMsgAdapter(
    private val mList: List<FuelViewModel>,
    private val dbHelper: DatabaseHandler,
    private val shift: String,
    private val page: String,
    private val context: Context
) : RecyclerView.Adapter<MaintenanceMsgAdapter.ViewHolder>() {

    private var onClickListener: OnClickListener? = null

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    // items currently shown, narrowed down by filter()
    private var filteredList: MutableList<FuelViewModel> = mList.toMutableList()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemMaintmcMessageBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = filteredList[position]

        holder.binding.apply {
            mcType.text = item.employeeTag
            mcNo.text = item.machineNo

            // Light green when the check returns true for this shift, machine and page, white
            // otherwise. Both branches set the color because a rebound holder keeps its previous
            // background.
            if (dbHelper.isRecordExists(shift, item.machineNo, page)) {
                mainLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.lightGreen))
            } else {
                mainLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            }

            // The position handed to the listener indexes filteredList, not mList, and is fixed at
            // bind time.
            btnsend.setOnClickListener {
                if (onClickListener != null) {
                    (onClickListener as OnClickListener).onClick(position, item, holder.itemView)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return filteredList.size
    }

    override fun getItemId(position: Int): Long {
      return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
       return position
    }

    inner class ViewHolder(val binding: ItemMaintmcMessageBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * An empty query restores every item; any other query keeps case-insensitive substring matches
     * from mList. For example, "12" keeps "mc-120" and "MC-012" but not "MC-21".
     */
    fun filter(query: String) {
        filteredList = if (query.isEmpty()) {
            mList.toMutableList() // Reset to the original list when the query is empty
        } else {
            mList.filter { model ->
                model.machineNo.contains(query, ignoreCase = true)
            }.toMutableList()
        }
        notifyDataSetChanged()
    }

    interface OnClickListener {
        fun onClick(position: Int, model: FuelViewModel, view: View)
    }
}
