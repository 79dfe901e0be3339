/*
 * Binds the xpopup_tip_device_is_connected layout, a BLConstraintLayout root with four TextView
 * children (cancel, confirm, textFriendly, title) and two plain View children (vLine,
 * vLineButton). bind looks up all six in that order beneath the passed root. It builds the holder
 * only when each child is found, and otherwise throws a NullPointerException naming the first
 * absent ID.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;
import com.noober.background.view.BLConstraintLayout;

public final class XpopupTipDeviceIsConnectedBinding implements ViewBinding {
  @NonNull
  public final BLConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView textFriendly;

  @NonNull
  public final TextView title;

  /**
   * Typed as plain View, as is vLineButton, so the lookup for this ID accepts any widget and
   * cannot fail on type. The TextView fields, by contrast, throw ClassCastException at assignment
   * if their ID sits on another kind of view, because the generic lookup casts to the declared
   * type.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final View vLineButton;

  public XpopupTipDeviceIsConnectedBinding(@NonNull BLConstraintLayout rootView,
      @NonNull TextView cancel, @NonNull TextView confirm, @NonNull TextView textFriendly,
      @NonNull TextView title, @NonNull View vLine, @NonNull View vLineButton) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.textFriendly = textFriendly;
    this.title = title;
    this.vLine = vLine;
    this.vLineButton = vLineButton;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupTipDeviceIsConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupTipDeviceIsConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is then called on it
    // directly.
    View root = inflater.inflate(R.layout.xpopup_tip_device_is_connected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupTipDeviceIsConnectedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.textFriendly;
      TextView textFriendly = ViewBindings.findChildViewById(rootView, id);
      if (textFriendly == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vLineButton;
      View vLineButton = ViewBindings.findChildViewById(rootView, id);
      if (vLineButton == null) {
        break missingId;
      }

      return new XpopupTipDeviceIsConnectedBinding((BLConstraintLayout) rootView, cancel, confirm,
          textFriendly, title, vLine, vLineButton);
    }
    // Reached only through a break, so id names the missing child; for example, with vLine absent
    // the four TextView lookups pass and the message names the vLine entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
