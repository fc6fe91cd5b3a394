/*
 * Lists message templates as text rows for a single choice. Text color depends only on position:
 * the first row is green, the second red and the rest black. Tapping a row makes it the only entry
 * in the shared CommonFunction.arraylist and publishes its msgbody through
 * CommonFunction.selectIssue, which is how other code learns the choice.
 */
package com.norledor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.norledor.model.MessagemasterItem
import com.norledor.swtsrishti.R
import com.norledor.swtsrishti.databinding.FragmentSendMessageNormalBinding
import com.norledor.util.CommonFunction

class MessageItemLogoutAdapter(
    private val values: ArrayList<MessagemasterItem>
) : RecyclerView.Adapter<MessageItemLogoutAdapter.ViewHolder>() {

    lateinit var binding: FragmentSendMessageNormalBinding


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        binding=FragmentSendMessageNormalBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(binding)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.content.text=values[position].msgbody

        // Every branch sets a color, so a recycled holder never keeps the color of its previous
        // position.
        when (position) {
            0 -> {
                holder.binding.content.setTextColor(
                    ContextCompat.getColor(
                        holder.binding.root.context,
                        R.color.dropColorGreenr
                    )
                )
            }
            1 -> {
                holder.binding.content.setTextColor(
                    ContextCompat.getColor(
                        holder.binding.root.context, R.color.red
                    )
                )
            }
            else -> {
                holder.binding.content.setTextColor(
                    ContextCompat.getColor(
                        holder.binding.root.context,
                        R.color.black
                    )
                )
            }
        }
        holder.binding.layoutmain.setOnClickListener {
            // Clearing first keeps the shared list at one item and replaces any earlier selection,
            // including one made through another adapter that uses the same list.
            CommonFunction.arraylist.clear()
            CommonFunction.arraylist.add(values[position])
            // Set after the list update, so when this value changes the list already holds the
            // same item.
            CommonFunction.selectIssue.value=values[position].msgbody
        }
    }

    override fun getItemCount(): Int = values.size

    inner class ViewHolder(val binding: FragmentSendMessageNormalBinding) :
        RecyclerView.ViewHolder(binding.root) {


    }

}
