/*
 * Lists the icons of one material type and reports the URL of the icon the user taps. newInstance
 * stores the MaterialTypeInfo in the arguments. initViewModel reads it back and obtains the
 * activity-scoped LabelMaterialEditViewModel, and initView creates the adapter. doRequest queries
 * icons by type id and replaces the adapter's list when the result arrives. materialType, the view
 * model and the adapter must all be set before doRequest runs or its callback fires.
 */
package com.torvevel.tplprinter.ui.fragment

import android.os.Build
import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.mvvmhelper.ext.getActivityViewModel
import com.torvevel.common.view.fragment.BaseFragment
import com.torvevel.tplprinter.app.data.response.MaterialInfo
import com.torvevel.tplprinter.app.data.response.MaterialTypeInfo
import com.torvevel.tplprinter.databinding.FragmentMaterialListBinding
import com.torvevel.tplprinter.ui.activity.LabelActivity
import com.torvevel.tplprinter.ui.adapter.MaterialListAdapter
import com.torvevel.tplprinter.ui.viewmodel.LabelMaterialEditViewModel

class MaterialListFragment : BaseFragment<BaseViewModel, FragmentMaterialListBinding>() {
    private lateinit var materialType: MaterialTypeInfo
    private lateinit var mMaterialListAdapter: MaterialListAdapter
    private lateinit var mMaterialEditVM: LabelMaterialEditViewModel

    /**
     * Set by the host. While it is null, taps are silently dropped.
     */
    var selectCallback: ((url: String) -> Unit)? = null

    override fun doRequest() {
        super.doRequest()

        mMaterialEditVM.queryIconList(
            materialType.id
        ) { onIconListLoaded(this, it) }

    }

    companion object {
        const val TYPE_INFO = "type_info"

        private fun onIconListLoaded(fragment: MaterialListFragment, materialTypeList: List<MaterialInfo>) {
            // setList replaces the whole data set, so each load overwrites the earlier list
            // instead of appending to it.
            fragment.mMaterialListAdapter.setList(materialTypeList)
        }

        private fun onItemClicked(fragment: MaterialListFragment, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // Taps only report a URL when the fragment sits in a LabelActivity. In any other host
            // they do nothing.
            if (fragment.activity is LabelActivity) {
                val item: MaterialInfo = fragment.mMaterialListAdapter.getItem(position)
                fragment.selectCallback?.invoke(item.url)
            }
        }

        fun newInstance(typeInfo: MaterialTypeInfo): MaterialListFragment {
            val fragment = MaterialListFragment()
            val args = Bundle()
            args.putParcelable(TYPE_INFO, typeInfo)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The adapter starts without data and is filled once queryIconList delivers.
        mMaterialListAdapter = MaterialListAdapter(null)
        mBind.rvMaterialList.adapter = mMaterialListAdapter
        mMaterialListAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClicked(this, adapter, view, position)
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        // The fragment must be built through newInstance. Without arguments, materialType stays
        // uninitialized and reading it in doRequest throws.
        arguments?.let {
            // On API 33 and later, the typed getParcelable overload is used. In both branches, !!
            // throws if the key is missing.
            materialType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(TYPE_INFO, MaterialTypeInfo::class.java)!!
            } else {
                it.getParcelable(MaterialListFragment.TYPE_INFO)!!
            }
        }
        mMaterialEditVM = getActivityViewModel(this, LabelMaterialEditViewModel::class.java)
    }
}
