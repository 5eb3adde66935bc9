package com.garvalia.brats.bus.app.rider.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.garvalia.brats.bus.app.rider.R;
import com.garvalia.brats.bus.app.rider.SettingsActivity;
import com.garvalia.brats.bus.app.rider.TransparentProgressDialog;
import com.garvalia.brats.bus.app.rider.Utility;
import com.garvalia.brats.bus.app.rider.adapter.NearbyRoutesAdapter;
import com.garvalia.brats.bus.app.rider.model.announcement.Announcement;
import com.garvalia.brats.bus.app.rider.model.announcement.AnnouncementResponse;
import com.garvalia.brats.bus.app.rider.model.busstop.BusStop;
import com.garvalia.brats.bus.app.rider.model.poi.Poi;
import com.garvalia.brats.bus.app.rider.model.poi.PoisResponse;
import com.garvalia.brats.bus.app.rider.model.route.NearMeData;
import com.garvalia.brats.bus.app.rider.model.route.NearMeResponse;
import com.garvalia.brats.bus.app.rider.model.security.UserProfileUpdateResponse;
import com.garvalia.brats.bus.app.rider.services.AnnouncementService;
import com.garvalia.brats.bus.app.rider.services.AuthenticationService;
import com.garvalia.brats.bus.app.rider.services.MarkerIconProvider;
import com.garvalia.brats.bus.app.rider.services.NetworkInterface;
import com.garvalia.brats.bus.app.rider.services.PoiService;
import com.garvalia.brats.bus.app.rider.services.RouteService;
import com.garvalia.brats.bus.app.rider.services.SharedPreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home page for the application. Here has:
 * - Map
 * - Navigation drawer
 * - Find near by bus routes section
 * - Help and information section
 */
public class HomeActivity extends MapSupportActivity
    implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Request code for the fine location prompt; onRequestPermissionsResult only restarts the
     * activity when it sees this value back.
     */
    private static final int PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 100;
    private DrawerLayout drawer;
    private boolean firstLoad;
    private String username;
    private List<Marker> busStopMarkers = new ArrayList<>();
    private List<Marker> poiMarkers = new ArrayList<>();
    private NearbyRoutesAdapter nearbyRoutesAdapter;
    private RecyclerView nearbyRoutesRecyclerView;
    /**
     * Request code handed to the Play Services error dialog so its resolution result can be told
     * apart from other requests.
     */
    private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;
    /**
     * Shared formatter for the announcement query date, as a four-digit year, two-digit month and
     * two-digit day joined by dashes.
     */
    private static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private TransparentProgressDialog transparentProgressDialog;
    private LinearLayout emptyNearbyRoutesView;
    private Dialog legendDialog;
    private Context context;

    /**
     * This method setup the main UI of the activity.
     * It calls to private methods to retrieve the UI components including:
     * - setupNavigationDrawer(): side navigation drawer - fetch the drawer and drawer button
     * - setupLegendFab(): legend button - fetch the button and its click listener
     * - setupSearchToolbar(): search toolbar and its click listener
     * - setupBottomSheet(): bottom sheet and its click listener
     * - setupMap(): map
     *
     * @param savedInstanceState bundle contains the saved state if application is left in
     * background for too long.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Check google play service
        if (!isGooglePlayServicesAvailable())
            showGooglePlayServicesUnavailableDialog();
        else
        {
            // The layout and every view below are set up only when Play Services is available;
            // otherwise only the error dialog is shown.
            setContentView(R.layout.activity_home);
            
            // coping with the FAB, fake content view
            contentLayout = (CoordinatorLayout) findViewById(R.id.home_content_layout);
    
            // Shared progress dialog, shown by fetchData and hidden by its timer.
            transparentProgressDialog = TransparentProgressDialog.getInstance();
    
            // navigation drawer
            setupNavigationDrawer();
            
            // legend
            setupLegendFab();
            
            // search toolbar
            setupSearchToolbar();
    
            // bottom sheet
            setupBottomSheet();
    
            setupMap();
    
            // update user profile
            loadUserProfile();
            
            // Kept for the announcement callbacks, which read preferences and show dialogs through
            // it.
            context = this;
        }
        
        // Set on both paths so the first permission check asks directly instead of consulting the
        // rationale flag.
        firstLoad = true;
    }
    
    private void setupLegendFab() {
        // create modal dialog
        legendDialog = new Dialog(this);
        // The legend dialog is built once here and reused; the FAB only shows it and the close
        // button only dismisses it.
        legendDialog.setContentView (R.layout.map_legend_dialog);
        Button closeDialog = legendDialog.findViewById(R.id.closeLegend);
        closeDialog.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                legendDialog.dismiss();
            }
        });
        
        FloatingActionButton legendFab = (FloatingActionButton) findViewById(R.id.legend_fab);
        legendFab.setOnClickListener(view -> legendDialog.show());
    }
    
    private void setupNavigationDrawer() {
        drawer = (DrawerLayout) findViewById(R.id.default_drawer_layout);
        FloatingActionButton drawerFab = (FloatingActionButton) findViewById(R.id.drawer_fab);
        drawerFab.setOnClickListener(view -> {
            drawer.openDrawer(Gravity.LEFT);
            // username is filled in by loadUserProfile; applying it again on each open covers a
            // response that arrived while the header title could not be found.
            if (username != null) {
                TextView title = (TextView) HomeActivity.this.findViewById(R.id.nav_profile_title);
                if (title != null) {
                    title.setText(username);
                }
            }
        });
    
        NavigationView navigationView = (NavigationView) findViewById(R.id.default_nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        
        // open bus tracker by default
        onNavigationItemSelected(navigationView.getMenu().findItem(R.id.nav_bus_tracker));
    
        // legal
        TextView legalText = (TextView) findViewById(R.id.legal);
        legalText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, LegalActivity.class);
                startActivity(intent);
            }
        });
    
        // display menu based on its sign in status
        NetworkInterface networkInterface = NetworkInterface.getInstance();
        int tokenState = networkInterface.getTokenState (getApplicationContext());
    
        MenuItem settingsMenuItem = navigationView.getMenu().findItem(R.id.nav_settings);
        MenuItem signInMenuItem = navigationView.getMenu().findItem(R.id.nav_sign_in);
        // Token states 1 and 2 show sign in and hide settings; every other value shows settings
        // and hides sign in.
        if(tokenState == 2 || tokenState == 1) {
            settingsMenuItem.setVisible(false);
            signInMenuItem.setVisible(true);
        }
        else {
            settingsMenuItem.setVisible(true);
            signInMenuItem.setVisible(false);
        }
    }
    
    private void setupSearchToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        // Cleared before setSupportActionBar so the action bar shows no title text over the search
        // field.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        
        // One listener serves both the search button and the magnifier; it does nothing while
        // location permission is missing, apart from the prompt or message from the check.
        View.OnClickListener listener = view -> {
            // check for location permission
            if(!checkLocationPermissionGranted())
                return;
    
            // open search page
            Intent intent = new Intent(this, SearchActivity.class);
            // If SearchActivity is already in the back stack, the activities above it are cleared
            // rather than stacking another search page.
            intent.setFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction(Intent.ACTION_SEARCH);
            startActivity(intent);
        };
        
        // click on the search button
        Button searchButton = (Button) findViewById(R.id.search_button);
        searchButton.setOnClickListener(listener);
        ImageView searchMagnifier = (ImageView) findViewById(R.id.search_magnifier);
        searchMagnifier.setOnClickListener(listener);
       
    }
    
    private void setupBottomSheet() {
        // initialize
        RelativeLayout rl = (RelativeLayout)findViewById (R.id.bottom_sheet_bottom_layout);
        // Setting even a null listener makes the layout clickable, so taps on it are consumed
        // instead of reaching the views beneath.
        rl.setOnClickListener (null);

        emptyNearbyRoutesView = (LinearLayout) findViewById(R.id.bottom_sheet_empty_view);
        TextView expandSearch = (TextView) findViewById(R.id.click_to_expand_search);
        expandSearch.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lastLocation != null) {
                    // The expanded search uses ten times the default radius of 0.5, and only once
                    // a location is known.
                    fetchData(lastLocation, 5.0);
                }
            }
        });
        
        nearbyRoutesRecyclerView = (RecyclerView) findViewById(R.id.bottom_sheet_recycle_view);
    
        // improve performance if RV do not alter its size
        nearbyRoutesRecyclerView.setHasFixedSize(true);
    
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        nearbyRoutesRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Add bus stop and poi markers on the map when it ready.
     *
     * @param map google maps
     */
    @Override
    public void onMapReady(GoogleMap map) {
        super.onMapReady(map);

        // The map and the first location fix can arrive in either order; whichever comes second
        // finds both ready and loads the data.
        if (lastLocation != null) {
            fetchData (lastLocation, 0.5);
        }
    }

    /**
     * Loads nearby stops and routes, then points of interest, then the latest announcement, each
     * step started from the previous response. The radius is passed unchanged to the route
     * request; the point of interest request always uses 10000.0.
     */
    private void fetchData(Location lastLocation, double radius)
    {
        if (Utility.isOnline(this))
        {
            // show progress
            transparentProgressDialog.show(this);
            // get bus stops and routes information by call to RouteService class.
            RouteService.getAllBusStopsAndRoutesNearMe(new Callback<NearMeResponse>() {
                @Override
                public void onResponse(Call<NearMeResponse> call, Response<NearMeResponse>
                    response)
                {
                    // clean map
                    clearMap();
        
                    // plot bus stops ans routes
                    if (response.isSuccessful())
                    {
                        // get near me information, including bus stops and routes
                        NearMeData nearMeData = response.body()
                            .getData();
                        
                        // Bounds include the user's position and every stop, so the camera frames
                        // both.
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        // go to where I am
                        if (HomeActivity.this.lastLocation != null) {
                            // This reads the activity field, which may have moved on since the
                            // request was sent with the parameter.
                            LatLng lastLatLng = new LatLng(HomeActivity.this.lastLocation.getLatitude(),
                                HomeActivity.this.lastLocation.getLongitude());
                            builder.include (lastLatLng);
                        }
    
                        // draw bus stops on map
                        for (BusStop busStop : nearMeData.getBusStops()) {
                            Marker marker = googleMap.addMarker(new MarkerOptions()
                                .position(new LatLng(busStop.getLocation().getLatitude(),
                                    busStop.getLocation().getLongitude()))
                                .title(busStop.getName())
                                .icon(MarkerIconProvider.normalBusStopIcon)
                                .zIndex(10));
                            busStopMarkers.add(marker);
                            builder.include (marker.getPosition());
        
                            // The tag carries the BusStop so code handling the marker can read it
                            // back.
                            marker.setTag(busStop);
                        }
        
                        // update view with nearby routes
                        nearbyRoutesAdapter = new NearbyRoutesAdapter(nearMeData.getRoutes());
                        nearbyRoutesRecyclerView.setAdapter(nearbyRoutesAdapter);
                        nearbyRoutesRecyclerView.invalidate();
    
                        // With no routes the empty view replaces the list and the camera stays
                        // where it is.
                        if (nearbyRoutesAdapter.getItemCount() == 0) {
                            nearbyRoutesRecyclerView.setVisibility (View.GONE);
                            emptyNearbyRoutesView.setVisibility (View.VISIBLE);
                        }
                        else {
                            nearbyRoutesRecyclerView.setVisibility (View.VISIBLE);
                            emptyNearbyRoutesView.setVisibility (View.GONE);
    
                            // set map to see bus stops
                            LatLngBounds bounds = builder.build();
                            int width = getResources().getDisplayMetrics().widthPixels;
                            int height = getResources().getDisplayMetrics().heightPixels;
                            // Padding is a fifth of the screen width on each side; a 1080 px wide
                            // screen gives 216 px.
                            double padding = width * 0.2;
                            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, height, (int) padding));
                        }
                    }
                    else {
                        // notify user no route information available nearby
                        Snackbar.make(contentLayout, R.string.no_route_information, Snackbar.LENGTH_LONG)
                            .show();
                    }
        
                    // Points of interest are requested even when the route response failed, with
                    // longitude before latitude as in the route call.
                    PoiService.getNearByPois(new Callback<PoisResponse>() {
                        @Override
                        public void onResponse(Call<PoisResponse> call, Response<PoisResponse> response) {
                            // Error responses have no body and draw no points of interest.
                            if (response.body() != null) {
                                // draw points of interest (poi) on the map
                                for (Poi poiPoint : response.body().getData().getItems()) {
                                    // Each point of interest has unique icon. Because of this. We
                                    // have to create new bitmap icon for every point of interest.
                                    byte [] encodeByte = Base64.decode(poiPoint.getIcon().getData(), Base64.DEFAULT);
                                    Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
                
                                    Marker m = googleMap.addMarker(new MarkerOptions()
                                        .position(new LatLng(poiPoint.getLocation().getLatitude(),
                                            poiPoint.getLocation().getLongitude()))
                                        .title(poiPoint.getName())
                                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                                        .zIndex(11));
                                    poiMarkers.add(m);
                
                                    // The tag carries the Poi so code handling the marker can read
                                    // it back.
                                    m.setTag(poiPoint);
                                }
                            }
                        }
            
                        @Override
                        public void onFailure(Call<PoisResponse> call, Throwable t) {
                            Snackbar.make(contentLayout, R.string.no_poi_information, Snackbar.LENGTH_LONG)
                                .show();
                        }
                    }, lastLocation.getLongitude(), lastLocation.getLatitude(), 10000.0);
        
                    // Announcements are checked after every route response but not after a route
                    // request failure.
                    loadLatestAnnouncement();
                }
    
                @Override
                public void onFailure(Call<NearMeResponse> call, Throwable t) {
                    Snackbar.make(contentLayout, R.string.no_route_information, Snackbar.LENGTH_LONG)
                        .show();
                }
            }, lastLocation.getLongitude(), lastLocation.getLatitude(), radius, "");
        }
        else {
            Snackbar.make(contentLayout, R.string.no_network, Snackbar.LENGTH_LONG).show();
        }
        // The progress dialog is hidden 1500 ms after this call, whether or not a response has
        // arrived, and also on the offline path; the timer's thread then ends.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                transparentProgressDialog.hide();
                timer.cancel();
            }
        }, 1500);
    }

    /**
     * Perform operation in event of location changed for example: move the map and update nearby
     * routes list.
     *
     * @param location the current location
     */
    @Override
    public void onLocationChanged(Location location) {
        // Fixes without an accuracy estimate are ignored. The first accurate fix always loads data
        // and zooms to level 16; later fixes do so only after moving more than 100 metres, so a
        // fix 80 m away is skipped and one 120 m away reloads.
        if (location.hasAccuracy()) {
            if (lastLocation == null) {
                lastLocation = location;

                // search for nearby routes
                fetchData (lastLocation, 0.5);

                // move map to my location
                LatLng currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 16));
            }
            else if (lastLocation.distanceTo(location) > 100) {
                lastLocation = location;

                // search for nearby routes
                fetchData (lastLocation, 0.5);

                // move map to my location
                LatLng currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 16));
            }
        }
    }

    /**
     * Check for location permission and load main user interface.
     */
    @Override
    protected void onResume() {
        super.onResume();
    
        // Without Play Services onCreate set up no layout, so there is nothing to load or show.
        if (contentLayout == null)
            return;
    
        // The profile reloads on every resume; the nearby data refreshes only with location
        // permission and a known location.
        loadUserProfile();
        
        // recheck for location permission and load application layout.
        if(!checkLocationPermissionGranted())
            return;
        
        if (lastLocation != null) {
            fetchData (lastLocation, 0.5);
        }
    
    }

    /**
     * Removes the bus stop and poi markers from the map.
     */
    private void clearMap() {
        for (Marker marker : busStopMarkers) {
            marker.remove();
        }
        for (Marker marker : poiMarkers) {
            marker.remove();
        }
    }

    /**
     * Overwrite the back button if the drawer is open. The user can use the back button to
     * close the drawer.
     */
    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the activity only when the drawer is closed
        // or, without Play Services, was never set up.
        if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        else {
            super.onBackPressed();
        }
    }

    /**
     * Listener for dealing with navigation drawer items which are clickable (Route Information,
     * Transit Time, ...).
     *
     * @param item MenuItem (used to select items from the menu)
     * @return boolean
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here
        int id = item.getItemId();

        // Route information needs location permission; without it nothing starts and the item is
        // not selected.
        if (id == R.id.nav_route_info) {
            // check for location permission
            if(!checkLocationPermissionGranted())
                return false;
            
            startActivity(new Intent(this, RouteInfoActivity.class));
        }
        else if (id == R.id.nav_bus_frequency) {
            startActivity(new Intent(this, RouteTimeTableListingActivity.class));
        }
        else if (id == R.id.nav_announcement) {
            startActivity(new Intent(this, AnnouncementActivity.class));
        }
        else if (id == R.id.nav_feedback) {
            Intent i = new Intent(this, GateActivity.class);
            // GateActivity receives the class to open afterwards in the TARGET_ACTIVITY extra.
            i.putExtra ("TARGET_ACTIVITY", FeedbackActivity.class);
            startActivity(i);
        }
        else if (id == R.id.nav_contact_us) {
            startActivity(new Intent(this, ContactUsActivity.class));
        }
        else if (id == R.id.nav_settings) {
            startActivity (new Intent (this, UserSettingsActivity.class));
        }
        else if (id == R.id.nav_sign_in) {
            Intent i = new Intent (this, GateActivity.class);
            // After signing in, the gate returns to this activity.
            i.putExtra ("TARGET_ACTIVITY", HomeActivity.class);
            startActivity (i);
        }
        else if (id == R.id.nav_dev_settings) {
            startActivity (new Intent (this, SettingsActivity.class));
        }
        else if (id == R.id.nav_about_sits) {
            startActivity(new Intent(this, AboutSitsActivity.class));
        }
        else if (id == R.id.nav_bus_tracker){
            drawer.closeDrawer(GravityCompat.START);
        }

        // Returning false leaves no menu item shown as selected.
        return false;
    }

    /**
     * Checks if Google Play Services is available on device.
     */
    private boolean isGooglePlayServicesAvailable() {
        return GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
    }

    /**
     * Show error dialog box which indicate that Google Play Service is unavailable.
     */
    private void showGooglePlayServicesUnavailableDialog() {
        // Get the error code
        GoogleApiAvailability gapi = GoogleApiAvailability.getInstance();
        // The status is queried again to get the specific error code for the dialog.
        int errorCode = gapi.isGooglePlayServicesAvailable(this);
        Dialog errorDialog = gapi.getErrorDialog(this, errorCode, CONNECTION_FAILURE_RESOLUTION_REQUEST);
        // When Play Services gives no dialog for the code, nothing is shown.
        if (errorDialog != null) {
            ErrorDialogFragment errorFragment = new ErrorDialogFragment();
            errorFragment.setDialog (errorDialog);
            errorFragment.show (getSupportFragmentManager(), "Location Updates");
        }
    }

    /**
     * Dialog fragment of google map services.
     */
    public static class ErrorDialogFragment extends DialogFragment {
        /**
         * Holds the dialog built by Play Services; setDialog must be called before show, since
         * onCreateDialog returns this field as it is.
         */
        private Dialog dialog = null;

        public void setDialog(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Recreated without its dialog (after a rotation): the new HomeActivity shows its own.
            if (dialog == null) {
                setShowsDialog(false);
                dismissAllowingStateLoss();
            }
            return dialog;
        }
    }
    
    /**
     * Connects to server for acquiring the user profile in order to show the user's first
     * name in the side navbar.
     */
    private void loadUserProfile() {
        // load data if network is available
        if (Utility.isOnline(this)) {
            AuthenticationService.getUserProfile (new Callback<UserProfileUpdateResponse>() {
                @Override
                public void onResponse
                    (Call<UserProfileUpdateResponse> call, Response<UserProfileUpdateResponse> response) {
                    if (response.isSuccessful()) {
                        // The first name is also stored in username so the drawer button can
                        // reapply it.
                        String preferredName = response.body().getData().getFirstName();
                        TextView title = (TextView) HomeActivity.this.findViewById (R.id.nav_profile_title);
                        if (title != null) {
                            title.setText (preferredName);
                        }
                        
                        HomeActivity.this.username = preferredName;
                    }
                }
    
                @Override
                public void onFailure(Call<UserProfileUpdateResponse> call, Throwable t) {
                    // ignore this error
                }
            });
        } else {
            Snackbar.make(contentLayout, R.string.no_network, Snackbar.LENGTH_LONG).show();
        }
    }
    
    private void loadLatestAnnouncement() {
        if (Utility.isOnline(this)) {
            AnnouncementService.getPosts (
                new Callback<AnnouncementResponse>() {
                    @Override
                    public void onResponse(Call<AnnouncementResponse> call, Response<AnnouncementResponse> response) {
                        if(response.isSuccessful()) {
                            // An empty list shows no dialog and leaves the saved preferences
                            // untouched.
                            List<Announcement> announcements = response.body().getData().getItems();
            
                            // do not show dialog for empty data
                            if (announcements.isEmpty()) {
                                return;
                            }
            
                            // Sorted ascending by post order, so the last element has the highest;
                            // orders 3, 1, 2 become 1, 2, 3 and the post with 3 is used.
                            Collections.sort(announcements, new Comparator<Announcement>() {
                                @Override
                                public int compare(Announcement ancmnt1, Announcement ancmnt2) {
                                    if(ancmnt1.getPostOrder() == ancmnt2.getPostOrder())
                                        return 0;
                                    else if(ancmnt1.getPostOrder() > ancmnt2.getPostOrder())
                                        return 1;
                                    else
                                        return -1;
                                }
                            });
            
                            String sharedPref = SharedPreferencesUtil.get (context,
                                getString(R.string.shared_preferences_file),
                                "ANNOUNCEMENT_ID");
                            String sharedDatePref = SharedPreferencesUtil.get (context,
                                getString(R.string.shared_preferences_file),
                                "ANNOUNCEMENT_DATE");
                            // Both saved values must be non-empty to count; otherwise the latest
                            // post is always shown.
                            boolean hasSharedPref = (sharedPref != null && sharedPref.length() > 0) &&
                                (sharedDatePref != null && sharedDatePref.length() > 0);
            
                            // get the latest post
                            // only show recent posts
                            Announcement latestPost = announcements.get (announcements.size() - 1);
                            
                            if (hasSharedPref) {
                                // has saved preferrence, check for date
                                long savedDate = Long.parseLong (sharedDatePref);
                                long nextDate = latestPost.getPostOrder();
                                // The comparison key is the title followed by the post order, so a
                                // post titled Detour with order 42 gives Detour42.
                                String nextTitle = latestPost.getTitle() + nextDate;
                                // Shown only when the key differs from the saved one and the post
                                // order is higher than the saved date.
                                if (!nextTitle.equals (sharedPref)
                                    && nextDate > savedDate)
                                {
                                    // A new progress dialog is passed to each announcement
                                    // fragment, separate from the shared one.
                                    TransparentProgressDialog transparentProgressDialog = new
                                        TransparentProgressDialog();
                                    transparentProgressDialog.show (context);
                                    DialogFragment newFragment = new AnnouncementDialogFragment (
                                        context, transparentProgressDialog, latestPost);
                                    newFragment.show (getSupportFragmentManager(), "Updates");
                                }
                            }
                            else {
                                TransparentProgressDialog transparentProgressDialog = new
                                    TransparentProgressDialog();
                                transparentProgressDialog.show (context);
                                DialogFragment newFragment = new AnnouncementDialogFragment (
                                    context, transparentProgressDialog, latestPost);
                                newFragment.show (getSupportFragmentManager(), "Updates");
                            }
                        }
                    }
        
                    @Override
                    public void onFailure(Call<AnnouncementResponse> call, Throwable t) {
                        // ignore this error, so not to disturb
                    }
                },
                simpleDateFormat.format (
                Calendar
                .getInstance()
                .getTime()));
        }
    }

    /**
     * Callback for the result from requesting permissions required.
     *
     * @param requestCode int required as a result of calling this method.
     * @param permissions string array
     * @param grantResults int array to indicate whether the request got granted or not.
     */
    @Override
    public void onRequestPermissionsResult
    (int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult (requestCode, permissions, grantResults);
        // The loop runs at most once; every path ends in break.
        while (requestCode == PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION) {
            // if location permission is denied or the request was cancelled
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                break;
            }
            
            // recheck for location permission and load application layout
            Intent intent = new Intent(this, this.getClass());
            // Restarts this activity in a fresh task now that permission is granted, so setup runs
            // again with location available.
            intent.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            break;
        }
    }
    
    /**
     * Check location permission.
     */
    private boolean checkLocationPermissionGranted() {
        // check for location permission
        if (ContextCompat.checkSelfPermission
            (this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // if it is the first time for user opens the app
            if(firstLoad) {
                // The first check requests permission straight away without consulting the
                // rationale flag.
                Snackbar.make(contentLayout, R.string.no_location_permission,
                    Snackbar.LENGTH_LONG).show();
                
                // Request the missing permissions
                ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
    
                firstLoad = false;
            }
            else if(shouldShowRequestPermissionRationale(
                Manifest.permission.ACCESS_FINE_LOCATION)) {
                Snackbar.make(contentLayout, R.string.no_location_permission,
                    Snackbar.LENGTH_LONG).show();
                
                // Request the missing permissions
                ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
            }
            // tell user to manually set the permission in app settings
            else {
                // When asking is no longer allowed, an indefinite message tells the user to grant
                // permission in app settings.
                Snackbar snackbar = Snackbar.make(contentLayout,
                    R.string.no_location_permission_do_not_ask,
                    Snackbar.LENGTH_INDEFINITE);
                TextView tv = snackbar.getView().findViewById (R.id.snackbar_text);
                // Up to five lines so the longer message is not cut short.
                tv.setMaxLines(5);
                snackbar.show();
            }
            
            return false;
        }
        
        return true;
    }
}
