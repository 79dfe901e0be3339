/*
 * Binds the activity_document_preview layout to its LinearLayoutCompat root plus a BLButton, a
 * RecyclerView and an AppCompatTextView. inflate builds the tree, then bind finds the three
 * children in order and either builds the binding or throws for the first one missing.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;
import com.noober.background.view.BLButton;

public final class ActivityDocumentPreviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final BLButton btnConfirm;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvPrintRange;

  /**
   * Stores the four views unchanged; no lookup happens here, so bind is the path that checks them.
   */
  public ActivityDocumentPreviewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull BLButton btnConfirm, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView tvPrintRange) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.recyclerView = recyclerView;
    this.tvPrintRange = tvPrintRange;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the root afterwards keeps the parent's layout params on the
    // root and makes bind receive that root, not the parent.
    View root = inflater.inflate(R.layout.activity_document_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // btn_confirm is also looked up by the create-label binding; R.id constants are shared by
      // name across the app's resources, so both layouts match this one id value.
      id = R.id.btn_confirm;
      BLButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvPrintRange;
      AppCompatTextView tvPrintRange = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintRange == null) {
        break missingId;
      }

      // Reaching this line means all three lookups returned non-null; the cast still requires the
      // layout root to be a LinearLayoutCompat.
      return new ActivityDocumentPreviewBinding((LinearLayoutCompat) rootView, btnConfirm,
          recyclerView, tvPrintRange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
