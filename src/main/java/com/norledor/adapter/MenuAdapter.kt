/*
 * Builds menu tiles from MenuModel entries, drawing each icon from a hexadecimal code point and
 * showing the entry's text. Tapping a tile builds an explicit Intent: URLSRC names the Activity
 * class, MENUTAG2 supplies string extras, and MENUTAG1, MENUTEXT and URLSRC are added as frmid,
 * frmDesc and activityName. Any exception while building or starting the Intent is logged, and
 * nothing starts.
 */
package com.norledor.adapter

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.norledor.model.MenuModel
import com.norledor.swtsrishti.databinding.DynamicMenuBinding

class MenuAdapter(private val menuList: List<MenuModel>, private val context: Context) : BaseAdapter() {
    private var layoutInflater: LayoutInflater? = null

    override fun getCount(): Int {
        return menuList.size
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView

        if (layoutInflater == null) {
            layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        }
        val menuBinding: DynamicMenuBinding
        // A new view stores its binding in its tag at the end of this method, so a recycled
        // convertView can hand that binding back here.
        if (convertView == null) {
            menuBinding = DynamicMenuBinding.inflate(LayoutInflater.from(context))
            convertView = menuBinding.root
        } else {
            menuBinding = convertView.tag as DynamicMenuBinding
        }

        // Convert string code to character
        val mIcon = menuList[position].MENUICON!!.toInt(16)
        // toChars also handles code points above 0xFFFF by returning a surrogate pair; "F0A1"
        // parses to 61601, which gives a single char.
        val menuIconGlyph = String(Character.toChars(mIcon))
        menuBinding.menuIcon.text = menuIconGlyph
        menuBinding.menuText.text = menuList[position].MENUTEXT

        // Replaced on each getView call, so a recycled tile opens the entry at its current
        // position.
        menuBinding.materialCardView.setOnClickListener {


            var actionModel=menuList[position]

            try {

                // Entries whose URLSRC is null or lacks "Activity" do nothing when tapped.
                if(actionModel.URLSRC!=null && actionModel.URLSRC!!.contains("Activity")){

                    // URLSRC is a class name relative to the app package, e.g. "FooActivity" gives
                    // "com.norledor.swtsrishti.FooActivity".
                    var activityToStart= "com.norledor.swtsrishti."+actionModel.URLSRC

                    val clazz = Class.forName(activityToStart)
                    val mainIntent = Intent(context, clazz)
                    // A null MENUTAG2 throws here and is caught below, so the Activity is not
                    // started.
                    var strextra1=actionModel.MENUTAG2!!
                    // Extras come as "key:value" pairs separated by ';'
                    val extra1= strextra1.split(";")

                    if(extra1.isNotEmpty()) {
                        for (i in extra1.indices) {
                            // For "mode:edit;id:7" the Intent gets mode=edit and id=7. A pair
                            // without ':' makes index 1 out of range, and the catch then drops the
                            // whole launch. A value with a further ':' keeps only the text before
                            // it.
                            var key=extra1[i].split(":")[0]
                            var value=extra1[i].split(":")[1]

                            mainIntent.putExtra(key,value)
                        }
                    }
                    mainIntent.putExtra("frmid",actionModel.MENUTAG1)
                    mainIntent.putExtra("frmDesc",actionModel.MENUTEXT)
                    mainIntent.putExtra("activityName",actionModel.URLSRC)
                    context.startActivity(mainIntent)

                }


            }catch(ex:Exception){

                // Also catches ClassNotFoundException when URLSRC names no class under the app
                // package.
                Log.i("<<< ERROR >>> ",ex.toString())

            }


        }
        // Stored on every call so the next recycle of this view reuses the binding.
        convertView!!.tag = menuBinding

        return convertView
    }
}
