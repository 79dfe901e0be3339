/*
 * Shows a four-column grid of label element types built from two parallel resource arrays, and
 * turns a tap into a call on LabelElementMenuViewModel, which is first given the activity's
 * LabelEditViewModel. Most types call the view model directly. The material item opens a popup
 * whose chosen icon URL is passed to addMaterial. The picture item runs a result chain: pick one
 * image, open it in PictureEditActivity, then add the saved file path.
 */
package com.torvevel.tplprinter.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.lxj.xpopup.XPopup
import com.torvevel.common.mvvmhelper.ext.dp
import com.torvevel.common.mvvmhelper.ext.divider
import com.torvevel.common.mvvmhelper.ext.getActivityViewModel
import com.torvevel.common.mvvmhelper.ext.grid
import com.torvevel.common.mvvmhelper.util.XLog
import com.torvevel.common.mvvmhelper.util.decoration.DividerOrientation
import com.torvevel.common.view.fragment.BaseFragment
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.bean.LabelItemBean
import com.torvevel.tplprinter.app.other.PickMultipleImageDynamicLimit
import com.torvevel.tplprinter.databinding.FragmentLabelElementMenuBinding
import com.torvevel.tplprinter.ui.activity.LabelActivity
import com.torvevel.tplprinter.ui.adapter.LabelMenuItemAdapter
import com.torvevel.tplprinter.ui.viewmodel.LabelEditViewModel
import com.torvevel.tplprinter.ui.viewmodel.LabelElementMenuViewModel
import com.torvevel.tplprinter.ui.xpopup.LabelMaterialPopup
import com.calretro.editor.PictureEditActivity

class LabelElementMenuFragment1 : BaseFragment<LabelElementMenuViewModel, FragmentLabelElementMenuBinding>() {
    /**
     * The popup is built on first use and reused afterwards, and showAddIconXPopup resets it
     * before each show. The cast requires the host context to be a LabelActivity.
     */
    private val mLabelMaterialPopup by lazy {
        LabelMaterialPopup(requireContext() as LabelActivity) { iconUrl -> mViewModel.addMaterial(requireContext(), iconUrl) }
    }

    override fun initViewModel() {
        super.initViewModel()
        // Passes the activity-scoped LabelEditViewModel, the one instance the host activity holds,
        // into this fragment's view model.
        mViewModel.init(getActivityViewModel(LabelEditViewModel::class.java))
    }

    override fun initView(savedInstanceState: Bundle?) {
        initRecyclerView()
    }

    private fun initRecyclerView() {
        val labelList = ArrayList<LabelItemBean>()
        val text = resources.getStringArray(R.array.label_1_text)
        val icon = resources.obtainTypedArray(R.array.label_1_icon)
        // The text and icon arrays are paired by index, and the text array sets the count; an icon
        // entry with no resource gives id 0.
        for (index in text.indices) {
            labelList.add(LabelItemBean(icon.getResourceId(index, 0), text[index]))
        }
        // The TypedArray must be recycled once all ids have been read.
        icon.recycle()
        val garmentAdapter = LabelMenuItemAdapter(labelList)
        mBind.listRecyclerView.grid(4)
        mBind.listRecyclerView.divider {
            setDivider(5.dp)
            includeVisible = true
            orientation = DividerOrientation.GRID
        }
        mBind.listRecyclerView.adapter = garmentAdapter

        fun createLabel(item: LabelItemBean) {
            // Dispatch is by the displayed text, so each string here must match an entry of
            // label_1_text exactly; a tap on unmatched text does nothing.
            when (item.text) {
                getString(R.string.text_label_text) -> {
                    mViewModel.addText(requireContext())
                }

                getString(R.string.text_picture) -> {
                    addImage()
                }

                getString(R.string.text_graphical) -> {
                    mViewModel.addGraph()
                }

                getString(R.string.text_material) -> {
                    showAddIconXPopup()
                }

                getString(R.string.text_one_code) -> {
                    mViewModel.addBarcode()
                }

                getString(R.string.text_qr_code) -> {
                    mViewModel.addQrcode()
                }

                getString(R.string.text_line) -> {
                    mViewModel.addLine()
                }

                getString(R.string.text_time) -> {
                    mViewModel.addDateTime(requireContext())
                }
            }
        }

        garmentAdapter.setOnItemClickListener { _, _, position ->
            createLabel(garmentAdapter.getItem(position))
        }
    }

    private fun showAddIconXPopup() {
        mLabelMaterialPopup.reset()
        XPopup.Builder(requireContext()).isViewMode(true)
            .asCustom(mLabelMaterialPopup)
            .show()
    }

    /**
     * Declared as a property so that it registers while the fragment is being constructed, since
     * registerForActivityResult must be called before the fragment is created.
     */
    private val editImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult: ActivityResult? ->
            activityResult?.let {
                val data = it.data
                // Only an OK result that carries data and a non-empty saved path adds the image; a
                // cancel or an empty path is ignored.
                if (it.resultCode == Activity.RESULT_OK && data != null) {
                    val filePath = data.getStringExtra("result_image_save_path")
                    if (filePath.isNullOrEmpty()) return@let
                    mViewModel.addImage(mActivity, filePath)
                }
            }
        }

    /**
     * Only the first URI is sent to the editor, and MAX_SELECT_PICTURE asks the picker for one
     * image. The read-permission flag lets the editor open that URI.
     */
    private val pickMultipleMedia = registerForActivityResult(PickMultipleImageDynamicLimit()) { uris ->
        if (uris.isNotEmpty()) {
            try {
                editImageLauncher.launch(Intent(mActivity, PictureEditActivity::class.java).apply {
                    putExtra("image_uri", uris[0] as Parcelable)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                })
            } catch (e: Exception) {
                XLog.e("启动图片编辑器失败 >>> ${e.message}", e)
            }
        }
    }

    private fun addImage() {
        pickMultipleMedia.launch(MAX_SELECT_PICTURE)
    }

    companion object {
        const val MAX_SELECT_PICTURE = 1
    }
}
