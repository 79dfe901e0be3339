/*
 * Binds the item_label_group card, a BLConstraintLayout root holding delete and edit buttons, a
 * check image, name and size texts, a preview RecyclerView, and the preview's background and
 * border views. The inflate overloads inflate the layout and pass the root to bind, which resolves
 * the eight children by id one after another. The binding exists only if every lookup finds a
 * view; the first absent id ends the search and is named in the exception message.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

public final class ItemLabelGroupBinding implements ViewBinding {
  @NonNull
  public final BLConstraintLayout rootView;

  @NonNull
  public final BLTextView delete;

  @NonNull
  public final BLTextView edit;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final AppCompatTextView labelName;

  @NonNull
  public final AppCompatTextView labelSize;

  @NonNull
  public final RecyclerView rvPreview;

  @NonNull
  public final View vPreviewBg;

  @NonNull
  public final BLView vPreviewBorder;

  public ItemLabelGroupBinding(@NonNull BLConstraintLayout rootView, @NonNull BLTextView delete,
      @NonNull BLTextView edit, @NonNull AppCompatImageView ivCheck,
      @NonNull AppCompatTextView labelName, @NonNull AppCompatTextView labelSize,
      @NonNull RecyclerView rvPreview, @NonNull View vPreviewBg, @NonNull BLView vPreviewBorder) {
    this.rootView = rootView;
    this.delete = delete;
    this.edit = edit;
    this.ivCheck = ivCheck;
    this.labelName = labelName;
    this.labelSize = labelSize;
    this.rvPreview = rvPreview;
    this.vPreviewBg = vPreviewBg;
    this.vPreviewBorder = vPreviewBorder;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLabelGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLabelGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching follows as a separate step, and
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_label_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelGroupBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is delete, edit, ivCheck, labelName, labelSize, rvPreview, vPreviewBg,
    // vPreviewBorder. Because id is overwritten just before each search, a break leaves it on the
    // first absent child: with rvPreview and vPreviewBorder both absent, the message names
    // rvPreview, and vPreviewBorder is never searched.
    missingId: {
      id = R.id.delete;
      BLTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edit;
      BLTextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.labelName;
      AppCompatTextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.labelSize;
      AppCompatTextView labelSize = ViewBindings.findChildViewById(rootView, id);
      if (labelSize == null) {
        break missingId;
      }

      id = R.id.rvPreview;
      // The lookup returns the view cast to the declared type without checking it, so a view with
      // this id that is not a RecyclerView fails with ClassCastException at this assignment.
      RecyclerView rvPreview = ViewBindings.findChildViewById(rootView, id);
      if (rvPreview == null) {
        break missingId;
      }

      id = R.id.vPreviewBg;
      View vPreviewBg = ViewBindings.findChildViewById(rootView, id);
      if (vPreviewBg == null) {
        break missingId;
      }

      id = R.id.vPreviewBorder;
      BLView vPreviewBorder = ViewBindings.findChildViewById(rootView, id);
      if (vPreviewBorder == null) {
        break missingId;
      }

      return new ItemLabelGroupBinding((BLConstraintLayout) rootView, delete, edit, ivCheck,
          labelName, labelSize, rvPreview, vPreviewBg, vPreviewBorder);
    }
    // getResourceName maps the failing integer id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
