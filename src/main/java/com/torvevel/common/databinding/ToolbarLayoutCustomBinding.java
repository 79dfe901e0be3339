/*
 * Gives typed references to the views of the toolbar_layout_custom layout, whose root must be a
 * FrameLayout. inflate builds the view tree, optionally adds it to a parent, and passes it to
 * bind. bind looks up six children by ID in a fixed order and either wraps them with the root in a
 * new instance or throws, naming the first ID it cannot find.
 */
package com.torvevel.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.common.R;
import com.torvevel.common.view.widget.GravityAlignBLTextView;

public final class ToolbarLayoutCustomBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView icon2;

  @NonNull
  public final AppCompatImageView ivIcon1;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final AppCompatTextView toolbarSubTitle;

  @NonNull
  public final GravityAlignBLTextView toolbarTitle;

  @NonNull
  public final AppCompatTextView tvRightText;

  public ToolbarLayoutCustomBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView icon2,
      @NonNull AppCompatImageView ivIcon1, @NonNull Toolbar toolBar,
      @NonNull AppCompatTextView toolbarSubTitle, @NonNull GravityAlignBLTextView toolbarTitle,
      @NonNull AppCompatTextView tvRightText) {
    this.rootView = rootView;
    this.icon2 = icon2;
    this.ivIcon1 = ivIcon1;
    this.toolBar = toolBar;
    this.toolbarSubTitle = toolbarSubTitle;
    this.toolbarTitle = toolbarTitle;
    this.tvRightText = tvRightText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root attributes are not resolved against any container and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarLayoutCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's own root, which bind needs,
    // rather than the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.toolbar_layout_custom, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarLayoutCustomBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a null result breaks out with id still holding that view's ID;
    // when several views are absent, only the first in this order is reported.
    missingId: {
      id = R.id.icon2;
      AppCompatImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.iv_icon1;
      AppCompatImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolbarSubTitle;
      AppCompatTextView toolbarSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubTitle == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      GravityAlignBLTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_right_text;
      AppCompatTextView tvRightText = ViewBindings.findChildViewById(rootView, id);
      if (tvRightText == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a FrameLayout.
      return new ToolbarLayoutCustomBinding((FrameLayout) rootView, icon2, ivIcon1, toolBar,
          toolbarSubTitle, toolbarTitle, tvRightText);
    }
    // getResourceName yields the full package:type/entry name of the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
