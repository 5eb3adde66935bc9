/*
 * Binds the POI info window layout, a ConstraintLayout root with a name text, a details text and
 * an inner LinearLayout. Both inflate paths end in bind, which looks up the three children in turn
 * and builds the binding only when all are present. Otherwise it throws a NullPointerException
 * carrying the resource name of the first missing id. Here poiDialog is a child found by id, not
 * the root.
 */
package com.garvalia.brats.bus.app.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvalia.brats.bus.app.rider.R;

public final class ContentPoiInfoWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout poiDialog;

  @NonNull
  public final TextView viewDetails;

  private ContentPoiInfoWindowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView name,
      @NonNull LinearLayout poiDialog, @NonNull TextView viewDetails) {
    this.rootView = rootView;
    this.name = name;
    this.poiDialog = poiDialog;
    this.viewDetails = viewDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPoiInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view tree is returned detached, with no layout
    // params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPoiInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_poi_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPoiInfoWindowBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    // The lookup order name, poi_dialog, view_details decides which id is reported when more than
    // one is missing.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.poi_dialog;
      LinearLayout poiDialog = ViewBindings.findChildViewById(rootView, id);
      if (poiDialog == null) {
        break missingId;
      }

      id = R.id.view_details;
      TextView viewDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewDetails == null) {
        break missingId;
      }

      // The cast needs the root of the view passed to bind to be a ConstraintLayout. bind does not
      // check this, so a different root throws ClassCastException here, after all three lookups
      // have passed.
      return new ContentPoiInfoWindowBinding((ConstraintLayout) rootView, name, poiDialog,
          viewDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
