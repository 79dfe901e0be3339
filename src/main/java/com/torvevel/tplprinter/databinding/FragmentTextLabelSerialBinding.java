/*
 * Inflates or wraps the fragment_text_label_serial layout and exposes eleven required child views
 * under a ConstraintLayout root. These are three BLEditText fields, two step image views, five
 * text views and a Barrier. inflate builds the tree and passes it to bind. bind checks each child
 * in declaration order and constructs the binding only when all are present; otherwise it throws
 * with the first missing ID's resource name.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;
import com.noober.background.view.BLEditText;

public final class FragmentTextLabelSerialBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * The Barrier is held and checked like the visible views, so bind fails if the layout lacks a
   * view with this ID.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final BLEditText etPrefix;

  @NonNull
  public final BLEditText etStartValue;

  @NonNull
  public final BLEditText etSuffix;

  @NonNull
  public final AppCompatImageView ivStepPlus;

  @NonNull
  public final AppCompatImageView ivStepReduce;

  @NonNull
  public final AppCompatTextView tvPrefixTitle;

  @NonNull
  public final AppCompatTextView tvStartValueTitle;

  @NonNull
  public final AppCompatTextView tvStep;

  @NonNull
  public final AppCompatTextView tvStepTitle;

  @NonNull
  public final AppCompatTextView tvSuffixTitle;

  /**
   * The argument order mirrors the lookup order in bind. Nothing is validated here, so this
   * constructor trusts its caller to pass the matching views.
   */
  public FragmentTextLabelSerialBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull BLEditText etPrefix, @NonNull BLEditText etStartValue,
      @NonNull BLEditText etSuffix, @NonNull AppCompatImageView ivStepPlus,
      @NonNull AppCompatImageView ivStepReduce, @NonNull AppCompatTextView tvPrefixTitle,
      @NonNull AppCompatTextView tvStartValueTitle, @NonNull AppCompatTextView tvStep,
      @NonNull AppCompatTextView tvStepTitle, @NonNull AppCompatTextView tvSuffixTitle) {
    this.root = rootView;
    this.barrier = barrier;
    this.etPrefix = etPrefix;
    this.etStartValue = etStartValue;
    this.etSuffix = etSuffix;
    this.ivStepPlus = ivStepPlus;
    this.ivStepReduce = ivStepReduce;
    this.tvPrefixTitle = tvPrefixTitle;
    this.tvStartValueTitle = tvStartValueTitle;
    this.tvStep = tvStep;
    this.tvStepTitle = tvStepTitle;
    this.tvSuffixTitle = tvSuffixTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentTextLabelSerialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextLabelSerialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters at this step. Attaching happens below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_text_label_serial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextLabelSerialBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, which lets the code after the block report
    // exactly which view failed.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // For example, if etPrefix is absent, the break leaves id at R.id.etPrefix, and the thrown
      // message names it even when etSuffix is also missing.
      id = R.id.etPrefix;
      BLEditText etPrefix = ViewBindings.findChildViewById(rootView, id);
      if (etPrefix == null) {
        break missingId;
      }

      id = R.id.etStartValue;
      BLEditText etStartValue = ViewBindings.findChildViewById(rootView, id);
      if (etStartValue == null) {
        break missingId;
      }

      id = R.id.etSuffix;
      BLEditText etSuffix = ViewBindings.findChildViewById(rootView, id);
      if (etSuffix == null) {
        break missingId;
      }

      // Each typed assignment throws ClassCastException if a view with this ID exists but is not
      // an AppCompatImageView.
      id = R.id.iv_step_plus;
      AppCompatImageView ivStepPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivStepPlus == null) {
        break missingId;
      }

      id = R.id.iv_step_reduce;
      AppCompatImageView ivStepReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivStepReduce == null) {
        break missingId;
      }

      id = R.id.tvPrefixTitle;
      AppCompatTextView tvPrefixTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrefixTitle == null) {
        break missingId;
      }

      id = R.id.tvStartValueTitle;
      AppCompatTextView tvStartValueTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStartValueTitle == null) {
        break missingId;
      }

      id = R.id.tvStep;
      AppCompatTextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tvStepTitle;
      AppCompatTextView tvStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTitle == null) {
        break missingId;
      }

      id = R.id.tvSuffixTitle;
      AppCompatTextView tvSuffixTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuffixTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all eleven lookups, so a missing child is reported
      // before a wrong root type.
      return new FragmentTextLabelSerialBinding((ConstraintLayout) rootView, barrier, etPrefix,
          etStartValue, etSuffix, ivStepPlus, ivStepReduce, tvPrefixTitle, tvStartValueTitle,
          tvStep, tvStepTitle, tvSuffixTitle);
    }
    // Only reached through a break. The numeric id becomes a readable resource name, and the
    // failure is thrown as NullPointerException rather than returned as null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
