/*
 * Uses the same layout binding as LabelOrdinaryFragment but fills nothing in, because initView and
 * the click setup are empty.
 */
package com.torvevel.tplprinter.ui.fragment

import android.os.Bundle
import com.torvevel.common.view.fragment.BaseFragment
import com.torvevel.tplprinter.databinding.FragmentLabelBinding
import com.torvevel.common.mvvmhelper.base.BaseViewModel
import com.torvevel.common.mvvmhelper.ext.setOnclickNoRepeat

class LabelSeniorFragment : BaseFragment<BaseViewModel,FragmentLabelBinding >() {
    companion object {
        fun newInstance(): LabelSeniorFragment {
            // The Bundle has no keys, so arguments is non-null but empty.
            val bundle = Bundle()
            val seniorFragment = LabelSeniorFragment()
            seniorFragment.arguments = bundle
            return seniorFragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun onBindViewClick() {
        setOnclickNoRepeat {

        }
    }
}
