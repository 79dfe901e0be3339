/*
 * Binds the views of the fragment_industry_template layout into one holder. inflate builds the
 * layout and forwards its root to bind, and bind can also take a tree that already exists. bind
 * resolves four required descendants in a fixed order and stores them, with the root, in final
 * fields. A missing one raises a NullPointerException naming the first id not found.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;

public final class FragmentIndustryTemplateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout lyCategoryFilter;

  @NonNull
  public final RecyclerView rvTemplateList;

  @NonNull
  public final TextView tvCategoryFilter;

  public FragmentIndustryTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull LinearLayout lyCategoryFilter,
      @NonNull RecyclerView rvTemplateList, @NonNull TextView tvCategoryFilter) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.lyCategoryFilter = lyCategoryFilter;
    this.rvTemplateList = rvTemplateList;
    this.tvCategoryFilter = tvCategoryFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndustryTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndustryTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here. Attachment happens afterwards
    // with addView, so bind always gets the layout root.
    View root = inflater.inflate(R.layout.fragment_industry_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndustryTemplateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is updated before every lookup, so a break leaves it on the absent view. For example, if
    // iv_arrow and lyCategoryFilter exist but rvTemplateList is missing, the message names
    // rvTemplateList.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.lyCategoryFilter;
      LinearLayout lyCategoryFilter = ViewBindings.findChildViewById(rootView, id);
      if (lyCategoryFilter == null) {
        break missingId;
      }

      id = R.id.rvTemplateList;
      RecyclerView rvTemplateList = ViewBindings.findChildViewById(rootView, id);
      if (rvTemplateList == null) {
        break missingId;
      }

      // tvCategoryFilter is checked last, so its id is reported only when the other three views
      // were found.
      id = R.id.tvCategoryFilter;
      TextView tvCategoryFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryFilter == null) {
        break missingId;
      }

      // The cast requires the root of this layout to be a ConstraintLayout; any other class throws
      // ClassCastException here.
      return new FragmentIndustryTemplateBinding((ConstraintLayout) rootView, ivArrow,
          lyCategoryFilter, rvTemplateList, tvCategoryFilter);
    }
    // getResourceName renders the failed int id as package:id/name, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
