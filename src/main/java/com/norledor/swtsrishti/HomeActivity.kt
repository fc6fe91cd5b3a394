/*
 * Loads the activation record and then a cached menu from app-private files, and shows the
 * HOME-group entries in the main grid. onCreate inflates the layout first, then reads the
 * activation JSON into empcode, roleid and activationkey, and only after that calls bindMenu,
 * which needs the inflated binding. bindMenu parses loadmenu.txt with Jackson as a list of maps,
 * filters them by MENUGROUP, turns each one into a MenuModel and gives the list to a MenuAdapter.
 */
package com.norledor.swtsrishti

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.norledor.adapter.MenuAdapter
import com.norledor.global.activationfile
import com.norledor.model.MenuModel
import com.norledor.myapplication.VolleySingleton
import com.norledor.swtsrishti.databinding.ActivityHomeBinding

import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.stream.Collectors

import org.json.JSONObject

@Suppress("UNREACHABLE_CODE", "NAME_SHADOWING")
class HomeActivity : AppCompatActivity() {

    /**
     * Null until onCreate inflates it; bindMenu dereferences it with !!, so bindMenu must not run
     * before onCreate has set the content view.
     */
    private var binding: ActivityHomeBinding? = null
    private var queue: VolleySingleton = VolleySingleton.getInstance(this)

    var menuAdapter: MenuAdapter? = null
    var empcode: String? = null
    var roleid: String? = null
    var empname: String? = null
    var occupation: String? = null
    var activationkey: String? = null
    /**
     * Starts empty and is replaced as a whole by bindMenu; it stays empty when the menu file is
     * empty or cannot be read.
     */
    var allmenuList: List<MenuModel> = ArrayList()



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        if (activationfile.toString() != null && activationfile.toString()
                .trim { it <= ' ' } != ""
        ) {
            try {
                // openFileInput reads from the app's private storage; a missing file throws
                // FileNotFoundException, which is caught below, so the fields stay null and no
                // menu is bound.
                val fileInputStream = openFileInput(activationfile)
                val inputStreamReader = InputStreamReader(fileInputStream)
                val bufferedReader = BufferedReader(inputStreamReader)
                val stringBuilder = StringBuilder()
                var text: String? = null
                // readLine strips line breaks, so the lines are joined into one string before
                // parsing; JSON does not depend on those newlines.
                while (bufferedReader.readLine().also { text = it } != null) {
                    stringBuilder.append(text)
                }
                val stringObj = stringBuilder.toString()
                val jsonObject = JSONObject(stringObj)
                empcode = jsonObject.getString("EMPLOYEECODE").toString()
                roleid = jsonObject.getString("ROLEID").toString()
                activationkey = jsonObject.getString("ACTIVATIONKEY").toString()
                // Reached only after the activation file has been read, so without that file the
                // grid shows no menu.
                bindMenu()
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    fun bindMenu() {
        // Any exception in this method, including a missing loadmenu.txt or malformed JSON, is
        // only logged by the handler at the end, and the grid is left as it was.
        try {

            val inputStream: InputStream? = openFileInput("loadmenu.txt")
            if (inputStream != null) {

                val inputStreamReader = InputStreamReader(inputStream)
                val bufferedReader = BufferedReader(inputStreamReader)
                var receiveString: String? = ""
                val stringBuilder = StringBuilder()

                while (bufferedReader.readLine().also { receiveString = it } != null) {
                    stringBuilder.append(receiveString)
                }

                inputStream.close()
                val jsonString = stringBuilder.toString()
                val mapper = ObjectMapper()
                mapper.configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true)
                // An empty file skips parsing and keeps the previous allmenuList and adapter.
                if (jsonString != "") {
                    val jsonData: List<Map<String, Any?>>? =
                        mapper.readValue<List<Map<String, Any?>>>(
                            jsonString,
                            object : TypeReference<List<Map<String, Any?>>>() {})
                    // Keeps only the maps whose MENUGROUP value prints as exactly HOME; the match
                    // is case-sensitive, and a missing key prints as null, so that entry is
                    // dropped.
                    val result = jsonData?.stream()
                        ?.filter { data -> data?.get("MENUGROUP").toString() == "HOME" }
                        ?.collect(Collectors.toList())
                    // Each map becomes an anonymous MenuModel whose init copies the values as
                    // strings; the TEXT key fills MENUTEXT, and any absent key becomes the text
                    // null. For example, {"MENUGROUP":"HOME","TEXT":"Stock"} gives MENUTEXT Stock,
                    // MENUGROUP HOME and ID null.
                    allmenuList = result!!.map {
                        object:MenuModel(){
                            init {
                                ID = it?.get("ID").toString()
                                PARENTID =it?.get("PARENTID").toString()
                                MENUTEXT = it?.get("TEXT").toString()
                                MENUTAG1 = it?.get("MENUTAG1").toString()
                                MENUTAG2 = it?.get("MENUTAG2").toString()
                                MENUGROUP = it?.get("MENUGROUP").toString()
                                PROJECTNAME = it?.get("PROJECTNAME").toString()
                                ACCESSENTRY = it?.get("ACCESSENTRY").toString()
                                ACCESSEDIT = it?.get("ACCESSEDIT").toString()
                                ACCESSDELETE = it?.get("ACCESSDELETE").toString()
                                ACCESSREPORT = it?.get("ACCESSREPORT").toString()
                                URLSRC = it?.get("URLSRC").toString()
                                MENUICON = it?.get("MENUICON").toString()

                            }
                        }
                    }

                    Log.i("allmenuList", allmenuList.size.toString())
                    menuAdapter = MenuAdapter(allmenuList, this)

                    menuAdapter!!.notifyDataSetChanged()
                    binding!!.mainGrid.invalidateViews()
                    // Setting the adapter makes the grid render the new list.
                    binding!!.mainGrid.adapter = menuAdapter

                }
            }
        } catch (e: Exception) {
            Log.e("<<< ERROR LOADMENU >>>", e.toString())
        }

    }

}
