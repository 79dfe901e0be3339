/*
 * Binds the document_list_item layout: a ConstraintLayout root with a document image, a name shown
 * in a GravityAlignBLTextView, date and size text views, a delete image, a line view and a view
 * called viewStub. inflate builds the tree and hands it to bind. bind resolves the seven children
 * in a fixed order, stops at the first missing one, and casts the root only once every child is
 * found. A returned binding therefore has every field non-null.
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

import com.torvevel.common.view.widget.GravityAlignBLTextView;
import com.torvevel.tplprinter.R;

public final class DocumentListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView deleteImg;

  @NonNull
  public final AppCompatTextView documentDate;

  @NonNull
  public final AppCompatImageView documentImg;

  @NonNull
  public final AppCompatTextView documentSize;

  @NonNull
  public final View line;

  /**
   * Found by R.id.tv_document_name; this is the only field whose view type comes from the
   * com.torvevel.common widget package.
   */
  @NonNull
  public final GravityAlignBLTextView tvDocumentName;

  /**
   * Declared as plain View, so bind checks only that a view with R.id.viewStub exists; any
   * narrower type has to be cast by the caller.
   */
  @NonNull
  public final View viewStub;

  public DocumentListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView deleteImg, @NonNull AppCompatTextView documentDate,
      @NonNull AppCompatImageView documentImg, @NonNull AppCompatTextView documentSize,
      @NonNull View line, @NonNull GravityAlignBLTextView tvDocumentName, @NonNull View viewStub) {
    this.rootView = rootView;
    this.deleteImg = deleteImg;
    this.documentDate = documentDate;
    this.documentImg = documentImg;
    this.documentSize = documentSize;
    this.line = line;
    this.tvDocumentName = tvDocumentName;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML get no LayoutParams until the
    // view is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from that parent without
    // adding it. A true flag with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.document_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out and is reported by its resource name.
    int id;
    // Order is deleteImg, documentDate, documentImg, documentSize, line, tv_document_name,
    // viewStub. If documentSize and viewStub are both absent, only documentSize is named, because
    // the block exits at the first miss.
    missingId: {
      id = R.id.deleteImg;
      AppCompatImageView deleteImg = ViewBindings.findChildViewById(rootView, id);
      if (deleteImg == null) {
        break missingId;
      }

      id = R.id.documentDate;
      AppCompatTextView documentDate = ViewBindings.findChildViewById(rootView, id);
      if (documentDate == null) {
        break missingId;
      }

      id = R.id.documentImg;
      AppCompatImageView documentImg = ViewBindings.findChildViewById(rootView, id);
      if (documentImg == null) {
        break missingId;
      }

      id = R.id.documentSize;
      AppCompatTextView documentSize = ViewBindings.findChildViewById(rootView, id);
      if (documentSize == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_document_name;
      GravityAlignBLTextView tvDocumentName = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentName == null) {
        break missingId;
      }

      id = R.id.viewStub;
      View viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      // Throws a ClassCastException if the row's root element is not a ConstraintLayout, but only
      // after every child has been found.
      return new DocumentListItemBinding((ConstraintLayout) rootView, deleteImg, documentDate,
          documentImg, documentSize, line, tvDocumentName, viewStub);
    }
    // id still holds the id that failed, given in "package:type/entry" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
