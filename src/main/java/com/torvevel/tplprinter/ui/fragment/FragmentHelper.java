/*
 * Static helpers built on platform overloads added in API level 33, so callers on older releases
 * must check the SDK level first.
 */
package com.torvevel.tplprinter.ui.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.torvevel.tplprinter.app.data.response.CategoryGroupResponse;

public abstract class FragmentHelper {
    public static PackageManager.ResolveInfoFlags defaultResolveFlags() {
        // 65536 is PackageManager.MATCH_DEFAULT_ONLY
        return PackageManager.ResolveInfoFlags.of(65536L);
    }

    public static Object getCategoryGroupArg(Bundle args) {
        // Yields null when the key is absent or holds another type; a null args throws
        // NullPointerException.
        return args.getParcelable("arg_tag_info", CategoryGroupResponse.class);
    }
}
