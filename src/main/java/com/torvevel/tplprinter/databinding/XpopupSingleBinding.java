/*
 * Binds the views of the xpopup_single layout, a BLLinearLayout root holding two AppCompatTextView
 * children with IDs close and title. Both inflate overloads end in bind, which looks up each child
 * under the given root. If a child is absent it throws a NullPointerException naming that ID;
 * otherwise it wraps the root and children in a holder of final references.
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

public final class XpopupSingleBinding implements ViewBinding {
  @NonNull
  public final BLLinearLayout rootView;

  @NonNull
  public final AppCompatTextView close;

  @NonNull
  public final AppCompatTextView title;

  public XpopupSingleBinding(@NonNull BLLinearLayout rootView, @NonNull AppCompatTextView close,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.close = close;
    this.title = title;
  }

  /**
   * Narrows ViewBinding's View return type to BLLinearLayout, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attaching is wanted, so parent only supplies
    // LayoutParams and the add happens below; parent must be non-null when attachToParent is true,
    // since addView is then called on it directly.
    View root = inflater.inflate(R.layout.xpopup_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupSingleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.close;
      AppCompatTextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new XpopupSingleBinding((BLLinearLayout) rootView, close, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
