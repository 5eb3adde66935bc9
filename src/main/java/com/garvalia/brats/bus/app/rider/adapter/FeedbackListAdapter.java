/*
 * Lists feedback categories by name for FeedbackActivity and lets the user walk down the category
 * tree. Tapping a row that has subcategories asks the activity to render them as the next list.
 * Tapping a leaf opens the feedback form for that category.
 */
package com.garvalia.brats.bus.app.rider.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvalia.brats.bus.app.rider.R;
import com.garvalia.brats.bus.app.rider.activity.FeedbackActivity;
import com.garvalia.brats.bus.app.rider.model.feedback.FeedbackCategory;

import java.util.List;

public class FeedbackListAdapter extends BaseAdapter {
    private int resource;
    private Context context;
    private List<FeedbackCategory> feedbacks;

    /**
     * resource is the row layout, and it must contain a TextView with id list_item.
     */
    public FeedbackListAdapter(Context context, int resource, List<FeedbackCategory> feedbacks) {
        this.context = context;
        this.resource = resource;
        this.feedbacks = feedbacks;
    }

    @Override
    public int getCount() {
        return feedbacks.size();
    }

    @Override
    public Object getItem(int position) {
        return feedbacks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates a new row on each call and does not reuse convertView. The click handler casts
     * context to FeedbackActivity, so the adapter only works inside that activity.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(resource, parent, false);
        TextView listText = view.findViewById(R.id.list_item);

        final FeedbackCategory target = feedbacks.get(position);
        listText.setText(feedbacks.get(position).getName());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!target.getSubcategories().isEmpty()) {
                    ((FeedbackActivity) context).renderList(target.getSubcategories());
                } else {
                    ((FeedbackActivity) context).renderFeedbackForm(target);
                }
            }
        });

        return view;
    }
}
