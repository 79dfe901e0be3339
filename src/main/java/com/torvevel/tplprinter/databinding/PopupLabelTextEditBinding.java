/*
 * Holds the views of the popup_label_text_edit layout: a ConstraintLayout root with a confirm
 * image, a TabLayout and a ViewPager2. inflate builds the tree, adds it to the parent only on
 * request, and passes its root to bind. bind looks each child up by id and returns a holder whose
 * fields are all non-null.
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

public final class PopupLabelTextEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView confirm;

  @NonNull
  public final TabLayout tlTextEdit;

  @NonNull
  public final ViewPager2 vpEditPage;

  public PopupLabelTextEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView confirm, @NonNull TabLayout tlTextEdit,
      @NonNull ViewPager2 vpEditPage) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.tlTextEdit = tlTextEdit;
    this.vpEditPage = vpEditPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLabelTextEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLabelTextEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded. inflate always gets false so it returns the layout root,
    // and any attaching happens below with addView.
    View root = inflater.inflate(R.layout.popup_label_text_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLabelTextEditBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    // Children are looked up in the order confirm, tl_text_edit, vp_edit_page. For example, if
    // confirm exists but tl_text_edit does not, id still holds R.id.tl_text_edit when the break
    // fires, so that name is reported and vp_edit_page is never checked.
    missingId: {
      id = R.id.confirm;
      AppCompatImageView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.tl_text_edit;
      TabLayout tlTextEdit = ViewBindings.findChildViewById(rootView, id);
      if (tlTextEdit == null) {
        break missingId;
      }

      id = R.id.vp_edit_page;
      ViewPager2 vpEditPage = ViewBindings.findChildViewById(rootView, id);
      if (vpEditPage == null) {
        break missingId;
      }

      return new PopupLabelTextEditBinding((ConstraintLayout) rootView, confirm, tlTextEdit,
          vpEditPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
