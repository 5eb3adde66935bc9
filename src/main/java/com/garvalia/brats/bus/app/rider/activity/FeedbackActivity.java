/*
 * Runs the rider feedback flow. On first creation it checks connectivity, asks FeedbackService for
 * the feedback categories and puts a list fragment into content_frame; renderFeedbackForm puts a
 * form fragment for one category on top of it. Every fragment swap is added to the back stack, so
 * the hardware back key and the toolbar home button step back one screen at a time. When only one
 * entry remains, back sends the rider to HomeActivity in a cleared task. Network and server
 * failures are reported with a Snackbar anchored to the content layout.
 */
package com.garvalia.brats.bus.app.rider.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.Snackbar;
import com.garvalia.brats.bus.app.rider.R;
import com.garvalia.brats.bus.app.rider.Utility;
import com.garvalia.brats.bus.app.rider.model.feedback.FeedbackCategory;
import com.garvalia.brats.bus.app.rider.model.feedback.FeedbackCategoryResponse;
import com.garvalia.brats.bus.app.rider.services.FeedbackService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackActivity extends SessionAwareActivity {

    private Context context;

    private CoordinatorLayout contentLayout;

    private FeedbackCategoryResponse.FeedbackCategoryData data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        context = this;
        contentLayout = (CoordinatorLayout) findViewById(R.id.content_view);
        // Fetch only on a fresh start. After recreation, the restored back stack already holds the
        // fragments, and a refetch would push a second list entry on top of them.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            fetchFeedbackCategories();
        }
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            handleBackPressed();
        }
        // Returns true for every item, so the event counts as handled even when the id is not the
        // home button.
        return true;
    }

    private void handleBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // With two or more entries (for example list plus form), popping one shows the previous
        // screen and the activity stays open.
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStackImmediate();
        } else {
            // With one entry or none left, popping would leave content_frame empty, so the rider
            // goes home instead. NEW_TASK together with CLEAR_TASK removes this activity from the
            // task rather than leaving it under HomeActivity.
            fragmentManager.popBackStackImmediate();
            Intent intent = new Intent(FeedbackActivity.this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.startActivity(intent);
        }
    }

    private void fetchFeedbackCategories() {
        // Starts from an empty holder. On a successful response it is replaced by the response
        // body's data.
        data = new FeedbackCategoryResponse.FeedbackCategoryData();
        if (Utility.isOnline(context)) {
            FeedbackService.getAllFeedbackCategories(new Callback<FeedbackCategoryResponse>() {
                @Override
                public void onResponse(Call<FeedbackCategoryResponse> call, Response<FeedbackCategoryResponse> response) {
                    if (response.isSuccessful()) {
                        // A successful status is taken to carry a body; its items go straight to
                        // renderList.
                        data = response.body().getData();
                        renderList(data.getItems());
                    } else {
                        Snackbar.make(
                                contentLayout,
                                R.string.load_feedback_categories_unsuccessful,
                                Snackbar.LENGTH_LONG
                        ).show();
                    }
                }

                @Override
                public void onFailure(Call<FeedbackCategoryResponse> call, Throwable t) {
                    Snackbar.make(
                            contentLayout,
                            R.string.load_feedback_categories_unsuccessful,
                            Snackbar.LENGTH_LONG
                    ).show();
                }
            });
        } else {
            Snackbar.make(
                    contentLayout,
                    R.string.no_network,
                    Snackbar.LENGTH_LONG
            ).show();
        }
    }

    /**
     * Replaces content_frame and pushes a back stack entry. commitAllowingStateLoss lets this run
     * from the network callback even after the activity's state has been saved, at the risk of the
     * transaction not being restored.
     */
    public void renderList(List<FeedbackCategory> list) {
        FeedbackCategoriesFragment fragment = FeedbackCategoriesFragment.newInstance(this, list);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.content_frame, fragment, "feedback_categories")
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    public void renderFeedbackForm(FeedbackCategory feedbackCategory) {
        FeedbackFormFragment fragment = FeedbackFormFragment.newInstance(this, feedbackCategory);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Uses a plain commit, which throws IllegalStateException if called after the activity's
        // state is saved.
        fragmentManager.beginTransaction()
                .replace(R.id.content_frame, fragment, "feedback_form")
                .addToBackStack(null)
                .commit();
    }

}
