/*
 * Binds the border_load_more layout: a FrameLayout root holding a loading ConstraintLayout, a
 * Lottie animation view, a placeholder view and two text views. inflate builds the view tree and
 * hands it to bind. bind looks up each child in a fixed order and stops at the first one that is
 * absent, so the exception message names only that id. One field, flRoot, is not looked up at all:
 * it is the root itself, so flRoot and rootView always refer to the same object.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.torvevel.tplprinter.R;

public final class BorderLoadMoreBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clLoading;

  /**
   * Not found by id: bind assigns the root view cast to FrameLayout, so this is always the same
   * instance as rootView.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final LottieAnimationView lavLoading;

  @NonNull
  public final View placeholder;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvNoMore;

  public BorderLoadMoreBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clLoading, @NonNull FrameLayout flRoot,
      @NonNull LottieAnimationView lavLoading, @NonNull View placeholder,
      @NonNull AppCompatTextView tvMessage, @NonNull AppCompatTextView tvNoMore) {
    this.rootView = rootView;
    this.clLoading = clLoading;
    this.flRoot = flRoot;
    this.lavLoading = lavLoading;
    this.placeholder = placeholder;
    this.tvMessage = tvMessage;
    this.tvNoMore = tvNoMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BorderLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML get no LayoutParams until the
    // view is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BorderLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is attached below when the flag is true. A
    // true flag with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.border_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BorderLoadMoreBinding bind(@NonNull View rootView) {
    // A missing child view breaks out and is reported by its resource name.
    int id;
    // Lookups run in the order clLoading, lavLoading, placeholder, tvMessage, tvNoMore, and that
    // order decides what is reported. If both lavLoading and tvNoMore are absent, the message
    // names lavLoading only.
    missingId: {
      id = R.id.clLoading;
      ConstraintLayout clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      // The cast runs only after clLoading is found. A missing clLoading is therefore reported
      // before a root of the wrong type can raise a ClassCastException.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.lavLoading;
      LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      id = R.id.placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvNoMore;
      AppCompatTextView tvNoMore = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMore == null) {
        break missingId;
      }

      // rootView is cast a second time here for the root field, so both fields receive the same
      // FrameLayout.
      return new BorderLoadMoreBinding((FrameLayout) rootView, clLoading, flRoot, lavLoading,
          placeholder, tvMessage, tvNoMore);
    }
    // id still holds the last id assigned before the break, which is the first view found missing,
    // in "package:type/entry" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
