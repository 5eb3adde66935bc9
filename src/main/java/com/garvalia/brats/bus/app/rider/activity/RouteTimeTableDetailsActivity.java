/*
 * Shows the timetable of one route, chosen by the search intent that starts the activity. onCreate
 * binds the views and passes the intent to handleIntent. handleIntent stores the route fields,
 * writes the route heading and calls fetchRouteTimeTable with the route name. That method asks
 * RouteService for the timetable only when Utility.isOnline reports a connection. On success it
 * builds the whole schedule as TextViews and separator views appended to one FlexboxLayout.
 * Unsuccessful replies, failed calls and the offline case each end in a Snackbar anchored on
 * contentLayout.
 */
package com.garvalia.brats.bus.app.rider.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.snackbar.Snackbar;
import com.garvalia.brats.bus.app.rider.R;
import com.garvalia.brats.bus.app.rider.Utility;
import com.garvalia.brats.bus.app.rider.model.route.RouteTimeTable;
import com.garvalia.brats.bus.app.rider.model.route.RouteTimeTableData;
import com.garvalia.brats.bus.app.rider.model.route.RouteTimeTableResponse;
import com.garvalia.brats.bus.app.rider.services.RouteService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RouteTimeTableDetailsActivity extends AppCompatActivity {
    /**
     * Anchor for every Snackbar this screen shows.
     */
    private ConstraintLayout contentLayout;
    /**
     * Receives every schedule view; the order of the addView calls is the order on screen.
     */
    private FlexboxLayout flexboxLayout;
    /**
     * Set to this activity in onCreate and used to build views inside the Retrofit callback, where
     * "this" refers to the anonymous Callback rather than the activity.
     */
    private Context context;
    private TextView routeDescription;
    private String routeCode;
    private String routeName;
    private String routeDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_time_table_details);
        context = this;
        contentLayout = findViewById(R.id.route_time_table_content_layout);
        flexboxLayout = findViewById(R.id.flexbox_layout);
        // Children flow along a row; the flex-basis percentages set later decide how much of that
        // row each one takes.
        flexboxLayout.setFlexDirection(FlexDirection.ROW);
        routeDescription = findViewById(R.id.route_description);
        Intent intent = getIntent();
        // Must follow the findViewById calls, since handleIntent writes to routeDescription and
        // the fetch later uses flexboxLayout and contentLayout.
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // Only a search intent is handled; any other action leaves the heading as the layout set
        // it and fetches nothing.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
           String routeCode = intent.getStringExtra("ROUTE_CODE");
           String routeName = intent.getStringExtra("ROUTE_NAME");
           String routeDesc = intent.getStringExtra("ROUTE_DESC");
           this.routeCode = routeCode;
           this.routeName = routeName;
           this.routeDesc = routeDesc;
           // A missing extra comes back as null, and string concatenation turns it into the text
           // "null".
           this.routeDescription.setText(routeName + " : " + routeDesc);
           // The timetable is requested by route name, not by the stored route code.
           fetchRouteTimeTable(routeName);
        }
    }

    /**
     * fetch route information
     *
     * @param routeName
     */
    private void fetchRouteTimeTable(String routeName) {
        // Offline, no request is made and only the no-network Snackbar is shown.
        if (Utility.isOnline(this)) {
            RouteService.getTimeTableInformation(new Callback<RouteTimeTableResponse>() {
                @Override
                public void onResponse(Call<RouteTimeTableResponse> call, Response<RouteTimeTableResponse> response) {
                    // Only a successful HTTP reply is rendered; any other status shows the same
                    // Snackbar as a failed call.
                    if (response.isSuccessful()) {
                        RouteTimeTableData routeTimeTableData = response.body().getData();
                        // One LayoutParams instance is shared by every heading view, so changing
                        // it later would change all of them at once.
                        FlexboxLayout.LayoutParams scheduleTitleParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // A basis of 1f is 100% of the container's main size, so each heading
                        // takes a full row.
                        scheduleTitleParams.setFlexBasisPercent(1f);
                        FlexboxLayout.LayoutParams timingParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Each time gets 23% of the row; when the layout wraps, four times fit on
                        // a line (92%) because a fifth would need 115%.
                        timingParams.setFlexBasisPercent(0.23f);
                        // Views are appended without clearing the layout, so a second successful
                        // fetch would list every schedule again below the first. Each timetable
                        // adds, in order: a title, a separator, the outbound heading and its
                        // times, the inbound heading and its times, and a closing separator.
                        for (RouteTimeTable routeTimeTable : routeTimeTableData.getTimeTables()) {
                            /* add operation information, from-to bus-stops & timing */
                            TextView txtSchedule = new TextView(context);
                            txtSchedule.setLayoutParams(scheduleTitleParams);
                            // Padding is in pixels while the text size is in sp, so the spacing
                            // does not scale with the user's font setting.
                            txtSchedule.setPadding(0, 15, 0, 15);
                            txtSchedule.setText("Operation Days - "+ routeTimeTable.getOperationDays());
                            txtSchedule.setTypeface(txtSchedule.getTypeface(), Typeface.BOLD);
                            txtSchedule.setTextColor(Color.BLACK);
                            txtSchedule.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                            txtSchedule.setGravity(Gravity.CENTER);
                            flexboxLayout.addView(txtSchedule);

                            View scheduleSeperator = createSeperator();
                            flexboxLayout.addView(scheduleSeperator);

                            TextView txtFrom = new TextView(context);
                            txtFrom.setLayoutParams(scheduleTitleParams);
                            txtFrom.setPadding(0, 15, 0, 15);
                            // The stop names come from the shared data object, not from each
                            // timetable, so every schedule shows the same two stops.
                            txtFrom.setText("From "+ routeTimeTableData.getOutboundFirstBusStop());
                            txtFrom.setTypeface(txtFrom.getTypeface(), Typeface.BOLD);
                            txtFrom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                            txtFrom.setGravity(Gravity.CENTER);
                            flexboxLayout.addView(txtFrom);

                            // Times are added in the order the list returns them; nothing here
                            // sorts them.
                            for(String outboundTiming : routeTimeTable.getOutboundDepartureTimes()) {
                                TextView txtTiming = new TextView(context);
                                txtTiming.setLayoutParams(timingParams);
                                txtTiming.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                                txtTiming.setText(outboundTiming);
                                txtTiming.setGravity(Gravity.CENTER);
                                flexboxLayout.addView(txtTiming);
                            }

                            TextView txtTo = new TextView(context);
                            txtTo.setLayoutParams(scheduleTitleParams);
                            txtTo.setPadding(0, 15, 0, 15);
                            txtTo.setText("From "+ routeTimeTableData.getInboundFirstBusStop());
                            txtTo.setTypeface(txtTo.getTypeface(), Typeface.BOLD);
                            txtTo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                            txtTo.setGravity(Gravity.CENTER);
                            flexboxLayout.addView(txtTo);

                            for(String inboundTiming : routeTimeTable.getInboundDepartureTimes()) {
                                TextView txtTiming = new TextView(context);
                                txtTiming.setLayoutParams(timingParams);
                                txtTiming.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                                txtTiming.setText(inboundTiming);
                                txtTiming.setGravity(Gravity.CENTER);
                                flexboxLayout.addView(txtTiming);
                            }

                            View endSchedSeperator = createSeperator();
                            flexboxLayout.addView(endSchedSeperator);
                        }
                    } else {
                        // Same message as onFailure, so the user sees no difference between an
                        // error status and a failed call.
                        Snackbar.make(contentLayout, R.string.no_route_information, Snackbar.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<RouteTimeTableResponse> call, Throwable t) {
                    Snackbar.make(contentLayout, R.string.no_route_information, Snackbar.LENGTH_LONG).show();
                }
            }, routeName);
        } else {
            Snackbar.make(contentLayout, R.string.no_network, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * creates a view that'll be used to seperate route operation information
     */
    private View createSeperator() {
        // A new View is built on every call because a view can have only one parent, and the
        // layout holds two separators per timetable.
        View seperatorView = new View(context);
        // Height is a fixed 2 pixels; a basis of 1f makes the line span a full row.
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
        layoutParams.setFlexBasisPercent(1f);
        seperatorView.setPadding(0, 25 , 0, 25);
        seperatorView.setBackgroundColor(Color.DKGRAY);
        seperatorView.setLayoutParams(layoutParams);
        return seperatorView;
    }
}
