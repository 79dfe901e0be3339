/*
 * Wraps the xpopup_icon_child layout, exposing its LinearLayout root and its one required child, a
 * RecyclerView, as final fields. Both inflate overloads end in bind, which either returns a
 * complete instance or throws a NullPointerException naming the missing id.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;

public final class XpopupIconChildBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView iconRecyclerView;

  public XpopupIconChildBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView iconRecyclerView) {
    this.rootView = rootView;
    this.iconRecyclerView = iconRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupIconChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupIconChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root, which bind casts. Attaching follows by
    // hand and then needs a non-null parent.
    View root = inflater.inflate(R.layout.xpopup_icon_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupIconChildBinding bind(@NonNull View rootView) {
    // Break out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iconRecyclerView;
      // The search covers only views below rootView. Passing the RecyclerView itself as rootView
      // finds nothing and throws.
      RecyclerView iconRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (iconRecyclerView == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new XpopupIconChildBinding((LinearLayout) rootView, iconRecyclerView);
    }
    // id can only be R.id.iconRecyclerView at this point, since this is the one lookup that can
    // break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
