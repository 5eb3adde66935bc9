/*
 * Binds a progress overlay: a RelativeLayout root holding the required progress_bar_indicator, an
 * AVLoadingIndicatorView. The inflate overloads build the overlay and pass its root to bind. bind
 * looks up the indicator and throws with its resource name if it is absent, then wraps both views.
 */
package com.garvalia.brats.bus.app.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvalia.brats.bus.app.rider.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class TransparentProgressLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AVLoadingIndicatorView progressBarIndicator;

    private TransparentProgressLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull AVLoadingIndicatorView progressBarIndicator) {
        this.rootView = rootView;
        this.progressBarIndicator = progressBarIndicator;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransparentProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransparentProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses the parent only to build layout params, and attachment happens
        // separately, so bind sees the overlay's own root.
        View root = inflater.inflate(R.layout.transparent_progress_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransparentProgressLayoutBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block and is reported by its id.
        int id;
        // With a single lookup, a break always leaves id at R.id.progress_bar_indicator, and the
        // exception message names that view.
        missingId: {
            id = R.id.progress_bar_indicator;
            AVLoadingIndicatorView progressBarIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressBarIndicator == null) {
                break missingId;
            }

            // This line is reached only once the indicator exists. The root must be a
            // RelativeLayout or the cast throws.
            return new TransparentProgressLayoutBinding((RelativeLayout) rootView,
                    progressBarIndicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
