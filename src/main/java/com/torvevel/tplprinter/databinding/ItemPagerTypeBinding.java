/*
 * Binds the item_pager_type layout, whose android.widget.LinearLayout root contains one required
 * text view with the id pagerType. inflate creates the layout and passes its root to bind. bind
 * either wraps both views in a new instance or throws a NullPointerException carrying the missing
 * id's resource name.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;

public final class ItemPagerTypeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView pagerType;

  public ItemPagerTypeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView pagerType) {
    this.rootView = rootView;
    this.pagerType = pagerType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPagerTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPagerTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. A null parent combined with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.item_pager_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPagerTypeBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block means the pagerType lookup returned null, and id still holds that id for
    // the message.
    missingId: {
      id = R.id.pagerType;
      AppCompatTextView pagerType = ViewBindings.findChildViewById(rootView, id);
      if (pagerType == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new ItemPagerTypeBinding((LinearLayout) rootView, pagerType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
