/*
 * Inflates or wraps the fragment_border_list layout and exposes its FrameLayout root and one
 * RecyclerView, rvBorderList. Both inflate overloads finish in bind, which looks up the list by id
 * and casts the root, so a binding is returned only when both succeed.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;

public final class FragmentBorderListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvBorderList;

  public FragmentBorderListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvBorderList) {
    this.rootView = rootView;
    this.rvBorderList = rvBorderList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBorderListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML get no LayoutParams until the
    // view is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBorderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching, and attaching is done below. A true
    // flag with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_border_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBorderListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.rvBorderList;
      RecyclerView rvBorderList = ViewBindings.findChildViewById(rootView, id);
      if (rvBorderList == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout's root element is not a FrameLayout.
      return new FragmentBorderListBinding((FrameLayout) rootView, rvBorderList);
    }
    // The only id that can reach here is R.id.rvBorderList, given in "package:type/entry" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
