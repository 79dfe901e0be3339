/*
 * Binds the views of the activity_blue_connect layout. An inflate overload creates the layout and
 * passes its root to bind, which looks up five child views by id and throws, naming the first one
 * missing. Only then does bind build the object holding the references. GetRoot returns the
 * LinearLayout root.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.common.view.widget.CustomClassicsHeader;
import com.torvevel.tplprinter.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityBlueConnectBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * ClassicsHeader and listSmartRefresh are separate fields, each found by its own id search
     * under the root; bind does not check how they are nested.
     */
    @NonNull
    public final CustomClassicsHeader classicsHeader;

    @NonNull
    public final RecyclerView devicesRecyclerView;

    @NonNull
    public final SmartRefreshLayout listSmartRefresh;

    @NonNull
    public final LinearLayout llHelper;

    @NonNull
    public final AppCompatTextView searchHint;

    /**
     * Stores the six references without checks. Bind passes them in declaration order and must
     * keep that order, since the parameters are positional.
     */
    public ActivityBlueConnectBinding(@NonNull LinearLayout rootView,
            @NonNull CustomClassicsHeader classicsHeader,
            @NonNull RecyclerView devicesRecyclerView,
            @NonNull SmartRefreshLayout listSmartRefresh, @NonNull LinearLayout llHelper,
            @NonNull AppCompatTextView searchHint) {
        this.rootView = rootView;
        this.classicsHeader = classicsHeader;
        this.devicesRecyclerView = devicesRecyclerView;
        this.listSmartRefresh = listSmartRefresh;
        this.llHelper = llHelper;
        this.searchHint = searchHint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBlueConnectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBlueConnectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns this layout's root rather than parent, which
        // is the view bind needs. A non-null parent only supplies the root's LayoutParams.
        View root = inflater.inflate(R.layout.activity_blue_connect, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBlueConnectBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            // Lookup order decides which id the error names. If both classicsHeader and searchHint
            // are missing, only classicsHeader's id appears in the message.
            id = R.id.classicsHeader;
            CustomClassicsHeader classicsHeader = ViewBindings.findChildViewById(rootView, id);
            if (classicsHeader == null) {
                break missingId;
            }

            id = R.id.devicesRecyclerView;
            RecyclerView devicesRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (devicesRecyclerView == null) {
                break missingId;
            }

            id = R.id.listSmartRefresh;
            SmartRefreshLayout listSmartRefresh = ViewBindings.findChildViewById(rootView, id);
            if (listSmartRefresh == null) {
                break missingId;
            }

            id = R.id.ll_helper;
            LinearLayout llHelper = ViewBindings.findChildViewById(rootView, id);
            if (llHelper == null) {
                break missingId;
            }

            id = R.id.searchHint;
            AppCompatTextView searchHint = ViewBindings.findChildViewById(rootView, id);
            if (searchHint == null) {
                break missingId;
            }

            // Reached once all five lookups return non-null. The cast to LinearLayout still throws
            // ClassCastException when the root is of another type.
            return new ActivityBlueConnectBinding((LinearLayout) rootView, classicsHeader,
                    devicesRecyclerView, listSmartRefresh, llHelper, searchHint);
        }
        // Converts the id left by the break into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
