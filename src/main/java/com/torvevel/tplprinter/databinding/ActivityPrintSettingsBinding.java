/*
 * Collects the views of the activity_print_settings layout into one holder with a LinearLayout
 * root. inflate builds the tree from the layout resource and passes its root to bind. bind looks
 * up eighteen children by ID in field order, stopping at the first one absent and throwing a
 * NullPointerException that names it. The root is cast and the constructor called only when every
 * lookup succeeds, so a binding returned by bind holds no null field. The children include two
 * ConstraintLayout Barrier helpers, two RegulationView controls, two BLEditText fields, a
 * BLConstraintLayout and a SwitchCompat alongside AppCompatTextView fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;
import com.torvevel.tplprinter.app.widget.RegulationView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLEditText;

public final class ActivityPrintSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrierOffset;

  @NonNull
  public final AppCompatTextView black;

  @NonNull
  public final BLEditText blackHeight;

  @NonNull
  public final AppCompatTextView blackUnit;

  @NonNull
  public final AppCompatTextView cutPaper;

  @NonNull
  public final BLConstraintLayout cutPaperContainer;

  @NonNull
  public final AppCompatTextView dot;

  @NonNull
  public final AppCompatTextView dot2;

  @NonNull
  public final AppCompatTextView gap;

  @NonNull
  public final BLEditText gapHeight;

  @NonNull
  public final AppCompatTextView gapUnit;

  @NonNull
  public final AppCompatTextView level;

  @NonNull
  public final RegulationView offsetX;

  @NonNull
  public final RegulationView offsetY;

  @NonNull
  public final AppCompatTextView printOffset;

  @NonNull
  public final SwitchCompat switchCutPaper;

  @NonNull
  public final AppCompatTextView vertical;

  /**
   * Assigns each argument as given with no checks; only bind ensures the views come from one
   * inflated tree.
   */
  public ActivityPrintSettingsBinding(@NonNull LinearLayout rootView, @NonNull Barrier barrier,
      @NonNull Barrier barrierOffset, @NonNull AppCompatTextView black,
      @NonNull BLEditText blackHeight, @NonNull AppCompatTextView blackUnit,
      @NonNull AppCompatTextView cutPaper, @NonNull BLConstraintLayout cutPaperContainer,
      @NonNull AppCompatTextView dot, @NonNull AppCompatTextView dot2,
      @NonNull AppCompatTextView gap, @NonNull BLEditText gapHeight,
      @NonNull AppCompatTextView gapUnit, @NonNull AppCompatTextView level,
      @NonNull RegulationView offsetX, @NonNull RegulationView offsetY,
      @NonNull AppCompatTextView printOffset, @NonNull SwitchCompat switchCutPaper,
      @NonNull AppCompatTextView vertical) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.barrierOffset = barrierOffset;
    this.black = black;
    this.blackHeight = blackHeight;
    this.blackUnit = blackUnit;
    this.cutPaper = cutPaper;
    this.cutPaperContainer = cutPaperContainer;
    this.dot = dot;
    this.dot2 = dot2;
    this.gap = gap;
    this.gapHeight = gapHeight;
    this.gapUnit = gapUnit;
    this.level = level;
    this.offsetX = offsetX;
    this.offsetY = offsetY;
    this.printOffset = printOffset;
    this.switchCutPaper = switchCutPaper;
    this.vertical = vertical;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached manually afterwards, so parent contributes
    // layout parameters even when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_print_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and halt at the first miss, so only one missing ID is ever
    // reported. For example, if both dot2 and gap are absent, dot2 is checked first, the message
    // names dot2, and gap goes unchecked.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrierOffset;
      Barrier barrierOffset = ViewBindings.findChildViewById(rootView, id);
      if (barrierOffset == null) {
        break missingId;
      }

      id = R.id.black;
      AppCompatTextView black = ViewBindings.findChildViewById(rootView, id);
      if (black == null) {
        break missingId;
      }

      id = R.id.blackHeight;
      BLEditText blackHeight = ViewBindings.findChildViewById(rootView, id);
      if (blackHeight == null) {
        break missingId;
      }

      id = R.id.blackUnit;
      AppCompatTextView blackUnit = ViewBindings.findChildViewById(rootView, id);
      if (blackUnit == null) {
        break missingId;
      }

      id = R.id.cutPaper;
      AppCompatTextView cutPaper = ViewBindings.findChildViewById(rootView, id);
      if (cutPaper == null) {
        break missingId;
      }

      id = R.id.cutPaperContainer;
      BLConstraintLayout cutPaperContainer = ViewBindings.findChildViewById(rootView, id);
      if (cutPaperContainer == null) {
        break missingId;
      }

      id = R.id.dot;
      AppCompatTextView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.dot2;
      AppCompatTextView dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.gap;
      AppCompatTextView gap = ViewBindings.findChildViewById(rootView, id);
      if (gap == null) {
        break missingId;
      }

      id = R.id.gapHeight;
      BLEditText gapHeight = ViewBindings.findChildViewById(rootView, id);
      if (gapHeight == null) {
        break missingId;
      }

      id = R.id.gapUnit;
      AppCompatTextView gapUnit = ViewBindings.findChildViewById(rootView, id);
      if (gapUnit == null) {
        break missingId;
      }

      id = R.id.level;
      AppCompatTextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.offsetX;
      RegulationView offsetX = ViewBindings.findChildViewById(rootView, id);
      if (offsetX == null) {
        break missingId;
      }

      id = R.id.offsetY;
      RegulationView offsetY = ViewBindings.findChildViewById(rootView, id);
      if (offsetY == null) {
        break missingId;
      }

      id = R.id.printOffset;
      AppCompatTextView printOffset = ViewBindings.findChildViewById(rootView, id);
      if (printOffset == null) {
        break missingId;
      }

      id = R.id.switchCutPaper;
      SwitchCompat switchCutPaper = ViewBindings.findChildViewById(rootView, id);
      if (switchCutPaper == null) {
        break missingId;
      }

      id = R.id.vertical;
      AppCompatTextView vertical = ViewBindings.findChildViewById(rootView, id);
      if (vertical == null) {
        break missingId;
      }

      // Constructor arguments follow field order: the cast root, then the eighteen found children.
      return new ActivityPrintSettingsBinding((LinearLayout) rootView, barrier, barrierOffset,
          black, blackHeight, blackUnit, cutPaper, cutPaperContainer, dot, dot2, gap, gapHeight,
          gapUnit, level, offsetX, offsetY, printOffset, switchCutPaper, vertical);
    }
    // At this point id holds the ID of the failed lookup. getResourceName turns it into a readable
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
