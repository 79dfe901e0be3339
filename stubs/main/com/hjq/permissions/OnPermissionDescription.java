// Replacement for XXPermissions (not served by any registry): the hooks that explain a request to the user.
package com.hjq.permissions;

import android.app.Activity;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

public interface OnPermissionDescription {

    /** Before Android is asked: run continueRequestRunnable to ask, or breakRequestRunnable to give up. */
    default void askWhetherRequestPermission(Activity activity, List<IPermission> requestList,
                                             Runnable continueRequestRunnable, Runnable breakRequestRunnable) {
        continueRequestRunnable.run();
    }

    /** Android's permission dialog is about to be shown. */
    default void onRequestPermissionStart(Activity activity, List<IPermission> requestList) {
    }

    /** Android's permission dialog has returned. */
    default void onRequestPermissionEnd(Activity activity, List<IPermission> requestList) {
    }
}
