/*
 * Binds a landmark title header whose root LinearLayout doubles as the
 * contentSearchLandmarkRoutesTitle field, along with its address and name text views. inflate
 * inflates the layout and passes the root to bind. bind looks up the two text views and builds the
 * binding, or throws an exception that names the first missing ID.
 */
package com.garvalia.brats.bus.app.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvalia.brats.bus.app.rider.R;

public final class ContentSearchLandmarkRoutesTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, exposed under its own name.
   */
  @NonNull
  public final LinearLayout contentSearchLandmarkRoutesTitle;

  @NonNull
  public final TextView landmarkAddress;

  @NonNull
  public final TextView landmarkName;

  private ContentSearchLandmarkRoutesTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentSearchLandmarkRoutesTitle, @NonNull TextView landmarkAddress,
      @NonNull TextView landmarkName) {
    this.rootView = rootView;
    this.contentSearchLandmarkRoutesTitle = contentSearchLandmarkRoutesTitle;
    this.landmarkAddress = landmarkAddress;
    this.landmarkName = landmarkName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSearchLandmarkRoutesTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSearchLandmarkRoutesTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_search_landmark_routes_title, parent, false);
    // When true, parent must be non-null, since addView is called on it; the view is added before
    // bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSearchLandmarkRoutesTitleBinding bind(@NonNull View rootView) {
    // The root is taken by a cast rather than a lookup, because findChildViewById searches only
    // children; this field can therefore never be reported missing. A root that is not a
    // LinearLayout throws ClassCastException here, before any lookup runs.
    LinearLayout contentSearchLandmarkRoutesTitle = (LinearLayout) rootView;

    int id;
    // A null lookup breaks to the throw below with id still holding that view's ID;
    // landmark_address is checked before landmark_name.
    missingId: {
      id = R.id.landmark_address;
      TextView landmarkAddress = ViewBindings.findChildViewById(rootView, id);
      if (landmarkAddress == null) {
        break missingId;
      }

      id = R.id.landmark_name;
      TextView landmarkName = ViewBindings.findChildViewById(rootView, id);
      if (landmarkName == null) {
        break missingId;
      }

      return new ContentSearchLandmarkRoutesTitleBinding((LinearLayout) rootView,
          contentSearchLandmarkRoutesTitle, landmarkAddress, landmarkName);
    }
    // Converts the failed numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
