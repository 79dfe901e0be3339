/*
 * Wraps an inflated item_solve_provider view: a LinearLayoutCompat root and the text view at ID
 * tv_solver. Either inflate overload builds the view and hands it to bind, which finds the one
 * required child and returns the holder, or throws if the child is absent.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;

/**
 * ViewBinding implementation for `R.layout.item_solve_provider`.
 */
public final class ItemSolveProviderBinding implements ViewBinding {

    /**
     * No checks are made here; bind is the path that verifies tv_solver exists first.
     */
    public ItemSolveProviderBinding(LinearLayoutCompat root, AppCompatTextView tvSolver) {
        this.root      = root;
        this.tvSolver  = tvSolver;
    }

    // root view
    public final LinearLayoutCompat root;

    // field -> tvSolver
    @NonNull
    public final AppCompatTextView tvSolver;


    @NonNull
    public static ItemSolveProviderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater,  null, false);
    }

    @NonNull
    public static ItemSolveProviderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater; a true flag is applied through addView,
        // which needs a non-null parent.
        View view = layoutInflater.inflate(R.layout.item_solve_provider, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemSolveProviderBinding bind(@NonNull  View view) {
        int id;
        // A missing tv_solver breaks to the throw below, with id still set to that ID for the
        // message.
        missingId: {
            id = R.id.tv_solver;
            AppCompatTextView tvSolver = ViewBindings.findChildViewById(view, id);
            if (tvSolver == null) {
                break missingId;
            }

            // A root that is not a LinearLayoutCompat throws ClassCastException here.
            return new ItemSolveProviderBinding((LinearLayoutCompat) view, tvSolver);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

}
