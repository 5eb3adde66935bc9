/*
 * Lists route search results in a RecyclerView and opens RouteTrackActivity for a tapped result.
 * onCreateViewHolder inflates a row, and onBindViewHolder hands the route at that position to its
 * RouteHolder. The holder keeps that route, so its click handler builds the Intent from whichever
 * route the row currently shows.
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
import com.garvalia.brats.bus.app.rider.model.route.RouteName;

import java.util.List;

public class RouteSearchAdapter extends RecyclerView.Adapter<RouteSearchAdapter.RouteHolder> {
    private List<RouteName> routes;

    public RouteSearchAdapter(List<RouteName> routes) {
        this.routes = routes;
    }

    /**
     * Only replaces the list reference; nothing here notifies the RecyclerView of the change.
     */
    public void setRoutes(List<RouteName> routes) {
        this.routes = routes;
    }

    public RouteSearchAdapter.RouteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        View row = layoutInflater.inflate(R.layout.content_search_routes_recycler_view, parent, false);

        return new RouteHolder(row);
    }

    public void onBindViewHolder(RouteSearchAdapter.RouteHolder holder, int position) {
        RouteName route = routes.get(position);
        holder.bindRoute(route);
    }

    @Override
    public int getItemCount() {
        return routes.size();
    }

    public static class RouteHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RouteName route;
        private TextView routeName;
        private TextView routeDesc;

        public RouteHolder(View itemView) {
            super(itemView);

            routeName = itemView.findViewById(R.id.route_name);
            routeDesc = itemView.findViewById(R.id.route_desc);

            // The holder itself is the click listener and is set once here; because bindRoute
            // overwrites route on each bind, a recycled row opens its current route.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Context context = itemView.getContext();

            Intent intent = new Intent(context, RouteTrackActivity.class);
            intent.putExtra("ROUTE_CODE", route.getName());
            intent.putExtra("ROUTE_NAME", route.getName());
            intent.putExtra("ROUTE_DESC", route.getDesc());
            // CLEAR_TOP and ACTION_SEARCH match the flag and action that the route list adapter
            // uses with the same extra keys.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction(Intent.ACTION_SEARCH);

            context.startActivity(intent);
        }

        public void bindRoute(RouteName route) {
            this.route = route;
            routeName.setText(route.getName());
            routeDesc.setText(route.getDesc());
        }
    }
}
