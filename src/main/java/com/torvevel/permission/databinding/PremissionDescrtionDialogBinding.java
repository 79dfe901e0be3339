/*
 * Holds typed references to the root ConstraintLayout of the permission description dialog layout
 * and its six named children: four AppCompatTextViews and two plain views. inflate builds the
 * layout and hands its root to bind. bind resolves each child by id in a fixed order and stops at
 * the first missing one, reporting it by resource name.
 */
package com.torvevel.permission.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.permission.R;

public final class PremissionDescrtionDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatTextView confirm;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final AppCompatTextView title;

  public PremissionDescrtionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cancel, @NonNull AppCompatTextView confirm,
      @NonNull AppCompatTextView content, @NonNull View line1, @NonNull View line2,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.content = content;
    this.line1 = line1;
    this.line2 = line2;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremissionDescrtionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremissionDescrtionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the inflated view; attaching
    // happens next, and only on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.premission_descrtion_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremissionDescrtionDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the order cancel, confirm, content, line1, line2, title; if content and
      // title were both absent, the error would name only content, since the block exits at the
      // first miss.
      id = R.id.cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      AppCompatTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.line1;
      // line1 and line2 are typed as plain View, so a view of any class with these ids is
      // accepted.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.title;
      // findChildViewById is generic, so its result is cast to AppCompatTextView at this
      // assignment; a view of another class under this id raises ClassCastException instead of
      // reaching the null check.
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root must be a ConstraintLayout for the
      // cast to hold.
      return new PremissionDescrtionDialogBinding((ConstraintLayout) rootView, cancel, confirm,
          content, line1, line2, title);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
