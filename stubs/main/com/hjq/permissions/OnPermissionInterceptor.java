// Replacement for XXPermissions (not served by any registry): the hook that receives the outcome of a request.
package com.hjq.permissions;

import android.app.Activity;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

public interface OnPermissionInterceptor {

    /**
     * Called once a request ends; skipRequest is true when Android was not asked (all granted already, or the
     * description broke the request off). Without an override the result goes straight to the callback.
     */
    default void onRequestPermissionEnd(Activity activity, boolean skipRequest, List<IPermission> requestList,
                                        List<IPermission> grantedList, List<IPermission> deniedList,
                                        OnPermissionCallback callback) {
        if (callback != null) {
            callback.onResult(grantedList, deniedList);
        }
    }
}
