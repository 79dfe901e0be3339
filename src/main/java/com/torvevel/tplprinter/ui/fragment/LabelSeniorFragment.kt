package com.torvevel.tplprinter.ui.fragment

import android.os.Bundle
import com.torvevel.tplprinter.app.base.BaseFragment
import com.torvevel.tplprinter.databinding.FragmentLabelBinding
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.setOnclickNoRepeat

class LabelSeniorFragment : BaseFragment<BaseViewModel,FragmentLabelBinding >() {
    companion object {
        fun newInstance(): LabelSeniorFragment {
            // An empty bundle is set, so arguments is never null, and every read returns its
            // default.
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
