/*
 * Holds typed references to the fifteen views of the fragment_text_label_text layout: its root
 * plus fourteen children. Callers get an instance in one of two ways. inflate builds the layout
 * and passes its root to bind, or bind is called directly on a root that was already inflated.
 * bind looks up every child by id in a fixed order. It then either fills all final fields through
 * the constructor or throws, naming the first id it could not find. After construction the
 * instance keeps no other state, and getRoot hands back the ConstraintLayout at the top.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;
import com.torvevel.tplprinter.app.widget.CenterImageCheckBox;
import com.torvevel.tplprinter.app.widget.TextThumbSeekBar;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;

public final class FragmentTextLabelTextBinding implements ViewBinding {
  /**
   * Same object that getRoot returns. bind casts the passed root to ConstraintLayout, so the
   * layout's outermost element has to be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CenterImageCheckBox bold;

  @NonNull
  public final BLEditText editTextLabelContent;

  @NonNull
  public final BLTextView fontChoose;

  @NonNull
  public final AppCompatTextView fontSize;

  @NonNull
  public final AppCompatTextView fontStyle;

  @NonNull
  public final LinearLayoutCompat fontStyleSelect;

  @NonNull
  public final AppCompatTextView initiationMass;

  @NonNull
  public final AppCompatTextView prefix;

  @NonNull
  public final TextThumbSeekBar seekBar;

  @NonNull
  public final CenterImageCheckBox skewX;

  @NonNull
  public final CenterImageCheckBox strikeThru;

  @NonNull
  public final SwitchCompat switchAntiWhite;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final CenterImageCheckBox underLine;

  /**
   * Only stores references. It does no null checks and no lookups, so any caller other than bind
   * must supply views that really belong to this layout.
   */
  public FragmentTextLabelTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull CenterImageCheckBox bold, @NonNull BLEditText editTextLabelContent,
      @NonNull BLTextView fontChoose, @NonNull AppCompatTextView fontSize,
      @NonNull AppCompatTextView fontStyle, @NonNull LinearLayoutCompat fontStyleSelect,
      @NonNull AppCompatTextView initiationMass, @NonNull AppCompatTextView prefix,
      @NonNull TextThumbSeekBar seekBar, @NonNull CenterImageCheckBox skewX,
      @NonNull CenterImageCheckBox strikeThru, @NonNull SwitchCompat switchAntiWhite,
      @NonNull AppCompatTextView tvContent, @NonNull CenterImageCheckBox underLine) {
    this.rootView = rootView;
    this.bold = bold;
    this.editTextLabelContent = editTextLabelContent;
    this.fontChoose = fontChoose;
    this.fontSize = fontSize;
    this.fontStyle = fontStyle;
    this.fontStyleSelect = fontStyleSelect;
    this.initiationMass = initiationMass;
    this.prefix = prefix;
    this.seekBar = seekBar;
    this.skewX = skewX;
    this.strikeThru = strikeThru;
    this.switchAntiWhite = switchAntiWhite;
    this.tvContent = tvContent;
    this.underLine = underLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. With no parent, the root's layout_
   * attributes from the XML are not turned into layout params.
   */
  @NonNull
  public static FragmentTextLabelTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextLabelTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that a non-null parent still supplies the root's layout params
    // while attaching is left to the next step. If attachToParent is true and parent is null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_text_label_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextLabelTextBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup. When a lookup returns null and the block is left, id
    // still holds the id that was missing.
    int id;
    // The labeled block is a single failure exit: every break skips the constructor call and falls
    // through to the throw. Lookups run in field order, so if both bold and seekBar are absent,
    // the error names bold.
    missingId: {
      id = R.id.bold;
      CenterImageCheckBox bold = ViewBindings.findChildViewById(rootView, id);
      if (bold == null) {
        break missingId;
      }

      id = R.id.editTextLabelContent;
      BLEditText editTextLabelContent = ViewBindings.findChildViewById(rootView, id);
      if (editTextLabelContent == null) {
        break missingId;
      }

      id = R.id.fontChoose;
      BLTextView fontChoose = ViewBindings.findChildViewById(rootView, id);
      if (fontChoose == null) {
        break missingId;
      }

      id = R.id.fontSize;
      AppCompatTextView fontSize = ViewBindings.findChildViewById(rootView, id);
      if (fontSize == null) {
        break missingId;
      }

      id = R.id.fontStyle;
      AppCompatTextView fontStyle = ViewBindings.findChildViewById(rootView, id);
      if (fontStyle == null) {
        break missingId;
      }

      id = R.id.fontStyleSelect;
      LinearLayoutCompat fontStyleSelect = ViewBindings.findChildViewById(rootView, id);
      if (fontStyleSelect == null) {
        break missingId;
      }

      id = R.id.initiation_mass;
      AppCompatTextView initiationMass = ViewBindings.findChildViewById(rootView, id);
      if (initiationMass == null) {
        break missingId;
      }

      id = R.id.prefix;
      AppCompatTextView prefix = ViewBindings.findChildViewById(rootView, id);
      if (prefix == null) {
        break missingId;
      }

      id = R.id.seekBar;
      TextThumbSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.skewX;
      CenterImageCheckBox skewX = ViewBindings.findChildViewById(rootView, id);
      if (skewX == null) {
        break missingId;
      }

      id = R.id.strikeThru;
      CenterImageCheckBox strikeThru = ViewBindings.findChildViewById(rootView, id);
      if (strikeThru == null) {
        break missingId;
      }

      id = R.id.switchAntiWhite;
      SwitchCompat switchAntiWhite = ViewBindings.findChildViewById(rootView, id);
      if (switchAntiWhite == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.underLine;
      CenterImageCheckBox underLine = ViewBindings.findChildViewById(rootView, id);
      if (underLine == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentTextLabelTextBinding((ConstraintLayout) rootView, bold,
          editTextLabelContent, fontChoose, fontSize, fontStyle, fontStyleSelect, initiationMass,
          prefix, seekBar, skewX, strikeThru, switchAntiWhite, tvContent, underLine);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, for example
    // ending in id/seekBar when that view is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
