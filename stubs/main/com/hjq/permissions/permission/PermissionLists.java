// Replacement for XXPermissions (not served by any registry): the permissions the app's new-API code asks for.
package com.hjq.permissions.permission;

import android.Manifest;

import com.hjq.permissions.permission.base.IPermission;

public final class PermissionLists {

    private PermissionLists() {
    }

    public static IPermission getCameraPermission() {
        return RuntimePermission.of(Manifest.permission.CAMERA);
    }

    public static IPermission getBluetoothScanPermission() {
        return RuntimePermission.of(Manifest.permission.BLUETOOTH_SCAN);
    }

    public static IPermission getBluetoothConnectPermission() {
        return RuntimePermission.of(Manifest.permission.BLUETOOTH_CONNECT);
    }
}
