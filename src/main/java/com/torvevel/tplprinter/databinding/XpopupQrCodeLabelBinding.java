/*
 * Wraps the xpopup_qr_code_label layout, exposing its BLConstraintLayout root and six required
 * children as final fields. Those children are one BLEditText, two BLTextViews and three
 * AppCompatTextViews. Either inflate overload builds the tree and hands its root to bind. bind
 * resolves the children in a fixed order and constructs the instance only when every one is
 * present. Otherwise it throws a NullPointerException naming the first missing id.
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

public final class XpopupQrCodeLabelBinding implements ViewBinding {
  @NonNull
  public final BLConstraintLayout rootView;

  @NonNull
  public final BLTextView confirm;

  /**
   * The only editable child here, a BLEditText rather than the AppCompatEditText used in the other
   * popups.
   */
  @NonNull
  public final BLEditText editQrCodeContent;

  @NonNull
  public final AppCompatTextView qrCodeContent;

  @NonNull
  public final BLTextView qrCodeTypeChoose;

  @NonNull
  public final AppCompatTextView title;

  /**
   * The field name is the camel-case form of the layout id tv_qr_code_type, unlike the other
   * fields, whose ids already match their names.
   */
  @NonNull
  public final AppCompatTextView tvQrCodeType;

  /**
   * Stores whatever is passed. Only bind ensures every field points at a real view from the
   * layout.
   */
  public XpopupQrCodeLabelBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLTextView confirm, @NonNull BLEditText editQrCodeContent,
      @NonNull AppCompatTextView qrCodeContent, @NonNull BLTextView qrCodeTypeChoose,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView tvQrCodeType) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.editQrCodeContent = editQrCodeContent;
    this.qrCodeContent = qrCodeContent;
    this.qrCodeTypeChoose = qrCodeTypeChoose;
    this.title = title;
    this.tvQrCodeType = tvQrCodeType;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupQrCodeLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupQrCodeLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root, not the parent. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.xpopup_qr_code_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupQrCodeLabelBinding bind(@NonNull View rootView) {
    // Break out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups go confirm, editQrCodeContent, qrCodeContent, qrCodeTypeChoose, title,
      // tv_qr_code_type. The first one absent in that order is the one reported.
      id = R.id.confirm;
      BLTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.editQrCodeContent;
      BLEditText editQrCodeContent = ViewBindings.findChildViewById(rootView, id);
      if (editQrCodeContent == null) {
        break missingId;
      }

      id = R.id.qrCodeContent;
      AppCompatTextView qrCodeContent = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeContent == null) {
        break missingId;
      }

      id = R.id.qrCodeTypeChoose;
      BLTextView qrCodeTypeChoose = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeTypeChoose == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The id keeps its underscored form in R.id, while the local variable and field use
      // tvQrCodeType.
      id = R.id.tv_qr_code_type;
      AppCompatTextView tvQrCodeType = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCodeType == null) {
        break missingId;
      }

      // All six children exist at this point. A root of any type other than BLConstraintLayout
      // throws ClassCastException.
      return new XpopupQrCodeLabelBinding((BLConstraintLayout) rootView, confirm, editQrCodeContent,
          qrCodeContent, qrCodeTypeChoose, title, tvQrCodeType);
    }
    // For example, if only tv_qr_code_type is missing, id holds R.id.tv_qr_code_type, and the
    // message ends with its full resource name, in the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
