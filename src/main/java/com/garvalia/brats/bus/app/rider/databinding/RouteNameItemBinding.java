/*
 * Wraps a route name row: its LinearLayout root, a card and title and description text views. The
 * inflate overloads build the row and pass its root to bind. bind finds the three children by id
 * and throws, naming the first missing id, if any of them is absent.
 */
package com.garvalia.brats.bus.app.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvalia.brats.bus.app.rider.R;

public final class RouteNameItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView title;

    private RouteNameItemBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
            @NonNull TextView description, @NonNull TextView title) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.description = description;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RouteNameItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RouteNameItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attachToRoot false gives the root that parent's layout
        // params without adding it. The separate addView keeps bind working on the row's own root,
        // and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.route_name_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RouteNameItemBinding bind(@NonNull View rootView) {
        // Any missing child view leaves the block and is reported by its id.
        int id;
        // Lookups run in the order card_view, description, title. When card_view is found but
        // description is not, id still holds R.id.description at the break, so the message names
        // that view.
        missingId: {
            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast assumes the root is a LinearLayout.
            return new RouteNameItemBinding((LinearLayout) rootView, cardView, description, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
