/*
 * Binds a table corner layout that has only a RelativeLayout root and no child fields. The inflate
 * overloads build the layout and pass the root to bind, which just checks for null and casts.
 */
package com.garvalia.brats.bus.app.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvalia.brats.bus.app.rider.R;

public final class TableviewCornerLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private TableviewCornerLayoutBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TableviewCornerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TableviewCornerLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching is done below and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.tableview_corner_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TableviewCornerLayoutBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a RelativeLayout; any other view type throws ClassCastException.
        return new TableviewCornerLayoutBinding((RelativeLayout) rootView);
    }
}
