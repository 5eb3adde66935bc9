/*
 * Shows landmark search results as name-and-address rows and opens LandmarkRoutesActivity for the
 * tapped landmark. The adapter reads the caller's list directly. Each holder remembers the
 * landmark it was last bound to and builds the launch Intent from it on click.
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
import com.garvalia.brats.bus.app.rider.activity.LandmarkRoutesActivity;
import com.garvalia.brats.bus.app.rider.model.route.Landmark;

import java.util.List;

public class LandmarkSearchAdapter extends RecyclerView.Adapter<LandmarkSearchAdapter.LandmarkHolder> {

    private List<Landmark> landmarks;

    public LandmarkSearchAdapter(List<Landmark> landmarks) {
        this.landmarks = landmarks;
    }

    /**
     * Only swaps the list reference; the caller must notify the adapter afterwards for the rows to
     * change.
     */
    public void setLandmarks(List<Landmark> landmarks) {
        this.landmarks = landmarks;
    }

    @Override
    public LandmarkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.content_search_landmarks_recycler_view, parent, false);
        return new LandmarkHolder(view);
    }

    @Override
    public void onBindViewHolder(LandmarkHolder holder, int position) {
        Landmark landmark = landmarks.get(position);
        holder.bindLandmark(landmark);
    }

    @Override
    public int getItemCount() {
        return landmarks.size();
    }

    /**
     * A click relies on bindLandmark having stored a landmark before the row is tapped.
     */
    public static class LandmarkHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private Landmark landmark;
        private TextView landmarkName;
        private TextView landmarkAddress;

        public LandmarkHolder(View itemView) {
            super(itemView);
            landmarkName = (TextView) itemView.findViewById(R.id.landmark_name);
            landmarkAddress = (TextView) itemView.findViewById(R.id.landmark_address);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Context context = itemView.getContext();
            // The launch uses the search action and passes the landmark's name, address, longitude
            // and latitude as extras under these keys.
            Intent intent = new Intent(context, LandmarkRoutesActivity.class);
            intent.putExtra("LANDMARK_NAME", landmark.getName());
            intent.putExtra("LANDMARK_ADDR", landmark.getAddress());
            intent.putExtra("LONGITUDE", landmark.getLng());
            intent.putExtra("LATITUDE", landmark.getLat());
            intent.setAction(Intent.ACTION_SEARCH);
            context.startActivity(intent);
        }

        public void bindLandmark(Landmark landmark) {
            // Kept so that onClick sends the landmark currently shown, even after the holder has
            // been recycled for another row.
            this.landmark = landmark;
            landmarkName.setText(landmark.getName());
            landmarkAddress.setText(landmark.getAddress());
        }
    }
}
