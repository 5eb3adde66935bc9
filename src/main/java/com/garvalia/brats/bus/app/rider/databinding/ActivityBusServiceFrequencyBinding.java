package com.garvalia.brats.bus.app.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvalia.brats.bus.app.rider.R;

/**
 * A view binding class for the layout <code>activity_bus_service_frequency.xml</code>.
 *
 * <p>
 * This class provides a type-safe way to interact with the views defined in the layout file <code>activity_bus_service_frequency.xml</code>.
 * Using this class instead of calling {@link android.view.View#findViewById} allows the compiler
 * to check if you are referencing views that exist.
 * </p>
 *
 * <p>
 * Obtain an instance of this <code>ActivityBusServiceFrequencyBinding</code> class through one of the <code>inflate</code>
 * methods, or through <code>bind</code> for an already inflated view.
 * </p>
 */
public final class ActivityBusServiceFrequencyBinding implements ViewBinding {

    /**
     * The parent view of this binding.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A view referenced by the ID <code>R.id.webview</code> from the layout element.
     */
    @NonNull
    public final WebView webview;

    /**
     * Private constructor to create an instance of this binding class around the provided parent view.
     *
     * @param rootView The parent view of this binding.
     * @param webview A view referenced by the ID <code>R.id.webview</code> from the layout element.
     */
    private ActivityBusServiceFrequencyBinding(@NonNull ConstraintLayout rootView, @NonNull WebView webview) {
        // Both references come from bind, which only calls this after the web view was found, so
        // neither is null.
        this.rootView = rootView;
        this.webview = webview;
    }

    /**
     * Returns the parent view of this binding (i.e. the root view of the inflated layout file).
     *
     * @return The parent view of this binding.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Static method to inflate the layout <code>activity_bus_service_frequency.xml</code> without a parent and return an
     * instance of this <code>ActivityBusServiceFrequencyBinding</code> class referencing the inflated view.
     *
     * @param inflater The inflater used to inflate the layout.
     * @return An instance of this <code>ActivityBusServiceFrequencyBinding</code> class referencing the inflated view.
     */
    @NonNull
    public static ActivityBusServiceFrequencyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, leaving the root without parent layout
        // parameters.
        return inflate(inflater, null, false);
    }

    /**
     * Static method to inflate the layout <code>activity_bus_service_frequency.xml</code> with the provided
     * <code>parent</code> and return an instance of this <code>ActivityBusServiceFrequencyBinding</code> class
     * referencing the inflated view.
     *
     * @param inflater The inflater used to inflate the layout.
     * @param parent The parent whose layout parameters are used for the inflated view; may be null.
     * @param attachToParent Whether to add the inflated view to <code>parent</code>.
     * @return An instance of this <code>ActivityBusServiceFrequencyBinding</code> class referencing the inflated view.
     */
    @NonNull
    public static ActivityBusServiceFrequencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach so that it returns the inflated root itself rather
        // than the parent.
        View root = inflater.inflate(R.layout.activity_bus_service_frequency, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        // The web view is checked in bind, so a layout without it fails here rather than later on
        // first use.
        return bind(root);
    }

    /**
     * Static method to return this <code>ActivityBusServiceFrequencyBinding</code> class after binding the layout file with its referencing
     * views.
     *
     * @param rootView The root view of the inflated layout.
     * @return An instance of this <code>ActivityBusServiceFrequencyBinding</code> class referencing the provided <code>rootView</code>.
     *
     * @throws NullPointerException Thrown when a view is missing from this layout file.
     */
    @NonNull
    public static ActivityBusServiceFrequencyBinding bind(@NonNull View rootView) {
        // id holds the ID being looked up, so the message below can name it after a break.
        int id;
        // Breaking out of this block means a lookup failed. The only way past it without throwing
        // is the return.
        missingId: {
            id = R.id.webview;
            // Searches the descendants of the root only, not the root.
            WebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this throws ClassCastException instead of
            // the missing-view exception.
            return new ActivityBusServiceFrequencyBinding((ConstraintLayout) rootView, webview);
        }
        // Produces a name like "com.garvalia.brats.bus.app.rider:id/webview" for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
