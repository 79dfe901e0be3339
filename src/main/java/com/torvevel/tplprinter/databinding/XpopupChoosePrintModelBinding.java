/*
 * Binds the print-model chooser popup layout, whose frame root holds a single banner pager.
 * inflate builds the tree from the layout resource and passes it to bind, which returns a binding
 * only when the banner child is found by ID.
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

import com.torvevel.tplprinter.R;
import com.zhpan.bannerview.BannerViewPager;

public final class XpopupChoosePrintModelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BannerViewPager mainBanner;

  public XpopupChoosePrintModelBinding(@NonNull FrameLayout rootView,
      @NonNull BannerViewPager mainBanner) {
    this.rootView = rootView;
    this.mainBanner = mainBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupChoosePrintModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupChoosePrintModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.xpopup_choose_print_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupChoosePrintModelBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported.
    int id;
    // With one required child, the block either returns or falls through with id still set to
    // main_banner, so a layout lacking the banner throws with that ID's resource name.
    missingId: {
      id = R.id.main_banner;
      BannerViewPager mainBanner = ViewBindings.findChildViewById(rootView, id);
      if (mainBanner == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new XpopupChoosePrintModelBinding((FrameLayout) rootView, mainBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
