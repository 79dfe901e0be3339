/*
 * Holds the views of the fragment_material_list layout, whose root view is itself the
 * RecyclerView, so both fields point to the same object. Both inflate methods end in bind, and
 * bind can also be called on a view that is already inflated.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torvevel.tplprinter.R;

public final class FragmentMaterialListBinding implements ViewBinding {
  @NonNull
  public final RecyclerView root;

  @NonNull
  public final RecyclerView rvMaterialList;

  public FragmentMaterialListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvMaterialList) {
    this.root = rootView;
    this.rvMaterialList = rvMaterialList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMaterialListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaterialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, while the parent still supplies
    // layout parameters. Attaching is done just below, so attachToParent true needs a non-null
    // parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_material_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaterialListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed here. A root of any other type fails on this cast with
    // ClassCastException.
    RecyclerView rvMaterialList = (RecyclerView) rootView;

    return new FragmentMaterialListBinding((RecyclerView) rootView, rvMaterialList);
  }
}
