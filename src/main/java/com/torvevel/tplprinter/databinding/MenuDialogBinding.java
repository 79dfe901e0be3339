/*
 * Binds R.layout.menu_dialog: a ConstraintLayout root holding two CardViews, a RecyclerView and a
 * text view, all exposed as final fields. bind checks the four ids in the order cvCancel, cvList,
 * rv_menu_list, tv_menu_cancel. The first null result stops the checks and becomes an exception
 * carrying that id's resource name. Callers either inflate through one of the two inflate methods
 * or hand an already inflated root to bind.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;

public final class MenuDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cvCancel;

  @NonNull
  public final CardView cvList;

  @NonNull
  public final RecyclerView rvMenuList;

  @NonNull
  public final AppCompatTextView tvMenuCancel;

  /**
   * Stores the views as given; no lookup or check happens here, so callers that skip bind must
   * pass matching views themselves.
   */
  public MenuDialogBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvCancel,
      @NonNull CardView cvList, @NonNull RecyclerView rvMenuList,
      @NonNull AppCompatTextView tvMenuCancel) {
    this.rootView = rootView;
    this.cvCancel = cvCancel;
    this.cvList = cvList;
    this.rvMenuList = rvMenuList;
    this.tvMenuCancel = tvMenuCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_dialog, parent, false);
    // Attaching only after inflating lets bind run on the same root in both cases; passing true
    // with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; on a miss, id holds the view id that was not found.
    int id;
    // id is rewritten before every lookup so that after a break it still names the view that was
    // missing.
    missingId: {
      id = R.id.cvCancel;
      CardView cvCancel = ViewBindings.findChildViewById(rootView, id);
      if (cvCancel == null) {
        break missingId;
      }

      id = R.id.cvList;
      CardView cvList = ViewBindings.findChildViewById(rootView, id);
      if (cvList == null) {
        break missingId;
      }

      id = R.id.rv_menu_list;
      RecyclerView rvMenuList = ViewBindings.findChildViewById(rootView, id);
      if (rvMenuList == null) {
        break missingId;
      }

      id = R.id.tv_menu_cancel;
      AppCompatTextView tvMenuCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuCancel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new MenuDialogBinding((ConstraintLayout) rootView, cvCancel, cvList, rvMenuList,
          tvMenuCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
