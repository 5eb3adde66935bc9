/*
 * Shows the bus routes near a landmark that a search intent picked. onCreate wires up the views
 * and an empty RouteSearchAdapter, then handleIntent reads the landmark's name, address and
 * coordinates, puts the name and address in the action bar, and calls fetchRoutes. fetchRoutes
 * shows only the spinner, then asks RouteService for route names near that point. Each outcome
 * (routes found, none found, HTTP error, call failure or no network) hides the spinner and shows
 * either the list or the no-route text, with a snackbar for the errors.
 */
package com.garvalia.brats.bus.app.rider.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.garvalia.brats.bus.app.rider.R;
import com.garvalia.brats.bus.app.rider.Utility;
import com.garvalia.brats.bus.app.rider.adapter.RouteSearchAdapter;
import com.garvalia.brats.bus.app.rider.model.route.RouteName;
import com.garvalia.brats.bus.app.rider.model.route.RouteNameResponse;
import com.garvalia.brats.bus.app.rider.services.RouteService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LandmarkRoutesActivity extends AppCompatActivity {

  /**
   * Set to an empty string in onCreate and passed unchanged as the last argument of every route
   * request.
   */
  private String entityCode;
  private Context context;
  private RecyclerView routeRecyclerView;
  private TextView noRouteFound;
  private ProgressBar progressBar;
  private RouteSearchAdapter routeSearchAdapter;
  private RelativeLayout parentView;
  private LinearLayoutManager layoutManager;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_landmark_routes);
    // Set up view references
    context = this;
    parentView = findViewById(R.id.landmark_routes_view);
    noRouteFound = findViewById(R.id.no_route_found);
    progressBar = findViewById(R.id.route_progress_bar);
    // Get reference to the recycler view & setup layout manager
    layoutManager = new LinearLayoutManager(this);
    routeRecyclerView = findViewById(R.id.route_recycler_view);
    routeRecyclerView.setLayoutManager(layoutManager);
    // Instantiate new adapter
    routeSearchAdapter = new RouteSearchAdapter(new ArrayList<>());
    routeRecyclerView.setAdapter(routeSearchAdapter);
    // Pan the window when the keyboard is shown
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    // Must be set before handleIntent, because fetchRoutes passes it straight to the service.
    entityCode = "";
    // Handle the intent
    handleIntent(getIntent());
  }

  /**
   * Method that handles the intent passed in
   * @param intent     the intent to process
   */
  private void handleIntent(Intent intent) {
    // Any other action makes no request and leaves the views as the layout defines them.
    if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
      String landmarkName = intent.getStringExtra("LANDMARK_NAME");
      String landmarkAddress = intent.getStringExtra("LANDMARK_ADDR");
      // If an extra is missing its coordinate defaults to 0.0, and the request is still sent with
      // that value.
      double longitude = intent.getDoubleExtra("LONGITUDE", 0.0D);
      double latitude = intent.getDoubleExtra("LATITUDE", 0.0D);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
      getSupportActionBar().setTitle(landmarkName);
      getSupportActionBar().setSubtitle(landmarkAddress);
      fetchRoutes(landmarkName, longitude, latitude);
    }
  }

  /**
   * Method to fetch routes based on landmark picked
   */
  private void fetchRoutes(String landmarkName, final double longitude, final double latitude) {
    // Start loader
    progressBar.setVisibility(View.VISIBLE);
    // Only the spinner is visible while the request runs, so stale results or an old no-route
    // message never show beside it.
    noRouteFound.setVisibility(View.GONE);
    routeRecyclerView.setVisibility(View.GONE);

    // Check if device is connected to the Internet
    if (Utility.isOnline(context)) {
      // Fetch the routes service
      RouteService.getAllAvailableRouteNamesByLocation(new Callback<RouteNameResponse>() {
        @Override
        public void onResponse(Call<RouteNameResponse> call, Response<RouteNameResponse> response) {
          // Fetch all routes
          if (response.isSuccessful()) {
            List<RouteName> routes = response.body().getData().getItems();
            // Check if no routes was found
            if (routes.size() == 0) {
              progressBar.setVisibility(View.GONE);
              noRouteFound.setVisibility(View.VISIBLE);
              routeRecyclerView.setVisibility(View.GONE);
            // Found some routes
            } else {
              progressBar.setVisibility(View.GONE);
              noRouteFound.setVisibility(View.GONE);
              routeRecyclerView.setVisibility(View.VISIBLE);
              // Pass the routes to the adapter
              routeSearchAdapter.setRoutes(routes);
              routeSearchAdapter.notifyDataSetChanged();
            }
          // Request was not successful
          } else {
            // A non-2xx reply, such as 404 or 500, ends in the same state as an empty result, plus
            // a snackbar.
            progressBar.setVisibility(View.GONE);
            noRouteFound.setVisibility(View.VISIBLE);
            routeRecyclerView.setVisibility(View.GONE);
            Snackbar.make(parentView, R.string.no_route_name, Snackbar.LENGTH_LONG).show();
          }
        }
        @Override
        public void onFailure(Call<RouteNameResponse> call, Throwable t) {
          // Reached when the call throws, such as on a timeout or unreadable body, and handled
          // like an unsuccessful reply.
          progressBar.setVisibility(View.GONE);
          noRouteFound.setVisibility(View.VISIBLE);
          routeRecyclerView.setVisibility(View.GONE);
          Snackbar.make(parentView, R.string.no_route_name, Snackbar.LENGTH_LONG).show();
        }
      }, landmarkName, longitude, latitude, 0.5D, entityCode);
    // Not connected to the internet
    } else {
      // Offline, the service is never called; the snackbar shows the network message instead of
      // the no-route one.
      progressBar.setVisibility(View.GONE);
      noRouteFound.setVisibility(View.VISIBLE);
      routeRecyclerView.setVisibility(View.GONE);
      Snackbar.make(parentView, R.string.no_network, Snackbar.LENGTH_LONG).show();
    }
  }
}
