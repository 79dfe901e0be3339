// Replacement for XXPermissions (not served by any registry): a runtime permission, granted or not as Android reports it.
package com.hjq.permissions.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Parcel;

import androidx.core.content.ContextCompat;

import com.hjq.permissions.permission.base.IPermission;

public class RuntimePermission implements IPermission {

    private final String name;
    private final String group;
    /** The first Android version that has this permission; on older ones it is not needed. */
    private final int fromSdk;

    private RuntimePermission(String name, String group, int fromSdk) {
        this.name = name;
        this.group = group;
        this.fromSdk = fromSdk;
    }

    /** The permission for a plain Android permission name. */
    static RuntimePermission of(String name) {
        switch (name) {
            case Manifest.permission.BLUETOOTH_SCAN:
            case Manifest.permission.BLUETOOTH_CONNECT:
                return new RuntimePermission(name, "nearby_devices_group", Build.VERSION_CODES.S);
            case Manifest.permission.CAMERA:
                return new RuntimePermission(name, "camera_group", 1);
            default:
                return new RuntimePermission(name, "", 1);
        }
    }

    @Override
    public String getPermissionName() {
        return name;
    }

    @Override
    public String getPermissionGroup(Context context) {
        return group;
    }

    /** Whether Android reports it granted; a permission the running Android version does not have counts as granted. */
    public boolean isGranted(Context context) {
        return Build.VERSION.SDK_INT < fromSdk
                || ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RuntimePermission && ((RuntimePermission) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(group);
        dest.writeInt(fromSdk);
    }

    public static final Creator<RuntimePermission> CREATOR = new Creator<RuntimePermission>() {
        @Override
        public RuntimePermission createFromParcel(Parcel source) {
            return new RuntimePermission(source.readString(), source.readString(), source.readInt());
        }

        @Override
        public RuntimePermission[] newArray(int size) {
            return new RuntimePermission[size];
        }
    };
}
