/*
 * Wraps the inflated activity_setting layout, rooted at a LinearLayoutCompat, and holds its three
 * ItemView children as typed fields. inflate builds the view tree and hands it to bind. bind looks
 * up each child by id in a fixed order and builds the binding only if all three are found.
 * Otherwise it throws a NullPointerException naming the first id that was missing.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;
import com.torvevel.tplprinter.app.widget.ItemView;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ItemView flAppVersion;

  @NonNull
  public final ItemView flPrivacy;

  @NonNull
  public final ItemView flUserLicense;

  public ActivitySettingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ItemView flAppVersion, @NonNull ItemView flPrivacy, @NonNull ItemView flUserLicense) {
    this.rootView = rootView;
    this.flAppVersion = flAppVersion;
    this.flPrivacy = flPrivacy;
    this.flUserLicense = flUserLicense;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the LinearLayoutCompat root that bind casts; a
    // true attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the id that failed. For example, if fl_app_version and fl_privacy are found but
    // fl_user_license is not, the message ends with the resource name of fl_user_license.
    missingId: {
      id = R.id.fl_app_version;
      ItemView flAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (flAppVersion == null) {
        break missingId;
      }

      id = R.id.fl_privacy;
      ItemView flPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (flPrivacy == null) {
        break missingId;
      }

      id = R.id.fl_user_license;
      ItemView flUserLicense = ViewBindings.findChildViewById(rootView, id);
      if (flUserLicense == null) {
        break missingId;
      }

      return new ActivitySettingBinding((LinearLayoutCompat) rootView, flAppVersion, flPrivacy,
          flUserLicense);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
