/*
 * Wraps the default_tag_empty layout, which exposes no child views, so the binding holds only its
 * FrameLayout root. inflate builds the views and passes them to bind, which checks for null and
 * casts.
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

public final class DefaultTagEmptyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public DefaultTagEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultTagEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultTagEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the parent supplies only layout params. A true flag with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.default_tag_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultTagEmptyBinding bind(@NonNull View rootView) {
    // No child lookup can fail here, so this check is the only guard; its message names the
    // parameter rather than a resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the layout's root is not a FrameLayout.
    return new DefaultTagEmptyBinding((FrameLayout) rootView);
  }
}
