/*
 * Shows routes grouped under their entities in an expandable list and opens a target screen for a
 * tapped route. Groups are the entries of the entity list and children are the routes each entity
 * returns from getRoutes, so every count, lookup and view method indexes the same list by group
 * position, then child position. Each child row gets a click listener that builds an Intent from
 * that row's route and starts the activity class given to the constructor.
 */
package com.garvalia.brats.bus.app.rider.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvalia.brats.bus.app.rider.R;
import com.garvalia.brats.bus.app.rider.model.route.RoutesByEntityCodesResponse.Entity;
import com.garvalia.brats.bus.app.rider.model.route.RoutesByEntityCodesResponse.Route;

import java.util.List;

public class RouteListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<Entity> entities;
    /**
     * Raw activity class that is launched when a route row is tapped; the same class is used for
     * every row.
     */
    private Class targetActivity;

    public RouteListAdapter(Context context, List<Entity> entities, Class targetActivity) {
        this.context = context;
        this.entities = entities;
        this.targetActivity = targetActivity;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return this.entities.get(groupPosition).getRoutes().get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is just the position inside its group, so two groups share the same ids;
        // hasStableIds reports false to match.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; a view is inflated only when none is passed in, and
        // with no parent because the list attaches the returned view itself.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.content_route_info_route_row, null);
        }

        final Route route = (Route) getChild(groupPosition, childPosition);

        TextView txtListChild = convertView.findViewById(R.id.route);
        txtListChild.setText(route.getRouteName());

        txtListChild = convertView.findViewById(R.id.route_desc);
        txtListChild.setText(route.getRouteDesc());

        // A new listener is made on every bind, so a recycled row always opens the route it now
        // shows rather than the one it held before.
        View.OnClickListener row = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, targetActivity);
                // CLEAR_TOP brings an existing instance of the target forward by finishing the
                // activities above it; the route code, name and description go along as extras
                // under fixed string keys.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("ROUTE_CODE", route.getRouteCode());
                intent.putExtra("ROUTE_NAME", route.getRouteName());
                intent.putExtra("ROUTE_DESC", route.getRouteDesc());
                intent.setAction(Intent.ACTION_SEARCH);

                context.startActivity(intent);
            }
        };

        LinearLayout r = (LinearLayout) convertView.findViewById(R.id.route_row);
        r.setOnClickListener(row);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.entities.get(groupPosition).getRoutes().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.entities.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.entities.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.content_route_info_entity_row, null);
        }

        Entity entity = (Entity) getGroup(groupPosition);
        TextView item = convertView.findViewById(R.id.entity);
        item.setText(entity.getEntityName());

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
