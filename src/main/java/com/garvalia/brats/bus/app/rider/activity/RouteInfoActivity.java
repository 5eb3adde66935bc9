/*
 * Shows the routes of a set of entities in an expandable list and fetches them once, when the
 * activity is created. onCreate binds the views, switches to the progress state and calls
 * fetchData. fetchData reads entity codes from EntityService and requests the routes
 * asynchronously. The callback restores the list view and then either fills it through an adapter
 * with every group expanded or shows a snackbar. The up button goes back through the normal back
 * behaviour.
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

public class RouteInfoActivity extends AppCompatActivity {
    /**
     * Set to this activity in onCreate and captured by the callback for the adapter.
     */
    private Context context;
    private RelativeLayout masterView;
    private ProgressBar progressBar;
    private ExpandableListView contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        setContentView(R.layout.activity_route_info);
        masterView = (RelativeLayout) findViewById(R.id.master_view);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        contentView = (ExpandableListView) findViewById(R.id.content_view);

        // Show a progress spinner, and kick off a background task to
        // fetch the data.
        showProgress(true);
        fetchData();
    }

    /**
     * Each path, whether offline, error reply, failure or success, calls showProgress(false)
     * before anything else, so the list view comes back whatever the outcome.
     */
    private void fetchData() {
        if (Utility.isOnline(context)) {
            // get entity codes and retrieve routes
            List<String> entityCodes = EntityService.getEntityCodes();
            Callback<RoutesByEntityCodesResponse> callback = new Callback<RoutesByEntityCodesResponse>() {
                @Override
                public void onResponse(Call<RoutesByEntityCodesResponse> call, Response<RoutesByEntityCodesResponse> response) {
                    showProgress(false);
                    if (response.isSuccessful()) {
                        // The raw items are post-processed first, and that one processed list
                        // feeds both the adapter, which also receives RouteTrackActivity.class,
                        // and the expand loop below.
                        List<RoutesByEntityCodesResponse.Entity> entityList = EntityService.postProcessEntityList(response.body().getData().getItems());
                        contentView.setAdapter(new RouteListAdapter(context, entityList, RouteTrackActivity.class));

                        // Expand all the parent groupView
                        for (int i = 0; i < entityList.size(); i++) {
                            // Group indices 0 to size-1 follow the processed list; with an empty
                            // list no group is expanded.
                            contentView.expandGroup(i);
                        }
                    } else {
                        Snackbar.make(masterView, R.string.error_retrieve_route_info, Snackbar.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<RoutesByEntityCodesResponse> call, Throwable t) {
                    showProgress(false);
                    Snackbar.make(masterView, R.string.error_retrieve_route_info, Snackbar.LENGTH_LONG).show();
                }
            };

            RouteService.getAllRoutesByEntityCodes(callback, entityCodes);
        } else {
            showProgress(false);
            Snackbar.make(masterView, R.string.no_network, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Keeps exactly one of the spinner and the list visible; masterView, the snackbar anchor, is
     * never hidden.
     */
    private void showProgress(final boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home is handled by calling super.onBackPressed, so it behaves like Back.
                super.onBackPressed();
                break;
        }
        // True is returned for every item, so any other menu item is reported as handled without
        // any action here.
        return true;
    }
}
