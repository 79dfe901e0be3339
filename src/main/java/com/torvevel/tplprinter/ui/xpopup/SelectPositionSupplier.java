/*
 * Looks up four views of a SelectPositionDialog.Builder on demand through one Function0, keyed by
 * id. Id 0 finds the close button, 1 the select button, 2 the start list and any other id the end
 * list, and the lookup's result is returned.
 */
package com.torvevel.tplprinter.ui.xpopup;

import kotlin.jvm.functions.Function0;

public final class SelectPositionSupplier implements Function0 {
    public final int id;
    public final SelectPositionDialog.Builder builder;

    public SelectPositionSupplier(SelectPositionDialog.Builder builder, int i) {
        this.id = i;
        this.builder = builder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return SelectPositionDialog.Builder.findCloseButton(this.builder);
            case 1:
                return SelectPositionDialog.Builder.findSelectButton(this.builder);
            case 2:
                return SelectPositionDialog.Builder.findStartRecyclerView(this.builder);
            default:
                return SelectPositionDialog.Builder.findEndRecyclerView(this.builder);
        }
    }
}
