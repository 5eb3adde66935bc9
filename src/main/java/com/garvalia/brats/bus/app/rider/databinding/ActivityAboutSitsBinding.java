package com.garvalia.brats.bus.app.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvalia.brats.bus.app.rider.R;

/**
 * A view binding class for the layout <code>activity_about_sits.xml</code>.
 *
 * <p>
 * This class provides a type-safe way to interact with the views defined in the layout file <code>activity_about_sits.xml</code>.
 * Using this class instead of calling {@link android.view.View#findViewById} allows the compiler
 * to check if you are referencing views that exist.
 * </p>
 *
 * <p>
 * Obtain an instance of this <code>ActivityAboutSitsBinding</code> class through one of the <code>inflate</code>
 * methods, or through <code>bind</code> for an already inflated view.
 * </p>
 */
public final class ActivityAboutSitsBinding implements ViewBinding {

    /**
     * The parent view of this binding.
     */
    private final RelativeLayout rootView;

    /**
     * Private constructor to create an instance of this binding class around the provided parent view.
     *
     * @param rootView The parent view of this binding.
     */
    private ActivityAboutSitsBinding(RelativeLayout rootView) {
        // Only the root is kept. No child views are looked up for this layout, so the root is the
        // whole binding.
        this.rootView = rootView;
    }

    /**
     * Returns the parent view of this binding (i.e. the root view of the inflated layout file).
     *
     * @return The parent view of this binding.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        // Always the same instance that was passed to bind, never a copy.
        return rootView;
    }

    /**
     * Static method to inflate the layout <code>activity_about_sits.xml</code> without a parent and return an
     * instance of this <code>ActivityAboutSitsBinding</code> class referencing the inflated view.
     *
     * @param inflater The inflater used to inflate the layout.
     * @return An instance of this <code>ActivityAboutSitsBinding</code> class referencing the inflated view.
     */
    @NonNull
    public static ActivityAboutSitsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root gets no layout parameters from a parent and is
        // not added to any view group. The caller must add it itself.
        return inflate(inflater, null, false);
    }

    /**
     * Static method to inflate the layout <code>activity_about_sits.xml</code> with the provided
     * <code>parent</code> and return an instance of this <code>ActivityAboutSitsBinding</code> class
     * referencing the inflated view.
     *
     * @param inflater The inflater used to inflate the layout.
     * @param parent The parent whose layout parameters are used for the inflated view; may be null.
     * @param attachToParent Whether to add the inflated view to <code>parent</code>.
     * @return An instance of this <code>ActivityAboutSitsBinding</code> class referencing the inflated view.
     */
    @NonNull
    public static ActivityAboutSitsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. That way it returns the inflated root rather
        // than the parent, and attaching is done by hand below when asked.
        View root = inflater.inflate(R.layout.activity_about_sits, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        // The root is wrapped only after it has been attached, so a class cast failure in bind
        // leaves it already inside the parent.
        return bind(root);
    }

    /**
     * Static method to return this <code>ActivityAboutSitsBinding</code> class wrapping the provided root view.
     *
     * @param rootView The root view of the inflated layout.
     * @return An instance of this <code>ActivityAboutSitsBinding</code> class referencing the provided <code>rootView</code>.
     *
     * @throws NullPointerException Thrown when <code>rootView</code> is null.
     */
    @NonNull
    public static ActivityAboutSitsBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The layout root must be a RelativeLayout. Any other view type throws ClassCastException
        // here instead of the NullPointerException above.
        return new ActivityAboutSitsBinding((RelativeLayout) rootView);
    }
}
