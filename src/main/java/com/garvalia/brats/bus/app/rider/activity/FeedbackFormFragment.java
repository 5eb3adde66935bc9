/*
 * Collects one feedback submission for a chosen category: the category's name and description, a
 * five-face rating, a route chosen from a spinner and free-text comments. When its view is created
 * it loads route names from RouteService into the spinner, with a locale-specific placeholder as
 * the first entry. It also keeps a map from each displayed name back to its RouteName, which is
 * how the chosen name becomes a route code. Submitting requires a real route and a network
 * connection, then sends category code, rating, route code and comments through FeedbackService.
 * On success it swaps the form for a result fragment. showProgress hides the form behind a
 * progress bar while each request runs.
 */
package com.garvalia.brats.bus.app.rider.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.Snackbar;
import com.hsalf.smilerating.SmileRating;
import com.garvalia.brats.bus.app.rider.R;
import com.garvalia.brats.bus.app.rider.Utility;
import com.garvalia.brats.bus.app.rider.model.feedback.FeedbackCategory;
import com.garvalia.brats.bus.app.rider.model.feedback.FeedbackResponse;
import com.garvalia.brats.bus.app.rider.model.route.RouteName;
import com.garvalia.brats.bus.app.rider.model.route.RouteNameResponse;
import com.garvalia.brats.bus.app.rider.services.FeedbackService;
import com.garvalia.brats.bus.app.rider.services.RouteService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackFormFragment extends Fragment {

    /**
     * Placeholder entries shown at spinner index 0. submitFeedback rejects all three, so a
     * placeholder is never sent as a route, whatever the current locale.
     */
    private static final String SELECT_ROUTE = "Select route";

    private static final String SELECT_ROUTE_MY = "Pilih laluan";

    private static final String SELECT_ROUTE_TH = "เลือกเส้นทาง";

    private Context context;

    private CoordinatorLayout contentLayout;

    private FeedbackCategory feedback;

    private TextView feedbackTitle;

    private TextView feedbackDesc;

    private ProgressBar progressBar;

    private ScrollView feedbackFormScrollView;

    private Button submitButton;

    private Spinner routeSpinner;

    private EditText commentsView;

    /**
     * Rating on a 1 to 5 scale. The default of 3 matches the middle smiley, index 2, that is
     * preselected in onCreateView.
     */
    private long rating = 3;

    private SmileRating smileRating;

    /**
     * Keyed by display name. If two routes share a name, only the last one put is kept, and that
     * name resolves to its code.
     */
    private Map<String, RouteName> routeNameMap = new HashMap<>();

    public FeedbackFormFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // Requires the arguments set by newInstance. The value read here overrides anything passed
        // to setFeedback.
        feedback = (FeedbackCategory) getArguments().getSerializable("FEEDBACK");
        // The host must be FeedbackActivity. Its CoordinatorLayout becomes the Snackbar anchor for
        // every message from this fragment.
        FeedbackActivity activity = (FeedbackActivity) context;
        contentLayout = (CoordinatorLayout) activity.findViewById(R.id.content_view);
        View v = inflater.inflate(R.layout.fragment_feedback_form, container, false);
        progressBar = (ProgressBar) v.findViewById(R.id.progress_bar);
        feedbackFormScrollView = (ScrollView) v.findViewById(R.id.feedback_form_scrollview);
        feedbackTitle = (TextView) v.findViewById(R.id.feedback_title);
        feedbackTitle.setText(feedback.getName());
        feedbackDesc = (TextView) v.findViewById(R.id.feedback_desc);
        feedbackDesc.setText(feedback.getDescription());
        commentsView = (EditText) v.findViewById(R.id.comment);
        smileRating = (SmileRating) v.findViewById(R.id.smile_rating);
        smileRating.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
            @Override
            public void onSmileySelected(int smiley, boolean reselected) {
                // Maps smiley index 0 to 4 onto rating index + 1; for example, index 3 gives
                // rating 4. Any other index leaves rating unchanged.
                switch(smiley) {
                    case 0:
                        rating = 1;
                        break;
                    case 1:
                        rating = 2;
                        break;
                    case 2:
                        rating = 3;
                        break;
                    case 3:
                        rating = 4;
                        break;
                    case 4:
                        rating = 5;
                        break;
                }
            }
        });
        // Labels follow the same index order as the rating mapping above: index 0 is the worst,
        // index 4 the best.
        smileRating.setNameForSmile(0, R.string.feedback_smiley_terrible);
        smileRating.setNameForSmile(1, R.string.feedback_smiley_bad);
        smileRating.setNameForSmile(2, R.string.feedback_smiley_okay);
        smileRating.setNameForSmile(3, R.string.feedback_smiley_good);
        smileRating.setNameForSmile(4, R.string.feedback_smiley_great);
        smileRating.setSelectedSmile(2);
        submitButton = v.findViewById(R.id.submit_button);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFeedback();
            }
        });
        routeSpinner = v.findViewById(R.id.route_list);
        // Runs on every onCreateView, so the route list is reloaded whenever the view is rebuilt.
        fetchRoutes();
        return v;
    }

    private void fetchRoutes() {
        if (Utility.isOnline(context)) {
            showProgress(true);
            // Cleared before each load so names from an earlier load do not stay in the map.
            routeNameMap.clear();
            RouteService.getAllAvailableRouteNames(new Callback<RouteNameResponse>() {
                @Override
                public void onResponse(Call<RouteNameResponse> call, Response<RouteNameResponse> response) {
                    if (response.isSuccessful()) {
                        RouteNameResponse routeNameResponse = response.body();
                        List<RouteName> routeNameList = routeNameResponse.getData().getItems();
                        // One extra slot for the placeholder: for example, 4 routes give an array
                        // of 5, with the routes at indexes 1 to 4.
                        String[] list = new String[routeNameList.size() + 1];
                        // The locale string must match exactly. Any other locale, including a
                        // language without a country, gets the English placeholder.
                        if (context != null && Utility.getLocale(context).toString().equals("ms_MY")) {
                            list[0] = SELECT_ROUTE_MY;
                        } else if (context != null && Utility.getLocale(context).toString().equals("th_TH")) {
                            list[0] = SELECT_ROUTE_TH;
                        } else {
                            list[0] = SELECT_ROUTE;
                        }
                        for (int i = 0; i < routeNameList.size(); i++) {
                            RouteName routeName = routeNameList.get(i);
                            list[i + 1] = routeName.getName();
                            routeNameMap.put(routeName.getName(), routeName);
                        }
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                                context,
                                R.layout.spinner_text_view_with_padding, list
                        );
                        adapter.setDropDownViewResource(R.layout.spinner_text_view_with_padding);
                        routeSpinner.setAdapter(adapter);
                    } else {
                        Snackbar.make(
                                contentLayout,
                                R.string.no_route_name,
                                Snackbar.LENGTH_LONG
                        ).show();
                    }
                    // Runs after both the success and the error branch, so the form always
                    // reappears once the request ends.
                    showProgress(false);
                }

                @Override
                public void onFailure(Call<RouteNameResponse> call, Throwable t) {
                    Snackbar.make(
                            contentLayout,
                            R.string.no_route_name,
                            Snackbar.LENGTH_LONG
                    ).show();
                    showProgress(false);
                }
            }, "*", "");
        } else {
            Snackbar.make(
                    contentLayout,
                    R.string.no_network,
                    Snackbar.LENGTH_LONG
            ).show();
        }
    }

    private void submitFeedback() {
        String feedbackCode = feedback.getCode();
        // getSelectedItem is null when no adapter was set because routes failed to load. The null
        // check sends that case to the no-route-selected message.
        String routeName = (String) routeSpinner.getSelectedItem();
        String comments = commentsView.getText().toString();
        if (routeName != null && !routeName.equals(SELECT_ROUTE) && !routeName.equals(SELECT_ROUTE_MY)
                && !routeName.equals(SELECT_ROUTE_TH)) {
            if (Utility.isOnline(context)) {
                showProgress(true);
                // The code is resolved through routeNameMap, which is filled by the same load that
                // built the spinner entries.
                String routeCode = routeNameMap.get(routeName).getCode();
                FeedbackService.submitFeedback(new Callback<FeedbackResponse>() {
                    @Override
                    public void onResponse(Call<FeedbackResponse> call, Response<FeedbackResponse> response) {
                        if (response.isSuccessful()) {
                            FeedbackResultFragment fragment = FeedbackResultFragment.newInstance(context);
                            FragmentManager fragmentManager = ((FeedbackActivity) context).getSupportFragmentManager();
                            // Pops the form entry first so the result replaces it instead of
                            // stacking on it; back from the result then returns to the category
                            // list. The pop is skipped once state is saved, because
                            // popBackStackImmediate throws then. commitAllowingStateLoss still
                            // adds the result.
                            if (!fragmentManager.isStateSaved()) {
                                fragmentManager.popBackStackImmediate();
                            }
                            fragmentManager.beginTransaction()
                                    .replace(R.id.content_frame, fragment, "feedback_result")
                                    .addToBackStack(null)
                                    .commitAllowingStateLoss();
                        } else {
                            Snackbar.make(
                                    contentLayout,
                                    R.string.feedback_submit_unsuccessful,
                                    Snackbar.LENGTH_LONG
                            ).show();
                        }
                        showProgress(false);
                    }

                    @Override
                    public void onFailure(Call<FeedbackResponse> call, Throwable t) {
                        Snackbar.make(
                                contentLayout,
                                R.string.feedback_submit_unsuccessful,
                                Snackbar.LENGTH_LONG
                        ).show();
                        showProgress(false);
                    }
                }, feedbackCode, rating, routeCode, comments);
            } else {
                Snackbar.make(
                        contentLayout,
                        R.string.no_network,
                        Snackbar.LENGTH_LONG
                ).show();
            }
        } else {
            Snackbar.make(
                    contentLayout,
                    R.string.no_route_selected,
                    Snackbar.LENGTH_LONG
            ).show();
        }
    }

    /**
     * Shows exactly one of the progress bar and the form's scroll view at a time.
     */
    private void showProgress(boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
            feedbackFormScrollView.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            feedbackFormScrollView.setVisibility(View.VISIBLE);
        }
    }

    public void setFeedback(FeedbackCategory feedback) {
        this.feedback = feedback;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Same pattern as the category list: the category travels in the arguments so it survives
     * recreation, which requires FeedbackCategory to be Serializable.
     */
    public static FeedbackFormFragment newInstance(Context context, FeedbackCategory feedback) {
        FeedbackFormFragment feedbackFormFragment = new FeedbackFormFragment();
        feedbackFormFragment.setContext(context);
        feedbackFormFragment.setFeedback(feedback);
        Bundle args = new Bundle();
        args.putSerializable("FEEDBACK", feedback);
        feedbackFormFragment.setArguments(args);
        return feedbackFormFragment;
    }

}
