/*
 * Holds typed references to the views of the fragment_label_text_style layout under a
 * ConstraintLayout root, built by inflating that layout or by binding an existing tree. Both
 * inflate overloads end in bind, which looks up twenty-three child views by id in a fixed order
 * and passes them to the constructor. Several resource ids differ in form from the field names,
 * such as iv_char_space_plus for ivCharSpacePlus, so a field rename alone does not change which id
 * is looked up. Binding fails with an exception naming the first missing id rather than returning
 * a partial object.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;
import com.torvevel.tplprinter.app.widget.TplThumbSeekBar;

/**
 * All fields are non-null views set once in the constructor, so an instance either has every view
 * or is never created.
 */
public final class FragmentLabelTextStyleBinding implements ViewBinding {
    /**
     * Root typed as ConstraintLayout; bind casts to this type, so the layout's root must be one.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView charSpace;

    @NonNull
    public final AppCompatImageView ivBold;

    @NonNull
    public final AppCompatImageView ivCharSpace;

    @NonNull
    public final AppCompatImageView ivCharSpacePlus;

    @NonNull
    public final AppCompatImageView ivCharSpaceReduce;

    @NonNull
    public final AppCompatImageView ivItalic;

    @NonNull
    public final AppCompatImageView ivLineSpace;

    @NonNull
    public final AppCompatImageView ivLineSpacePlus;

    @NonNull
    public final AppCompatImageView ivLineSpaceReduce;

    @NonNull
    public final AppCompatImageView ivStrikethrough;

    @NonNull
    public final AppCompatImageView ivTextSize;

    /**
     * Typed as plain ImageView, unlike the other icons, so only ImageView methods are available on
     * it without a cast.
     */
    @NonNull
    public final ImageView ivTextSizePlus;

    @NonNull
    public final ImageView ivTextSizeReduce;

    @NonNull
    public final AppCompatImageView ivUnderline;

    @NonNull
    public final AppCompatTextView lineSpace;

    @NonNull
    public final RadioButton rbCenter;

    @NonNull
    public final RadioButton rbLeft;

    @NonNull
    public final RadioButton rbRight;

    @NonNull
    public final RadioGroup rgAlign;

    /**
     * Typed SwitchCompat from appcompat; the view under switchInvert must be that class or a
     * subclass for the lookup result to be assigned here.
     */
    @NonNull
    public final SwitchCompat switchInvert;

    /**
     * The view under textSizeSeekBar must be a TplThumbSeekBar, the only seek bar in this layout.
     */
    @NonNull
    public final TplThumbSeekBar textSizeSeekBar;

    @NonNull
    public final AppCompatTextView tvInvert;

    /**
     * Bound as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View vLine;

    /**
     * Stores the arguments in the same order they are declared; it does no lookup or checking of
     * its own.
     */
    public FragmentLabelTextStyleBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView charSpace,
            @NonNull AppCompatImageView ivBold,
            @NonNull AppCompatImageView ivCharSpace,
            @NonNull AppCompatImageView ivCharSpacePlus,
            @NonNull AppCompatImageView ivCharSpaceReduce,
            @NonNull AppCompatImageView ivItalic,
            @NonNull AppCompatImageView ivLineSpace,
            @NonNull AppCompatImageView ivLineSpacePlus,
            @NonNull AppCompatImageView ivLineSpaceReduce,
            @NonNull AppCompatImageView ivStrikethrough,
            @NonNull AppCompatImageView ivTextSize,
            @NonNull ImageView ivTextSizePlus,
            @NonNull ImageView ivTextSizeReduce,
            @NonNull AppCompatImageView ivUnderline,
            @NonNull AppCompatTextView lineSpace,
            @NonNull RadioButton rbCenter,
            @NonNull RadioButton rbLeft,
            @NonNull RadioButton rbRight,
            @NonNull RadioGroup rgAlign,
            @NonNull SwitchCompat switchInvert,
            @NonNull TplThumbSeekBar textSizeSeekBar,
            @NonNull AppCompatTextView tvInvert,
            @NonNull View vLine) {
        this.rootView = rootView;
        this.charSpace = charSpace;
        this.ivBold = ivBold;
        this.ivCharSpace = ivCharSpace;
        this.ivCharSpacePlus = ivCharSpacePlus;
        this.ivCharSpaceReduce = ivCharSpaceReduce;
        this.ivItalic = ivItalic;
        this.ivLineSpace = ivLineSpace;
        this.ivLineSpacePlus = ivLineSpacePlus;
        this.ivLineSpaceReduce = ivLineSpaceReduce;
        this.ivStrikethrough = ivStrikethrough;
        this.ivTextSize = ivTextSize;
        this.ivTextSizePlus = ivTextSizePlus;
        this.ivTextSizeReduce = ivTextSizeReduce;
        this.ivUnderline = ivUnderline;
        this.lineSpace = lineSpace;
        this.rbCenter = rbCenter;
        this.rbLeft = rbLeft;
        this.rbRight = rbRight;
        this.rgAlign = rgAlign;
        this.switchInvert = switchInvert;
        this.textSizeSeekBar = textSizeSeekBar;
        this.tvInvert = tvInvert;
        this.vLine = vLine;
    }

    /**
     * Returns the stored ConstraintLayout, the view to hand back as a fragment's content.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no container layout params.
     */
    @NonNull
    public static FragmentLabelTextStyleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because addView is called on it directly.
     */
    @NonNull
    public static FragmentLabelTextStyleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so inflate returns the layout's root rather than the parent; the parent,
        // when given, still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_label_text_style, parent, false);
        // Attaching is done after inflating, keeping root as the layout's own view for bind.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree containing these ids, not only one produced by inflate.
     */
    @NonNull
    public static FragmentLabelTextStyleBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name
        int id;
        // A failed lookup breaks out of this block, skipping construction and reaching the
        // exception at the end.
        missingId: {
            id = R.id.charSpace;
            // Lookup under rootView; null means no view with this id was found there.
            AppCompatTextView charSpace = ViewBindings.findChildViewById(rootView, id);
            if (charSpace == null) {
                // id still holds the id just tried, so the error names this view.
                break missingId;
            }

            id = R.id.iv_bold;
            AppCompatImageView ivBold = ViewBindings.findChildViewById(rootView, id);
            if (ivBold == null) {
                break missingId;
            }

            id = R.id.ivCharSpace;
            AppCompatImageView ivCharSpace = ViewBindings.findChildViewById(rootView, id);
            if (ivCharSpace == null) {
                break missingId;
            }

            id = R.id.iv_char_space_plus;
            AppCompatImageView ivCharSpacePlus = ViewBindings.findChildViewById(rootView, id);
            if (ivCharSpacePlus == null) {
                break missingId;
            }

            id = R.id.iv_char_space_reduce;
            AppCompatImageView ivCharSpaceReduce = ViewBindings.findChildViewById(rootView, id);
            if (ivCharSpaceReduce == null) {
                break missingId;
            }

            id = R.id.iv_italic;
            AppCompatImageView ivItalic = ViewBindings.findChildViewById(rootView, id);
            if (ivItalic == null) {
                break missingId;
            }

            id = R.id.ivLineSpace;
            AppCompatImageView ivLineSpace = ViewBindings.findChildViewById(rootView, id);
            if (ivLineSpace == null) {
                break missingId;
            }

            id = R.id.iv_line_space_plus;
            AppCompatImageView ivLineSpacePlus = ViewBindings.findChildViewById(rootView, id);
            if (ivLineSpacePlus == null) {
                break missingId;
            }

            id = R.id.iv_line_space_reduce;
            AppCompatImageView ivLineSpaceReduce = ViewBindings.findChildViewById(rootView, id);
            if (ivLineSpaceReduce == null) {
                break missingId;
            }

            id = R.id.iv_strikethrough;
            AppCompatImageView ivStrikethrough = ViewBindings.findChildViewById(rootView, id);
            if (ivStrikethrough == null) {
                break missingId;
            }

            id = R.id.ivTextSize;
            AppCompatImageView ivTextSize = ViewBindings.findChildViewById(rootView, id);
            if (ivTextSize == null) {
                break missingId;
            }

            id = R.id.ivTextSizePlus;
            ImageView ivTextSizePlus = ViewBindings.findChildViewById(rootView, id);
            if (ivTextSizePlus == null) {
                break missingId;
            }

            id = R.id.ivTextSizeReduce;
            ImageView ivTextSizeReduce = ViewBindings.findChildViewById(rootView, id);
            if (ivTextSizeReduce == null) {
                break missingId;
            }

            id = R.id.iv_underline;
            AppCompatImageView ivUnderline = ViewBindings.findChildViewById(rootView, id);
            if (ivUnderline == null) {
                break missingId;
            }

            id = R.id.lineSpace;
            AppCompatTextView lineSpace = ViewBindings.findChildViewById(rootView, id);
            if (lineSpace == null) {
                break missingId;
            }

            id = R.id.rbCenter;
            RadioButton rbCenter = ViewBindings.findChildViewById(rootView, id);
            if (rbCenter == null) {
                break missingId;
            }

            id = R.id.rbLeft;
            RadioButton rbLeft = ViewBindings.findChildViewById(rootView, id);
            if (rbLeft == null) {
                break missingId;
            }

            id = R.id.rbRight;
            RadioButton rbRight = ViewBindings.findChildViewById(rootView, id);
            if (rbRight == null) {
                break missingId;
            }

            id = R.id.rgAlign;
            RadioGroup rgAlign = ViewBindings.findChildViewById(rootView, id);
            if (rgAlign == null) {
                break missingId;
            }

            id = R.id.switchInvert;
            SwitchCompat switchInvert = ViewBindings.findChildViewById(rootView, id);
            if (switchInvert == null) {
                break missingId;
            }

            id = R.id.textSizeSeekBar;
            TplThumbSeekBar textSizeSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (textSizeSeekBar == null) {
                break missingId;
            }

            id = R.id.tvInvert;
            AppCompatTextView tvInvert = ViewBindings.findChildViewById(rootView, id);
            if (tvInvert == null) {
                break missingId;
            }

            id = R.id.v_line;
            // Last lookup; getting past it means all twenty-three views were found.
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded; the cast throws ClassCastException if the
            // root is not a ConstraintLayout.
            return new FragmentLabelTextStyleBinding((ConstraintLayout) rootView, charSpace,
                    ivBold, ivCharSpace, ivCharSpacePlus, ivCharSpaceReduce, ivItalic, ivLineSpace,
                    ivLineSpacePlus, ivLineSpaceReduce, ivStrikethrough, ivTextSize, ivTextSizePlus,
                    ivTextSizeReduce, ivUnderline, lineSpace, rbCenter, rbLeft, rbRight, rgAlign,
                    switchInvert, textSizeSeekBar, tvInvert, vLine);
        }
        // Example: if charSpace and iv_bold are found but ivCharSpace is missing, id is
        // R.id.ivCharSpace and the name ends in id/ivCharSpace.
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resource name, so the failing id shows up in the stack trace.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
