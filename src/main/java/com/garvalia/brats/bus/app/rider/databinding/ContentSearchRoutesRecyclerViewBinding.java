/*
 * Binds a route list card layout: a LinearLayout root, a CardView, and the route's name and
 * description text views. inflate inflates the layout, optionally attaches it to a parent, and
 * passes the root to bind. bind looks up card, description and name in that order, then returns an
 * immutable binding or throws an exception naming the first missing ID.
 */
package com.garvalia.brats.bus.app.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvalia.brats.bus.app.rider.R;

/**
 * Instances exist only through bind, which guarantees that all three view fields are non-null.
 */
public final class ContentSearchRoutesRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView routeCard;

  @NonNull
  public final TextView routeDesc;

  @NonNull
  public final TextView routeName;

  private ContentSearchRoutesRecyclerViewBinding(@NonNull LinearLayout rootView,
      @NonNull CardView routeCard, @NonNull TextView routeDesc, @NonNull TextView routeName) {
    this.rootView = rootView;
    this.routeCard = routeCard;
    this.routeDesc = routeDesc;
    this.routeName = routeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSearchRoutesRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSearchRoutesRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from it while
    // the step below controls whether the view is actually added.
    View root = inflater.inflate(R.layout.content_search_routes_recycler_view, parent, false);
    // parent must be non-null here, since addView is called on it unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSearchRoutesRecyclerViewBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id holding that view's ID. If route_desc is missing,
    // route_card has already been found, and route_name is never looked up.
    missingId: {
      id = R.id.route_card;
      CardView routeCard = ViewBindings.findChildViewById(rootView, id);
      if (routeCard == null) {
        break missingId;
      }

      id = R.id.route_desc;
      TextView routeDesc = ViewBindings.findChildViewById(rootView, id);
      if (routeDesc == null) {
        break missingId;
      }

      id = R.id.route_name;
      TextView routeName = ViewBindings.findChildViewById(rootView, id);
      if (routeName == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root is cast to LinearLayout last.
      return new ContentSearchRoutesRecyclerViewBinding((LinearLayout) rootView, routeCard,
          routeDesc, routeName);
    }
    // getResourceName gives the message a readable ID name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
