/*
 * Gives typed access to the thirteen named child views of the activity_label layout plus its
 * ConstraintLayout root. Either inflate path builds the tree from the layout, optionally adds it
 * to a parent, and sends the root to bind. Bind resolves each id in a fixed order and stops at the
 * first one absent, throwing with its resource name, so no partially filled holder is ever
 * returned. The Group helper is resolved like any other view, so removing it from the layout also
 * makes binding fail.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.torvevel.common.view.widget.LayoutDirectionImageView;
import com.torvevel.tplprinter.R;
import com.noober.background.view.BLTextView;
import com.zhpan.indicator.IndicatorView;

public final class ActivityLabelBinding implements ViewBinding {
  /**
   * The layout's top view and what getRoot returns. Bind receives it as a plain View and casts it,
   * so the layout's root must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clButton;

  @NonNull
  public final FrameLayout flOperate;

  /**
   * A Group is a ConstraintLayout helper that refers to other views by id. It is still a view with
   * its own id, so bind requires it to be present like the rest.
   */
  @NonNull
  public final Group groupOperate;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final LayoutDirectionImageView ivSwitchLast;

  @NonNull
  public final LayoutDirectionImageView ivSwitchNext;

  @NonNull
  public final LinearLayoutCompat llMenu;

  @NonNull
  public final RecyclerView rvOperate;

  @NonNull
  public final BLTextView tvPageCount;

  @NonNull
  public final BLTextView tvPrintNow;

  @NonNull
  public final BLTextView tvSaveTemplate;

  @NonNull
  public final ViewPager2 vpEditArea;

  @NonNull
  public final ViewPager2 vpElementMenu;

  /**
   * The constructor is positional, and several arguments share a type: two
   * LayoutDirectionImageViews, three BLTextViews and two ViewPager2s. Swapping same-typed
   * arguments still compiles but binds the wrong views; bind passes them in field order.
   */
  public ActivityLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clButton, @NonNull FrameLayout flOperate,
      @NonNull Group groupOperate, @NonNull IndicatorView indicatorView,
      @NonNull LayoutDirectionImageView ivSwitchLast,
      @NonNull LayoutDirectionImageView ivSwitchNext, @NonNull LinearLayoutCompat llMenu,
      @NonNull RecyclerView rvOperate, @NonNull BLTextView tvPageCount,
      @NonNull BLTextView tvPrintNow, @NonNull BLTextView tvSaveTemplate,
      @NonNull ViewPager2 vpEditArea, @NonNull ViewPager2 vpElementMenu) {
    this.rootView = rootView;
    this.clButton = clButton;
    this.flOperate = flOperate;
    this.groupOperate = groupOperate;
    this.indicatorView = indicatorView;
    this.ivSwitchLast = ivSwitchLast;
    this.ivSwitchNext = ivSwitchNext;
    this.llMenu = llMenu;
    this.rvOperate = rvOperate;
    this.tvPageCount = tvPageCount;
    this.tvPrintNow = tvPrintNow;
    this.tvSaveTemplate = tvSaveTemplate;
    this.vpEditArea = vpEditArea;
    this.vpElementMenu = vpElementMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the inflater returns the layout root itself rather than
    // parent. The parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_label, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and then parent must not be null or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLabelBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id and throws.
    int id;
    missingId: {
      // Lookups run in the same order as the fields, so when several views are missing the
      // exception names the earliest one, for example clButton before flOperate.
      id = R.id.clButton;
      ConstraintLayout clButton = ViewBindings.findChildViewById(rootView, id);
      if (clButton == null) {
        break missingId;
      }

      id = R.id.flOperate;
      FrameLayout flOperate = ViewBindings.findChildViewById(rootView, id);
      if (flOperate == null) {
        break missingId;
      }

      id = R.id.groupOperate;
      Group groupOperate = ViewBindings.findChildViewById(rootView, id);
      if (groupOperate == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.ivSwitchLast;
      LayoutDirectionImageView ivSwitchLast = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchLast == null) {
        break missingId;
      }

      id = R.id.ivSwitchNext;
      LayoutDirectionImageView ivSwitchNext = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchNext == null) {
        break missingId;
      }

      id = R.id.llMenu;
      LinearLayoutCompat llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.rvOperate;
      RecyclerView rvOperate = ViewBindings.findChildViewById(rootView, id);
      if (rvOperate == null) {
        break missingId;
      }

      id = R.id.tvPageCount;
      BLTextView tvPageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPageCount == null) {
        break missingId;
      }

      id = R.id.tv_print_now;
      BLTextView tvPrintNow = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintNow == null) {
        break missingId;
      }

      id = R.id.tv_save_template;
      BLTextView tvSaveTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveTemplate == null) {
        break missingId;
      }

      id = R.id.vpEditArea;
      ViewPager2 vpEditArea = ViewBindings.findChildViewById(rootView, id);
      if (vpEditArea == null) {
        break missingId;
      }

      // Last lookup: the holder is built only after vpElementMenu is found, so every final field
      // ends up non-null.
      id = R.id.vpElementMenu;
      ViewPager2 vpElementMenu = ViewBindings.findChildViewById(rootView, id);
      if (vpElementMenu == null) {
        break missingId;
      }

      return new ActivityLabelBinding((ConstraintLayout) rootView, clButton, flOperate,
          groupOperate, indicatorView, ivSwitchLast, ivSwitchNext, llMenu, rvOperate, tvPageCount,
          tvPrintNow, tvSaveTemplate, vpEditArea, vpElementMenu);
    }
    // Reached only by a break, so id is the identifier that was just looked up and not found, for
    // example R.id.llMenu when llMenu alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
