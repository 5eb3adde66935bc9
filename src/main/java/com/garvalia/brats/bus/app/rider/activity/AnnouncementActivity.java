package com.garvalia.brats.bus.app.rider.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.garvalia.brats.bus.app.rider.OnLoadMoreListener;
import com.garvalia.brats.bus.app.rider.R;
import com.garvalia.brats.bus.app.rider.Utility;
import com.garvalia.brats.bus.app.rider.adapter.AnnouncementAdapter;
import com.garvalia.brats.bus.app.rider.databinding.ActivityAnnouncementBinding;
import com.garvalia.brats.bus.app.rider.model.announcement.Announcement;
import com.garvalia.brats.bus.app.rider.model.announcement.AnnouncementResponse;
import com.garvalia.brats.bus.app.rider.services.AnnouncementService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists today's announcements page by page: the end of the list loads the next page, a pull
 * reloads the first. Opened from a push notification, the extra "target_announcement" names the
 * post (by title) to bring into view.
 */
public class AnnouncementActivity extends AppCompatActivity {
    private static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private Context context;
    private ActivityAnnouncementBinding binding;
    private LinearLayoutManager layoutManager;
    private AnnouncementAdapter announcementAdapter;
    private List<Announcement> announcements = new ArrayList<>();
    private String publishingDate;
    private String targetAnnouncement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        binding = ActivityAnnouncementBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        targetAnnouncement = getIntent().getStringExtra("target_announcement");

        // The adapter reads the layout manager in its constructor, so it is set first.
        layoutManager = new LinearLayoutManager(this);
        binding.announcementRecyclerView.setLayoutManager(layoutManager);
        announcementAdapter = new AnnouncementAdapter(announcements, binding.announcementRecyclerView);
        binding.announcementRecyclerView.setAdapter(announcementAdapter);
        announcementAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        binding.swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchData();
            }
        });

        showProgress(true);
        fetchData();
    }

    /**
     * Loads the first page of today's posts, replacing whatever the list held.
     */
    private void fetchData() {
        if (!Utility.isOnline(context)) {
            showProgress(false);
            binding.swipeContainer.setRefreshing(false);
            Snackbar.make(binding.announcementView, R.string.no_network, Snackbar.LENGTH_LONG).show();
            return;
        }
        publishingDate = simpleDateFormat.format(Calendar.getInstance().getTime());
        AnnouncementService.getPosts(new Callback<AnnouncementResponse>() {
            @Override
            public void onResponse(Call<AnnouncementResponse> call, Response<AnnouncementResponse> response) {
                showProgress(false);
                binding.swipeContainer.setRefreshing(false);
                if (!response.isSuccessful() || response.body().getData() == null) {
                    Snackbar.make(binding.announcementView, R.string.unknown_error, Snackbar.LENGTH_LONG).show();
                    return;
                }
                announcements.clear();
                announcements.addAll(response.body().getData().getItems());
                announcementAdapter.notifyDataSetChanged();
                binding.noAnnouncement.setVisibility(announcements.isEmpty() ? View.VISIBLE : View.GONE);
                bringTargetIntoView();
                announcementAdapter.setLoaded();
            }

            @Override
            public void onFailure(Call<AnnouncementResponse> call, Throwable t) {
                showProgress(false);
                binding.swipeContainer.setRefreshing(false);
                Snackbar.make(binding.announcementView, R.string.unknown_error, Snackbar.LENGTH_LONG).show();
            }
        }, publishingDate);
    }

    /**
     * Called by the adapter at the end of the list: shows the progress row and asks for the posts
     * below the last one's order. An empty page leaves the adapter loading, so no further page is asked
     * for until the next refresh.
     */
    private void loadMore() {
        // The adapter calls this from a scroll callback, where the list must not change.
        binding.announcementRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (announcements.isEmpty()) {
                    announcementAdapter.setLoaded();
                    return;
                }
                long lastPostOrder = announcements.get(announcements.size() - 1).getPostOrder();
                announcements.add(null);
                announcementAdapter.notifyItemInserted(announcements.size() - 1);
                AnnouncementService.getPostsStartingFrom(new Callback<AnnouncementResponse>() {
                    @Override
                    public void onResponse(Call<AnnouncementResponse> call, Response<AnnouncementResponse> response) {
                        // A refresh meanwhile has replaced the list, progress row included.
                        if (!removeProgressRow()) {
                            return;
                        }
                        if (!response.isSuccessful() || response.body().getData() == null) {
                            Snackbar.make(binding.announcementView, R.string.unknown_error, Snackbar.LENGTH_LONG).show();
                            return;
                        }
                        List<Announcement> items = response.body().getData().getItems();
                        if (!items.isEmpty()) {
                            int start = announcements.size();
                            announcements.addAll(items);
                            announcementAdapter.notifyItemRangeInserted(start, items.size());
                            bringTargetIntoView();
                            announcementAdapter.setLoaded();
                        }
                    }

                    @Override
                    public void onFailure(Call<AnnouncementResponse> call, Throwable t) {
                        if (removeProgressRow()) {
                            Snackbar.make(binding.announcementView, R.string.unknown_error, Snackbar.LENGTH_LONG).show();
                        }
                    }
                }, publishingDate, lastPostOrder);
            }
        });
    }

    private boolean removeProgressRow() {
        int index = announcements.indexOf(null);
        if (index < 0) {
            return false;
        }
        announcements.remove(index);
        announcementAdapter.notifyItemRemoved(index);
        return true;
    }

    /**
     * Scrolls the post named by the notification to the top of the list. While it is not loaded,
     * the list goes to its end, so that the next page is loaded (older posts come later).
     */
    private void bringTargetIntoView() {
        if (targetAnnouncement == null) {
            return;
        }
        for (int i = 0; i < announcements.size(); i++) {
            if (targetAnnouncement.equals(announcements.get(i).getTitle())) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                targetAnnouncement = null;
                return;
            }
        }
        layoutManager.scrollToPosition(announcements.size() - 1);
    }

    private void showProgress(final boolean show) {
        binding.announcementProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.contentView.setVisibility(show ? View.GONE : View.VISIBLE);
    }
}
