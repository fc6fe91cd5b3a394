/*
 * Binds an expandable checklist in which each item is answered by a first checkbox that records
 * "Y" or a second that records "N", with an optional photo per item. getChildView builds each row
 * from position-keyed state maps and the item's saved checkedYN. Its click handlers update those
 * maps, the item model and a matching entry in CommonFunction.listOfDmsFilters, then call
 * notifyDataSetChanged, which binds the rows again. Photos enter through updateChildImage and are
 * kept as bitmaps keyed by group and child position; encodeImage and base64ToBitmap convert
 * between bitmaps and base64 JPEG text.
 */
package com.norledor.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.norledor.model.DmsCheckListRadioModel
import com.norledor.model.FilterHeader
import com.norledor.swtsrishti.R
import com.norledor.util.CommonFunction

import java.io.ByteArrayOutputStream

/**
 * Children are looked up by the header's title in _listDataChild, so each group's title must be a
 * key there for its rows to appear.
 */
class DmsFinishExpandableRadioAdapter(
    private val _context: Activity,
    private val _listDataHeader: MutableList<FilterHeader>,
    private val _listDataChild: HashMap<String, List<DmsCheckListRadioModel>>,
    private val mListener: OnPickImageClickListener
) : BaseExpandableListAdapter() {

    /**
     * Keyed first by group position and then by child position; a missing entry reads as false,
     * and the inner map is created on the first bind of any row in that group.
     */
    private val childCheckboxState: HashMap<Int, HashMap<Int, Boolean>> =
        HashMap() // 1st checkbox parent child state
    /**
     * Kept as the opposite of childCheckboxState whenever either box is clicked, so at most one of
     * the two is true for a row after a click.
     */
    private val childCheckboxState2: HashMap<Int, HashMap<Int, Boolean>> =
        HashMap() // 2nd checkbox parent child state
    /**
     * Written by both updateGroupCheckboxClickedState methods, so it holds the result of whichever
     * ran last for that group.
     */
    private val groupCheckboxClicked: HashMap<Int, Boolean> = HashMap() // parent state
    /**
     * Becomes true for a row after either of its checkboxes is clicked, and it is never set back
     * to false.
     */
    private val childisFirstTimeState: HashMap<Int, HashMap<Int, Boolean>> =
        HashMap() // whether the child's checkbox was clicked
    /**
     * A key that maps to null counts as having no image, so the card stays hidden, but its
     * presence still stops the server image from being decoded again.
     */
    private val childImages: HashMap<Pair<Int, Int>, Bitmap?> =
        HashMap() // images per child kept as bitmaps so they do not disappear
    /**
     * True shows the image area and the pick button, false hides both, and a missing key shows
     * them.
     */
    private val childPickImageBtn: HashMap<Pair<Int, Int>, Boolean> =
        HashMap() // to show pick image button

    override fun getGroupCount(): Int {
        return _listDataHeader.size
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // A title with no entry in _listDataChild gives a group with no children instead of an
        // error.
        return _listDataChild[_listDataHeader[groupPosition].title]?.size ?: 0
    }

    override fun getGroup(groupPosition: Int): FilterHeader {
        return _listDataHeader[groupPosition]
    }

    override fun getChild(groupPosition: Int, childPosititon: Int): Any {
        // getChildView and updateChildImage cast this result to DmsCheckListRadioModel, so they
        // rely on the title and index existing.
        return _listDataChild[_listDataHeader[groupPosition].title]?.get(childPosititon)
            ?: ""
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
        val headerTitle = getGroup(groupPosition).title
        // A recycled view keeps whatever colour and text it had before, so the header colour is
        // set in both branches on every bind.
        val view: View = convertView ?: LayoutInflater.from(_context)
            .inflate(R.layout.filter_header_layout, null)

        val lblListHeader = view.findViewById<TextView>(R.id.lblListHeader)
        lblListHeader.typeface = Typeface.DEFAULT_BOLD
        lblListHeader.text = headerTitle
        // The header turns bluebg while the last group update found a checked box, and black
        // otherwise.
        if (groupCheckboxClicked[groupPosition] == true) {
            lblListHeader.setTextColor(_context.getResources().getColor(R.color.bluebg, _context.theme));

        } else {
            lblListHeader.setTextColor(
                _context.resources.getColor(
                    R.color.black,
                    _context.theme
                )
            )
        }
        val groupStatus = view.findViewById<View>(R.id.groupStatus) as TextView

        return view
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup

    ): View {
        val childText: DmsCheckListRadioModel =
            getChild(groupPosition, childPosition) as DmsCheckListRadioModel
        val headerText = getGroup(groupPosition)

        val view: View = convertView ?: LayoutInflater.from(_context)
            .inflate(R.layout.filter_child_layout, null)

        val textviewFilterName = view.findViewById<TextView>(R.id.textviewFilterName)
        textviewFilterName.text = childText.checklistname
        val filterNameCheckBox = view.findViewById<CheckBox>(R.id.filterNameCheckBox)
        val filterNameCheckBox2 = view.findViewById<CheckBox>(R.id.filterNameCheckBox2)
        //to store the path name
        val imagePathView = view.findViewById<TextView>(R.id.imagePath)

        val pickimage = view.findViewById<ImageView>(R.id.pickimage)
        val imagemandatorytv = view.findViewById<TextView>(R.id.imagemandatorytv)

        // Only the exact value "Y" shows the mandatory-image label; any other value, null
        // included, hides it.
        if (childText.imagemandatory.equals("Y")) {
            imagemandatorytv.setVisibility(View.VISIBLE)
        } else {
            imagemandatorytv.setVisibility(View.GONE)
        }

        val childrel = view.findViewById<ConstraintLayout>(R.id.childrel)


        // Creating the inner maps here is what lets the later ?.put calls in the click handlers
        // store anything; without them those calls would do nothing.
        if (!childCheckboxState.containsKey(groupPosition)) {
            val childCheckboxState1: HashMap<Int, Boolean> = HashMap()
            childCheckboxState[groupPosition] = childCheckboxState1
        }
        if (!childCheckboxState2.containsKey(groupPosition)) {
            val childCheckboxState22: HashMap<Int, Boolean> = HashMap()
            childCheckboxState2[groupPosition] = childCheckboxState22
        }

        if (!childisFirstTimeState.containsKey(groupPosition)) {

            val childFirstTimeState: HashMap<Int, Boolean> = HashMap()
            childisFirstTimeState[groupPosition] = childFirstTimeState

        }

        val data = _listDataChild[headerText.title]?.get(childPosition)

        // A stored server image is decoded and passed through updateChildImage on the first bind
        // only, as that re-encodes it and calls notifyDataSetChanged, which binds the row again.
        if (data?.imgfilefromserver != null && !data.imgfilefromserver!!.isEmpty() && !childImages.containsKey(Pair(groupPosition, childPosition))) {

            // A null result from base64ToBitmap is still stored under the key, so a string that
            // fails to decode is not retried on later binds.
            updateChildImage(
                groupPosition,
                childPosition, base64ToBitmap(data.imgfilefromserver!!), ""
            )

        }


        // A checked box is disabled, so the user cannot clear it directly; it is cleared only by
        // clicking the other box or by a long press.
        val isChecked = childCheckboxState[groupPosition]?.get(childPosition) ?: false
        filterNameCheckBox.isChecked = isChecked
        filterNameCheckBox.isEnabled = !isChecked

        val isChecked2 = childCheckboxState2[groupPosition]?.get(childPosition) ?: false
        filterNameCheckBox2.isChecked = isChecked2
        filterNameCheckBox2.isEnabled = !isChecked2

        pickimage.setOnClickListener {
            // isChecked is the value captured when this row was bound; every click handler calls
            // notifyDataSetChanged, so the row is bound again with a fresh value.
            if (isChecked) {
                mListener.onPickImageClicked(groupPosition, childPosition, view)

            }else{
                Toast.makeText(
                    _context,
                    _context.getResources().getString(R.string.take_picture),
                    Toast.LENGTH_SHORT
                ).show()

            }
        }


        val thumbnail = view.findViewById<ImageView>(R.id.thumbnail)
        val card = view.findViewById<CardView>(R.id.card)
        val imagerel = view.findViewById<RelativeLayout>(R.id.imagerel)
        // Check if there is an image stored for this child and update the thumbnail
        val key = Pair(groupPosition, childPosition)

        // An entry for this row is written by the saved checkedYN block below and by the click
        // handlers, so on a row's first bind it may not exist yet.
        if (childPickImageBtn.containsKey(key) && childPickImageBtn[key] != null) {
            val imageserverVisible = childPickImageBtn[key] ?: false  // Fallback in case it's null
            if (!imageserverVisible) {
                imagerel.visibility = View.GONE
                pickimage.visibility = View.GONE
            } else {
                imagerel.visibility = View.VISIBLE
                pickimage.visibility = View.VISIBLE
            }
        } else {
            imagerel.visibility = View.VISIBLE
            pickimage.visibility = View.VISIBLE
        }

        if (childImages.containsKey(key) && childImages[key] != null) {


            thumbnail.setImageBitmap(childImages[key])
            card.visibility = View.VISIBLE  // Ensure the card is visible when an image is set


            // This copies the current thumbnail and its base64 JPEG into the shared list entry
            // of this row's checklistguid. It repeats on every bind.
            CommonFunction.listOfDmsFilters.firstOrNull {
                it.checklistguid == childText.checklistguid
            }?.apply {
                bitmap = childImages[key]

            }

            CommonFunction.listOfDmsFilters.firstOrNull {
                it.checklistguid == childText.checklistguid
            }?.apply {
                // The same bitmap is compressed to JPEG and base64-encoded again on each bind, so
                // the entry always holds text that matches the thumbnail shown.
                imageFile = childImages[key]?.let { encodeImage(it) }

            }
        } else {
            card.visibility = View.GONE  // Hide the card when no image is set
        }


        // Before any click this is false, which keeps the box of a saved answer disabled on every
        // bind.
        val isFirstTime = childisFirstTimeState[groupPosition]?.get(childPosition) ?: false


        // This runs after the state maps have been applied, so a saved "Y" or "N" overrides them;
        // a "Y" also writes true into childCheckboxState, which later binds read.
        val savedCheckedYN = _listDataChild[headerText.title]?.get(childPosition)?.checkedYN
        if (savedCheckedYN.equals("Y")) {
            filterNameCheckBox.isChecked = true
            childCheckboxState[groupPosition]?.put(childPosition, true)
            childPickImageBtn[Pair(groupPosition, childPosition)] = true
            if (!isFirstTime) {
                // Lock the saved answer until the checkbox has been clicked
                filterNameCheckBox.isEnabled = false
            }
        } else if (savedCheckedYN.equals("N")) {
            filterNameCheckBox2.isChecked = true
            childPickImageBtn[Pair(groupPosition, childPosition)] = false
            if (!isFirstTime) {
                // Lock the saved answer until the checkbox has been clicked
                filterNameCheckBox2.isEnabled = false
            }
        }

        filterNameCheckBox.setOnClickListener {
            // The box can only be clicked while it is unchecked, so here this is normally true
            // after the toggle, and the second box is then stored as false.
            val checkbox1Checked = filterNameCheckBox.isChecked
            childCheckboxState[groupPosition]?.put(childPosition, checkbox1Checked)
            childCheckboxState2[groupPosition]?.put(childPosition, !checkbox1Checked)
            childisFirstTimeState[groupPosition]?.put(childPosition, true)
            childPickImageBtn[Pair(groupPosition, childPosition)] = true;
            if (checkbox1Checked) {
                val item = _listDataChild[headerText.title]?.get(childPosition)
                item?.let {
                    val listOfDmsFilters = CommonFunction.listOfDmsFilters


                    // Presence is tested by checklistguid, and the entry that gets updated is
                    // found by it too.
                    val existingFilter =
                        listOfDmsFilters.any { n2 -> n2.checklistguid.equals(item.checklistguid) }
                    // An answer of "Y" clears any stored image on both the shared entry and the
                    // row's own model, so a photo has to be taken again after switching to "Y".
                    if (existingFilter) {
                        CommonFunction.listOfDmsFilters.firstOrNull { it.checklistguid == item.checklistguid }
                            ?.apply {
                                checkedYN = "Y"
                                bitmap = null
                                imagePath = ""
                                imageFile = ""
                            }

                        val data = _listDataChild[headerText.title]?.get(childPosition)
                        // Update the item in your original data source
                        data?.checkedYN ="Y"
                        data?.bitmap=null
                        data?.imageFile=""
                        data?.imagePath=""
                    } else {

                        // The shared list gets a new object built from the item's fields, which is
                        // why later updates find it by checklistguid instead of by reference.
                        listOfDmsFilters.add(
                            DmsCheckListRadioModel(
                                item.companyguid,
                                item.machinetagid,
                                item.groupname,
                                item.checklistguid,
                                item.checklistname,
                                item.tag_desc,
                                item.checklistserialno,
                                "Y"
                            )
                        )
                        val data = _listDataChild[headerText.title]?.get(childPosition)
                        data?.checkedYN = "Y"

                    }
                }
            }


            // The header colour then follows whether any first box in the group is checked.
            updateGroupCheckboxClickedState(groupPosition)
            notifyDataSetChanged()
        }

        filterNameCheckBox2.setOnClickListener {
            val checkbox2Checked = filterNameCheckBox2.isChecked
            childCheckboxState2[groupPosition]?.put(childPosition, checkbox2Checked)
            childCheckboxState[groupPosition]?.put(childPosition, !checkbox2Checked)
            childisFirstTimeState[groupPosition]?.put(childPosition, true)
            // Hiding the pick button for an "N" answer means no photo can be added while that
            // answer stands.
            childPickImageBtn[Pair(groupPosition, childPosition)] = false
            if (checkbox2Checked) {
                val item = _listDataChild[headerText.title]?.get(childPosition)
                item?.let {
                    val listOfDmsFilters = CommonFunction.listOfDmsFilters
                    val existingFilter = listOfDmsFilters.any { n2 ->
                        n2.checklistguid.equals(item.checklistguid)
                    }
                    val key = Pair(groupPosition, childPosition)
                    // Unlike the "Y" path, this also clears imgfilefromserver, so a server image
                    // will not be decoded for this row on later binds.
                    if (existingFilter) {
                        CommonFunction.listOfDmsFilters.firstOrNull { it.checklistguid == item.checklistguid }
                            ?.apply {
                                checkedYN = "N"
                                bitmap = null
                                imagePath = ""
                                imageFile = ""
                                imgfilefromserver = ""
                            }


                        val data = _listDataChild[headerText.title]?.get(childPosition)
                        // Update the item in your original data source
                        data?.checkedYN ="N"
                        data?.bitmap =null
                        data?.imagePath =""
                        data?.imageFile =""
                        data?.imgfilefromserver =""

                        // Update the thumbnail
                        childImages.remove(key)
                    } else {

                        // This entry is built with "N" and empty image fields, so nothing from a
                        // previous image reaches the shared list.
                        listOfDmsFilters.add(
                            DmsCheckListRadioModel(
                                item.companyguid,
                                item.machinetagid,
                                item.groupname,
                                item.checklistguid,
                                item.checklistname,
                                item.tag_desc,
                                item.checklistserialno,
                                "N",
                                "",
                                null, "", imgfilefromserver = ""
                            )
                        )

                        val data = _listDataChild[headerText.title]?.get(childPosition)
                        data?.checkedYN = "N"
                        data?.bitmap =null
                        data?.imagePath =""
                        data?.imageFile =""
                        data?.imgfilefromserver =""
                    }
                }
            }


            // The header colour then follows the second boxes only, overwriting the value the
            // first-box update may have set.
            updateGroupCheckboxClickedState2(groupPosition)
            notifyDataSetChanged()
        }


        childrel.setOnLongClickListener {
            val itemToDelete =
                _listDataChild[headerText.title]?.get(childPosition)

            // Removes the item's entry from the shared list (by checklistguid, as the entry is a
            // copy) and appends the item marked "X". This moves it to the end and clears both boxes.
            itemToDelete?.let { d -> CommonFunction.listOfDmsFilters.removeAll { it.checklistguid == d.checklistguid } }
            // "X" matches neither "Y" nor "N" in the saved-answer block, so on the next bind both
            // boxes are shown unchecked and enabled.
            itemToDelete?.checkedYN = "X"
            // Unlike the click handlers, this adds the row's own model object to the shared list,
            // not a copy.
            itemToDelete?.let { CommonFunction.listOfDmsFilters.add(it) }
            childCheckboxState2[groupPosition]?.put(childPosition, false)
            childCheckboxState[groupPosition]?.put(childPosition, false)
            updateGroupCheckboxClickedState(groupPosition)
            // This runs second, so the header colour after a long press follows the second boxes,
            // which were just set false for this row.
            updateGroupCheckboxClickedState2(groupPosition)
            notifyDataSetChanged()

            true
        }

        return view
    }


    /**
     * For example, with first-box states {0: false, 2: true} the group is marked true; with no map
     * for the group it is false.
     */
    private fun updateGroupCheckboxClickedState(groupPosition: Int) {
        val anyChildChecked =
            childCheckboxState[groupPosition]?.values?.any { it } ?: false
        groupCheckboxClicked[groupPosition] = anyChildChecked
    }

    /**
     * Same rule as updateGroupCheckboxClickedState, but over childCheckboxState2 and into the same
     * map.
     */
    private fun updateGroupCheckboxClickedState2(groupPosition: Int) {
        val anyChildChecked =
            childCheckboxState2[groupPosition]?.values?.any { it } ?: false
        groupCheckboxClicked[groupPosition] = anyChildChecked
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * Stores the bitmap for the row, writes its base64 JPEG into the row's imgfilefromserver, and
     * binds again; that bind copies the bitmap and its encoding into the shared entry with the
     * same checklistguid. A null bitmap hides the card and sets imgfilefromserver to null.
     */
    fun updateChildImage(
        groupPosition: Int,
        childPosition: Int,
        bitmap: Bitmap?,
        imagePath: String
    ) {
        // Store the bitmap

        childImages[Pair(groupPosition, childPosition)] = bitmap
        val item = getChild(groupPosition, childPosition) as DmsCheckListRadioModel
        // Storing the encoded text on the model means a later bind whose childImages entry is
        // missing can rebuild the bitmap from it.
        item.imgfilefromserver = bitmap?.let { encodeImage(it) }

        // Calling this from getChildView triggers a further bind, which is why that caller runs it
        // only while childImages has no entry for the row.
        notifyDataSetChanged()

    }

    /**
     * Quality 100 keeps the JPEG as close to the bitmap as the format allows; Base64.DEFAULT
     * inserts line breaks, which Base64.decode with DEFAULT accepts on the way back.
     */
    private fun encodeImage(bm: Bitmap): String? {
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val b = baos.toByteArray()
        return Base64.encodeToString(b, Base64.DEFAULT)
    }

    /**
     * Decodes in two passes: the first reads only the image size, the second decodes at the sample
     * size that calculateInSampleSize picks for 250 by 250. It returns null when the string is not
     * valid base64 (the exception is caught), when it decodes to no bytes, or when the bytes are
     * not an image BitmapFactory can read.
     */
    fun base64ToBitmap(base64String: String): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            // Decode the Base64 string to a byte array
            val decodedBytes = Base64.decode(base64String, Base64.DEFAULT)

            // Decode the byte array to a Bitmap
            if (decodedBytes.isNotEmpty()) {
                val options = BitmapFactory.Options()
                // With inJustDecodeBounds set, this call fills outWidth and outHeight without
                // allocating pixels.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size, options)
                options.inSampleSize = calculateInSampleSize(options, 250, 250) // Adjust the size as needed
                options.inJustDecodeBounds = false
                bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size, options)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }

    /**
     * Doubles the factor while half the image, divided by it, still meets both targets, so the
     * result is a power of two and both sides stay at or above half their targets. Example: for
     * 3000 by 4000 with 250 by 250, the halves are 1500 and 2000; at 1, 2 and 4 both still reach
     * 250, while at 8 1500/8 is 187, so 8 is returned and the decode is 375 by 500.
     */
    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        // An image within both limits keeps a factor of 1 and is decoded at full size.
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }


    /**
     * Receives the row's positions and its view when the pick button is pressed while the row's
     * first box is checked.
     */
    interface OnPickImageClickListener {
        fun onPickImageClicked(groupPosition: Int, childPosition: Int, view: View)
    }
}
