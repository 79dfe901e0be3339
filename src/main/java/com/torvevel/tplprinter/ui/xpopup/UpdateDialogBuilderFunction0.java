/*
 * Wraps one of seven lookups on an UpdateDialog.Builder as a no-argument Kotlin function. The $id
 * given at construction fixes which static find method invoke calls; the stored builder is always
 * the argument, and the result is returned unchanged.
 */
package com.torvevel.tplprinter.ui.xpopup;

import kotlin.jvm.functions.Function0;

public final class UpdateDialogBuilderFunction0 implements Function0 {
    public final UpdateDialog.Builder builder;
    public final int $id;

    public UpdateDialogBuilderFunction0(UpdateDialog.Builder builder, int id) {
        this.builder = builder;
        this.$id = id;
    }


    @Override
    public Object invoke() {
        return switch ($id) {
            case 0 -> {
                yield   UpdateDialog.Builder.findDialogContent(builder);
            }
            case 1 -> {
                yield   UpdateDialog.Builder. findNewVersionTag(builder);
            }
            case 2 -> {
                yield UpdateDialog.Builder.findNewVersion(builder);
            }
            case 3 -> {
                yield UpdateDialog.Builder.findUpdateContent(builder);
            }
            case 4 -> {
                yield  UpdateDialog.Builder. findNotUpdate(builder);
            }
            case 5 -> {
                yield UpdateDialog.Builder.findUpdate(builder);
            }
            // Covers id 6 and every id outside 0 to 5.
            default -> {
                yield   UpdateDialog.Builder.findUpdatePng(builder);
            }
        };
    }

}
