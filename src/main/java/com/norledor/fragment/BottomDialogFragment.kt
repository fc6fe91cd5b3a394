/*
 * Shows a bottom sheet that reads the activation file from the app's internal storage and parses
 * it as one JSON object. It renders the company, division, employee, occupation and activation key
 * as coloured HTML in tvEmpDetails. The binding is inflated in onCreateView and filled in
 * onViewCreated, so the view exists before bindEmployeeDtls writes to it. Cancelling the sheet
 * clears the shared CommonFunction.isOpen flag.
 */
package com.norledor.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norledor.global.activationfile
import com.norledor.swtsrishti.databinding.FragmentBottomDialogBinding
import com.norledor.util.CommonFunction
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStreamReader
import org.json.JSONObject

class BottomDialogFragment : BottomSheetDialogFragment() {
    companion object {
        val TAG = "TAG"

        /**
         * Create a new instance of BottomDialogFragment.
         */
        fun newInstance() = BottomDialogFragment()
    }

    lateinit var binding: FragmentBottomDialogBinding

    var content2 = "<h1 style=\"text-align: center\">Heading 1</h1>\n" +
            "        <h2>Heading 2</h2>\n" +
            "        <p>This is some html. Look, here\\'s an <u>underline</u>.</p>\n" +
            "        <p>Look, this is <em>emphasized.</em> And here\\'s some <b>bold</b>.</p>\n" +
            "        <p>Here are UL list items:\n" +
            "        <ul>\n" +
            "        <li>One</li>\n" +
            "        <li>Two</li>\n" +
            "        <li>Three</li>\n" +
            "        </ul>\n" +
            "        <p>Here are OL list items:\n" +
            "        <ol>\n" +
            "        <li>One</li>\n" +
            "        <li>Two</li>\n" +
            "        <li>Three</li>\n" +
            "        </ol>"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBottomDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindEmployeeDtls()
    }

    /**
     * Runs only when the sheet is cancelled, such as by the back button or a tap outside it. A
     * plain dismiss() does not call it, so in that case the flag keeps its value.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        CommonFunction.isOpen = false
    }

    fun bindEmployeeDtls() {
        // The file is read only when the activationfile name is not blank.
        if (activationfile.toString() != null && activationfile.toString().trim() != "") {
            try {
                // openFileInput opens the named file in the app's internal files directory and
                // throws FileNotFoundException when the file is absent. The catch below handles
                // that case, and the text view then keeps its layout value.
                val fileInputStream: FileInputStream? = activity?.openFileInput(activationfile)
                val inputStreamReader = InputStreamReader(fileInputStream)
                val bufferedReader = BufferedReader(inputStreamReader)
                val stringBuilder = StringBuilder()
                var text: String? = null
                // Lines are appended without their line breaks; JSON does not need them, so the
                // joined text still parses.
                while (bufferedReader.readLine().also { text = it } != null) {
                    stringBuilder.append(text)
                }

                val stringObj = stringBuilder.toString()
                val jsonObject = JSONObject(stringObj)
                var devicekey = jsonObject.getString("ACTIVATIONKEY").toString()
                // Takes the last six characters, so "ABCD123456" gives "123456"; a key shorter
                // than six characters throws StringIndexOutOfBoundsException.
                var strdevicekey = devicekey.substring(devicekey.length - 6)

                var content =
                    "<h1 style=\"text-align: center\"><b><font color='#0000FF'>"+jsonObject.getString("COMPANYNAME")+"</font></b></h1>"+
                            "<h1 style=\"text-align: center\"><b><font color='#0000FF'>( "+jsonObject.getString("DIVISIONNAME")+" )</font></b></h1>"+
                            "<br>"+
                            "<h2 style=\"text-align: center\"><b><font color='#800000'>"+jsonObject.getString("EMPLOYEENAME")+"</font></b></h2>" +
                            "<h2 style=\"text-align: center\"><b><font color='#800000'>("+jsonObject.getString("OCCUPATION")+")</font></b></h2>" +
                            "<h4 style=\"text-align: center\"><font color='#800000'>ID:"+devicekey+"</font></h4>"
                // FROM_HTML_MODE_LEGACY separates block elements such as the h1 and h2 lines with
                // blank lines, and the font color attributes set each line's colour.
                binding.tvEmpDetails.setText(
                    HtmlCompat.fromHtml(
                        content,
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                )
            } catch (e: FileNotFoundException) {
                // Only a missing file is caught here. A JSONException from malformed text or a
                // missing key, or the substring error above, propagates out of onViewCreated.
                e.printStackTrace()
            }
        }
    }
}
