/*
 * Wraps the inflated activity_wifi_config layout, a NestedScrollView root holding two BLEditText
 * fields, three ImageViews, three AppCompatTextViews, a BLTextView and a CardView. inflate
 * produces the tree and always finishes in bind. bind fetches each child by id one after another
 * and builds the binding only if every lookup succeeds. The root is exposed twice, as rootView and
 * rootLayout.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;

public final class ActivityWifiConfigBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final BLTextView btnConfirm;

  @NonNull
  public final CardView divContainer;

  @NonNull
  public final BLEditText etWifiName;

  @NonNull
  public final BLEditText etWifiPassword;

  @NonNull
  public final ImageView ivClearName;

  @NonNull
  public final ImageView ivClearPassword;

  @NonNull
  public final ImageView ivTogglePassword;

  /**
   * Same object as rootView; bind fills it by casting the root instead of searching for a child.
   */
  @NonNull
  public final NestedScrollView rootLayout;

  @NonNull
  public final AppCompatTextView tvHelper;

  @NonNull
  public final AppCompatTextView tvPasswordLabel;

  @NonNull
  public final AppCompatTextView tvWifiNameLabel;

  /**
   * Takes views that are already resolved. bind is the path that checks each looked-up argument
   * for null before calling this.
   */
  public ActivityWifiConfigBinding(@NonNull NestedScrollView rootView,
      @NonNull BLTextView btnConfirm, @NonNull CardView divContainer,
      @NonNull BLEditText etWifiName, @NonNull BLEditText etWifiPassword,
      @NonNull ImageView ivClearName, @NonNull ImageView ivClearPassword,
      @NonNull ImageView ivTogglePassword, @NonNull NestedScrollView rootLayout,
      @NonNull AppCompatTextView tvHelper, @NonNull AppCompatTextView tvPasswordLabel,
      @NonNull AppCompatTextView tvWifiNameLabel) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.divContainer = divContainer;
    this.etWifiName = etWifiName;
    this.etWifiPassword = etWifiPassword;
    this.ivClearName = ivClearName;
    this.ivClearPassword = ivClearPassword;
    this.ivTogglePassword = ivTogglePassword;
    this.rootLayout = rootLayout;
    this.tvHelper = tvHelper;
    this.tvPasswordLabel = tvPasswordLabel;
    this.tvWifiNameLabel = tvWifiNameLabel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the NestedScrollView root that bind casts; the
    // parent only contributes layout params unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.activity_wifi_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiConfigBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first missing view, so only one missing id is
    // reported per call. For example, if btn_confirm and div_container exist but et_wifi_name does
    // not, id still holds R.id.et_wifi_name when the break reaches the error path, and the later
    // ids are never searched.
    missingId: {
      id = R.id.btn_confirm;
      BLTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.div_container;
      CardView divContainer = ViewBindings.findChildViewById(rootView, id);
      if (divContainer == null) {
        break missingId;
      }

      id = R.id.et_wifi_name;
      BLEditText etWifiName = ViewBindings.findChildViewById(rootView, id);
      if (etWifiName == null) {
        break missingId;
      }

      id = R.id.et_wifi_password;
      BLEditText etWifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (etWifiPassword == null) {
        break missingId;
      }

      id = R.id.iv_clear_name;
      ImageView ivClearName = ViewBindings.findChildViewById(rootView, id);
      if (ivClearName == null) {
        break missingId;
      }

      id = R.id.iv_clear_password;
      ImageView ivClearPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPassword == null) {
        break missingId;
      }

      id = R.id.iv_toggle_password;
      ImageView ivTogglePassword = ViewBindings.findChildViewById(rootView, id);
      if (ivTogglePassword == null) {
        break missingId;
      }

      // The cast needs no id, so id keeps the previous lookup's value until the next assignment.
      // If the root is not a NestedScrollView, this throws ClassCastException rather than the
      // named NullPointerException.
      NestedScrollView rootLayout = (NestedScrollView) rootView;

      id = R.id.tv_helper;
      AppCompatTextView tvHelper = ViewBindings.findChildViewById(rootView, id);
      if (tvHelper == null) {
        break missingId;
      }

      id = R.id.tv_password_label;
      AppCompatTextView tvPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordLabel == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name_label;
      AppCompatTextView tvWifiNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiNameLabel == null) {
        break missingId;
      }

      return new ActivityWifiConfigBinding((NestedScrollView) rootView, btnConfirm, divContainer,
          etWifiName, etWifiPassword, ivClearName, ivClearPassword, ivTogglePassword, rootLayout,
          tvHelper, tvPasswordLabel, tvWifiNameLabel);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
