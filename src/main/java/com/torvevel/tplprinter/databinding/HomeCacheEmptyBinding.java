/*
 * Inflates or wraps the home_cache_empty layout and exposes its BLFrameLayout root and one
 * required image view. inflate builds the tree and calls bind. bind either returns the binding or
 * throws if the image view's ID is absent.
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
import com.noober.background.view.BLFrameLayout;

/**
 * 缓存为空的布局
 */
public final class HomeCacheEmptyBinding implements ViewBinding {
  @NonNull
  public final BLFrameLayout root;

  @NonNull
  public final AppCompatImageView stateEmptyImg;

  public HomeCacheEmptyBinding(@NonNull BLFrameLayout rootView,
      @NonNull AppCompatImageView stateEmptyImg) {
    this.root = rootView;
    this.stateEmptyImg = stateEmptyImg;
  }

  @Override
  @NonNull
  public BLFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeCacheEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCacheEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.home_cache_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCacheEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, id can only be R.id.state_empty_img when the block is left by break.
      id = R.id.state_empty_img;
      AppCompatImageView stateEmptyImg = ViewBindings.findChildViewById(rootView, id);
      if (stateEmptyImg == null) {
        break missingId;
      }

      // The root must be a BLFrameLayout. Any other type throws ClassCastException here after the
      // child was found.
      return new HomeCacheEmptyBinding((BLFrameLayout) rootView, stateEmptyImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
