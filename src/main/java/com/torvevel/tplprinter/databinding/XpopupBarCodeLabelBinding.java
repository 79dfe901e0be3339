/*
 * Binds the barcode label popup layout: a constraint-layout root with a title, labels and choice
 * views for barcode type, content, text position and text alignment, plus a confirm view. inflate
 * creates the view tree from the layout resource and passes it to bind. bind finds ten children by
 * ID in a fixed order and either returns a binding with every field non-null or throws, naming the
 * first missing ID. Callers reach the views through the public final fields; the binding holds no
 * other state.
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

public final class XpopupBarCodeLabelBinding implements ViewBinding {
  @NonNull
  public final BLConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView barCodeContent;

  /**
   * This is the only choice field that is an edit text; the type, position and alignment choice
   * fields are text views.
   */
  @NonNull
  public final BLEditText barCodeContentChoose;

  @NonNull
  public final BLTextView barCodeTypeChoose;

  @NonNull
  public final BLTextView confirm;

  @NonNull
  public final AppCompatTextView textAlignment;

  @NonNull
  public final BLTextView textAlignmentChoose;

  @NonNull
  public final AppCompatTextView textPosition;

  @NonNull
  public final BLTextView textPositionChoose;

  @NonNull
  public final AppCompatTextView title;

  /**
   * This field is looked up under tv_bar_code_type, the only snake_case ID in this layout, so
   * renaming the field does not change which view is found.
   */
  @NonNull
  public final AppCompatTextView tvBarCodeType;

  /**
   * bind passes the views by position, and several parameters share a type (four AppCompatTextView
   * labels and four BLTextView fields), so reordering them would swap views without a compile
   * error.
   */
  public XpopupBarCodeLabelBinding(@NonNull BLConstraintLayout rootView,
      @NonNull AppCompatTextView barCodeContent, @NonNull BLEditText barCodeContentChoose,
      @NonNull BLTextView barCodeTypeChoose, @NonNull BLTextView confirm,
      @NonNull AppCompatTextView textAlignment, @NonNull BLTextView textAlignmentChoose,
      @NonNull AppCompatTextView textPosition, @NonNull BLTextView textPositionChoose,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView tvBarCodeType) {
    this.rootView = rootView;
    this.barCodeContent = barCodeContent;
    this.barCodeContentChoose = barCodeContentChoose;
    this.barCodeTypeChoose = barCodeTypeChoose;
    this.confirm = confirm;
    this.textAlignment = textAlignment;
    this.textAlignmentChoose = textAlignmentChoose;
    this.textPosition = textPosition;
    this.textPositionChoose = textPositionChoose;
    this.title = title;
    this.tvBarCodeType = tvBarCodeType;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupBarCodeLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupBarCodeLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can use its layout parameters; attaching is done
    // by the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.xpopup_bar_code_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupBarCodeLabelBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported.
    int id;
    // The lookup order sets which ID is reported: if both confirm and title are absent, the error
    // names confirm because it is looked up first and the block is left there.
    missingId: {
      id = R.id.barCodeContent;
      AppCompatTextView barCodeContent = ViewBindings.findChildViewById(rootView, id);
      if (barCodeContent == null) {
        break missingId;
      }

      id = R.id.barCodeContentChoose;
      BLEditText barCodeContentChoose = ViewBindings.findChildViewById(rootView, id);
      if (barCodeContentChoose == null) {
        break missingId;
      }

      id = R.id.barCodeTypeChoose;
      BLTextView barCodeTypeChoose = ViewBindings.findChildViewById(rootView, id);
      if (barCodeTypeChoose == null) {
        break missingId;
      }

      id = R.id.confirm;
      BLTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.textAlignment;
      AppCompatTextView textAlignment = ViewBindings.findChildViewById(rootView, id);
      if (textAlignment == null) {
        break missingId;
      }

      id = R.id.textAlignmentChoose;
      BLTextView textAlignmentChoose = ViewBindings.findChildViewById(rootView, id);
      if (textAlignmentChoose == null) {
        break missingId;
      }

      id = R.id.textPosition;
      AppCompatTextView textPosition = ViewBindings.findChildViewById(rootView, id);
      if (textPosition == null) {
        break missingId;
      }

      id = R.id.textPositionChoose;
      BLTextView textPositionChoose = ViewBindings.findChildViewById(rootView, id);
      if (textPositionChoose == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_bar_code_type;
      AppCompatTextView tvBarCodeType = ViewBindings.findChildViewById(rootView, id);
      if (tvBarCodeType == null) {
        break missingId;
      }

      // The root must be a BLConstraintLayout; any other root type fails this cast with
      // ClassCastException.
      return new XpopupBarCodeLabelBinding((BLConstraintLayout) rootView, barCodeContent,
          barCodeContentChoose, barCodeTypeChoose, confirm, textAlignment, textAlignmentChoose,
          textPosition, textPositionChoose, title, tvBarCodeType);
    }
    // The resource name is resolved only on the failure path, so the message names the missing
    // view rather than showing its raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
