/*
 * Inflates or wraps the include_batch_delete_bar layout and exposes its LinearLayout root and four
 * required children. These are two BLButtons, an image view, and an inner LinearLayout. inflate
 * builds the tree and hands it to bind. bind looks up each child in a fixed order and either
 * constructs the binding or throws, naming the first missing ID.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;
import com.noober.background.view.BLButton;

public final class IncludeBatchDeleteBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final BLButton btnBatchDelete;

  @NonNull
  public final BLButton btnCancel;

  @NonNull
  public final AppCompatImageView ivSelectIcon;

  /**
   * This is a separate LinearLayout nested under the root, not the root itself, even though both
   * have the same type.
   */
  @NonNull
  public final LinearLayout llSelectAll;

  public IncludeBatchDeleteBarBinding(@NonNull LinearLayout rootView,
      @NonNull BLButton btnBatchDelete, @NonNull BLButton btnCancel,
      @NonNull AppCompatImageView ivSelectIcon, @NonNull LinearLayout llSelectAll) {
    this.root = rootView;
    this.btnBatchDelete = btnBatchDelete;
    this.btnCancel = btnCancel;
    this.ivSelectIcon = ivSelectIcon;
    this.llSelectAll = llSelectAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static IncludeBatchDeleteBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBatchDeleteBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only. Attaching is done manually below and fails with
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.include_batch_delete_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBatchDeleteBarBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so after a break it holds the ID that could not be found.
    int id;
    missingId: {
      // The buttons are checked first. If btn_batch_delete and ll_select_all are both missing, the
      // message names btn_batch_delete.
      id = R.id.btn_batch_delete;
      BLButton btnBatchDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnBatchDelete == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      BLButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.iv_selectIcon;
      AppCompatImageView ivSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectIcon == null) {
        break missingId;
      }

      // findChildViewById searches below the root and does not match the root itself, so this ID
      // has to belong to an inner view.
      id = R.id.ll_select_all;
      LinearLayout llSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (llSelectAll == null) {
        break missingId;
      }

      // The LinearLayout cast of the root runs only after all four children are found.
      return new IncludeBatchDeleteBarBinding((LinearLayout) rootView, btnBatchDelete, btnCancel,
          ivSelectIcon, llSelectAll);
    }
    // Reached only through a break. The leftover id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
