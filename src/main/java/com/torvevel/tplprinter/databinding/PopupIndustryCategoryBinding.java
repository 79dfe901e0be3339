/*
 * Wraps the popup_industry_category layout, a ShadowLayout root holding one RecyclerView, in a
 * holder that exposes both views as final fields. Callers either inflate, which creates the view
 * tree and then delegates to bind, or call bind on a tree that is already inflated. bind looks the
 * RecyclerView up by id and throws at once if it is absent.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.common.mvvmhelper.widget.shadowlayout.ShadowLayout;
import com.torvevel.tplprinter.R;

public final class PopupIndustryCategoryBinding implements ViewBinding {
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final RecyclerView rvCategoryList;

  public PopupIndustryCategoryBinding(@NonNull ShadowLayout rootView,
      @NonNull RecyclerView rvCategoryList) {
    this.rootView = rootView;
    this.rvCategoryList = rvCategoryList;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupIndustryCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupIndustryCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the layout root's layout attributes become LayoutParams.
    // Attaching is left false so that inflate returns the layout root, not the parent.
    View root = inflater.inflate(R.layout.popup_industry_category, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupIndustryCategoryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.rvCategoryList;
      RecyclerView rvCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoryList == null) {
        break missingId;
      }

      return new PopupIndustryCategoryBinding((ShadowLayout) rootView, rvCategoryList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
