// Stand-in for Google Maps' GoogleMap: keeps the markers, polylines, camera, padding, style and listeners
// it is given, and offers a run public hooks to read them and to tap a marker or an info window.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final Context context;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final Marker.Host host = new MarkerHost();
    private int nextMarkerId;
    private int nextPolylineId;
    private LatLng cameraTarget = new LatLng(0, 0);
    private float cameraZoom = 2f;
    private LatLngBounds cameraBounds;
    private final Rect padding = new Rect();
    private MapStyleOptions mapStyle;
    private boolean myLocationEnabled;
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private ViewGroup mapView;
    private Marker infoWindowMarker;
    private View infoWindowView;

    GoogleMap(Context context) {
        this.context = context;
    }

    /** The SupportMapFragment's view, where an open info window is shown (null once it is gone). */
    void setMapView(ViewGroup view) {
        if (mapView != null && infoWindowView != null) {
            mapView.removeView(infoWindowView);
        }
        mapView = view;
        if (mapView != null && infoWindowView != null) {
            mapView.addView(infoWindowView);
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("m" + nextMarkerId++, options, host);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline("pl" + nextPolylineId++, options);
        polylines.add(polyline);
        return polyline;
    }

    /** Moves the camera at once (no animation). */
    public void animateCamera(CameraUpdate update) {
        cameraTarget = update.target;
        cameraZoom = update.zoom;
        cameraBounds = update.bounds;
    }

    public boolean setMapStyle(MapStyleOptions style) {
        mapStyle = style;
        return true;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding.set(left, top, right, bottom);
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** Like the real map, enabling it without a location permission throws SecurityException. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled
                && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    // ---- Hooks for a run: read what the map holds, and tap as a user would. ----

    /** The markers on the map (not removed), in the order they were added. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public LatLng getCameraTarget() {
        return cameraTarget;
    }

    public float getCameraZoom() {
        return cameraZoom;
    }

    /** The bounds the camera was last fitted to, or null if the last move was to a point and zoom. */
    public LatLngBounds getCameraBounds() {
        return cameraBounds;
    }

    public Rect getPadding() {
        return new Rect(padding);
    }

    public MapStyleOptions getMapStyle() {
        return mapStyle;
    }

    /** The marker whose info window is open, or null. */
    public Marker getInfoWindowMarker() {
        return infoWindowMarker;
    }

    /** The open info window's view (made by the app's InfoWindowAdapter), or null. */
    public View getInfoWindowView() {
        return infoWindowView;
    }

    /**
     * Taps marker: its OnMarkerClickListener runs; unless that returns true, the marker's info window opens
     * and the camera centres on it. Returns what the listener returned.
     */
    public boolean clickMarker(Marker marker) {
        if (!markers.contains(marker)) {
            throw new IllegalArgumentException(marker + " is not on this map");
        }
        if (onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker)) {
            return true;
        }
        marker.showInfoWindow();
        cameraTarget = marker.getPosition();
        cameraBounds = null;
        return false;
    }

    /** Taps the open info window of marker: the OnInfoWindowClickListener runs. */
    public void clickInfoWindow(Marker marker) {
        if (infoWindowMarker == null || !infoWindowMarker.equals(marker)) {
            throw new IllegalStateException("the info window of " + marker + " is not open");
        }
        if (onInfoWindowClickListener != null) {
            onInfoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    private View makeInfoWindow(Marker marker) {
        View window = infoWindowAdapter != null ? infoWindowAdapter.getInfoWindow(marker) : null;
        if (window != null) {
            return window;
        }
        View contents = infoWindowAdapter != null ? infoWindowAdapter.getInfoContents(marker) : null;
        if (contents == null) {
            if (marker.getTitle() == null) {
                return null;
            }
            TextView title = new TextView(context);
            title.setText(marker.getTitle());
            title.setTextColor(Color.BLACK);
            contents = title;
        }
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(Color.WHITE);
        int pad = Math.round(8 * context.getResources().getDisplayMetrics().density);
        frame.setPadding(pad, pad, pad, pad);
        frame.addView(contents);
        return frame;
    }

    private final class MarkerHost implements Marker.Host {
        @Override
        public void remove(Marker marker) {
            hideInfoWindow(marker);
            markers.remove(marker);
        }

        @Override
        public void showInfoWindow(Marker marker) {
            hideInfoWindow(infoWindowMarker);
            View window = makeInfoWindow(marker);
            if (window == null) {
                return;
            }
            infoWindowMarker = marker;
            infoWindowView = window;
            window.setOnClickListener(v -> clickInfoWindow(marker));
            window.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            if (window.getParent() instanceof ViewGroup) {
                ((ViewGroup) window.getParent()).removeView(window);
            }
            if (mapView != null) {
                mapView.addView(window);
            }
        }

        @Override
        public void hideInfoWindow(Marker marker) {
            if (marker == null || !marker.equals(infoWindowMarker)) {
                return;
            }
            if (mapView != null) {
                mapView.removeView(infoWindowView);
            }
            infoWindowMarker = null;
            infoWindowView = null;
        }

        @Override
        public boolean isInfoWindowShown(Marker marker) {
            return marker.equals(infoWindowMarker);
        }
    }
}
