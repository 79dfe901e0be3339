/*
 * Binds the activity_feedback layout, whose root must be a NestedScrollView, to ten child views:
 * three BLEditText fields, a BLButton, a RecyclerView, a LayoutDirectionDrawableBLTextView and
 * four AppCompatTextView tags. inflate creates the tree from the layout and passes its root to
 * bind, which looks each child up by id in a fixed order and builds the binding only when all are
 * found. The fields are final and set once in the constructor, so the binding always refers to the
 * views of the tree it was bound to.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.common.view.widget.LayoutDirectionDrawableBLTextView;
import com.torvevel.tplprinter.R;
import com.noober.background.view.BLButton;
import com.noober.background.view.BLEditText;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final BLButton btnSubmitFeedback;

  @NonNull
  public final BLEditText etEmail;

  @NonNull
  public final BLEditText etFeedback;

  @NonNull
  public final BLEditText etTelephone;

  @NonNull
  public final RecyclerView rvPicture;

  @NonNull
  public final AppCompatTextView tvAddImageTag;

  @NonNull
  public final AppCompatTextView tvEmailTag;

  @NonNull
  public final AppCompatTextView tvModelElectTag;

  @NonNull
  public final LayoutDirectionDrawableBLTextView tvModelSelect;

  @NonNull
  public final AppCompatTextView tvTelephoneTag;

  public ActivityFeedbackBinding(@NonNull NestedScrollView rootView,
      @NonNull BLButton btnSubmitFeedback, @NonNull BLEditText etEmail,
      @NonNull BLEditText etFeedback, @NonNull BLEditText etTelephone,
      @NonNull RecyclerView rvPicture, @NonNull AppCompatTextView tvAddImageTag,
      @NonNull AppCompatTextView tvEmailTag, @NonNull AppCompatTextView tvModelElectTag,
      @NonNull LayoutDirectionDrawableBLTextView tvModelSelect,
      @NonNull AppCompatTextView tvTelephoneTag) {
    this.rootView = rootView;
    this.btnSubmitFeedback = btnSubmitFeedback;
    this.etEmail = etEmail;
    this.etFeedback = etFeedback;
    this.etTelephone = etTelephone;
    this.rvPicture = rvPicture;
    this.tvAddImageTag = tvAddImageTag;
    this.tvEmailTag = tvEmailTag;
    this.tvModelElectTag = tvModelElectTag;
    this.tvModelSelect = tvModelSelect;
    this.tvTelephoneTag = tvTelephoneTag;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so layout_ attributes on the root are ignored and the returned root is
   * not attached to anything.
   */
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used only to build layout params; the addView below then attaches the
    // root, so bind always receives the layout's NestedScrollView and not the parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    // attachToParent true with a null parent fails at addView, since parent is not checked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_submit_feedback;
      BLButton btnSubmitFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitFeedback == null) {
        break missingId;
      }

      id = R.id.et_email;
      BLEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_feedback;
      BLEditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      // For example, if et_telephone is absent, btn_submit_feedback, et_email and et_feedback are
      // found, id becomes R.id.et_telephone, this check breaks out, and the exception names
      // et_telephone while the six later lookups are skipped.
      id = R.id.et_telephone;
      BLEditText etTelephone = ViewBindings.findChildViewById(rootView, id);
      if (etTelephone == null) {
        break missingId;
      }

      id = R.id.rv_picture;
      RecyclerView rvPicture = ViewBindings.findChildViewById(rootView, id);
      if (rvPicture == null) {
        break missingId;
      }

      id = R.id.tv_add_image_tag;
      AppCompatTextView tvAddImageTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAddImageTag == null) {
        break missingId;
      }

      id = R.id.tv_email_tag;
      AppCompatTextView tvEmailTag = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTag == null) {
        break missingId;
      }

      id = R.id.tv_model_elect_tag;
      AppCompatTextView tvModelElectTag = ViewBindings.findChildViewById(rootView, id);
      if (tvModelElectTag == null) {
        break missingId;
      }

      id = R.id.tv_model_select;
      LayoutDirectionDrawableBLTextView tvModelSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvModelSelect == null) {
        break missingId;
      }

      id = R.id.tv_telephone_tag;
      AppCompatTextView tvTelephoneTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTelephoneTag == null) {
        break missingId;
      }

      // All ten views are non-null here; the cast of rootView is unchecked and fails with a
      // ClassCastException if the layout root is not a NestedScrollView.
      return new ActivityFeedbackBinding((NestedScrollView) rootView, btnSubmitFeedback, etEmail,
          etFeedback, etTelephone, rvPicture, tvAddImageTag, tvEmailTag, tvModelElectTag,
          tvModelSelect, tvTelephoneTag);
    }
    // getResourceName converts the id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
