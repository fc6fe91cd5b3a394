/*
 * Shows a flat list of parent rows and child rows that expands in place. Each parent ExcavatorItem
 * with type 0 carries a subList, and tapping its down icon either inserts one type-1 row per sub
 * item directly after it or removes that many rows if it is already expanded. getItemViewType
 * returns the item's type, which chooses the layout in onCreateViewHolder and the holder cast in
 * onBindViewHolder. The backing list is changed directly, and the whole adapter is then refreshed
 * with notifyDataSetChanged.
 */
package com.norledor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norledor.model.ChildData
import com.norledor.model.ExcavatorItem
import com.norledor.swtsrishti.R

class ExcavatorTipperAdapter(var mContext: Context, val list: MutableList<ExcavatorItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row: View
        if (viewType == 0) {
            row = LayoutInflater.from(parent.getContext()).inflate(R.layout.parent_row, parent, false)
            return GroupViewHolder(row)
        } else {
            row = LayoutInflater.from(parent.getContext()).inflate(R.layout.child_row, parent, false)
            return ChildViewHolder(row)
        }
    }

    public override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dataList: ExcavatorItem = list.get(position)
        // Type 0 marks a parent row and any other type is treated as a child. A child's subList
        // holds the single entry that expandParentRow copied into it, so first() reads that entry.
        if (dataList.type == 0) {
            val groupViewHolder = holder as GroupViewHolder
            groupViewHolder.parentTV?.setText(dataList.excavatorName)
            groupViewHolder.downIV?.setOnClickListener(View.OnClickListener {
                expandOrCollapseParentItem(dataList, position)
            })
        } else {
            val childViewHolder = holder as ChildViewHolder
            val tipper = dataList.subList.first()
            childViewHolder.childTV?.setText(tipper.tipperName)
        }
    }

    /**
     * The parent's isExpanded flag decides which way the toggle goes.
     */
    private fun expandOrCollapseParentItem(excavatorRow: ExcavatorItem, position: Int) {
        if (excavatorRow.isExpanded) {
            collapseParentRow(position)
        } else {
            expandParentRow(position)
        }
    }

    // Inserts one child row per sub item right after the parent row
    private fun expandParentRow(position: Int) {
        val excavatorRow = list.get(position)
        val tippers = excavatorRow.subList
        excavatorRow.isExpanded = true
        // Each insert pre-increments the index. For a parent at 2 with three sub items, children
        // go to 3, 4 and 5, and every later row moves down by three.
        var nextPosition = position
        if (excavatorRow.type == 0) {
            for (tipper in tippers) {
                val tipperRow = ExcavatorItem()
                tipperRow.type = 1
                val subItemList: MutableList<ChildData> = ArrayList<ChildData>()
                subItemList.add(tipper)
                tipperRow.subList = subItemList
                list.add(++nextPosition, tipperRow)
            }
            notifyDataSetChanged()
        }
    }

    // Removes the child rows that follow the parent row
    private fun collapseParentRow(position: Int) {
        val excavatorRow = list.get(position)
        val tippers = excavatorRow.subList
        list.get(position).isExpanded = false
        if (list.get(position).type == 0) {
            // Removes one row per sub item, always at position + 1, because each removal shifts
            // the next child up. For a parent at 2 with three sub items, the rows at 3, 4 and 5
            // go. This relies on the children still sitting directly after their parent.
            for (data in tippers) {
                list.removeAt(position + 1)
            }
            notifyDataSetChanged()
        }
    }

    /**
     * The item's type doubles as the view type: 0 inflates parent_row and any other value inflates
     * child_row.
     */
    public override fun getItemViewType(position: Int): Int {
        return list.get(position).type
    }

    /**
     * Ids are just positions, so an item's id changes whenever rows are inserted or removed above
     * it.
     */
    public override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    class GroupViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        /**
         * findViewById results are kept nullable, so binding uses safe calls and skips a view the
         * layout lacks.
         */
        val parentTV: TextView? = row.findViewById<TextView?>(R.id.parent_Title)
        val downIV: ImageView? = row.findViewById<ImageView?>(R.id.down_iv)
    }

    class ChildViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        val childTV: TextView? = row.findViewById<TextView?>(R.id.child_Title)
    }
}
