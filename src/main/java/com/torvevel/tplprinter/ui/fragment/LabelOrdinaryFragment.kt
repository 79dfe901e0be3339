/*
 * Shows a four-column grid of tools, each adding one element to the label edited in the host
 * LabelActivity through PhotoEditorHelper: text, picture, shape, barcode, QR code (default or
 * scanned), line or current date-time. Every element starts from createLabelData, which stamps it
 * with a type number and the canvas size held at that moment. updateSize must therefore run
 * whenever the canvas changes. The scan tool starts MultiFormatScanActivity through
 * activityLauncher, and the text it returns becomes a QR code.
 */
package com.torvevel.tplprinter.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import com.google.zxing.BarcodeFormat
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.base.BaseFragment
import com.torvevel.tplprinter.app.data.bean.LabelItemBean
import com.torvevel.tplprinter.app.ext.openAlbum
import com.torvevel.tplprinter.app.ext.showChoosePicture
import com.torvevel.tplprinter.app.ext.takePhoto
import com.torvevel.tplprinter.app.util.BitmapUtils
import com.torvevel.tplprinter.app.util.DateUtils
import com.torvevel.tplprinter.app.util.PhotoEditorHelper
import com.torvevel.tplprinter.databinding.FragmentLabelBinding
import com.torvevel.tplprinter.ui.activity.LabelActivity
import com.torvevel.tplprinter.ui.activity.MultiFormatScanActivity
import com.torvevel.tplprinter.ui.adapter.LabelItemAdapter
import com.tencent.bugly.crashreport.CrashReport
import ja.burhanrashid52.photoeditor.LabelViewData
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.divider
import me.hgj.mvvmhelper.ext.dp
import me.hgj.mvvmhelper.ext.grid
import me.hgj.mvvmhelper.util.XLog
import me.hgj.mvvmhelper.util.decoration.DividerOrientation
import java.util.Date

class LabelOrdinaryFragment : BaseFragment<BaseViewModel, FragmentLabelBinding>() {
    /**
     * Set in initView by casting the host, so this fragment can only be attached to a
     * LabelActivity.
     */
    private lateinit var labelActivity: LabelActivity
    /**
     * Both stay 0 until the arguments or updateSize supply a size.
     */
    private var canvasWidth: Int = 0
    private var canvasHeight: Int = 0

    companion object {
        /**
         * A null size is stored as a null entry, which getInt later reads as 0.
         */
        fun newInstance(
            canvasWidth: Int?,
            canvasHeight: Int?,
        ): LabelOrdinaryFragment {
            val args =
                bundleOf(
                    "canvasWidth" to canvasWidth,
                    "canvasHeight" to canvasHeight,
                )
            val fragment = LabelOrdinaryFragment().apply {
                arguments = args
            }
            return fragment
        }
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A cancelled scan, or an OK result without data, adds nothing.
            val data: Intent = result.data ?: return@registerForActivityResult
            val noteTxt = data.extras!!.getString("data")
            addQrCode(noteTxt!!)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        labelActivity = activity as LabelActivity
        // The arguments are cleared once they are read, so when the view is rebuilt this block is
        // skipped and a size set through updateSize is not overwritten by the original one.
        arguments?.takeUnless { it.isEmpty() }?.run {
            canvasWidth = getInt("canvasWidth")
            canvasHeight = getInt("canvasHeight")
            clear()
        }
        val textList = resources.getStringArray(R.array.label_ordinary_text)
        val iconList = resources.obtainTypedArray(R.array.label_ordinary_icon)
        // Texts and icons are paired by index, and this order fixes what each position in the
        // click handler does; a missing icon gets resource id 0.
        val labelItemBeanList = textList.mapIndexed { index, _ ->
            LabelItemBean(iconList.getResourceId(index, 0), textList[index])
        }.toMutableList()
        //用完了记得回收
        iconList.recycle()

        val adapter = LabelItemAdapter(labelItemBeanList)
        mBind.listRecyclerView.grid(4).divider {
            setDivider(5.dp)
            includeVisible = true
            orientation = DividerOrientation.GRID
        }.adapter = adapter
        // Positions 0 to 7 follow the order of label_ordinary_text; any other position does
        // nothing.
        adapter.setOnItemClickListener { _, _, position ->
            when (position) {
                0 -> {
                    //添加文本
                    val labelViewData = createLabelData(0)
                    PhotoEditorHelper.addText(labelActivity, labelViewData, true)
                }
                1 -> {
                    try {
                        showChoosePicture(labelActivity) { code ->
                            when (code) {
                                //相机
                                0 -> takePhoto(labelActivity) {
                                    if (it != null) {
                                        // The picture is stored in bitmapStr as a Base64 PNG
                                        // string; a null bitmap adds nothing.
                                        val base64Str = BitmapUtils.bitmap2Base64(it, 100, Bitmap.CompressFormat.PNG)
                                        val labelViewData = createLabelData(1)
                                        labelViewData.bitmapStr = base64Str
                                        PhotoEditorHelper.addImage(labelActivity, labelViewData, true)
                                    }
                                }
                                //相册
                                1 -> {
                                    openAlbum(labelActivity) {
                                        if (it != null) {
                                            val base64Str = BitmapUtils.bitmap2Base64(it, 100, Bitmap.CompressFormat.PNG)
                                            val labelViewData = createLabelData(1)
                                            labelViewData.bitmapStr = base64Str
                                            PhotoEditorHelper.addImage(labelActivity, labelViewData, true)
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        labelActivity.runOnUiThread {
                            XLog.e("############################${e.message}")
                        }
                        // A failure is logged and reported, and no picture is added.
                        CrashReport.postCatchedException(e)
                        XLog.e(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>${e.message}")
                    }
                }
                2 -> {
                    //添加图形
                    val labelViewData = createLabelData(5)
                    // Shapes use type 5 with graphType 1, while lines use type 8 with graphType 0.
                    labelViewData.graphType = 1
                    PhotoEditorHelper.addGraph(labelActivity, labelViewData, true)
                }
                3 -> {
                    val intent = Intent(labelActivity, MultiFormatScanActivity::class.java)
                    activityLauncher.launch(intent)
                }
                4 -> {
                    // Barcode and QR code both start with the same default content string, which
                    // can be edited later.
                    val defaultCode = getString(R.string.text_code_default_content)
                    addBarCode(defaultCode)
                }
                5 -> {
                    val defaultCode = getString(R.string.text_code_default_content)
                    addQrCode(defaultCode)
                }
                6 -> {
                    //添加线
                    val labelViewData = createLabelData(8)
                    labelViewData.graphType = 0
                    PhotoEditorHelper.addLine(labelActivity, labelViewData, true)
                }
                7 -> {
                    // The text is fixed at the moment of the tap, to the minute, with no seconds.
                    val content =
                        DateUtils.getFormatTime("yyyy-MM-dd HH:mm", Date())
                    //添加时间
                    val labelViewData = createLabelData(6)
                    labelViewData.labelContent = content
                    PhotoEditorHelper.addDateTime(labelActivity, labelViewData, true)

                }
            }
        }
    }

    private fun addBarCode(content: String) {
        val labelViewData = createLabelData(3)
        // The format is stored by its enum name, here "CODE_128".
        labelViewData.barCodeFormat = BarcodeFormat.CODE_128.name
        labelViewData.labelContent = content
        PhotoEditorHelper.addBarCode(labelActivity, labelViewData, true)
    }

    private fun addQrCode(content: String) {
        val labelViewData = createLabelData(2)
        labelViewData.barCodeFormat = BarcodeFormat.QR_CODE.name
        labelViewData.labelContent = content
        PhotoEditorHelper.addQRCode(labelActivity, labelViewData, true)
    }

    /**
     * Type numbers used here: 0 text, 1 picture, 2 QR code, 3 barcode, 5 shape, 6 date-time, 8
     * line.
     */
    private fun createLabelData(type: Int): LabelViewData {
        return LabelViewData(
            labelType = type,
            canvasWidth = canvasWidth,
            canvasHeight = canvasHeight,
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The launcher lives as long as the fragment, not its view, so it is released here.
        activityLauncher.unregister()
    }

    /**
     * Only elements created after this call carry the new size; existing ones keep the size they
     * were given.
     */
    fun updateSize(canvasWidth: Int, canvasHeight: Int) {
        this.canvasWidth = canvasWidth
        this.canvasHeight = canvasHeight
    }

}
