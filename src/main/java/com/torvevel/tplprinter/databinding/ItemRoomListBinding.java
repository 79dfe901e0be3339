/*
 * Holds typed references to the item_room_list layout: a BLConstraintLayout root with two image
 * views and four text views. inflate creates the layout and passes its root to bind. bind looks up
 * the six children by id in a fixed order, then either constructs the binding or throws a
 * NullPointerException naming the first id it could not find. The instance stores nothing beyond
 * these final references.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public final class ItemRoomListBinding implements ViewBinding {
  @NonNull
  public final BLConstraintLayout rootView;

  /**
   * Both this field and thumbnail are AppCompatImageView, so they can only be told apart by which
   * id each one was found under.
   */
  @NonNull
  public final AppCompatImageView batchDelete;

  @NonNull
  public final BLTextView delete;

  @NonNull
  public final BLTextView edit;

  @NonNull
  public final AppCompatTextView labelName;

  @NonNull
  public final AppCompatTextView labelSize;

  @NonNull
  public final AppCompatImageView thumbnail;

  public ItemRoomListBinding(@NonNull BLConstraintLayout rootView,
      @NonNull AppCompatImageView batchDelete, @NonNull BLTextView delete, @NonNull BLTextView edit,
      @NonNull AppCompatTextView labelName, @NonNull AppCompatTextView labelSize,
      @NonNull AppCompatImageView thumbnail) {
    this.rootView = rootView;
    this.batchDelete = batchDelete;
    this.delete = delete;
    this.edit = edit;
    this.labelName = labelName;
    this.labelSize = labelSize;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so a non-null parent only provides layout params. The view is added
    // below when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomListBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it names the view that was missing. With
    // the order batchDelete, delete, edit, labelName, labelSize, thumbnail, an absent edit is
    // reported even if thumbnail is also absent.
    missingId: {
      id = R.id.batchDelete;
      AppCompatImageView batchDelete = ViewBindings.findChildViewById(rootView, id);
      if (batchDelete == null) {
        break missingId;
      }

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

      id = R.id.thumbnail;
      AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast throws ClassCastException if the
      // root is not a BLConstraintLayout.
      return new ItemRoomListBinding((BLConstraintLayout) rootView, batchDelete, delete, edit,
          labelName, labelSize, thumbnail);
    }
    // getResourceName converts the failed numeric id into a package:id/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
