/*
 * Shows a four-column grid of label element buttons and turns each tap into an "add" call on the
 * activity-scoped menu view model. The tap is routed by the item's displayed text. Pictures take
 * two steps: the picker returns one URI, the editor activity is opened with it, and the saved path
 * it returns is added once the edit page has finished initialising. The material and border popups
 * are created lazily, reset before each showing, and pass the chosen string back to the menu view
 * model. Both view models are lateinit, so initViewModel must run before any click or result
 * callback.
 */
package com.torvevel.tplprinter.ui.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.XPopup
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.mvvmhelper.ext.dp
import com.torvevel.common.mvvmhelper.ext.getActivityViewModel
import com.torvevel.common.mvvmhelper.ext.divider
import com.torvevel.common.mvvmhelper.ext.grid
import com.torvevel.common.mvvmhelper.util.XLog
import com.torvevel.common.mvvmhelper.util.decoration.DividerOrientation
import com.torvevel.common.view.fragment.BaseFragment
import com.torvevel.photo.other.PickMultipleImageDynamicLimit
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.app.data.bean.LabelItemBean
import com.torvevel.tplprinter.databinding.FragmentLabelMenuBinding
import com.torvevel.tplprinter.ui.activity.LabelActivity
import com.torvevel.tplprinter.ui.adapter.LabelMenuItemAdapter
import com.torvevel.tplprinter.ui.viewmodel.LabelEditViewModel
import com.torvevel.tplprinter.ui.viewmodel.LabelMenuViewModel
import com.torvevel.tplprinter.ui.xpopup.LabelBorderPopup
import com.torvevel.tplprinter.ui.xpopup.LabelMaterialPopup
import com.calretro.editor.PictureEditActivity
import kotlinx.coroutines.launch

class LabelMenuFragment1 : BaseFragment<BaseViewModel, FragmentLabelMenuBinding>() {

    companion object {
        /* 可选择图片的最大值 */
        const val MAX_SELECT_PICTURE: Int = 1
    }

    /**
     * Used only to suspend until the edit page is initialised before a picked image is added.
     */
    lateinit var mLabelEditVM: LabelEditViewModel

    /* 选择材料的弹窗 */
    private val mLabelMaterialPopup: LabelMaterialPopup by lazy { createMaterialPopup() }

    /* 选择边框的弹窗 */
    private val mLabelBorderPopup: LabelBorderPopup by lazy { createBorderPopup() }

    /**
     * Every add action from this menu goes through this view model.
     */
    lateinit var mMenuVM: LabelMenuViewModel

    /**
     * 绑定图片编辑器
     */
    private val editImageLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onEditImageResult(result)
        }

    /**
     * 图片多选Activity的注册，传入最大可选数量返回一个activity的启动器
     */
    private val pickMultipleMedia = registerForActivityResult(
        PickMultipleImageDynamicLimit()
    ) { uris ->
        onPicturesPicked(uris)
    }

    /**
     * 添加元素
     */
    private fun addElement(itemBean: LabelItemBean) {
        // Matching uses the localized item text, which comes from the label_1_text array. These
        // string resources must equal those array entries, or a tap does nothing.
        when (itemBean.text) {
            getString(R.string.text_label_text) -> mMenuVM.addText(requireContext())
            getString(R.string.text_picture) -> addImage()
            getString(R.string.text_graphical) -> mMenuVM.addGraph()
            getString(R.string.text_material) -> showMaterialPopup()
            getString(R.string.text_Border) -> showBorderPopup()
            getString(R.string.text_one_code) -> {
                mMenuVM.addBarcode()
            }
            getString(R.string.text_qr_code) -> mMenuVM.addQrcode()
            getString(R.string.text_line) -> mMenuVM.addLine()
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        // Activity-scoped, so these instances are shared with the host activity rather than owned
        // by this fragment.
        mLabelEditVM = getActivityViewModel(LabelEditViewModel::class.java)
        mMenuVM = getActivityViewModel(LabelMenuViewModel::class.java)
    }

    /**
     * 添加图片
     */
    private fun addImage() {
        pickMultipleMedia.launch(MAX_SELECT_PICTURE)
    }

    /**
     * 调用图片编辑器后返回的结果
     */
    private fun onEditImageResult(result: ActivityResult?) {
        // A cancelled editor or a null result adds nothing.
        if (result != null && result.resultCode == Activity.RESULT_OK) {
            result.data?.run {
                // A missing or empty save path is ignored, so no empty image element is created.
                getStringExtra("result_image_save_path")
                    ?.takeIf { str -> str.isNotEmpty() }
                    ?.let {
                        // Tied to the view lifecycle, so the wait and the add are cancelled if the
                        // view is destroyed first.
                        viewLifecycleOwner.lifecycleScope.launch {
                            // 等待编辑页初始化完成后再添加图片
                            mLabelEditVM.waitInitPageFinish()
                            mMenuVM.addImage(mActivity, it)
                        }
                    }
            }
        }
    }

    /**
     * 创建选择边框的弹窗
     */
    private fun createBorderPopup(): LabelBorderPopup {
        // The cast requires the host to be LabelActivity; any other host throws on the first
        // border tap.
        return LabelBorderPopup(requireContext() as LabelActivity) { createBorder(it) }
    }

    /**
     * 创建材料选择框
     */
    private fun createMaterialPopup(): LabelMaterialPopup {
        return LabelMaterialPopup(requireContext() as LabelActivity) { createMaterial(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initRecyclerView()
    }

    /**
     * 设置列表样式
     */
    private fun initRecyclerView() {
        // Texts and icons are paired by index. A text with no icon entry gets resource id 0 as the
        // default.
        val stringArray = resources.getStringArray(R.array.label_1_text)
        val drawableArray = resources.obtainTypedArray(R.array.label_1_icon)
        val dataList = ArrayList<LabelItemBean>()
        stringArray.indices.forEach { index ->
            dataList.add(
                LabelItemBean(
                    drawableArray.getResourceId(index, 0),
                    stringArray[index]
                )
            )
        }
        // The typed array must be recycled after reading and cannot be used afterwards.
        drawableArray.recycle()
        val adapter = LabelMenuItemAdapter(dataList)
        mBind.listRecyclerView
            .grid(4)
            .divider {
                // Sets 5dp spacing between the grid cells.
                setDivider(5.dp)
                includeVisible = true
                orientation = DividerOrientation.GRID
            }
            .adapter = adapter
        // The position is mapped back to its bean, so the dispatch sees the same text that is
        // shown.
        adapter.setOnItemClickListener { _, _, position -> addElement(adapter.getItem(position)) }
    }

    /**
     * 显示边框选择框
     */
    private fun showBorderPopup() {
        // The same lazy popup instance is reused, so reset clears the previous selection before
        // showing.
        mLabelBorderPopup.reset()
        XPopup.Builder(requireContext())
            .asCustom(mLabelBorderPopup)
            .show()
    }

    /**
     * 显示材料选择框
     */
    private fun showMaterialPopup() {
        mLabelMaterialPopup.reset()
        // Same reset-then-show pattern as the border popup.
        XPopup.Builder(requireContext())
            .asCustom(mLabelMaterialPopup)
            .show()
    }

    /**
     * 图片多选Activity返回
     */
    private fun onPicturesPicked(uris: List<@JvmSuppressWildcards Uri>) {
        // A cancelled picker yields an empty list and nothing happens.
        if (uris.isNotEmpty()) {
            try {
                // The read grant lets the editor activity open a content URI that it did not
                // request itself.
                Intent(mActivity, PictureEditActivity::class.java)
                    .putExtra("image_uri", uris[0])
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    .let { editImageLauncher.launch(it) }
            } catch (e: Exception) {
                // A failed launch is only logged and the user sees no error.
                XLog.e("启动图片编辑器失败 >>> ${e.message}", e)
            }
        }
    }

    /**
     * 创建选择的边框
     */
    private fun createBorder(border: String) {
        // Called by the border popup with the chosen border string.
        mMenuVM.addBorder(requireContext(), border)
    }

    /**
     * 创建选择的材料
     */
    private fun createMaterial(material: String) {
        // Called by the material popup with the chosen material string.
        mMenuVM.addMaterial(requireContext(), material)
    }

}
