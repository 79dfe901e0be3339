/*
 * Binds the item_label_menu layout, a LinearLayoutCompat root holding a BLImageView icon and a
 * text view. bind resolves imageView and then text by id and builds the binding only when both are
 * found; otherwise it throws with the name of the first absent id.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;
import com.noober.background.view.BLImageView;

public final class ItemLabelMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final BLImageView imageView;

  @NonNull
  public final AppCompatTextView text;

  public ItemLabelMenuBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull BLImageView imageView, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLabelMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLabelMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_label_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its search, so a break leaves the failing one in id; when imageView
    // is absent, text is not looked up at all.
    missingId: {
      id = R.id.imageView;
      BLImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only after both lookups pass, so a root of another
      // type throws ClassCastException here rather than the missing-view error.
      return new ItemLabelMenuBinding((LinearLayoutCompat) rootView, imageView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
