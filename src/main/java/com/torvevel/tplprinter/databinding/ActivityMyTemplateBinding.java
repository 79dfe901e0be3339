/*
 * View binding for the my-template layout, whose only bound view is its root ConstraintLayout. The
 * inflate overloads inflate the layout, attach it if asked, and pass the root to bind, which wraps
 * it without looking up any child views.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torvevel.tplprinter.R;

public final class ActivityMyTemplateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout home;

  public ActivityMyTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout home) {
    this.rootView = rootView;
    this.home = home;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout root itself, which bind needs;
    // attaching is then done by hand.
    View root = inflater.inflate(R.layout.activity_my_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyTemplateBinding bind(@NonNull View rootView) {
    // There are no child lookups here that would fail on a null view, so a null root is rejected
    // explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // home is the root view itself, so both fields refer to the same object, and the cast fails
    // unless the root is a ConstraintLayout.
    ConstraintLayout home = (ConstraintLayout) rootView;

    return new ActivityMyTemplateBinding((ConstraintLayout) rootView, home);
  }
}
