/*
 * Binds the item_label_operate layout, whose root is a single LayoutDirectionDrawableBLTextView.
 * The binding exposes that view twice, as rootView and as text, both pointing at the same object,
 * so no child lookup occurs.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvevel.common.view.widget.LayoutDirectionDrawableBLTextView;
import com.torvevel.tplprinter.R;

public final class ItemLabelOperateBinding implements ViewBinding {
  @NonNull
  public final LayoutDirectionDrawableBLTextView rootView;

  @NonNull
  public final LayoutDirectionDrawableBLTextView text;

  public ItemLabelOperateBinding(@NonNull LayoutDirectionDrawableBLTextView rootView,
      @NonNull LayoutDirectionDrawableBLTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LayoutDirectionDrawableBLTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLabelOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLabelOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_label_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelOperateBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is rejected explicitly,
    // with a message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text is the root view itself; a root of any other type fails this cast with a
    // ClassCastException.
    LayoutDirectionDrawableBLTextView text = (LayoutDirectionDrawableBLTextView) rootView;

    return new ItemLabelOperateBinding((LayoutDirectionDrawableBLTextView) rootView, text);
  }
}
