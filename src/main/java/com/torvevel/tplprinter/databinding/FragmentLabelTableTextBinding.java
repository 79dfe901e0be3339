/*
 * Holds typed references to the views of the fragment_label_table_text layout, built either by
 * inflating that layout or by binding a view tree that is already inflated. Both inflate overloads
 * end in bind, which looks up twenty-three child views by id in a fixed order and then hands them,
 * with the root cast to ScrollView, to the constructor. The instance has no state beyond these
 * final fields, so it stays tied to the one view tree it was built from. If any id is absent, bind
 * stops at the first missing one and throws instead of returning a partial object.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;
import com.torvevel.tplprinter.app.widget.TplThumbSeekBar;

/**
 * Each field is a non-null view reference, and bind fills all of them or none, so callers can use
 * any field without null checks once they have an instance.
 */
public final class FragmentLabelTableTextBinding implements ViewBinding {
    /**
     * Root of the inflated tree, already typed as ScrollView; getRoot returns this same object.
     */
    @NonNull
    public final ScrollView rootView;

    /**
     * Barrier from the constraintlayout library; bind treats it as required like every other view,
     * so a layout without it fails binding.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final AppCompatImageView ivBold;

    @NonNull
    public final AppCompatImageView ivItalic;

    @NonNull
    public final AppCompatImageView ivLineSpacePlus;

    @NonNull
    public final AppCompatImageView ivLineSpaceReduce;

    @NonNull
    public final AppCompatImageView ivStrikethrough;

    @NonNull
    public final AppCompatImageView ivTextSizePlus;

    @NonNull
    public final AppCompatImageView ivTextSizeReduce;

    @NonNull
    public final AppCompatImageView ivUnderline;

    @NonNull
    public final AppCompatImageView ivWordSpacePlus;

    @NonNull
    public final AppCompatImageView ivWordSpaceReduce;

    /**
     * The three alignment buttons are bound one by one, separately from their group, so each can
     * be reached directly.
     */
    @NonNull
    public final RadioButton rbPositionCenter;

    @NonNull
    public final RadioButton rbPositionLeft;

    @NonNull
    public final RadioButton rbPositionRight;

    /**
     * Group holding the alignment buttons; looked up by its own id after the buttons.
     */
    @NonNull
    public final RadioGroup rgTextPosition;

    /**
     * The three seek bars are bound as TplThumbSeekBar, so the views under those ids must be of
     * that type.
     */
    @NonNull
    public final TplThumbSeekBar seekBarLineSpace;

    @NonNull
    public final TplThumbSeekBar seekBarTextSize;

    @NonNull
    public final TplThumbSeekBar seekBarWordSpace;

    @NonNull
    public final TextView tvFontStyleLabel;

    @NonNull
    public final TextView tvLineSpaceLabel;

    @NonNull
    public final TextView tvTextAlignLabel;

    @NonNull
    public final TextView tvTextSizeLabel;

    @NonNull
    public final TextView tvWordSpaceLabel;

    /**
     * Only stores the arguments; it performs no lookup or checks, so callers other than bind must
     * pass views from one tree themselves.
     */
    public FragmentLabelTableTextBinding(@NonNull ScrollView rootView,
            @NonNull Barrier barrier,
            @NonNull AppCompatImageView ivBold,
            @NonNull AppCompatImageView ivItalic,
            @NonNull AppCompatImageView ivLineSpacePlus,
            @NonNull AppCompatImageView ivLineSpaceReduce,
            @NonNull AppCompatImageView ivStrikethrough,
            @NonNull AppCompatImageView ivTextSizePlus,
            @NonNull AppCompatImageView ivTextSizeReduce,
            @NonNull AppCompatImageView ivUnderline,
            @NonNull AppCompatImageView ivWordSpacePlus,
            @NonNull AppCompatImageView ivWordSpaceReduce,
            @NonNull RadioButton rbPositionCenter,
            @NonNull RadioButton rbPositionLeft,
            @NonNull RadioButton rbPositionRight,
            @NonNull RadioGroup rgTextPosition,
            @NonNull TplThumbSeekBar seekBarLineSpace,
            @NonNull TplThumbSeekBar seekBarTextSize,
            @NonNull TplThumbSeekBar seekBarWordSpace,
            @NonNull TextView tvFontStyleLabel,
            @NonNull TextView tvLineSpaceLabel,
            @NonNull TextView tvTextAlignLabel,
            @NonNull TextView tvTextSizeLabel,
            @NonNull TextView tvWordSpaceLabel) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.ivBold = ivBold;
        this.ivItalic = ivItalic;
        this.ivLineSpacePlus = ivLineSpacePlus;
        this.ivLineSpaceReduce = ivLineSpaceReduce;
        this.ivStrikethrough = ivStrikethrough;
        this.ivTextSizePlus = ivTextSizePlus;
        this.ivTextSizeReduce = ivTextSizeReduce;
        this.ivUnderline = ivUnderline;
        this.ivWordSpacePlus = ivWordSpacePlus;
        this.ivWordSpaceReduce = ivWordSpaceReduce;
        this.rbPositionCenter = rbPositionCenter;
        this.rbPositionLeft = rbPositionLeft;
        this.rbPositionRight = rbPositionRight;
        this.rgTextPosition = rgTextPosition;
        this.seekBarLineSpace = seekBarLineSpace;
        this.seekBarTextSize = seekBarTextSize;
        this.seekBarWordSpace = seekBarWordSpace;
        this.tvFontStyleLabel = tvFontStyleLabel;
        this.tvLineSpaceLabel = tvLineSpaceLabel;
        this.tvTextAlignLabel = tvTextAlignLabel;
        this.tvTextSizeLabel = tvTextSizeLabel;
        this.tvWordSpaceLabel = tvWordSpaceLabel;
    }

    /**
     * Satisfies ViewBinding by returning the stored ScrollView, the view a fragment would return
     * as its content.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent and no attaching, so the root gets no layout params
     * from a container.
     */
    @NonNull
    public static FragmentLabelTableTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, since addView is called on it directly.
     */
    @NonNull
    public static FragmentLabelTableTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here makes inflate return the new root instead of the parent, which bind
        // needs; the parent, when given, still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_label_table_text, parent, false);
        // Attaching is done by hand after inflating so that the returned root stays the layout's
        // own view.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree holding these ids, whether it came from inflate or from elsewhere,
     * such as a view a fragment already has.
     */
    @NonNull
    public static FragmentLabelTableTextBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name
        int id;
        // Each lookup that fails breaks out of this block, skipping the constructor call and
        // falling through to the exception below.
        missingId: {
            id = R.id.barrier;
            // Looks the id up under rootView; a null result means the layout has no view with this
            // id there.
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                // Because id was set just before this lookup, the break leaves it naming the view
                // that was not found.
                break missingId;
            }

            id = R.id.iv_bold;
            AppCompatImageView ivBold = ViewBindings.findChildViewById(rootView, id);
            if (ivBold == null) {
                break missingId;
            }

            id = R.id.iv_italic;
            AppCompatImageView ivItalic = ViewBindings.findChildViewById(rootView, id);
            if (ivItalic == null) {
                break missingId;
            }

            id = R.id.ivLineSpacePlus;
            AppCompatImageView ivLineSpacePlus = ViewBindings.findChildViewById(rootView, id);
            if (ivLineSpacePlus == null) {
                break missingId;
            }

            id = R.id.ivLineSpaceReduce;
            AppCompatImageView ivLineSpaceReduce = ViewBindings.findChildViewById(rootView, id);
            if (ivLineSpaceReduce == null) {
                break missingId;
            }

            id = R.id.iv_strikethrough;
            AppCompatImageView ivStrikethrough = ViewBindings.findChildViewById(rootView, id);
            if (ivStrikethrough == null) {
                break missingId;
            }

            id = R.id.ivTextSizePlus;
            AppCompatImageView ivTextSizePlus = ViewBindings.findChildViewById(rootView, id);
            if (ivTextSizePlus == null) {
                break missingId;
            }

            id = R.id.ivTextSizeReduce;
            AppCompatImageView ivTextSizeReduce = ViewBindings.findChildViewById(rootView, id);
            if (ivTextSizeReduce == null) {
                break missingId;
            }

            id = R.id.iv_underline;
            AppCompatImageView ivUnderline = ViewBindings.findChildViewById(rootView, id);
            if (ivUnderline == null) {
                break missingId;
            }

            id = R.id.ivWordSpacePlus;
            AppCompatImageView ivWordSpacePlus = ViewBindings.findChildViewById(rootView, id);
            if (ivWordSpacePlus == null) {
                break missingId;
            }

            id = R.id.ivWordSpaceReduce;
            AppCompatImageView ivWordSpaceReduce = ViewBindings.findChildViewById(rootView, id);
            if (ivWordSpaceReduce == null) {
                break missingId;
            }

            id = R.id.rbPositionCenter;
            RadioButton rbPositionCenter = ViewBindings.findChildViewById(rootView, id);
            if (rbPositionCenter == null) {
                break missingId;
            }

            id = R.id.rbPositionLeft;
            RadioButton rbPositionLeft = ViewBindings.findChildViewById(rootView, id);
            if (rbPositionLeft == null) {
                break missingId;
            }

            id = R.id.rbPositionRight;
            RadioButton rbPositionRight = ViewBindings.findChildViewById(rootView, id);
            if (rbPositionRight == null) {
                break missingId;
            }

            id = R.id.rgTextPosition;
            RadioGroup rgTextPosition = ViewBindings.findChildViewById(rootView, id);
            if (rgTextPosition == null) {
                break missingId;
            }

            id = R.id.seekBarLineSpace;
            TplThumbSeekBar seekBarLineSpace = ViewBindings.findChildViewById(rootView, id);
            if (seekBarLineSpace == null) {
                break missingId;
            }

            id = R.id.seekBarTextSize;
            TplThumbSeekBar seekBarTextSize = ViewBindings.findChildViewById(rootView, id);
            if (seekBarTextSize == null) {
                break missingId;
            }

            id = R.id.seekBarWordSpace;
            TplThumbSeekBar seekBarWordSpace = ViewBindings.findChildViewById(rootView, id);
            if (seekBarWordSpace == null) {
                break missingId;
            }

            id = R.id.tvFontStyleLabel;
            TextView tvFontStyleLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvFontStyleLabel == null) {
                break missingId;
            }

            id = R.id.tvLineSpaceLabel;
            TextView tvLineSpaceLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLineSpaceLabel == null) {
                break missingId;
            }

            id = R.id.tvTextAlignLabel;
            TextView tvTextAlignLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTextAlignLabel == null) {
                break missingId;
            }

            id = R.id.tvTextSizeLabel;
            TextView tvTextSizeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTextSizeLabel == null) {
                break missingId;
            }

            id = R.id.tvWordSpaceLabel;
            TextView tvWordSpaceLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvWordSpaceLabel == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the cast throws ClassCastException if the
            // root is not a ScrollView.
            return new FragmentLabelTableTextBinding((ScrollView) rootView, barrier, ivBold,
                    ivItalic, ivLineSpacePlus, ivLineSpaceReduce, ivStrikethrough, ivTextSizePlus,
                    ivTextSizeReduce, ivUnderline, ivWordSpacePlus, ivWordSpaceReduce,
                    rbPositionCenter, rbPositionLeft, rbPositionRight, rgTextPosition,
                    seekBarLineSpace, seekBarTextSize, seekBarWordSpace, tvFontStyleLabel,
                    tvLineSpaceLabel, tvTextAlignLabel, tvTextSizeLabel, tvWordSpaceLabel);
        }
        // Example: with barrier and iv_bold found but iv_italic missing, id is R.id.iv_italic here
        // and the resource name ends in id/iv_italic.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws NullPointerException carrying the missing view's resource name, so the failing id
        // shows in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
