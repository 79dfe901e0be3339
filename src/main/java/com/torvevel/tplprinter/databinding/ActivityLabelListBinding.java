/*
 * Binds the activity_label_list layout: a LinearLayout root holding an included batch-delete bar
 * and a RecyclerView. Inflate produces the tree and delegates to bind. Bind wraps the included
 * bar's view in its own IncludeBatchDeleteBarBinding before looking up the list, so this holder
 * exposes the bar as a nested binding rather than a plain view.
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

public final class ActivityLabelListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Nested binding for the included layout, built by IncludeBatchDeleteBarBinding.bind from the
   * view that carries the include's id.
   */
  @NonNull
  public final IncludeBatchDeleteBarBinding includeBatchDelete;

  @NonNull
  public final RecyclerView recordList;

  public ActivityLabelListBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeBatchDeleteBarBinding includeBatchDelete,
      @NonNull RecyclerView recordList) {
    this.rootView = rootView;
    this.includeBatchDelete = includeBatchDelete;
    this.recordList = recordList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLabelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLabelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_label_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLabelListBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id and throws.
    int id;
    missingId: {
      id = R.id.includeBatchDelete;
      // The include is looked up as a plain View because its type is set by the included layout's
      // root. A null here reports includeBatchDelete as the missing id.
      View includeBatchDelete = ViewBindings.findChildViewById(rootView, id);
      if (includeBatchDelete == null) {
        break missingId;
      }
      // The nested bind runs before recordList is looked up, so any exception it raises for the
      // bar's own children surfaces before recordList is checked.
      IncludeBatchDeleteBarBinding binding_includeBatchDelete = IncludeBatchDeleteBarBinding.bind(includeBatchDelete);

      id = R.id.recordList;
      RecyclerView recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. recordList is the only view looked
      // up after the nested bind succeeds.
      return new ActivityLabelListBinding((LinearLayout) rootView, binding_includeBatchDelete,
          recordList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
