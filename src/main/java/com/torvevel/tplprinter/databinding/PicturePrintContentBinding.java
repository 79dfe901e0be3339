/*
 * Binds R.layout.picture_print_content: its ConstraintLayout root plus six required children,
 * exposed as final fields: four AppCompatTextViews, a BLFrameLayout and an AppCompatImageView. The
 * inflate methods produce the root and hand it to bind, which looks the ids up in the order
 * addPicture, picture, showPicture, tv_delete_picture, tv_mirror_image, tv_picture_crop. On the
 * first lookup that returns null, bind stops and throws a NullPointerException whose message holds
 * that id's resource name. Otherwise it returns one instance built from the cast root and the six
 * views.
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

import com.torvevel.tplprinter.R;
import com.noober.background.view.BLFrameLayout;

public final class PicturePrintContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addPicture;

  @NonNull
  public final BLFrameLayout picture;

  @NonNull
  public final AppCompatImageView showPicture;

  @NonNull
  public final AppCompatTextView tvDeletePicture;

  @NonNull
  public final AppCompatTextView tvMirrorImage;

  @NonNull
  public final AppCompatTextView tvPictureCrop;

  /**
   * Four parameters share the AppCompatTextView type, so a call that swaps any of them still
   * type-checks; bind passes them in field order.
   */
  public PicturePrintContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addPicture, @NonNull BLFrameLayout picture,
      @NonNull AppCompatImageView showPicture, @NonNull AppCompatTextView tvDeletePicture,
      @NonNull AppCompatTextView tvMirrorImage, @NonNull AppCompatTextView tvPictureCrop) {
    this.rootView = rootView;
    this.addPicture = addPicture;
    this.picture = picture;
    this.showPicture = showPicture;
    this.tvDeletePicture = tvDeletePicture;
    this.tvMirrorImage = tvMirrorImage;
    this.tvPictureCrop = tvPictureCrop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicturePrintContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with a null parent and no attaching, leaving the root without
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicturePrintContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attachToParent is applied by the next step so bind sees
    // the layout's own root, and true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.picture_print_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicturePrintContentBinding bind(@NonNull View rootView) {
    // Looks up each required child; on a miss, id holds the view id that was not found.
    int id;
    // Example: with addPicture and picture present but showPicture absent, id is R.id.showPicture
    // when the block is broken out of, and that name reaches the message.
    missingId: {
      id = R.id.addPicture;
      AppCompatTextView addPicture = ViewBindings.findChildViewById(rootView, id);
      if (addPicture == null) {
        break missingId;
      }

      id = R.id.picture;
      BLFrameLayout picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.showPicture;
      AppCompatImageView showPicture = ViewBindings.findChildViewById(rootView, id);
      if (showPicture == null) {
        break missingId;
      }

      id = R.id.tv_delete_picture;
      AppCompatTextView tvDeletePicture = ViewBindings.findChildViewById(rootView, id);
      if (tvDeletePicture == null) {
        break missingId;
      }

      id = R.id.tv_mirror_image;
      AppCompatTextView tvMirrorImage = ViewBindings.findChildViewById(rootView, id);
      if (tvMirrorImage == null) {
        break missingId;
      }

      id = R.id.tv_picture_crop;
      AppCompatTextView tvPictureCrop = ViewBindings.findChildViewById(rootView, id);
      if (tvPictureCrop == null) {
        break missingId;
      }

      return new PicturePrintContentBinding((ConstraintLayout) rootView, addPicture, picture,
          showPicture, tvDeletePicture, tvMirrorImage, tvPictureCrop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
