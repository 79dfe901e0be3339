/*
 * Wraps the xpopup_icon layout so callers reach its two radio buttons, its radio group and its
 * ViewPager2 through typed final fields instead of repeated lookups. Both inflate overloads end in
 * bind, which resolves each child by id in a fixed order and builds the instance only when all
 * four are found. Otherwise it throws, naming the first id that was absent.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.torvevel.tplprinter.R;

public final class XpopupIconBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioButton faces;

  @NonNull
  public final RadioButton fruit;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final ViewPager2 viewPager2;

  public XpopupIconBinding(@NonNull LinearLayout rootView, @NonNull RadioButton faces,
      @NonNull RadioButton fruit, @NonNull RadioGroup radioGroup,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.faces = faces;
    this.fruit = fruit;
    this.radioGroup = radioGroup;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupIconBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the container supplies no layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root, not the parent, and
    // bind needs that root. A given parent still supplies layout params, and attaching is done by
    // hand afterwards, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.xpopup_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupIconBinding bind(@NonNull View rootView) {
    // Break out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.faces;
      // The lookup searches the children of rootView and their descendants, never rootView itself.
      // A non-ViewGroup root therefore fails here on the first id.
      RadioButton faces = ViewBindings.findChildViewById(rootView, id);
      if (faces == null) {
        break missingId;
      }

      id = R.id.fruit;
      RadioButton fruit = ViewBindings.findChildViewById(rootView, id);
      if (fruit == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of another type throws
      // ClassCastException here, and only after all four children were found.
      return new XpopupIconBinding((LinearLayout) rootView, faces, fruit, radioGroup, viewPager2);
    }
    // For example, if faces is found but fruit is not, id still holds R.id.fruit, so the message
    // carries that entry's full resource name, in the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
