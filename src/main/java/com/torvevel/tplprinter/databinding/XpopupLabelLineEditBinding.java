/*
 * Holds the views of the inflated line-editing popup layout as typed final fields, so callers can
 * reach them without repeated id lookups. Both inflate methods inflate the layout resource and
 * then call bind, and callers may also call bind directly on a root they inflated themselves. bind
 * looks up fifteen child views by id in a fixed order and passes them, with the root, to the
 * constructor. If any lookup returns null, bind throws instead of returning, so a binding object
 * only exists when every field holds a view. The fields are set once in the constructor and are
 * never reassigned.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;
import com.torvevel.tplprinter.app.widget.TplThumbSeekBar;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLRadioButton;
import com.noober.background.view.BLTextView;

public final class XpopupLabelLineEditBinding implements ViewBinding {
  /**
   * The root passed to bind is cast to this type, so a layout whose root is another class fails in
   * bind with ClassCastException.
   */
  @NonNull
  public final com.noober.background.view.BLConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final BLTextView confirm;

  @NonNull
  public final AppCompatImageView ivLineWidthPlus;

  @NonNull
  public final AppCompatImageView ivLineWidthReduce;

  @NonNull
  public final BLRadioButton rbLineTypeDashed;

  @NonNull
  public final BLRadioButton rbLineTypeFull;

  @NonNull
  public final RadioButton rbShapeHor;

  @NonNull
  public final RadioButton rbShapeVer;

  @NonNull
  public final RadioGroup rgLineShape;

  @NonNull
  public final RadioGroup rgLineType;

  @NonNull
  public final TplThumbSeekBar sbLineWidth;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tvLineDirectionTitle;

  @NonNull
  public final AppCompatTextView tvLineTypeTitle;

  @NonNull
  public final AppCompatTextView tvLineWidth;

  /**
   * Stores the views exactly as given and does no null checks itself; bind meets the NonNull
   * contract by checking each lookup before it calls this.
   */
  public XpopupLabelLineEditBinding(
      @NonNull com.noober.background.view.BLConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull BLTextView confirm, @NonNull AppCompatImageView ivLineWidthPlus,
      @NonNull AppCompatImageView ivLineWidthReduce, @NonNull BLRadioButton rbLineTypeDashed,
      @NonNull BLRadioButton rbLineTypeFull, @NonNull RadioButton rbShapeHor,
      @NonNull RadioButton rbShapeVer, @NonNull RadioGroup rgLineShape,
      @NonNull RadioGroup rgLineType, @NonNull TplThumbSeekBar sbLineWidth,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView tvLineDirectionTitle,
      @NonNull AppCompatTextView tvLineTypeTitle, @NonNull AppCompatTextView tvLineWidth) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.confirm = confirm;
    this.ivLineWidthPlus = ivLineWidthPlus;
    this.ivLineWidthReduce = ivLineWidthReduce;
    this.rbLineTypeDashed = rbLineTypeDashed;
    this.rbLineTypeFull = rbLineTypeFull;
    this.rbShapeHor = rbShapeHor;
    this.rbShapeVer = rbShapeVer;
    this.rgLineShape = rgLineShape;
    this.rgLineType = rgLineType;
    this.sbLineWidth = sbLineWidth;
    this.title = title;
    this.tvLineDirectionTitle = tvLineDirectionTitle;
    this.tvLineTypeTitle = tvLineTypeTitle;
    this.tvLineWidth = tvLineWidth;
  }

  @Override
  @NonNull
  public com.noober.background.view.BLConstraintLayout getRoot() {
    // Returns the same root instance on every call, the one the binding was built from.
    return rootView;
  }

  @NonNull
  public static XpopupLabelLineEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupLabelLineEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from the
    // parent but still return the inflated root rather than the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.xpopup_label_line_edit, parent, false);
    if (attachToParent) {
      // The view is attached here instead of by the inflater. When attachToParent is true the
      // parent must be non-null, or this call throws NullPointerException.
      parent.addView(root);
    }
    // Attaching happens before binding, so if a required view is missing the root is already in
    // the parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static XpopupLabelLineEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // The return at the end of the block means the two statements after it run only after a break.
    // Example: barrier and confirm are found but ivLineWidthPlus is not, so the break at that
    // check leaves id equal to R.id.ivLineWidthPlus and skips every later lookup.
    missingId: {
      id = R.id.barrier;
      // The generic result is cast to the declared type at this assignment, so a view that has
      // this id but a different class throws ClassCastException here rather than returning null.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.confirm;
      BLTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.ivLineWidthPlus;
      AppCompatImageView ivLineWidthPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivLineWidthPlus == null) {
        break missingId;
      }

      id = R.id.ivLineWidthReduce;
      AppCompatImageView ivLineWidthReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivLineWidthReduce == null) {
        break missingId;
      }

      id = R.id.rbLineTypeDashed;
      BLRadioButton rbLineTypeDashed = ViewBindings.findChildViewById(rootView, id);
      if (rbLineTypeDashed == null) {
        break missingId;
      }

      id = R.id.rbLineTypeFull;
      BLRadioButton rbLineTypeFull = ViewBindings.findChildViewById(rootView, id);
      if (rbLineTypeFull == null) {
        break missingId;
      }

      id = R.id.rbShapeHor;
      RadioButton rbShapeHor = ViewBindings.findChildViewById(rootView, id);
      if (rbShapeHor == null) {
        break missingId;
      }

      id = R.id.rbShapeVer;
      RadioButton rbShapeVer = ViewBindings.findChildViewById(rootView, id);
      if (rbShapeVer == null) {
        break missingId;
      }

      id = R.id.rgLineShape;
      RadioGroup rgLineShape = ViewBindings.findChildViewById(rootView, id);
      if (rgLineShape == null) {
        break missingId;
      }

      id = R.id.rgLineType;
      RadioGroup rgLineType = ViewBindings.findChildViewById(rootView, id);
      if (rgLineType == null) {
        break missingId;
      }

      id = R.id.sbLineWidth;
      TplThumbSeekBar sbLineWidth = ViewBindings.findChildViewById(rootView, id);
      if (sbLineWidth == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_line_direction_title;
      AppCompatTextView tvLineDirectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLineDirectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_line_type_title;
      AppCompatTextView tvLineTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLineTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_line_width;
      AppCompatTextView tvLineWidth = ViewBindings.findChildViewById(rootView, id);
      if (tvLineWidth == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The argument order must match the
      // constructor's parameter order, because several neighbouring parameters share a type and a
      // swap would still compile.
      return new XpopupLabelLineEditBinding((com.noober.background.view.BLConstraintLayout) rootView,
          barrier, confirm, ivLineWidthPlus, ivLineWidthReduce, rbLineTypeDashed, rbLineTypeFull,
          rbShapeHor, rbShapeVer, rgLineShape, rgLineType, sbLineWidth, title, tvLineDirectionTitle,
          tvLineTypeTitle, tvLineWidth);
    }
    // getResourceName turns the numeric id into its full name of package, type and entry. In the
    // example above, the message therefore ends in id/ivLineWidthPlus and not in a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
