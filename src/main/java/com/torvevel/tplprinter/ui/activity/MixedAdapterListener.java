/*
 * Implements four callback interfaces at once with one untyped target and a selector: item child
 * click, item click, tab configuration and activity result. Each interface method reads the
 * selector in its own way. An instance therefore only works when registered through the interface
 * its selector was made for, with a target of the type that branch casts to.
 */
package com.torvevel.tplprinter.ui.activity;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.torvevel.tplprinter.ui.adapter.provider.ProblemsNodeAdapter;

import java.util.ArrayList;
import java.util.List;

public final class MixedAdapterListener implements OnItemChildClickListener, OnItemClickListener, TabLayoutMediator.TabConfigurationStrategy, ActivityResultCallback {
    /**
     * onActivityResult tests only 4, onConfigureTab only 3, and onItemClick 1, 2 and 6;
     * onItemChildClick ignores the selector.
     */
    public final int selector;
    public final Object target;

    public MixedAdapterListener(int i, Object obj) {
        this.selector = i;
        this.target = obj;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        // With selector 4, the target is cast to FeedbackActivity and the result to a List. Any
        // other selector treats the result as an ActivityResult for WifiConfigActivity.
        switch (this.selector) {
            case 4:
                FeedbackActivity.handlePickedMedia((FeedbackActivity) this.target, (List) obj);
                return;
            default:
                WifiConfigActivity.handleConfigResult((WifiConfigActivity) this.target, (ActivityResult) obj);
                return;
        }
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        // For selector 3 the target is a String array rather than an activity. Every other
        // selector hands an ArrayList to IndustryTemplateActivity.
        switch (this.selector) {
            case 3:
                DocumentActivity.setTabTitle((String[]) this.target, tab, i);
                return;
            default:
                IndustryTemplateActivity.setTabTitle((ArrayList) this.target, tab, i);
                return;
        }
    }

    @Override // com.chad.library.adapter.base.listener.OnItemChildClickListener
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Dispatches without checking the selector, so any instance registered here must hold a
        // BlueConnectActivity target.
        BlueConnectActivity.onDeviceItemChildClick((BlueConnectActivity) this.target, baseQuickAdapter, view, i);
    }

    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Case 2 passes the ProblemsNodeAdapter held as target, not an activity. Every selector
        // other than 1, 2 and 6 goes to MultiLanguageActivity.
        switch (this.selector) {
            case 1:
                ButtonLotteryActivity.onItemClick((ButtonLotteryActivity) this.target, baseQuickAdapter, view, i);
                return;
            case 2:
                CommonProblemsActivity.toggleNodeExpanded((ProblemsNodeAdapter) this.target, baseQuickAdapter, view, i);
                return;
            case 6:
                LabelActivity.onOperateItemClick((LabelActivity) this.target, baseQuickAdapter, view, i);
                return;
            default:
                MultiLanguageActivity.onLanguageItemClick((MultiLanguageActivity) this.target, baseQuickAdapter, view, i);
                return;
        }
    }
}
