/*
 * Binds the views of the fragment_document layout into one holder. inflate builds the layout and
 * passes its root to bind, and bind can also be called on its own for a tree that already exists.
 * bind looks up four required descendants by id in a fixed order and wraps them, with the root, in
 * final fields. If any of them is absent it throws a NullPointerException naming the first missing
 * id, so a half-filled binding is never returned.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;
import com.noober.background.view.BLButton;

public final class FragmentDocumentBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final BLButton btnImportFile;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * This holds a nested binding, not a raw view: bind finds the view with id includeBatchDelete
   * and wraps it with IncludeBatchDeleteBarBinding.bind.
   */
  @NonNull
  public final IncludeBatchDeleteBarBinding includeBatchDelete;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentDocumentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull BLButton btnImportFile, @NonNull FrameLayout flContainer,
      @NonNull IncludeBatchDeleteBarBinding includeBatchDelete,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnImportFile = btnImportFile;
    this.flContainer = flContainer;
    this.includeBatchDelete = includeBatchDelete;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout parameters without
    // attaching. The root is then added by hand only on request, so bind always receives the
    // inflated root and never the parent.
    View root = inflater.inflate(R.layout.fragment_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the view that was not
    // found. For example, if btn_import_file exists but flContainer does not, the block is left at
    // the second check and the message names flContainer.
    missingId: {
      id = R.id.btn_import_file;
      BLButton btnImportFile = ViewBindings.findChildViewById(rootView, id);
      if (btnImportFile == null) {
        break missingId;
      }

      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.includeBatchDelete;
      View includeBatchDelete = ViewBindings.findChildViewById(rootView, id);
      if (includeBatchDelete == null) {
        break missingId;
      }
      // The included view is wrapped here, before the recyclerView lookup, so the nested binding
      // exists before the outer holder is built.
      IncludeBatchDeleteBarBinding binding_includeBatchDelete = IncludeBatchDeleteBarBinding.bind(includeBatchDelete);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This cast requires the root of fragment_document to be a LinearLayoutCompat; any other
      // root class throws ClassCastException.
      return new FragmentDocumentBinding((LinearLayoutCompat) rootView, btnImportFile, flContainer,
          binding_includeBatchDelete, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
