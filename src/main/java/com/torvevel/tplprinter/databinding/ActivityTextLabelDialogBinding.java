/*
 * Binds the activity_text_label_dialog layout, whose top view is a BLLinearLayout containing two
 * RadioButtons, keyboard and style, a BLRadioGroup and a ViewPager2. inflate builds the tree and
 * passes it to bind. bind looks up the four children in the order keyboard, radioGroup, style,
 * viewPager2 and stops at the first one missing. When all four are found they go to the
 * constructor together with the top view; otherwise a NullPointerException names the missing
 * resource.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.torvevel.tplprinter.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLRadioGroup;

public final class ActivityTextLabelDialogBinding implements ViewBinding {
  public final BLLinearLayout rootView;

  @NonNull
  public final RadioButton keyboard;

  @NonNull
  public final BLRadioGroup radioGroup;

  @NonNull
  public final RadioButton style;

  @NonNull
  public final ViewPager2 viewPager2;

  public ActivityTextLabelDialogBinding(@NonNull BLLinearLayout rootView,
      @NonNull RadioButton keyboard, @NonNull BLRadioGroup radioGroup,
      @NonNull RadioButton style, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.keyboard = keyboard;
    this.radioGroup = radioGroup;
    this.style = style;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextLabelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextLabelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards keeps the inflated BLLinearLayout as the view that
    // bind casts. Asking inflate to attach would return parent instead.
    View root = inflater.inflate(R.layout.activity_text_label_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextLabelDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds exactly the ID that failed. If both
    // style and viewPager2 were absent, the message would name style, because it is checked first.
    missingId: {
      id = R.id.keyboard;
      RadioButton keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      BLRadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.style;
      RadioButton style = ViewBindings.findChildViewById(rootView, id);
      if (style == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The arguments follow the constructor's order. keyboard and style are both RadioButtons, so
      // swapping them would compile but bind the wrong views.
      return new ActivityTextLabelDialogBinding((BLLinearLayout) rootView, keyboard,
          radioGroup, style, viewPager2);
    }
    // getResourceName expands the integer ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
