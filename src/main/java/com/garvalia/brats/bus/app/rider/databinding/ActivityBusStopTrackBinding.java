package com.garvalia.brats.bus.app.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.garvalia.brats.bus.app.rider.R;

/**
 * A view binding class for the layout <code>activity_bus_stop_track.xml</code>.
 *
 * <p>
 * This class provides a type-safe way to interact with the views defined in the layout file <code>activity_bus_stop_track.xml</code>.
 * Using this class instead of calling {@link android.view.View#findViewById} allows the compiler
 * to check if you are referencing views that exist.
 * </p>
 *
 * <p>
 * Obtain an instance of this <code>ActivityBusStopTrackBinding</code> class through one of the <code>inflate</code>
 * methods, or through <code>bind</code> for an already inflated view.
 * </p>
 */
public final class ActivityBusStopTrackBinding implements ViewBinding {

    /**
     * The parent view of this binding.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * A view referenced by the ID <code>R.id.appbar</code> from the layout element.
     */
    @NonNull
    public final AppBarLayout appbar;

    /**
     * A view referenced by the ID <code>R.id.bus_stop_track_content_layout</code> from the layout element.
     */
    @NonNull
    public final CoordinatorLayout busStopTrackContentLayout;

    /**
     * A view referenced by the ID <code>R.id.cancel_button</code> from the layout element.
     */
    @NonNull
    public final ImageView cancelButton;

    /**
     * A view referenced by the ID <code>R.id.main_toolbar</code> from the layout element.
     */
    @NonNull
    public final Toolbar mainToolbar;

    /**
     * A view referenced by the ID <code>R.id.route_code_label</code> from the layout element.
     */
    @NonNull
    public final TextView routeCodeLabel;

    /**
     * A view referenced by the ID <code>R.id.route_desc_label</code> from the layout element.
     */
    @NonNull
    public final TextView routeDescLabel;

    /**
     * Private constructor to create an instance of this binding class around the provided parent view.
     *
     * @param rootView The parent view of this binding.
     * @param appbar A view referenced by the ID <code>R.id.appbar</code> from the layout element.
     * @param busStopTrackContentLayout A view referenced by the ID <code>R.id.bus_stop_track_content_layout</code> from the layout element.
     * @param cancelButton A view referenced by the ID <code>R.id.cancel_button</code> from the layout element.
     * @param mainToolbar A view referenced by the ID <code>R.id.main_toolbar</code> from the layout element.
     * @param routeCodeLabel A view referenced by the ID <code>R.id.route_code_label</code> from the layout element.
     * @param routeDescLabel A view referenced by the ID <code>R.id.route_desc_label</code> from the layout element.
     */
    private ActivityBusStopTrackBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar, @NonNull CoordinatorLayout busStopTrackContentLayout, @NonNull ImageView cancelButton, @NonNull Toolbar mainToolbar, @NonNull TextView routeCodeLabel, @NonNull TextView routeDescLabel) {
        // busStopTrackContentLayout is the same object as rootView, because bind passes the root
        // for both.
        this.rootView = rootView;
        this.appbar = appbar;
        this.busStopTrackContentLayout = busStopTrackContentLayout;
        this.cancelButton = cancelButton;
        this.mainToolbar = mainToolbar;
        this.routeCodeLabel = routeCodeLabel;
        this.routeDescLabel = routeDescLabel;
    }

    /**
     * Returns the parent view of this binding (i.e. the root view of the inflated layout file).
     *
     * @return The parent view of this binding.
     */
    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Static method to inflate the layout <code>activity_bus_stop_track.xml</code> without a parent and return an
     * instance of this <code>ActivityBusStopTrackBinding</code> class referencing the inflated view.
     *
     * @param inflater The inflater used to inflate the layout.
     * @return An instance of this <code>ActivityBusStopTrackBinding</code> class referencing the inflated view.
     */
    @NonNull
    public static ActivityBusStopTrackBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root gets no parent layout parameters and the caller
        // must place it.
        return inflate(inflater, null, false);
    }

    /**
     * Static method to inflate the layout <code>activity_bus_stop_track.xml</code> with the provided
     * <code>parent</code> and return an instance of this <code>ActivityBusStopTrackBinding</code> class
     * referencing the inflated view.
     *
     * @param inflater The inflater used to inflate the layout.
     * @param parent The parent whose layout parameters are used for the inflated view; may be null.
     * @param attachToParent Whether to add the inflated view to <code>parent</code>.
     * @return An instance of this <code>ActivityBusStopTrackBinding</code> class referencing the inflated view.
     */
    @NonNull
    public static ActivityBusStopTrackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is turned off so the inflater returns the inflated root rather than the
        // parent. Attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_bus_stop_track, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, otherwise
            // NullPointerException.
            parent.addView(root);
        }
        // A layout lacking any required child throws from bind, so no partial binding is ever
        // returned.
        return bind(root);
    }

    /**
     * Static method to return this <code>ActivityBusStopTrackBinding</code> class after binding the layout file with its referencing
     * views.
     *
     * @param rootView The root view of the inflated layout.
     * @return An instance of this <code>ActivityBusStopTrackBinding</code> class referencing the provided <code>rootView</code>.
     *
     * @throws NullPointerException Thrown when a view is missing from this layout file.
     */
    @NonNull
    public static ActivityBusStopTrackBinding bind(@NonNull View rootView) {
        // id always holds the ID of the current lookup, so after a break it names the view that
        // was not found.
        int id;
        // A failed lookup breaks out to the throw below. Only when all lookups succeed is the
        // return reached.
        missingId: {
            id = R.id.appbar;
            // Only descendants of the root are searched, so a view carrying this ID on the root
            // itself would not be found.
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            // bus_stop_track_content_layout is the root, so it is cast instead of looked up. This
            // cast runs after the appbar check, so a root of the wrong type still fails with
            // ClassCastException, but only once appbar was found.
            CoordinatorLayout busStopTrackContentLayout = (CoordinatorLayout) rootView;

            id = R.id.cancel_button;
            ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.main_toolbar;
            Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
            if (mainToolbar == null) {
                break missingId;
            }

            // Both labels are TextViews and are looked up separately, so each ID must be present.
            id = R.id.route_code_label;
            TextView routeCodeLabel = ViewBindings.findChildViewById(rootView, id);
            if (routeCodeLabel == null) {
                break missingId;
            }

            id = R.id.route_desc_label;
            TextView routeDescLabel = ViewBindings.findChildViewById(rootView, id);
            if (routeDescLabel == null) {
                break missingId;
            }

            // The root is passed twice, once as the root and once as the content layout.
            return new ActivityBusStopTrackBinding((CoordinatorLayout) rootView, appbar, busStopTrackContentLayout, cancelButton, mainToolbar, routeCodeLabel, routeDescLabel);
        }
        // Yields a name like "com.garvalia.brats.bus.app.rider:id/cancel_button" for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view in lookup order is named, even if later ones are absent too.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
