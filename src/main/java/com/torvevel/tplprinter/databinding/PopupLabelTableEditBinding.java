/*
 * Holds the views of the popup_label_table_edit layout: a ConstraintLayout root with a close
 * image, a TabLayout and a ViewPager2. Both inflate overloads create the tree and hand it to bind.
 * bind resolves the three children by id in a fixed order and builds the holder only when all of
 * them are present.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.torvevel.tplprinter.R;

public final class PopupLabelTableEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final TabLayout tlTableEdit;

  @NonNull
  public final ViewPager2 vpTablePage;

  public PopupLabelTableEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView close, @NonNull TabLayout tlTableEdit,
      @NonNull ViewPager2 vpTablePage) {
    this.rootView = rootView;
    this.close = close;
    this.tlTableEdit = tlTableEdit;
    this.vpTablePage = vpTablePage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLabelTableEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's layout attributes are dropped, so the caller must supply
    // LayoutParams when it adds the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLabelTableEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_label_table_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLabelTableEditBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.close;
      // findChildViewById returns the view cast to the declared type. A view with this id that is
      // not an AppCompatImageView therefore fails with ClassCastException rather than breaking
      // out.
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.tl_table_edit;
      TabLayout tlTableEdit = ViewBindings.findChildViewById(rootView, id);
      if (tlTableEdit == null) {
        break missingId;
      }

      id = R.id.vp_table_page;
      ViewPager2 vpTablePage = ViewBindings.findChildViewById(rootView, id);
      if (vpTablePage == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is given a root that is not a
      // ConstraintLayout.
      return new PopupLabelTableEditBinding((ConstraintLayout) rootView, close, tlTableEdit,
          vpTablePage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
