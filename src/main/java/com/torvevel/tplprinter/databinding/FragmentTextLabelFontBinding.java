/*
 * Inflates or wraps the fragment_text_label_font layout and exposes its TabLayout and ViewPager2
 * under a FrameLayout root. inflate builds the tree and calls bind. bind finds both children by ID
 * and throws, naming the first one missing, before any binding is created.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.torvevel.tplprinter.R;

public final class FragmentTextLabelFontBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TabLayout tlLabelFont;

  @NonNull
  public final ViewPager2 vpTypefaceGroup;

  public FragmentTextLabelFontBinding(@NonNull FrameLayout rootView,
      @NonNull TabLayout tlLabelFont, @NonNull ViewPager2 vpTypefaceGroup) {
    this.root = rootView;
    this.tlLabelFont = tlLabelFont;
    this.vpTypefaceGroup = vpTypefaceGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentTextLabelFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextLabelFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_text_label_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextLabelFontBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The tab layout is looked up first, so if both views are absent the error names
      // tl_label_font.
      id = R.id.tl_label_font;
      TabLayout tlLabelFont = ViewBindings.findChildViewById(rootView, id);
      if (tlLabelFont == null) {
        break missingId;
      }

      // This ID constant is camel case, unlike the one above. Each constant has to match the
      // layout's ID exactly for the lookup to find the view.
      id = R.id.vpTypefaceGroup;
      ViewPager2 vpTypefaceGroup = ViewBindings.findChildViewById(rootView, id);
      if (vpTypefaceGroup == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both lookups succeed, so a wrong root type throws
      // ClassCastException instead of the missing-view message.
      return new FragmentTextLabelFontBinding((FrameLayout) rootView, tlLabelFont, vpTypefaceGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
