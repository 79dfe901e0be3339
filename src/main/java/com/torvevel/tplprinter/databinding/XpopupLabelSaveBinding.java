/*
 * Binds the save popup layout: a BLLinearLayout root with three text views and a divider view.
 * inflate inflates the layout and hands the root to bind. bind finds the four children by id and
 * throws if any is absent, so a returned binding always holds all of them.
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

public final class XpopupLabelSaveBinding implements ViewBinding {
  @NonNull
  public final BLLinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final AppCompatTextView tvUpdate;

  /**
   * Declared as a plain View, so the lookup for this id accepts a view of any class and cannot
   * fail its cast.
   */
  @NonNull
  public final View vvDivider;

  public XpopupLabelSaveBinding(@NonNull BLLinearLayout rootView,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvSave,
      @NonNull AppCompatTextView tvUpdate, @NonNull View vvDivider) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
    this.tvUpdate = tvUpdate;
    this.vvDivider = vvDivider;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupLabelSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupLabelSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root itself, which bind requires; the
    // parent, if given, supplies layout params.
    View root = inflater.inflate(R.layout.xpopup_label_save, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but no parent was given.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupLabelSaveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // Checks tvCancel, tvSave, tvUpdate, then vv_divider. Example: a layout without tvUpdate
    // breaks at the third check, leaving id equal to R.id.tvUpdate, and vv_divider is never looked
    // up.
    missingId: {
      id = R.id.tvCancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSave;
      AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      AppCompatTextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.vv_divider;
      View vvDivider = ViewBindings.findChildViewById(rootView, id);
      if (vvDivider == null) {
        break missingId;
      }

      // The cast requires the root to be a BLLinearLayout. The three text views are passed in
      // cancel, save, update order, matching the constructor, and a swap here would still compile.
      return new XpopupLabelSaveBinding((BLLinearLayout) rootView, tvCancel, tvSave, tvUpdate,
          vvDivider);
    }
    // id names the first view that was missing; the resource name gives the exception a readable
    // label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
