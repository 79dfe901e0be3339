/*
 * Wraps a PermissionDialog.Builder as a no-argument Kotlin function. Each invoke returns the
 * result of one of Builder's static view getters, chosen by the action code fixed at construction.
 */
package permission.ui;

import com.torvevel.permission.dialog.PermissionDialog;

import kotlin.jvm.functions.Function0;

public final class PermissionDialogAction implements Function0 {
    public final int action;
    public final PermissionDialog.Builder builder;

    public PermissionDialogAction(PermissionDialog.Builder builder, int i) {
        this.action = i;
        this.builder = builder;
    }

    @Override
    public final Object invoke() {
        // 0 calls getTitleView, 1 getContentView and 2 getCancelView. Every other value, negatives
        // included, calls getConfirmView.
        switch (this.action) {
            case 0:
                return PermissionDialog.Builder.getTitleView(this.builder);
            case 1:
                return PermissionDialog.Builder.getContentView(this.builder);
            case 2:
                return PermissionDialog.Builder.getCancelView(this.builder);
            default:
                return PermissionDialog.Builder.getConfirmView(this.builder);
        }
    }
}
