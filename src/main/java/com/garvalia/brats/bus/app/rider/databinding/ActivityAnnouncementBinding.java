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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvalia.brats.bus.app.rider.R;

/**
 * A view binding class for the layout <code>activity_announcement.xml</code>.
 *
 * <p>
 * This class provides a type-safe way to interact with the views defined in the layout file <code>activity_announcement.xml</code>.
 * Using this class instead of calling {@link android.view.View#findViewById} allows the compiler
 * to check if you are referencing views that exist.
 * </p>
 *
 * <p>
 * Obtain an instance of this <code>ActivityAnnouncementBinding</code> class through one of the <code>inflate</code>
 * methods, or through <code>bind</code> for an already inflated view.
 * </p>
 */
public final class ActivityAnnouncementBinding implements ViewBinding {

    /**
     * The parent view of this binding.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A view referenced by the ID <code>R.id.announcement_progress_bar</code> from the layout element.
     */
    @NonNull
    public final ProgressBar announcementProgressBar;

    /**
     * A view referenced by the ID <code>R.id.announcement_recycler_view</code> from the layout element.
     */
    @NonNull
    public final RecyclerView announcementRecyclerView;

    /**
     * A view referenced by the ID <code>R.id.announcement_view</code> from the layout element.
     */
    @NonNull
    public final RelativeLayout announcementView;

    /**
     * A view referenced by the ID <code>R.id.content_view</code> from the layout element.
     */
    @NonNull
    public final LinearLayout contentView;

    /**
     * A view referenced by the ID <code>R.id.no_announcement</code> from the layout element.
     */
    @NonNull
    public final TextView noAnnouncement;

    /**
     * A view referenced by the ID <code>R.id.swipe_container</code> from the layout element.
     */
    @NonNull
    public final SwipeRefreshLayout swipeContainer;

    /**
     * Private constructor to create an instance of this binding class around the provided parent view.
     *
     * @param rootView The parent view of this binding.
     * @param announcementProgressBar A view referenced by the ID <code>R.id.announcement_progress_bar</code> from the layout element.
     * @param announcementRecyclerView A view referenced by the ID <code>R.id.announcement_recycler_view</code> from the layout element.
     * @param announcementView A view referenced by the ID <code>R.id.announcement_view</code> from the layout element.
     * @param contentView A view referenced by the ID <code>R.id.content_view</code> from the layout element.
     * @param noAnnouncement A view referenced by the ID <code>R.id.no_announcement</code> from the layout element.
     * @param swipeContainer A view referenced by the ID <code>R.id.swipe_container</code> from the layout element.
     */
    private ActivityAnnouncementBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar announcementProgressBar, @NonNull RecyclerView announcementRecyclerView, @NonNull RelativeLayout announcementView, @NonNull LinearLayout contentView, @NonNull TextView noAnnouncement, @NonNull SwipeRefreshLayout swipeContainer) {
        // announcementView arrives as the same object as rootView, because bind passes the root
        // for both.
        this.rootView = rootView;
        this.announcementProgressBar = announcementProgressBar;
        this.announcementRecyclerView = announcementRecyclerView;
        this.announcementView = announcementView;
        this.contentView = contentView;
        this.noAnnouncement = noAnnouncement;
        this.swipeContainer = swipeContainer;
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
     * Static method to inflate the layout <code>activity_announcement.xml</code> without a parent and return an
     * instance of this <code>ActivityAnnouncementBinding</code> class referencing the inflated view.
     *
     * @param inflater The inflater used to inflate the layout.
     * @return An instance of this <code>ActivityAnnouncementBinding</code> class referencing the inflated view.
     */
    @NonNull
    public static ActivityAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching, so the root keeps
        // only the layout parameters it declares itself.
        return inflate(inflater, null, false);
    }

    /**
     * Static method to inflate the layout <code>activity_announcement.xml</code> with the provided
     * <code>parent</code> and return an instance of this <code>ActivityAnnouncementBinding</code> class
     * referencing the inflated view.
     *
     * @param inflater The inflater used to inflate the layout.
     * @param parent The parent whose layout parameters are used for the inflated view; may be null.
     * @param attachToParent Whether to add the inflated view to <code>parent</code>.
     * @return An instance of this <code>ActivityAnnouncementBinding</code> class referencing the inflated view.
     */
    @NonNull
    public static ActivityAnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching here makes the inflater return the inflated root instead of the parent,
        // which is what bind needs.
        View root = inflater.inflate(R.layout.activity_announcement, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, otherwise
            // NullPointerException.
            parent.addView(root);
        }
        // bind checks every required child, so a layout lacking one throws before the caller gets
        // a binding.
        return bind(root);
    }

    /**
     * Static method to return this <code>ActivityAnnouncementBinding</code> class after binding the layout file with its referencing
     * views.
     *
     * @param rootView The root view of the inflated layout.
     * @return An instance of this <code>ActivityAnnouncementBinding</code> class referencing the provided <code>rootView</code>.
     *
     * @throws NullPointerException Thrown when a view is missing from this layout file.
     */
    @NonNull
    public static ActivityAnnouncementBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, so after a break it names the view
        // that was not found.
        int id;
        // Any failed lookup breaks out of this block to the throw below. Reaching the return means
        // every required view was found.
        missingId: {
            id = R.id.announcement_progress_bar;
            // Only the descendants of the root are searched, never the root view itself.
            ProgressBar announcementProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (announcementProgressBar == null) {
                break missingId;
            }

            id = R.id.announcement_recycler_view;
            RecyclerView announcementRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (announcementRecyclerView == null) {
                break missingId;
            }

            // announcement_view is the root itself. It is taken by cast, since the child lookup
            // would not find it. id is left unchanged, so this step can never be the one reported.
            RelativeLayout announcementView = (RelativeLayout) rootView;

            id = R.id.content_view;
            LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.no_announcement;
            TextView noAnnouncement = ViewBindings.findChildViewById(rootView, id);
            if (noAnnouncement == null) {
                break missingId;
            }

            id = R.id.swipe_container;
            SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
            if (swipeContainer == null) {
                break missingId;
            }

            // The root is cast twice, and both arguments refer to the same RelativeLayout. A root
            // of another type throws ClassCastException rather than the missing-view exception.
            return new ActivityAnnouncementBinding((RelativeLayout) rootView, announcementProgressBar, announcementRecyclerView, announcementView, contentView, noAnnouncement, swipeContainer);
        }
        // Gives the full resource name, for example
        // "com.garvalia.brats.bus.app.rider:id/no_announcement".
        String missingId = rootView.getResources().getResourceName(id);
        // Lookups run in a fixed order and stop at the first miss, so only one missing view is
        // reported even if several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
