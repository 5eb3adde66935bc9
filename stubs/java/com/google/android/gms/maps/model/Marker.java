// Stand-in for Google Maps' Marker: a marker on a GoogleMap stand-in; equal to another only by id.
package com.google.android.gms.maps.model;

public final class Marker {

    /** What a marker asks of the map that holds it (implemented by the GoogleMap stand-in). */
    public interface Host {
        void remove(Marker marker);

        void showInfoWindow(Marker marker);

        void hideInfoWindow(Marker marker);

        boolean isInfoWindowShown(Marker marker);
    }

    private final String id;
    private final Host host;
    private final LatLng position;
    private final String title;
    private BitmapDescriptor icon;
    private final float zIndex;
    private Object tag;
    private boolean removed;

    public Marker(String id, MarkerOptions options, Host host) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("no position is set for the marker");
        }
        this.id = id;
        this.host = host;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.icon = options.getIcon();
        this.zIndex = options.getZIndex();
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public float getZIndex() {
        return zIndex;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /** Takes the marker off its map (and closes its info window); later calls do nothing. */
    public void remove() {
        if (!removed) {
            removed = true;
            host.remove(this);
        }
    }

    public boolean isRemoved() {
        return removed;
    }

    /** Opens this marker's info window, made by the map's InfoWindowAdapter, closing any other. */
    public void showInfoWindow() {
        if (!removed) {
            host.showInfoWindow(this);
        }
    }

    public void hideInfoWindow() {
        host.hideInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return !removed && host.isInfoWindowShown(this);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Marker && id.equals(((Marker) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "Marker{" + id + ", " + title + ", " + position + "}";
    }
}
