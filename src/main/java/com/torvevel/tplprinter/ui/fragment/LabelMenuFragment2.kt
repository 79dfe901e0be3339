/*
 * Shows a four-column grid of label elements built from paired text and icon resource arrays, and
 * turns a tapped item into an element added to the activity-scoped LabelMenuViewModel. The time
 * and sheet entries add their element at once. The scan entry first needs camera permission, then
 * opens the scanner, and adds a QR code or barcode element only when a usable result comes back.
 */
package com.torvevel.tplprinter.ui.fragment

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import com.google.zxing.BarcodeFormat
import com.torvevel.barcode.view.activity.MultiFormatScanActivity
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.mvvmhelper.ext.getDp
import com.torvevel.common.mvvmhelper.ext.getActivityViewModel
import com.torvevel.common.mvvmhelper.ext.divider
import com.torvevel.common.mvvmhelper.ext.grid
import com.torvevel.common.mvvmhelper.util.decoration.DividerOrientation
import com.torvevel.common.view.fragment.BaseFragment
import com.torvevel.permission.enums.Permission
import com.torvevel.permission.helper.PermissionX
import com.torvevel.permission.other.PermissionCallback
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.bean.LabelItemBean
import com.torvevel.tplprinter.app.util.LabelBarcodeUtil
import com.torvevel.tplprinter.databinding.FragmentLabelMenuBinding
import com.torvevel.tplprinter.ui.adapter.LabelMenuItemAdapter
import com.torvevel.tplprinter.ui.viewmodel.LabelMenuViewModel

class LabelMenuFragment2 : BaseFragment<BaseViewModel, FragmentLabelMenuBinding>() {

    /**
     * Activity-scoped instance assigned in initViewModel; every add call below goes to it, so no
     * click or scan result may be handled before that.
     */
    private lateinit var mMenuVM: LabelMenuViewModel

    // Scan result: QR-type formats become a QR code element, all others a barcode element
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result != null) {
            result.data?.let { data ->
                val barcode = data.getStringExtra("scanResult")
                val type = data.getStringExtra("barCodeType")
                // Both extras are required; if either is missing the result is dropped and nothing
                // is added.
                if (barcode != null && type != null) {
                    // valueOf needs an exact enum constant name such as QR_CODE and throws
                    // IllegalArgumentException for any other string.
                    val format = BarcodeFormat.valueOf(type)
                    if (LabelBarcodeUtil.getQrCodeFormatList().contains(format)) {
                        mMenuVM.addQrcode(BarcodeFormat.valueOf(type), barcode)
                    } else {
                        mMenuVM.addBarcode(BarcodeFormat.valueOf(type), barcode)
                    }
                }
            }
        }
    }

    /**
     * Chooses the action by comparing the item text with string resources, so it works only while
     * the menu labels come from those same resources; any other text does nothing.
     */
    private fun createLabel(item: LabelItemBean) {
        val label = item.text
        if (label == getString(R.string.text_time)) {
            mMenuVM.addDateTime(requireContext())
        } else if (label == getString(R.string.text_scan)) {
            startScanActivity()
        } else if (label == getString(R.string.text_sheet)) {
            mMenuVM.addTable()
        }
    }

    private fun initRecyclerView() {
        val textArray = resources.getStringArray(R.array.label_2_text)
        val iconArray = resources.obtainTypedArray(R.array.label_2_icon)
        val data = ArrayList<LabelItemBean>()
        for (i in textArray.indices) {
            // Texts and icons are paired by index; an index with no icon gets resource id 0 from
            // the default argument.
            data.add(LabelItemBean(iconArray.getResourceId(i, 0), textArray[i]))
        }
        // Released only after every id has been read, since a recycled typed array must not be
        // read again.
        iconArray.recycle()

        val adapter = LabelMenuItemAdapter(data)
        mBind.listRecyclerView.apply {
            grid(4)
            divider {
                setDivider(5.getDp())
                includeVisible = true
                orientation = DividerOrientation.GRID
            }
            this.adapter = adapter
        }
        adapter.setOnItemClickListener { _, _, position ->
            createLabel(adapter.getItem(position))
        }
    }

    private fun startScanActivity() {
        PermissionX.requestPermission(requireContext(), Permission.CAMERA, object : PermissionCallback {
            override fun onGranted() {
                val scanIntent = Intent(requireContext(), MultiFormatScanActivity::class.java)
                activityLauncher.launch(scanIntent)
            }

            override fun onDenied() { }

            override fun onOpenSettingsActivity() {
                // Coming back from settings restarts the whole request, so the scanner still opens
                // only through onGranted.
                startScanActivity()
            }
        })
    }

    override fun initViewModel() {
        super.initViewModel()
        mMenuVM = getActivityViewModel(LabelMenuViewModel::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
        initRecyclerView()
    }
}
