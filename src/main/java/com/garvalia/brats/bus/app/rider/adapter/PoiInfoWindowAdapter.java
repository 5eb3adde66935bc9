/*
 * Builds the inside of a marker's Google Maps info window from the object stored in the marker's
 * tag. Bus stops and plain strings show just a name. Points of interest also show the view_details
 * element.
 */
package com.garvalia.brats.bus.app.rider.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.garvalia.brats.bus.app.rider.R;
import com.garvalia.brats.bus.app.rider.model.busstop.BusStop;
import com.garvalia.brats.bus.app.rider.model.poi.Poi;

public class PoiInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    private Context context;


    /**
     * Leaves context null, while getInfoContents needs it to be an Activity.
     */
    public PoiInfoWindowAdapter() {}

    public PoiInfoWindowAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returning null keeps the default window frame, so Maps calls getInfoContents for the inner
     * view.
     */
    @Override
    public View getInfoWindow(final Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // The context must be an Activity, because its inflater builds the view.
        View v = ((Activity) context).getLayoutInflater()
                .inflate(R.layout.content_poi_info_window, null);

        Object tag = marker.getTag();

        // A null or unrecognised tag leaves the layout as inflated.
        if (tag != null) {
            if (tag instanceof BusStop) {
                BusStop busStop = (BusStop) tag;
                TextView name = v.findViewById(R.id.name);
                name.setText(busStop.getName());
                v.findViewById(R.id.view_details).setVisibility(View.GONE);
            } else if (tag instanceof String) {
                TextView name = v.findViewById(R.id.name);
                name.setText((String) tag);
                v.findViewById(R.id.view_details).setVisibility(View.GONE);
            } else if (tag instanceof Poi) {
                Poi poi = (Poi) tag;
                TextView name = v.findViewById(R.id.name);
                name.setText(poi.getName());

                View explore = v.findViewById(R.id.view_details);
                explore.setVisibility(View.VISIBLE);
            }
        }
        return v;
    }

}
