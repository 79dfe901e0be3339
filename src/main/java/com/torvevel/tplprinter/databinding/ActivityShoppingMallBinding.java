/*
 * Wraps the inflated activity_shopping_mall layout, whose root FrameLayout is itself exposed as
 * webViewContainer, so rootView and webViewContainer refer to the same object. inflate creates the
 * tree and passes it to bind, which performs no child lookups.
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

public final class ActivityShoppingMallBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout webViewContainer;

  public ActivityShoppingMallBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShoppingMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShoppingMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_shopping_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShoppingMallBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root view cast rather than a looked-up child, so the layout's root must
    // be a FrameLayout or this cast throws ClassCastException.
    FrameLayout webViewContainer = (FrameLayout) rootView;

    return new ActivityShoppingMallBinding((FrameLayout) rootView, webViewContainer);
  }
}
