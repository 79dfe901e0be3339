/*
 * Binds the document_print_content layout: a ConstraintLayout root holding a BLLinearLayout named
 * document, previousPage and nextPage BLTextViews, selectPage, totalPage and pagePlaceholder text
 * views, and a ViewPager2 named vpPreview. inflate builds the tree and defers to bind. bind looks
 * up the seven children in a fixed order, throws on the first one missing, and then casts the
 * root. The fields are final and are set only by the constructor.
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
import androidx.viewpager2.widget.ViewPager2;

import com.torvevel.tplprinter.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class DocumentPrintContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by R.id.document; its type comes from the com.noober.background library, as do nextPage
   * and previousPage.
   */
  @NonNull
  public final BLLinearLayout document;

  @NonNull
  public final BLTextView nextPage;

  @NonNull
  public final AppCompatTextView pagePlaceholder;

  @NonNull
  public final BLTextView previousPage;

  @NonNull
  public final AppCompatTextView selectPage;

  @NonNull
  public final AppCompatTextView totalPage;

  /**
   * The pager is bound as found; no adapter or page count is set in this class.
   */
  @NonNull
  public final ViewPager2 vpPreview;

  public DocumentPrintContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLLinearLayout document, @NonNull BLTextView nextPage,
      @NonNull AppCompatTextView pagePlaceholder, @NonNull BLTextView previousPage,
      @NonNull AppCompatTextView selectPage, @NonNull AppCompatTextView totalPage,
      @NonNull ViewPager2 vpPreview) {
    this.rootView = rootView;
    this.document = document;
    this.nextPage = nextPage;
    this.pagePlaceholder = pagePlaceholder;
    this.previousPage = previousPage;
    this.selectPage = selectPage;
    this.totalPage = totalPage;
    this.vpPreview = vpPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentPrintContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML get no LayoutParams until the
    // view is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentPrintContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and attaching is done below. A true flag
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.document_print_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentPrintContentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out and is reported by its resource name.
    int id;
    // Order is document, nextPage, pagePlaceholder, previousPage, selectPage, totalPage,
    // vpPreview. With both nextPage and vpPreview missing, the message names nextPage, and the
    // views after it are not looked up.
    missingId: {
      id = R.id.document;
      BLLinearLayout document = ViewBindings.findChildViewById(rootView, id);
      if (document == null) {
        break missingId;
      }

      id = R.id.nextPage;
      BLTextView nextPage = ViewBindings.findChildViewById(rootView, id);
      if (nextPage == null) {
        break missingId;
      }

      id = R.id.pagePlaceholder;
      AppCompatTextView pagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (pagePlaceholder == null) {
        break missingId;
      }

      id = R.id.previousPage;
      BLTextView previousPage = ViewBindings.findChildViewById(rootView, id);
      if (previousPage == null) {
        break missingId;
      }

      id = R.id.selectPage;
      AppCompatTextView selectPage = ViewBindings.findChildViewById(rootView, id);
      if (selectPage == null) {
        break missingId;
      }

      id = R.id.totalPage;
      AppCompatTextView totalPage = ViewBindings.findChildViewById(rootView, id);
      if (totalPage == null) {
        break missingId;
      }

      id = R.id.vpPreview;
      ViewPager2 vpPreview = ViewBindings.findChildViewById(rootView, id);
      if (vpPreview == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout's root element is not a ConstraintLayout; this
      // cast is reached only when every child exists.
      return new DocumentPrintContentBinding((ConstraintLayout) rootView, document, nextPage,
          pagePlaceholder, previousPage, selectPage, totalPage, vpPreview);
    }
    // id is the one assigned just before the failed lookup, given in "package:type/entry" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
