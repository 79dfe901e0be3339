/*
 * Gives typed, direct access to the views of the activity_base_print layout, so code using the
 * screen reads fields instead of searching by id each time. Both inflate overloads build the
 * layout and pass its root to bind. Bind looks up 33 child views by id in a fixed order and throws
 * as soon as one is absent. Only after every lookup succeeds does it call the constructor, which
 * just stores the references. The root must be a LinearLayout, and getRoot hands back that same
 * object.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.common.view.widget.GravityAlignBLTextView;
import com.torvevel.common.view.widget.LayoutDirectionDrawableBLTextView;
import com.torvevel.tplprinter.R;
import com.noober.background.view.BLButton;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLRadioButton;
import com.noober.background.view.BLTextView;

public final class ActivityBasePrintBinding implements ViewBinding {
    /**
     * Root of the inflated layout. Bind casts the view it receives to LinearLayout, so a layout
     * whose top element is of another type fails there with a ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final BLButton btnPrint;

    @NonNull
    public final LayoutDirectionDrawableBLTextView density;

    @NonNull
    public final AppCompatTextView densityTag;

    @NonNull
    public final BLTextView documentTips;

    @NonNull
    public final BLEditText etLabelHeight;

    @NonNull
    public final BLEditText etLabelWidth;

    @NonNull
    public final AppCompatEditText etPrintCount;

    @NonNull
    public final FrameLayout flPrintContent;

    /**
     * A ConstraintLayout Group sets the visibility of the views it references together, so
     * changing this field's visibility also changes theirs.
     */
    @NonNull
    public final Group groupMode;

    @NonNull
    public final AppCompatTextView height;

    @NonNull
    public final GravityAlignBLTextView heightRange;

    @NonNull
    public final LinearLayout inputLabelSize;

    @NonNull
    public final AppCompatImageView ivSpeedExplain;

    @NonNull
    public final AppCompatTextView modeTag;

    @NonNull
    public final AppCompatTextView paperType;

    @NonNull
    public final BLTextView printCountPlus;

    @NonNull
    public final BLTextView printCountReduce;

    @NonNull
    public final AppCompatTextView printCountTag;

    @NonNull
    public final BLRadioButton rbDirection0;

    @NonNull
    public final BLRadioButton rbDirection180;

    @NonNull
    public final BLRadioButton rbDirection270;

    @NonNull
    public final BLRadioButton rbDirection90;

    @NonNull
    public final RadioGroup rgDirection;

    @NonNull
    public final LinearLayout selectLabelSize;

    @NonNull
    public final FrameLayout size;

    @NonNull
    public final AppCompatTextView speedTag;

    @NonNull
    public final AppCompatTextView tvDirection;

    @NonNull
    public final LayoutDirectionDrawableBLTextView tvLabelSize;

    @NonNull
    public final BLTextView tvMode;

    @NonNull
    public final LayoutDirectionDrawableBLTextView tvPaperTypeSelect;

    @NonNull
    public final LayoutDirectionDrawableBLTextView tvSpeed;

    @NonNull
    public final AppCompatTextView width;

    @NonNull
    public final GravityAlignBLTextView widthRange;

    public ActivityBasePrintBinding(@NonNull LinearLayout rootView, @NonNull BLButton btnPrint,
            @NonNull LayoutDirectionDrawableBLTextView density,
            @NonNull AppCompatTextView densityTag, @NonNull BLTextView documentTips,
            @NonNull BLEditText etLabelHeight, @NonNull BLEditText etLabelWidth,
            @NonNull AppCompatEditText etPrintCount, @NonNull FrameLayout flPrintContent,
            @NonNull Group groupMode, @NonNull AppCompatTextView height,
            @NonNull GravityAlignBLTextView heightRange, @NonNull LinearLayout inputLabelSize,
            @NonNull AppCompatImageView ivSpeedExplain, @NonNull AppCompatTextView modeTag,
            @NonNull AppCompatTextView paperType, @NonNull BLTextView printCountPlus,
            @NonNull BLTextView printCountReduce, @NonNull AppCompatTextView printCountTag,
            @NonNull BLRadioButton rbDirection0, @NonNull BLRadioButton rbDirection180,
            @NonNull BLRadioButton rbDirection270, @NonNull BLRadioButton rbDirection90,
            @NonNull RadioGroup rgDirection, @NonNull LinearLayout selectLabelSize,
            @NonNull FrameLayout size, @NonNull AppCompatTextView speedTag,
            @NonNull AppCompatTextView tvDirection,
            @NonNull LayoutDirectionDrawableBLTextView tvLabelSize,
            @NonNull BLTextView tvMode,
            @NonNull LayoutDirectionDrawableBLTextView tvPaperTypeSelect,
            @NonNull LayoutDirectionDrawableBLTextView tvSpeed,
            @NonNull AppCompatTextView width, @NonNull GravityAlignBLTextView widthRange) {
        this.rootView = rootView;
        this.btnPrint = btnPrint;
        this.density = density;
        this.densityTag = densityTag;
        this.documentTips = documentTips;
        this.etLabelHeight = etLabelHeight;
        this.etLabelWidth = etLabelWidth;
        this.etPrintCount = etPrintCount;
        this.flPrintContent = flPrintContent;
        this.groupMode = groupMode;
        this.height = height;
        this.heightRange = heightRange;
        this.inputLabelSize = inputLabelSize;
        this.ivSpeedExplain = ivSpeedExplain;
        this.modeTag = modeTag;
        this.paperType = paperType;
        this.printCountPlus = printCountPlus;
        this.printCountReduce = printCountReduce;
        this.printCountTag = printCountTag;
        this.rbDirection0 = rbDirection0;
        this.rbDirection180 = rbDirection180;
        this.rbDirection270 = rbDirection270;
        this.rbDirection90 = rbDirection90;
        this.rgDirection = rgDirection;
        this.selectLabelSize = selectLabelSize;
        this.size = size;
        this.speedTag = speedTag;
        this.tvDirection = tvDirection;
        this.tvLabelSize = tvLabelSize;
        this.tvMode = tvMode;
        this.tvPaperTypeSelect = tvPaperTypeSelect;
        this.tvSpeed = tvSpeed;
        this.width = width;
        this.widthRange = widthRange;
    }

    /**
     * Returns the root that was given to bind, typed as LinearLayout so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument overload with no parent, so the root stays detached and is
     * inflated without layout parameters derived from any container.
     */
    @NonNull
    public static ActivityBasePrintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBasePrintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. With false it returns the layout's own root,
        // which bind needs, whereas attaching here would return parent instead. A non-null parent
        // still supplies the LayoutParams for the root.
        View root = inflater.inflate(R.layout.activity_base_print, parent, false);
        // When attachToParent is true, parent must be non-null. The root is appended as the
        // parent's last child, keeping the LayoutParams made during inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is already in parent at this point, so if bind throws for a missing view, the
        // parent keeps the view that was just added.
        return bind(root);
    }

    /**
     * Works on a view inflated elsewhere as well as on one from inflate. Each lookup result is
     * held in a local, and all 33 reach the constructor together only on success.
     */
    @NonNull
    public static ActivityBasePrintBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // Each failed check breaks to the statements after this block, skipping the remaining
        // lookups and the return. The only way out of the block other than the return is a break.
        missingId: {
            // Id is set before each lookup so that, when a check breaks out, it still holds the id
            // that failed.
            id = R.id.btn_print;
            // FindChildViewById searches the views below rootView and is generic, so its result is
            // cast to the declared type at this assignment. A view with this id but a different
            // class throws ClassCastException here rather than yielding null.
            BLButton btnPrint = ViewBindings.findChildViewById(rootView, id);
            if (btnPrint == null) {
                break missingId;
            }

            id = R.id.density;
            LayoutDirectionDrawableBLTextView density = ViewBindings.findChildViewById(rootView, id);
            if (density == null) {
                break missingId;
            }

            id = R.id.densityTag;
            AppCompatTextView densityTag = ViewBindings.findChildViewById(rootView, id);
            if (densityTag == null) {
                break missingId;
            }

            id = R.id.documentTips;
            BLTextView documentTips = ViewBindings.findChildViewById(rootView, id);
            if (documentTips == null) {
                break missingId;
            }

            id = R.id.et_label_height;
            BLEditText etLabelHeight = ViewBindings.findChildViewById(rootView, id);
            if (etLabelHeight == null) {
                break missingId;
            }

            id = R.id.et_label_width;
            BLEditText etLabelWidth = ViewBindings.findChildViewById(rootView, id);
            if (etLabelWidth == null) {
                break missingId;
            }

            id = R.id.et_print_count;
            AppCompatEditText etPrintCount = ViewBindings.findChildViewById(rootView, id);
            if (etPrintCount == null) {
                break missingId;
            }

            id = R.id.flPrintContent;
            FrameLayout flPrintContent = ViewBindings.findChildViewById(rootView, id);
            if (flPrintContent == null) {
                break missingId;
            }

            // The Group is looked up like any other view even though it draws nothing, and its
            // absence fails bind the same way.
            id = R.id.groupMode;
            Group groupMode = ViewBindings.findChildViewById(rootView, id);
            if (groupMode == null) {
                break missingId;
            }

            // For example, suppose every view exists except the one with R.id.height. The nine
            // lookups above succeed, this one returns null, and the break leaves id at
            // R.id.height. The message then names that entry, and heightRange and everything after
            // it are never searched.
            id = R.id.height;
            AppCompatTextView height = ViewBindings.findChildViewById(rootView, id);
            if (height == null) {
                break missingId;
            }

            id = R.id.heightRange;
            GravityAlignBLTextView heightRange = ViewBindings.findChildViewById(rootView, id);
            if (heightRange == null) {
                break missingId;
            }

            id = R.id.inputLabelSize;
            LinearLayout inputLabelSize = ViewBindings.findChildViewById(rootView, id);
            if (inputLabelSize == null) {
                break missingId;
            }

            id = R.id.ivSpeedExplain;
            AppCompatImageView ivSpeedExplain = ViewBindings.findChildViewById(rootView, id);
            if (ivSpeedExplain == null) {
                break missingId;
            }

            id = R.id.modeTag;
            AppCompatTextView modeTag = ViewBindings.findChildViewById(rootView, id);
            if (modeTag == null) {
                break missingId;
            }

            id = R.id.paperType;
            AppCompatTextView paperType = ViewBindings.findChildViewById(rootView, id);
            if (paperType == null) {
                break missingId;
            }

            id = R.id.printCountPlus;
            BLTextView printCountPlus = ViewBindings.findChildViewById(rootView, id);
            if (printCountPlus == null) {
                break missingId;
            }

            id = R.id.printCountReduce;
            BLTextView printCountReduce = ViewBindings.findChildViewById(rootView, id);
            if (printCountReduce == null) {
                break missingId;
            }

            id = R.id.printCountTag;
            AppCompatTextView printCountTag = ViewBindings.findChildViewById(rootView, id);
            if (printCountTag == null) {
                break missingId;
            }

            // The four direction radio buttons and rgDirection are each searched separately under
            // the root, so each is found wherever it sits in the tree. Binding does not check that
            // they are children of rgDirection.
            id = R.id.rb_direction_0;
            BLRadioButton rbDirection0 = ViewBindings.findChildViewById(rootView, id);
            if (rbDirection0 == null) {
                break missingId;
            }

            id = R.id.rb_direction_180;
            BLRadioButton rbDirection180 = ViewBindings.findChildViewById(rootView, id);
            if (rbDirection180 == null) {
                break missingId;
            }

            id = R.id.rb_direction_270;
            BLRadioButton rbDirection270 = ViewBindings.findChildViewById(rootView, id);
            if (rbDirection270 == null) {
                break missingId;
            }

            id = R.id.rb_direction_90;
            BLRadioButton rbDirection90 = ViewBindings.findChildViewById(rootView, id);
            if (rbDirection90 == null) {
                break missingId;
            }

            id = R.id.rg_direction;
            RadioGroup rgDirection = ViewBindings.findChildViewById(rootView, id);
            if (rgDirection == null) {
                break missingId;
            }

            id = R.id.selectLabelSize;
            LinearLayout selectLabelSize = ViewBindings.findChildViewById(rootView, id);
            if (selectLabelSize == null) {
                break missingId;
            }

            id = R.id.size;
            FrameLayout size = ViewBindings.findChildViewById(rootView, id);
            if (size == null) {
                break missingId;
            }

            id = R.id.speedTag;
            AppCompatTextView speedTag = ViewBindings.findChildViewById(rootView, id);
            if (speedTag == null) {
                break missingId;
            }

            id = R.id.tv_direction;
            AppCompatTextView tvDirection = ViewBindings.findChildViewById(rootView, id);
            if (tvDirection == null) {
                break missingId;
            }

            id = R.id.tv_label_size;
            LayoutDirectionDrawableBLTextView tvLabelSize = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelSize == null) {
                break missingId;
            }

            id = R.id.tv_mode;
            BLTextView tvMode = ViewBindings.findChildViewById(rootView, id);
            if (tvMode == null) {
                break missingId;
            }

            id = R.id.tv_paper_type_select;
            LayoutDirectionDrawableBLTextView tvPaperTypeSelect = ViewBindings.findChildViewById(rootView, id);
            if (tvPaperTypeSelect == null) {
                break missingId;
            }

            id = R.id.tvSpeed;
            LayoutDirectionDrawableBLTextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeed == null) {
                break missingId;
            }

            id = R.id.width;
            AppCompatTextView width = ViewBindings.findChildViewById(rootView, id);
            if (width == null) {
                break missingId;
            }

            // This is the last lookup. A layout missing several views reports only the first in
            // this order, so once that one is restored, the next missing id appears.
            id = R.id.widthRange;
            GravityAlignBLTextView widthRange = ViewBindings.findChildViewById(rootView, id);
            if (widthRange == null) {
                break missingId;
            }

            // Reached only when none of the 33 lookups returned null. The cast can still fail if
            // the root is not a LinearLayout, even when every child was found.
            return new ActivityBasePrintBinding((LinearLayout) rootView, btnPrint, density,
                    densityTag, documentTips, etLabelHeight, etLabelWidth, etPrintCount,
                    flPrintContent, groupMode, height, heightRange, inputLabelSize, ivSpeedExplain,
                    modeTag, paperType, printCountPlus, printCountReduce, printCountTag,
                    rbDirection0, rbDirection180, rbDirection270, rbDirection90, rgDirection,
                    selectLabelSize, size, speedTag, tvDirection, tvLabelSize, tvMode,
                    tvPaperTypeSelect, tvSpeed, width, widthRange);
        }
        // GetResourceName turns the numeric id into its full name of the form package:id/entry for
        // the message. It throws Resources.NotFoundException instead if these resources do not
        // know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means callers never receive a binding with a missing view, which is what
        // lets bind be marked @NonNull.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
