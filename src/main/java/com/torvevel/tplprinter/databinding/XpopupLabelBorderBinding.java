/*
 * Gives typed access to the views of the xpopup_label_border layout: a close image, a LinearLayout
 * container, a TabLayout, a title text and a ViewPager2. The inflate overloads build the layout
 * and pass its root to bind. bind resolves the five children by id and fails on the first one that
 * is absent, and the constructor then keeps them in public final fields. Nothing in this class
 * links the tabs to the pager.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.torvevel.tplprinter.R;

/**
 *  边框
 */
public final class XpopupLabelBorderBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts its argument to ConstraintLayout, so a different root type
   * fails there.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TabLayout tlBorderType;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ViewPager2 vpBorder;

  /**
   * Assigns the five references without validation. bind and inflate are the routes that check
   * each one was found.
   */
  public XpopupLabelBorderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayout llContainer,
      @NonNull TabLayout tlBorderType, @NonNull AppCompatTextView tvTitle,
      @NonNull ViewPager2 vpBorder) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llContainer = llContainer;
    this.tlBorderType = tlBorderType;
    this.tvTitle = tvTitle;
    this.vpBorder = vpBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupLabelBorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupLabelBorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params that suit parent. It
    // also keeps the returned view as the layout root that bind expects.
    View root = inflater.inflate(R.layout.xpopup_label_border, parent, false);
    // attachToParent true with a null parent is not allowed, because addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ivClose, llContainer, tlBorderType, tvTitle and vpBorder in that order. id keeps the
   * value of the last lookup tried, which is the missing one when the block is left early.
   */
  @NonNull
  public static XpopupLabelBorderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tlBorderType;
      TabLayout tlBorderType = ViewBindings.findChildViewById(rootView, id);
      if (tlBorderType == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vpBorder;
      ViewPager2 vpBorder = ViewBindings.findChildViewById(rootView, id);
      if (vpBorder == null) {
        break missingId;
      }

      return new XpopupLabelBorderBinding((ConstraintLayout) rootView, ivClose, llContainer,
          tlBorderType, tvTitle, vpBorder);
    }
    // The message carries the resource entry name rather than the raw integer, so a mismatched
    // layout is easy to trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
