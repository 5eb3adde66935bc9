// Stand-in for Google Play services' FusedLocationProviderApi: passes on the positions of Android's own
// LocationManager (GPS provider), its last known position first, on the main looper.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public final class FusedLocationProviderApi {

    FusedLocationProviderApi() {
    }

    /**
     * The listener gets the last known GPS position (if any), then every new GPS position, on the main
     * looper, until removeLocationUpdates or the client's disconnect. Needs the location permission.
     */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        if (!client.isConnected() || !client.hasConnectedApi(LocationServices.API)) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        removeLocationUpdates(client, listener);
        LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable[] pendingLast = new Runnable[1];
        android.location.LocationListener forward = location -> {
            if (pendingLast[0] != null) {
                handler.removeCallbacks(pendingLast[0]);
                pendingLast[0] = null;
            }
            listener.onLocationChanged(location);
        };
        // No minimum time: every position the LocationManager reports is passed on (no throttling).
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, forward,
                Looper.getMainLooper());
        Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last != null) {
            pendingLast[0] = () -> {
                pendingLast[0] = null;
                listener.onLocationChanged(new Location(last));
            };
            handler.post(pendingLast[0]);
        }
        client.putDisconnectAction(listener, () -> {
            if (pendingLast[0] != null) {
                handler.removeCallbacks(pendingLast[0]);
                pendingLast[0] = null;
            }
            manager.removeUpdates(forward);
        });
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        Runnable stop = client.removeDisconnectAction(listener);
        if (stop != null) {
            stop.run();
        }
    }
}
