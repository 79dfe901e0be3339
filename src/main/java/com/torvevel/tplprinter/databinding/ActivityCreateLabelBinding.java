/*
 * Holds typed references to the views of the activity_create_label layout, so callers reach each
 * child without searching by id again. Either inflate overload builds the view tree from that
 * layout and hands its root to bind, which looks up all 25 child views by id in a fixed order and
 * passes them, with the root, to the constructor. The root must be a NestedScrollView and every
 * looked-up id must be present under it, or bind throws. The fields are final and set once, so a
 * binding keeps pointing at the same view objects for its whole life.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.common.view.widget.GravityAlignBLTextView;
import com.torvevel.common.view.widget.LayoutDirectionDrawableBLTextView;
import com.torvevel.tplprinter.R;
import com.torvevel.tplprinter.app.widget.RegulationEditView;
import com.noober.background.view.BLButton;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLView;

public final class ActivityCreateLabelBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; bind takes it by casting the view
   * it was given, not through an id lookup.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final BLButton btnConfirm;

  @NonNull
  public final LayoutDirectionDrawableBLTextView bulkEdit;

  @NonNull
  public final RegulationEditView colCount;

  @NonNull
  public final RegulationEditView colDistance;

  @NonNull
  public final AppCompatTextView colDistanceTab;

  @NonNull
  public final AppCompatTextView columnTag;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final GravityAlignBLTextView heightRange;

  @NonNull
  public final BLEditText labelHeight;

  @NonNull
  public final AppCompatTextView labelHeightTag;

  @NonNull
  public final BLEditText labelName;

  @NonNull
  public final AppCompatTextView labelNameTag;

  @NonNull
  public final GravityAlignBLTextView labelNameTips;

  @NonNull
  public final LayoutDirectionDrawableBLTextView labelSize;

  @NonNull
  public final AppCompatTextView labelSizeTag;

  @NonNull
  public final BLEditText labelWidth;

  @NonNull
  public final AppCompatTextView labelWidthTag;

  @NonNull
  public final LinearLayout llInputSize;

  @NonNull
  public final LinearLayout llSelectSize;

  @NonNull
  public final SwitchCompat openBulkEdit;

  @NonNull
  public final RecyclerView rvPreview;

  @NonNull
  public final BLView vPreviewBorder;

  @NonNull
  public final GravityAlignBLTextView widthRange;

  public ActivityCreateLabelBinding(@NonNull NestedScrollView rootView, @NonNull Barrier barrier,
      @NonNull Barrier barrier1, @NonNull BLButton btnConfirm,
      @NonNull LayoutDirectionDrawableBLTextView bulkEdit, @NonNull RegulationEditView colCount,
      @NonNull RegulationEditView colDistance, @NonNull AppCompatTextView colDistanceTab,
      @NonNull AppCompatTextView columnTag, @NonNull ConstraintLayout container,
      @NonNull GravityAlignBLTextView heightRange, @NonNull BLEditText labelHeight,
      @NonNull AppCompatTextView labelHeightTag, @NonNull BLEditText labelName,
      @NonNull AppCompatTextView labelNameTag, @NonNull GravityAlignBLTextView labelNameTips,
      @NonNull LayoutDirectionDrawableBLTextView labelSize, @NonNull AppCompatTextView labelSizeTag,
      @NonNull BLEditText labelWidth, @NonNull AppCompatTextView labelWidthTag,
      @NonNull LinearLayout llInputSize, @NonNull LinearLayout llSelectSize,
      @NonNull SwitchCompat openBulkEdit, @NonNull RecyclerView rvPreview,
      @NonNull BLView vPreviewBorder, @NonNull GravityAlignBLTextView widthRange) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.barrier1 = barrier1;
    this.btnConfirm = btnConfirm;
    this.bulkEdit = bulkEdit;
    this.colCount = colCount;
    this.colDistance = colDistance;
    this.colDistanceTab = colDistanceTab;
    this.columnTag = columnTag;
    this.container = container;
    this.heightRange = heightRange;
    this.labelHeight = labelHeight;
    this.labelHeightTag = labelHeightTag;
    this.labelName = labelName;
    this.labelNameTag = labelNameTag;
    this.labelNameTips = labelNameTips;
    this.labelSize = labelSize;
    this.labelSizeTag = labelSizeTag;
    this.labelWidth = labelWidth;
    this.labelWidthTag = labelWidthTag;
    this.llInputSize = llInputSize;
    this.llSelectSize = llSelectSize;
    this.openBulkEdit = openBulkEdit;
    this.rvPreview = rvPreview;
    this.vPreviewBorder = vPreviewBorder;
    this.widthRange = widthRange;
  }

  /**
   * Returns the same root instance given to the constructor, typed as NestedScrollView instead of
   * ViewBinding's plain View, so callers need no cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and attachToParent false, so the root comes
   * back detached and its layout_ attributes are dropped for lack of a parent to build layout
   * params from.
   */
  @NonNull
  public static ActivityCreateLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach fixed at false still lets a non-null parent supply layout params for
    // the root, while attaching is done by hand below; this way bind always receives the layout's
    // own root, whereas inflating with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_create_label, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each required child up with ViewBindings.findChildViewById, which searches the views
   * under rootView; id is set before every lookup so that, on the first null, it still holds the
   * id of the view that was not found.
   */
  @NonNull
  public static ActivityCreateLabelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      BLButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.bulkEdit;
      LayoutDirectionDrawableBLTextView bulkEdit = ViewBindings.findChildViewById(rootView, id);
      if (bulkEdit == null) {
        break missingId;
      }

      id = R.id.colCount;
      RegulationEditView colCount = ViewBindings.findChildViewById(rootView, id);
      if (colCount == null) {
        break missingId;
      }

      id = R.id.colDistance;
      RegulationEditView colDistance = ViewBindings.findChildViewById(rootView, id);
      if (colDistance == null) {
        break missingId;
      }

      id = R.id.colDistanceTab;
      AppCompatTextView colDistanceTab = ViewBindings.findChildViewById(rootView, id);
      if (colDistanceTab == null) {
        break missingId;
      }

      id = R.id.columnTag;
      AppCompatTextView columnTag = ViewBindings.findChildViewById(rootView, id);
      if (columnTag == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.heightRange;
      GravityAlignBLTextView heightRange = ViewBindings.findChildViewById(rootView, id);
      if (heightRange == null) {
        break missingId;
      }

      id = R.id.labelHeight;
      BLEditText labelHeight = ViewBindings.findChildViewById(rootView, id);
      if (labelHeight == null) {
        break missingId;
      }

      id = R.id.labelHeightTag;
      AppCompatTextView labelHeightTag = ViewBindings.findChildViewById(rootView, id);
      if (labelHeightTag == null) {
        break missingId;
      }

      // For example, if the layout lacks labelName, the lookups from barrier through
      // labelHeightTag succeed, id becomes R.id.labelName, the lookup returns null and control
      // jumps to the throw with that id, so the remaining ten lookups never run.
      id = R.id.labelName;
      BLEditText labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.labelNameTag;
      AppCompatTextView labelNameTag = ViewBindings.findChildViewById(rootView, id);
      if (labelNameTag == null) {
        break missingId;
      }

      id = R.id.labelNameTips;
      GravityAlignBLTextView labelNameTips = ViewBindings.findChildViewById(rootView, id);
      if (labelNameTips == null) {
        break missingId;
      }

      id = R.id.labelSize;
      LayoutDirectionDrawableBLTextView labelSize = ViewBindings.findChildViewById(rootView, id);
      if (labelSize == null) {
        break missingId;
      }

      id = R.id.labelSizeTag;
      AppCompatTextView labelSizeTag = ViewBindings.findChildViewById(rootView, id);
      if (labelSizeTag == null) {
        break missingId;
      }

      id = R.id.labelWidth;
      BLEditText labelWidth = ViewBindings.findChildViewById(rootView, id);
      if (labelWidth == null) {
        break missingId;
      }

      id = R.id.labelWidthTag;
      AppCompatTextView labelWidthTag = ViewBindings.findChildViewById(rootView, id);
      if (labelWidthTag == null) {
        break missingId;
      }

      id = R.id.llInputSize;
      LinearLayout llInputSize = ViewBindings.findChildViewById(rootView, id);
      if (llInputSize == null) {
        break missingId;
      }

      id = R.id.llSelectSize;
      LinearLayout llSelectSize = ViewBindings.findChildViewById(rootView, id);
      if (llSelectSize == null) {
        break missingId;
      }

      id = R.id.openBulkEdit;
      SwitchCompat openBulkEdit = ViewBindings.findChildViewById(rootView, id);
      if (openBulkEdit == null) {
        break missingId;
      }

      id = R.id.rvPreview;
      RecyclerView rvPreview = ViewBindings.findChildViewById(rootView, id);
      if (rvPreview == null) {
        break missingId;
      }

      id = R.id.vPreviewBorder;
      BLView vPreviewBorder = ViewBindings.findChildViewById(rootView, id);
      if (vPreviewBorder == null) {
        break missingId;
      }

      // Last lookup; getting past it means all 25 children were found.
      id = R.id.widthRange;
      GravityAlignBLTextView widthRange = ViewBindings.findChildViewById(rootView, id);
      if (widthRange == null) {
        break missingId;
      }

      // Every local passed here is non-null, since each null case left the block earlier; the cast
      // assumes the layout's top-level view is a NestedScrollView, and any other root type fails
      // here with a ClassCastException rather than the missing-view exception below.
      return new ActivityCreateLabelBinding((NestedScrollView) rootView, barrier, barrier1,
          btnConfirm, bulkEdit, colCount, colDistance, colDistanceTab, columnTag, container,
          heightRange, labelHeight, labelHeightTag, labelName, labelNameTag, labelNameTips,
          labelSize, labelSizeTag, labelWidth, labelWidthTag, llInputSize, llSelectSize,
          openBulkEdit, rvPreview, vPreviewBorder, widthRange);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding means no caller ever holds a binding with a
    // null field; only the first missing id is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
