/*
 * Runs fine location permission checks for MapSupportActivity. Each entry point calls the
 * activity's method at once if the permission is held; otherwise it requests the permission with
 * its own request code. The activity forwards the result to onRequestPermissionsResult, which uses
 * that code to pick the flow. For map setup, the GoogleMap is parked in a static pending request
 * so it can be handed back to onMapReady after the grant; location updates store nothing and
 * simply call startLocationUpdates again.
 */
package com.garvalia.brats.bus.app.rider.activity;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.GoogleMap;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class MapSupportActivityPermissionsDispatcher {

    private static final String[] PERMISSION_ONMAPREADY = new String[]{"android.permission.ACCESS_FINE_LOCATION"};

    /**
     * Request codes 0 and 1 tell the two flows apart when results come back.
     */
    private static final int REQUEST_ONMAPREADY = 0;

    private static final String[] PERMISSION_STARTLOCATIONUPDATES = new String[]{"android.permission.ACCESS_FINE_LOCATION"};

    private static final int REQUEST_STARTLOCATIONUPDATES = 1;

    /**
     * Only one pending map request is held: a new request overwrites it, and any handled result
     * for code 0 clears it.
     */
    private static GrantableRequest PENDING_ONMAPREADY;

    private MapSupportActivityPermissionsDispatcher() {
    }

    static void onMapReadyWithCheck(@NonNull MapSupportActivity target, GoogleMap map) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONMAPREADY)) {
            target.onMapReady(map);
        } else {
            MapSupportActivityPermissionsDispatcher.PENDING_ONMAPREADY = new MapSupportActivityPermissionsDispatcher.MapSupportActivityOnMapReadyPermissionRequest(target, map);
            ActivityCompat.requestPermissions(target, PERMISSION_ONMAPREADY, REQUEST_ONMAPREADY);
        }
    }

    static void startLocationUpdatesWithCheck(@NonNull MapSupportActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTLOCATIONUPDATES)) {
            target.startLocationUpdates();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_STARTLOCATIONUPDATES, REQUEST_STARTLOCATIONUPDATES);
        }
    }

    static void onRequestPermissionsResult(@NonNull MapSupportActivity target, int requestCode, @NonNull int[] grantResults) {
        switch(requestCode) {
            case REQUEST_ONMAPREADY:
                // For apps targeting below M, a result without the permission ends here, without
                // calling back or clearing the pending request.
                if (target.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_ONMAPREADY)) {
                    return;
                }

                // verifyPermissions is true only if the grant results are all PERMISSION_GRANTED;
                // a denial skips the callback but still clears the pending request below.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (MapSupportActivityPermissionsDispatcher.PENDING_ONMAPREADY != null) {
                        MapSupportActivityPermissionsDispatcher.PENDING_ONMAPREADY.grant();
                    }
                }

                MapSupportActivityPermissionsDispatcher.PENDING_ONMAPREADY = null;
                break;
            case REQUEST_STARTLOCATIONUPDATES:
                if (target.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTLOCATIONUPDATES)) {
                    return;
                }

                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // startLocationUpdates checks the permission again itself before requesting
                    // updates.
                    target.startLocationUpdates();
                }
            default:
                break;
        }

    }

    private static final class MapSupportActivityOnMapReadyPermissionRequest implements GrantableRequest {
        /**
         * The activity is held weakly, so if it is gone when the result arrives, grant and proceed
         * do nothing.
         */
        private final WeakReference<MapSupportActivity> weakTarget;
        private final GoogleMap googleMap;

        private MapSupportActivityOnMapReadyPermissionRequest(MapSupportActivity target, GoogleMap map) {
            this.weakTarget = new WeakReference<MapSupportActivity>(target);
            this.googleMap = map;
        }

        public void proceed() {
            MapSupportActivity target = this.weakTarget.get();
            if (target != null) {
                // REQUEST_ONMAPREADY routes the result back to the map case.
                ActivityCompat.requestPermissions(target, MapSupportActivityPermissionsDispatcher.PERMISSION_ONMAPREADY, REQUEST_ONMAPREADY);
            }

        }

        public void cancel() {
        }

        /**
         * Hands the stored map back to onMapReady, which now passes its permission check.
         */
        public void grant() {
            MapSupportActivity target = this.weakTarget.get();
            if (target != null) {
                target.onMapReady(googleMap);
            }

        }
    }
}
