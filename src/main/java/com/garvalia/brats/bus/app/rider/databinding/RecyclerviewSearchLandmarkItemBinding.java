/*
 * Wraps one landmark search result row: its LinearLayout root plus four required children, a card,
 * name and description text views and a type icon. Both inflate methods build the row and hand its
 * root to bind, and a caller with an already inflated root can call bind directly. bind looks up
 * the four children in a fixed order and builds the binding only when all four exist; otherwise it
 * throws, naming the first id it could not find.
 */
package com.garvalia.brats.bus.app.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvalia.brats.bus.app.rider.R;

public final class RecyclerviewSearchLandmarkItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView landmarkCardView;

    @NonNull
    public final TextView landmarkDescription;

    @NonNull
    public final TextView landmarkName;

    @NonNull
    public final ImageView landmarkTypeIcon;

    private RecyclerviewSearchLandmarkItemBinding(@NonNull LinearLayout rootView,
            @NonNull CardView landmarkCardView, @NonNull TextView landmarkDescription,
            @NonNull TextView landmarkName, @NonNull ImageView landmarkTypeIcon) {
        this.rootView = rootView;
        this.landmarkCardView = landmarkCardView;
        this.landmarkDescription = landmarkDescription;
        this.landmarkName = landmarkName;
        this.landmarkTypeIcon = landmarkTypeIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerviewSearchLandmarkItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerviewSearchLandmarkItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params here, and attaching is done by hand,
        // so bind always receives the layout's own root. attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.recyclerview_search_landmark_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerviewSearchLandmarkItemBinding bind(@NonNull View rootView) {
        // Any missing child view leaves the block and is reported by its id.
        int id;
        // id is set before each lookup, so a break leaves it naming the view that was not found.
        // For example, if the card and description exist but landmark_name does not, the message
        // ends in "id/landmark_name"; later views are never checked.
        missingId: {
            id = R.id.landmark_card_view;
            CardView landmarkCardView = ViewBindings.findChildViewById(rootView, id);
            if (landmarkCardView == null) {
                break missingId;
            }

            id = R.id.landmark_description;
            TextView landmarkDescription = ViewBindings.findChildViewById(rootView, id);
            if (landmarkDescription == null) {
                break missingId;
            }

            id = R.id.landmark_name;
            TextView landmarkName = ViewBindings.findChildViewById(rootView, id);
            if (landmarkName == null) {
                break missingId;
            }

            id = R.id.landmark_type_icon;
            ImageView landmarkTypeIcon = ViewBindings.findChildViewById(rootView, id);
            if (landmarkTypeIcon == null) {
                break missingId;
            }

            // This line runs only after all four lookups succeed. The cast requires the layout
            // root to be a LinearLayout and throws ClassCastException otherwise.
            return new RecyclerviewSearchLandmarkItemBinding((LinearLayout) rootView,
                    landmarkCardView, landmarkDescription, landmarkName, landmarkTypeIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
