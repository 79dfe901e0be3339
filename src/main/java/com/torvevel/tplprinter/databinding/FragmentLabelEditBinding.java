/*
 * Inflates the label edit layout and holds typed references to its FrameLayout root and four
 * required children: two RulerView instances, a PhotoEditorView and a LayoutDirectionImageView.
 * Both inflate overloads lead into bind. bind resolves every child by id and either builds an
 * instance or throws, naming the first id it could not find, so a caller never gets a half-filled
 * binding.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.common.view.widget.LayoutDirectionImageView;
import com.torvevel.tplprinter.R;
import com.torvevel.tplprinter.app.widget.RulerView;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

public final class FragmentLabelEditBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * HRulerView and VRulerView share one type and are told apart only by the ids R.id.HRulerView
   * and R.id.VRulerView that bind looks up.
   */
  @NonNull
  public final RulerView HRulerView;

  @NonNull
  public final RulerView VRulerView;

  @NonNull
  public final PhotoEditorView photoEditorView;

  @NonNull
  public final LayoutDirectionImageView restoreLabel;

  public FragmentLabelEditBinding(@NonNull FrameLayout rootView, @NonNull RulerView HRulerView,
      @NonNull RulerView VRulerView, @NonNull PhotoEditorView photoEditorView,
      @NonNull LayoutDirectionImageView restoreLabel) {
    this.rootView = rootView;
    this.HRulerView = HRulerView;
    this.VRulerView = VRulerView;
    this.photoEditorView = photoEditorView;
    this.restoreLabel = restoreLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLabelEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLabelEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToParent forced to false, so the parent still supplies
    // layout params without attaching it. The addView below does the attach by hand, which means a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_label_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLabelEditBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. When a lookup fails and breaks out of this block, id
    // still holds the missing id, and the error message after the block names it.
    missingId: {
      id = R.id.HRulerView;
      RulerView HRulerView = ViewBindings.findChildViewById(rootView, id);
      if (HRulerView == null) {
        break missingId;
      }

      id = R.id.VRulerView;
      RulerView VRulerView = ViewBindings.findChildViewById(rootView, id);
      if (VRulerView == null) {
        break missingId;
      }

      id = R.id.photoEditorView;
      PhotoEditorView photoEditorView = ViewBindings.findChildViewById(rootView, id);
      if (photoEditorView == null) {
        break missingId;
      }

      id = R.id.restoreLabel;
      LayoutDirectionImageView restoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (restoreLabel == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a FrameLayout; any other root type throws
      // ClassCastException here rather than a missing-id error.
      return new FragmentLabelEditBinding((FrameLayout) rootView, HRulerView, VRulerView,
          photoEditorView, restoreLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
