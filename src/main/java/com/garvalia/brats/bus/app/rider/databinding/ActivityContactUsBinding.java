package com.garvalia.brats.bus.app.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvalia.brats.bus.app.rider.R;

/**
 * A view binding class for the layout <code>activity_contact_us.xml</code>.
 *
 * <p>
 * This class provides a type-safe way to interact with the views defined in the layout file <code>activity_contact_us.xml</code>.
 * Using this class instead of calling {@link android.view.View#findViewById} allows the compiler
 * to check if you are referencing views that exist.
 * </p>
 *
 * <p>
 * Obtain an instance of this <code>ActivityContactUsBinding</code> class through one of the <code>inflate</code>
 * methods, or through <code>bind</code> for an already inflated view.
 * </p>
 */
public final class ActivityContactUsBinding implements ViewBinding {

    /**
     * The parent view of this binding.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A view referenced by the ID <code>R.id.content_frame</code> from the layout element.
     */
    @NonNull
    public final FrameLayout contentFrame;

    /**
     * Private constructor to create an instance of this binding class around the provided parent view.
     *
     * @param rootView The parent view of this binding.
     * @param contentFrame A view referenced by the ID <code>R.id.content_frame</code> from the layout element.
     */
    private ActivityContactUsBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout contentFrame) {
        // contentFrame is never null here, because bind only constructs after a successful lookup.
        this.rootView = rootView;
        this.contentFrame = contentFrame;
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
     * Static method to inflate the layout <code>activity_contact_us.xml</code> without a parent and return an
     * instance of this <code>ActivityContactUsBinding</code> class referencing the inflated view.
     *
     * @param inflater The inflater used to inflate the layout.
     * @return An instance of this <code>ActivityContactUsBinding</code> class referencing the inflated view.
     */
    @NonNull
    public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching. The root keeps only its own declared layout
        // parameters.
        return inflate(inflater, null, false);
    }

    /**
     * Static method to inflate the layout <code>activity_contact_us.xml</code> with the provided
     * <code>parent</code> and return an instance of this <code>ActivityContactUsBinding</code> class
     * referencing the inflated view.
     *
     * @param inflater The inflater used to inflate the layout.
     * @param parent The parent whose layout parameters are used for the inflated view; may be null.
     * @param attachToParent Whether to add the inflated view to <code>parent</code>.
     * @return An instance of this <code>ActivityContactUsBinding</code> class referencing the inflated view.
     */
    @NonNull
    public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so it returns the inflated root, which bind needs as its
        // argument.
        View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        // The inflated root is validated by bind, so a layout without the content frame fails
        // here.
        return bind(root);
    }

    /**
     * Static method to return this <code>ActivityContactUsBinding</code> class after binding the layout file with its referencing
     * views.
     *
     * @param rootView The root view of the inflated layout.
     * @return An instance of this <code>ActivityContactUsBinding</code> class referencing the provided <code>rootView</code>.
     *
     * @throws NullPointerException Thrown when a view is missing from this layout file.
     */
    @NonNull
    public static ActivityContactUsBinding bind(@NonNull View rootView) {
        // id records the lookup in progress, so the message after a break names the missing view.
        int id;
        // A failed lookup breaks out of this block. The return inside it is reached only when the
        // frame was found.
        missingId: {
            id = R.id.content_frame;
            // Searches the descendants of the root only, never the root itself.
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this throws ClassCastException rather than the
            // missing-view exception.
            return new ActivityContactUsBinding((RelativeLayout) rootView, contentFrame);
        }
        // For example, gives "com.garvalia.brats.bus.app.rider:id/content_frame" in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
