/*
 * Holds the views of the fragment_label layout: a FrameLayout top view and one RecyclerView,
 * listRecyclerView. inflate builds the tree from the layout resource and passes it to bind. bind
 * finds listRecyclerView by ID and returns a binding, or throws a NullPointerException with the
 * missing ID's resource name.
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

public final class FragmentLabelBinding implements ViewBinding {
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView listRecyclerView;

  public FragmentLabelBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView listRecyclerView) {
    this.rootView = rootView;
    this.listRecyclerView = listRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout top view; callers would typically hand this back as the fragment's
    // view.
    return rootView;
  }

  @NonNull
  public static FragmentLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the fragment_label top view rather than parent.
    View root = inflater.inflate(R.layout.fragment_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listRecyclerView;
      RecyclerView listRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (listRecyclerView == null) {
        break missingId;
      }

      // Casting the argument assumes the tree's top view is a FrameLayout; any other type throws
      // ClassCastException.
      return new FragmentLabelBinding((FrameLayout) rootView, listRecyclerView);
    }
    // Only reached through the break above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
