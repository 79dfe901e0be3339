/*
 * Binds the item_document_preview layout, a LinearLayout root containing a document image, a
 * position text and a select image. The inflate overloads inflate the layout and hand the root to
 * bind. bind resolves the three children by id in that order and either returns a binding holding
 * all of them or throws, naming the first id it could not find.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;

public final class ItemDocumentPreviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView documentImg;

  @NonNull
  public final AppCompatTextView position;

  @NonNull
  public final AppCompatImageView select;

  public ItemDocumentPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView documentImg, @NonNull AppCompatTextView position,
      @NonNull AppCompatImageView select) {
    this.rootView = rootView;
    this.documentImg = documentImg;
    this.position = position;
    this.select = select;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocumentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocumentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_document_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocumentPreviewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is an early exit: a break skips construction and leaves id set to the
    // child that was not found, e.g. R.id.select when only the first two exist.
    missingId: {
      id = R.id.documentImg;
      AppCompatImageView documentImg = ViewBindings.findChildViewById(rootView, id);
      if (documentImg == null) {
        break missingId;
      }

      id = R.id.position;
      AppCompatTextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.select;
      AppCompatImageView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a wrong root type surfaces as a
      // ClassCastException, not as the missing-view error.
      return new ItemDocumentPreviewBinding((LinearLayout) rootView, documentImg, position, select);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
