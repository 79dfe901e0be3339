/*
 * Binds the xpopup_common_center layout: a BLConstraintLayout root with a title, a content text,
 * cancel and confirm texts, and two divider views. inflate creates the tree and delegates to bind.
 * bind looks up the six children by id in field order and stops at the first one that is absent.
 * The returned holder keeps every view in a final field.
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

public final class XpopupCommonCenterBinding implements ViewBinding {
  @NonNull
  public final BLConstraintLayout rootView;

  /**
   * Typed as plain View, so any kind of view with the line_h id satisfies the lookup; only the
   * text fields require AppCompatTextView.
   */
  @NonNull
  public final View lineH;

  @NonNull
  public final View lineV;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  public XpopupCommonCenterBinding(@NonNull BLConstraintLayout rootView, @NonNull View lineH,
      @NonNull View lineV, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvConfirm, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.lineH = lineH;
    this.lineV = lineV;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupCommonCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupCommonCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so LayoutInflater returns the layout root rather than the
    // parent. The optional attach happens next via addView.
    View root = inflater.inflate(R.layout.xpopup_common_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupCommonCenterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    // For example, if line_h, line_v and tv_cancel are found but tv_confirm is not, id is
    // R.id.tv_confirm at the break. The exception then names it, and tv_content and tv_title are
    // not searched.
    missingId: {
      id = R.id.line_h;
      View lineH = ViewBindings.findChildViewById(rootView, id);
      if (lineH == null) {
        break missingId;
      }

      id = R.id.line_v;
      View lineV = ViewBindings.findChildViewById(rootView, id);
      if (lineV == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The cast throws ClassCastException
      // for a root that is not a BLConstraintLayout.
      return new XpopupCommonCenterBinding((BLConstraintLayout) rootView, lineH, lineV, tvCancel,
          tvConfirm, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
