/*
 * Wraps the item_icon layout, whose root is itself the only bound view, an AppCompatImageView.
 * bind does no id lookup. It casts the given root and stores that one object as both rootView and
 * icon, so the two fields always refer to the same view.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.torvevel.tplprinter.R;

public final class ItemIconBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView icon;

  public ItemIconBinding(@NonNull AppCompatImageView rootView, @NonNull AppCompatImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true makes the addView call below throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIconBinding bind(@NonNull View rootView) {
    // This explicit check runs despite the annotation, so a null root throws here with the message
    // rootView instead of passing the casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type. The next line repeats the same
    // cast for the root field.
    AppCompatImageView icon = (AppCompatImageView) rootView;

    AppCompatImageView root = (AppCompatImageView) rootView;

    return new ItemIconBinding(root, icon);
  }
}
