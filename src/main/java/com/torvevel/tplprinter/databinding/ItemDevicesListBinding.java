/*
 * Binds the item_devices_list row, a ConstraintLayout root holding a name text and a connect text.
 * bind looks up blueName and then layer_connect by id, reuses the root as bluetoothItem, and fails
 * with the name of the first absent id.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;

public final class ItemDevicesListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView blueName;

  @NonNull
  public final ConstraintLayout bluetoothItem;

  @NonNull
  public final AppCompatTextView layerConnect;

  public ItemDevicesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView blueName, @NonNull ConstraintLayout bluetoothItem,
      @NonNull AppCompatTextView layerConnect) {
    this.rootView = rootView;
    this.blueName = blueName;
    this.bluetoothItem = bluetoothItem;
    this.layerConnect = layerConnect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevicesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevicesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_devices_list, parent, false);
    // Inflation never attaches; with attachToParent true the view is added here, which requires
    // parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevicesListBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored in id before its lookup, so a break leaves the failing id for the error
    // message below.
    missingId: {
      id = R.id.blueName;
      AppCompatTextView blueName = ViewBindings.findChildViewById(rootView, id);
      if (blueName == null) {
        break missingId;
      }

      // bluetoothItem is the root view itself, not a child. The cast sits between the two lookups,
      // so a root that is not a ConstraintLayout but does contain blueName throws
      // ClassCastException before layer_connect is checked.
      ConstraintLayout bluetoothItem = (ConstraintLayout) rootView;

      id = R.id.layer_connect;
      AppCompatTextView layerConnect = ViewBindings.findChildViewById(rootView, id);
      if (layerConnect == null) {
        break missingId;
      }

      return new ItemDevicesListBinding((ConstraintLayout) rootView, blueName, bluetoothItem,
          layerConnect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
