/*
 * Inflates or wraps the gv_filter_image layout, whose root is a SquareRelativeLayout holding two
 * required AppCompatImageView children, fiv and ivDel. inflate builds the tree and calls bind.
 * bind finds both children by ID, then either constructs the binding or throws with the name of
 * the first missing ID.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;
import com.torvevel.tplprinter.app.widget.SquareRelativeLayout;

public final class GvFilterImageBinding implements ViewBinding {
  @NonNull
  public final SquareRelativeLayout root;

  @NonNull
  public final AppCompatImageView fiv;

  @NonNull
  public final AppCompatImageView ivDel;

  public GvFilterImageBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull AppCompatImageView fiv, @NonNull AppCompatImageView ivDel) {
    this.root = rootView;
    this.fiv = fiv;
    this.ivDel = ivDel;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static GvFilterImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GvFilterImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent set layout parameters without adding the
    // view. Adding is done below and requires a non-null parent.
    View root = inflater.inflate(R.layout.gv_filter_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GvFilterImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // fiv is looked up first, so it is the one named when both children are missing.
      id = R.id.fiv;
      AppCompatImageView fiv = ViewBindings.findChildViewById(rootView, id);
      if (fiv == null) {
        break missingId;
      }

      id = R.id.iv_del;
      AppCompatImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      // The root cast runs after both lookups, so a root of another type throws ClassCastException
      // only once the children are known to exist.
      return new GvFilterImageBinding((SquareRelativeLayout) rootView, fiv, ivDel);
    }
    // getResourceName is called only when a lookup broke out, turning the leftover id into the
    // name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
