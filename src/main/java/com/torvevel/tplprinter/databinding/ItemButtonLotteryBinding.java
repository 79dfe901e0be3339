/*
 * Binds the item_button_lottery layout: a FrameLayout root holding a check-star image, a line view
 * and a text view. Both inflate overloads end in bind, which resolves each child by id and builds
 * the binding only when all three exist; otherwise it throws, naming the absent id.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;

public final class ItemButtonLotteryBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView checkStar;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView text;

  public ItemButtonLotteryBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView checkStar, @NonNull View line, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.checkStar = checkStar;
    this.line = line;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemButtonLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemButtonLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply, but attachment is a separate step below;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_button_lottery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemButtonLotteryBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is an early exit: each lookup stores its id in id before searching, so a
    // break leaves id on the first child not found, checked in the order checkStar, line, text.
    missingId: {
      id = R.id.checkStar;
      AppCompatImageView checkStar = ViewBindings.findChildViewById(rootView, id);
      if (checkStar == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemButtonLotteryBinding((FrameLayout) rootView, checkStar, line, text);
    }
    // Turns the numeric id into its full resource name, so an absent line view reports the name of
    // R.id.line rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
