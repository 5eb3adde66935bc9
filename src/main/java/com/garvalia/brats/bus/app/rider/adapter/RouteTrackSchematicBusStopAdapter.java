/*
 * Renders a route's stops as a vertical schematic of rows and fills them with live distance and
 * ETA once tracking data arrives. Each SchematicBusStopsDataRow is a HEAD row holding an outbound
 * stop, a TAIL row holding an inbound stop, or a MIDDLE row with either side or both.
 * updateBusStops copies fresh values into the row models and switches the adapter into tracking
 * mode. Binding passes that flag to ViewHolder.bindModel, which first resets the card through
 * loadCardContents and then writes the ETA, the distance, the nearest highlight and a tap handler
 * that opens BusStopTrackActivity for the stop.
 */
package com.garvalia.brats.bus.app.rider.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garvalia.brats.bus.app.rider.R;
import com.garvalia.brats.bus.app.rider.activity.BusStopTrackActivity;
import com.garvalia.brats.bus.app.rider.model.busstop.Vehicle2BusStopStatus;
import com.garvalia.brats.bus.app.rider.model.route.RouteTrackBusStop;
import com.garvalia.brats.bus.app.rider.model.route.SchematicBusStopsDataRow;
import com.garvalia.brats.bus.app.rider.model.route.SchematicType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RouteTrackSchematicBusStopAdapter extends RecyclerView.Adapter<RouteTrackSchematicBusStopAdapter.ViewHolder> {
    /**
     * Text used wherever an ETA is unknown or not yet loaded; buildEtaMessage also returns it for
     * statuses other than arriving, moving or arrived.
     */
    private static final String NOT_AVAILABLE = "";

    /**
     * Row models that updateBusStops changes in place; the constructor replaces this initial empty
     * list with the caller's list reference, so both sides share the same list.
     */
    private List<SchematicBusStopsDataRow> busStopDataRows = new ArrayList<>();
    private String routeCode;
    private String routeName;
    private String routeDesc;
    /**
     * False until the first updateBusStops call and never reset afterwards; it is passed into
     * every bind to choose between the loading text and live values.
     */
    private boolean tracking = false;

    public RouteTrackSchematicBusStopAdapter(String routeCode,
                                             String routeName,
                                             String routeDesc,
                                             List<SchematicBusStopsDataRow> busStopDataRows) {
        this.routeCode = routeCode;
        this.routeName = routeName;
        this.routeDesc = routeDesc;
        this.busStopDataRows = busStopDataRows;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View row = layoutInflater.inflate(R.layout.content_route_track_bottom_sheet_recycler_view, parent, false);

        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SchematicBusStopsDataRow dataRow = busStopDataRows.get(position);
        // Route details and the tracking flag come from the adapter, so every row receives the
        // same values; each row supplies only its own stops.
        holder.bindModel(routeCode, routeName, routeDesc, dataRow, tracking);
    }

    @Override
    public int getItemCount() {
        // One item per data row; a MIDDLE row can show two stops.
        return busStopDataRows.size();
    }

    /**
     * Refreshes the stops held by every row from the given map, keyed by stop number, and flags as
     * nearest only the stop whose number equals nearestBusStopNumber. Each stop's nearest flag is
     * cleared first, so a stop missing from the map loses its highlight but keeps its other
     * earlier values. Only the models change here; the views show the new data when rows are next
     * bound.
     */
    public void updateBusStops(Map<String, RouteTrackBusStop> busStops, String nearestBusStopNumber) {
        for (SchematicBusStopsDataRow busStopsDataRow : busStopDataRows) {
            // HEAD rows read only their outbound stop and TAIL rows only their inbound stop, and
            // both are used without a null check, so those rows must carry that stop; MIDDLE rows
            // check each side.
            if (busStopsDataRow.getSchematicType().equals(SchematicType.HEAD)) {
                // update outbound bus stop
                RouteTrackBusStop busStop = busStopsDataRow.getOutboundBusStop();
                busStop.setNearest(false);
                RouteTrackBusStop trackBusStop = busStops.get(busStop.getNumber());

                if (trackBusStop != null) {
                    // Example: with nearestBusStopNumber "12", the stop numbered 12 is updated
                    // with nearest true and every other stop found in the map with false.
                    busStop.update(trackBusStop, trackBusStop.getNumber().equals(nearestBusStopNumber));
                }
            } else if (busStopsDataRow.getSchematicType().equals(SchematicType.TAIL)) {
                // update inbound bus stop
                RouteTrackBusStop busStop = busStopsDataRow.getInboundBusStop();
                busStop.setNearest(false);
                RouteTrackBusStop trackBusStop = busStops.get(busStop.getNumber());

                if (trackBusStop != null) {
                    busStop.update(trackBusStop, trackBusStop.getNumber().equals(nearestBusStopNumber));
                }
            } else if (busStopsDataRow.getSchematicType().equals(SchematicType.MIDDLE)) {
                // update outbound and inbound bus stop
                if (busStopsDataRow.getOutboundBusStop() != null) {
                    // MIDDLE rows repeat the same refresh for each side that holds a stop.
                    RouteTrackBusStop busStop = busStopsDataRow.getOutboundBusStop();
                    busStop.setNearest(false);
                    RouteTrackBusStop trackBusStop = busStops.get(busStop.getNumber());

                    if (trackBusStop != null) {
                        busStop.update(trackBusStop, trackBusStop.getNumber().equals(nearestBusStopNumber));
                    }
                }

                if (busStopsDataRow.getInboundBusStop() != null) {
                    RouteTrackBusStop busStop = busStopsDataRow.getInboundBusStop();
                    busStop.setNearest(false);
                    RouteTrackBusStop trackBusStop = busStops.get(busStop.getNumber());

                    if (trackBusStop != null) {
                        busStop.update(trackBusStop, trackBusStop.getNumber().equals(nearestBusStopNumber));
                    }
                }
            }
        }

        // Set after the loop so that the next binds show live ETA and distance instead of the
        // loading text.
        tracking = true;
    }

    /**
     * Holds the three card layouts of one row and shows only the card that matches the bound row's
     * type. Route details are copied in at each bind so that the tap handlers can send them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private static final String LOADING = "loading...";
        private static final String NEAREST = " (nearest)";
        /**
         * These suffixes are appended directly after the number with no space, as in "850"
         * followed by "m away".
         */
        private static final String KILOMETERS_AWAY = "km away";
        private static final String METERS_AWAY = "m away";

        private String routeCode;
        private String routeName;
        private String routeDesc;
        /**
         * Copy of the adapter's flag, taken at bind time.
         */
        private boolean tracking = false;
        private SchematicBusStopsDataRow busStopsDataRow;

        private CardView headCardView;
        private View headBusStopMarker;
        private TextView headBusStopName;
        private TextView headBusStopDistance;
        private TextView headBusStopEta;

        private CardView middleCardView;
        private RelativeLayout outboundBusStop;
        private TextView outboundBusStopName;
        private TextView outboundBusStopDistance;
        private TextView outboundBusStopEta;
        private ImageView outboundBusStopIcon;
        private RelativeLayout inboundBusStop;
        private TextView inboundBusStopName;
        private TextView inboundBusStopDistance;
        private TextView inboundBusStopEta;
        private ImageView inboundBusStopIcon;

        private CardView tailCardView;
        private View tailBusStopMarker;
        private TextView tailBusStopName;
        private TextView tailBusStopDistance;
        private TextView tailBusStopEta;

        public ViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);
            headCardView = itemView.findViewById(R.id.head_bus_stop_card_view);
            headBusStopMarker = itemView.findViewById(R.id.head_divider);
            headBusStopName = itemView.findViewById(R.id.head_bus_stop_name);
            headBusStopDistance = itemView.findViewById(R.id.head_bus_stop_distance);
            headBusStopEta = itemView.findViewById(R.id.head_bus_stop_eta);
            middleCardView = itemView.findViewById(R.id.middle_bus_stop_card_view);
            outboundBusStop = itemView.findViewById(R.id.middle_outbound_bus_stop);
            outboundBusStopName = itemView.findViewById(R.id.outbound_bus_stop_name);
            outboundBusStopDistance = itemView.findViewById(R.id.outbound_bus_stop_distance);
            outboundBusStopEta = itemView.findViewById(R.id.outbound_bus_stop_eta);
            outboundBusStopIcon = itemView.findViewById(R.id.outbound_bus_stop_marker);
            inboundBusStop = itemView.findViewById(R.id.middle_inbound_bus_stop);
            inboundBusStopName = itemView.findViewById(R.id.inbound_bus_stop_name);
            inboundBusStopDistance = itemView.findViewById(R.id.inbound_bus_stop_distance);
            inboundBusStopEta = itemView.findViewById(R.id.inbound_bus_stop_eta);
            inboundBusStopIcon = itemView.findViewById(R.id.inbound_bus_stop_marker);
            tailCardView = itemView.findViewById(R.id.tail_bus_stop_card_view);
            tailBusStopMarker = itemView.findViewById(R.id.tail_divider);
            tailBusStopName = itemView.findViewById(R.id.tail_bus_stop_name);
            tailBusStopDistance = itemView.findViewById(R.id.tail_bus_stop_distance);
            tailBusStopEta = itemView.findViewById(R.id.tail_bus_stop_eta);
        }

        /**
         * Order matters: loadCardContents first resets the visibility, names, ETA text and markers
         * left by whatever row this view showed before. Only after that reset are the live values
         * written over it.
         */
        public void bindModel(String routeCode,
                              String routeName,
                              String routeDesc,
                              SchematicBusStopsDataRow busStopsDataRow,
                              boolean tracking) {

            this.routeCode = routeCode;
            this.routeName = routeName;
            this.routeDesc = routeDesc;
            this.tracking = tracking;
            this.busStopsDataRow = busStopsDataRow;

            loadCardContents();

            // update eta and distance text
            if (busStopsDataRow.getSchematicType().equals(SchematicType.HEAD)) {
                // head row bus stop data
                if (this.tracking) {
                    RouteTrackBusStop outboundBusStop = busStopsDataRow.getOutboundBusStop();

                    // A negative ETA skips the update, leaving the ETA text that loadCardContents
                    // cleared.
                    if (outboundBusStop.getEtaInSeconds() >= 0) {
                        headBusStopEta.setText(buildEtaMessage(outboundBusStop.getEtaInSeconds(), outboundBusStop.getStatus()));
                    }

                    headBusStopDistance.setText(buildDistanceText(outboundBusStop));
                    // Only the nearest stop gets this marker colour; every other stop keeps the
                    // colour that loadCardContents just set.
                    if (outboundBusStop.isNearest()) {
                        headBusStopMarker.setBackgroundColor(Color.parseColor("#FF0000"));
                    }
                } else {
                    // Before tracking starts, the distance shows LOADING and the ETA shows the
                    // NOT_AVAILABLE text.
                    headBusStopEta.setText(NOT_AVAILABLE);
                    headBusStopDistance.setText(LOADING);
                }

                // The listener is built on each bind, so it always refers to the stop of the
                // current row.
                headCardView.setOnClickListener(buildOnClickListener(busStopsDataRow.getOutboundBusStop()));
            } else if (busStopsDataRow.getSchematicType().equals(SchematicType.TAIL)) {
                // tail row bus stop data
                if (this.tracking) {
                    // Mirrors the HEAD branch, using the inbound stop and the tail views.
                    RouteTrackBusStop inboundBusStop = busStopsDataRow.getInboundBusStop();

                    if (inboundBusStop.getEtaInSeconds() >= 0) {
                        tailBusStopEta.setText(buildEtaMessage(inboundBusStop.getEtaInSeconds(), inboundBusStop.getStatus()));
                    }

                    tailBusStopDistance.setText(buildDistanceText(inboundBusStop));
                    if (inboundBusStop.isNearest()) {
                        tailBusStopMarker.setBackgroundColor(Color.parseColor("#FF0000"));
                    }
                } else {
                    tailBusStopEta.setText(NOT_AVAILABLE);
                    tailBusStopDistance.setText(LOADING);
                }

                tailCardView.setOnClickListener(buildOnClickListener(busStopsDataRow.getInboundBusStop()));
            } else if (busStopsDataRow.getSchematicType().equals(SchematicType.MIDDLE)) {
                // middle outbound bus stop data
                if (busStopsDataRow.getOutboundBusStop() != null) {
                    // Reached only when this side holds a stop; an empty side was already blanked
                    // and its tap removed by loadCardContents.
                    RouteTrackBusStop outboundBusStop = busStopsDataRow.getOutboundBusStop();
                    // Visibility is restored here because loadCardContents hides the icon when an
                    // earlier row had no stop on this side.
                    outboundBusStopIcon.setVisibility(View.VISIBLE);

                    if (this.tracking) {
                        if (outboundBusStop.getEtaInSeconds() >= 0) {
                            outboundBusStopEta.setText(buildEtaMessage(outboundBusStop.getEtaInSeconds(), outboundBusStop.getStatus()));
                        }

                        outboundBusStopDistance.setText(buildDistanceText(outboundBusStop));
                        if (outboundBusStop.isNearest()) {
                            // The nearest middle stop swaps the arrow icon set in loadCardContents
                            // for the circle drawable.
                            outboundBusStopIcon.setImageResource(R.drawable.bus_stop_circle);
                        }
                    } else {
                        outboundBusStopEta.setText(NOT_AVAILABLE);
                        outboundBusStopDistance.setText(LOADING);
                    }

                    // The this prefix is needed because the local outboundBusStop model hides the
                    // layout field of the same name.
                    this.outboundBusStop.setOnClickListener(buildOnClickListener(busStopsDataRow.getOutboundBusStop()));
                }

                // middle inbound bus stop data
                if (busStopsDataRow.getInboundBusStop() != null) {
                    RouteTrackBusStop inboundBusStop = busStopsDataRow.getInboundBusStop();
                    inboundBusStopIcon.setVisibility(View.VISIBLE);

                    if (this.tracking) {
                        if (inboundBusStop.getEtaInSeconds() >= 0) {
                            inboundBusStopEta.setText(buildEtaMessage(inboundBusStop.getEtaInSeconds(), inboundBusStop.getStatus()));
                        }

                        inboundBusStopDistance.setText(buildDistanceText(inboundBusStop));
                        if (inboundBusStop.isNearest()) {
                            inboundBusStopIcon.setImageResource(R.drawable.bus_stop_circle);
                        }
                    } else {
                        inboundBusStopEta.setText(NOT_AVAILABLE);
                        inboundBusStopDistance.setText(LOADING);
                    }

                    this.inboundBusStop.setOnClickListener(buildOnClickListener(busStopsDataRow.getInboundBusStop()));
                }
            }
        }

        @Override
        public void onClick(View v) {
        }

        /**
         * Below 1000 the distance is shown as it is with the meter suffix. From 1000 up it is
         * divided by 1000 and rounded to one decimal by scaling by ten, rounding and dividing
         * back. Example: 850 gives "850m away"; 1234 gives 1.234 × 10 = 12.34, which rounds to 12,
         * then 1.2 and "1.2km away"; 1000 gives "1.0km away". The nearest stop also gets "
         * (nearest)" appended.
         */
        private String buildDistanceText(RouteTrackBusStop busStop) {
            StringBuilder sb = new StringBuilder();

            if (busStop.getDistanceAway() < 1000) {
                sb.append(busStop.getDistanceAway());
                sb.append(METERS_AWAY);
            } else {
                sb.append((Math.round(((double)busStop.getDistanceAway() / 1000.0) * 10)) / 10.0);
                sb.append(KILOMETERS_AWAY);
            }

            if (busStop.isNearest()) {
                sb.append(NEAREST);
            }

            return sb.toString();
        }

        /**
         * Resets the card for the bound row's type: it shows the matching card, hides the other
         * two, sets the stop name, clears the ETA and restores the default marker colour or arrow
         * icon. Distance is left to bindModel, which writes it in both its tracking and loading
         * branches for any stop that is present.
         */
        private void loadCardContents() {
            SchematicType schematicType = busStopsDataRow.getSchematicType();

            // head and tail row
            if (schematicType.equals(SchematicType.HEAD)) {
                // Head rows show their outbound stop's name, and tail rows their inbound stop's
                // name.
                headCardView.setVisibility(View.VISIBLE);
                tailCardView.setVisibility(View.GONE);
                middleCardView.setVisibility(View.GONE);
                headBusStopName.setText(busStopsDataRow.getOutboundBusStop().getName());
                headBusStopEta.setText(NOT_AVAILABLE);
                headBusStopMarker.setBackgroundColor(Color.parseColor("#9E9E9E"));
            } else if (schematicType.equals(SchematicType.TAIL)) {
                tailCardView.setVisibility(View.VISIBLE);
                headCardView.setVisibility(View.GONE);
                middleCardView.setVisibility(View.GONE);
                tailBusStopName.setText(busStopsDataRow.getInboundBusStop().getName());
                tailBusStopEta.setText(NOT_AVAILABLE);
                tailBusStopMarker.setBackgroundColor(Color.parseColor("#9E9E9E"));
            } else if (schematicType.equals(SchematicType.MIDDLE)) {
                middleCardView.setVisibility(View.VISIBLE);
                headCardView.setVisibility(View.GONE);
                tailCardView.setVisibility(View.GONE);

                // By default an outbound stop gets a down arrow and an inbound stop an up arrow.
                if (busStopsDataRow.getOutboundBusStop() != null) {
                    outboundBusStopName.setText(busStopsDataRow.getOutboundBusStop().getName());
                    outboundBusStopEta.setText(NOT_AVAILABLE);
                    outboundBusStopIcon.setImageResource(R.drawable.bus_stop_arrow_down);
                } else {
                    // An empty side has its texts cleared, its icon hidden and its tap removed, so
                    // a reused row shows and opens nothing from the stop it held before.
                    outboundBusStopName.setText(null);
                    outboundBusStopDistance.setText(null);
                    outboundBusStopEta.setText(null);
                    outboundBusStopIcon.setVisibility(View.GONE);
                    outboundBusStop.setOnClickListener(null);
                }

                if (busStopsDataRow.getInboundBusStop() != null) {
                    inboundBusStopName.setText(busStopsDataRow.getInboundBusStop().getName());
                    inboundBusStopEta.setText(NOT_AVAILABLE);
                    inboundBusStopIcon.setImageResource(R.drawable.bus_stop_arrow_up);
                } else {
                    inboundBusStopName.setText(null);
                    inboundBusStopDistance.setText(null);
                    inboundBusStopEta.setText(null);
                    inboundBusStopIcon.setVisibility(View.GONE);
                    inboundBusStop.setOnClickListener(null);
                }
            }
        }

        /**
         * The ETA text depends on the status: arriving or moving shows whole minutes rounded up,
         * arrived shows the arrived string resource, and any other status, including null, gives
         * NOT_AVAILABLE. Example: 150 s is 2.5 min, which rounds up to "3 min"; 61 s rounds up to
         * 2 and shows "2 min"; 60 s or less rounds to at most 1 and shows "<1 min".
         */
        private String buildEtaMessage(long etaInSeconds, Vehicle2BusStopStatus status) {
            StringBuilder sb = new StringBuilder();
            if (Vehicle2BusStopStatus.ARRIVING.equals(status) || Vehicle2BusStopStatus.MOVING.equals(status)) {
                double minutes = (double) etaInSeconds / 60.0;
                int roundedMinutes = (int) Math.ceil(minutes);

                if (roundedMinutes > 1) {
                    sb.append(roundedMinutes + " min");
                } else {
                    sb.append("<1 min");
                }
            } else if (Vehicle2BusStopStatus.ARRIVED.equals(status)) {
                // Uses the row's context to load the localized arrived text.
                sb.append(itemView.getContext().getString(R.string.arrived));
            } else {
                sb.append(NOT_AVAILABLE);
            }

            return sb.toString();
        }

        /**
         * Route details are read from the holder's fields when the tap happens, so they come from
         * the latest bind, while the stop is captured from the argument. CLEAR_TOP and
         * ACTION_SEARCH follow the same pattern as the route list taps.
         */
        private View.OnClickListener buildOnClickListener(RouteTrackBusStop busStop) {
            return new View.OnClickListener() {
                public void onClick(View v) {
                    Context context = itemView.getContext();
                    Intent intent = new Intent(itemView.getContext(), BusStopTrackActivity.class);
                    intent.putExtra("ROUTE_CODE", routeCode);
                    intent.putExtra("ROUTE_NAME", routeName);
                    intent.putExtra("ROUTE_DESC", routeDesc);
                    intent.putExtra("BUS_STOP_NUMBER", busStop.getNumber());
                    intent.putExtra("BUS_STOP_NAME", busStop.getName());
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setAction(Intent.ACTION_SEARCH);

                    context.startActivity(intent);
                }
            };
        }
    }
}
