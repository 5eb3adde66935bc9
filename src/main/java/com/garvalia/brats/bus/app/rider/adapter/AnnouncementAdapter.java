/*
 * Shows a paged list of announcement cards in a RecyclerView and asks for more when the user
 * scrolls near the end. A null entry in the list is drawn as a spinner row instead of a card, so
 * the caller can append null while a page loads and remove it afterwards. The scroll listener sets
 * loading and fires OnLoadMoreListener once, and no further request goes out until setLoaded is
 * called. Each card switches between summary and full text on tap, and hands its media URLs to
 * DownloadImageTask, which fills the card's carousel.
 */
package com.garvalia.brats.bus.app.rider.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvalia.brats.bus.app.rider.OnLoadMoreListener;
import com.garvalia.brats.bus.app.rider.R;
import com.garvalia.brats.bus.app.rider.model.Media;
import com.garvalia.brats.bus.app.rider.model.announcement.Announcement;
import com.garvalia.brats.bus.app.rider.services.DownloadImageTask;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ImageListener;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementAdapter extends RecyclerView.Adapter {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    private List<Announcement> announcements;
    //  The minimum amount of items to have below your current scroll position
//  before loading more.
    private int visibleThreshold = 1;
    /**
     * Refreshed from the layout manager on every scroll event; only the scroll listener reads
     * them.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * True from the moment a load is requested until setLoaded. It is set even when no listener is
     * registered, so a listener added later waits for setLoaded before it fires.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    private RecyclerView.OnScrollListener onScrollListener;


    /**
     * The RecyclerView must already have a LinearLayoutManager, because it is cast once here and
     * then used on every scroll; the listener is attached to the view straight away.
     */
    public AnnouncementAdapter(List<Announcement> announcements, RecyclerView recyclerView) {
        this.announcements = announcements;

        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                .getLayoutManager();

        onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager
                        .findLastVisibleItemPosition();
                // Example: with 10 items and last visible position 9, 10 <= 9 + 1 triggers a load;
                // at position 8, 10 <= 8 + 1 is false and nothing happens.
                if (!loading
                        && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    // End has been reached
                    loading = true;
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                }
            }


        };
        recyclerView.addOnScrollListener(onScrollListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view = null;
        if (viewType == VIEW_ITEM) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.content_announcement_recycler_view, parent, false);

            holder = new AnnouncementHolder(view);

        } else {

            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.progress_bar_item, parent, false);

            holder = new ProgressViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Null entries get a ProgressViewHolder through getItemViewType, so only real
        // announcements reach bindAnnouncement.
        if (holder instanceof AnnouncementHolder) {
            Announcement announcement = announcements.get(position);
            AnnouncementHolder announcementHolder = (AnnouncementHolder) holder;
            announcementHolder.bindAnnouncement(announcement);
        } else {
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            progressViewHolder.progressBar.setIndeterminate(true);
        }
    }



    @Override
    public int getItemCount() {
        return announcements.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null placeholder in the list marks the loading row.
        return announcements.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    /**
     * Must be called after each load finishes, or the scroll listener never asks for more again.
     */
    public void setLoaded() {
        loading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public RecyclerView.OnScrollListener getOnScrollListener() {
        return onScrollListener;
    }



    /**
     * Returns the adapter's own list, so a caller's changes show up once the caller notifies the
     * adapter.
     */
    public List<Announcement> getAnnouncements() {
        return announcements;
    }

    /**
     * Card that starts collapsed to the summary and expands to the full message when tapped.
     */
    public static class AnnouncementHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView title;
        private TextView shortContent;
        private TextView fullContent;
        private LinearLayout shortContentView;
        private Announcement announcement;
        /**
         * Filled by DownloadImageTask for the bound post. The image listener reads it by position,
         * so the carousel's page count must not exceed its size.
         */
        private List<Bitmap> images = new ArrayList<>();
        private Bitmap defaultImage;
        private CarouselView carouselView;

        public AnnouncementHolder(View view) {
            super(view);
            title = view.findViewById(R.id.announcement_title);
            shortContent = view.findViewById(R.id.announcement_content_short);
            fullContent = view.findViewById(R.id.announcement_content_full);
            shortContentView = view.findViewById(R.id.announcement_content_view_short);
            view.setOnClickListener(this);

            // Fallback bitmap handed to DownloadImageTask on each bind; it is decoded once per
            // holder.
            defaultImage = BitmapFactory.decodeResource(view.getResources(),
                    R.drawable.ic_marker_green);

            carouselView = view.findViewById(R.id.carouselView);
            // Starts at zero pages because no images exist until a post is bound.
            carouselView.setPageCount(images.size());
            carouselView.setImageListener(new ImageListener() {
                @Override
                public void setImageForPosition(int position, ImageView imageView) {
                    imageView.setImageBitmap(images.get(position));
                }
            });
        }

        @Override
        public void onClick(View view) {
            // Exactly one of summary and full text is visible at a time; a tap swaps them.
            if (shortContentView.getVisibility() == View.VISIBLE) {
                shortContentView.setVisibility(View.GONE);
                fullContent.setVisibility(View.VISIBLE);
            } else {
                shortContentView.setVisibility(View.VISIBLE);
                fullContent.setVisibility(View.GONE);
            }
        }

        /**
         * Resets the card first, then fills in the text and starts the image download for this
         * post.
         */
        public void bindAnnouncement(Announcement announcement) {
            this.announcement = announcement;
            // A recycled card drops the pictures and the opened full text of the post it showed
            // before.
            images.clear();
            carouselView.setPageCount(0);
            shortContentView.setVisibility(View.VISIBLE);
            fullContent.setVisibility(View.GONE);

            title.setText(announcement.getTitle());
            shortContent.setText(announcement.getSummary());
            fullContent.setText(announcement.getMessage());
            // Linkify.ALL makes web addresses, email addresses and phone numbers in the full text
            // tappable.
            Linkify.addLinks(fullContent, Linkify.ALL);

            // getMediaList must not return null. The URLs keep the media list's order, so carousel
            // pages follow it.
            if (!announcement.getMediaList().isEmpty()) {
                List<Media> mediaList = announcement.getMediaList();
                String[] urls = new String[mediaList.size()];
                for (int i = 0; i < mediaList.size(); i++) {
                    urls[i] = mediaList.get(i).getUrl();
                }

                carouselView.setVisibility(View.VISIBLE);
                new DownloadImageTask(carouselView, images, defaultImage).execute(urls);
            } else {
                // With no media the carousel is hidden, and its page count stays at zero from the
                // reset above.
                carouselView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Row for a null entry, showing an indeterminate spinner at the end of the list.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.bottom_progress_bar);
        }
    }
}
