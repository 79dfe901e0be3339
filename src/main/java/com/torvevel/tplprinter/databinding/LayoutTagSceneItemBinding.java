/*
 * Wraps the view tree of R.layout.layout_tag_scene_item so callers get its root and two children
 * as typed fields instead of repeated lookups. Both inflate overloads end in bind, which finds
 * each child under the root, checking the image view before the text view. It then either builds
 * the object or throws, naming the first id it could not find.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;
import com.noober.background.view.BLFrameLayout;

public final class LayoutTagSceneItemBinding implements ViewBinding {
  @NonNull
  public final BLFrameLayout rootView;

  @NonNull
  public final AppCompatImageView tagImageView;

  @NonNull
  public final AppCompatTextView tagText;

  public LayoutTagSceneItemBinding(@NonNull BLFrameLayout rootView,
      @NonNull AppCompatImageView tagImageView, @NonNull AppCompatTextView tagText) {
    this.rootView = rootView;
    this.tagImageView = tagImageView;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public BLFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTagSceneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false even when the caller asks to attach, so parent only
   * supplies layout parameters, and the view is added afterwards by hand. A true flag with a null
   * parent fails at addView.
   */
  @NonNull
  public static LayoutTagSceneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tag_scene_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTagSceneItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; on a miss, id holds the view id that was not found.
    int id;
    // Each break lands on the throw below; the block is left normally only through the return.
    missingId: {
      id = R.id.tagImageView;
      AppCompatImageView tagImageView = ViewBindings.findChildViewById(rootView, id);
      if (tagImageView == null) {
        break missingId;
      }

      id = R.id.tagText;
      AppCompatTextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a BLFrameLayout.
      return new LayoutTagSceneItemBinding((BLFrameLayout) rootView, tagImageView, tagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
