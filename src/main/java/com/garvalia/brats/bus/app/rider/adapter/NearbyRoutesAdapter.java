/*
 * Lists routes near the user in a bottom sheet, showing each route's name, description and count
 * of nearby stops. Tapping a row opens RouteTrackActivity for that route. Each holder keeps its
 * bound route, so the click builds the Intent from whatever row it currently shows.
 */
package com.garvalia.brats.bus.app.rider.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvalia.brats.bus.app.rider.R;
import com.garvalia.brats.bus.app.rider.activity.RouteTrackActivity;
import com.garvalia.brats.bus.app.rider.model.route.NearbyRoute;

import java.util.ArrayList;
import java.util.List;

public class NearbyRoutesAdapter extends RecyclerView.Adapter<NearbyRoutesAdapter.ViewHolder> {
    /**
     * The constructor replaces this empty default with the caller's list, which the adapter then
     * reads directly.
     */
    List<NearbyRoute> nearbyRoutes = new ArrayList<>();

    public NearbyRoutesAdapter(List<NearbyRoute> nearbyRoutes) {
        this.nearbyRoutes = nearbyRoutes;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.content_home_bottom_sheet_recycler_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NearbyRoute nearbyRoute = nearbyRoutes.get(position);
        holder.bindModel(nearbyRoute);
    }

    @Override
    public int getItemCount() {
        return nearbyRoutes.size();
    }

    /**
     * An inner class rather than a static one, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private NearbyRoute nearbyRoute;
        private TextView routeName;
        private TextView routeDesc;
        private TextView totalStopsNearby;

        public ViewHolder(View itemView) {
            super(itemView);
            routeName = (TextView) itemView.findViewById(R.id.bottom_sheet_route_name);
            routeDesc = (TextView) itemView.findViewById(R.id.bottom_sheet_route_desc);
            totalStopsNearby = (TextView) itemView.findViewById(R.id.bottom_sheet_total_stops);
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            Context context = itemView.getContext();
            Intent intent = new Intent(context, RouteTrackActivity.class);
            // The route's code, name and description travel as extras under these keys.
            intent.putExtra("ROUTE_CODE", nearbyRoute.getCode());
            intent.putExtra("ROUTE_NAME", nearbyRoute.getName());
            intent.putExtra("ROUTE_DESC", nearbyRoute.getDesc());
            // FLAG_ACTIVITY_CLEAR_TOP: if RouteTrackActivity is already in the task, the
            // activities above it are finished first instead of more screens being stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction(Intent.ACTION_SEARCH);
            context.startActivity(intent);
        }

        public void bindModel(NearbyRoute nearbyRoute) {
            this.nearbyRoute = nearbyRoute;
            routeName.setText(nearbyRoute.getName());
            routeDesc.setText(nearbyRoute.getDesc());
            // String.valueOf turns the count into text; an int passed straight to setText would be
            // read as a string resource id.
            totalStopsNearby.setText(String.valueOf(nearbyRoute.getTotalBusStops()));
        }
    }
}
