/*
 * Binds the graph label popup layout: a constraint-layout root holding a title and labels, radio
 * buttons for shape and line style, two radio groups, a width field with plus and reduce views, a
 * custom seek bar and a confirm view. inflate builds the view tree from the layout resource and
 * hands it to bind. bind looks up all seventeen children by ID in a fixed order and either returns
 * a binding with every field non-null or throws, naming the first missing ID. The binding holds
 * only these final view references.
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
import com.torvevel.tplprinter.app.widget.TextThumbSeekBar;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLRadioButton;
import com.noober.background.view.BLTextView;

public final class XpopupGraphLabelBinding implements ViewBinding {
  @NonNull
  public final BLConstraintLayout rootView;

  /**
   * circular, oval, rectangle, solidLine and dashedLine are separate BLRadioButton fields; the
   * shown code does not tie any of them to either radio group.
   */
  @NonNull
  public final BLRadioButton circular;

  @NonNull
  public final BLTextView confirm;

  @NonNull
  public final BLRadioButton dashedLine;

  @NonNull
  public final AppCompatTextView graphWidth;

  @NonNull
  public final AppCompatEditText graphWidthContent;

  /**
   * graphical and lineStyleSelect are both RadioGroup, so their IDs, not their types, decide which
   * group each field receives.
   */
  @NonNull
  public final RadioGroup graphical;

  @NonNull
  public final AppCompatTextView lineShape;

  @NonNull
  public final AppCompatTextView lineStyle;

  @NonNull
  public final RadioGroup lineStyleSelect;

  @NonNull
  public final BLRadioButton oval;

  @NonNull
  public final BLTextView plus;

  @NonNull
  public final BLRadioButton rectangle;

  @NonNull
  public final BLTextView reduce;

  /**
   * This is the project's own seek bar widget, bound like any other child by the ID seekBar.
   */
  @NonNull
  public final TextThumbSeekBar seekBar;

  @NonNull
  public final AppCompatTextView shape;

  @NonNull
  public final BLRadioButton solidLine;

  @NonNull
  public final AppCompatTextView title;

  /**
   * bind passes seventeen children by position, and many share a type (five BLRadioButton, four
   * BLTextView, five AppCompatTextView, two RadioGroup), so reordering parameters would silently
   * swap views such as circular and oval.
   */
  public XpopupGraphLabelBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLRadioButton circular, @NonNull BLTextView confirm,
      @NonNull BLRadioButton dashedLine, @NonNull AppCompatTextView graphWidth,
      @NonNull AppCompatEditText graphWidthContent, @NonNull RadioGroup graphical,
      @NonNull AppCompatTextView lineShape, @NonNull AppCompatTextView lineStyle,
      @NonNull RadioGroup lineStyleSelect, @NonNull BLRadioButton oval, @NonNull BLTextView plus,
      @NonNull BLRadioButton rectangle, @NonNull BLTextView reduce,
      @NonNull TextThumbSeekBar seekBar, @NonNull AppCompatTextView shape,
      @NonNull BLRadioButton solidLine, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.circular = circular;
    this.confirm = confirm;
    this.dashedLine = dashedLine;
    this.graphWidth = graphWidth;
    this.graphWidthContent = graphWidthContent;
    this.graphical = graphical;
    this.lineShape = lineShape;
    this.lineStyle = lineStyle;
    this.lineStyleSelect = lineStyleSelect;
    this.oval = oval;
    this.plus = plus;
    this.rectangle = rectangle;
    this.reduce = reduce;
    this.seekBar = seekBar;
    this.shape = shape;
    this.solidLine = solidLine;
    this.title = title;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupGraphLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupGraphLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can use its layout parameters; attaching is done
    // by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.xpopup_graph_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupGraphLabelBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported.
    int id;
    // Lookups run in the written order and stop at the first null, so if both seekBar and title
    // are absent, the error names seekBar because it is reached first.
    missingId: {
      id = R.id.circular;
      BLRadioButton circular = ViewBindings.findChildViewById(rootView, id);
      if (circular == null) {
        break missingId;
      }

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

      id = R.id.graphical;
      RadioGroup graphical = ViewBindings.findChildViewById(rootView, id);
      if (graphical == null) {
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

      id = R.id.oval;
      BLRadioButton oval = ViewBindings.findChildViewById(rootView, id);
      if (oval == null) {
        break missingId;
      }

      id = R.id.plus;
      BLTextView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.rectangle;
      BLRadioButton rectangle = ViewBindings.findChildViewById(rootView, id);
      if (rectangle == null) {
        break missingId;
      }

      id = R.id.reduce;
      BLTextView reduce = ViewBindings.findChildViewById(rootView, id);
      if (reduce == null) {
        break missingId;
      }

      id = R.id.seekBar;
      TextThumbSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.shape;
      AppCompatTextView shape = ViewBindings.findChildViewById(rootView, id);
      if (shape == null) {
        break missingId;
      }

      id = R.id.solidLine;
      BLRadioButton solidLine = ViewBindings.findChildViewById(rootView, id);
      if (solidLine == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a BLConstraintLayout; another root type fails this cast with
      // ClassCastException.
      return new XpopupGraphLabelBinding((BLConstraintLayout) rootView, circular, confirm,
          dashedLine, graphWidth, graphWidthContent, graphical, lineShape, lineStyle, lineStyleSelect,
          oval, plus, rectangle, reduce, seekBar, shape, solidLine, title);
    }
    // Runs only after a break; id still holds the ID of the child that was not found, and it is
    // turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
