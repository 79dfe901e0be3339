/*
 * Inflates the label table style layout, a ScrollView holding controls for a table's row and
 * column counts, row height, column width, and line width and type, and keeps typed references to
 * its 25 required child views. Both inflate overloads end in bind, which finds each child by id in
 * the order the fields are declared and throws on the first one that is missing. The fields are
 * public and final, so holders read them directly. This class sets no listeners or values; it only
 * hands out the views.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;
import com.torvevel.tplprinter.app.widget.TplThumbSeekBar;

public final class FragmentLabelTableStyleBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * A ConstraintLayout Barrier is a virtual helper that positions other views and draws nothing.
   * It is still bound like the rest, and a missing one aborts bind just the same.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * The count buttons are AppCompatImageView while the width and height buttons are plain
   * ImageView. The count pairs use snake-case ids such as iv_col_count_plus, so that is the name a
   * missing-view error shows for them.
   */
  @NonNull
  public final AppCompatImageView ivColCountPlus;

  @NonNull
  public final AppCompatImageView ivColCountReduce;

  /**
   * Each width or height setting has a plus and a reduce ImageView plus a TplThumbSeekBar field.
   * These fields only hold the views and keep none of the values.
   */
  @NonNull
  public final ImageView ivColWidthPlus;

  @NonNull
  public final ImageView ivColWidthReduce;

  @NonNull
  public final ImageView ivLineWidthPlus;

  @NonNull
  public final ImageView ivLineWidthReduce;

  @NonNull
  public final AppCompatImageView ivRowCountPlus;

  @NonNull
  public final AppCompatImageView ivRowCountReduce;

  @NonNull
  public final ImageView ivRowHeightPlus;

  @NonNull
  public final ImageView ivRowHeightReduce;

  /**
   * The two radio buttons and their RadioGroup are bound as three separate fields; which one is
   * checked lives in the views, not in this class.
   */
  @NonNull
  public final RadioButton rbLineTypeDashed;

  @NonNull
  public final RadioButton rbLineTypeFull;

  @NonNull
  public final RadioGroup rgLineType;

  /**
   * The field name matches the id R.id.seekBaColWidth exactly and differs from the seekBar prefix
   * of its two siblings.
   */
  @NonNull
  public final TplThumbSeekBar seekBaColWidth;

  @NonNull
  public final TplThumbSeekBar seekBarLineWidth;

  @NonNull
  public final TplThumbSeekBar seekBarRowHeight;

  @NonNull
  public final TextView tvColCount;

  @NonNull
  public final TextView tvColCountLabel;

  @NonNull
  public final TextView tvColWidthLabel;

  @NonNull
  public final TextView tvLineTypeLabel;

  @NonNull
  public final TextView tvLineWidthLabel;

  @NonNull
  public final TextView tvRowCount;

  @NonNull
  public final TextView tvRowCountLabel;

  @NonNull
  public final TextView tvRowHeightLabel;

  /**
   * Takes the root plus all 25 children in declaration order and stores them without checks. Only
   * bind guarantees that none is null, so direct callers must supply real views themselves.
   */
  public FragmentLabelTableStyleBinding(@NonNull ScrollView rootView, @NonNull Barrier barrier,
      @NonNull AppCompatImageView ivColCountPlus, @NonNull AppCompatImageView ivColCountReduce,
      @NonNull ImageView ivColWidthPlus, @NonNull ImageView ivColWidthReduce,
      @NonNull ImageView ivLineWidthPlus, @NonNull ImageView ivLineWidthReduce,
      @NonNull AppCompatImageView ivRowCountPlus, @NonNull AppCompatImageView ivRowCountReduce,
      @NonNull ImageView ivRowHeightPlus, @NonNull ImageView ivRowHeightReduce,
      @NonNull RadioButton rbLineTypeDashed, @NonNull RadioButton rbLineTypeFull,
      @NonNull RadioGroup rgLineType, @NonNull TplThumbSeekBar seekBaColWidth,
      @NonNull TplThumbSeekBar seekBarLineWidth, @NonNull TplThumbSeekBar seekBarRowHeight,
      @NonNull TextView tvColCount, @NonNull TextView tvColCountLabel,
      @NonNull TextView tvColWidthLabel, @NonNull TextView tvLineTypeLabel,
      @NonNull TextView tvLineWidthLabel, @NonNull TextView tvRowCount,
      @NonNull TextView tvRowCountLabel, @NonNull TextView tvRowHeightLabel) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivColCountPlus = ivColCountPlus;
    this.ivColCountReduce = ivColCountReduce;
    this.ivColWidthPlus = ivColWidthPlus;
    this.ivColWidthReduce = ivColWidthReduce;
    this.ivLineWidthPlus = ivLineWidthPlus;
    this.ivLineWidthReduce = ivLineWidthReduce;
    this.ivRowCountPlus = ivRowCountPlus;
    this.ivRowCountReduce = ivRowCountReduce;
    this.ivRowHeightPlus = ivRowHeightPlus;
    this.ivRowHeightReduce = ivRowHeightReduce;
    this.rbLineTypeDashed = rbLineTypeDashed;
    this.rbLineTypeFull = rbLineTypeFull;
    this.rgLineType = rgLineType;
    this.seekBaColWidth = seekBaColWidth;
    this.seekBarLineWidth = seekBarLineWidth;
    this.seekBarRowHeight = seekBarRowHeight;
    this.tvColCount = tvColCount;
    this.tvColCountLabel = tvColCountLabel;
    this.tvColWidthLabel = tvColWidthLabel;
    this.tvLineTypeLabel = tvLineTypeLabel;
    this.tvLineWidthLabel = tvLineWidthLabel;
    this.tvRowCount = tvRowCount;
    this.tvRowCountLabel = tvRowCountLabel;
    this.tvRowHeightLabel = tvRowHeightLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView narrowed from the View that ViewBinding.getRoot declares, so callers
    // can use scroll methods without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentLabelTableStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, which leaves the root without parent-derived layout params and
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLabelTableStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent but never attaches the root. The addView below attaches only on
    // request, so a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.fragment_label_table_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLabelTableStyleBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup follows the same pattern: set id, find, break on null. That keeps id equal to
    // the failing id when control leaves the block. If several views are absent, the first missing
    // one in this order is the one reported.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.iv_col_count_plus;
      AppCompatImageView ivColCountPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivColCountPlus == null) {
        break missingId;
      }

      id = R.id.iv_col_count_reduce;
      AppCompatImageView ivColCountReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivColCountReduce == null) {
        break missingId;
      }

      id = R.id.ivColWidthPlus;
      ImageView ivColWidthPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivColWidthPlus == null) {
        break missingId;
      }

      id = R.id.ivColWidthReduce;
      ImageView ivColWidthReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivColWidthReduce == null) {
        break missingId;
      }

      id = R.id.ivLineWidthPlus;
      ImageView ivLineWidthPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivLineWidthPlus == null) {
        break missingId;
      }

      id = R.id.ivLineWidthReduce;
      ImageView ivLineWidthReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivLineWidthReduce == null) {
        break missingId;
      }

      id = R.id.iv_row_count_plus;
      AppCompatImageView ivRowCountPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivRowCountPlus == null) {
        break missingId;
      }

      id = R.id.iv_row_count_reduce;
      AppCompatImageView ivRowCountReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivRowCountReduce == null) {
        break missingId;
      }

      id = R.id.ivRowHeightPlus;
      ImageView ivRowHeightPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivRowHeightPlus == null) {
        break missingId;
      }

      id = R.id.ivRowHeightReduce;
      ImageView ivRowHeightReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivRowHeightReduce == null) {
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

      // The group is looked up after its two buttons; order here only decides which id an error
      // names when more than one view is missing.
      id = R.id.rgLineType;
      RadioGroup rgLineType = ViewBindings.findChildViewById(rootView, id);
      if (rgLineType == null) {
        break missingId;
      }

      id = R.id.seekBaColWidth;
      TplThumbSeekBar seekBaColWidth = ViewBindings.findChildViewById(rootView, id);
      if (seekBaColWidth == null) {
        break missingId;
      }

      id = R.id.seekBarLineWidth;
      TplThumbSeekBar seekBarLineWidth = ViewBindings.findChildViewById(rootView, id);
      if (seekBarLineWidth == null) {
        break missingId;
      }

      id = R.id.seekBarRowHeight;
      TplThumbSeekBar seekBarRowHeight = ViewBindings.findChildViewById(rootView, id);
      if (seekBarRowHeight == null) {
        break missingId;
      }

      id = R.id.tvColCount;
      TextView tvColCount = ViewBindings.findChildViewById(rootView, id);
      if (tvColCount == null) {
        break missingId;
      }

      id = R.id.tvColCountLabel;
      TextView tvColCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvColCountLabel == null) {
        break missingId;
      }

      id = R.id.tvColWidthLabel;
      TextView tvColWidthLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvColWidthLabel == null) {
        break missingId;
      }

      id = R.id.tvLineTypeLabel;
      TextView tvLineTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLineTypeLabel == null) {
        break missingId;
      }

      id = R.id.tvLineWidthLabel;
      TextView tvLineWidthLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLineWidthLabel == null) {
        break missingId;
      }

      id = R.id.tvRowCount;
      TextView tvRowCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRowCount == null) {
        break missingId;
      }

      id = R.id.tvRowCountLabel;
      TextView tvRowCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRowCountLabel == null) {
        break missingId;
      }

      id = R.id.tvRowHeightLabel;
      TextView tvRowHeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRowHeightLabel == null) {
        break missingId;
      }

      // Reached only after all 25 lookups succeed. The arguments must stay in the constructor's
      // order because several neighbours share a type, so a swap would compile but wire the wrong
      // view. A non-ScrollView root fails the cast.
      return new FragmentLabelTableStyleBinding((ScrollView) rootView, barrier, ivColCountPlus,
          ivColCountReduce, ivColWidthPlus, ivColWidthReduce, ivLineWidthPlus, ivLineWidthReduce,
          ivRowCountPlus, ivRowCountReduce, ivRowHeightPlus, ivRowHeightReduce, rbLineTypeDashed,
          rbLineTypeFull, rgLineType, seekBaColWidth, seekBarLineWidth, seekBarRowHeight, tvColCount,
          tvColCountLabel, tvColWidthLabel, tvLineTypeLabel, tvLineWidthLabel, tvRowCount,
          tvRowCountLabel, tvRowHeightLabel);
    }
    // getResourceName turns the numeric id into its package:type/name form, for example ending in
    // id/tvRowHeightLabel when that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
