/*
 * Binds the route info row layout: a RelativeLayout root with route and description texts, an
 * inner LinearLayout and an ImageView. Inflation goes through bind, which looks up all four
 * children under the root. A binding is returned only when each one is found; otherwise the first
 * absent id in lookup order is reported in a NullPointerException. The fields point at views in
 * the live hierarchy, so changes made through them show on screen.
 */
package com.garvalia.brats.bus.app.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvalia.brats.bus.app.rider.R;

public final class ContentRouteInfoRouteRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView route;

  @NonNull
  public final TextView routeDesc;

  @NonNull
  public final LinearLayout routeRow;

  @NonNull
  public final ImageView secondBusIcon;

  /**
   * Private; bind is its only caller and supplies every argument non-null.
   */
  private ContentRouteInfoRouteRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView route, @NonNull TextView routeDesc, @NonNull LinearLayout routeRow,
      @NonNull ImageView secondBusIcon) {
    this.rootView = rootView;
    this.route = route;
    this.routeDesc = routeDesc;
    this.routeRow = routeRow;
    this.secondBusIcon = secondBusIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentRouteInfoRouteRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentRouteInfoRouteRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root layout params from parent.
    // Attachment happens only in the addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.content_route_info_route_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentRouteInfoRouteRowBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    // The lookup order is route, route_desc, route_row, second_bus_icon. A layout missing both
    // route_row and second_bus_icon is reported as missing route_row.
    missingId: {
      id = R.id.route;
      TextView route = ViewBindings.findChildViewById(rootView, id);
      if (route == null) {
        break missingId;
      }

      id = R.id.route_desc;
      TextView routeDesc = ViewBindings.findChildViewById(rootView, id);
      if (routeDesc == null) {
        break missingId;
      }

      id = R.id.route_row;
      LinearLayout routeRow = ViewBindings.findChildViewById(rootView, id);
      if (routeRow == null) {
        break missingId;
      }

      id = R.id.second_bus_icon;
      ImageView secondBusIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondBusIcon == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Any other root type throws ClassCastException here,
      // after all four lookups succeed.
      return new ContentRouteInfoRouteRowBinding((RelativeLayout) rootView, route, routeDesc,
          routeRow, secondBusIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
