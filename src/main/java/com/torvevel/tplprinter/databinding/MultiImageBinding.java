/*
 * Binds R.layout.multi_image, pairing its ConstraintLayout root with an image view, a plain View,
 * a BLTextView and a text view held in final fields. Both inflate methods inflate the layout,
 * optionally add it to a parent and pass it to bind. bind finds imageView, line, page and title in
 * that order and throws, naming the first id that has no matching view.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;
import com.noober.background.view.BLTextView;

public final class MultiImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Declared as View, so whatever view type carries this id in the layout is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final BLTextView page;

  @NonNull
  public final AppCompatTextView title;

  public MultiImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull View line, @NonNull BLTextView page,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.line = line;
    this.page = page;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and never attaches; the caller adds the root to a container itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.multi_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiImageBinding bind(@NonNull View rootView) {
    // Looks up each required child; on a miss, id holds the view id that was not found.
    int id;
    // Leaving this labeled block by break is the only way to reach the exception; a full pass
    // returns from inside it.
    missingId: {
      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.page;
      BLTextView page = ViewBindings.findChildViewById(rootView, id);
      if (page == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, otherwise the cast throws ClassCastException.
      return new MultiImageBinding((ConstraintLayout) rootView, imageView, line, page, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
