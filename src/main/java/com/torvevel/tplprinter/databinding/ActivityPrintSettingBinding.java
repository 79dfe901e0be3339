/*
 * Holds typed references to the views of the activity_print_setting layout, so callers reach each
 * control through a field instead of repeated ID lookups. Either inflate overload builds the view
 * tree and passes it to bind. bind looks up every required child by ID in a fixed order and passes
 * them all to the constructor, and it can also be called on its own for a tree inflated elsewhere.
 * Binding is all or nothing: if any of the 37 child views is absent, no object is created and an
 * exception names the first missing ID.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;
import com.torvevel.tplprinter.app.widget.ItemView;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;

/**
 * Implements ViewBinding, so generic code can get the top-level view through getRoot without
 * knowing this layout's concrete children.
 */
public final class ActivityPrintSettingBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout. It is the object getRoot returns and the type bind
   * casts its argument to, and it is a different view from the rootView field below.
   */
  public final NestedScrollView root;

  @NonNull
  public final ItemView blackCalibration;

  @NonNull
  public final AppCompatTextView blackLabelHeight;

  @NonNull
  public final BLEditText blackLabelHeightChoose;

  @NonNull
  public final View blackLabelHeightLine;

  @NonNull
  public final AppCompatTextView blackLabelHeightM;

  @NonNull
  public final View btnLine;

  @NonNull
  public final BLTextView confirmSetting;

  @NonNull
  public final View densityLine;

  @NonNull
  public final ItemView firmwareVersion;

  @NonNull
  public final ItemView gapCalibration;

  @NonNull
  public final AppCompatTextView gapHeight;

  @NonNull
  public final BLEditText gapHeightChoose;

  @NonNull
  public final View gapHeightLine;

  @NonNull
  public final AppCompatTextView gapHeightM;

  @NonNull
  public final AppCompatTextView level;

  @NonNull
  public final AppCompatTextView levelOffset;

  @NonNull
  public final BLTextView levelPlus;

  @NonNull
  public final BLTextView levelReduce;

  @NonNull
  public final View offsetLine;

  @NonNull
  public final ItemView paperShortageThreshold;

  @NonNull
  public final AppCompatTextView printDensity;

  @NonNull
  public final BLTextView printDensityChoose;

  @NonNull
  public final AppCompatTextView printDirection;

  @NonNull
  public final BLTextView printDirectionChoose;

  @NonNull
  public final View printDirectionLine;

  @NonNull
  public final ItemView printMileage;

  @NonNull
  public final ItemView printMode;

  @NonNull
  public final AppCompatTextView printOffset;

  @NonNull
  public final AppCompatTextView printSpeed;

  @NonNull
  public final BLTextView printSpeedChoose;

  /**
   * Child ConstraintLayout found under the ID rootView, not the top-level view. It arrives as
   * rootView2, the name bind's local uses because bind's parameter is already called rootView;
   * code that wants the whole tree should use root or getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ItemView selfTestPage;

  @NonNull
  public final View speedLine;

  @NonNull
  public final AppCompatTextView vertical;

  @NonNull
  public final AppCompatTextView verticalOffset;

  @NonNull
  public final BLTextView verticalPlus;

  @NonNull
  public final BLTextView verticalReduce;

  /**
   * Only stores references and does no lookups or checks. Views passed here directly are taken as
   * given, and the parameter order matches both the field order and the order in which bind finds
   * them.
   */
  public ActivityPrintSettingBinding(@NonNull NestedScrollView root,
      @NonNull ItemView blackCalibration,
      @NonNull AppCompatTextView blackLabelHeight,
      @NonNull BLEditText blackLabelHeightChoose, @NonNull View blackLabelHeightLine,
      @NonNull AppCompatTextView blackLabelHeightM,
      @NonNull View btnLine, @NonNull BLTextView confirmSetting, @NonNull View densityLine,
      @NonNull ItemView firmwareVersion, @NonNull ItemView gapCalibration,
      @NonNull AppCompatTextView gapHeight, @NonNull BLEditText gapHeightChoose,
      @NonNull View gapHeightLine, @NonNull AppCompatTextView gapHeightM,
      @NonNull AppCompatTextView level, @NonNull AppCompatTextView levelOffset,
      @NonNull BLTextView levelPlus, @NonNull BLTextView levelReduce, @NonNull View offsetLine,
      @NonNull ItemView paperShortageThreshold, @NonNull AppCompatTextView printDensity,
      @NonNull BLTextView printDensityChoose, @NonNull AppCompatTextView printDirection,
      @NonNull BLTextView printDirectionChoose, @NonNull View printDirectionLine,
      @NonNull ItemView printMileage, @NonNull ItemView printMode,
      @NonNull AppCompatTextView printOffset, @NonNull AppCompatTextView printSpeed,
      @NonNull BLTextView printSpeedChoose, @NonNull ConstraintLayout rootView2,
      @NonNull ItemView selfTestPage, @NonNull View speedLine,
      @NonNull AppCompatTextView vertical, @NonNull AppCompatTextView verticalOffset,
      @NonNull BLTextView verticalPlus, @NonNull BLTextView verticalReduce) {
    this.root = root;
    this.blackCalibration = blackCalibration;
    this.blackLabelHeight = blackLabelHeight;
    this.blackLabelHeightChoose = blackLabelHeightChoose;
    this.blackLabelHeightLine = blackLabelHeightLine;
    this.blackLabelHeightM = blackLabelHeightM;
    this.btnLine = btnLine;
    this.confirmSetting = confirmSetting;
    this.densityLine = densityLine;
    this.firmwareVersion = firmwareVersion;
    this.gapCalibration = gapCalibration;
    this.gapHeight = gapHeight;
    this.gapHeightChoose = gapHeightChoose;
    this.gapHeightLine = gapHeightLine;
    this.gapHeightM = gapHeightM;
    this.level = level;
    this.levelOffset = levelOffset;
    this.levelPlus = levelPlus;
    this.levelReduce = levelReduce;
    this.offsetLine = offsetLine;
    this.paperShortageThreshold = paperShortageThreshold;
    this.printDensity = printDensity;
    this.printDensityChoose = printDensityChoose;
    this.printDirection = printDirection;
    this.printDirectionChoose = printDirectionChoose;
    this.printDirectionLine = printDirectionLine;
    this.printMileage = printMileage;
    this.printMode = printMode;
    this.printOffset = printOffset;
    this.printSpeed = printSpeed;
    this.printSpeedChoose = printSpeedChoose;
    this.rootView = rootView2;
    this.selfTestPage = selfTestPage;
    this.speedLine = speedLine;
    this.vertical = vertical;
    this.verticalOffset = verticalOffset;
    this.verticalPlus = verticalPlus;
    this.verticalReduce = verticalReduce;
  }

  @NonNull
  @Override
  public NestedScrollView getRoot() {
    // Returns the NestedScrollView that bind received, so attaching it to an activity or a parent
    // shows the whole layout.
    return root;
  }

  /**
   * Delegates with a null parent and false, so the view is inflated detached and the caller must
   * attach getRoot itself, for example through setContentView.
   */
  @NonNull
  public static ActivityPrintSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params for the
    // parent's type without adding the view. With true, inflate would return parent instead of the
    // layout's own top view, and bind would then cast the wrong view.
    View root = inflater.inflate(R.layout.activity_print_setting, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown with the
    // layout already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view tree whose top is a NestedScrollView and that contains all the required IDs,
   * whether it came from inflate or elsewhere. The cast in the final return throws
   * ClassCastException if the top view is another type.
   */
  @NonNull
  public static ActivityPrintSettingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the ID that failed can still be read after the break.
    int id;
    // Each lookup stores its ID first and breaks out on null, so the first gap ends the search and
    // later views are never looked at. IDs are tried in the order below, so if both gapHeight and
    // level are absent, the message names gapHeight.
    missingId: {
      // ViewBindings.findChildViewById searches beneath rootView and returns null instead of
      // throwing when the ID is absent, which each null check relies on. The generic result is
      // cast to the local's type, so a view with the right ID but another class throws
      // ClassCastException at this assignment.
      id = R.id.blackCalibration;
      ItemView blackCalibration = ViewBindings.findChildViewById(rootView, id);
      if (blackCalibration == null) {
        break missingId;
      }

      id = R.id.blackLabelHeight;
      AppCompatTextView blackLabelHeight = ViewBindings.findChildViewById(rootView, id);
      if (blackLabelHeight == null) {
        break missingId;
      }

      id = R.id.blackLabelHeightChoose;
      BLEditText blackLabelHeightChoose = ViewBindings.findChildViewById(rootView, id);
      if (blackLabelHeightChoose == null) {
        break missingId;
      }

      id = R.id.blackLabelHeightLine;
      View blackLabelHeightLine = ViewBindings.findChildViewById(rootView, id);
      if (blackLabelHeightLine == null) {
        break missingId;
      }

      id = R.id.blackLabelHeightM;
      AppCompatTextView blackLabelHeightM = ViewBindings.findChildViewById(rootView, id);
      if (blackLabelHeightM == null) {
        break missingId;
      }

      id = R.id.btnLine;
      View btnLine = ViewBindings.findChildViewById(rootView, id);
      if (btnLine == null) {
        break missingId;
      }

      id = R.id.confirmSetting;
      BLTextView confirmSetting = ViewBindings.findChildViewById(rootView, id);
      if (confirmSetting == null) {
        break missingId;
      }

      id = R.id.densityLine;
      View densityLine = ViewBindings.findChildViewById(rootView, id);
      if (densityLine == null) {
        break missingId;
      }

      id = R.id.firmwareVersion;
      ItemView firmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (firmwareVersion == null) {
        break missingId;
      }

      id = R.id.gapCalibration;
      ItemView gapCalibration = ViewBindings.findChildViewById(rootView, id);
      if (gapCalibration == null) {
        break missingId;
      }

      id = R.id.gapHeight;
      AppCompatTextView gapHeight = ViewBindings.findChildViewById(rootView, id);
      if (gapHeight == null) {
        break missingId;
      }

      id = R.id.gapHeightChoose;
      BLEditText gapHeightChoose = ViewBindings.findChildViewById(rootView, id);
      if (gapHeightChoose == null) {
        break missingId;
      }

      id = R.id.gapHeightLine;
      View gapHeightLine = ViewBindings.findChildViewById(rootView, id);
      if (gapHeightLine == null) {
        break missingId;
      }

      id = R.id.gapHeightM;
      AppCompatTextView gapHeightM = ViewBindings.findChildViewById(rootView, id);
      if (gapHeightM == null) {
        break missingId;
      }

      id = R.id.level;
      AppCompatTextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.levelOffset;
      AppCompatTextView levelOffset = ViewBindings.findChildViewById(rootView, id);
      if (levelOffset == null) {
        break missingId;
      }

      id = R.id.levelPlus;
      BLTextView levelPlus = ViewBindings.findChildViewById(rootView, id);
      if (levelPlus == null) {
        break missingId;
      }

      id = R.id.levelReduce;
      BLTextView levelReduce = ViewBindings.findChildViewById(rootView, id);
      if (levelReduce == null) {
        break missingId;
      }

      id = R.id.offsetLine;
      View offsetLine = ViewBindings.findChildViewById(rootView, id);
      if (offsetLine == null) {
        break missingId;
      }

      id = R.id.paperShortageThreshold;
      ItemView paperShortageThreshold = ViewBindings.findChildViewById(rootView, id);
      if (paperShortageThreshold == null) {
        break missingId;
      }

      id = R.id.printDensity;
      AppCompatTextView printDensity = ViewBindings.findChildViewById(rootView, id);
      if (printDensity == null) {
        break missingId;
      }

      id = R.id.printDensityChoose;
      BLTextView printDensityChoose = ViewBindings.findChildViewById(rootView, id);
      if (printDensityChoose == null) {
        break missingId;
      }

      id = R.id.printDirection;
      AppCompatTextView printDirection = ViewBindings.findChildViewById(rootView, id);
      if (printDirection == null) {
        break missingId;
      }

      id = R.id.printDirectionChoose;
      BLTextView printDirectionChoose = ViewBindings.findChildViewById(rootView, id);
      if (printDirectionChoose == null) {
        break missingId;
      }

      id = R.id.printDirectionLine;
      View printDirectionLine = ViewBindings.findChildViewById(rootView, id);
      if (printDirectionLine == null) {
        break missingId;
      }

      id = R.id.printMileage;
      ItemView printMileage = ViewBindings.findChildViewById(rootView, id);
      if (printMileage == null) {
        break missingId;
      }

      id = R.id.printMode;
      ItemView printMode = ViewBindings.findChildViewById(rootView, id);
      if (printMode == null) {
        break missingId;
      }

      id = R.id.printOffset;
      AppCompatTextView printOffset = ViewBindings.findChildViewById(rootView, id);
      if (printOffset == null) {
        break missingId;
      }

      id = R.id.printSpeed;
      AppCompatTextView printSpeed = ViewBindings.findChildViewById(rootView, id);
      if (printSpeed == null) {
        break missingId;
      }

      id = R.id.printSpeedChoose;
      BLTextView printSpeedChoose = ViewBindings.findChildViewById(rootView, id);
      if (printSpeedChoose == null) {
        break missingId;
      }

      // This ConstraintLayout is looked up beneath the top view like any other child. It is kept
      // apart from the rootView parameter, which is the top view itself.
      id = R.id.rootView;
      ConstraintLayout rootView2 = ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.selfTestPage;
      ItemView selfTestPage = ViewBindings.findChildViewById(rootView, id);
      if (selfTestPage == null) {
        break missingId;
      }

      id = R.id.speedLine;
      View speedLine = ViewBindings.findChildViewById(rootView, id);
      if (speedLine == null) {
        break missingId;
      }

      id = R.id.vertical;
      AppCompatTextView vertical = ViewBindings.findChildViewById(rootView, id);
      if (vertical == null) {
        break missingId;
      }

      id = R.id.verticalOffset;
      AppCompatTextView verticalOffset = ViewBindings.findChildViewById(rootView, id);
      if (verticalOffset == null) {
        break missingId;
      }

      id = R.id.verticalPlus;
      BLTextView verticalPlus = ViewBindings.findChildViewById(rootView, id);
      if (verticalPlus == null) {
        break missingId;
      }

      id = R.id.verticalReduce;
      BLTextView verticalReduce = ViewBindings.findChildViewById(rootView, id);
      if (verticalReduce == null) {
        break missingId;
      }

      // Reached only when all 37 lookups succeeded. The argument order must match the
      // constructor's parameters exactly, because many neighbours share a type and a swap would
      // still compile while binding the wrong views.
      return new ActivityPrintSettingBinding((NestedScrollView) rootView,
          blackCalibration, blackLabelHeight, blackLabelHeightChoose, blackLabelHeightLine,
          blackLabelHeightM, btnLine, confirmSetting, densityLine, firmwareVersion,
          gapCalibration, gapHeight, gapHeightChoose, gapHeightLine, gapHeightM, level,
          levelOffset, levelPlus, levelReduce, offsetLine, paperShortageThreshold, printDensity,
          printDensityChoose, printDirection, printDirectionChoose, printDirectionLine,
          printMileage, printMode, printOffset, printSpeed, printSpeedChoose, rootView2,
          selfTestPage, speedLine, vertical, verticalOffset, verticalPlus, verticalReduce);
    }
    // Reached only through a break. getResourceName turns the stored integer ID into its full
    // resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to handle it. A layout lacking any
    // required ID fails at bind time instead of later, when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
