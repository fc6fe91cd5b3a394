/*
 * Shows LabelValueModel entries in an ArrayAdapter as rows of code and name with alternating light
 * gray and white backgrounds. Row count and items come from a copy of the list taken when the
 * adapter is built, not from the list passed to ArrayAdapter.
 */
package com.norledor.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.norledor.model.LabelValueModel
import com.norledor.swtsrishti.R

class AutocomplitAdapter (context: Context, objects: ArrayList<LabelValueModel>) :ArrayAdapter<LabelValueModel>(context, android.R.layout.simple_list_item_1, objects){

   private var suggestions: MutableList<LabelValueModel> = ArrayList<LabelValueModel>(objects)

   /**
    * A copy of the constructor list, so later changes to the caller's list do not change what
    * getCount and getItem report.
    */
   private val tempModel: MutableList<LabelValueModel> = ArrayList<LabelValueModel>(objects)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val labelValueModel = getItem(position)
        var row = convertView
        if (row == null) {
            // A new row is inflated only when there is no recycled view to reuse.
            row = LayoutInflater.from(context).inflate(R.layout.auto_row, parent, false)
        }
        val txtCode = row!!.findViewById<TextView>(R.id.tvCode)
        val txtName = row.findViewById<TextView>(R.id.tvName)
        txtCode.text = labelValueModel.code
        txtName.text = labelValueModel.name
        // alternate row shading
        if (position % 2 == 0) {
            // Even positions are gray, so position 0 is gray, 1 white and 2 gray.
            row.setBackgroundColor(Color.LTGRAY)
        } else {
            row.setBackgroundColor(Color.WHITE)
        }
        return row
    }

    override fun getCount(): Int {
        return tempModel.size
    }

    override fun getItem(position: Int): LabelValueModel {
        return tempModel[position]
    }
}
