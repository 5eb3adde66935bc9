/*
 * Lists all routes for the configured entity codes in an expandable list, from which a route's
 * timetable details can be opened. onCreate binds the views, shows the progress bar and starts
 * fetchData. When the device is online, fetchData asks EntityService for the entity codes and
 * RouteService for their routes. Each outcome of that request, and the offline case, calls
 * showProgress(false) first, so each path ends with the spinner hidden. Successful data goes
 * through EntityService.postProcessEntityList and is handed to a RouteListAdapter together with
 * the details activity class.
 */
package com.garvalia.brats.bus.app.rider.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.garvalia.brats.bus.app.rider.R;
import com.garvalia.brats.bus.app.rider.Utility;
import com.garvalia.brats.bus.app.rider.adapter.RouteListAdapter;
import com.garvalia.brats.bus.app.rider.model.route.RoutesByEntityCodesResponse;
import com.garvalia.brats.bus.app.rider.services.EntityService;
import com.garvalia.brats.bus.app.rider.services.RouteService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RouteTimeTableListingActivity extends AppCompatActivity {
    private ExpandableListView contentView;
    private ProgressBar progressBar;
    private Context context;
    /**
     * Anchor for every Snackbar this screen shows.
     */
    private RelativeLayout masterView;

    /**
     * override onCreate method
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holds the activity so the anonymous Callback can pass it to the adapter.
        context = this;
        setContentView(R.layout.activity_route_time_table_listing);

        masterView = findViewById(R.id.master_view);
        progressBar = findViewById(R.id.progress_bar);
        contentView = findViewById(R.id.content_view);
        // Called before fetchData so the list stays hidden until the request completes.
        showProgress(true);
        fetchData();
    }

    /**
     * fetch route information for list of routes
     */
    private void fetchData() {
        //fetch all route / entity information.
        if (Utility.isOnline(context)) {
            List<String> entityCodes = EntityService.getEntityCodes();
            RouteService.getAllRoutesByEntityCodes(new Callback<RoutesByEntityCodesResponse>() {
                @Override
                public void onResponse(Call<RoutesByEntityCodesResponse> call, Response<RoutesByEntityCodesResponse> response) {
                    // The progress bar is hidden before the success check, so an error reply also
                    // reveals the list, still without an adapter, next to the Snackbar.
                    showProgress(false);
                    if(response.isSuccessful()) {
                        List<RoutesByEntityCodesResponse.Entity> entities = response.body().getData().getItems();
                        // The list shown is whatever postProcessEntityList returns, not the raw
                        // server items.
                        entities = EntityService.postProcessEntityList(entities);

                        // The details activity is passed as the target class; that screen reads
                        // the ROUTE_CODE, ROUTE_NAME and ROUTE_DESC extras from a search intent.
                        RouteListAdapter routeListAdapter = new RouteListAdapter(context, entities, RouteTimeTableDetailsActivity.class);
                        contentView.setAdapter(routeListAdapter);
                    } else {
                        Snackbar.make(masterView, R.string.error_retrieve_route_info, Snackbar.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<RoutesByEntityCodesResponse> call, Throwable t) {
                    showProgress(false);
                    Snackbar.make(masterView, R.string.error_retrieve_route_info, Snackbar.LENGTH_LONG).show();
                }
            }, entityCodes);
        } else {
            showProgress(false);
            Snackbar.make(masterView, R.string.no_network, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * shows or hides progress bar.
     * @param show
     */
    private void showProgress(boolean show) {
        // Exactly one of the two views is visible after each call; GONE also frees the hidden
        // view's layout space.
        if(show) {
            progressBar.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * on option item selected
     * @param item
     * @return boolean
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button acts as back.
        if(item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        // Returns true for every item, so all menu selections count as handled here, not only
        // home.
        return true;
    }
}
