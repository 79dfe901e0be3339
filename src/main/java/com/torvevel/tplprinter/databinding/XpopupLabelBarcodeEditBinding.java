/*
 * Holds typed references to the views of the xpopup_label_barcode_edit layout, so callers can
 * reach them without repeated id lookups. Either inflate overload builds the layout and hands its
 * root to bind. bind finds each of eleven child views by id in a fixed order, and the constructor
 * stores them with the root in public final fields. Once bind returns, every field is non-null and
 * keeps pointing at the same view. A layout lacking any listed id makes bind throw instead of
 * returning a partly filled object.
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

/**
 * 条码编辑 vb
 */
public final class XpopupLabelBarcodeEditBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts the view it receives to this type, so the layout's root
   * element must be one.
   */
  @NonNull
  public final BLConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final BLTextView confirm;

  @NonNull
  public final GravityAlignBLEditText etBarcodeContent;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tvBarcodeContentTitle;

  @NonNull
  public final BLTextView tvBarcodeType;

  @NonNull
  public final AppCompatTextView tvBarcodeTypeTitle;

  @NonNull
  public final BLTextView tvTextAlign;

  @NonNull
  public final AppCompatTextView tvTextAlignTitle;

  @NonNull
  public final BLTextView tvTextPosition;

  @NonNull
  public final AppCompatTextView tvTextPositionTitle;

  /**
   * Stores the views as given, with no checks. bind is the path that makes sure each one was
   * found, so code calling this directly must pass the matching views itself.
   */
  public XpopupLabelBarcodeEditBinding(@NonNull BLConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull BLTextView confirm,
      @NonNull GravityAlignBLEditText etBarcodeContent, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView tvBarcodeContentTitle, @NonNull BLTextView tvBarcodeType,
      @NonNull AppCompatTextView tvBarcodeTypeTitle, @NonNull BLTextView tvTextAlign,
      @NonNull AppCompatTextView tvTextAlignTitle, @NonNull BLTextView tvTextPosition,
      @NonNull AppCompatTextView tvTextPositionTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.confirm = confirm;
    this.etBarcodeContent = etBarcodeContent;
    this.title = title;
    this.tvBarcodeContentTitle = tvBarcodeContentTitle;
    this.tvBarcodeType = tvBarcodeType;
    this.tvBarcodeTypeTitle = tvBarcodeTypeTitle;
    this.tvTextAlign = tvTextAlign;
    this.tvTextAlignTitle = tvTextAlignTitle;
    this.tvTextPosition = tvTextPosition;
    this.tvTextPositionTitle = tvTextPositionTitle;
  }

  /**
   * Returns the stored root typed as its concrete layout class, narrowing the plain View declared
   * by ViewBinding.
   */
  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, and the root is not
   * attached anywhere.
   */
  @NonNull
  public static XpopupLabelBarcodeEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupLabelBarcodeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the layout's own root rather
    // than parent. parent is still passed so the root gets layout params that suit it.
    View root = inflater.inflate(R.layout.xpopup_label_barcode_edit, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child id in order and returns a binding only when all are found; the first null
   * lookup jumps to the error path below. For example, if both confirm and title were absent, id
   * would hold R.id.confirm when the block is left, because confirm is checked first.
   */
  @NonNull
  public static XpopupLabelBarcodeEditBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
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

      id = R.id.etBarcodeContent;
      GravityAlignBLEditText etBarcodeContent = ViewBindings.findChildViewById(rootView, id);
      if (etBarcodeContent == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvBarcodeContentTitle;
      AppCompatTextView tvBarcodeContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBarcodeContentTitle == null) {
        break missingId;
      }

      id = R.id.tvBarcodeType;
      BLTextView tvBarcodeType = ViewBindings.findChildViewById(rootView, id);
      if (tvBarcodeType == null) {
        break missingId;
      }

      id = R.id.tvBarcodeTypeTitle;
      AppCompatTextView tvBarcodeTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBarcodeTypeTitle == null) {
        break missingId;
      }

      id = R.id.tvTextAlign;
      BLTextView tvTextAlign = ViewBindings.findChildViewById(rootView, id);
      if (tvTextAlign == null) {
        break missingId;
      }

      id = R.id.tvTextAlignTitle;
      AppCompatTextView tvTextAlignTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTextAlignTitle == null) {
        break missingId;
      }

      id = R.id.tvTextPosition;
      BLTextView tvTextPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvTextPosition == null) {
        break missingId;
      }

      id = R.id.tvTextPositionTitle;
      AppCompatTextView tvTextPositionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTextPositionTitle == null) {
        break missingId;
      }

      // Reached only after every child was found. The cast then throws ClassCastException if
      // rootView is not a BLConstraintLayout.
      return new XpopupLabelBarcodeEditBinding((BLConstraintLayout) rootView, barrier, confirm,
          etBarcodeContent, title, tvBarcodeContentTitle, tvBarcodeType, tvBarcodeTypeTitle,
          tvTextAlign, tvTextAlignTitle, tvTextPosition, tvTextPositionTitle);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry, so the
    // message names the missing view. For example, it ends with id/tvTextAlign when only that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
