/*
 * Holds typed references to the root ConstraintLayout of the take-photo layout and the twenty-one
 * views it names: eight image views, six plain views, two ConstraintLayout Groups, four Guidelines
 * and a CameraX PreviewView. inflate creates the layout and passes its root to bind. bind resolves
 * every child by id in a fixed order and returns a binding only when all are found. The first
 * missing id ends the lookups and is reported by resource name in a NullPointerException, so a
 * layout edit that removes or renames one of these ids fails at bind time rather than later at
 * use.
 */
package com.torvevel.photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.photo.R;

public final class ActivityTakePhotoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bgBottom;

  @NonNull
  public final View bgTop;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatImageView finish;

  @NonNull
  public final AppCompatImageView flash;

  /**
   * Group is a ConstraintLayout helper that applies visibility to the views it references; it is
   * still a View and is found by id like any other child.
   */
  @NonNull
  public final Group groupPreview;

  @NonNull
  public final Group groupReview;

  /**
   * Guidelines are invisible ConstraintLayout anchors, yet each must keep its id in the layout
   * because bind requires all four.
   */
  @NonNull
  public final Guideline guidelineH1;

  @NonNull
  public final Guideline guidelineH2;

  @NonNull
  public final Guideline guidelineV1;

  @NonNull
  public final Guideline guidelineV2;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final View lineH1;

  @NonNull
  public final View lineH2;

  @NonNull
  public final View lineV1;

  @NonNull
  public final View lineV2;

  @NonNull
  public final AppCompatImageView openAlbum;

  @NonNull
  public final AppCompatImageView photoChoose;

  @NonNull
  public final AppCompatImageView rotation;

  @NonNull
  public final AppCompatImageView takePhoto;

  /**
   * PreviewView is the CameraX view that shows the camera preview stream.
   */
  @NonNull
  public final PreviewView viewFinder;

  /**
   * Takes every reference already resolved and does no lookups or checks of its own, so a caller
   * other than bind must supply matching views itself.
   */
  public ActivityTakePhotoBinding(@NonNull ConstraintLayout rootView, @NonNull View bgBottom,
      @NonNull View bgTop, @NonNull AppCompatImageView close, @NonNull AppCompatImageView finish,
      @NonNull AppCompatImageView flash, @NonNull Group groupPreview, @NonNull Group groupReview,
      @NonNull Guideline guidelineH1, @NonNull Guideline guidelineH2,
      @NonNull Guideline guidelineV1, @NonNull Guideline guidelineV2,
      @NonNull AppCompatImageView img, @NonNull View lineH1, @NonNull View lineH2,
      @NonNull View lineV1, @NonNull View lineV2, @NonNull AppCompatImageView openAlbum,
      @NonNull AppCompatImageView photoChoose, @NonNull AppCompatImageView rotation,
      @NonNull AppCompatImageView takePhoto, @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.bgBottom = bgBottom;
    this.bgTop = bgTop;
    this.close = close;
    this.finish = finish;
    this.flash = flash;
    this.groupPreview = groupPreview;
    this.groupReview = groupReview;
    this.guidelineH1 = guidelineH1;
    this.guidelineH2 = guidelineH2;
    this.guidelineV1 = guidelineV1;
    this.guidelineV2 = guidelineV2;
    this.img = img;
    this.lineH1 = lineH1;
    this.lineH2 = lineH2;
    this.lineV1 = lineV1;
    this.lineV2 = lineV2;
    this.openAlbum = openAlbum;
    this.photoChoose = photoChoose;
    this.rotation = rotation;
    this.takePhoto = takePhoto;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new ConstraintLayout itself, which is what
    // bind expects; attaching follows only on request.
    View root = inflater.inflate(R.layout.activity_take_photo, parent, false);
    if (attachToParent) {
      // This path needs a non-null parent, or addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakePhotoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups follow field order; if bg_top and viewFinder were both missing, only bg_top would
      // be reported, because the block exits at its first miss.
      id = R.id.bg_bottom;
      View bgBottom = ViewBindings.findChildViewById(rootView, id);
      if (bgBottom == null) {
        break missingId;
      }

      id = R.id.bg_top;
      View bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.finish;
      AppCompatImageView finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.flash;
      AppCompatImageView flash = ViewBindings.findChildViewById(rootView, id);
      if (flash == null) {
        break missingId;
      }

      id = R.id.group_preview;
      // findChildViewById is generic, so its result is cast to Group at this assignment; a view of
      // another class under this id throws ClassCastException instead of reaching the null check.
      Group groupPreview = ViewBindings.findChildViewById(rootView, id);
      if (groupPreview == null) {
        break missingId;
      }

      id = R.id.group_review;
      Group groupReview = ViewBindings.findChildViewById(rootView, id);
      if (groupReview == null) {
        break missingId;
      }

      id = R.id.guideline_h1;
      // The same cast applies here to Guideline, so the layout must declare these ids on Guideline
      // elements.
      Guideline guidelineH1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineH1 == null) {
        break missingId;
      }

      id = R.id.guideline_h2;
      Guideline guidelineH2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineH2 == null) {
        break missingId;
      }

      id = R.id.guideline_v1;
      Guideline guidelineV1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV1 == null) {
        break missingId;
      }

      id = R.id.guideline_v2;
      Guideline guidelineV2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV2 == null) {
        break missingId;
      }

      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.line_h1;
      View lineH1 = ViewBindings.findChildViewById(rootView, id);
      if (lineH1 == null) {
        break missingId;
      }

      id = R.id.line_h2;
      View lineH2 = ViewBindings.findChildViewById(rootView, id);
      if (lineH2 == null) {
        break missingId;
      }

      id = R.id.line_v1;
      View lineV1 = ViewBindings.findChildViewById(rootView, id);
      if (lineV1 == null) {
        break missingId;
      }

      id = R.id.line_v2;
      View lineV2 = ViewBindings.findChildViewById(rootView, id);
      if (lineV2 == null) {
        break missingId;
      }

      id = R.id.openAlbum;
      AppCompatImageView openAlbum = ViewBindings.findChildViewById(rootView, id);
      if (openAlbum == null) {
        break missingId;
      }

      id = R.id.photoChoose;
      AppCompatImageView photoChoose = ViewBindings.findChildViewById(rootView, id);
      if (photoChoose == null) {
        break missingId;
      }

      id = R.id.rotation;
      AppCompatImageView rotation = ViewBindings.findChildViewById(rootView, id);
      if (rotation == null) {
        break missingId;
      }

      id = R.id.takePhoto;
      AppCompatImageView takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      // viewFinder is the last lookup, so a missing preview view is reported only when the other
      // twenty children were all found.
      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // All twenty-one views are non-null here, matching the @NonNull fields; the root cast
      // requires the layout root to be a ConstraintLayout.
      return new ActivityTakePhotoBinding((ConstraintLayout) rootView, bgBottom, bgTop, close,
          finish, flash, groupPreview, groupReview, guidelineH1, guidelineH2, guidelineV1,
          guidelineV2, img, lineH1, lineH2, lineV1, lineV2, openAlbum, photoChoose, rotation,
          takePhoto, viewFinder);
    }
    // getResourceName gives the failed id's package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
