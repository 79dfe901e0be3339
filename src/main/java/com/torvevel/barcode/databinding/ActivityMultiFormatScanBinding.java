/*
 * Binds the multi-format scan screen's layout to typed view references, either by inflating
 * activity_multi_format_scan or by wrapping a tree that is already inflated. Both inflate
 * overloads end in bind. bind looks up the five required children by id and then builds the
 * immutable holder, and the root must be a FrameLayout. If any child is missing, construction
 * stops with an exception that names the first id not found, so a caller gets either every field
 * non-null or no object at all.
 */
package com.torvevel.barcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.king.view.viewfinderview.ViewfinderView;
import com.torvevel.barcode.R;

/**
 * <p>
 * 多格式扫描 页
 */
public final class ActivityMultiFormatScanBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatTextView addImage;

    @NonNull
    public final AppCompatImageView imgClose;

    @NonNull
    public final ImageView ivFlashlight;

    @NonNull
    public final PreviewView previewView;

    @NonNull
    public final ViewfinderView viewfinderView;

    public ActivityMultiFormatScanBinding(@NonNull FrameLayout rootView,
                                           @NonNull AppCompatTextView addImage, @NonNull AppCompatImageView imgClose,
                                           @NonNull ImageView ivFlashlight, @NonNull PreviewView previewView,
                                           @NonNull ViewfinderView viewfinderView) {
        this.rootView = rootView;
        this.addImage = addImage;
        this.imgClose = imgClose;
        this.ivFlashlight = ivFlashlight;
        this.previewView = previewView;
        this.viewfinderView = viewfinderView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container until someone
     * adds it to one.
     */
    @NonNull
    public static ActivityMultiFormatScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMultiFormatScanBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing a parent with false still lets the inflater build the root's layout params from
        // that parent, while attaching stays in this method's hands. If attachToParent is true,
        // parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.activity_multi_format_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMultiFormatScanBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup jumps out of this labeled block to one error path. id holds the id
        // of the lookup that just failed, and lookups run in a fixed order. For example, if
        // imgClose is absent, ivFlashlight and later ids are never checked.
        missingId: {
            id = R.id.addImage;
            AppCompatTextView addImage = ViewBindings.findChildViewById(rootView, id);
            if (addImage == null) {
                break missingId;
            }

            id = R.id.imgClose;
            AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.ivFlashlight;
            ImageView ivFlashlight = ViewBindings.findChildViewById(rootView, id);
            if (ivFlashlight == null) {
                break missingId;
            }

            id = R.id.previewView;
            PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
            if (previewView == null) {
                break missingId;
            }

            id = R.id.viewfinderView;
            ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
            if (viewfinderView == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the layout root is not a FrameLayout. The
            // lookups above search only below the root.
            return new ActivityMultiFormatScanBinding((FrameLayout) rootView, addImage, imgClose,
                    ivFlashlight, previewView, viewfinderView);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
