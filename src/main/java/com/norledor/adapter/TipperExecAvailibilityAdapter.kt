/*
 * Shows availability groups in an ExpandableListView and finds each group's children in a map
 * keyed by the group's title. Group rows handle their own taps. Opening a group first collapses
 * the group recorded in lastExpandedPosition, and the arrow icon follows the isExpanded state
 * passed in on each redraw. Each child row displays the title of the AvailabilityModel found under
 * its group's key.
 */
package com.norledor.adapter

import android.app.Activity
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import com.norledor.model.AvailabilityModel
import com.norledor.swtsrishti.R
import java.util.HashMap

// Separate Adapter for expandable list view
class TipperExecAvailibilityAdapter(private val _context: Activity,
                                    // Header titles
                                    private val _listDataHeader: List<AvailabilityModel>,
                                    // Child data in format of header title, child title
                                    private val _listDataChild: HashMap<String, List<AvailabilityModel>>,private val expandableListView: ExpandableListView
) :
    BaseExpandableListAdapter() {


    /**
     * Index of the group opened by the last tap, or -1 before any tap; it is replaced each time
     * another group is opened.
     */
    private var lastExpandedPosition = -1

    override fun getGroupCount(): Int {
        return _listDataHeader.size
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // A header whose title has no entry in the map shows no children. Two headers with the
        // same title share one child list.
        return _listDataChild[_listDataHeader[groupPosition].title]?.size ?: 0
    }

    override fun getGroup(groupPosition: Int): AvailabilityModel {
        return _listDataHeader[groupPosition]
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        // Returns the model at that index; getChildView casts the result to AvailabilityModel.
        return _listDataChild[_listDataHeader[groupPosition].title]?.get(childPosition) ?: ""
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        // Ids are positions, so they stay stable only while the header list and child lists keep
        // their order.
        return true
    }
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {

        val headerTitle = getGroup(groupPosition).title
        var convertView = convertView
        if (convertView == null) {
            val infalInflater = LayoutInflater.from(_context)
            convertView = infalInflater.inflate(R.layout.single_row_for_header, null)
        }


        val imgExpandCollapse = convertView!!.findViewById<ImageView>(R.id.arrow)
        val lblListHeader = convertView
            .findViewById<TextView>(R.id.header)
        lblListHeader.setTypeface(Typeface.DEFAULT_BOLD)
        lblListHeader.text = headerTitle
        // isExpanded is the state captured when this view was last bound, and the tap toggles from
        // that state.
        convertView.setOnClickListener {

            if (isExpanded) {
                // The group is expanded, you can collapse it
                expandableListView.collapseGroup(groupPosition)
            } else {
                // Closing the previously opened group before expanding keeps one group open from
                // taps. Example: open 2, then tap 5; group 2 collapses, group 5 expands, and 5 is
                // recorded.
                expandableListView.collapseGroup(lastExpandedPosition)
                expandableListView.expandGroup(groupPosition)
                lastExpandedPosition = groupPosition
            }
        }
        imgExpandCollapse.setImageResource(
            if (isExpanded) R.drawable.up_arrow else R.drawable.down_arrow)
        return convertView
    }

    override fun getChildView(
        groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?,
         parent: ViewGroup
    ): View {
        var convertView = convertView
        val childText = getChild(groupPosition, childPosition) as AvailabilityModel
        // Recycled rows are reused and only new ones are inflated; inflating with a null root
        // ignores the layout's root layout params.
        if (convertView == null) {
            val infalInflater = LayoutInflater.from(_context)
            convertView = infalInflater.inflate(R.layout.single_row_for_child, null)
        }
        val filterName = convertView!!.findViewById<TextView>(R.id.title)
        filterName.text = childText.title

        return convertView
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }





}
