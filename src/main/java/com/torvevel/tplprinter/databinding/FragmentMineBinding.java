/*
 * Inflates or wraps the fragment_mine layout and exposes its twelve required child views, plus the
 * ConstraintLayout root, as final fields. inflate builds the view tree and hands it to bind. bind
 * looks up each child by ID in a fixed order, and only a complete set reaches the constructor. A
 * missing child stops the lookups at once and throws, naming the first absent ID, so callers never
 * get a binding that is only partly filled.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;
import com.torvevel.tplprinter.app.widget.ItemView;

/**
 * Each field is set once in the constructor and is not changed afterwards, so a binding stays tied
 * to the one view tree it was built from.
 */
public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ItemView flFeedback;

  @NonNull
  public final ItemView flFunGames;

  @NonNull
  public final ItemView flLanguageSwitching;

  @NonNull
  public final ItemView flPrinterSettings;

  @NonNull
  public final ItemView flProblemCenter;

  @NonNull
  public final ItemView flSettings;

  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final AppCompatImageView ivBatteryLevel;

  @NonNull
  public final AppCompatTextView tvPrintStatue;

  @NonNull
  public final AppCompatTextView tvTextMine;

  @NonNull
  public final View vPlaceholder;

  /**
   * Takes the views in the same order that bind finds them. The constructor does no checks of its
   * own, so calling it directly can pass any views.
   */
  public FragmentMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull ItemView flFeedback,
      @NonNull ItemView flFunGames, @NonNull ItemView flLanguageSwitching,
      @NonNull ItemView flPrinterSettings, @NonNull ItemView flProblemCenter,
      @NonNull ItemView flSettings, @NonNull AppCompatImageView iv,
      @NonNull AppCompatImageView ivBatteryLevel, @NonNull AppCompatTextView tvPrintStatue,
      @NonNull AppCompatTextView tvTextMine, @NonNull View vPlaceholder) {
    this.root = rootView;
    this.clTitle = clTitle;
    this.flFeedback = flFeedback;
    this.flFunGames = flFunGames;
    this.flLanguageSwitching = flLanguageSwitching;
    this.flPrinterSettings = flPrinterSettings;
    this.flProblemCenter = flProblemCenter;
    this.flSettings = flSettings;
    this.iv = iv;
    this.ivBatteryLevel = ivBatteryLevel;
    this.tvPrintStatue = tvPrintStatue;
    this.tvTextMine = tvTextMine;
    this.vPlaceholder = vPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. A null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when the block is left by break it still holds the ID of
    // the view that was not found.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path
    // after it.
    missingId: {
      id = R.id.cl_title;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when nothing carries this ID.
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      // For example, if cl_title is found but fl_feedback is not, this check breaks out with id
      // still R.id.fl_feedback, and the message names that resource even if later views are
      // missing too.
      id = R.id.fl_feedback;
      ItemView flFeedback = ViewBindings.findChildViewById(rootView, id);
      if (flFeedback == null) {
        break missingId;
      }

      id = R.id.fl_fun_games;
      ItemView flFunGames = ViewBindings.findChildViewById(rootView, id);
      if (flFunGames == null) {
        break missingId;
      }

      id = R.id.fl_language_switching;
      ItemView flLanguageSwitching = ViewBindings.findChildViewById(rootView, id);
      if (flLanguageSwitching == null) {
        break missingId;
      }

      id = R.id.fl_printer_settings;
      ItemView flPrinterSettings = ViewBindings.findChildViewById(rootView, id);
      if (flPrinterSettings == null) {
        break missingId;
      }

      id = R.id.fl_problem_center;
      ItemView flProblemCenter = ViewBindings.findChildViewById(rootView, id);
      if (flProblemCenter == null) {
        break missingId;
      }

      id = R.id.fl_settings;
      ItemView flSettings = ViewBindings.findChildViewById(rootView, id);
      if (flSettings == null) {
        break missingId;
      }

      id = R.id.iv;
      AppCompatImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_battery_level;
      AppCompatImageView ivBatteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryLevel == null) {
        break missingId;
      }

      id = R.id.tv_print_statue;
      AppCompatTextView tvPrintStatue = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintStatue == null) {
        break missingId;
      }

      id = R.id.tv_text_mine;
      AppCompatTextView tvTextMine = ViewBindings.findChildViewById(rootView, id);
      if (tvTextMine == null) {
        break missingId;
      }

      id = R.id.v_placeholder;
      // vPlaceholder is typed as plain View, so any view class with this ID is accepted. The typed
      // lookups above throw ClassCastException at assignment if the found view has another class.
      View vPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (vPlaceholder == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found, so a root of the
      // wrong type shows up as ClassCastException rather than as the missing-ID message.
      return new FragmentMineBinding((ConstraintLayout) rootView, clTitle, flFeedback, flFunGames,
          flLanguageSwitching, flPrinterSettings, flProblemCenter, flSettings, iv, ivBatteryLevel,
          tvPrintStatue, tvTextMine, vPlaceholder);
    }
    // getResourceName turns the numeric ID into its readable package:type/name form for the
    // message, and it runs only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
