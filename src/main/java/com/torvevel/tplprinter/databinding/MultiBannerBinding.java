/*
 * Exposes the seven required children of R.layout.multi_banner, among them a CardView, a
 * BLTextView and a BannerViewPager, as final fields beside the ConstraintLayout root. Every
 * creation path goes through bind, which looks each id up in a fixed order: cv_banner, line, page,
 * paperFeedButton, powerButton, title, vp_mainBanner. It stops at the first lookup that returns
 * null and puts that id's resource name into the NullPointerException message. A layout missing
 * several of these views therefore reports only the earliest in that order.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;
import com.noober.background.view.BLTextView;
import com.zhpan.bannerview.BannerViewPager;

public final class MultiBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cvBanner;

  @NonNull
  public final View line;

  @NonNull
  public final BLTextView page;

  @NonNull
  public final AppCompatTextView paperFeedButton;

  @NonNull
  public final AppCompatTextView powerButton;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final BannerViewPager vpMainBanner;

  /**
   * Assigns fields only; any match between these views and the layout comes from bind, not from
   * this constructor.
   */
  public MultiBannerBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvBanner,
      @NonNull View line, @NonNull BLTextView page, @NonNull AppCompatTextView paperFeedButton,
      @NonNull AppCompatTextView powerButton, @NonNull AppCompatTextView title,
      @NonNull BannerViewPager vpMainBanner) {
    this.rootView = rootView;
    this.cvBanner = cvBanner;
    this.line = line;
    this.page = page;
    this.paperFeedButton = paperFeedButton;
    this.powerButton = powerButton;
    this.title = title;
    this.vpMainBanner = vpMainBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent still shapes the root's layout parameters here even though attaching is deferred
    // to the check below.
    View root = inflater.inflate(R.layout.multi_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiBannerBinding bind(@NonNull View rootView) {
    // Looks up each required child; on a miss, id holds the view id that was not found.
    int id;
    // The lookups search rootView's descendants through ViewBindings.findChildViewById, each
    // returning null rather than throwing when the id is absent.
    missingId: {
      id = R.id.cv_banner;
      CardView cvBanner = ViewBindings.findChildViewById(rootView, id);
      if (cvBanner == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.page;
      BLTextView page = ViewBindings.findChildViewById(rootView, id);
      if (page == null) {
        break missingId;
      }

      id = R.id.paperFeedButton;
      AppCompatTextView paperFeedButton = ViewBindings.findChildViewById(rootView, id);
      if (paperFeedButton == null) {
        break missingId;
      }

      id = R.id.powerButton;
      AppCompatTextView powerButton = ViewBindings.findChildViewById(rootView, id);
      if (powerButton == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vp_mainBanner;
      BannerViewPager vpMainBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpMainBanner == null) {
        break missingId;
      }

      // Example: if only powerButton is absent, the first four lookups succeed, id becomes
      // R.id.powerButton, the break skips this return, and the message names powerButton.
      return new MultiBannerBinding((ConstraintLayout) rootView, cvBanner, line, page,
          paperFeedButton, powerButton, title, vpMainBanner);
    }
    // getResourceName turns the int id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
