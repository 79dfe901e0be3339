/*
 * Binds the time-editing popup layout, with a BLConstraintLayout root and seven required children.
 * The inflate overloads inflate the layout and call bind. bind resolves each child id in turn and
 * builds the binding only after all seven are found. The first missing id ends the search and is
 * reported by name in a thrown NullPointerException.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.common.view.widget.GravityAlignBLTextView;
import com.torvevel.tplprinter.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public final class XpopupLabelTimeEditBinding implements ViewBinding {
  /**
   * Typed as BLConstraintLayout, so bind casts the root to it and a root of another class fails
   * there.
   */
  @NonNull
  public final BLConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final BLTextView confirm;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final BLTextView tvFormat;

  @NonNull
  public final AppCompatTextView tvFormatTitle;

  @NonNull
  public final GravityAlignBLTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTimeTitle;

  /**
   * Copies the arguments into the final fields without checks; nullness is guaranteed by bind, not
   * here.
   */
  public XpopupLabelTimeEditBinding(@NonNull BLConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull BLTextView confirm, @NonNull AppCompatTextView title,
      @NonNull BLTextView tvFormat, @NonNull AppCompatTextView tvFormatTitle,
      @NonNull GravityAlignBLTextView tvTime, @NonNull AppCompatTextView tvTimeTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.confirm = confirm;
    this.title = title;
    this.tvFormat = tvFormat;
    this.tvFormatTitle = tvFormatTitle;
    this.tvTime = tvTime;
    this.tvTimeTitle = tvTimeTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupLabelTimeEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupLabelTimeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's own root because attachToRoot is false; any attaching is
    // done below.
    View root = inflater.inflate(R.layout.xpopup_label_time_edit, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null. The root is attached before bind,
      // so it remains in the parent if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupLabelTimeEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // Order of checks: barrier, confirm, title, tvFormat, tvFormatTitle, tvTime, tvTimeTitle.
    // Example: when tvTime is missing, id is R.id.tvTime at the break and tvTimeTitle is not
    // looked up.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.confirm;
      BLTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvFormat;
      BLTextView tvFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvFormat == null) {
        break missingId;
      }

      id = R.id.tvFormatTitle;
      AppCompatTextView tvFormatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFormatTitle == null) {
        break missingId;
      }

      id = R.id.tvTime;
      // A view with this id must be a GravityAlignBLTextView, or the cast at this assignment
      // throws ClassCastException instead of taking the break.
      GravityAlignBLTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimeTitle;
      AppCompatTextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. Arguments follow the constructor's
      // parameter order; title, tvFormatTitle and tvTimeTitle share a type, so mixing them up
      // would still compile.
      return new XpopupLabelTimeEditBinding((BLConstraintLayout) rootView, barrier, confirm, title,
          tvFormat, tvFormatTitle, tvTime, tvTimeTitle);
    }
    // Turns the id left by the break into its resource name, for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
