/*
 * Holds typed references to the twenty-two child views of the xpopup_label_graph_edit layout, plus
 * its root. These cover radio buttons and groups, two TplThumbSeekBar instances with plus and
 * reduce image views, text labels, and ConstraintLayout Barrier and Group helpers. The inflate
 * overloads create the layout and forward its root to bind, which looks each view up by resource
 * id in a fixed order and builds the binding only when all are found. Several resource ids use
 * underscores while their fields are camelCase. Renaming an id in the layout therefore also means
 * changing the matching lookup in bind.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;
import com.torvevel.tplprinter.app.widget.TplThumbSeekBar;
import com.noober.background.view.BLConstraintLayout;

/**
 * 图形编辑
 */
public final class XpopupLabelGraphEditBinding implements ViewBinding {
  @NonNull
  public final BLConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  /**
   * circle, oval and rectangle are separate fields that bind looks up from the root rather than
   * through the graphical RadioGroup, so the binding does not depend on how they are nested.
   */
  @NonNull
  public final RadioButton circle;

  /**
   * Typed as AppCompatTextView, so the layout's confirm view must be that class or a subclass, or
   * bind fails on the cast.
   */
  @NonNull
  public final AppCompatTextView confirm;

  @NonNull
  public final RadioGroup graphical;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references. This one is found
   * under the id group_corner.
   */
  @NonNull
  public final Group groupCorner;

  /**
   * Unlike groupCorner, this Group is looked up under a camelCase id.
   */
  @NonNull
  public final Group groupLine;

  @NonNull
  public final AppCompatImageView ivCornerRadiusPlus;

  @NonNull
  public final AppCompatImageView ivCornerRadiusReduce;

  @NonNull
  public final AppCompatImageView ivLineWidthPlus;

  @NonNull
  public final AppCompatImageView ivLineWidthReduce;

  @NonNull
  public final RadioButton oval;

  @NonNull
  public final RadioButton rbLineTypeDashed;

  @NonNull
  public final RadioButton rbLineTypeFull;

  @NonNull
  public final RadioButton rectangle;

  @NonNull
  public final RadioGroup rgLineType;

  @NonNull
  public final TplThumbSeekBar sbCornerRadius;

  @NonNull
  public final TplThumbSeekBar sbLineWidth;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tvCornerRadius;

  @NonNull
  public final AppCompatTextView tvGraphTypeTitle;

  @NonNull
  public final AppCompatTextView tvLineTypeTitle;

  @NonNull
  public final AppCompatTextView tvLineWidth;

  /**
   * Parameters are ordered by field name, matching the call in bind. Same-typed arguments, such as
   * the four image views or the two seek bars, can be swapped without a compile error, so direct
   * callers must keep this order.
   */
  public XpopupLabelGraphEditBinding(@NonNull BLConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull RadioButton circle, @NonNull AppCompatTextView confirm,
      @NonNull RadioGroup graphical, @NonNull Group groupCorner, @NonNull Group groupLine,
      @NonNull AppCompatImageView ivCornerRadiusPlus,
      @NonNull AppCompatImageView ivCornerRadiusReduce,
      @NonNull AppCompatImageView ivLineWidthPlus, @NonNull AppCompatImageView ivLineWidthReduce,
      @NonNull RadioButton oval, @NonNull RadioButton rbLineTypeDashed,
      @NonNull RadioButton rbLineTypeFull, @NonNull RadioButton rectangle,
      @NonNull RadioGroup rgLineType, @NonNull TplThumbSeekBar sbCornerRadius,
      @NonNull TplThumbSeekBar sbLineWidth, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView tvCornerRadius, @NonNull AppCompatTextView tvGraphTypeTitle,
      @NonNull AppCompatTextView tvLineTypeTitle, @NonNull AppCompatTextView tvLineWidth) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.circle = circle;
    this.confirm = confirm;
    this.graphical = graphical;
    this.groupCorner = groupCorner;
    this.groupLine = groupLine;
    this.ivCornerRadiusPlus = ivCornerRadiusPlus;
    this.ivCornerRadiusReduce = ivCornerRadiusReduce;
    this.ivLineWidthPlus = ivLineWidthPlus;
    this.ivLineWidthReduce = ivLineWidthReduce;
    this.oval = oval;
    this.rbLineTypeDashed = rbLineTypeDashed;
    this.rbLineTypeFull = rbLineTypeFull;
    this.rectangle = rectangle;
    this.rgLineType = rgLineType;
    this.sbCornerRadius = sbCornerRadius;
    this.sbLineWidth = sbLineWidth;
    this.title = title;
    this.tvCornerRadius = tvCornerRadius;
    this.tvGraphTypeTitle = tvGraphTypeTitle;
    this.tvLineTypeTitle = tvLineTypeTitle;
    this.tvLineWidth = tvLineWidth;
  }

  /**
   * Returns the root typed as its concrete class rather than the plain View of ViewBinding.
   */
  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupLabelGraphEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupLabelGraphEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the layout's top view for bind, while parent, if given,
    // still shapes its layout params.
    View root = inflater.inflate(R.layout.xpopup_label_graph_edit, parent, false);
    // addView runs on parent directly, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup result is assigned to a typed local. A view with the right id but an incompatible
   * class throws ClassCastException at that assignment instead of breaking out; only an absent id
   * leads to the NullPointerException below.
   */
  @NonNull
  public static XpopupLabelGraphEditBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.circle;
      RadioButton circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.confirm;
      AppCompatTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.graphical;
      RadioGroup graphical = ViewBindings.findChildViewById(rootView, id);
      if (graphical == null) {
        break missingId;
      }

      // The resource id is group_corner, not groupCorner; the field takes the camelCase form.
      id = R.id.group_corner;
      Group groupCorner = ViewBindings.findChildViewById(rootView, id);
      if (groupCorner == null) {
        break missingId;
      }

      id = R.id.groupLine;
      Group groupLine = ViewBindings.findChildViewById(rootView, id);
      if (groupLine == null) {
        break missingId;
      }

      id = R.id.ivCornerRadiusPlus;
      AppCompatImageView ivCornerRadiusPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivCornerRadiusPlus == null) {
        break missingId;
      }

      id = R.id.ivCornerRadiusReduce;
      AppCompatImageView ivCornerRadiusReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivCornerRadiusReduce == null) {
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

      id = R.id.oval;
      RadioButton oval = ViewBindings.findChildViewById(rootView, id);
      if (oval == null) {
        break missingId;
      }

      id = R.id.rbLineTypeDashed;
      RadioButton rbLineTypeDashed = ViewBindings.findChildViewById(rootView, id);
      if (rbLineTypeDashed == null) {
        break missingId;
      }

      id = R.id.rbLineTypeFull;
      RadioButton rbLineTypeFull = ViewBindings.findChildViewById(rootView, id);
      if (rbLineTypeFull == null) {
        break missingId;
      }

      id = R.id.rectangle;
      RadioButton rectangle = ViewBindings.findChildViewById(rootView, id);
      if (rectangle == null) {
        break missingId;
      }

      id = R.id.rgLineType;
      RadioGroup rgLineType = ViewBindings.findChildViewById(rootView, id);
      if (rgLineType == null) {
        break missingId;
      }

      id = R.id.sbCornerRadius;
      TplThumbSeekBar sbCornerRadius = ViewBindings.findChildViewById(rootView, id);
      if (sbCornerRadius == null) {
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

      // This and the next three lookups use snake_case resource ids, while their fields are
      // camelCase.
      id = R.id.tv_corner_radius;
      AppCompatTextView tvCornerRadius = ViewBindings.findChildViewById(rootView, id);
      if (tvCornerRadius == null) {
        break missingId;
      }

      id = R.id.tv_graph_type_title;
      AppCompatTextView tvGraphTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGraphTypeTitle == null) {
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

      // Reached only after all twenty-two lookups succeed. The root cast throws ClassCastException
      // if the layout's top element is not a BLConstraintLayout.
      return new XpopupLabelGraphEditBinding((BLConstraintLayout) rootView, barrier, circle,
          confirm, graphical, groupCorner, groupLine, ivCornerRadiusPlus, ivCornerRadiusReduce,
          ivLineWidthPlus, ivLineWidthReduce, oval, rbLineTypeDashed, rbLineTypeFull, rectangle,
          rgLineType, sbCornerRadius, sbLineWidth, title, tvCornerRadius, tvGraphTypeTitle,
          tvLineTypeTitle, tvLineWidth);
    }
    // id is left at the first failed lookup. For example, if sbLineWidth is absent and every
    // earlier view exists, the message ends with id/sbLineWidth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
