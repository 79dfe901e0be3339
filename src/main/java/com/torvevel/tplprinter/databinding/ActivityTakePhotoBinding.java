/*
 * Binds the take-photo screen layout, a ConstraintLayout root holding eighteen required children:
 * eight AppCompatImageViews, three FrameLayouts, two nested ConstraintLayouts, four Guidelines and
 * a CameraX PreviewView. Callers get a binding through inflate, which inflates and then calls
 * bind, or through bind directly on a root inflated elsewhere. bind finds each child by id, in the
 * same order as the constructor's parameters. It throws before construction if any child is
 * absent, so every field of a returned binding is non-null.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;

public final class ActivityTakePhotoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind obtains it by casting the view it was
   * given.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout chooseContainer;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatImageView finish;

  @NonNull
  public final AppCompatImageView flash;

  /**
   * The view with this id must be a ConstraintLayout, or bind fails when assigning the found view
   * to this type.
   */
  @NonNull
  public final ConstraintLayout hLine;

  @NonNull
  public final AppCompatImageView img;

  /**
   * Guidelines are looked up and required like any other child, so removing one from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline oneThreeHorizontal;

  @NonNull
  public final Guideline oneThreeVertical;

  @NonNull
  public final AppCompatImageView openAlbum;

  @NonNull
  public final AppCompatImageView photoChoose;

  @NonNull
  public final FrameLayout photoContainer;

  @NonNull
  public final AppCompatImageView rotation;

  @NonNull
  public final AppCompatImageView takePhoto;

  @NonNull
  public final FrameLayout topFunction;

  @NonNull
  public final Guideline twoThreeHorizontal;

  @NonNull
  public final Guideline twoThreeVertical;

  @NonNull
  public final ConstraintLayout vLine;

  @NonNull
  public final PreviewView viewFinder;

  /**
   * Takes views that bind has already resolved; the parameter order matches the lookup order in
   * bind, and nothing is checked here.
   */
  public ActivityTakePhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout chooseContainer, @NonNull AppCompatImageView close,
      @NonNull AppCompatImageView finish, @NonNull AppCompatImageView flash,
      @NonNull ConstraintLayout hLine, @NonNull AppCompatImageView img,
      @NonNull Guideline oneThreeHorizontal, @NonNull Guideline oneThreeVertical,
      @NonNull AppCompatImageView openAlbum, @NonNull AppCompatImageView photoChoose,
      @NonNull FrameLayout photoContainer, @NonNull AppCompatImageView rotation,
      @NonNull AppCompatImageView takePhoto, @NonNull FrameLayout topFunction,
      @NonNull Guideline twoThreeHorizontal, @NonNull Guideline twoThreeVertical,
      @NonNull ConstraintLayout vLine, @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.chooseContainer = chooseContainer;
    this.close = close;
    this.finish = finish;
    this.flash = flash;
    this.hLine = hLine;
    this.img = img;
    this.oneThreeHorizontal = oneThreeHorizontal;
    this.oneThreeVertical = oneThreeVertical;
    this.openAlbum = openAlbum;
    this.photoChoose = photoChoose;
    this.photoContainer = photoContainer;
    this.rotation = rotation;
    this.takePhoto = takePhoto;
    this.topFunction = topFunction;
    this.twoThreeHorizontal = twoThreeHorizontal;
    this.twoThreeVertical = twoThreeVertical;
    this.vLine = vLine;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root without attaching it; attaching is left to
    // addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_take_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout root in both branches because the inflater was told not to attach,
    // which matters since bind casts that root to ConstraintLayout.
    return bind(root);
  }

  @NonNull
  public static ActivityTakePhotoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Each lookup sets id first and breaks out on null, so lookups stop at the first missing
    // child; for example, a missing flash leaves id as R.id.flash and skips hLine through
    // viewFinder.
    missingId: {
      id = R.id.chooseContainer;
      FrameLayout chooseContainer = ViewBindings.findChildViewById(rootView, id);
      if (chooseContainer == null) {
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

      id = R.id.hLine;
      ConstraintLayout hLine = ViewBindings.findChildViewById(rootView, id);
      if (hLine == null) {
        break missingId;
      }

      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.oneThreeHorizontal;
      Guideline oneThreeHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (oneThreeHorizontal == null) {
        break missingId;
      }

      id = R.id.oneThreeVertical;
      Guideline oneThreeVertical = ViewBindings.findChildViewById(rootView, id);
      if (oneThreeVertical == null) {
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

      id = R.id.photoContainer;
      FrameLayout photoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoContainer == null) {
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

      id = R.id.topFunction;
      FrameLayout topFunction = ViewBindings.findChildViewById(rootView, id);
      if (topFunction == null) {
        break missingId;
      }

      id = R.id.twoThreeHorizontal;
      Guideline twoThreeHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (twoThreeHorizontal == null) {
        break missingId;
      }

      id = R.id.twoThreeVertical;
      Guideline twoThreeVertical = ViewBindings.findChildViewById(rootView, id);
      if (twoThreeVertical == null) {
        break missingId;
      }

      id = R.id.vLine;
      ConstraintLayout vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // viewFinder is the last check, so reaching the return means all eighteen children were
      // found.
      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException rather than the missing-view exception.
      return new ActivityTakePhotoBinding((ConstraintLayout) rootView, chooseContainer, close,
          finish, flash, hLine, img, oneThreeHorizontal, oneThreeVertical, openAlbum, photoChoose,
          photoContainer, rotation, takePhoto, topFunction, twoThreeHorizontal, twoThreeVertical,
          vLine, viewFinder);
    }
    // Runs only after a break, and resolves the id's resource name from the root's resources to
    // label the missing child in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
