/*
 * Wraps the xpopup_print layout: a BLConstraintLayout root holding a count label, an editable
 * count field and three BLTextViews, kept as final fields. Callers get an instance through
 * inflate, which builds the tree, optionally attaches it and calls bind. They can also call bind
 * directly on a tree already inflated from the same layout. bind looks up all five children before
 * constructing, so a partly filled instance never comes out of it.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public final class XpopupPrintBinding implements ViewBinding {
  @NonNull
  public final BLConstraintLayout rootView;

  @NonNull
  public final BLTextView plus;

  @NonNull
  public final AppCompatTextView printCount;

  /**
   * The one editable field in this layout; its text is not read or checked by this class.
   */
  @NonNull
  public final AppCompatEditText printCountContent;

  @NonNull
  public final BLTextView printLabel;

  @NonNull
  public final BLTextView reduce;

  /**
   * Stores references as given without checks, so a caller building an instance here, rather than
   * through bind, must supply the real views.
   */
  public XpopupPrintBinding(@NonNull BLConstraintLayout rootView, @NonNull BLTextView plus,
      @NonNull AppCompatTextView printCount, @NonNull AppCompatEditText printCountContent,
      @NonNull BLTextView printLabel, @NonNull BLTextView reduce) {
    this.rootView = rootView;
    this.plus = plus;
    this.printCount = printCount;
    this.printCountContent = printCountContent;
    this.printLabel = printLabel;
    this.reduce = reduce;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned unattached so bind receives it directly. Attaching afterwards
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.xpopup_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupPrintBinding bind(@NonNull View rootView) {
    // Break out with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in the order plus, printCount, printCountContent, printLabel, reduce. If
      // plus and reduce are both absent, plus is the one named.
      id = R.id.plus;
      BLTextView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.printCount;
      AppCompatTextView printCount = ViewBindings.findChildViewById(rootView, id);
      if (printCount == null) {
        break missingId;
      }

      id = R.id.printCountContent;
      AppCompatEditText printCountContent = ViewBindings.findChildViewById(rootView, id);
      if (printCountContent == null) {
        break missingId;
      }

      id = R.id.printLabel;
      BLTextView printLabel = ViewBindings.findChildViewById(rootView, id);
      if (printLabel == null) {
        break missingId;
      }

      id = R.id.reduce;
      BLTextView reduce = ViewBindings.findChildViewById(rootView, id);
      if (reduce == null) {
        break missingId;
      }

      // All five children were found by now. The cast throws ClassCastException if the root is not
      // a BLConstraintLayout.
      return new XpopupPrintBinding((BLConstraintLayout) rootView, plus, printCount,
          printCountContent, printLabel, reduce);
    }
    // getResourceName turns the id captured before the break into its full name. For an id with no
    // resource entry, getResourceName itself throws instead of this NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
