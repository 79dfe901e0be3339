/*
 * Keeps typed references to the root and four children of the item_common_problems_list layout.
 * inflate builds the layout and passes its root to bind. bind finds the two buttons, the image
 * view and the text view by id, then either constructs the binding or throws a
 * NullPointerException naming the first id not found. The root must be a BLConstraintLayout
 * because bind casts it to that type.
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
import com.noober.background.view.BLButton;
import com.noober.background.view.BLConstraintLayout;

public final class ItemCommonProblemsListBinding implements ViewBinding {
  @NonNull
  public final BLConstraintLayout rootView;

  @NonNull
  public final BLButton btnConnect;

  @NonNull
  public final BLButton btnSend;

  @NonNull
  public final AppCompatImageView ivPrint;

  @NonNull
  public final AppCompatTextView tvPrintModel;

  public ItemCommonProblemsListBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLButton btnConnect, @NonNull BLButton btnSend, @NonNull AppCompatImageView ivPrint,
      @NonNull AppCompatTextView tvPrintModel) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.btnSend = btnSend;
    this.ivPrint = ivPrint;
    this.tvPrintModel = tvPrintModel;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonProblemsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonProblemsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. The view is attached
    // below, and only when attachToParent is true, which also requires a non-null parent.
    View root = inflater.inflate(R.layout.item_common_problems_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonProblemsListBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the lookup that returned null, so the message names that view. The
    // order btn_connect, btn_send, iv_print, tv_print_model decides which one is reported when
    // several are absent.
    missingId: {
      id = R.id.btn_connect;
      BLButton btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btn_send;
      BLButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.iv_print;
      AppCompatImageView ivPrint = ViewBindings.findChildViewById(rootView, id);
      if (ivPrint == null) {
        break missingId;
      }

      id = R.id.tv_print_model;
      AppCompatTextView tvPrintModel = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintModel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a BLConstraintLayout.
      return new ItemCommonProblemsListBinding((BLConstraintLayout) rootView, btnConnect, btnSend,
          ivPrint, tvPrintModel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
