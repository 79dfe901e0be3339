/*
 * Inflates the label table content layout, whose root is a ScrollView, and exposes four required
 * children: a BLEditText, plus an ImageView, a TextView and a plain View whose ids all carry the
 * auto break name. bind looks them up in a fixed order and throws on the first one missing,
 * reporting its resource name. Callers therefore get either every field filled or no binding at
 * all.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;
import com.noober.background.view.BLEditText;

public final class FragmentLabelTableContentBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final BLEditText editText;

  @NonNull
  public final ImageView ivAutoBreakTick;

  @NonNull
  public final TextView tvAutoBreak;

  /**
   * vAutoBreak is typed as a plain View, so callers get no subtype methods from it; its id in the
   * layout is v_auto_break, not the camel-case field name.
   */
  @NonNull
  public final View vAutoBreak;

  public FragmentLabelTableContentBinding(@NonNull ScrollView rootView,
      @NonNull BLEditText editText, @NonNull ImageView ivAutoBreakTick,
      @NonNull TextView tvAutoBreak, @NonNull View vAutoBreak) {
    this.rootView = rootView;
    this.editText = editText;
    this.ivAutoBreakTick = ivAutoBreakTick;
    this.tvAutoBreak = tvAutoBreak;
    this.vAutoBreak = vAutoBreak;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLabelTableContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLabelTableContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached even when a parent is given. With attachToParent true it is
    // added afterwards, and a null parent in that case fails at addView.
    View root = inflater.inflate(R.layout.fragment_label_table_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLabelTableContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editText;
      BLEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.ivAutoBreakTick;
      ImageView ivAutoBreakTick = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoBreakTick == null) {
        break missingId;
      }

      id = R.id.tvAutoBreak;
      TextView tvAutoBreak = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoBreak == null) {
        break missingId;
      }

      // This is the only snake-case id here, so a missing-view message for it shows v_auto_break.
      id = R.id.v_auto_break;
      View vAutoBreak = ViewBindings.findChildViewById(rootView, id);
      if (vAutoBreak == null) {
        break missingId;
      }

      return new FragmentLabelTableContentBinding((ScrollView) rootView, editText, ivAutoBreakTick,
          tvAutoBreak, vAutoBreak);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
