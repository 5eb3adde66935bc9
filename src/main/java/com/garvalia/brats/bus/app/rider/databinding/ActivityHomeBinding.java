package com.garvalia.brats.bus.app.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.garvalia.brats.bus.app.rider.R;

/**
 * A view binding class for the layout <code>activity_home.xml</code>.
 *
 * <p>
 * This class provides a type-safe way to interact with the views defined in the layout file <code>activity_home.xml</code>.
 * Using this class instead of calling {@link android.view.View#findViewById} allows the compiler
 * to check if you are referencing views that exist.
 * </p>
 *
 * <p>
 * Obtain an instance of this <code>ActivityHomeBinding</code> class through one of the <code>inflate</code>
 * methods, or through <code>bind</code> for an already inflated view.
 * </p>
 */
public final class ActivityHomeBinding implements ViewBinding {

    /**
     * The parent view of this binding.
     */
    @NonNull
    private final DrawerLayout rootView;

    /**
     * A view referenced by the ID <code>R.id.default_drawer_layout</code> from the layout element.
     */
    @NonNull
    public final DrawerLayout defaultDrawerLayout;

    /**
     * A view referenced by the ID <code>R.id.default_nav_view</code> from the layout element.
     */
    @NonNull
    public final NavigationView defaultNavView;

    /**
     * A view referenced by the ID <code>R.id.legal</code> from the layout element.
     */
    @NonNull
    public final TextView legal;

    /**
     * A view referenced by the ID <code>R.id.version</code> from the layout element.
     */
    @NonNull
    public final TextView version;

    /**
     * Private constructor to create an instance of this binding class around the provided parent view.
     *
     * @param rootView The parent view of this binding.
     * @param defaultDrawerLayout A view referenced by the ID <code>R.id.default_drawer_layout</code> from the layout element.
     * @param defaultNavView A view referenced by the ID <code>R.id.default_nav_view</code> from the layout element.
     * @param legal A view referenced by the ID <code>R.id.legal</code> from the layout element.
     * @param version A view referenced by the ID <code>R.id.version</code> from the layout element.
     */
    private ActivityHomeBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout defaultDrawerLayout, @NonNull NavigationView defaultNavView, @NonNull TextView legal, @NonNull TextView version) {
        // defaultDrawerLayout is the same object as rootView, because bind passes the root for
        // both.
        this.rootView = rootView;
        this.defaultDrawerLayout = defaultDrawerLayout;
        this.defaultNavView = defaultNavView;
        this.legal = legal;
        this.version = version;
    }

    /**
     * Returns the parent view of this binding (i.e. the root view of the inflated layout file).
     *
     * @return The parent view of this binding.
     */
    @NonNull
    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }

    /**
     * Static method to inflate the layout <code>activity_home.xml</code> without a parent and return an
     * instance of this <code>ActivityHomeBinding</code> class referencing the inflated view.
     *
     * @param inflater The inflater used to inflate the layout.
     * @return An instance of this <code>ActivityHomeBinding</code> class referencing the inflated view.
     */
    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller must place the returned drawer root itself.
        return inflate(inflater, null, false);
    }

    /**
     * Static method to inflate the layout <code>activity_home.xml</code> with the provided
     * <code>parent</code> and return an instance of this <code>ActivityHomeBinding</code> class
     * referencing the inflated view.
     *
     * @param inflater The inflater used to inflate the layout.
     * @param parent The parent whose layout parameters are used for the inflated view; may be null.
     * @param attachToParent Whether to add the inflated view to <code>parent</code>.
     * @return An instance of this <code>ActivityHomeBinding</code> class referencing the inflated view.
     */
    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so it returns the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, otherwise
            // NullPointerException.
            parent.addView(root);
        }
        // bind throws if the navigation view or either text view is missing.
        return bind(root);
    }

    /**
     * Static method to return this <code>ActivityHomeBinding</code> class after binding the layout file with its referencing
     * views.
     *
     * @param rootView The root view of the inflated layout.
     * @return An instance of this <code>ActivityHomeBinding</code> class referencing the provided <code>rootView</code>.
     *
     * @throws NullPointerException Thrown when a view is missing from this layout file.
     */
    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        // id is always assigned before any break can happen, which keeps it definitely assigned
        // where the message is built below.
        int id;
        // A failed lookup breaks out to the throw. The return inside is reached only when every
        // lookup succeeded.
        missingId: {
            // default_drawer_layout is the root, so it is cast rather than looked up. This runs
            // first and before id is set, so a root that is not a DrawerLayout fails with
            // ClassCastException before any lookup.
            DrawerLayout defaultDrawerLayout = (DrawerLayout) rootView;
            id = R.id.default_nav_view;
            // Only descendants of the drawer are searched, so the navigation view must sit inside
            // it.
            NavigationView defaultNavView = ViewBindings.findChildViewById(rootView, id);
            if (defaultNavView == null) {
                break missingId;
            }

            id = R.id.legal;
            TextView legal = ViewBindings.findChildViewById(rootView, id);
            if (legal == null) {
                break missingId;
            }

            id = R.id.version;
            TextView version = ViewBindings.findChildViewById(rootView, id);
            if (version == null) {
                break missingId;
            }

            // The root is cast a second time for the rootView argument, and it is the same view as
            // defaultDrawerLayout.
            return new ActivityHomeBinding((DrawerLayout) rootView, defaultDrawerLayout, defaultNavView, legal, version);
        }
        // Produces a name like "com.garvalia.brats.bus.app.rider:id/default_nav_view" for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
