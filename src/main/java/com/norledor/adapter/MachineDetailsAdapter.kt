/*
 * Shows machine rows from a fixed list, each with its tag, number and a send button, and narrows
 * them by machine number. filter() rebuilds filteredList from mList, and binding, counting and
 * clicks all read filteredList, so every position refers to the filtered rows. Each bind calls
 * dbHelper.isRecordExists with the adapter's shift, the row's machine number and page to pick the
 * row color. Send clicks go to the listener given to setOnClickListener.
 */
package com.norledor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.norledor.db.DatabaseHandler
import com.norledor.model.MachineDetailsModel
import com.norledor.swtsrishti.R
import com.norledor.swtsrishti.databinding.ItemMaintmcMessageBinding

class MachineDetailsAdapter(
    private val mList: List<MachineDetailsModel>,
    private val dbHelper: DatabaseHandler,
    private val shift: String,
    private val page: String,
    private val context: Context
) : RecyclerView.Adapter<MachineDetailsAdapter.ViewHolder>() {

    // items currently shown, narrowed down by filter()
    private var filteredList: MutableList<MachineDetailsModel> = mList.toMutableList()

    private var onClickListener: OnClickListener? = null

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val binding =
            ItemMaintmcMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = filteredList[position]


        holder.binding.mcType.text = item.employeeTag
        holder.binding.mcNo.text = item.machineNo

       // This runs on every bind, including every row redrawn after filter() calls
       // notifyDataSetChanged; true gives light green, false gives white.
       if (dbHelper.isRecordExists(shift, item.machineNo, page)) {
            holder.binding.mainLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.lightGreen))
        } else {
            holder.binding.mainLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        }

        // position is the index in filteredList at bind time, so after filtering it no longer
        // matches the index in mList. Clicks do nothing until a listener is set.
        holder.binding.btnsend.setOnClickListener {
            if (onClickListener != null) {
                (onClickListener as OnClickListener).onClick(position, item, holder.itemView)
            }
        }

    }

    override fun getItemCount(): Int {
        return filteredList.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so a holder is reused only for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ViewHolder(val binding: ItemMaintmcMessageBinding) :
        RecyclerView.ViewHolder(binding.root)

    // Filter method
    fun filter(query: String) {
        /**
         * This always filters from mList rather than from the previous result, so each query
         * stands alone. For example, "ab" keeps "AB-12" and "MAB-3" but not "A-B".
         */
        filteredList = if (query.isEmpty()) {
            mList.toMutableList() // Reset to the original list when the query is empty
        } else {
            mList.filter { model ->
                model.machineNo.contains(query, ignoreCase = true)            }.toMutableList()
        }
        notifyDataSetChanged()
    }

    interface OnClickListener {
        fun onClick(position: Int, model: MachineDetailsModel, view: View)
    }
}
