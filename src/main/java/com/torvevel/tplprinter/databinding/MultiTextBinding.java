/*
 * Wraps R.layout.multi_text so code can reach its line, page, step and title views through final
 * fields and the ConstraintLayout root through getRoot. bind resolves the four ids in that order.
 * It either returns a populated instance or throws a NullPointerException carrying the resource
 * name of the first id it could not find.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;
import com.noober.background.view.BLTextView;

public final class MultiTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final BLTextView page;

  /**
   * step and title share the AppCompatTextView type, so swapping them in a constructor call still
   * type-checks.
   */
  @NonNull
  public final AppCompatTextView step;

  @NonNull
  public final AppCompatTextView title;

  public MultiTextBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull BLTextView page, @NonNull AppCompatTextView step, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.line = line;
    this.page = page;
    this.step = step;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means inflate only reads parent for layout parameters; the attach step below
    // honours attachToParent.
    View root = inflater.inflate(R.layout.multi_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiTextBinding bind(@NonNull View rootView) {
    // Looks up each required child; on a miss, id holds the view id that was not found.
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.page;
      BLTextView page = ViewBindings.findChildViewById(rootView, id);
      if (page == null) {
        break missingId;
      }

      id = R.id.step;
      AppCompatTextView step = ViewBindings.findChildViewById(rootView, id);
      if (step == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; with step missing, for instance, id
      // is R.id.step at the break and this line is skipped.
      return new MultiTextBinding((ConstraintLayout) rootView, line, page, step, title);
    }
    // The int id is turned back into its name so the message says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
