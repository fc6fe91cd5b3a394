/*
 * Lists message templates with a checkbox each. Checking a box adds its MessagemasterItem to the
 * shared CommonFunction.arraylist, and unchecking removes it. Other code therefore reads the
 * current multi-selection from that list, not from the adapter.
 */
package com.norledor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norledor.model.MessagemasterItem
import com.norledor.swtsrishti.databinding.FragmentSendMessageCheckboxBinding
import com.norledor.util.CommonFunction

class MessageItemCheckboxAdapter(
    private val values: ArrayList<MessagemasterItem>
) : RecyclerView.Adapter<MessageItemCheckboxAdapter.ViewHolder>() {

    /**
     * Holds only the last inflated row; rows are bound through their holder's binding.
     */
    lateinit var binding: FragmentSendMessageCheckboxBinding


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        binding=FragmentSendMessageCheckboxBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(binding)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.content.text=values[position].msgbody
        holder.binding.checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked)
            {
                CommonFunction.arraylist.add(values[position])
            }else
            {
                // remove drops the first element equal to this item, so the list holds the item
                // once for each check not yet undone.
                CommonFunction.arraylist.remove(values[position])
            }
        }
    }

    override fun getItemCount(): Int = values.size

    inner class ViewHolder(val binding: FragmentSendMessageCheckboxBinding) :
        RecyclerView.ViewHolder(binding.root) {


    }

}
