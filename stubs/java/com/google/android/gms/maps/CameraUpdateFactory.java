// Stand-in for Google Maps' CameraUpdateFactory: camera moves to a point and zoom, or to fit bounds.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;
    private static final double TILE = 256.0;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, clamp(zoom), null);
    }

    /**
     * Centres the bounds and takes the highest zoom at which they fit a width x height view less padding
     * on each side (Web Mercator, 256-pixel tiles).
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        double w = width - 2.0 * padding;
        double h = height - 2.0 * padding;
        if (w <= 0 || h <= 0) {
            throw new IllegalStateException("View size is too small after padding is applied.");
        }
        double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        if (lngSpan < 0) {
            lngSpan += 360.0;
        }
        double lngFraction = lngSpan / 360.0;
        double latFraction = (mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude)) / (2 * Math.PI);
        double zoom = MAX_ZOOM;
        if (lngFraction > 0) {
            zoom = Math.min(zoom, log2(w / TILE / lngFraction));
        }
        if (latFraction > 0) {
            zoom = Math.min(zoom, log2(h / TILE / latFraction));
        }
        return new CameraUpdate(bounds.getCenter(), clamp((float) zoom), bounds);
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05113, Math.min(85.05113, latitude))));
        return 0.5 * Math.log((1 + sin) / (1 - sin));
    }

    private static double log2(double x) {
        return Math.log(x) / Math.log(2);
    }

    private static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
