/*
 * Holds typed references into R.layout.layout_tpl_loading_view: the LinearLayout root, a BLButton
 * and a text view. The one-argument inflate delegates to the three-argument one, which hands the
 * root to bind. bind resolves btn_cancel before loadingTips and throws on the first one absent.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;
import com.noober.background.view.BLButton;

public final class LayoutTplLoadingViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BLButton btnCancel;

  @NonNull
  public final AppCompatTextView loadingTips;

  public LayoutTplLoadingViewBinding(@NonNull LinearLayout rootView, @NonNull BLButton btnCancel,
      @NonNull AppCompatTextView loadingTips) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.loadingTips = loadingTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTplLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the root gets no layout parameters from a container
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTplLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so its layout parameters apply to root; false keeps inflate from
    // attaching it, which the next step does when asked.
    View root = inflater.inflate(R.layout.layout_tpl_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTplLoadingViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; on a miss, id holds the view id that was not found.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      BLButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.loadingTips;
      AppCompatTextView loadingTips = ViewBindings.findChildViewById(rootView, id);
      if (loadingTips == null) {
        break missingId;
      }

      return new LayoutTplLoadingViewBinding((LinearLayout) rootView, btnCancel, loadingTips);
    }
    // Reached only through a break, with id set to the lookup that returned null, for example
    // R.id.loadingTips when the button exists but the text view does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
