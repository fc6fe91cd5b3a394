/*
 * Shows checklist items in an expandable list, grouped by FilterHeader title, with a yes/no radio
 * group on each child. Answers are kept per group and child position in childCheckboxState. A
 * "yes" answer also adds a copy of the item, marked "Y", to the shared
 * CommonFunction.listOfDmsFilters, and any other answer removes it. After each answer the group's
 * highlight flag is recomputed and the whole list is redrawn, so headers show blue once any child
 * in the group is "yes".
 */
package com.norledor.adapter

import android.app.Activity
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.norledor.model.DmsCheckListRadioModel
import com.norledor.model.FilterHeader
import com.norledor.swtsrishti.R
import com.norledor.util.CommonFunction

class DmsFinishExpandableAdapter(
    private val _context: Activity,
    private val _listDataHeader: List<FilterHeader>,
    private val _listDataChild: HashMap<String, List<DmsCheckListRadioModel>>

) : BaseExpandableListAdapter() {

    /**
     * Maps group position to child position to answer: true for yes, false for any other choice,
     * no entry when not yet answered.
     */
    private val childCheckboxState = HashMap<Int, HashMap<Int, Boolean>>()
    /**
     * Group position to whether any child in that group is answered yes, read by getGroupView to
     * pick the header color.
     */
    private val groupCheckboxClicked = HashMap<Int, Boolean>()

    override fun getGroupCount(): Int {
        return _listDataHeader.size
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // Children are looked up by the header's title, so a title with no entry in the map gives
        // 0 children.
        return _listDataChild[_listDataHeader[groupPosition].title]?.size ?: 0
    }
    override fun getGroup(groupPosition: Int): FilterHeader {
        return _listDataHeader[groupPosition]
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
       // When no child is found this returns an empty string, and getChildView casts the result to
       // DmsCheckListRadioModel.
       return _listDataChild[_listDataHeader[groupPosition].title]?.get(childPosition) ?: ""

    }
    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        // Ids are plain positions, so they stay stable only while the header and child lists keep
        // their order.
        return true
    }

    override fun getGroupView(
        groupPosition: Int, isExpanded: Boolean,
        convertView: View?, parent: ViewGroup?
    ): View {
        var convertView = convertView
        val headerTitle = getGroup(groupPosition).title
        if (convertView == null) {
            convertView = LayoutInflater.from(_context).inflate(R.layout.filter_header_layout, null)
        }
        val lblListHeader = convertView!!.findViewById<TextView>(R.id.lblListHeader)
        lblListHeader.typeface = Typeface.DEFAULT_BOLD
        lblListHeader.text = headerTitle

        // Groups not yet recorded in the map count as not clicked and are drawn black.
        if (groupCheckboxClicked[groupPosition] == true) {
            lblListHeader.setTextColor(_context.resources.getColor(R.color.bluebg, _context.theme))
        } else {
            lblListHeader.setTextColor(_context.resources.getColor(R.color.black, _context.theme))
        }

        return convertView
    }
    override fun getChildView(
        groupPosition: Int, childPosition: Int,
        isLastChild: Boolean, convertView: View?, parent: ViewGroup
    ): View {
        val childText = getChild(groupPosition, childPosition) as DmsCheckListRadioModel
        val headerText = getGroup(groupPosition)

        var convertView = convertView
        if (convertView == null) {
            convertView = LayoutInflater.from(_context).inflate(R.layout.filter_child_layout, null)
        }

        val filterName = convertView!!.findViewById<TextView>(R.id.textviewFilterName)
        filterName.text = childText.checklistname
        val box = convertView.findViewById<CheckBox>(R.id.filterNameCheckBox)

        val radioGroup = convertView.findViewById(R.id.radioGroup) as RadioGroup

        if (!childCheckboxState.containsKey(groupPosition))
            // The per-group answer map is created the first time a child of that group is drawn,
            // so the listener's put calls always find it.
            childCheckboxState[groupPosition] = HashMap()

        // The old row's listener is dropped before the group shows this row's answer, so a
        // recycled view neither keeps nor records the answer of the row it showed before.
        radioGroup.setOnCheckedChangeListener(null)
        // An unanswered child maps to -1, which clears the group, so a reused view does not show
        // the previous row's choice.
        radioGroup.check(when (childCheckboxState[groupPosition]?.get(childPosition)) { true -> R.id.yes; false -> R.id.no; else -> -1 })
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            var radio = convertView.findViewById(checkedId) as RadioButton
            // The checked button is matched by its label against the localized "yes" string. Any
            // other choice records false and takes the item out of the shared list.
            if(radio.text.toString().equals(_context.resources.getString(R.string.yes))){

                var id = true
                childCheckboxState[groupPosition]?.put(childPosition, id)
                _listDataChild[headerText.title]?.get(childPosition)?.let { details ->
                    if (CommonFunction.listOfDmsFilters.none { it.checklistguid == details.checklistguid }) {
                        CommonFunction.listOfDmsFilters
                            .add(
                                DmsCheckListRadioModel(details.companyguid,details.machinetagid,details.groupname,
                                    details.checklistguid,details.checklistname, details.tag_desc,details.checklistserialno,"Y"))
                    }
                }
            } else {
                childCheckboxState[groupPosition]?.put(childPosition, false)
                _listDataChild[headerText.title]?.get(childPosition)?.let { details ->
                    CommonFunction.listOfDmsFilters.removeAll { it.checklistguid == details.checklistguid }
                }
            }
            updateGroupCheckboxClickedState(groupPosition)
            // Redraws every row so the header color follows the new answer.
            notifyDataSetChanged()
        }
        return convertView
    }

    // a group is highlighted once any of its children has been answered "yes"
    private fun updateGroupCheckboxClickedState(groupPosition: Int) {
        // Becomes true when at least one child is true, for example answers {0: false, 2: true}
        // give true, and an empty or missing map gives false.
        groupCheckboxClicked[groupPosition] =
            childCheckboxState[groupPosition]?.let { map ->
                if (map.isNotEmpty()) {
                    map.any {
                        it.value
                    }
                } else {
                    false
                }
            } == true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
