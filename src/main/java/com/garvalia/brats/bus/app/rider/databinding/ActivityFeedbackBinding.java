package com.garvalia.brats.bus.app.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvalia.brats.bus.app.rider.R;

/**
 * A view binding class for the layout <code>activity_feedback.xml</code>.
 *
 * <p>
 * This class provides a type-safe way to interact with the views defined in the layout file <code>activity_feedback.xml</code>.
 * Using this class instead of calling {@link android.view.View#findViewById} allows the compiler
 * to check if you are referencing views that exist.
 * </p>
 *
 * <p>
 * Obtain an instance of this <code>ActivityFeedbackBinding</code> class through one of the <code>inflate</code>
 * methods, or through <code>bind</code> for an already inflated view.
 * </p>
 */
public final class ActivityFeedbackBinding implements ViewBinding {

    /**
     * The parent view of this binding.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * A view referenced by the ID <code>R.id.content_frame</code> from the layout element.
     */
    @NonNull
    public final FrameLayout contentFrame;

    /**
     * A view referenced by the ID <code>R.id.content_view</code> from the layout element.
     */
    @NonNull
    public final CoordinatorLayout contentView;

    /**
     * Private constructor to create an instance of this binding class around the provided parent view.
     *
     * @param rootView The parent view of this binding.
     * @param contentFrame A view referenced by the ID <code>R.id.content_frame</code> from the layout element.
     * @param contentView A view referenced by the ID <code>R.id.content_view</code> from the layout element.
     */
    private ActivityFeedbackBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout contentFrame, @NonNull CoordinatorLayout contentView) {
        // contentView and rootView are the same object, since bind passes the root for both.
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.contentView = contentView;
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
     * Static method to inflate the layout <code>activity_feedback.xml</code> without a parent and return an
     * instance of this <code>ActivityFeedbackBinding</code> class referencing the inflated view.
     *
     * @param inflater The inflater used to inflate the layout.
     * @return An instance of this <code>ActivityFeedbackBinding</code> class referencing the inflated view.
     */
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller must add the returned root where it belongs.
        return inflate(inflater, null, false);
    }

    /**
     * Static method to inflate the layout <code>activity_feedback.xml</code> with the provided
     * <code>parent</code> and return an instance of this <code>ActivityFeedbackBinding</code> class
     * referencing the inflated view.
     *
     * @param inflater The inflater used to inflate the layout.
     * @param parent The parent whose layout parameters are used for the inflated view; may be null.
     * @param attachToParent Whether to add the inflated view to <code>parent</code>.
     * @return An instance of this <code>ActivityFeedbackBinding</code> class referencing the inflated view.
     */
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so it returns the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, otherwise
            // NullPointerException.
            parent.addView(root);
        }
        // bind throws if the content frame is missing, so the caller never gets a binding without
        // it.
        return bind(root);
    }

    /**
     * Static method to return this <code>ActivityFeedbackBinding</code> class after binding the layout file with its referencing
     * views.
     *
     * @param rootView The root view of the inflated layout.
     * @return An instance of this <code>ActivityFeedbackBinding</code> class referencing the provided <code>rootView</code>.
     *
     * @throws NullPointerException Thrown when a view is missing from this layout file.
     */
    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        // id holds the ID being searched for, so after a break it names the view that was not
        // found.
        int id;
        // A failed lookup breaks to the throw below. The return is reached only when every lookup
        // succeeded.
        missingId: {
            id = R.id.content_frame;
            // Only descendants of the root are searched.
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            // content_view is the root itself, so it is taken by cast and not looked up. A root
            // that is not a CoordinatorLayout throws ClassCastException here.
            CoordinatorLayout contentView = (CoordinatorLayout) rootView;

            // The root is cast again for the rootView argument and is the same view as
            // contentView.
            return new ActivityFeedbackBinding((CoordinatorLayout) rootView, contentFrame, contentView);
        }
        // Produces a name like "com.garvalia.brats.bus.app.rider:id/content_frame" for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
