/*
 * Holds typed references to the views of the activity_fun_games layout. Inflate builds the view
 * tree and hands its root to bind. Bind looks up the two text views by id and returns a holder
 * whose final fields are all set, or throws naming the first id it cannot find. getRoot returns
 * the LinearLayout the tree starts at.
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

import com.torvevel.common.view.widget.LayoutDirectionDrawableBLTextView;
import com.torvevel.tplprinter.R;

public final class ActivityFunGamesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LayoutDirectionDrawableBLTextView tvLanguage;

  @NonNull
  public final LayoutDirectionDrawableBLTextView tvStart;

  public ActivityFunGamesBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutDirectionDrawableBLTextView tvLanguage,
      @NonNull LayoutDirectionDrawableBLTextView tvStart) {
    this.rootView = rootView;
    this.tvLanguage = tvLanguage;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFunGamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFunGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root the parent's layout params, while false keeps
    // the returned view the layout's own root. Parent must be non-null whenever attachToParent is
    // true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_fun_games, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFunGamesBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id and throws.
    int id;
    missingId: {
      id = R.id.tv_language;
      LayoutDirectionDrawableBLTextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_start;
      LayoutDirectionDrawableBLTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root fails here with
      // ClassCastException.
      return new ActivityFunGamesBinding((LinearLayout) rootView, tvLanguage, tvStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
