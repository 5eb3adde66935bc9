/*
 * Shows the feedback categories in a ListView through FeedbackListAdapter. newInstance stores the
 * list both in a field and, as a serializable ArrayList copy, in the fragment arguments.
 * onCreateView reads the list back from the arguments, so it survives when the system recreates
 * the fragment through its empty constructor. The fragment must therefore be created through
 * newInstance.
 */
package com.garvalia.brats.bus.app.rider.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.garvalia.brats.bus.app.rider.R;
import com.garvalia.brats.bus.app.rider.adapter.FeedbackListAdapter;
import com.garvalia.brats.bus.app.rider.model.feedback.FeedbackCategory;

import java.util.ArrayList;
import java.util.List;

public class FeedbackCategoriesFragment extends Fragment {

    private Context context;

    private ListView listView;

    private List<FeedbackCategory> listItems = new ArrayList<>();

    public FeedbackCategoriesFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // Unchecked cast. The argument copy overrides whatever setListItems assigned, and
        // getArguments() must be non-null here, which newInstance guarantees.
        listItems = (List<FeedbackCategory>) getArguments().getSerializable("LIST_ITEMS");
        View v = inflater.inflate(R.layout.fragment_feedback_categories, container, false);
        listView = v.findViewById(R.id.feedback_list);
        FeedbackListAdapter adapter = new FeedbackListAdapter(context, R.layout.list_feedback_category_item, listItems);
        listView.setAdapter(adapter);
        return v;
    }

    public void setListItems(List<FeedbackCategory> listItems) {
        this.listItems = listItems;
    }

    /**
     * The context set here is replaced by getActivity() in onCreateView.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public static FeedbackCategoriesFragment newInstance(Context context, List<FeedbackCategory> listItems) {
        FeedbackCategoriesFragment feedbackCategoriesFragment = new FeedbackCategoriesFragment();
        feedbackCategoriesFragment.setContext(context);
        feedbackCategoriesFragment.setListItems(listItems);
        Bundle args = new Bundle();
        // Copied into an ArrayList because Bundle.putSerializable needs a Serializable value and
        // the List interface is not one. FeedbackCategory must be Serializable too. Later changes
        // to the caller's list do not reach the bundle.
        args.putSerializable("LIST_ITEMS", new ArrayList<>(listItems));
        feedbackCategoriesFragment.setArguments(args);
        return feedbackCategoriesFragment;
    }

}
