/*
 * Binds the printer-calibration popup layout: a BLConstraintLayout root with a confirm button view
 * and two text views. inflate inflates the layout and delegates to bind. bind looks up confirm,
 * tips and title in that order, and it returns a binding only if all three exist. Otherwise it
 * throws with the name of the first missing id.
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

public final class XpopupPrinterCalibrationBinding implements ViewBinding {
  @NonNull
  public final BLConstraintLayout rootView;

  @NonNull
  public final BLTextView confirm;

  @NonNull
  public final AppCompatTextView tips;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Assigns the three children and the root as given. Nothing here checks for null, because bind
   * only calls this after every lookup succeeded.
   */
  public XpopupPrinterCalibrationBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLTextView confirm, @NonNull AppCompatTextView tips,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.tips = tips;
    this.title = title;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupPrinterCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupPrinterCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the inflated root rather than the parent. When
    // attachToParent is true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.xpopup_printer_calibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupPrinterCalibrationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // Example: a layout that has confirm but lacks tips breaks with id equal to R.id.tips, so
    // title is never checked and tips is the view reported.
    missingId: {
      id = R.id.confirm;
      BLTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.tips;
      AppCompatTextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a BLConstraintLayout for this cast to succeed, whatever children were
      // found.
      return new XpopupPrinterCalibrationBinding((BLConstraintLayout) rootView, confirm, tips,
          title);
    }
    // Runs only after a break; the resource name of the failed id makes the thrown message
    // identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
