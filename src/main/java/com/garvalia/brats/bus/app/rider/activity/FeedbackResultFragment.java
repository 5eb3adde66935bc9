/*
 * The button's listener uses the fragment's context field, which newInstance sets and onCreateView
 * then replaces with the host activity.
 */
package com.garvalia.brats.bus.app.rider.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.garvalia.brats.bus.app.rider.R;

/**
 * Thanks the user after a feedback submission and offers the way back to the home screen.
 */
public class FeedbackResultFragment extends Fragment {

    private Context context;

    public FeedbackResultFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Overwrites the context given to newInstance, so from here on the button starts
        // HomeActivity from the host activity.
        context = getActivity();
        View v = inflater.inflate(R.layout.fragment_feedback_result, container, false);
        Button backHomeButton = (Button) v.findViewById(R.id.back_home_button);
        backHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HomeActivity.class);
                // NEW_TASK with CLEAR_TASK starts HomeActivity as the root of a fresh task and
                // removes every activity of the old one, this feedback screen included, so Back
                // cannot return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
        });
        return v;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public static FeedbackResultFragment newInstance(Context context) {
        FeedbackResultFragment feedbackResultFragment = new FeedbackResultFragment();
        feedbackResultFragment.setContext(context);
        // An empty Bundle: the fragment needs no arguments.
        feedbackResultFragment.setArguments(new Bundle());
        return feedbackResultFragment;
    }
}
