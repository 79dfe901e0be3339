/*
 * Binds the layout_choose_print_model_banner layout, a LinearLayout root holding an image view and
 * a text view. inflate creates the layout and passes its root to bind. bind looks up banner_img
 * and then modelName under that root and builds the binding from them. If either is absent, it
 * throws a NullPointerException naming the first id not found.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;
import com.noober.background.view.BLTextView;

public final class LayoutChoosePrintModelBannerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView bannerImg;

  @NonNull
  public final BLTextView modelName;

  public LayoutChoosePrintModelBannerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView bannerImg, @NonNull BLTextView modelName) {
    this.rootView = rootView;
    this.bannerImg = bannerImg;
    this.modelName = modelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChoosePrintModelBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChoosePrintModelBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets a given parent shape the root's layout params. A null
    // parent with attachToParent true makes the addView call below throw.
    View root = inflater.inflate(R.layout.layout_choose_print_model_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChoosePrintModelBannerBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the lookup that returned null. Because banner_img is looked up
    // first, it is the one reported when both views are absent.
    missingId: {
      id = R.id.banner_img;
      AppCompatImageView bannerImg = ViewBindings.findChildViewById(rootView, id);
      if (bannerImg == null) {
        break missingId;
      }

      id = R.id.modelName;
      BLTextView modelName = ViewBindings.findChildViewById(rootView, id);
      if (modelName == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new LayoutChoosePrintModelBannerBinding((LinearLayout) rootView, bannerImg, modelName);
    }
    // The resource name, ending in id/banner_img or id/modelName, replaces the bare number in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
