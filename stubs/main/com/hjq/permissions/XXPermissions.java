// Replacement for XXPermissions (not served by any registry): the request builder and checks that the app calls.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.hjq.permissions.permission.RuntimePermission;
import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Asks Android for the permissions that are not granted yet, through the activity's own permission request, and
 * reports what Android then grants. Order of the hooks: description.askWhetherRequestPermission, then
 * description.onRequestPermissionStart, Android's request, description.onRequestPermissionEnd, and last
 * interceptor.onRequestPermissionEnd, which hands the result to the callback. When everything is granted already,
 * only interceptor.onRequestPermissionEnd runs, with skipRequest true.
 */
public final class XXPermissions {

    private static final AtomicInteger requestKeys = new AtomicInteger();

    private final Context context;
    private final List<IPermission> permissions = new ArrayList<>();
    private OnPermissionInterceptor interceptor;
    private OnPermissionDescription description;

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permissions(List<? extends IPermission> list) {
        for (IPermission permission : list) {
            add(permission);
        }
        return this;
    }

    public XXPermissions interceptor(OnPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public XXPermissions description(OnPermissionDescription description) {
        this.description = description;
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<IPermission> requestList = new ArrayList<>(permissions);
        Activity activity = findActivity(context);
        OnPermissionInterceptor interceptor = this.interceptor != null ? this.interceptor : new OnPermissionInterceptor() { };
        OnPermissionDescription description = this.description != null ? this.description : new OnPermissionDescription() { };

        List<IPermission> denied = getDeniedPermissions(context, requestList);
        if (activity == null) {
            // no activity to ask from: report Android's current state
            if (callback != null) {
                callback.onResult(granted(requestList, denied), denied);
            }
            return;
        }
        Runnable breakRequest = () -> interceptor.onRequestPermissionEnd(activity, true, requestList,
                granted(requestList, denied), denied, callback);
        // An activity that is not a ComponentActivity is never asked here: the callback only gets
        // the current state through the skip path. The library requests from any activity through
        // a fragment it adds.
        if (denied.isEmpty() || !(activity instanceof ComponentActivity)) {
            breakRequest.run();
            return;
        }
        ComponentActivity host = (ComponentActivity) activity;
        Runnable continueRequest = () -> {
            description.onRequestPermissionStart(activity, requestList);
            ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
            // Registering on the activity's result registry stands in for the library's own hidden
            // request fragment.
            launcher[0] = host.getActivityResultRegistry().register("XXPermissions#" + requestKeys.incrementAndGet(),
                    new ActivityResultContracts.RequestMultiplePermissions(), grants -> {
                        launcher[0].unregister();
                        description.onRequestPermissionEnd(activity, requestList);
                        // what Android holds now decides, not the answer's array
                        List<IPermission> stillDenied = getDeniedPermissions(activity, requestList);
                        interceptor.onRequestPermissionEnd(activity, false, requestList,
                                granted(requestList, stillDenied), stillDenied, callback);
                    });
            launcher[0].launch(names(denied).toArray(new String[0]));
        };
        description.askWhetherRequestPermission(activity, requestList, continueRequest, breakRequest);
    }

    public static List<IPermission> getDeniedPermissions(Context context, List<? extends IPermission> list) {
        List<IPermission> denied = new ArrayList<>();
        for (IPermission permission : list) {
            if (!isGranted(context, permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /** Opens the app's settings page; back from it, the callback gets what is granted and denied then. */
    public static void startPermissionActivity(Activity activity, List<? extends IPermission> list,
                                               OnPermissionCallback callback) {
        // Without a ComponentActivity, this opens the settings page and never calls the callback.
        // The library still reports back when the user returns.
        if (!(activity instanceof ComponentActivity)) {
            activity.startActivity(settingsIntent(activity));
            return;
        }
        List<IPermission> requestList = new ArrayList<>(list);
        ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "XXPermissions#" + requestKeys.incrementAndGet(),
                new ActivityResultContracts.StartActivityForResult(), activityResult -> {
                    launcher[0].unregister();
                    if (callback != null) {
                        List<IPermission> denied = getDeniedPermissions(activity, requestList);
                        callback.onResult(granted(requestList, denied), denied);
                    }
                });
        // Every list opens the app-details settings page here. The library chooses a settings page
        // suited to the permissions it is given.
        launcher[0].launch(settingsIntent(activity));
    }

    private void add(IPermission permission) {
        for (IPermission p : permissions) {
            if (p.getPermissionName().equals(permission.getPermissionName())) {
                return;
            }
        }
        permissions.add(permission);
    }

    private static boolean isGranted(Context context, IPermission permission) {
        if (permission instanceof RuntimePermission) {
            return ((RuntimePermission) permission).isGranted(context);
        }
        return ContextCompat.checkSelfPermission(context, permission.getPermissionName())
                == PackageManager.PERMISSION_GRANTED;
    }

    private static List<IPermission> granted(List<IPermission> requestList, List<IPermission> denied) {
        List<IPermission> granted = new ArrayList<>(requestList);
        granted.removeAll(denied);
        return granted;
    }

    private static List<String> names(List<? extends IPermission> list) {
        List<String> names = new ArrayList<>();
        for (IPermission permission : list) {
            names.add(permission.getPermissionName());
        }
        return names;
    }

    private static Intent settingsIntent(Activity activity) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
