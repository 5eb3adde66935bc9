/*
 * Binds the views of a bus-stop list row to typed fields, so callers don't need repeated
 * findViewById calls. The row is a LinearLayout with head, middle and tail stop cards, each with
 * distance, ETA and name text, plus inbound and outbound stop entries. Callers either use inflate,
 * which inflates the layout and hands its root to bind, or call bind on a view they already have.
 * bind looks up all 24 child views in a fixed order. It then builds one instance holding them all,
 * or throws an exception that names the first view it could not find.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvalia.brats.bus.app.rider.R;

/**
 * The constructor is private, so instances come only from bind, and every field refers to a view
 * that bind found under the same root.
 */
public final class ContentRouteTrackBottomSheetRecyclerViewBinding implements ViewBinding {
  /**
   * Holds the object passed to bind, cast to LinearLayout; getRoot returns it so the row can be
   * placed in a list or container.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The six head fields (card, distance, ETA, name, card line, divider) mirror the six tail fields
   * below; all are final and set once, in the constructor.
   */
  @NonNull
  public final CardView headBusStopCardView;

  @NonNull
  public final TextView headBusStopDistance;

  @NonNull
  public final TextView headBusStopEta;

  @NonNull
  public final TextView headBusStopName;

  @NonNull
  public final LinearLayout headCardLine;

  @NonNull
  public final View headDivider;

  /**
   * The inbound and outbound entries each have the same four views: distance, ETA, marker image
   * and name.
   */
  @NonNull
  public final TextView inboundBusStopDistance;

  @NonNull
  public final TextView inboundBusStopEta;

  @NonNull
  public final ImageView inboundBusStopMarker;

  @NonNull
  public final TextView inboundBusStopName;

  @NonNull
  public final CardView middleBusStopCardView;

  @NonNull
  public final LinearLayout middleCardLine;

  /**
   * These two fields are typed RelativeLayout, and the generic findChildViewById result is cast to
   * that type on assignment in bind. If the layout used another view class under these IDs, bind
   * would throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout middleInboundBusStop;

  @NonNull
  public final RelativeLayout middleOutboundBusStop;

  @NonNull
  public final TextView outboundBusStopDistance;

  @NonNull
  public final TextView outboundBusStopEta;

  @NonNull
  public final ImageView outboundBusStopMarker;

  @NonNull
  public final TextView outboundBusStopName;

  @NonNull
  public final CardView tailBusStopCardView;

  @NonNull
  public final TextView tailBusStopDistance;

  @NonNull
  public final TextView tailBusStopEta;

  @NonNull
  public final TextView tailBusStopName;

  @NonNull
  public final LinearLayout tailCardLine;

  @NonNull
  public final View tailDivider;

  /**
   * Only stores references and does no checks of its own; the fields can never be null because
   * bind stops before calling this if any lookup fails.
   */
  private ContentRouteTrackBottomSheetRecyclerViewBinding(@NonNull LinearLayout rootView,
      @NonNull CardView headBusStopCardView, @NonNull TextView headBusStopDistance,
      @NonNull TextView headBusStopEta, @NonNull TextView headBusStopName,
      @NonNull LinearLayout headCardLine, @NonNull View headDivider,
      @NonNull TextView inboundBusStopDistance, @NonNull TextView inboundBusStopEta,
      @NonNull ImageView inboundBusStopMarker, @NonNull TextView inboundBusStopName,
      @NonNull CardView middleBusStopCardView, @NonNull LinearLayout middleCardLine,
      @NonNull RelativeLayout middleInboundBusStop, @NonNull RelativeLayout middleOutboundBusStop,
      @NonNull TextView outboundBusStopDistance, @NonNull TextView outboundBusStopEta,
      @NonNull ImageView outboundBusStopMarker, @NonNull TextView outboundBusStopName,
      @NonNull CardView tailBusStopCardView, @NonNull TextView tailBusStopDistance,
      @NonNull TextView tailBusStopEta, @NonNull TextView tailBusStopName,
      @NonNull LinearLayout tailCardLine, @NonNull View tailDivider) {
    this.rootView = rootView;
    this.headBusStopCardView = headBusStopCardView;
    this.headBusStopDistance = headBusStopDistance;
    this.headBusStopEta = headBusStopEta;
    this.headBusStopName = headBusStopName;
    this.headCardLine = headCardLine;
    this.headDivider = headDivider;
    this.inboundBusStopDistance = inboundBusStopDistance;
    this.inboundBusStopEta = inboundBusStopEta;
    this.inboundBusStopMarker = inboundBusStopMarker;
    this.inboundBusStopName = inboundBusStopName;
    this.middleBusStopCardView = middleBusStopCardView;
    this.middleCardLine = middleCardLine;
    this.middleInboundBusStop = middleInboundBusStop;
    this.middleOutboundBusStop = middleOutboundBusStop;
    this.outboundBusStopDistance = outboundBusStopDistance;
    this.outboundBusStopEta = outboundBusStopEta;
    this.outboundBusStopMarker = outboundBusStopMarker;
    this.outboundBusStopName = outboundBusStopName;
    this.tailBusStopCardView = tailBusStopCardView;
    this.tailBusStopDistance = tailBusStopDistance;
    this.tailBusStopEta = tailBusStopEta;
    this.tailBusStopName = tailBusStopName;
    this.tailCardLine = tailCardLine;
    this.tailDivider = tailDivider;
  }

  /**
   * Returns LinearLayout rather than plain View, narrowing the ViewBinding return type so callers
   * need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater turns none of the root's layout attributes into layout params;
   * use the three-argument form when the row goes into a known ViewGroup.
   */
  @NonNull
  public static ContentRouteTrackBottomSheetRecyclerViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentRouteTrackBottomSheetRecyclerViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach set to false so the inflater can build layout params from it,
    // while the attaching itself is left to the step below.
    View root = inflater.inflate(R.layout.content_route_track_bottom_sheet_recycler_view, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. The root is added before bind runs, so if bind then throws, the row is already in
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry these IDs, but rootView itself must be a LinearLayout
   * or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static ContentRouteTrackBottomSheetRecyclerViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    // The labeled block is the single exit for failures: any null lookup breaks out, skips the
    // return and reaches the throw below, with id still holding the failed ID.
    missingId: {
      id = R.id.head_bus_stop_card_view;
      CardView headBusStopCardView = ViewBindings.findChildViewById(rootView, id);
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, so
      // an ID set on the root would not be found by these lookups.
      if (headBusStopCardView == null) {
        break missingId;
      }

      id = R.id.head_bus_stop_distance;
      TextView headBusStopDistance = ViewBindings.findChildViewById(rootView, id);
      if (headBusStopDistance == null) {
        break missingId;
      }

      id = R.id.head_bus_stop_eta;
      TextView headBusStopEta = ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first null. For example, if head_bus_stop_eta is absent, the two
      // lookups before it succeed, id stays at that ID, and the remaining 21 lookups never run.
      if (headBusStopEta == null) {
        break missingId;
      }

      id = R.id.head_bus_stop_name;
      TextView headBusStopName = ViewBindings.findChildViewById(rootView, id);
      if (headBusStopName == null) {
        break missingId;
      }

      id = R.id.head_card_line;
      LinearLayout headCardLine = ViewBindings.findChildViewById(rootView, id);
      if (headCardLine == null) {
        break missingId;
      }

      id = R.id.head_divider;
      View headDivider = ViewBindings.findChildViewById(rootView, id);
      if (headDivider == null) {
        break missingId;
      }

      id = R.id.inbound_bus_stop_distance;
      TextView inboundBusStopDistance = ViewBindings.findChildViewById(rootView, id);
      if (inboundBusStopDistance == null) {
        break missingId;
      }

      id = R.id.inbound_bus_stop_eta;
      TextView inboundBusStopEta = ViewBindings.findChildViewById(rootView, id);
      if (inboundBusStopEta == null) {
        break missingId;
      }

      id = R.id.inbound_bus_stop_marker;
      ImageView inboundBusStopMarker = ViewBindings.findChildViewById(rootView, id);
      if (inboundBusStopMarker == null) {
        break missingId;
      }

      id = R.id.inbound_bus_stop_name;
      TextView inboundBusStopName = ViewBindings.findChildViewById(rootView, id);
      if (inboundBusStopName == null) {
        break missingId;
      }

      id = R.id.middle_bus_stop_card_view;
      CardView middleBusStopCardView = ViewBindings.findChildViewById(rootView, id);
      if (middleBusStopCardView == null) {
        break missingId;
      }

      id = R.id.middle_card_line;
      LinearLayout middleCardLine = ViewBindings.findChildViewById(rootView, id);
      if (middleCardLine == null) {
        break missingId;
      }

      id = R.id.middle_inbound_bus_stop;
      RelativeLayout middleInboundBusStop = ViewBindings.findChildViewById(rootView, id);
      if (middleInboundBusStop == null) {
        break missingId;
      }

      id = R.id.middle_outbound_bus_stop;
      RelativeLayout middleOutboundBusStop = ViewBindings.findChildViewById(rootView, id);
      if (middleOutboundBusStop == null) {
        break missingId;
      }

      id = R.id.outbound_bus_stop_distance;
      TextView outboundBusStopDistance = ViewBindings.findChildViewById(rootView, id);
      if (outboundBusStopDistance == null) {
        break missingId;
      }

      id = R.id.outbound_bus_stop_eta;
      TextView outboundBusStopEta = ViewBindings.findChildViewById(rootView, id);
      if (outboundBusStopEta == null) {
        break missingId;
      }

      id = R.id.outbound_bus_stop_marker;
      ImageView outboundBusStopMarker = ViewBindings.findChildViewById(rootView, id);
      if (outboundBusStopMarker == null) {
        break missingId;
      }

      id = R.id.outbound_bus_stop_name;
      TextView outboundBusStopName = ViewBindings.findChildViewById(rootView, id);
      if (outboundBusStopName == null) {
        break missingId;
      }

      id = R.id.tail_bus_stop_card_view;
      CardView tailBusStopCardView = ViewBindings.findChildViewById(rootView, id);
      if (tailBusStopCardView == null) {
        break missingId;
      }

      id = R.id.tail_bus_stop_distance;
      TextView tailBusStopDistance = ViewBindings.findChildViewById(rootView, id);
      if (tailBusStopDistance == null) {
        break missingId;
      }

      id = R.id.tail_bus_stop_eta;
      TextView tailBusStopEta = ViewBindings.findChildViewById(rootView, id);
      if (tailBusStopEta == null) {
        break missingId;
      }

      id = R.id.tail_bus_stop_name;
      TextView tailBusStopName = ViewBindings.findChildViewById(rootView, id);
      if (tailBusStopName == null) {
        break missingId;
      }

      id = R.id.tail_card_line;
      LinearLayout tailCardLine = ViewBindings.findChildViewById(rootView, id);
      if (tailCardLine == null) {
        break missingId;
      }

      id = R.id.tail_divider;
      View tailDivider = ViewBindings.findChildViewById(rootView, id);
      if (tailDivider == null) {
        break missingId;
      }

      // Reached only when all 24 lookups returned non-null; the root is cast here, after the
      // lookups, so a wrong root type fails late rather than first.
      return new ContentRouteTrackBottomSheetRecyclerViewBinding((LinearLayout) rootView,
          headBusStopCardView, headBusStopDistance, headBusStopEta, headBusStopName, headCardLine,
          headDivider, inboundBusStopDistance, inboundBusStopEta, inboundBusStopMarker,
          inboundBusStopName, middleBusStopCardView, middleCardLine, middleInboundBusStop,
          middleOutboundBusStop, outboundBusStopDistance, outboundBusStopEta, outboundBusStopMarker,
          outboundBusStopName, tailBusStopCardView, tailBusStopDistance, tailBusStopEta,
          tailBusStopName, tailCardLine, tailDivider);
    }
    // getResourceName turns the numeric id into a readable package:id/name string, so the message
    // identifies the layout entry instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this exception, so it reaches whoever called bind or inflate and
    // signals that the layout does not contain every view this binding needs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
