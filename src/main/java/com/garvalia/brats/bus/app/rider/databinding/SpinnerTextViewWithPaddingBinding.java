/*
 * Binds a layout whose root is itself a TextView. No children are looked up, and getRoot and
 * textView return the same object, so changing one changes the other.
 */
package com.garvalia.brats.bus.app.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvalia.brats.bus.app.rider.R;

public final class SpinnerTextViewWithPaddingBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView textView;

    private SpinnerTextViewWithPaddingBinding(@NonNull TextView rootView,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SpinnerTextViewWithPaddingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpinnerTextViewWithPaddingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.spinner_text_view_with_padding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpinnerTextViewWithPaddingBinding bind(@NonNull View rootView) {
        // Rejects a null argument with a NullPointerException that names the parameter, before the
        // cast is reached.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a TextView or this throws ClassCastException. The cast reference is
        // stored in both fields.
        TextView textView = (TextView) rootView;

        return new SpinnerTextViewWithPaddingBinding((TextView) rootView, textView);
    }
}
