/*
 * Shows excavators as checkable parent rows and their tippers as checkable child rows in one flat
 * RecyclerView list, and records each checked row in the shared
 * CommonFunction.supervisorarraylist. Tippers are not separate rows at first: expandParentRow
 * inserts one type 1 row per tipper directly after its parent, collapseParentRow removes them, and
 * both refresh with notifyDataSetChanged. The first bind of a parent row starts a one-time pass
 * that expands every parent, so the list opens fully expanded. On each bind a checkbox's state is
 * read from the shared list, so selections survive row recycling and rebuilding.
 */
package com.norledor.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.norledor.model.SupervisorExcavatorItem
import com.norledor.model.SupervisorItem
import com.norledor.model.TipperChildData
import com.norledor.swtsrishti.R
import com.norledor.util.CommonFunction

/**
 * list is changed in place by expand and collapse, so a caller holding the same list sees the
 * inserted tipper rows.
 */
class SupervisorAdapter(
    var mContext: Context,
    val list: MutableList<SupervisorExcavatorItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set after the first parent bind so the expand-all pass runs once; without it, every rebind
     * caused by notifyDataSetChanged would insert the tippers again.
     */
    private var isExpansionHandled = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // Type 0 gets the parent layout; any other value, in practice the type 1 rows built by
        // expandParentRow, gets the child layout.
        if (viewType == 0) {
            val row: View =
                LayoutInflater.from(parent.context).inflate(R.layout.parent_row, parent, false)
            holder = GroupViewHolder(row)
        } else {
            val row: View =
                LayoutInflater.from(parent.context).inflate(R.layout.child_row, parent, false)
            holder = ChildViewHolder(row)
        }
        return holder
    }

    override fun getItemCount(): Int {
        return list.size

    }


    // Expands every parent row once; each posted step advances past the rows inserted before it
    private fun expandAllChildItems(holder: RecyclerView.ViewHolder) {
        // All posted lambdas share this value, and they run in order on the main thread after this
        // bind returns. Example: parents A with 2 tippers and B with 3 tippers at 0 and 1. The
        // first step expands 0 and moves position to 3, where B now sits. The second step expands
        // 3 and moves position to 7.
        var position = 0
        list.forEachIndexed { index, item ->
            if (item.type == 0) {
                // Posting delays the insertions until the current bind has finished.
                holder.itemView.post {
                    expandParentRow(position)
                    position++
                    position += item.subList.size
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {

        val dataList = list.get(position)
        // Only a parent row can start the pass, because child rows exist only after an expansion.
        if (!isExpansionHandled&&dataList.type==0) {
            expandAllChildItems(holder)
           isExpansionHandled=true
        }


        if (dataList.type == 0) {
            val holder = holder as GroupViewHolder
            holder.parentTV?.text = dataList.excavatorName

            holder.dropdownlayout?.setOnClickListener {
            }

            // A reused row first drops its old row's listener, then shows this excavator's selection.
            holder.checkboxparent?.setOnCheckedChangeListener(null)
            // With the listener cleared, setting isChecked does not change the shared list. The
            // match uses SupervisorItem equality, so add, contains and remove must all build the
            // item from the same five values; parent entries put an empty tipper name in the
            // second slot.
            holder.checkboxparent?.isChecked = CommonFunction.supervisorarraylist.contains(SupervisorItem(dataList.excavatorName.toString(), "",
                dataList.excavatorDevicekay.toString(), dataList.excavatorImei.toString(), dataList.excavatorMachineGuid.toString()))
            holder?.checkboxparent?.setOnCheckedChangeListener { compoundButton, b ->
                if (b) {
                    CommonFunction.supervisorarraylist.add(
                        SupervisorItem(
                            dataList.excavatorName.toString(),
                            "", dataList.excavatorDevicekay.toString(),dataList.excavatorImei.toString(),
                            dataList.excavatorMachineGuid.toString()
                        )
                    )
                } else {
                    CommonFunction.supervisorarraylist.remove(
                        SupervisorItem(
                            dataList.excavatorName.toString(),
                            "",
                            dataList.excavatorDevicekay.toString(),
                            dataList.excavatorImei.toString(),
                            dataList.excavatorMachineGuid.toString()
                        )
                    )
                }

            }

        } else {
            val holder = holder as ChildViewHolder
            // Each child row made by expandParentRow holds exactly one tipper, so first() is this
            // row's tipper.
            val tipper = dataList.subList.first()
            holder.childTV?.text = tipper.tipperName
            // A reused row first drops its old row's listener, then shows this tipper's selection.
            holder.checkbox?.setOnCheckedChangeListener(null)
            // Tipper entries are built from the tipper's own fields, including its excavator name
            // and machine guid.
            holder.checkbox?.isChecked = CommonFunction.supervisorarraylist.contains(SupervisorItem(tipper.excavatorName, tipper.tipperName,
                tipper.devicekey, tipper.imei, tipper.excavatormachineGuid))
            holder.checkbox?.setOnCheckedChangeListener { compoundButton, b ->
                if (b)
                    CommonFunction.supervisorarraylist.add(
                        SupervisorItem(
                            tipper.excavatorName,
                            tipper.tipperName,
                            tipper.devicekey,tipper.imei,
                            tipper.excavatormachineGuid
                        )
                    )
                else {
                    CommonFunction.supervisorarraylist.remove(
                        SupervisorItem(
                            tipper.excavatorName, tipper.tipperName,
                            tipper.devicekey, tipper.imei,
                            tipper.excavatormachineGuid
                        )
                    )
                }
            }

        }


    }

    /**
     * Toggles one parent by its isExpanded flag; position must be the parent's current index in
     * list.
     */
    private fun expandOrCollapseParentItem(
        excavatorRow: SupervisorExcavatorItem,
        position: Int
    ) {
        if (excavatorRow.isExpanded) {
            collapseParentRow(position)
        } else {
            expandParentRow(position)
        }
    }

    private fun expandParentRow(position: Int) {
        val excavatorRow = list[position]
        val tippers = excavatorRow.subList
        excavatorRow.isExpanded = true
        // Incremented before each insert, so tippers land at position+1, position+2, and so on, in
        // subList order. For example, 3 tippers under a parent at 4 fill 5, 6 and 7.
        var nextPosition = position

        // A child row passed here inserts nothing but is still marked expanded.
        if (excavatorRow.type == 0) {
            for (tipper in tippers) {
                val tipperRow = SupervisorExcavatorItem()
                tipperRow.type = 1
                val subList = ArrayList<TipperChildData>()
                subList.add(tipper)
                tipperRow.subList = subList
                list.add(++nextPosition, tipperRow)
            }
            notifyDataSetChanged()
        }
    }

    private fun collapseParentRow(position: Int) {
        val excavatorRow = list[position]
        val tippers = excavatorRow.subList
        list[position].isExpanded = false

        if (list[position].type == 0) {
            for (data in tippers) {
                // Removing at position + 1 repeatedly takes out the rows directly below the
                // parent, one per tipper, so those rows must still be its tippers. For example, 3
                // tippers under a parent at 4 take out the rows then at 5, 6 and 7.
                list.removeAt(position + 1)
            }
            notifyDataSetChanged()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Returns 0 for excavator rows and 1 for inserted tipper rows; onCreateViewHolder picks
        // the layout from this value.
        return list[position].type
    }

    override fun getItemId(position: Int): Long {
        // The id is only the current index, so it changes when rows are inserted or removed above
        // it.
        return position.toLong()
    }


    /**
     * Looks up the parent row's title, dropdown area and checkbox once for each inflated row.
     */
    class GroupViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        val parentTV = row.findViewById<TextView>(R.id.parent_Title)
        val dropdownlayout=row.findViewById<ConstraintLayout>(R.id.dropdown_layout)
        val checkboxparent= row.findViewById<CheckBox>(R.id.checkbox_parent)
    }

    class ChildViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        val childTV = row.findViewById<TextView>(R.id.child_Title)
        val checkbox = row.findViewById<CheckBox>(R.id.checkbox)

    }

}
