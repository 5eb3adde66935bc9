/*
 * Binds a one-row layout whose LinearLayout root holds a single TextView, entity. bind requires
 * that TextView under the root and throws a NullPointerException naming its resource when it is
 * absent. The inflate methods only build the tree and pass it on.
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

public final class ContentRouteInfoEntityRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView entity;

  private ContentRouteInfoEntityRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView entity) {
    this.rootView = rootView;
    this.entity = entity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentRouteInfoEntityRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentRouteInfoEntityRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The view is added to it below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.content_route_info_entity_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentRouteInfoEntityRowBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.entity;
      // The search covers only views under rootView, so the root itself is not matched even if it
      // carries this id.
      TextView entity = ViewBindings.findChildViewById(rootView, id);
      if (entity == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new ContentRouteInfoEntityRowBinding((LinearLayout) rootView, entity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
