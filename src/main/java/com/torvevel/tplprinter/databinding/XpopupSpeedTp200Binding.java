/*
 * Binds the views of the xpopup_speed_tp200 layout, a BLLinearLayout root with AppCompatTextView
 * children close, content and title. inflate creates the view tree and hands its root to bind.
 * bind resolves the three children in that order and returns a holder of final references, or
 * throws a NullPointerException naming the first ID it could not find.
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

public final class XpopupSpeedTp200Binding implements ViewBinding {
  @NonNull
  public final BLLinearLayout rootView;

  @NonNull
  public final AppCompatTextView close;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatTextView title;

  public XpopupSpeedTp200Binding(@NonNull BLLinearLayout rootView, @NonNull AppCompatTextView close,
      @NonNull AppCompatTextView content, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.close = close;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupSpeedTp200Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflated root without LayoutParams taken from its layout_
    // attributes; a caller that later adds it with addView and no params gets the container's
    // default params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupSpeedTp200Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xpopup_speed_tp200, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupSpeedTp200Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.close;
      AppCompatTextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Runs only when all three lookups succeeded; the cast throws ClassCastException if rootView
      // is not a BLLinearLayout, so a wrong root type surfaces only after every missing-ID check
      // has passed.
      return new XpopupSpeedTp200Binding((BLLinearLayout) rootView, close, content, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
