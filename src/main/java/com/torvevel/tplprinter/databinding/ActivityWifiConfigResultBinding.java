/*
 * Wraps the inflated activity_wifi_config_result layout, a NestedScrollView root holding five
 * TextViews, a CardView, an ImageView, a ConstraintLayout, a LottieAnimationView and a
 * WifiConfigStepsView. inflate hands the tree to bind, which finds all ten children by id in turn
 * and only then builds the binding. Any missing child makes bind throw a NullPointerException
 * naming that child's id. Unlike the root-aliasing fields elsewhere, every field here except
 * rootView is a separate descendant.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.torvevel.tplprinter.R;
import com.torvevel.tplprinter.ui.widget.WifiConfigStepsView;

public final class ActivityWifiConfigResultBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView btnModify;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final TextView btnReturn;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivWifiConfigResult;

  @NonNull
  public final ConstraintLayout llActions;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final WifiConfigStepsView stepsView;

  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final TextView tvLoading;

  /**
   * Each child argument is a distinct descendant found by id and none aliases rootView; bind
   * supplies them only after all ten lookups returned non-null.
   */
  public ActivityWifiConfigResultBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnModify, @NonNull TextView btnRetry, @NonNull TextView btnReturn,
      @NonNull CardView cardView, @NonNull ImageView ivWifiConfigResult,
      @NonNull ConstraintLayout llActions, @NonNull LottieAnimationView loadingView,
      @NonNull WifiConfigStepsView stepsView, @NonNull TextView tvErrorMsg,
      @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.btnModify = btnModify;
    this.btnRetry = btnRetry;
    this.btnReturn = btnReturn;
    this.cardView = cardView;
    this.ivWifiConfigResult = ivWifiConfigResult;
    this.llActions = llActions;
    this.loadingView = loadingView;
    this.stepsView = stepsView;
    this.tvErrorMsg = tvErrorMsg;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiConfigResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiConfigResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the NestedScrollView root, not the parent, is returned for bind;
    // addView attaches it afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wifi_config_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiConfigResultBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be reported by name.
    int id;
    // Lookups stop at the first miss and skip the rest. For example, if btn_modify through
    // loadingView are found but steps_view is missing, id holds R.id.steps_view when the break
    // fires, the exception names it, and tv_error_msg and tv_loading are never searched.
    missingId: {
      id = R.id.btn_modify;
      TextView btnModify = ViewBindings.findChildViewById(rootView, id);
      if (btnModify == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btn_return;
      TextView btnReturn = ViewBindings.findChildViewById(rootView, id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_wifi_config_result;
      ImageView ivWifiConfigResult = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiConfigResult == null) {
        break missingId;
      }

      id = R.id.ll_actions;
      ConstraintLayout llActions = ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // The finder's result is assigned straight to the declared type, so a view with this id but
      // a different class fails with ClassCastException here, not with the missing-view message.
      LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.steps_view;
      WifiConfigStepsView stepsView = ViewBindings.findChildViewById(rootView, id);
      if (stepsView == null) {
        break missingId;
      }

      id = R.id.tv_error_msg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // The root cast assumes the layout root is a NestedScrollView; control only reaches this
      // line once all ten lookups succeeded.
      return new ActivityWifiConfigResultBinding((NestedScrollView) rootView, btnModify, btnRetry,
          btnReturn, cardView, ivWifiConfigResult, llActions, loadingView, stepsView, tvErrorMsg,
          tvLoading);
    }
    // getResourceName maps the last attempted id to its package:type/entry name, so the message
    // names the missing view rather than printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
