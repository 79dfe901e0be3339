/*
 * Wraps the inflated activity_wifi_connect layout, rooted at a ConstraintLayout, and exposes six
 * children: two BLTextViews, a BLEditText, two AppCompatTextViews and a BLLinearLayout. inflate
 * creates the tree and calls bind. bind resolves each child by id in declaration order and throws
 * a NullPointerException naming the first id not found.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class ActivityWifiConnectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BLTextView configNetwork;

  @NonNull
  public final BLEditText inputIp;

  @NonNull
  public final AppCompatTextView ipHint;

  @NonNull
  public final AppCompatTextView tvHelper;

  @NonNull
  public final BLTextView wifiConnect;

  @NonNull
  public final BLLinearLayout wifiExplain;

  /**
   * Receives views that bind has already checked for null; the root is stored separately and is
   * not one of the six children.
   */
  public ActivityWifiConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView configNetwork, @NonNull BLEditText inputIp,
      @NonNull AppCompatTextView ipHint, @NonNull AppCompatTextView tvHelper,
      @NonNull BLTextView wifiConnect, @NonNull BLLinearLayout wifiExplain) {
    this.rootView = rootView;
    this.configNetwork = configNetwork;
    this.inputIp = inputIp;
    this.ipHint = ipHint;
    this.tvHelper = tvHelper;
    this.wifiConnect = wifiConnect;
    this.wifiExplain = wifiExplain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the ConstraintLayout root is returned for bind to cast; the
    // parent supplies layout params, and addView attaches only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wifi_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiConnectBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id holding the id just tried. For example, if
    // configNetwork and inputIp are found but ipHint is not, the exception names ipHint and
    // tv_helper, wifiConnect and wifiExplain are never searched.
    missingId: {
      id = R.id.configNetwork;
      BLTextView configNetwork = ViewBindings.findChildViewById(rootView, id);
      if (configNetwork == null) {
        break missingId;
      }

      id = R.id.inputIp;
      BLEditText inputIp = ViewBindings.findChildViewById(rootView, id);
      if (inputIp == null) {
        break missingId;
      }

      id = R.id.ipHint;
      AppCompatTextView ipHint = ViewBindings.findChildViewById(rootView, id);
      if (ipHint == null) {
        break missingId;
      }

      // R.id.tv_helper is also used by the Wi-Fi config layout, but findChildViewById searches
      // only under this rootView, so each layout resolves its own view.
      id = R.id.tv_helper;
      AppCompatTextView tvHelper = ViewBindings.findChildViewById(rootView, id);
      if (tvHelper == null) {
        break missingId;
      }

      id = R.id.wifiConnect;
      BLTextView wifiConnect = ViewBindings.findChildViewById(rootView, id);
      if (wifiConnect == null) {
        break missingId;
      }

      id = R.id.wifiExplain;
      BLLinearLayout wifiExplain = ViewBindings.findChildViewById(rootView, id);
      if (wifiExplain == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; a different root
      // type throws ClassCastException even after all six lookups succeed.
      return new ActivityWifiConnectBinding((ConstraintLayout) rootView, configNetwork, inputIp,
          ipHint, tvHelper, wifiConnect, wifiExplain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
