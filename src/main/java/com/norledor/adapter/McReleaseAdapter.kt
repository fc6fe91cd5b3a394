/*
 * Shows machine release records in a RecyclerView, one row per McReleaseModel, filling text views
 * with its id, machine GUID, machine number, finish time and activity type. A caller registers an
 * OnClickListenerFinish, and each row's finish button then reports its position, model and row
 * view to that listener. Item ids and view types are both the row position.
 */
package com.norledor.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norledor.model.McReleaseModel
import com.norledor.swtsrishti.databinding.ItemMcreleaseBinding

class McReleaseAdapter(private val mList: List<McReleaseModel>) : RecyclerView.Adapter<McReleaseAdapter.ViewHolder>() {

    /**
     * Reassigned on every inflate, so it refers only to the most recently created row; rows are
     * bound through each holder's own binding.
     */
    lateinit var binding:ItemMcreleaseBinding

    private var onClickListener: OnClickListener? = null
    private var onClickListenerFinish:OnClickListenerFinish?=null

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    fun setOnClickListenerFinish(onClickListenerFinish: OnClickListenerFinish) {
        this.onClickListenerFinish = onClickListenerFinish
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): McReleaseAdapter.ViewHolder {

        binding=ItemMcreleaseBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: McReleaseAdapter.ViewHolder, position: Int) {

        val actionModel=mList[position]

        holder.binding.id.text=actionModel.id
        holder.binding.mcGuid.text=actionModel.machineguid
        holder.binding.mcNo.text=actionModel.machineno
        holder.binding.finisheddatetime.text=actionModel.finisheddatetime
        holder.binding.activitytype.text=actionModel.activitytype


        // The listener field is read when the button is clicked, so a listener registered after
        // binding still gets clicks; with none set, the click does nothing.
        holder.binding.btnFinist.setOnClickListener {
            onClickListenerFinish?.onClickFinish(position,actionModel,holder.itemView)
        }
    }

    override fun getItemCount(): Int {

        return mList.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position gives every row its own view type, so onCreateViewHolder receives the
     * position as viewType and a holder is reused only for that same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    interface OnClickListener {
        fun onClick(position: Int, model: McReleaseModel, view: View)
    }

    interface OnClickListenerFinish {
        fun onClickFinish(position: Int, model: McReleaseModel, view: View)
    }

    inner class ViewHolder(val binding:ItemMcreleaseBinding): RecyclerView.ViewHolder(binding.root) {

    }
}
