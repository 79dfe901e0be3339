/*
 * Binds the views of the xpopup_label_clear dialog layout: cancel and confirm text views and two
 * plain View lines. Inflation runs through bind, which looks up the four children by id and throws
 * on the first one missing. A returned binding therefore always has all fields set.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;
import com.noober.background.view.BLConstraintLayout;

/**
 * 画布清空 弹窗
 */
public final class XpopupLabelClearBinding implements ViewBinding {
  @NonNull
  public final BLConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  /**
   * The two line views are typed as plain View, so any view class used for them in the layout is
   * accepted.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final View vLineButton;

  /**
   * Assigns the references without validation; use bind or inflate to get the lookup checks.
   */
  public XpopupLabelClearBinding(@NonNull BLConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull View vLine, @NonNull View vLineButton) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.vLine = vLine;
    this.vLineButton = vLineButton;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupLabelClearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupLabelClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout's own top view. The optional attach
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.xpopup_label_clear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run cancel, confirm, vLine, then vLineButton. If cancel and vLine are both missing,
   * the error reports cancel.
   */
  @NonNull
  public static XpopupLabelClearBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vLineButton;
      View vLineButton = ViewBindings.findChildViewById(rootView, id);
      if (vLineButton == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the layout root is not a BLConstraintLayout.
      return new XpopupLabelClearBinding((BLConstraintLayout) rootView, cancel, confirm, vLine,
          vLineButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
