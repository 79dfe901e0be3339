/*
 * Wraps the xpopup_line_label layout, exposing its BLConstraintLayout root and fourteen required
 * children as final fields: text views, one editable text field, four radio buttons and two radio
 * groups. Both inflate overloads create the view tree and hand its root to bind. bind resolves
 * every child before constructing anything, so an instance it returns never has a null field. A
 * missing child stops binding with a NullPointerException that names the id.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLRadioButton;
import com.noober.background.view.BLTextView;

public final class XpopupLineLabelBinding implements ViewBinding {
  @NonNull
  public final BLConstraintLayout rootView;

  @NonNull
  public final BLTextView confirm;

  @NonNull
  public final BLRadioButton dashedLine;

  @NonNull
  public final AppCompatTextView graphWidth;

  /**
   * The only editable text view among the bound children, held as its AppCompat type.
   */
  @NonNull
  public final AppCompatEditText graphWidthContent;

  @NonNull
  public final BLRadioButton levelLine;

  /**
   * Held alongside its radio buttons, which are separate fields, so callers can use either the
   * group or a single button. Which buttons sit in which group is fixed by the layout, not by this
   * class.
   */
  @NonNull
  public final RadioGroup lineDirectionSelect;

  @NonNull
  public final AppCompatTextView lineShape;

  @NonNull
  public final AppCompatTextView lineStyle;

  @NonNull
  public final RadioGroup lineStyleSelect;

  @NonNull
  public final BLTextView plus;

  @NonNull
  public final BLTextView reduce;

  @NonNull
  public final BLRadioButton solidLine;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final BLRadioButton verticalLine;

  /**
   * Values are stored exactly as passed, and the NonNull annotations are not checked at run time.
   * Only instances from bind are guaranteed to have every child present.
   */
  public XpopupLineLabelBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLTextView confirm, @NonNull BLRadioButton dashedLine,
      @NonNull AppCompatTextView graphWidth, @NonNull AppCompatEditText graphWidthContent,
      @NonNull BLRadioButton levelLine, @NonNull RadioGroup lineDirectionSelect,
      @NonNull AppCompatTextView lineShape, @NonNull AppCompatTextView lineStyle,
      @NonNull RadioGroup lineStyleSelect, @NonNull BLTextView plus,
      @NonNull BLTextView reduce, @NonNull BLRadioButton solidLine,
      @NonNull AppCompatTextView title, @NonNull BLRadioButton verticalLine) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.dashedLine = dashedLine;
    this.graphWidth = graphWidth;
    this.graphWidthContent = graphWidthContent;
    this.levelLine = levelLine;
    this.lineDirectionSelect = lineDirectionSelect;
    this.lineShape = lineShape;
    this.lineStyle = lineStyle;
    this.lineStyleSelect = lineStyleSelect;
    this.plus = plus;
    this.reduce = reduce;
    this.solidLine = solidLine;
    this.title = title;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupLineLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the root gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupLineLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the result is the BLConstraintLayout root rather than the
    // parent. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.xpopup_line_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupLineLabelBinding bind(@NonNull View rootView) {
    // Break out with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in the alphabetical order of the field names. If several views are
      // missing, the one reported is the first in that order, not the first in the layout.
      id = R.id.confirm;
      BLTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.dashedLine;
      BLRadioButton dashedLine = ViewBindings.findChildViewById(rootView, id);
      if (dashedLine == null) {
        break missingId;
      }

      id = R.id.graphWidth;
      AppCompatTextView graphWidth = ViewBindings.findChildViewById(rootView, id);
      if (graphWidth == null) {
        break missingId;
      }

      id = R.id.graphWidthContent;
      AppCompatEditText graphWidthContent = ViewBindings.findChildViewById(rootView, id);
      if (graphWidthContent == null) {
        break missingId;
      }

      id = R.id.levelLine;
      BLRadioButton levelLine = ViewBindings.findChildViewById(rootView, id);
      if (levelLine == null) {
        break missingId;
      }

      id = R.id.lineDirectionSelect;
      RadioGroup lineDirectionSelect = ViewBindings.findChildViewById(rootView, id);
      if (lineDirectionSelect == null) {
        break missingId;
      }

      id = R.id.lineShape;
      AppCompatTextView lineShape = ViewBindings.findChildViewById(rootView, id);
      if (lineShape == null) {
        break missingId;
      }

      id = R.id.lineStyle;
      AppCompatTextView lineStyle = ViewBindings.findChildViewById(rootView, id);
      if (lineStyle == null) {
        break missingId;
      }

      id = R.id.lineStyleSelect;
      RadioGroup lineStyleSelect = ViewBindings.findChildViewById(rootView, id);
      if (lineStyleSelect == null) {
        break missingId;
      }

      // R.id.plus and R.id.reduce are also looked up by XpopupPrintBinding. Because the search
      // stays below rootView, each binding only ever finds views in its own tree.
      id = R.id.plus;
      BLTextView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.reduce;
      BLTextView reduce = ViewBindings.findChildViewById(rootView, id);
      if (reduce == null) {
        break missingId;
      }

      id = R.id.solidLine;
      BLRadioButton solidLine = ViewBindings.findChildViewById(rootView, id);
      if (solidLine == null) {
        break missingId;
      }

      // R.id.title is shared with the threshold and QR code bindings. The scoped search keeps this
      // one to the line label tree.
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.verticalLine;
      BLRadioButton verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // Runs only after all fourteen lookups succeed. A root that is not a BLConstraintLayout then
      // fails with ClassCastException instead of the missing-view error.
      return new XpopupLineLabelBinding((BLConstraintLayout) rootView, confirm, dashedLine,
          graphWidth, graphWidthContent, levelLine, lineDirectionSelect, lineShape, lineStyle,
          lineStyleSelect, plus, reduce, solidLine, title, verticalLine);
    }
    // For example, if every child down to solidLine is found but title is not, id holds
    // R.id.title. The message then ends with the full resource name of that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
