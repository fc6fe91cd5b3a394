/*
 * Builds the rows of a navigation drawer from four parallel string arrays, each row showing an
 * icon glyph, a description, a title and a URL string. Every array is read at the same position.
 */
package com.norledor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.norledor.swtsrishti.R

class DrawerItemAdapter(
    context: Context,
    titles: Array<String>,
    menudesc: Array<String>,
    imageIds: Array<String>,
    menuUrl: Array<String>,
    ) : BaseAdapter() {
    private val mContext: Context = context
    var Title: Array<String> = titles
    var Desc: Array<String> = menudesc
    var icons: Array<String> = imageIds
    var menuurl: Array<String> = menuUrl

    override fun getCount(): Int {
        // The count comes from Desc, so titles, icons and URLs must each be at least as long.
        return Desc.size
    }

    override fun getItem(arg0: Int): Any? {
        // No item object is exposed, and rows are identified only by position through getItemId.
        return null
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val mInflater = mContext
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // A fresh row is inflated on every call, and convertView is never reused.
        val row = mInflater.inflate(R.layout.drawer_items, parent, false)
        val iconView = row.findViewById<TextView>(R.id.menuItemIcon)
        val stricon=icons[position]
        // icon is given as a hex code point rendered as a glyph
        val code =Character.toChars(stricon.toInt(16))
        iconView.text =String(code)
        val title = row.findViewById<TextView>(R.id.menuItem)
        title.text = Desc[position]

        val menutitle = row.findViewById<TextView>(R.id.menutitle)
        menutitle.text = Title[position]
        val menuurlsrc = row.findViewById<TextView>(R.id.menuURLSRC)
        menuurlsrc.text = menuurl[position]
        return row
    }

}
