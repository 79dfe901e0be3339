/*
 * Binds the xpopup_user_protect layout, a BLConstraintLayout root holding a NestedScrollView,
 * AppCompatTextView title and content views, and two BLTextView children with IDs tv_agree and
 * tv_not_agree. bind resolves the five children in that order. It returns a holder of final
 * references, or throws a NullPointerException naming the first ID it could not find.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public final class XpopupUserProtectBinding implements ViewBinding {
  @NonNull
  public final BLConstraintLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Field names here are camelCase forms of snake_case IDs, this one from tv_agree, so searching
   * layouts for the field name will not find the ID.
   */
  @NonNull
  public final BLTextView tvAgree;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final BLTextView tvNotAgree;

  @NonNull
  public final AppCompatTextView tvTitle;

  public XpopupUserProtectBinding(@NonNull BLConstraintLayout rootView,
      @NonNull NestedScrollView scrollView, @NonNull BLTextView tvAgree,
      @NonNull AppCompatTextView tvContent, @NonNull BLTextView tvNotAgree,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.tvAgree = tvAgree;
    this.tvContent = tvContent;
    this.tvNotAgree = tvNotAgree;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupUserProtectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupUserProtectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xpopup_user_protect, parent, false);
    // parent must be non-null when attachToParent is true, since addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupUserProtectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      BLTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_not_agree;
      BLTextView tvNotAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvNotAgree == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast comes after all five lookups, so a root that is not a BLConstraintLayout throws
      // ClassCastException only once every child has been found.
      return new XpopupUserProtectBinding((BLConstraintLayout) rootView, scrollView, tvAgree,
          tvContent, tvNotAgree, tvTitle);
    }
    // For example, with tv_not_agree absent the first three lookups pass and id is
    // R.id.tv_not_agree when the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
