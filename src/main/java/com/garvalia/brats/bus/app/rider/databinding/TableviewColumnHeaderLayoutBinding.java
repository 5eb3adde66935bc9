/*
 * Binds a table column header: a LinearLayout root that is also exposed as columnHeaderContainer,
 * plus the cell_data text view. The inflate overloads build the layout and pass the root to bind.
 * bind requires cell_data under the root and otherwise throws with its resource name. getRoot and
 * columnHeaderContainer return the same view.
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

public final class TableviewColumnHeaderLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cellData;

    @NonNull
    public final LinearLayout columnHeaderContainer;

    private TableviewColumnHeaderLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView cellData, @NonNull LinearLayout columnHeaderContainer) {
        this.rootView = rootView;
        this.cellData = cellData;
        this.columnHeaderContainer = columnHeaderContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TableviewColumnHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TableviewColumnHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params here; with attachToParent true, the explicit addView
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.tableview_column_header_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TableviewColumnHeaderLayoutBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block and is reported by its id.
        int id;
        // A break here leaves id at R.id.cell_data, which is then turned into its resource name
        // for the message.
        missingId: {
            id = R.id.cell_data;
            TextView cellData = ViewBindings.findChildViewById(rootView, id);
            if (cellData == null) {
                break missingId;
            }

            // The root is cast only after cell_data is found, so a missing cell_data is reported
            // before a root of the wrong type would raise ClassCastException.
            LinearLayout columnHeaderContainer = (LinearLayout) rootView;

            return new TableviewColumnHeaderLayoutBinding((LinearLayout) rootView, cellData,
                    columnHeaderContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
