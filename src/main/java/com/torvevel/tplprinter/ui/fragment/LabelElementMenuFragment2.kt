/*
 * Shows a four-column grid menu of label element types and turns each tap into a new element on
 * the label being edited. Tap position 0 launches a scanner activity for a result, and tap
 * position 1 adds a table; other positions do nothing. A scan result comes back as two string
 * extras, which are turned into a BarcodeFormat and added as a QR code or a barcode. The
 * fragment's own view model is given the activity-scoped LabelEditViewModel in initViewModel.
 */
package com.torvevel.tplprinter.ui.fragment

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.google.zxing.BarcodeFormat
import com.torvevel.common.mvvmhelper.ext.divider
import com.torvevel.common.mvvmhelper.ext.dp
import com.torvevel.common.mvvmhelper.ext.getActivityViewModel
import com.torvevel.common.mvvmhelper.ext.grid
import com.torvevel.common.mvvmhelper.util.decoration.DividerOrientation
import com.torvevel.common.view.fragment.BaseFragment
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.bean.LabelItemBean
import com.torvevel.tplprinter.databinding.FragmentLabelElementMenuBinding
import com.torvevel.barcode.view.activity.MultiFormatScanActivity
import com.torvevel.tplprinter.ui.adapter.LabelMenuItemAdapter
import com.torvevel.tplprinter.ui.viewmodel.LabelEditViewModel
import com.torvevel.tplprinter.ui.viewmodel.LabelElementMenuViewModel
import com.torvevel.tplprinter.app.util.LabelBarcodeUtil

class LabelElementMenuFragment2 : BaseFragment<LabelElementMenuViewModel, FragmentLabelElementMenuBinding>() {

    /**
     * Registered as a field initializer because Android requires registerForActivityResult to run
     * before the fragment is started.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val data = result?.data ?: return@registerForActivityResult
        val scanResult = data.getStringExtra("scanResult")
        val barCodeType = data.getStringExtra("barCodeType")
        // Both extras are required; if either is missing, nothing is added.
        if (scanResult != null && barCodeType != null) {
            // Enum valueOf throws IllegalArgumentException when the name does not match a
            // BarcodeFormat constant.
            val format = BarcodeFormat.valueOf(barCodeType)
            // Formats listed in LabelBarcodeUtil.getQrCodeFormatList() become QR elements; every
            // other format becomes a barcode.
            if (LabelBarcodeUtil.getQrCodeFormatList().contains(format)) {
                // qrcode
                mViewModel.addQrcode(BarcodeFormat.valueOf(barCodeType), scanResult)
            } else {
                // barcode
                mViewModel.addBarcode(BarcodeFormat.valueOf(barCodeType), scanResult)
            }
        }
    }

    private fun createLabel(index: Int) {
        // The index is the tapped position, so 0 and 1 refer to the first two entries of
        // R.array.label_2_text.
        when (index) {
            0 -> {
                // scan
                val intent = Intent(requireContext(), MultiFormatScanActivity::class.java)
                activityLauncher.launch(intent)
            }
            1 -> {
                // table
                mViewModel.addTable()
            }
        }

    }

    /**
     * 初始化列表
     */
    private fun initRecyclerView() {
        val textArray = resources.getStringArray(R.array.label_2_text)
        val iconArray = resources.obtainTypedArray(R.array.label_2_icon)
        val itemList = arrayListOf<LabelItemBean>()
        for (i in textArray.indices) {
            textArray[i]
            // Icons are read at the same index as the texts; getResourceId falls back to 0 when an
            // entry is not a resource.
            itemList.add(LabelItemBean(iconArray.getResourceId(i, 0), textArray[i]))
        }
        // The TypedArray is recycled only after every icon id has been copied out, since it cannot
        // be read afterwards.
        iconArray.recycle()

        val adapter = LabelMenuItemAdapter(itemList)
        mBind.listRecyclerView.grid(4)
            .divider {
                setDivider(5.dp)
                includeVisible = true
                orientation = DividerOrientation.GRID
            }
            .adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            createLabel(position)
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        initRecyclerView()
    }

    override fun initViewModel() {
        super.initViewModel()
        // This view model is scoped to the hosting activity, so it is the same instance the
        // activity and its other fragments get.
        val activityViewModel = getActivityViewModel(LabelEditViewModel::class.java)
        mViewModel.init(activityViewModel)
    }
}
