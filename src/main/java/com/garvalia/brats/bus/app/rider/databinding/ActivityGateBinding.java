package com.garvalia.brats.bus.app.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvalia.brats.bus.app.rider.R;

/**
 * A view binding class for the layout <code>activity_gate.xml</code>.
 *
 * <p>
 * This class provides a type-safe way to interact with the views defined in the layout file <code>activity_gate.xml</code>.
 * Using this class instead of calling {@link android.view.View#findViewById} allows the compiler
 * to check if you are referencing views that exist.
 * </p>
 *
 * <p>
 * Obtain an instance of this <code>ActivityGateBinding</code> class through one of the <code>inflate</code>
 * methods, or through <code>bind</code> for an already inflated view.
 * </p>
 */
public final class ActivityGateBinding implements ViewBinding {

    /**
     * The parent view of this binding.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A view referenced by the ID <code>R.id.companyLogo</code> from the layout element.
     */
    @NonNull
    public final ImageView companyLogo;

    /**
     * A view referenced by the ID <code>R.id.gate_content_frame</code> from the layout element.
     */
    @NonNull
    public final LinearLayout gateContentFrame;

    /**
     * A view referenced by the ID <code>R.id.legal_content_frame</code> from the layout element.
     */
    @NonNull
    public final FrameLayout legalContentFrame;

    /**
     * A view referenced by the ID <code>R.id.register_button</code> from the layout element.
     */
    @NonNull
    public final Button registerButton;

    /**
     * A view referenced by the ID <code>R.id.sign_in_button</code> from the layout element.
     */
    @NonNull
    public final Button signInButton;

    /**
     * A view referenced by the ID <code>R.id.tnc</code> from the layout element.
     */
    @NonNull
    public final TextView tnc;

    /**
     * Private constructor to create an instance of this binding class around the provided parent view.
     *
     * @param rootView The parent view of this binding.
     * @param companyLogo A view referenced by the ID <code>R.id.companyLogo</code> from the layout element.
     * @param gateContentFrame A view referenced by the ID <code>R.id.gate_content_frame</code> from the layout element.
     * @param legalContentFrame A view referenced by the ID <code>R.id.legal_content_frame</code> from the layout element.
     * @param registerButton A view referenced by the ID <code>R.id.register_button</code> from the layout element.
     * @param signInButton A view referenced by the ID <code>R.id.sign_in_button</code> from the layout element.
     * @param tnc A view referenced by the ID <code>R.id.tnc</code> from the layout element.
     */
    private ActivityGateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView companyLogo, @NonNull LinearLayout gateContentFrame, @NonNull FrameLayout legalContentFrame, @NonNull Button registerButton, @NonNull Button signInButton, @NonNull TextView tnc) {
        // Every argument was found by bind before this runs, so no field is ever null.
        this.rootView = rootView;
        this.companyLogo = companyLogo;
        this.gateContentFrame = gateContentFrame;
        this.legalContentFrame = legalContentFrame;
        this.registerButton = registerButton;
        this.signInButton = signInButton;
        this.tnc = tnc;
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
     * Static method to inflate the layout <code>activity_gate.xml</code> without a parent and return an
     * instance of this <code>ActivityGateBinding</code> class referencing the inflated view.
     *
     * @param inflater The inflater used to inflate the layout.
     * @return An instance of this <code>ActivityGateBinding</code> class referencing the inflated view.
     */
    @NonNull
    public static ActivityGateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching. The root gets no layout parameters from a
        // parent.
        return inflate(inflater, null, false);
    }

    /**
     * Static method to inflate the layout <code>activity_gate.xml</code> with the provided
     * <code>parent</code> and return an instance of this <code>ActivityGateBinding</code> class
     * referencing the inflated view.
     *
     * @param inflater The inflater used to inflate the layout.
     * @param parent The parent whose layout parameters are used for the inflated view; may be null.
     * @param attachToParent Whether to add the inflated view to <code>parent</code>.
     * @return An instance of this <code>ActivityGateBinding</code> class referencing the inflated view.
     */
    @NonNull
    public static ActivityGateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is turned off so the inflater returns the inflated root itself rather than the
        // parent.
        View root = inflater.inflate(R.layout.activity_gate, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        // bind checks all six children, so a layout missing any of them throws before a binding is
        // returned.
        return bind(root);
    }

    /**
     * Static method to return this <code>ActivityGateBinding</code> class after binding the layout file with its referencing
     * views.
     *
     * @param rootView The root view of the inflated layout.
     * @return An instance of this <code>ActivityGateBinding</code> class referencing the provided <code>rootView</code>.
     *
     * @throws NullPointerException Thrown when a view is missing from this layout file.
     */
    @NonNull
    public static ActivityGateBinding bind(@NonNull View rootView) {
        // id is set just before each lookup, so after a break it still holds the ID that was not
        // found.
        int id;
        // Each failed lookup breaks out of this block to the throw. Only a full set of found views
        // reaches the return.
        missingId: {
            // The ID is written in camel case in the layout, unlike the others. Renaming it there
            // changes R.id.companyLogo and breaks this lookup at compile time.
            id = R.id.companyLogo;
            // Only the descendants of the root are searched, never the root itself.
            ImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
            if (companyLogo == null) {
                break missingId;
            }

            id = R.id.gate_content_frame;
            LinearLayout gateContentFrame = ViewBindings.findChildViewById(rootView, id);
            if (gateContentFrame == null) {
                break missingId;
            }

            id = R.id.legal_content_frame;
            FrameLayout legalContentFrame = ViewBindings.findChildViewById(rootView, id);
            if (legalContentFrame == null) {
                break missingId;
            }

            id = R.id.register_button;
            // The register and sign-in buttons have separate IDs and are checked separately, so
            // both must exist.
            Button registerButton = ViewBindings.findChildViewById(rootView, id);
            if (registerButton == null) {
                break missingId;
            }

            id = R.id.sign_in_button;
            Button signInButton = ViewBindings.findChildViewById(rootView, id);
            if (signInButton == null) {
                break missingId;
            }

            id = R.id.tnc;
            TextView tnc = ViewBindings.findChildViewById(rootView, id);
            if (tnc == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this throws ClassCastException rather than the
            // missing-view exception.
            return new ActivityGateBinding((RelativeLayout) rootView, companyLogo, gateContentFrame, legalContentFrame, registerButton, signInButton, tnc);
        }
        // For example, gives "com.garvalia.brats.bus.app.rider:id/tnc" when the last lookup
        // fails.
        String missingId = rootView.getResources().getResourceName(id);
        // Lookups stop at the first miss, so only one missing view is reported even if several are
        // absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
