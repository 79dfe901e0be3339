/*
 * Lets one Function0 class stand in for many zero-argument factories and default actions across
 * the app. The index fixed at construction picks which static call invoke makes, and that call's
 * result is returned unchanged.
 */
package com.torvevel.common.ext;

import com.torvevel.common.mvvmhelper.base.BaseDialog;
import com.torvevel.common.mvvmhelper.base.BaseViewModel;
import com.torvevel.common.mvvmhelper.base.MvvmHelperKt;
import com.torvevel.common.mvvmhelper.ext.AdapterExtKt;
import com.torvevel.common.util.DialogUtils;
import com.torvevel.common.util.GsonUtils;
import com.torvevel.network.TplKtorClient;
import com.torvevel.tplprinter.app.ext.XPopupExtKt;
import com.torvevel.tplprinter.app.util.PrintUtils;
import com.torvevel.tplprinter.label.UndoManager;
import com.torvevel.tplprinter.label.repository.LabelRepository;

import kotlin.jvm.functions.Function0;

/**
 * Dispatches to one of several no-argument functions, selected by index.
 */
public final class ExtFunction0Dispatcher implements Function0 {
    /**
     * Never changes after construction, so a given instance always reaches the same target.
     */
    public final int index;

    public ExtFunction0Dispatcher(int index) {
        this.index = index;
    }

    @Override
    public Object invoke() {
        // Nothing is cached: every invoke calls the selected method again, so whether callers get
        // a fresh object or the same one each time depends on that method alone.
        switch (index) {
            // Indices 0 to 28 each map to exactly one call; renumbering a case changes what every
            // instance already built with that index returns.
            case 0: return StorageExtKt.createMmKv();
            case 1: return BaseDialog.Builder.defaultShowAction();
            case 2: return BaseDialog.Builder.defaultDismissAction();
            case 3: return BaseDialog.Builder.defaultCancelAction();
            case 4: return BaseViewModel.UiLoadingChange.createLoadingLiveData();
            case 5: return BaseViewModel.UiLoadingChange.createShowEmptyLiveData();
            case 6: return BaseViewModel.UiLoadingChange.createShowErrorLiveData();
            case 7: return BaseViewModel.UiLoadingChange.createShowSuccessLiveData();
            case 8: return MvvmHelperKt.defaultInitAction();
            case 9: return AdapterExtKt.defaultRefreshAction();
            case 10: return AdapterExtKt.defaultLoadMoreAction();
            case 11: return DialogUtils.emptyAction();
            case 12: return DialogUtils.emptyCallback();
            case 13: return DialogUtils.emptyHook();
            case 14: return DialogUtils.emptyTask();
            case 15: return GsonUtils.createGson();
            case 16: return GsonUtils.createPrettyGson();
            case 17: return TplKtorClient.getSharedClient();
            case 18: return XPopupExtKt.noOpDeleteAction();
            case 19: return XPopupExtKt.noOpTipsAction();
            case 20: return XPopupExtKt.noOpUserProtectAction();
            case 21: return XPopupExtKt.noOpLoadingDismissAction();
            case 22: return XPopupExtKt.noOpLoadingAction();
            case 23: return XPopupExtKt.noOpLoadingCancelAction();
            case 24: return PrintUtils.isTD401Available();
            case 25: return UndoManager.emptyUndo();
            case 26: return UndoManager.emptyRedo();
            case 27: return LabelRepository.createLocalStore();
            case 28: return LabelRepository.createRemoteStore();
            // Any index outside 0 to 28, including negative ones, lands here.
            default: return LabelRepository.createCacheStore();
        }
    }
}
