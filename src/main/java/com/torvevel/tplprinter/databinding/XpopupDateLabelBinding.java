/*
 * Binds the date label popup layout: a constraint-layout root with a title, labels and choice
 * views for time and time format, plus a confirm view. inflate creates the view tree from the
 * layout resource and hands it to bind. bind finds six children by ID in a fixed order and either
 * returns a binding with all fields non-null or throws, naming the first ID that was not found.
 * The binding keeps only these final view references.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public final class XpopupDateLabelBinding implements ViewBinding {
  @NonNull
  public final BLConstraintLayout rootView;

  @NonNull
  public final BLTextView confirm;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final BLTextView timeChoose;

  @NonNull
  public final AppCompatTextView timeFormat;

  @NonNull
  public final BLTextView timeFormatChoose;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Views are passed by position: timeChoose and timeFormatChoose are both BLTextView, and time,
   * timeFormat and title are all AppCompatTextView, so swapping same-typed arguments would still
   * compile but bind the wrong views.
   */
  public XpopupDateLabelBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLTextView confirm, @NonNull AppCompatTextView time,
      @NonNull BLTextView timeChoose, @NonNull AppCompatTextView timeFormat,
      @NonNull BLTextView timeFormatChoose, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.time = time;
    this.timeChoose = timeChoose;
    this.timeFormat = timeFormat;
    this.timeFormatChoose = timeFormatChoose;
    this.title = title;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupDateLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupDateLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters; the explicit addView
    // attaches it, and that call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.xpopup_date_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupDateLabelBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported.
    int id;
    missingId: {
      // The order of the lookups decides the error: if time and title are both missing, the
      // exception names time, because the block is left at the first null.
      id = R.id.confirm;
      BLTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.timeChoose;
      BLTextView timeChoose = ViewBindings.findChildViewById(rootView, id);
      if (timeChoose == null) {
        break missingId;
      }

      id = R.id.timeFormat;
      AppCompatTextView timeFormat = ViewBindings.findChildViewById(rootView, id);
      if (timeFormat == null) {
        break missingId;
      }

      id = R.id.timeFormatChoose;
      BLTextView timeFormatChoose = ViewBindings.findChildViewById(rootView, id);
      if (timeFormatChoose == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a BLConstraintLayout; any other root type fails this cast with
      // ClassCastException.
      return new XpopupDateLabelBinding((BLConstraintLayout) rootView, confirm, time, timeChoose,
          timeFormat, timeFormatChoose, title);
    }
    // Reached only after a break, with id holding the ID of the child that was not found; its
    // resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
