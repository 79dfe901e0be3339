/*
 * Holds typed references to the twenty-two named views of the activity_label_print_preview layout
 * and its LinearLayout root. Both inflate overloads build the tree from the layout resource,
 * optionally add it to a parent, and pass the root to bind. Bind looks each view up by id in field
 * order and stops at the first absent one, throwing a NullPointerException whose message carries
 * that id's resource name. Every lookup must succeed before the single constructor call, so a
 * returned instance has all fields set, and being final they never change afterwards.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.common.view.widget.LayoutDirectionDrawableBLTextView;
import com.torvevel.tplprinter.R;
import com.noober.background.view.BLRadioButton;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

public final class ActivityLabelPrintPreviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper. It draws nothing, but it is a View with an id, so bind
   * requires it like any other child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatTextView directionTag;

  @NonNull
  public final AppCompatEditText etPrintCount;

  @NonNull
  public final AppCompatImageView ivSpeedExplain;

  @NonNull
  public final Barrier printCountBarrier;

  @NonNull
  public final BLTextView printCountPlus;

  @NonNull
  public final BLTextView printCountReduce;

  @NonNull
  public final AppCompatTextView printCountTag;

  /**
   * The four direction buttons are fields separate from the RadioGroup rgDirection. Each of the
   * five is resolved by its own id, so all must be present in the layout.
   */
  @NonNull
  public final BLRadioButton rbDirection0;

  @NonNull
  public final BLRadioButton rbDirection180;

  @NonNull
  public final BLRadioButton rbDirection270;

  @NonNull
  public final BLRadioButton rbDirection90;

  @NonNull
  public final RadioGroup rgDirection;

  @NonNull
  public final RecyclerView rvPreview;

  @NonNull
  public final LayoutDirectionDrawableBLTextView tvDensity;

  @NonNull
  public final AppCompatTextView tvDensityTag;

  @NonNull
  public final LayoutDirectionDrawableBLTextView tvPaperType;

  @NonNull
  public final AppCompatTextView tvPaperTypeTag;

  @NonNull
  public final LayoutDirectionDrawableBLTextView tvSpeed;

  @NonNull
  public final AppCompatTextView tvSpeedTag;

  @NonNull
  public final BLTextView tvStartPrint;

  @NonNull
  public final BLView vPreviewBorder;

  /**
   * Arguments are positional and many share a type: two Barriers, five AppCompatTextViews, four
   * BLRadioButtons, three LayoutDirectionDrawableBLTextViews and three BLTextViews. A swapped pair
   * still compiles but binds the wrong view; bind supplies them in field order.
   */
  public ActivityLabelPrintPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull Barrier barrier, @NonNull AppCompatTextView directionTag,
      @NonNull AppCompatEditText etPrintCount, @NonNull AppCompatImageView ivSpeedExplain,
      @NonNull Barrier printCountBarrier, @NonNull BLTextView printCountPlus,
      @NonNull BLTextView printCountReduce, @NonNull AppCompatTextView printCountTag,
      @NonNull BLRadioButton rbDirection0, @NonNull BLRadioButton rbDirection180,
      @NonNull BLRadioButton rbDirection270, @NonNull BLRadioButton rbDirection90,
      @NonNull RadioGroup rgDirection, @NonNull RecyclerView rvPreview,
      @NonNull LayoutDirectionDrawableBLTextView tvDensity,
      @NonNull AppCompatTextView tvDensityTag, @NonNull LayoutDirectionDrawableBLTextView tvPaperType,
      @NonNull AppCompatTextView tvPaperTypeTag, @NonNull LayoutDirectionDrawableBLTextView tvSpeed,
      @NonNull AppCompatTextView tvSpeedTag, @NonNull BLTextView tvStartPrint,
      @NonNull BLView vPreviewBorder) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.directionTag = directionTag;
    this.etPrintCount = etPrintCount;
    this.ivSpeedExplain = ivSpeedExplain;
    this.printCountBarrier = printCountBarrier;
    this.printCountPlus = printCountPlus;
    this.printCountReduce = printCountReduce;
    this.printCountTag = printCountTag;
    this.rbDirection0 = rbDirection0;
    this.rbDirection180 = rbDirection180;
    this.rbDirection270 = rbDirection270;
    this.rbDirection90 = rbDirection90;
    this.rgDirection = rgDirection;
    this.rvPreview = rvPreview;
    this.tvDensity = tvDensity;
    this.tvDensityTag = tvDensityTag;
    this.tvPaperType = tvPaperType;
    this.tvPaperTypeTag = tvPaperTypeTag;
    this.tvSpeed = tvSpeed;
    this.tvSpeedTag = tvSpeedTag;
    this.tvStartPrint = tvStartPrint;
    this.vPreviewBorder = vPreviewBorder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLabelPrintPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLabelPrintPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root, which bind casts to
    // LinearLayout. With true, the inflater would return parent instead.
    View root = inflater.inflate(R.layout.activity_label_print_preview, parent, false);
    // Attaching manually keeps the binding's root identical whether or not it joins a parent. A
    // null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLabelPrintPreviewBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id and throws.
    int id;
    missingId: {
      // Order matters only for reporting: with both barrier and vPreviewBorder missing, the
      // exception names barrier because it is checked first.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.directionTag;
      AppCompatTextView directionTag = ViewBindings.findChildViewById(rootView, id);
      if (directionTag == null) {
        break missingId;
      }

      id = R.id.etPrintCount;
      AppCompatEditText etPrintCount = ViewBindings.findChildViewById(rootView, id);
      if (etPrintCount == null) {
        break missingId;
      }

      id = R.id.ivSpeedExplain;
      AppCompatImageView ivSpeedExplain = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeedExplain == null) {
        break missingId;
      }

      id = R.id.printCountBarrier;
      Barrier printCountBarrier = ViewBindings.findChildViewById(rootView, id);
      if (printCountBarrier == null) {
        break missingId;
      }

      id = R.id.printCountPlus;
      BLTextView printCountPlus = ViewBindings.findChildViewById(rootView, id);
      if (printCountPlus == null) {
        break missingId;
      }

      id = R.id.printCountReduce;
      BLTextView printCountReduce = ViewBindings.findChildViewById(rootView, id);
      if (printCountReduce == null) {
        break missingId;
      }

      id = R.id.printCountTag;
      AppCompatTextView printCountTag = ViewBindings.findChildViewById(rootView, id);
      if (printCountTag == null) {
        break missingId;
      }

      id = R.id.rb_direction_0;
      BLRadioButton rbDirection0 = ViewBindings.findChildViewById(rootView, id);
      if (rbDirection0 == null) {
        break missingId;
      }

      id = R.id.rb_direction_180;
      BLRadioButton rbDirection180 = ViewBindings.findChildViewById(rootView, id);
      if (rbDirection180 == null) {
        break missingId;
      }

      id = R.id.rb_direction_270;
      BLRadioButton rbDirection270 = ViewBindings.findChildViewById(rootView, id);
      if (rbDirection270 == null) {
        break missingId;
      }

      id = R.id.rb_direction_90;
      BLRadioButton rbDirection90 = ViewBindings.findChildViewById(rootView, id);
      if (rbDirection90 == null) {
        break missingId;
      }

      // rgDirection is checked after all four buttons, so a layout lacking both the group and a
      // button reports the button.
      id = R.id.rg_direction;
      RadioGroup rgDirection = ViewBindings.findChildViewById(rootView, id);
      if (rgDirection == null) {
        break missingId;
      }

      id = R.id.rvPreview;
      RecyclerView rvPreview = ViewBindings.findChildViewById(rootView, id);
      if (rvPreview == null) {
        break missingId;
      }

      id = R.id.tvDensity;
      LayoutDirectionDrawableBLTextView tvDensity = ViewBindings.findChildViewById(rootView, id);
      if (tvDensity == null) {
        break missingId;
      }

      id = R.id.tvDensityTag;
      AppCompatTextView tvDensityTag = ViewBindings.findChildViewById(rootView, id);
      if (tvDensityTag == null) {
        break missingId;
      }

      id = R.id.tvPaperType;
      LayoutDirectionDrawableBLTextView tvPaperType = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperType == null) {
        break missingId;
      }

      id = R.id.tvPaperTypeTag;
      AppCompatTextView tvPaperTypeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperTypeTag == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      LayoutDirectionDrawableBLTextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvSpeedTag;
      AppCompatTextView tvSpeedTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedTag == null) {
        break missingId;
      }

      id = R.id.tv_start_print;
      BLTextView tvStartPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvStartPrint == null) {
        break missingId;
      }

      // findChildViewById returns its result through a generic type, and the assignment casts it.
      // A view of another class under this id therefore throws ClassCastException rather than
      // being reported as missing.
      id = R.id.vPreviewBorder;
      BLView vPreviewBorder = ViewBindings.findChildViewById(rootView, id);
      if (vPreviewBorder == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. The cast requires the layout root to be a
      // LinearLayout and otherwise throws ClassCastException.
      return new ActivityLabelPrintPreviewBinding((LinearLayout) rootView, barrier, directionTag,
          etPrintCount, ivSpeedExplain, printCountBarrier, printCountPlus, printCountReduce,
          printCountTag, rbDirection0, rbDirection180, rbDirection270, rbDirection90, rgDirection,
          rvPreview, tvDensity, tvDensityTag, tvPaperType, tvPaperTypeTag, tvSpeed, tvSpeedTag,
          tvStartPrint, vPreviewBorder);
    }
    // Example: if only tvSpeedTag is missing, nineteen lookups succeed and id holds
    // R.id.tvSpeedTag at the break. The message is then the fixed prefix followed by that id's
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type here signals a view absent from the layout, not a null argument. Its
    // message is the only place the missing id is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
