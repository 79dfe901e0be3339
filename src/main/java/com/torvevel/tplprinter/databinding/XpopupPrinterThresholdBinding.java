/*
 * Wraps the xpopup_printer_threshold layout, exposing its BLConstraintLayout root, two BLTextViews
 * and two AppCompatTextViews as final fields. Both inflate overloads build the tree and pass its
 * root to bind. bind finds all four children by id, then constructs the instance, or throws naming
 * the first id it could not find.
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
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public final class XpopupPrinterThresholdBinding implements ViewBinding {
  @NonNull
  public final BLConstraintLayout rootView;

  @NonNull
  public final BLTextView cancel;

  @NonNull
  public final AppCompatTextView reason;

  @NonNull
  public final BLTextView settingThreshold;

  @NonNull
  public final AppCompatTextView title;

  /**
   * No validation happens here. The non-null guarantee on the fields holds only for instances
   * produced by bind.
   */
  public XpopupPrinterThresholdBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLTextView cancel, @NonNull AppCompatTextView reason,
      @NonNull BLTextView settingThreshold, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.reason = reason;
    this.settingThreshold = settingThreshold;
    this.title = title;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupPrinterThresholdBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupPrinterThresholdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself. addView then needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.xpopup_printer_threshold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupPrinterThresholdBinding bind(@NonNull View rootView) {
    // Break out with the id of the first missing view.
    int id;
    missingId: {
      // Order is cancel, reason, settingThreshold, title. With reason and title both missing, the
      // exception names reason.
      id = R.id.cancel;
      BLTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.reason;
      AppCompatTextView reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.settingThreshold;
      BLTextView settingThreshold = ViewBindings.findChildViewById(rootView, id);
      if (settingThreshold == null) {
        break missingId;
      }

      // R.id.title also appears in other popup bindings. The lookup only searches below this
      // rootView, so it cannot pick up a title from another tree.
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only with all four children present. A root that is not a BLConstraintLayout
      // throws ClassCastException here.
      return new XpopupPrinterThresholdBinding((BLConstraintLayout) rootView, cancel, reason,
          settingThreshold, title);
    }
    // Builds the message from whichever id was assigned last before the break, which is the first
    // one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
