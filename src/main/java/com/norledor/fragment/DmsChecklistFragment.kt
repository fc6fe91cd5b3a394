/*
 * Shows a DMS checklist for one machine inside a dialog, lets the user attach a camera photo to
 * checklist rows, and hands the selections to the host activity. On view creation it posts a
 * getDMSChecklist request through Volley. The response is grouped by GROUPNAME, ordered by the
 * numeric GROUPSERIALNO and fed to the expandable adapter as a header list plus a child map. Every
 * row whose CHECKED is Y or N is also copied into the shared CommonFunction.listOfDmsFilters. A
 * row's image button leads through onPickImageClicked, the permission launcher, openCamera and the
 * picture launcher to compression, a saved JPEG and an adapter update. Save checks mandatory
 * images against the shared list and sends it to the activity, while Cancel clears it.
 */
package com.norledor.fragment

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.norledor.adapter.DmsFinishExpandableRadioAdapter
import com.norledor.data.storage.Prefs
import com.norledor.global.getUrlApi
import com.norledor.model.DmsCheckListRadioModel
import com.norledor.model.FilterHeader
import com.norledor.myapplication.VolleySingleton
import com.norledor.swtsrishti.R
import com.norledor.swtsrishti.databinding.FragmentDmsChecklistBinding
import com.norledor.util.CommonFunction
import dagger.hilt.android.AndroidEntryPoint
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.resolution
import id.zelory.compressor.constraint.size
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Hilt injects pref and commonfun before onCreateView, which already uses commonfun. The adapter's
 * listener interface makes this fragment the receiver of row image requests.
 */
@AndroidEntryPoint(DialogFragment::class)
class DmsChecklistFragment : Hilt_DmsChecklistFragment(),DmsFinishExpandableRadioAdapter.OnPickImageClickListener {

    /**
     * Inflated in onCreateView, then read by onViewCreated and by the response listener, which
     * puts the expandable list adapter on it.
     */
    lateinit var binding: FragmentDmsChecklistBinding
    /**
     * Assigned only inside the response listener of prepareDmsCheckListData, and replaced on each
     * successful response.
     */
    private lateinit var listAdapter: DmsFinishExpandableRadioAdapter
    /**
     * Cancellable spinner shown during the checklist request. The next field is shown while a
     * photo is decoded, compressed and saved, so the user cannot dismiss it midway.
     */
    lateinit var loader: Dialog
    lateinit var loaderDialogNotCancellable: Dialog
    /**
     * The host activity, cast in onAttach. sendDmsList dereferences it with !!.
     */
    var fragmentToActivity: FragmentToActivity? = null
    private val REQUEST_STORAGE_PERMISSION = 100
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    private lateinit var takePictureResultLauncher: ActivityResultLauncher<Intent>
    @Inject lateinit var pref: Prefs
    lateinit var queue: VolleySingleton
    @Inject lateinit var commonfun: CommonFunction
    /**
     * Content URI of the file the camera writes to. openCamera sets it before the capture intent
     * starts, and the picture result callback reads it back.
     */
    private var photoUri: Uri? = null
    /**
     * Row chosen in onPickImageClicked. It is kept across the permission and camera round trips so
     * the result lands on that row. Both positions stay null until the first pick, and while
     * either is null the adapter update is skipped.
     */
    private var selectedGroupPosition: Int? = null
    private var selectedChildPosition: Int? = null
    private val WRITE_EXTERNAL_STORAGE_REQUEST = 1
    companion object {
        const val TAG = "TAG"
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement FragmentToActivity, otherwise this cast throws
        // ClassCastException during attach.
        fragmentToActivity = context as FragmentToActivity
    }
    /**
     * Group headers in GROUPSERIALNO order. Their index lines up with the sorted group list when
     * the child map is filled.
     */
    private val listDataHeader = ArrayList<FilterHeader>()
    /**
     * Children per group, keyed by the header title, which is the GROUPNAME part before the tilde.
     */
    private val listDataChild = HashMap<String, List<DmsCheckListRadioModel>>()
    /**
     * Filled from the fragment arguments in onCreateView. A key that is missing or null leaves the
     * empty string.
     */
    var machineTag = ""
    var machineGuid = ""
    var machineNo = ""
    var maintenanceID = ""
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDmsChecklistBinding.inflate(inflater)
        loader = CommonFunction.loaderDialog(binding.root.context)
        loaderDialogNotCancellable = CommonFunction.loaderDialogNotCancellable(binding.root.context)
        // Drops the dialog title and makes the window background transparent, so only the layout's
        // own background is drawn.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        commonfun.getActivationCRT(requireActivity())
        // Each value is copied only when its key exists and holds a non-null string.
        val bundle = arguments
        if (bundle != null) {
            if (bundle.containsKey("machineTag")) {
                bundle.getString("machineTag")?.let {
                    machineTag = it
                }
            }
            if (bundle.containsKey("machineGuid")) {
                bundle.getString("machineGuid")?.let {
                    machineGuid = it
                }
            }
            if (bundle.containsKey("machineNo")) {
                bundle.getString("machineNo")?.let {
                    machineNo = it
                }
            }
            if (bundle.containsKey("maintenanceID")) {
                bundle.getString("maintenanceID")?.let {
                    maintenanceID = it
                }
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be set before prepareDmsCheckListData queues its request, which holds because that
        // call is launched just below.
        queue =  VolleySingleton.getInstance(requireActivity())
        // Called here because the dialog window exists by now. See setWidthPercent for the width
        // math.
        setWidthPercent(90);
        // The call only queues a Volley request and returns. The response listener later fills the
        // list on the main thread.
        lifecycleScope.launch {
            prepareDmsCheckListData()
        }
        // Check if storage permission is granted
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
            PackageManager.PERMISSION_GRANTED) {

            // Request permission
            ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                REQUEST_STORAGE_PERMISSION)
        }
        // Both launchers are registered here, before the fragment starts, as
        // registerForActivityResult requires. They are lateinit, so launching either one earlier
        // would throw. A granted camera permission goes straight on to openCamera, and the pending
        // row from onPickImageClicked is still kept.
        requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) {
                    openCamera()
                } else {
                    Toast.makeText(
                        requireActivity(), "Permissions denied.", Toast.LENGTH_SHORT
                    ).show()
                }
            }

        // Runs when the camera app returns. Only RESULT_OK with a set photoUri continues, so a
        // cancelled capture leaves the row unchanged.
        takePictureResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    photoUri?.let {
                        // Decoding, compression and saving run in a coroutine tied to the
                        // fragment's lifecycle, with the blocking loader covering the work.
                        lifecycleScope.launch {
                            try {
                                loaderDialogNotCancellable.show()
                                val imageUri = it
                                // Reads the full-size image that the camera wrote through the
                                // FileProvider URI.
                                val bitmap =
                                    BitmapFactory.decodeStream(requireActivity().contentResolver.openInputStream(imageUri))
                                val compressBitmap = compressImage(bitmap)
                                // The compressed bitmap is written again as a JPEG at quality 80
                                // into Downloads. The returned absolute path goes to the adapter
                                // together with the bitmap.
                                val imagePath = saveImageExternalStorage(compressBitmap)
                                loaderDialogNotCancellable.dismiss()
                                // Update the adapter's data set with the new image
                                selectedGroupPosition?.let { group ->
                                    selectedChildPosition?.let { child ->
                                        Log.i("selectedChildPosition", selectedGroupPosition.toString() + "---" + selectedChildPosition.toString())
                                        // Hands bitmap and path to the adapter for the row stored
                                        // by onPickImageClicked.
                                        listAdapter.updateChildImage(group, child, compressBitmap,imagePath)
                                    }
                                }
                            } catch (e: FileNotFoundException) {
                                // The photo could not be written to Downloads, so the loader goes.
                                loaderDialogNotCancellable.dismiss()
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }

        // Save validates only rows whose server flag IMAGEMANDATORY is Y. For each such row it
        // looks up the matching entry in the shared selection list, and an entry checked Y must
        // carry a captured bitmap or a non-empty image file. For example, a mandatory row checked
        // Y with no photo and an empty IMGFILE from the server is listed as missing. The same row
        // passes if it is checked N or absent from the shared list.
        binding.btnSave.setOnClickListener {
            val missingImageList = mutableListOf<String?>() // List to store missing image names

            listDataChild.forEach { (groupName, children) ->

                children.forEach { child ->
                    if (child.imagemandatory.equals("Y", ignoreCase = true)) {
                        // Matched on name, group and guid together, and the first hit wins.
                        // imagemandatory is read from the child row because the shared-list copies
                        // are built without it.
                        val matchingEntry = CommonFunction.listOfDmsFilters.find { item ->
                            item.checklistname == child.checklistname &&
                                    item.groupname == child.groupname &&
                                    item.checklistguid == child.checklistguid
                        }
                        matchingEntry?.let {
                            if (it.checkedYN.equals("Y", ignoreCase = true)) {
                                // Checked items need either a captured bitmap or a stored image file
                                if (it.bitmap == null && (it.imageFile.isNullOrEmpty())) {
                                    missingImageList.add(it.checklistname)
                                }
                            } else if (it.checkedYN.equals("N", ignoreCase = true)) {
                                // No image is required when CHECKEDYN is "N"
                            }
                        }

                    }
                }
            }

            // If any image is missing, the dialog stays open so the user can add photos, and
            // nothing is sent.
            if (missingImageList.isNotEmpty()) {
                // Show Toast for missing images
                Toast.makeText(
                    context,
                    getContext()?.resources?.getString(R.string.missing_image).toString(),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                // No missing images, proceed to send and close dialog
                sendDmsList(CommonFunction.listOfDmsFilters)
                dismiss()
            }
        }
        binding.btnCancel.setOnClickListener {
            // Clearing the shared list discards every selection made in this dialog, so the host
            // receives nothing from it.
            if(CommonFunction.listOfDmsFilters.size>0){
                CommonFunction.listOfDmsFilters.clear()
            }
            dismiss()
        }
    }

    private fun sendDmsList(input: MutableList<DmsCheckListRadioModel>) {
        // Throws NullPointerException if onAttach never set the host.
        fragmentToActivity!!.sendDmsList(input)
    }
    /**
     * Posts getDMSChecklist, and in the response listener rebuilds headers, children and the
     * shared selection list from scratch. The try/catch covers only building and queueing the
     * request. Parsing runs later in the listener, outside it.
     */
    private fun prepareDmsCheckListData() {
        loader.show()
        try {
            val url: String = getUrlApi() + "mobiledata/procdata"
            val stringRequest: StringRequest = object : StringRequest(Method.POST, url,
                Response.Listener<String> { response ->
                    loader.dismiss()
                    // The dialog may have been closed while the request was on its way.
                    if (!isAdded) return@Listener
                    // Jackson reads the body as a list of string maps, one map per checklist row.
                    val mapper = ObjectMapper()
                    mapper.configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true)
                    val jsonArray1: List<Map<String, String>?>? =
                        mapper.readValue(response.toString(), object : TypeReference<List<Map<String, String>>>() {})
                    // All three collections are emptied first, so a repeated response does not
                    // append duplicate groups or selections.
                    if (listDataHeader.size > 0) {
                        listDataHeader.clear()
                    }
                    if (listDataChild.size > 0) {
                        listDataChild.clear()
                    }
                    if(CommonFunction.listOfDmsFilters.size>0){
                        CommonFunction.listOfDmsFilters.clear()
                    }
                    // Collects each distinct group as NAME~SERIAL. Because it is a set, all rows
                    // of one group collapse to one key.
                    val uniqueGrpName = HashSet<String>()
                    if (jsonArray1 != null) {
                        for (map in jsonArray1) {
                            uniqueGrpName.add(map?.get("GROUPNAME")+"~"+map?.get("GROUPSERIALNO"))
                        }
                    }
                    val list = mutableListOf<String>()
                    for (element in uniqueGrpName) list.add(element)
                    // Sorts numerically on the part after the tilde, so GROUPSERIALNO must parse
                    // as an Int. Example: Oil~1, Belts~10, Pumps~2 sort to Oil, Pumps, Belts,
                    // whereas a plain string sort would put Belts before Pumps.
                    val sortedList = list.sortedWith(compareBy { it.substringAfter("~").toInt() })
                    if (jsonArray1 != null) {
                        // Wraps the maps as JSONObjects. Each get below throws JSONException if a
                        // row lacks that key.
                        val jsonArrayData = JSONArray(jsonArray1)
                        sortedList.forEachIndexed { index, grpname ->
                            if(grpname.contains("~")) {
                                // Every key built above contains a tilde, so each sorted entry
                                // adds exactly one header and the index stays aligned with
                                // listDataHeader.
                                listDataHeader.add(FilterHeader(grpname.split("~")[0]))
                                val childData = ArrayList<DmsCheckListRadioModel>()
                                // Scans all rows for each group, so building the children costs
                                // groups times rows.
                                for (i in 0 until jsonArrayData.length()) {
                                    var jsonobj: JSONObject =
                                        jsonArrayData.getJSONObject(i)
                                    // Rows are matched on GROUPNAME alone; the serial number only
                                    // decides order.
                                    if (grpname.split("~")[0].equals(jsonobj.get("GROUPNAME"))) {
                                        val companyGuid = jsonobj.get("COMPANYGUID").toString()
                                        val machineTagId = jsonobj.get("MACHINETAGID").toString()
                                        val groupName = jsonobj.get("GROUPNAME").toString()
                                        val checklistGuid = jsonobj.get("CHECKLISTGUID").toString()
                                        val checklistName = jsonobj.get("CHECKLISTNAME").toString()
                                        val tagDesc = jsonobj.get("TAG_DESC").toString()
                                        val checklistSerialNo = jsonobj.get("CHECKLISTSERIALNO").toString()
                                        val checkedYN = jsonobj.get("CHECKED").toString()
                                        val imageMandatory = jsonobj.get("IMAGEMANDATORY").toString()
                                        val imgFile = jsonobj.get("IMGFILE").toString()
                                        // Strip line breaks and doubled quotes from the image data
                                        var  imageFile: String = ""
                                        if (imgFile.isNotEmpty()) {
                                            imageFile = imgFile.replace("\n", "").replace("''", "")
                                        }
                                        // The displayed row carries the server image only in
                                        // imgfilefromserver, and it keeps the IMAGEMANDATORY flag
                                        // that Save reads.
                                        childData.add(DmsCheckListRadioModel(companyGuid,machineTagId, groupName,checklistGuid,checklistName,tagDesc,checklistSerialNo, checkedYN,imagemandatory = imageMandatory, imgfilefromserver = imageFile))
                                        // Initially showing in checked Selected List.
                                        if(checkedYN.isNotEmpty() && checkedYN.equals("Y",true)){
                                            // Rows checked Y or N on the server start out in the
                                            // shared list, with the server image also set as
                                            // imageFile. That way an image already stored on the
                                            // server satisfies Save's mandatory check. Rows with
                                            // an empty or any other CHECKED value are left out,
                                            // and that check skips them.
                                            CommonFunction.listOfDmsFilters.add(DmsCheckListRadioModel(companyGuid,machineTagId, groupName,checklistGuid,checklistName,tagDesc,checklistSerialNo, checkedYN, imageFile = imageFile, imgfilefromserver = imageFile))
                                        }else if(checkedYN.isNotEmpty() && checkedYN.equals("N",true)){
                                            CommonFunction.listOfDmsFilters.add(DmsCheckListRadioModel(companyGuid,machineTagId, groupName,checklistGuid,checklistName,tagDesc,checklistSerialNo, checkedYN, imageFile = imageFile, imgfilefromserver = imageFile))
                                        }
                                    }
                                }
                                lifecycleScope.launch{
                                    withContext(Dispatchers.Default) {
                                        val sortedChildlist = childData.sortedBy { it.checklistserialno }
                                    }
                                }
                                // Header and child list are joined by index: the header added for
                                // sortedList[index] sits at listDataHeader[index]. This holds
                                // because the header list was cleared above.
                                listDataChild[listDataHeader[index].title] = childData
                            }
                        }
                    }
                    // A new adapter over the freshly filled collections replaces any earlier one,
                    // and this fragment is passed as its OnPickImageClickListener.
                    listAdapter =
                        DmsFinishExpandableRadioAdapter(requireActivity(), listDataHeader, listDataChild,this)
                    list.clear()
                    binding.expandablelistviewFilter.setAdapter(listAdapter)
                },
                Response.ErrorListener { error ->
                    loader.dismiss()
                }) {
                // The body is JSON, so the content type matches what getBody produces.
                override fun getBodyContentType(): String {
                    return "application/json; charset=utf-8"
                }

                // Volley calls this when sending. Company and division guids come from Prefs.
                // Machine tag, maintenance id and machine guid come from the fragment arguments
                // and are empty if those were absent.
                override fun getBody(): ByteArray {
                    val jsonBody = JSONObject()
                    jsonBody.put("param", "getDMSChecklist")
                    jsonBody.put("COMPANYGUID", pref.companyguidPref)
                    jsonBody.put("DIVISIONGUID", pref.divisionguidPref)
                    jsonBody.put("TAG_DESC", machineTag)
                    jsonBody.put("MAINTENENCEGUID", maintenanceID)
                    jsonBody.put("MACHINEGUID", machineGuid)
                    Log.e("machineTag", url + "---" + jsonBody)
                    return jsonBody.toString().toByteArray(Charsets.UTF_8)
                }
            }
            queue.addToRequestQueue(stringRequest)

        } catch (ex: Exception) {
            loader.dismiss()
        }
    }

    /**
     * Implemented by the host activity. It receives the shared selection list once Save passes
     * validation.
     */
    interface FragmentToActivity {
        fun sendDmsList(input: MutableList<DmsCheckListRadioModel>)
    }

    /**
     * Sizes the dialog window to a share of the full screen width taken from system display
     * metrics, with the height wrapping its content. Example: 90 on a 1080-pixel-wide screen gives
     * 0.9 × 1080 = 972 pixels.
     */
    fun DialogFragment.setWidthPercent(percentage: Int) {
        val percent = percentage.toFloat() / 100
        val dm = Resources.getSystem().displayMetrics
        val rect = dm.run { Rect(0, 0, widthPixels, heightPixels) }
        val percentWidth = rect.width() * percent
        dialog?.window?.setLayout(percentWidth.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
    /**
     * Called by the adapter when a row's image button is tapped. Positions are saved first because
     * the permission prompt and the camera app both return asynchronously, and the picture
     * callback reads them.
     */
    override fun onPickImageClicked(groupPosition: Int, childPosition: Int,view: View) {
        selectedGroupPosition  = groupPosition
        selectedChildPosition  =  childPosition
        // Check if the permission is already granted
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera()
        } else {
            // Request a permission
            requestPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }
    // Function to open the camera
    private fun openCamera() {
        // An IOException from createImageFile propagates out of openCamera to its caller.
        val photoFile = createImageFile()
        // The authority must match a FileProvider declared in the manifest whose paths include
        // getExternalFilesDir. The camera app writes through this URI.
        photoUri = FileProvider.getUriForFile(
            requireActivity(),
            "${requireActivity().packageName}.provider",
            photoFile
        )
        // Launch the camera app
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // With EXTRA_OUTPUT set, the camera writes the full image to photoUri instead of returning
        // a thumbnail in the result intent.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        takePictureResultLauncher.launch(takePictureIntent)
    }

    // Create a new file to save the image
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // createTempFile adds a random part after the prefix, so two captures in the same second
        // still get distinct files.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        // App-specific external directory. It is null when shared storage is not available.
        val storageDir = requireActivity().getExternalFilesDir(null)
        if (storageDir == null) {
            throw IOException("External storage unavailable")
        }
        return File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir)
    }

    /**
     * Writes the bitmap to a temp file in the cache directory, lets Compressor produce a smaller
     * JPEG, and decodes that file back into a bitmap. The temp file has a fixed name, so each call
     * overwrites the previous one.
     */
    private suspend fun compressImage(bitmap: Bitmap): Bitmap {
        // First, save the original bitmap to a temporary file to compress
        val tempFile = File(requireActivity().cacheDir, "temp_image.jpg")
        // The file write runs on the IO dispatcher so the main thread is not blocked.
        withContext(Dispatchers.IO) {
            FileOutputStream(tempFile).use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
        }
        val originalSize = tempFile.length() // Get the original size in bytes

        val originalBitmapWidth = 250
        val originalBitmapHeight = 250
        // Log the details
        Log.i("ImageInfo", "Original Image Size: ${originalSize / 1024} KB")
        Log.i("ImageInfo", "Original Image Dimensions: ${originalBitmapWidth}x$originalBitmapHeight pixels")

        // Compress the temp file using Compressor
        val compressedFile = Compressor.compress(requireActivity(), tempFile) {
            resolution(1280, 720)  // Set desired resolution
            quality(50)            // Set quality (0 - 100)
            format(Bitmap.CompressFormat.JPEG)  // Choose format (JPEG or WEBP)
            size(2_097_152)        // 2 MB max size
        }

        val compressedSize = compressedFile.length() // Get the size after compression
        // Decoded here only to log the resulting dimensions; the return statement decodes the file
        // again.
        val compressedBitmap = BitmapFactory.decodeFile(compressedFile.absolutePath)
        val compressedBitmapWidth = compressedBitmap.width
        val compressedBitmapHeight = compressedBitmap.height

        // Log the details
        Log.i("ImageInfo", "Compressed Image Size: ${compressedSize / 1024} KB")
        Log.i("ImageInfo", "Compressed Image Dimensions: ${compressedBitmapWidth}x$compressedBitmapHeight pixels")

        // Convert compressed file back to a Bitmap for further use
        return BitmapFactory.decodeFile(compressedFile.absolutePath)
    }
    /*
        Saves the bitmap as a JPEG in the public Downloads folder and returns its path.
    */

    private fun saveImageExternalStorage(bitmap: Bitmap): String {
        // Images go under a fixed folder in the public Downloads directory, created on first use
        // with mkdirs.
        val path = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS
        ).toString() + File.separator + "SrishtiApplication"
        val file = File(path)
        if (!file.exists()) {
            file.mkdirs()
        }
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val fileName = path + File.separator + "ROTATED_" + timeStamp + ".jpg"
        val outputFile = File(fileName);
        // JPEG at quality 80. use closes the stream even if compress throws.
        FileOutputStream(outputFile).use { outputStream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
        }
        // This absolute path is what the adapter receives for the row.
        return outputFile.absolutePath
    }
}
