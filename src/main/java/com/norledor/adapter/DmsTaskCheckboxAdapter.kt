/*
 * Lists DmsTaskModel descriptions in a RecyclerView, each with a checkbox. Checking a box adds the
 * task to the shared CommonFunction.dmstaskarraylist, and unchecking removes it.
 */
package com.norledor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norledor.model.DmsTaskModel
import com.norledor.swtsrishti.databinding.FragmentSendMessageCheckboxBinding
import com.norledor.util.CommonFunction

class DmsTaskCheckboxAdapter(
    private val values: ArrayList<DmsTaskModel<Any>>,
) : RecyclerView.Adapter<DmsTaskCheckboxAdapter.ViewHolder>() {

    /**
     * Holds only the binding inflated most recently, while each holder keeps its own binding.
     */
    lateinit var binding:FragmentSendMessageCheckboxBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        binding = FragmentSendMessageCheckboxBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = values[position]
        holder.binding.content.text = item.dmstaskdesc.toString()
        // The listener reads values[position] with the position captured at bind time.
        holder.binding.checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked){
                CommonFunction.dmstaskarraylist.add(values[position])
            }else{
                CommonFunction.dmstaskarraylist.remove(values[position])
            }
        }
    }

    override fun getItemCount(): Int = values.size
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    override fun getItemViewType(position: Int): Int {
        // Each position has its own view type, so RecyclerView never hands one row's holder to
        // another row, and each checkbox keeps its own checked state.
        return position
    }

    inner class ViewHolder(val binding: FragmentSendMessageCheckboxBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

}
