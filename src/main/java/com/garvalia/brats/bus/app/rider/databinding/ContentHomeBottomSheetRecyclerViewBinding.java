/*
 * Wraps the home bottom-sheet card layout and holds typed references to its card, three text views
 * and two linear rows, so callers need no repeated lookups. Callers either use an inflate method,
 * which builds the view tree and passes it to bind, or call bind directly on a tree they already
 * have. bind resolves every child view once. It either returns a binding with all fields filled or
 * throws, so a returned binding never holds a null field. The binding shares its views with the
 * hierarchy and keeps no other state.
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

public final class ContentHomeBottomSheetRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView bottomSheetCardView;

  @NonNull
  public final TextView bottomSheetRouteDesc;

  @NonNull
  public final TextView bottomSheetRouteName;

  @NonNull
  public final TextView bottomSheetTotalStops;

  @NonNull
  public final LinearLayout cardLine1;

  @NonNull
  public final LinearLayout cardLine2;

  /**
   * Private, so instances come only from bind after each view has been found.
   */
  private ContentHomeBottomSheetRecyclerViewBinding(@NonNull LinearLayout rootView,
      @NonNull CardView bottomSheetCardView, @NonNull TextView bottomSheetRouteDesc,
      @NonNull TextView bottomSheetRouteName, @NonNull TextView bottomSheetTotalStops,
      @NonNull LinearLayout cardLine1, @NonNull LinearLayout cardLine2) {
    this.rootView = rootView;
    this.bottomSheetCardView = bottomSheetCardView;
    this.bottomSheetRouteDesc = bottomSheetRouteDesc;
    this.bottomSheetRouteName = bottomSheetRouteName;
    this.bottomSheetTotalStops = bottomSheetTotalStops;
    this.cardLine1 = cardLine1;
    this.cardLine2 = cardLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentHomeBottomSheetRecyclerViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentHomeBottomSheetRecyclerViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater build layout params from
    // parent, while adding the view is done separately below. If attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.content_home_bottom_sheet_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentHomeBottomSheetRecyclerViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    // Views are looked up in a fixed order and id holds the one being tried, so when several are
    // missing only the first in this order is reported. For example, if both route desc and total
    // stops are absent, the error names bottom_sheet_route_desc.
    missingId: {
      id = R.id.bottom_sheet_card_view;
      CardView bottomSheetCardView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetCardView == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_route_desc;
      TextView bottomSheetRouteDesc = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRouteDesc == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_route_name;
      TextView bottomSheetRouteName = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRouteName == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_total_stops;
      TextView bottomSheetTotalStops = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTotalStops == null) {
        break missingId;
      }

      id = R.id.card_line_1;
      LinearLayout cardLine1 = ViewBindings.findChildViewById(rootView, id);
      if (cardLine1 == null) {
        break missingId;
      }

      id = R.id.card_line_2;
      LinearLayout cardLine2 = ViewBindings.findChildViewById(rootView, id);
      if (cardLine2 == null) {
        break missingId;
      }

      return new ContentHomeBottomSheetRecyclerViewBinding((LinearLayout) rootView,
          bottomSheetCardView, bottomSheetRouteDesc, bottomSheetRouteName, bottomSheetTotalStops,
          cardLine1, cardLine2);
    }
    // Reached only through a break, with id still holding the missing view's id. The id is turned
    // into its package:type/name resource name so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
