/*
 * Gathers the BannerViewPager, CardView and TextView of the activity_product_manual layout under
 * its ConstraintLayout root. inflate builds the tree from that layout and passes the root to bind.
 * bind searches for bannerViewPager, card and page in that order. It either returns the filled
 * holder or throws a NullPointerException with the resource name of the first missing ID.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;
import com.zhpan.bannerview.BannerViewPager;

public final class ActivityProductManualBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager bannerViewPager;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView page;

  public ActivityProductManualBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager bannerViewPager, @NonNull CardView card, @NonNull TextView page) {
    this.rootView = rootView;
    this.bannerViewPager = bannerViewPager;
    this.card = card;
    this.page = page;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent set layout parameters without attaching; addView below attaches
    // the root only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_product_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductManualBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that, after a break, it names the failed view. For example,
    // with card absent, bannerViewPager is found, the card lookup breaks, and page is never
    // searched.
    missingId: {
      id = R.id.bannerViewPager;
      BannerViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.page;
      TextView page = ViewBindings.findChildViewById(rootView, id);
      if (page == null) {
        break missingId;
      }

      return new ActivityProductManualBinding((ConstraintLayout) rootView, bannerViewPager, card,
          page);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
