/*
 * Wraps the default_doc_empty layout: a FrameLayout root with one image view, state_empty_img.
 * inflate builds the views and defers to bind. bind requires that image view to exist under the
 * root and casts the root, so a returned binding never has a null field.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;

public final class DefaultDocEmptyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Found by R.id.state_empty_img; the underscored resource name becomes this camel-case field
   * name.
   */
  @NonNull
  public final AppCompatImageView stateEmptyImg;

  public DefaultDocEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView stateEmptyImg) {
    this.rootView = rootView;
    this.stateEmptyImg = stateEmptyImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultDocEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML get no LayoutParams until the
    // view is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultDocEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below. A true flag with a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.default_doc_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultDocEmptyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.state_empty_img;
      AppCompatImageView stateEmptyImg = ViewBindings.findChildViewById(rootView, id);
      if (stateEmptyImg == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout's root is not a FrameLayout.
      return new DefaultDocEmptyBinding((FrameLayout) rootView, stateEmptyImg);
    }
    // With a single lookup, id can only be R.id.state_empty_img here, so the message always names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
