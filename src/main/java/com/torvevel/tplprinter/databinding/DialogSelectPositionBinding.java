/*
 * Binds the dialog_select_position layout: a BLConstraintLayout root with a title, close and
 * select images, a text view named internal, two RecyclerViews from rv_start and rv_end, a
 * selectContainer layout, and top and bottom line views. inflate builds the tree and bind resolves
 * all nine children in a fixed order, failing on the first one absent. The root type comes from
 * the com.noober.background library, so the layout's root element must be that class for the cast
 * in bind to pass.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;
import com.noober.background.view.BLConstraintLayout;

public final class DialogSelectPositionBinding implements ViewBinding {
  @NonNull
  public final BLConstraintLayout rootView;

  /**
   * bottomLine and topLine are typed as plain View, so bind checks only that a view with that id
   * exists, not its class.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatTextView internal;

  /**
   * Found by R.id.rv_end; rvStart below is found by R.id.rv_start. Both are plain RecyclerViews
   * with no adapter set here.
   */
  @NonNull
  public final RecyclerView rvEnd;

  @NonNull
  public final RecyclerView rvStart;

  @NonNull
  public final AppCompatImageView select;

  @NonNull
  public final ConstraintLayout selectContainer;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final View topLine;

  public DialogSelectPositionBinding(@NonNull BLConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull AppCompatImageView close,
      @NonNull AppCompatTextView internal, @NonNull RecyclerView rvEnd,
      @NonNull RecyclerView rvStart, @NonNull AppCompatImageView select,
      @NonNull ConstraintLayout selectContainer, @NonNull AppCompatTextView title,
      @NonNull View topLine) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.close = close;
    this.internal = internal;
    this.rvEnd = rvEnd;
    this.rvStart = rvStart;
    this.select = select;
    this.selectContainer = selectContainer;
    this.title = title;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectPositionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML get no LayoutParams until the
    // view is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps its layout params, and attaching is done
    // below. A true flag with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_select_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPositionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out and is reported by its resource name.
    int id;
    // Lookups run bottomLine, close, internal, rv_end, rv_start, select, selectContainer, title,
    // topLine. Only the first miss is reported: if rv_start and topLine are both absent, the
    // message names rv_start, and topLine is never checked.
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.internal;
      AppCompatTextView internal = ViewBindings.findChildViewById(rootView, id);
      if (internal == null) {
        break missingId;
      }

      id = R.id.rv_end;
      RecyclerView rvEnd = ViewBindings.findChildViewById(rootView, id);
      if (rvEnd == null) {
        break missingId;
      }

      id = R.id.rv_start;
      RecyclerView rvStart = ViewBindings.findChildViewById(rootView, id);
      if (rvStart == null) {
        break missingId;
      }

      id = R.id.select;
      AppCompatImageView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.selectContainer;
      ConstraintLayout selectContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectContainer == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // The cast to BLConstraintLayout runs only after all nine children are found. A layout with
      // both a missing child and a wrong root type reports the missing child.
      return new DialogSelectPositionBinding((BLConstraintLayout) rootView, bottomLine, close,
          internal, rvEnd, rvStart, select, selectContainer, title, topLine);
    }
    // id holds the id of the view that triggered the break, given in "package:type/entry" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
