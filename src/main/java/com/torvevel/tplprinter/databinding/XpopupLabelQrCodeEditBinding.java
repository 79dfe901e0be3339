/*
 * Binds the QR-code editing popup layout and exposes seven required child views and the root as
 * final fields. Callers get an instance either from inflate, which inflates the layout and
 * delegates to bind, or from bind on an existing root. bind checks the ids one at a time in
 * declaration order and stops at the first missing one, then throws with that id's resource name.
 * The result is only constructed when every lookup succeeded, so no field is ever null.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.common.view.widget.GravityAlignBLEditText;
import com.torvevel.tplprinter.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public final class XpopupLabelQrCodeEditBinding implements ViewBinding {
  @NonNull
  public final com.noober.background.view.BLConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final BLTextView confirm;

  @NonNull
  public final GravityAlignBLEditText etQrCodeContent;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tvQrCodeContentTitle;

  @NonNull
  public final BLTextView tvQrCodeFormat;

  @NonNull
  public final AppCompatTextView tvQrCodeFormatTitle;

  /**
   * Plain field assignment with no validation; bind is the path that guarantees each argument came
   * from a successful lookup.
   */
  public XpopupLabelQrCodeEditBinding(
      @NonNull com.noober.background.view.BLConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull BLTextView confirm, @NonNull GravityAlignBLEditText etQrCodeContent,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView tvQrCodeContentTitle,
      @NonNull BLTextView tvQrCodeFormat, @NonNull AppCompatTextView tvQrCodeFormatTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.confirm = confirm;
    this.etQrCodeContent = etQrCodeContent;
    this.title = title;
    this.tvQrCodeContentTitle = tvQrCodeContentTitle;
    this.tvQrCodeFormat = tvQrCodeFormat;
    this.tvQrCodeFormatTitle = tvQrCodeFormatTitle;
  }

  @Override
  @NonNull
  public com.noober.background.view.BLConstraintLayout getRoot() {
    // Gives back the root that bind cast, typed as BLConstraintLayout rather than as a plain View.
    return rootView;
  }

  @NonNull
  public static XpopupLabelQrCodeEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupLabelQrCodeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attachToRoot false makes the inflater return
    // the layout's own root.
    View root = inflater.inflate(R.layout.xpopup_label_qr_code_edit, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; the root is added before bind
      // runs, so it stays attached even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupLabelQrCodeEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // Lookups run in a fixed order: barrier, confirm, etQrCodeContent, title,
    // tvQrCodeContentTitle, tvQrCodeFormat, tvQrCodeFormatTitle. Example: if only tvQrCodeFormat
    // is absent, the first five succeed, id becomes R.id.tvQrCodeFormat, and the break skips the
    // last lookup.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.confirm;
      BLTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.etQrCodeContent;
      // The declared type drives the cast of the found view, so a view with this id but another
      // class throws ClassCastException instead of breaking out.
      GravityAlignBLEditText etQrCodeContent = ViewBindings.findChildViewById(rootView, id);
      if (etQrCodeContent == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvQrCodeContentTitle;
      AppCompatTextView tvQrCodeContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCodeContentTitle == null) {
        break missingId;
      }

      id = R.id.tvQrCodeFormat;
      BLTextView tvQrCodeFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCodeFormat == null) {
        break missingId;
      }

      id = R.id.tvQrCodeFormatTitle;
      AppCompatTextView tvQrCodeFormatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCodeFormatTitle == null) {
        break missingId;
      }

      // The root must be a BLConstraintLayout or this cast throws. The seven children are passed
      // in the same order as the constructor's parameters.
      return new XpopupLabelQrCodeEditBinding((com.noober.background.view.BLConstraintLayout) rootView,
          barrier, confirm, etQrCodeContent, title, tvQrCodeContentTitle, tvQrCodeFormat,
          tvQrCodeFormatTitle);
    }
    // Converts the failed id into its full resource name, so the exception text names the view.
    // The NullPointerException is created and thrown explicitly rather than coming from a
    // dereference.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
