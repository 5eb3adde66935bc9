/*
 * Holds typed references to the views of the activity_search_v2 layout so callers avoid repeated
 * id lookups. Either inflate method builds the layout and passes the new root to bind. bind looks
 * up eleven child views by id, casts the root to RelativeLayout and hands everything to the
 * private constructor. Because bind is the only path to the constructor, every public field is
 * non-null once an instance exists; a missing view stops construction with an exception instead.
 */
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

public final class ActivitySearchV2Binding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot().
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar landmarkProgressBar;

  @NonNull
  public final RecyclerView landmarkRecyclerView;

  @NonNull
  public final LinearLayout landmarksResultLayout;

  @NonNull
  public final TextView noLandmarkFound;

  @NonNull
  public final TextView noRouteFound;

  @NonNull
  public final LinearLayout recentSearchResults;

  @NonNull
  public final ProgressBar routeProgressBar;

  @NonNull
  public final RecyclerView routeRecyclerView;

  @NonNull
  public final LinearLayout routesResultLayout;

  @NonNull
  public final LinearLayout searchResults;

  /**
   * Declared as a plain View, so a view of any type with this id satisfies bind.
   */
  @NonNull
  public final View searchSeparator;

  /**
   * Not a child lookup: bind fills it with the cast root view, so this field and getRoot() return
   * the same object.
   */
  @NonNull
  public final RelativeLayout searchView;

  /**
   * Private so instances only come from bind, which has already checked every argument for null.
   */
  private ActivitySearchV2Binding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar landmarkProgressBar, @NonNull RecyclerView landmarkRecyclerView,
      @NonNull LinearLayout landmarksResultLayout, @NonNull TextView noLandmarkFound,
      @NonNull TextView noRouteFound, @NonNull LinearLayout recentSearchResults,
      @NonNull ProgressBar routeProgressBar, @NonNull RecyclerView routeRecyclerView,
      @NonNull LinearLayout routesResultLayout, @NonNull LinearLayout searchResults,
      @NonNull View searchSeparator, @NonNull RelativeLayout searchView) {
    this.rootView = rootView;
    this.landmarkProgressBar = landmarkProgressBar;
    this.landmarkRecyclerView = landmarkRecyclerView;
    this.landmarksResultLayout = landmarksResultLayout;
    this.noLandmarkFound = noLandmarkFound;
    this.noRouteFound = noRouteFound;
    this.recentSearchResults = recentSearchResults;
    this.routeProgressBar = routeProgressBar;
    this.routeRecyclerView = routeRecyclerView;
    this.routesResultLayout = routesResultLayout;
    this.searchResults = searchResults;
    this.searchSeparator = searchSeparator;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the XML root's layout params are resolved against it, and attaching is
    // done separately below with addView. parent must be non-null when attachToParent is true, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_search_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchV2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // Lookups run in declared order and stop at the first miss. For example, if
    // landmark_progress_bar is present but landmark_recycler_view is absent, id still holds
    // landmark_recycler_view when the block exits, and that name goes into the exception.
    missingId: {
      id = R.id.landmark_progress_bar;
      // findChildViewById searches beneath rootView but not rootView itself, which is why the
      // root's own view is taken by casting further down.
      ProgressBar landmarkProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (landmarkProgressBar == null) {
        break missingId;
      }

      id = R.id.landmark_recycler_view;
      RecyclerView landmarkRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (landmarkRecyclerView == null) {
        break missingId;
      }

      id = R.id.landmarks_result_layout;
      LinearLayout landmarksResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (landmarksResultLayout == null) {
        break missingId;
      }

      id = R.id.no_landmark_found;
      TextView noLandmarkFound = ViewBindings.findChildViewById(rootView, id);
      if (noLandmarkFound == null) {
        break missingId;
      }

      id = R.id.no_route_found;
      TextView noRouteFound = ViewBindings.findChildViewById(rootView, id);
      if (noRouteFound == null) {
        break missingId;
      }

      id = R.id.recent_search_results;
      LinearLayout recentSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchResults == null) {
        break missingId;
      }

      id = R.id.route_progress_bar;
      ProgressBar routeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (routeProgressBar == null) {
        break missingId;
      }

      id = R.id.route_recycler_view;
      RecyclerView routeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (routeRecyclerView == null) {
        break missingId;
      }

      id = R.id.routes_result_layout;
      LinearLayout routesResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (routesResultLayout == null) {
        break missingId;
      }

      id = R.id.search_results;
      LinearLayout searchResults = ViewBindings.findChildViewById(rootView, id);
      if (searchResults == null) {
        break missingId;
      }

      id = R.id.search_separator;
      View searchSeparator = ViewBindings.findChildViewById(rootView, id);
      if (searchSeparator == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException rather than the
      // missing-view exception.
      RelativeLayout searchView = (RelativeLayout) rootView;

      return new ActivitySearchV2Binding((RelativeLayout) rootView, landmarkProgressBar,
          landmarkRecyclerView, landmarksResultLayout, noLandmarkFound, noRouteFound,
          recentSearchResults, routeProgressBar, routeRecyclerView, routesResultLayout,
          searchResults, searchSeparator, searchView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
