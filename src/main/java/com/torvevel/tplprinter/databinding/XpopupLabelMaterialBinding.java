/*
 * Binds a popup layout made of a LinearLayout root with a TabLayout and a ViewPager2 inside it.
 * Both inflate paths end in bind. bind looks up the tab layout first and the pager second, and it
 * builds the binding only when both are present. Otherwise it throws with the name of the first id
 * it failed to find.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.torvevel.tplprinter.R;

public final class XpopupLabelMaterialBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout iconTabLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  public XpopupLabelMaterialBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout iconTabLayout, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.iconTabLayout = iconTabLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupLabelMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupLabelMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the inflated root is returned; when attachToParent is
    // true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.xpopup_label_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupLabelMaterialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // If both views are missing, only iconTabLayout is reported, because the first break skips the
    // viewPager2 lookup.
    missingId: {
      id = R.id.iconTabLayout;
      TabLayout iconTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconTabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, even when both
      // children were found.
      return new XpopupLabelMaterialBinding((LinearLayout) rootView, iconTabLayout, viewPager2);
    }
    // Runs only after a break, with id still holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
