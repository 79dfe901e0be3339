/*
 * Gives typed access to the item_label layout: a LinearLayoutCompat root holding an image view and
 * a text view. inflate creates the layout and hands its root to bind. bind finds imageView and
 * then text by id under that root and builds the binding, or throws a NullPointerException naming
 * the first one missing.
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

public final class ItemLabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final BLImageView imageView;

  @NonNull
  public final AppCompatTextView text;

  public ItemLabelBinding(@NonNull LinearLayoutCompat rootView, @NonNull BLImageView imageView,
      @NonNull AppCompatTextView text) {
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
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below on request, and a null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.item_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early skips the constructor and reaches the throw, with id still naming
    // the lookup that failed. If both views are absent, imageView is reported.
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

      // The cast requires the layout's root to be a LinearLayoutCompat and throws
      // ClassCastException otherwise.
      return new ItemLabelBinding((LinearLayoutCompat) rootView, imageView, text);
    }
    // The message carries the resource name rather than the number, ending in id/text when the
    // text view is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
