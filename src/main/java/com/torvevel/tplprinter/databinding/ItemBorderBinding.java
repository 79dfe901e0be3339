/*
 * Wraps the item_border layout, whose root is itself a BLImageView, so the binding holds only that
 * view and does no child lookups; callers use either inflate overload or bind an existing view.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvevel.tplprinter.R;
import com.noober.background.view.BLImageView;

public final class ItemBorderBinding implements ViewBinding {
  @NonNull
  public final BLImageView rootView;

  public ItemBorderBinding(@NonNull BLImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BLImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_border, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBorderBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at run time, so a null root is rejected here by name;
    // a root that is not a BLImageView fails at the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemBorderBinding((BLImageView) rootView);
  }
}
