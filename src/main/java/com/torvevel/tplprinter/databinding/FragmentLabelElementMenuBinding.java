/*
 * Binds the label element menu layout, exposing its FrameLayout root and the single required
 * RecyclerView child. inflate creates the view hierarchy and hands its root to bind, and bind can
 * also wrap a root inflated elsewhere. If the RecyclerView is absent, bind throws a
 * NullPointerException naming its id instead of returning a binding.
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

public final class FragmentLabelElementMenuBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView listRecyclerView;

  public FragmentLabelElementMenuBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView listRecyclerView) {
    this.rootView = rootView;
    this.listRecyclerView = listRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLabelElementMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLabelElementMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added by addView instead, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_label_element_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLabelElementMenuBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.listRecyclerView;
      RecyclerView listRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (listRecyclerView == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout.
      return new FragmentLabelElementMenuBinding((FrameLayout) rootView, listRecyclerView);
    }
    // Only the RecyclerView lookup can break here, so the message always names the
    // listRecyclerView id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
