/*
 * Binds a table cell whose root LinearLayout is also exposed as cellContainer, together with the
 * cell_data text view. The inflate overloads build the layout and call bind. bind takes the
 * container from the root and then requires cell_data under it, throwing with that id's resource
 * name if it is absent.
 */
package com.garvalia.brats.bus.app.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvalia.brats.bus.app.rider.R;

public final class TableviewCellLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout cellContainer;

    @NonNull
    public final TextView cellData;

    private TableviewCellLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout cellContainer, @NonNull TextView cellData) {
        this.rootView = rootView;
        this.cellContainer = cellContainer;
        this.cellData = cellData;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TableviewCellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TableviewCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching happens by hand and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.tableview_cell_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TableviewCellLayoutBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block and is reported by its id.
        LinearLayout cellContainer = (LinearLayout) rootView;

        int id;
        // cell_data is the only lookup, so on a break id is R.id.cell_data and the message ends in
        // "id/cell_data".
        missingId: {
            id = R.id.cell_data;
            TextView cellData = ViewBindings.findChildViewById(rootView, id);
            if (cellData == null) {
                break missingId;
            }

            return new TableviewCellLayoutBinding((LinearLayout) rootView, cellContainer, cellData);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
