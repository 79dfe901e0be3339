/*
 * Binds the two child views of the activity_button_lottery layout, whose root is a
 * LinearLayoutCompat. Inflate builds the layout and passes the root to bind, which finds rv_start
 * and then tv_confirm. It throws naming the first missing id, and otherwise returns a binding
 * holding both.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;
import com.noober.background.view.BLTextView;

public final class ActivityButtonLotteryBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final RecyclerView rvStart;

    @NonNull
    public final BLTextView tvConfirm;

    /**
     * Keeps the references as passed, with no checks.
     */
    public ActivityButtonLotteryBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull RecyclerView rvStart, @NonNull BLTextView tvConfirm) {
        this.rootView = rootView;
        this.rvStart = rvStart;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityButtonLotteryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityButtonLotteryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done in the next step so that the returned view is the layout root rather
        // than parent. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.activity_button_lottery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityButtonLotteryBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            // Rv_start is checked first, so a layout lacking both views reports rv_start.
            id = R.id.rv_start;
            RecyclerView rvStart = ViewBindings.findChildViewById(rootView, id);
            if (rvStart == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            BLTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            // The root must be a LinearLayoutCompat; any other root type throws ClassCastException
            // here.
            return new ActivityButtonLotteryBinding((LinearLayoutCompat) rootView, rvStart,
                    tvConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
