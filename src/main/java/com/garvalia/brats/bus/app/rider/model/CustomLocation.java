package com.garvalia.brats.bus.app.rider.model;

/**
 * A point as the server sends it ({@code latitude}, {@code longitude} in degrees). Named so to
 * keep clear of {@code android.location.Location}.
 */
public class CustomLocation {

    double latitude;
    double longitude;

    public CustomLocation() {
    }

    public CustomLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
