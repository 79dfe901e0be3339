/*
 * Holds direct references to the views of the activity_main layout so callers don't repeat
 * lookups. Either inflate overload creates the layout and passes its root to bind. bind finds each
 * required child by ID in a fixed order and builds a holder with final fields. The first child not
 * found stops the search and raises a NullPointerException that names its ID.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.torvevel.tplprinter.R;
import com.noober.background.view.BLRadioGroup;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat home;

  @NonNull
  public final RadioButton rbMain;

  @NonNull
  public final RadioButton rbMine;

  @NonNull
  public final BLRadioGroup rgTab;

  @NonNull
  public final ViewPager2 vpMain;

  public ActivityMainBinding(@NonNull LinearLayoutCompat rootView, @NonNull LinearLayoutCompat home,
      @NonNull RadioButton rbMain, @NonNull RadioButton rbMine, @NonNull BLRadioGroup rgTab,
      @NonNull ViewPager2 vpMain) {
    this.rootView = rootView;
    this.home = home;
    this.rbMain = rbMain;
    this.rbMine = rbMine;
    this.rgTab = rgTab;
    this.vpMain = vpMain;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that parent only supplies layout parameters.
    // Attachment, when requested, is done by the addView call below, and the same root is then
    // handed to bind.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so when a break leaves this block, id still
    // holds the view that failed. For example, if rb_mine is absent, the message reads "Missing
    // required view with ID: " followed by the package-qualified name ending in id/rb_mine.
    missingId: {
      // home is the cast root, not a separate child, so home and rootView refer to one view.
      LinearLayoutCompat home = (LinearLayoutCompat) rootView;

      id = R.id.rb_main;
      RadioButton rbMain = ViewBindings.findChildViewById(rootView, id);
      if (rbMain == null) {
        break missingId;
      }

      id = R.id.rb_mine;
      RadioButton rbMine = ViewBindings.findChildViewById(rootView, id);
      if (rbMine == null) {
        break missingId;
      }

      id = R.id.rg_tab;
      BLRadioGroup rgTab = ViewBindings.findChildViewById(rootView, id);
      if (rgTab == null) {
        break missingId;
      }

      id = R.id.vp_main;
      ViewPager2 vpMain = ViewBindings.findChildViewById(rootView, id);
      if (vpMain == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayoutCompat) rootView, home, rbMain, rbMine, rgTab,
          vpMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
