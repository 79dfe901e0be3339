/*
 * Binds the scan-result popup layout to typed, final view fields. `inflate` loads the layout and
 * hands the root to `bind`. `bind` looks up each required child by ID and either builds the
 * binding or throws, naming the first ID it could not find. `getRoot` returns the top-level
 * constraint layout that `bind` cast from the given root.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLRadioButton;
import com.noober.background.view.BLRadioGroup;
import com.noober.background.view.BLTextView;

public final class XpopupScanResultBinding implements ViewBinding {
  /**
   * Not annotated like the other fields, but `bind` always sets it from the cast root view, so it
   * is non-null whenever a binding exists.
   */
  public final BLConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView barCode;

  @NonNull
  public final BLRadioButton barCodeLabel;

  @NonNull
  public final BLRadioGroup chooseLabel;

  @NonNull
  public final BLTextView insertLabel;

  @NonNull
  public final FrameLayout labelContent;

  @NonNull
  public final BLRadioButton qrCodeLabel;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final BLRadioButton textLabel;

  @NonNull
  public final AppCompatTextView title;

  public XpopupScanResultBinding(@NonNull BLConstraintLayout rootView,
      @NonNull AppCompatImageView barCode, @NonNull BLRadioButton barCodeLabel,
      @NonNull BLRadioGroup chooseLabel, @NonNull BLTextView insertLabel,
      @NonNull FrameLayout labelContent, @NonNull BLRadioButton qrCodeLabel,
      @NonNull AppCompatTextView text, @NonNull BLRadioButton textLabel,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.barCode = barCode;
    this.barCodeLabel = barCodeLabel;
    this.chooseLabel = chooseLabel;
    this.insertLabel = insertLabel;
    this.labelContent = labelContent;
    this.qrCodeLabel = qrCodeLabel;
    this.text = text;
    this.textLabel = textLabel;
    this.title = title;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated without attaching. Attaching is then done by hand, so passing
    // attachToParent as true needs a non-null parent or `addView` fails.
    View root = inflater.inflate(R.layout.xpopup_scan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupScanResultBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the ID whose lookup
    // failed, for the error message.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor call and falling
    // through to the throw. Lookups run in a fixed order, so only the first absent ID is reported.
    missingId: {
      id = R.id.barCode;
      AppCompatImageView barCode = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (barCode == null) {
        break missingId;
      }

      id = R.id.barCodeLabel;
      BLRadioButton barCodeLabel = (BLRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (barCodeLabel == null) {
        break missingId;
      }

      id = R.id.chooseLabel;
      BLRadioGroup chooseLabel = (BLRadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (chooseLabel == null) {
        break missingId;
      }

      id = R.id.insertLabel;
      BLTextView insertLabel = (BLTextView) ViewBindings.findChildViewById(rootView, id);
      if (insertLabel == null) {
        break missingId;
      }

      id = R.id.labelContent;
      FrameLayout labelContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (labelContent == null) {
        break missingId;
      }

      id = R.id.qrCodeLabel;
      BLRadioButton qrCodeLabel = (BLRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (qrCodeLabel == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.textLabel;
      BLRadioButton textLabel = (BLRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must itself be a `BLConstraintLayout`; any other root type fails here with a
      // `ClassCastException` even when every child was found.
      return new XpopupScanResultBinding((BLConstraintLayout) rootView, barCode, barCodeLabel,
          chooseLabel, insertLabel, labelContent, qrCodeLabel, text, textLabel, title);
    }
    // Turns the numeric ID into its resource name so the exception says which view could not be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
