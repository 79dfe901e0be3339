/*
 * Binds the update_dialog layout: a FrameLayout root holding a BLConstraintLayout content area
 * with version texts, a scrollable content text, an image and two BLTextView buttons. inflate
 * creates the tree, optionally adds it to a parent, then defers to bind. bind resolves all eight
 * children by id and builds the holder, so callers reach every view through the final fields
 * without further lookups. Both paths either yield a fully populated holder or throw.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public final class UpdateDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BLConstraintLayout dialogContent;

  @NonNull
  public final AppCompatTextView newVersion;

  @NonNull
  public final AppCompatTextView newVersionTag;

  @NonNull
  public final BLTextView notUpdate;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final BLTextView update;

  @NonNull
  public final AppCompatTextView updateContent;

  @NonNull
  public final AppCompatImageView updatePng;

  public UpdateDialogBinding(@NonNull FrameLayout rootView,
      @NonNull BLConstraintLayout dialogContent, @NonNull AppCompatTextView newVersion,
      @NonNull AppCompatTextView newVersionTag, @NonNull BLTextView notUpdate,
      @NonNull NestedScrollView scrollView, @NonNull BLTextView update,
      @NonNull AppCompatTextView updateContent, @NonNull AppCompatImageView updatePng) {
    this.rootView = rootView;
    this.dialogContent = dialogContent;
    this.newVersion = newVersion;
    this.newVersionTag = newVersionTag;
    this.notUpdate = notUpdate;
    this.scrollView = scrollView;
    this.update = update;
    this.updateContent = updateContent;
    this.updatePng = updatePng;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater gets the parent only for LayoutParams. Passing false keeps the returned view
    // the layout root, which bind needs to cast to FrameLayout.
    View root = inflater.inflate(R.layout.update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    // The eight lookups run in field order and the first null result ends the search. For example,
    // if dialogContent and newVersion are present but newVersionTag is absent, the break leaves id
    // equal to R.id.newVersionTag, the message names that resource, and the five later ids are not
    // searched.
    missingId: {
      id = R.id.dialogContent;
      // Each lookup searches the root's descendants. Every child, including any nested inside
      // dialogContent or scrollView, is therefore found from the root without walking the
      // hierarchy by hand.
      BLConstraintLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.newVersion;
      AppCompatTextView newVersion = ViewBindings.findChildViewById(rootView, id);
      if (newVersion == null) {
        break missingId;
      }

      id = R.id.newVersionTag;
      AppCompatTextView newVersionTag = ViewBindings.findChildViewById(rootView, id);
      if (newVersionTag == null) {
        break missingId;
      }

      id = R.id.notUpdate;
      BLTextView notUpdate = ViewBindings.findChildViewById(rootView, id);
      if (notUpdate == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.update;
      BLTextView update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      id = R.id.updateContent;
      AppCompatTextView updateContent = ViewBindings.findChildViewById(rootView, id);
      if (updateContent == null) {
        break missingId;
      }

      id = R.id.updatePng;
      AppCompatImageView updatePng = ViewBindings.findChildViewById(rootView, id);
      if (updatePng == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a FrameLayout.
      return new UpdateDialogBinding((FrameLayout) rootView, dialogContent, newVersion,
          newVersionTag, notUpdate, scrollView, update, updateContent, updatePng);
    }
    // getResourceName turns the integer id left by the failed step into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
