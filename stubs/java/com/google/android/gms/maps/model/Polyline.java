// Stand-in for Google Maps' Polyline: a line drawn on a GoogleMap stand-in.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fixed at creation: the copied points, width and colour never change here, unlike Google Maps'
 * Polyline, which has setters and remove().
 */
public final class Polyline {
    private final String id;
    private final List<LatLng> points;
    private final float width;
    private final int color;

    public Polyline(String id, PolylineOptions options) {
        this.id = id;
        this.points = Collections.unmodifiableList(new ArrayList<>(options.getPoints()));
        this.width = options.getWidth();
        this.color = options.getColor();
    }

    public String getId() {
        return id;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Polyline && id.equals(((Polyline) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "Polyline{" + id + ", " + points.size() + " points, width " + width + ", color #"
                + Integer.toHexString(color) + "}";
    }
}
