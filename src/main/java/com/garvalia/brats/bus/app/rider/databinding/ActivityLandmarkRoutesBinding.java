package com.garvalia.brats.bus.app.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvalia.brats.bus.app.rider.R;

/**
 * A view binding class for the layout <code>activity_landmark_routes.xml</code>.
 *
 * <p>
 * This class provides a type-safe way to interact with the views defined in the layout file <code>activity_landmark_routes.xml</code>.
 * Using this class instead of calling {@link android.view.View#findViewById} allows the compiler
 * to check if you are referencing views that exist.
 * </p>
 *
 * <p>
 * Obtain an instance of this <code>ActivityLandmarkRoutesBinding</code> class through one of the <code>inflate</code>
 * methods, or through <code>bind</code> for an already inflated view.
 * </p>
 */
public final class ActivityLandmarkRoutesBinding implements ViewBinding {

    /**
     * The parent view of this binding.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A view referenced by the ID <code>R.id.landmark_routes_view</code> from the layout element.
     */
    @NonNull
    public final RelativeLayout landmarkRoutesView;

    /**
     * A view referenced by the ID <code>R.id.no_route_found</code> from the layout element.
     */
    @NonNull
    public final TextView noRouteFound;

    /**
     * A view referenced by the ID <code>R.id.route_progress_bar</code> from the layout element.
     */
    @NonNull
    public final ProgressBar routeProgressBar;

    /**
     * A view referenced by the ID <code>R.id.route_recycler_view</code> from the layout element.
     */
    @NonNull
    public final RecyclerView routeRecyclerView;

    /**
     * A view referenced by the ID <code>R.id.routes_result_layout</code> from the layout element.
     */
    @NonNull
    public final LinearLayout routesResultLayout;

    /**
     * Private constructor to create an instance of this binding class around the provided parent view.
     *
     * @param rootView The parent view of this binding.
     * @param landmarkRoutesView A view referenced by the ID <code>R.id.landmark_routes_view</code> from the layout element.
     * @param noRouteFound A view referenced by the ID <code>R.id.no_route_found</code> from the layout element.
     * @param routeProgressBar A view referenced by the ID <code>R.id.route_progress_bar</code> from the layout element.
     * @param routeRecyclerView A view referenced by the ID <code>R.id.route_recycler_view</code> from the layout element.
     * @param routesResultLayout A view referenced by the ID <code>R.id.routes_result_layout</code> from the layout element.
     */
    private ActivityLandmarkRoutesBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout landmarkRoutesView, @NonNull TextView noRouteFound, @NonNull ProgressBar routeProgressBar, @NonNull RecyclerView routeRecyclerView, @NonNull LinearLayout routesResultLayout) {
        // landmarkRoutesView is the same object as rootView, because bind passes the root for
        // both.
        this.rootView = rootView;
        this.landmarkRoutesView = landmarkRoutesView;
        this.noRouteFound = noRouteFound;
        this.routeProgressBar = routeProgressBar;
        this.routeRecyclerView = routeRecyclerView;
        this.routesResultLayout = routesResultLayout;
    }

    /**
     * Returns the parent view of this binding (i.e. the root view of the inflated layout file).
     *
     * @return The parent view of this binding.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Static method to inflate the layout <code>activity_landmark_routes.xml</code> without a parent and return an
     * instance of this <code>ActivityLandmarkRoutesBinding</code> class referencing the inflated view.
     *
     * @param inflater The inflater used to inflate the layout.
     * @return An instance of this <code>ActivityLandmarkRoutesBinding</code> class referencing the inflated view.
     */
    @NonNull
    public static ActivityLandmarkRoutesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching. The root gets no layout parameters from a
        // parent.
        return inflate(inflater, null, false);
    }

    /**
     * Static method to inflate the layout <code>activity_landmark_routes.xml</code> with the provided
     * <code>parent</code> and return an instance of this <code>ActivityLandmarkRoutesBinding</code> class
     * referencing the inflated view.
     *
     * @param inflater The inflater used to inflate the layout.
     * @param parent The parent whose layout parameters are used for the inflated view; may be null.
     * @param attachToParent Whether to add the inflated view to <code>parent</code>.
     * @return An instance of this <code>ActivityLandmarkRoutesBinding</code> class referencing the inflated view.
     */
    @NonNull
    public static ActivityLandmarkRoutesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is turned off so the inflater returns the inflated root, which is what bind
        // receives.
        View root = inflater.inflate(R.layout.activity_landmark_routes, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        // bind rejects a layout lacking any of the four looked-up children.
        return bind(root);
    }

    /**
     * Static method to return this <code>ActivityLandmarkRoutesBinding</code> class after binding the layout file with its referencing
     * views.
     *
     * @param rootView The root view of the inflated layout.
     * @return An instance of this <code>ActivityLandmarkRoutesBinding</code> class referencing the provided <code>rootView</code>.
     *
     * @throws NullPointerException Thrown when a view is missing from this layout file.
     */
    @NonNull
    public static ActivityLandmarkRoutesBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, so after a break it names the missing
        // view.
        int id;
        // Any failed lookup breaks out of this block. Only when all succeed is the return reached.
        missingId: {
            // landmarkRoutesView is the root itself, so it is cast instead of looked up. This runs
            // before id is set and before any lookup, so a root that is not a RelativeLayout
            // throws ClassCastException first.
            RelativeLayout landmarkRoutesView = (RelativeLayout) rootView;

            id = R.id.no_route_found;
            // Only descendants of the root are searched, never the root.
            TextView noRouteFound = ViewBindings.findChildViewById(rootView, id);
            if (noRouteFound == null) {
                break missingId;
            }

            id = R.id.route_progress_bar;
            ProgressBar routeProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (routeProgressBar == null) {
                break missingId;
            }

            id = R.id.route_recycler_view;
            // The recycler view is looked up like any other view. Finding it does not mean an
            // adapter or layout manager is set.
            RecyclerView routeRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (routeRecyclerView == null) {
                break missingId;
            }

            id = R.id.routes_result_layout;
            LinearLayout routesResultLayout = ViewBindings.findChildViewById(rootView, id);
            if (routesResultLayout == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as landmarkRoutesView.
            return new ActivityLandmarkRoutesBinding((RelativeLayout) rootView, landmarkRoutesView, noRouteFound, routeProgressBar, routeRecyclerView, routesResultLayout);
        }
        // For example, gives "com.garvalia.brats.bus.app.rider:id/route_progress_bar" in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view in lookup order is reported, even if later ones are absent
        // too.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
