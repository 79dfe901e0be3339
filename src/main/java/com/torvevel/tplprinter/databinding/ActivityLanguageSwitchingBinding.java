/*
 * View binding for the language-switching layout, which holds the root LinearLayoutCompat, a radio
 * group and two radio buttons. The inflate overloads inflate the layout, attach it to the parent
 * if asked, and then call bind. bind looks up each required child by ID, in the order chinese,
 * english, language_switching. The first child it cannot find makes it throw a
 * NullPointerException that names that child's resource.
 */
package com.torvevel.tplprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevel.tplprinter.R;
import com.noober.background.view.BLRadioButton;

public final class ActivityLanguageSwitchingBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;

    public final BLRadioButton chinese;
    public final RadioGroup languageSwitching;

    public final androidx.appcompat.widget.AppCompatRadioButton english;

    public ActivityLanguageSwitchingBinding(LinearLayoutCompat rootView, BLRadioButton chinese, androidx.appcompat.widget.AppCompatRadioButton english,
                                             RadioGroup languageSwitching) {
        this.rootView = rootView;
        this.chinese = chinese;
        this.english = english;
        this.languageSwitching = languageSwitching;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLanguageSwitchingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLanguageSwitchingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false always returns the layout's own root, not the parent,
        // so bind gets the right view; the attach step is then done by hand.
        View root = inflater.inflate(R.layout.activity_language_switching, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must not be null, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLanguageSwitchingBinding bind(@NonNull View rootView) {
        // The id is set before each lookup, so after a break it still holds the ID of the child
        // that was not found.
        int id;
        // Any break out of this labeled block skips the constructor and goes to the error path
        // below.
        missingId:
        {
            id = R.id.chinese;
            BLRadioButton chinese = ViewBindings.findChildViewById(rootView, id);
            if (chinese == null) {
                break missingId;
            }

            id = R.id.english;
            androidx.appcompat.widget.AppCompatRadioButton english = ViewBindings.findChildViewById(rootView, id);
            if (english == null) {
                break missingId;
            }

            id = R.id.language_switching;
            RadioGroup languageSwitching = ViewBindings.findChildViewById(rootView, id);
            if (languageSwitching == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayoutCompat; any other root type
            // throws ClassCastException.
            return new ActivityLanguageSwitchingBinding((LinearLayoutCompat) rootView, chinese, english,
                    languageSwitching);
        }
        // getResourceName turns the numeric ID into a readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
