/*
 * Binds the activity_industry_template layout to typed fields. Inflate builds the view tree under
 * an optional parent and passes its root to bind. Bind resolves the container, the TabLayout and
 * the ViewPager2 by id in that order. It either returns a holder with every final field set or
 * throws before any object is created, so a partly filled instance never exists.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.torvevel.tplprinter.R;

public final class ActivityIndustryTemplateBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final TabLayout tlIndustryTemplate;

  @NonNull
  public final ViewPager2 viewPager2;

  public ActivityIndustryTemplateBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull TabLayout tlIndustryTemplate,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.tlIndustryTemplate = tlIndustryTemplate;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIndustryTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the root gets no layout params
    // from a container and the caller attaches it if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndustryTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_industry_template, parent, false);
    if (attachToParent) {
      // Attaching here rather than through the inflater keeps root pointing at the layout's own
      // root, which bind needs, because an inflater told to attach returns the parent instead.
      // With a null parent and true, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndustryTemplateBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id and throws.
    int id;
    missingId: {
      id = R.id.clContainer;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.tl_industry_template;
      TabLayout tlIndustryTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tlIndustryTemplate == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new ActivityIndustryTemplateBinding((FrameLayout) rootView, clContainer,
          tlIndustryTemplate, viewPager2);
    }
    // Example: if clContainer and tl_industry_template are found but viewPager2 is not, id still
    // holds R.id.viewPager2 at the break. The message then ends with that id's full resource name
    // in the package:type/entry form getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
