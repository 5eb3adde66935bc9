/*
 * Base activity for map screens. A subclass calls setupMap once its layout holds the R.id.map
 * fragment, and the map arrives later in onMapReady. onMapReady first makes sure fine location
 * permission is held, going through MapSupportActivityPermissionsDispatcher and re-entering itself
 * once it is granted. It then styles the map, moves its built-in controls, sets up POI info
 * windows and connects a GoogleApiClient. Once connected, fused location updates are delivered to
 * this activity; the lifecycle methods stop them on pause or stop and restart them on resume, and
 * tapping a POI info window fetches its content into a PoiDialogFragment.
 */
package com.garvalia.brats.bus.app.rider.activity;

import android.Manifest;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.snackbar.Snackbar;
import com.garvalia.brats.bus.app.rider.R;
import com.garvalia.brats.bus.app.rider.adapter.PoiInfoWindowAdapter;
import com.garvalia.brats.bus.app.rider.model.poi.Poi;
import com.garvalia.brats.bus.app.rider.model.poi.PoiContentResponse;
import com.garvalia.brats.bus.app.rider.services.PoiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Declared abstract: it implements LocationListener without defining onLocationChanged, so each
 * concrete subclass must supply that method to receive the updates requested in
 * startLocationUpdates.
 */
public abstract class MapSupportActivity extends AppCompatActivity
        implements OnMapReadyCallback, LocationListener,
        GoogleMap.OnInfoWindowClickListener,
        GoogleApiClient.OnConnectionFailedListener,
        GoogleApiClient.ConnectionCallbacks  {

    /**
     * Fragment tag for the POI dialog; onInfoWindowClick looks up the previous dialog with the
     * literal "dialog", so the two must stay equal.
     */
    private final static String DIALOG = "dialog";

    /**
     * Stays null until onMapReady has passed its permission check.
     */
    protected GoogleMap googleMap;
    private SupportMapFragment mapFragment;
    /**
     * Built only in onMapReady after permission is held, so it is null before then, and the
     * lifecycle methods check for that.
     */
    private GoogleApiClient googleApiClient;
    /**
     * Cleared by every stopLocationUpdates call; nothing in this class assigns it otherwise.
     */
    protected Location lastLocation;
    /**
     * Not assigned in this class, yet every Snackbar here attaches to it, so it has to be set
     * before connection callbacks, failures or POI errors arrive.
     */
    protected CoordinatorLayout contentLayout;

    /**
     * Must run after the content view holding R.id.map is set, since findFragmentById returns null
     * otherwise; getMapAsync then calls onMapReady on this activity.
     */
    protected void setupMap() {
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        MapSupportActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onMapReady(GoogleMap map) {

        // Below Android M, permissions are granted at install, so only newer versions take this
        // path. The dispatcher asks the user and, on grant, calls onMapReady again with the same
        // map, which then passes this check.
        if ( (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) &&
                (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION )!= PackageManager.PERMISSION_GRANTED )) {
            MapSupportActivityPermissionsDispatcher.onMapReadyWithCheck(this, map);
            return;
        }

        googleMap = map;

        // setMyLocationEnabled needs location permission, which the check above guarantees at this
        // point.
        if ( ! map.isMyLocationEnabled() ) {
            map.setMyLocationEnabled(true);
        }

        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.styled_map));

        View v = mapFragment.getView();

        // Padding in pixels of 18 dp left and right and 270 dp at the bottom keeps the map's
        // controls and camera target clear of those edges; on a screen with xdpi 320, dpToPx(270)
        // gives 540 px.
        map.setPadding(dpToPx(18),0,dpToPx(18),dpToPx(270));

        // Runs only when the map fragment has a view containing the view with id 1; the other two
        // views are then looked up among that view's parent's children.
        if (v != null && v.findViewById(Integer.parseInt("1")) != null) {

            // Get the button view
            View locationButton = ((View) v.findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2"));
            // and next place it, on bottom right (as Google Maps app)
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                    locationButton.getLayoutParams();
            // position on right bottom
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

            View zoomControls = ((View) v.findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("4"));
            RelativeLayout.LayoutParams zoomParams = (RelativeLayout.LayoutParams)
                    zoomControls.getLayoutParams();

            zoomParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            zoomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            // A right margin of 40 dp moves the zoom controls in from the right edge.
            zoomParams.setMargins(0,0,dpToPx(40),0);

        }

        // The adapter builds the info window contents for tapped markers, and clicks on those
        // windows come back to onInfoWindowClick.
        PoiInfoWindowAdapter infoWindowAdapter = new PoiInfoWindowAdapter(MapSupportActivity.this);
        googleMap.setInfoWindowAdapter(infoWindowAdapter);
        googleMap.setOnInfoWindowClickListener(this);

        LatLng kl = new LatLng(3.149350, 101.696436);
        // animateCamera moves to kl at zoom level 9 with an animation rather than a jump.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(kl, 9));

        // Instantiating Google API's
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        // Connect to Google API's
        googleApiClient.connect();
    }

    /**
     * Converts density-independent pixels using xdpi divided by DENSITY_DEFAULT (160) and rounds
     * to the nearest pixel; for xdpi 480 and dp 18 that is 18 * 3 = 54 px.
     */
    private int dpToPx(int dp){
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return Math.round(dp*(displayMetrics.xdpi/ DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Reached after googleApiClient.connect() succeeds, whether it was called from onMapReady or
     * from onResume.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Starting location updates
        startLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Causes other than these two show no message.
        if (i == CAUSE_SERVICE_DISCONNECTED) {
            Snackbar.make(contentLayout, "Disconnected. Please re-connect to Play Services.",
                    Snackbar.LENGTH_LONG ).show();
        } else if (i == CAUSE_NETWORK_LOST) {
            Snackbar.make(contentLayout, "Network lost. Please re-connect Play Services.",
                    Snackbar.LENGTH_LONG ).show();
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {
        if (result.hasResolution()) {
            try {
                // 10000 is the request code for the resolution activity; a SendIntentException is
                // only printed.
                result.startResolutionForResult(this, 10000);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else {
            // Without a resolution no location updates start, and the user sees only this message.
            Snackbar.make(contentLayout, "Sorry. Location services not available to you",
                    Snackbar.LENGTH_LONG ).show();
        }
    }

    /**
     * We need to stop updates on the GoogleApiClient if they are on.
     */
    @Override
    protected void onStop() {
        // The client is null if the map never became ready with permission. Here the client is
        // disconnected first, so the stopLocationUpdates call below skips removal and only clears
        // lastLocation.
        if(googleApiClient != null){
            googleApiClient.disconnect();
        }
        stopLocationUpdates();
        super.onStop();
    }

    /**
     * We need to stop updates on the GoogleApiClient if they are on.
     */
    @Override
    protected void onPause() {
        stopLocationUpdates();
        super.onPause();
    }

    /**
     * When the application resume update the GoogleApiClient if it has been disconnected
     */
    @Override
    protected void onResume() {
        // Reconnecting ends in onConnected, which starts updates, while a client that is still
        // connected starts them directly; before onMapReady has built the client, nothing happens.
        if (googleApiClient != null ) {
            if (!googleApiClient.isConnected()) {
                googleApiClient.connect();
            } else {
                startLocationUpdates();
            }
        }
        super.onResume();
    }

    /**
     * Called again by the permissions dispatcher once permission is granted
     */
    protected void startLocationUpdates() {
        // This is the same version and permission test as in onMapReady; without permission the
        // dispatcher asks for it and, on grant, calls this method again.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) &&
                (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            MapSupportActivityPermissionsDispatcher.startLocationUpdatesWithCheck(this);
        } else {
            // Requests updates about every 5 s, never faster than every 2.5 s, at high accuracy,
            // delivered to this activity as the LocationListener.
            LocationRequest locationRequest = new LocationRequest();
            locationRequest.setInterval(5000);
            locationRequest.setFastestInterval(2500);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
        }
    }


    /**
     * We will stop the automatic location updates when the user is not on the screen
     */
    private void stopLocationUpdates() {

        // Cleared even when the client is not connected, so no earlier fix remains after a pause
        // or stop.
        lastLocation = null;

        // If the GoogleApiClient is null or is not connected exit method
        if (googleApiClient == null || !googleApiClient.isConnected())
            return;

        // Stopping location updates
        LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Only markers whose tag is a Poi open content; the info windows of other markers ignore
        // the click.
        if (marker.getTag() instanceof  Poi ) {
            Poi selectedPoi = (Poi) marker.getTag();

            PoiService.getPoiContentById(new Callback<PoiContentResponse>() {
                @Override
                public void onResponse(Call<PoiContentResponse> call, Response<PoiContentResponse> response) {

                    // Retrofit leaves the body null for unsuccessful responses, so an HTTP error
                    // shows nothing, while onFailure reports network errors.
                    if (response.body() != null) {

                        PoiContentResponse.PoiContentData poiContentData = response.body().getData();
                        // DialogFragment.show() will take care of adding the fragment
                        // in a transaction.  We also want to remove any currently showing
                        // dialog, so make our own transaction and take care of that here.
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
                        if (prev != null) {
                            ft.remove(prev);
                        }
                        // Back then reverses this transaction, closing the dialog and restoring
                        // any dialog removed above.
                        ft.addToBackStack(null);

                        // Create and show the dialog.
                        PoiDialogFragment dialogFragment = PoiDialogFragment.newInstance(poiContentData.getItems());
                        dialogFragment.show(ft, DIALOG);
                    }
                }

                @Override
                public void onFailure(Call<PoiContentResponse> call, Throwable t) {
                    Snackbar.make(contentLayout,
                            R.string.no_poi_information, Snackbar.LENGTH_LONG).show();
                }
            }, selectedPoi.getId());

        }
    }
}
