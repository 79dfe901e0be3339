/*
 * Connects LabelEditFragment to nine event types through one Kotlin single-argument function type,
 * with the kind choosing both the handler and the cast applied to the argument. Kinds 0 to 7 map
 * to the size, current element, table cell, refresh, add, modify, remove and clear handlers. Kind
 * 8 and any other value reset the editor transform from a View.
 */
package com.torvevel.tplprinter.ui.fragment;

import android.view.View;

import com.torvevel.tplprinter.ui.viewmodel.LabelEditViewModel;

import ja.burhanrashid52.photoeditor.model.LabelElement;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LabelEditFragmentCallback implements Function1 {
    public final int kind;
    public final LabelEditFragment fragment;

    public LabelEditFragmentCallback(LabelEditFragment labelEditFragment, int i) {
        this.kind = i;
        this.fragment = labelEditFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return LabelEditFragment.onSizeChanged(this.fragment, (Pair) obj);
            case 1:
                return LabelEditFragment.onCurElementChanged(this.fragment, (LabelElement) obj);
            case 2:
                // The Integer is unboxed before the call, so a null value throws
                // NullPointerException instead of reaching the handler.
                return LabelEditFragment.onTableCellChanged(this.fragment, ((Integer) obj).intValue());
            case 3:
                // Refresh and clear events are cast to Unit, so any other payload type throws
                // ClassCastException.
                return LabelEditFragment.onRefreshEvent(this.fragment, (Unit) obj);
            case 4:
                return LabelEditFragment.onAddEvent(this.fragment, (LabelEditViewModel.AddEventInfo) obj);
            case 5:
                return LabelEditFragment.onElementModified(this.fragment, (LabelElement) obj);
            case 6:
                return LabelEditFragment.onElementRemoved(this.fragment, (String) obj);
            case 7:
                return LabelEditFragment.onClearEvent(this.fragment, (Unit) obj);
            default:
                return LabelEditFragment.resetEditorTransform(this.fragment, (View) obj);
        }
    }
}
