/*
 * Hosts a tabbed pager of typeface lists and keeps the font of the label's current text element in
 * sync both ways. Tab titles come from a string array, and each tab is a small pill-shaped
 * TextView. When the shared current-element flow emits a TextElement, its typeface name is pushed
 * into TypefaceViewModel. When the user picks a font in the pager adapter, LabelTextEditViewModel
 * applies it. All three view models are activity-scoped, so they are shared with other fragments
 * of the same activity.
 */
package com.torvevel.tplprinter.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayoutMediator
import com.torvevel.common.ext.collectOnCreated
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.mvvmhelper.ext.getActivityViewModel
import com.torvevel.common.view.fragment.BaseFragment
import com.torvevel.tplprinter.R
import com.torvevel.tplprinter.databinding.FragmentTextLabelFontBinding
import com.torvevel.tplprinter.ui.viewmodel.LabelEditViewModel
import com.torvevel.tplprinter.ui.viewmodel.LabelTextEditViewModel
import com.torvevel.typeface.view.TypefaceListPageAdapter
import com.torvevel.typeface.vm.TypefaceViewModel
import ja.burhanrashid52.photoeditor.model.LabelElement
import ja.burhanrashid52.photoeditor.model.TextElement

class LabelTextTypefaceFragment : BaseFragment<BaseViewModel, FragmentTextLabelFontBinding>() {
    private lateinit var mPageAdapter: TypefaceListPageAdapter
    private lateinit var mLabelEditVM: LabelEditViewModel
    private lateinit var mTextEditVM: LabelTextEditViewModel
    private lateinit var mTypefaceVM: TypefaceViewModel
    override fun initObserver() {
        super.initObserver()
        // Collection is bound to the view lifecycle, and each emission reads mTypefaceVM, so
        // initViewModel must have assigned it before the first element arrives.
        mLabelEditVM.uiState.curElementFlow.collectOnCreated(viewLifecycleOwner.lifecycle) {
            updateTypefaceName(this, it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initViewPager()
    }

    @SuppressLint("ResourceType")
    private fun initViewPager() {
        // When the fragment has no context, it returns before creating the adapter, and the pager
        // stays empty.
        val context = this.context ?: return
        val tabs = resources.getStringArray(R.array.font_type_list)
        // The host context must be a FragmentActivity, otherwise this cast throws
        // ClassCastException.
        val adapter = TypefaceListPageAdapter(context as FragmentActivity)
        adapter.setChooseChangedListener {
            modifyTypeface(this, it)
        }
        mPageAdapter = adapter
        mBind.vpTypefaceGroup.adapter = mPageAdapter
        TabLayoutMediator(mBind.tlLabelFont,
            mBind.vpTypefaceGroup
        ) { tab, position ->
            val view = getCustomTabView()
            // The array must have at least as many entries as the adapter has pages, or this index
            // goes out of bounds.
            view.text = tabs[position]
            tab.customView = view
        }.attach()
    }

    private fun getCustomTabView(): TextView {
        val textView = TextView(requireContext())
        textView.textSize = 12f
        textView.gravity = Gravity.CENTER
        textView.setTextColor(Color.WHITE)
        textView.setBackgroundResource(R.drawable.shape_bg_corners_16dp)
        // The tint comes from a color state list, so the pill's color follows the tab view's state
        // while the same background shape is kept.
        textView.backgroundTintList =
            ContextCompat.getColorStateList(requireContext(), R.color.selector_tint_label_edit_cb_bg)
        val width = resources.getDimensionPixelOffset(R.dimen.dp_88)
        val height = resources.getDimensionPixelOffset(R.dimen.dp_22)
        textView.layoutParams = ViewGroup.LayoutParams(width, height)
        return textView
    }

    override fun initViewModel() {
        super.initViewModel()
        mLabelEditVM = getActivityViewModel(this, LabelEditViewModel::class.java)
        // mLabelEditVM is assigned first because init receives it here, and a later assignment
        // would pass an uninitialized property.
        mTextEditVM = getActivityViewModel(this, LabelTextEditViewModel::class.java).apply {
            init(this@LabelTextTypefaceFragment.mLabelEditVM)
        }
        mTypefaceVM = getActivityViewModel(this, TypefaceViewModel::class.java)

    }

    /**
     * These helpers take the fragment explicitly and read its lateinit view models.
     */
    private companion object {
        private fun updateTypefaceName(fragment: LabelTextTypefaceFragment, element: LabelElement?) {
            // A null or non-text element is ignored, so the typeface list keeps its previous
            // selection.
            if (element is TextElement) {
                fragment.mTypefaceVM.updateTypefaceName(element.typefaceName)
            }
        }

        /**
         * A null typeface is passed through unchanged for the view model to handle.
         */
        private fun modifyTypeface(fragment: LabelTextTypefaceFragment, typeface: String?) {
            fragment.mTextEditVM.modifyTypeface(fragment.requireContext(), typeface)
        }

    }
}
