/*
 * Binds the xpopup_update_label_size layout, a BLConstraintLayout root with eleven required
 * children: two BLTextView, three BLEditText and six AppCompatTextView views. inflate builds the
 * tree and passes its root to bind. bind looks the children up in the declared order and returns a
 * holder of final references, or throws a NullPointerException naming the first ID not found.
 * Field names match the IDs exactly, so renaming an ID in the layout means renaming the matching
 * R.id reference and field here.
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
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;

public final class XpopupUpdateLabelSizeBinding implements ViewBinding {
  @NonNull
  public final BLConstraintLayout rootView;

  @NonNull
  public final BLTextView cancel;

  @NonNull
  public final BLTextView confirmUpdate;

  @NonNull
  public final AppCompatTextView height;

  @NonNull
  public final BLEditText labelHeight;

  @NonNull
  public final AppCompatTextView labelHeightM;

  @NonNull
  public final BLEditText labelName;

  @NonNull
  public final BLEditText labelWidth;

  @NonNull
  public final AppCompatTextView labelWidthM;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView width;

  public XpopupUpdateLabelSizeBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLTextView cancel, @NonNull BLTextView confirmUpdate,
      @NonNull AppCompatTextView height, @NonNull BLEditText labelHeight,
      @NonNull AppCompatTextView labelHeightM, @NonNull BLEditText labelName,
      @NonNull BLEditText labelWidth, @NonNull AppCompatTextView labelWidthM,
      @NonNull AppCompatTextView name, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView width) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirmUpdate = confirmUpdate;
    this.height = height;
    this.labelHeight = labelHeight;
    this.labelHeightM = labelHeightM;
    this.labelName = labelName;
    this.labelWidth = labelWidth;
    this.labelWidthM = labelWidthM;
    this.name = name;
    this.title = title;
    this.width = width;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupUpdateLabelSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching. The root then carries no
    // LayoutParams from its layout_ attributes, so the caller decides how it is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupUpdateLabelSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so the returned view is the inflated root rather than
    // parent. That root is what bind must receive, and addView below then attaches it only on
    // request.
    View root = inflater.inflate(R.layout.xpopup_update_label_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupUpdateLabelSizeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.cancel;
      BLTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirmUpdate;
      BLTextView confirmUpdate = ViewBindings.findChildViewById(rootView, id);
      if (confirmUpdate == null) {
        break missingId;
      }

      id = R.id.height;
      AppCompatTextView height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missingId;
      }

      id = R.id.labelHeight;
      BLEditText labelHeight = ViewBindings.findChildViewById(rootView, id);
      if (labelHeight == null) {
        break missingId;
      }

      id = R.id.labelHeightM;
      AppCompatTextView labelHeightM = ViewBindings.findChildViewById(rootView, id);
      if (labelHeightM == null) {
        break missingId;
      }

      id = R.id.labelName;
      BLEditText labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.labelWidth;
      BLEditText labelWidth = ViewBindings.findChildViewById(rootView, id);
      if (labelWidth == null) {
        break missingId;
      }

      id = R.id.labelWidthM;
      AppCompatTextView labelWidthM = ViewBindings.findChildViewById(rootView, id);
      if (labelWidthM == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.width;
      AppCompatTextView width = ViewBindings.findChildViewById(rootView, id);
      if (width == null) {
        break missingId;
      }

      // The cast comes after all eleven lookups, so a wrong root type is reported only when no
      // child is missing; a root that is not a BLConstraintLayout then throws ClassCastException.
      return new XpopupUpdateLabelSizeBinding((BLConstraintLayout) rootView, cancel, confirmUpdate,
          height, labelHeight, labelHeightM, labelName, labelWidth, labelWidthM, name, title, width);
    }
    // id names the child whose lookup broke out; with labelName and width both absent, the message
    // names labelName because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
