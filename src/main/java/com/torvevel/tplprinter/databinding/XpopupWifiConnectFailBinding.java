/*
 * Binds the xpopup_wifi_connect_fail layout, a BLLinearLayout root with a BLTextView iKnow and
 * AppCompatTextViews reason and title. Both inflate overloads finish in bind, which looks up the
 * three children in that order. It returns a holder of final references, or throws a
 * NullPointerException naming the first missing ID.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class XpopupWifiConnectFailBinding implements ViewBinding {
  @NonNull
  public final BLLinearLayout rootView;

  /**
   * iKnow is declared BLTextView while reason and title are AppCompatTextView; the generic lookup
   * casts to the declared type, so a view of another type with that ID throws ClassCastException
   * at the assignment.
   */
  @NonNull
  public final BLTextView iKnow;

  @NonNull
  public final AppCompatTextView reason;

  @NonNull
  public final AppCompatTextView title;

  public XpopupWifiConnectFailBinding(@NonNull BLLinearLayout rootView, @NonNull BLTextView iKnow,
      @NonNull AppCompatTextView reason, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.iKnow = iKnow;
    this.reason = reason;
    this.title = title;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupWifiConnectFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupWifiConnectFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xpopup_wifi_connect_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupWifiConnectFailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.iKnow;
      BLTextView iKnow = ViewBindings.findChildViewById(rootView, id);
      if (iKnow == null) {
        break missingId;
      }

      id = R.id.reason;
      AppCompatTextView reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new XpopupWifiConnectFailBinding((BLLinearLayout) rootView, iKnow, reason, title);
    }
    // id is the last ID assigned before the break, for example R.id.reason when iKnow was found
    // but reason was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
