/*
 * Holds the ten ItemView rows of the activity_printer_settings layout, whose root is a
 * NestedScrollView. inflate produces the view tree and forwards its root to bind. bind resolves
 * each row by ID, throwing a NullPointerException naming the first ID it cannot find, and
 * otherwise builds the holder. Every child field is an ItemView, so a row of another view type in
 * the layout fails the cast at its assignment in bind.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;
import com.torvevel.tplprinter.app.widget.ItemView;

public final class ActivityPrinterSettingsBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ItemView flBlackLabelCalibration;

  @NonNull
  public final ItemView flFirmwareV;

  @NonNull
  public final ItemView flLabelCalibration;

  @NonNull
  public final ItemView flOnlineUpgrade;

  @NonNull
  public final ItemView flPaperShortageCalibration;

  @NonNull
  public final ItemView flPrintMileageInquiry;

  @NonNull
  public final ItemView flPrinterMode;

  @NonNull
  public final ItemView flResolution;

  @NonNull
  public final ItemView flRestoreFactory;

  @NonNull
  public final ItemView flShelfTestPage;

  /**
   * Assigns each argument directly; bind passes them in the same order as its lookups.
   */
  public ActivityPrinterSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull ItemView flBlackLabelCalibration, @NonNull ItemView flFirmwareV,
      @NonNull ItemView flLabelCalibration, @NonNull ItemView flOnlineUpgrade,
      @NonNull ItemView flPaperShortageCalibration, @NonNull ItemView flPrintMileageInquiry,
      @NonNull ItemView flPrinterMode, @NonNull ItemView flResolution,
      @NonNull ItemView flRestoreFactory, @NonNull ItemView flShelfTestPage) {
    this.rootView = rootView;
    this.flBlackLabelCalibration = flBlackLabelCalibration;
    this.flFirmwareV = flFirmwareV;
    this.flLabelCalibration = flLabelCalibration;
    this.flOnlineUpgrade = flOnlineUpgrade;
    this.flPaperShortageCalibration = flPaperShortageCalibration;
    this.flPrintMileageInquiry = flPrintMileageInquiry;
    this.flPrinterMode = flPrinterMode;
    this.flResolution = flResolution;
    this.flRestoreFactory = flRestoreFactory;
    this.flShelfTestPage = flShelfTestPage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrinterSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent, so the root gets no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrinterSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the inflater from adding the root. When asked, the addView call
    // below attaches it instead, and the root then goes to bind.
    View root = inflater.inflate(R.layout.activity_printer_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrinterSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the failed row and rows after
    // it are never searched. For instance, a layout lacking both fl_resolution and
    // fl_restore_factory reports only fl_resolution, because it is looked up eighth and
    // fl_restore_factory ninth.
    missingId: {
      // The resource name fl_blackLabel_calibration mixes case while the field is
      // flBlackLabelCalibration; the lookup must use the resource name exactly as declared.
      id = R.id.fl_blackLabel_calibration;
      ItemView flBlackLabelCalibration = ViewBindings.findChildViewById(rootView, id);
      if (flBlackLabelCalibration == null) {
        break missingId;
      }

      id = R.id.fl_firmware_v;
      ItemView flFirmwareV = ViewBindings.findChildViewById(rootView, id);
      if (flFirmwareV == null) {
        break missingId;
      }

      id = R.id.fl_label_calibration;
      ItemView flLabelCalibration = ViewBindings.findChildViewById(rootView, id);
      if (flLabelCalibration == null) {
        break missingId;
      }

      id = R.id.fl_online_upgrade;
      ItemView flOnlineUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (flOnlineUpgrade == null) {
        break missingId;
      }

      id = R.id.fl_paper_shortage_calibration;
      ItemView flPaperShortageCalibration = ViewBindings.findChildViewById(rootView, id);
      if (flPaperShortageCalibration == null) {
        break missingId;
      }

      id = R.id.fl_print_mileage_inquiry;
      ItemView flPrintMileageInquiry = ViewBindings.findChildViewById(rootView, id);
      if (flPrintMileageInquiry == null) {
        break missingId;
      }

      id = R.id.fl_printer_mode;
      ItemView flPrinterMode = ViewBindings.findChildViewById(rootView, id);
      if (flPrinterMode == null) {
        break missingId;
      }

      id = R.id.fl_resolution;
      ItemView flResolution = ViewBindings.findChildViewById(rootView, id);
      if (flResolution == null) {
        break missingId;
      }

      id = R.id.fl_restore_factory;
      ItemView flRestoreFactory = ViewBindings.findChildViewById(rootView, id);
      if (flRestoreFactory == null) {
        break missingId;
      }

      id = R.id.fl_shelf_test_page;
      ItemView flShelfTestPage = ViewBindings.findChildViewById(rootView, id);
      if (flShelfTestPage == null) {
        break missingId;
      }

      return new ActivityPrinterSettingsBinding((NestedScrollView) rootView,
          flBlackLabelCalibration, flFirmwareV, flLabelCalibration, flOnlineUpgrade,
          flPaperShortageCalibration, flPrintMileageInquiry, flPrinterMode, flResolution,
          flRestoreFactory, flShelfTestPage);
    }
    // Converts the failing numeric ID to its package:type/entry resource name so the exception
    // message identifies the row.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
