/*
 * Binds the activity_document layout: inflate builds the tree and bind finds llDocumentHelp,
 * tlDocument and viewPager2 under a root that must be a LinearLayoutCompat, storing them with that
 * root in final fields. A missing id makes bind throw instead of returning.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.torvevel.tplprinter.R;
import com.noober.background.view.BLLinearLayout;

public final class ActivityDocumentBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final BLLinearLayout llDocumentHelp;

  @NonNull
  public final TabLayout tlDocument;

  @NonNull
  public final ViewPager2 viewPager2;

  public ActivityDocumentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull BLLinearLayout llDocumentHelp, @NonNull TabLayout tlDocument,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.llDocumentHelp = llDocumentHelp;
    this.tlDocument = tlDocument;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below so bind is given the
    // layout's root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups stop at the first null, so for a root holding only tl_document and viewPager2 the
    // first lookup fails and the error names ll_document_help.
    missingId: {
      id = R.id.ll_document_help;
      BLLinearLayout llDocumentHelp = ViewBindings.findChildViewById(rootView, id);
      if (llDocumentHelp == null) {
        break missingId;
      }

      id = R.id.tl_document;
      TabLayout tlDocument = ViewBindings.findChildViewById(rootView, id);
      if (tlDocument == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast requires the top-level view of the layout to be a LinearLayoutCompat.
      return new ActivityDocumentBinding((LinearLayoutCompat) rootView, llDocumentHelp, tlDocument,
          viewPager2);
    }
    // The name is read from the view's resources, so the message shows the resource name of the id
    // instead of its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
