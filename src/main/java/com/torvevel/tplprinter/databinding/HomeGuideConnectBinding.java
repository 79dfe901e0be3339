/*
 * Inflates or wraps the home_guide_connect layout and exposes only its FrameLayout root. No child
 * views are looked up, so bind only checks and casts the root.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvevel.tplprinter.R;

public final class HomeGuideConnectBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  public HomeGuideConnectBinding(@NonNull FrameLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeGuideConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeGuideConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_guide_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeGuideConnectBinding bind(@NonNull View rootView) {
    // Since there are no child lookups that could fail, this check is the only guard. A null root
    // throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new HomeGuideConnectBinding((FrameLayout) rootView);
  }
}
