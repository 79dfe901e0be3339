/*
 * Defers a call on a LabelElement with a fixed x and y until invoke() runs, then returns whatever
 * the chosen LabelEditViewModel helper returns.
 */
package com.torvevel.tplprinter.ui.viewmodel;

import ja.burhanrashid52.photoeditor.model.LabelElement;

import kotlin.jvm.functions.Function0;

public final class LabelEditSupplier implements Function0 {
    public final int id;
    public final LabelElement element;
    public final float x;
    public final float y;

    public LabelEditSupplier(LabelElement labelElement, float f, float f2, int i) {
        this.id = i;
        this.element = labelElement;
        this.x = f;
        this.y = f2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Id 0 applies the element location; every other id, not only 1, goes to the center-align
        // helper with the same coordinates.
        switch (this.id) {
            case 0:
                return LabelEditViewModel.applyElementLocation(this.element, this.x, this.y);
            default:
                return LabelEditViewModel.applyCenterAlign(this.element, this.x, this.y);
        }
    }
}
