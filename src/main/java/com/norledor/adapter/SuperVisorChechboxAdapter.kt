/*
 * Drives an ExpandableListView of excavators, each with its tipper entries as checkable children.
 * Child check states are kept by group and child position, and the group flag is derived from
 * them. Checked children are added to the shared CommonFunction.inchargearraylist and unchecked
 * ones removed, both on click and whenever a row is bound. A header checkbox works only while its
 * group is expanded, and tapping the header row toggles expansion. Each click calls
 * notifyDataSetChanged so every visible row is rebound from the stored state.
 */
package com.norledor.adapter

import android.app.Activity
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckBox
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import com.norledor.model.ExcavatorSelectionItem
import com.norledor.model.TipperChildData
import com.norledor.swtsrishti.R
import com.norledor.util.CommonFunction

class SuperVisorChechboxAdapter(
   private val _context: Activity,
   private val _listDataHeader: List<ExcavatorSelectionItem>,
   private val _listDataChild: java.util.HashMap<String, List<TipperChildData>?>,
   private val expandableListView: ExpandableListView
) : BaseExpandableListAdapter() {

   /**
    * The outer key is the group position and the inner key is the child position. A missing entry
    * counts as unchecked. getChildView creates the inner map the first time it binds a child of
    * that group.
    */
   private val childCheckboxState: MutableMap<Int, MutableMap<Int, Boolean>> = HashMap()
   /**
    * Set when the header is checked or unchecked, and recomputed after each child click. It drives
    * the header checkbox and the blue or black title colour.
    */
   private val groupCheckboxClicked: MutableMap<Int, Boolean> = HashMap()

   override fun getGroupCount(): Int {
      return this._listDataHeader.size
   }

   override fun getChildrenCount(groupPosition: Int): Int {
      // Children are found by the group's excavatorName. A missing key or a null list gives a
      // count of 0.
      val dataList = this._listDataChild[_listDataHeader[groupPosition].excavatorName]
      return dataList?.size ?: 0
   }

   override fun getGroup(groupPosition: Int): ExcavatorSelectionItem {
      return _listDataHeader[groupPosition]
   }

   override fun getChild(groupPosition: Int, childPosition: Int): Any {
      // Returns an empty string when the group has no child list.
      return this._listDataChild[_listDataHeader[groupPosition].excavatorName]?.get(childPosition) ?: ""
   }

   override fun getGroupId(groupPosition: Int): Long {
      return groupPosition.toLong()
   }

   override fun getChildId(groupPosition: Int, childPosition: Int): Long {
      return childPosition.toLong()
   }

   override fun hasStableIds(): Boolean {
      return true
   }

   override fun getGroupView(
      groupPosition: Int,
      isExpanded: Boolean,
      convertView: View?,
      parent: ViewGroup?
   ): View {
      val headerTitle = getGroup(groupPosition).excavatorName
      // A recycled convertView is reused, so every part of the header is reset below rather than
      // relying on the layout's defaults.
      val headerView: View = convertView ?: LayoutInflater.from(this._context)
         .inflate(R.layout.filter_header_checkbox_layout, null)

      val imgExpandCollapse = headerView.findViewById<ImageView>(R.id.arrow)

      if (isExpanded) {
         imgExpandCollapse.setImageResource(R.drawable.up_arrow)
      } else {
         imgExpandCollapse.setImageResource(R.drawable.down_arrow)
      }

      val lblListHeader = headerView.findViewById<TextView>(R.id.lblListHeader)
      lblListHeader.typeface = Typeface.DEFAULT_BOLD
      lblListHeader.text = headerTitle

      val view = headerView.findViewById<TextView>(R.id.groupStatus)
      if (groupCheckboxClicked[groupPosition] == true) {
         lblListHeader.setTextColor(_context.resources.getColor(R.color.bluebg, _context.theme))
      } else {
         lblListHeader.setTextColor(_context.resources.getColor(R.color.black, _context.theme))
      }

      val headerCheckBox = headerView.findViewById<CheckBox>(R.id.headerCheckBox)
      headerCheckBox.isChecked = groupCheckboxClicked[groupPosition] ?: false

      headerCheckBox.setOnClickListener {
         // isExpanded is the value captured when this header was bound. On a collapsed group, the
         // tick the user just made is undone and a snackbar asks them to expand the group.
         if (isExpanded) {
            groupCheckboxClicked[groupPosition] = headerCheckBox.isChecked
            // This updates the stored state and the incharge list for every child, shown or not.
            // A collapsed group still cannot be checked.
            checkAllChildren(groupPosition, headerCheckBox.isChecked)
            notifyDataSetChanged()
         } else {
            headerCheckBox.isChecked = false
            CommonFunction.snackbar(headerView, _context.resources.getString(R.string.expand))
         }
      }

      // Expanding or collapsing makes the list rebind this header with the new isExpanded value,
      // which switches the arrow icon.
      headerView.setOnClickListener {
         if (isExpanded) {
            expandableListView.collapseGroup(groupPosition)
         } else {
            expandableListView.expandGroup(groupPosition)
         }
      }

      return headerView
   }

   override fun getChildView(
      groupPosition: Int,
      childPosition: Int,
      isLastChild: Boolean,
      convertView: View?,
      parent: ViewGroup
   ): View {
      val childText = getChild(groupPosition, childPosition) as TipperChildData
      val headerText = getGroup(groupPosition)
      val rowView: View = convertView ?: LayoutInflater.from(_context)
         .inflate(R.layout.filter_child_checkbox_layout, null)

      val filterName = rowView.findViewById<TextView>(R.id.textviewFilterName)
      filterName.text = childText.tipperName

      val filterCheckBox = rowView.findViewById<CheckBox>(R.id.filterNameCheckBox)

      // Without this map, the ?.put calls in the click listener and in checkAllChildren would
      // silently store nothing for the group.
      if (!childCheckboxState.containsKey(groupPosition)) {
         childCheckboxState[groupPosition] = HashMap()
      }

      val isChecked = childCheckboxState[groupPosition]?.get(childPosition) ?: false
      filterCheckBox.isChecked = isChecked

      // Keep the shared incharge list in sync with the stored check state
      val childData =
         _listDataChild[_listDataHeader[groupPosition].excavatorName]?.get(childPosition)

      // The contains check keeps repeated binding of the same row from adding duplicates to the
      // shared list.
      if (isChecked) {
         childData?.let {
            if (!CommonFunction.inchargearraylist.contains(it)) {
               CommonFunction.inchargearraylist.add(it)
            }
         }
      } else {
         childData?.let {
            CommonFunction.inchargearraylist.remove(it)

         }
      }


      filterCheckBox.setOnClickListener {
         val isCheck = filterCheckBox.isChecked
         childCheckboxState[groupPosition]?.put(childPosition, isCheck)

         if (isCheck) {
            _listDataChild[headerText.excavatorName]?.get(childPosition)?.let {
               if (!CommonFunction.inchargearraylist.contains(it)) {
                  CommonFunction.inchargearraylist.add(it)
               }
            }
         }


         else {
            _listDataChild[headerText.excavatorName]?.get(childPosition)?.let {
               CommonFunction.inchargearraylist.remove(it)
            }
         }

         // Recomputes the group flag from the children, so unchecking the last checked child
         // clears the header.
         updateGroupCheckboxClickedState(groupPosition)
         notifyDataSetChanged()
      }

      return rowView
   }

   private fun updateGroupCheckboxClickedState(groupPosition: Int) {
      // For example, with states {0=true, 1=false} the flag is true. After child 0 is unchecked,
      // both states are false and the flag becomes false. If the group has no map, the flag is
      // false.
      groupCheckboxClicked[groupPosition] = childCheckboxState[groupPosition]?.values?.any { it } ?: false
   }

   private fun checkAllChildren(groupPosition: Int, isChecked: Boolean) {
      val childCount = getChildrenCount(groupPosition)
      // Walks child indexes 0 through count−1. For each one it sets the stored state and adds the
      // child to, or removes it from, the shared list.
      for (i in 0 until childCount) {
         childCheckboxState[groupPosition]?.put(i, isChecked)
         _listDataChild[_listDataHeader[groupPosition].excavatorName]?.get(i)?.let {
            if (isChecked) CommonFunction.inchargearraylist.add(it) else CommonFunction.inchargearraylist.remove(it)
         }

      }
   }

   /**
    * Every child row can be selected.
    */
   override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
      return true
   }
}
