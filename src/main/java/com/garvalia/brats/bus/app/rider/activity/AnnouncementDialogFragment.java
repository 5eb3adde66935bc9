/*
 * Fills its views from the Announcement given to the constructor, and hands the post's image URLs
 * to DownloadImageTask, which shares the images list that the carousel reads page by page. Before
 * the view is returned, the post is recorded in the shared preferences file and the given
 * TransparentProgressDialog is hidden. The context, the progress dialog and the post come only
 * through the three-argument constructor, so an instance built any other way has none of them.
 */
package com.garvalia.brats.bus.app.rider.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.garvalia.brats.bus.app.rider.R;
import com.garvalia.brats.bus.app.rider.TransparentProgressDialog;
import com.garvalia.brats.bus.app.rider.model.Media;
import com.garvalia.brats.bus.app.rider.model.announcement.Announcement;
import com.garvalia.brats.bus.app.rider.services.DownloadImageTask;
import com.garvalia.brats.bus.app.rider.services.SharedPreferencesUtil;
import com.synnapps.carouselview.CarouselView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the latest announcement in a dialog: title, summary, the full message on "read more" and
 * its images in a carousel. Showing it saves the post as seen, so HomeActivity does not show the
 * same post again.
 */
public class AnnouncementDialogFragment extends DialogFragment {

    private Context context;
    private TransparentProgressDialog transparentProgressDialog;
    private Announcement announcement;
    /**
     * Starts empty for each instance; the carousel's image listener and DownloadImageTask both
     * work on this same list.
     */
    private List<Bitmap> images = new ArrayList<>();

    /**
     * Leaves every field null, so onCreateView dismisses at once instead of reaching the context
     * or the progress dialog.
     */
    public AnnouncementDialogFragment() {
    }

    public AnnouncementDialogFragment(Context context, TransparentProgressDialog transparentProgressDialog,
                                      Announcement announcement) {
        this.context = context;
        this.transparentProgressDialog = transparentProgressDialog;
        this.announcement = announcement;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_announcement_dialog, container, false);

        // Recreated by the system without its post: nothing to show.
        if (announcement == null) {
            dismissAllowingStateLoss();
            return rootView;
        }

        ((TextView) rootView.findViewById(R.id.announcement_title)).setText(announcement.getTitle());
        ((TextView) rootView.findViewById(R.id.announcement_content_short)).setText(announcement.getSummary());
        TextView fullContent = rootView.findViewById(R.id.announcement_content_full);
        fullContent.setText(announcement.getMessage());
        // Makes web addresses, e-mail addresses and phone numbers in the full message clickable.
        Linkify.addLinks(fullContent, Linkify.ALL);

        View shortContentView = rootView.findViewById(R.id.announcement_content_view_short);
        // One-way: the summary view is hidden and the full message shown, with no control here to
        // switch back.
        rootView.findViewById(R.id.read_more).setOnClickListener(view -> {
            shortContentView.setVisibility(View.GONE);
            fullContent.setVisibility(View.VISIBLE);
        });

        CarouselView carouselView = rootView.findViewById(R.id.carouselView);
        // The page count is read once, here, from the list as it stands at this moment.
        carouselView.setPageCount(images.size());
        carouselView.setImageListener((position, imageView) -> imageView.setImageBitmap(images.get(position)));
        List<Media> mediaList = announcement.getMediaList();
        if (mediaList != null && !mediaList.isEmpty()) {
            // URLs keep the order of the media list, so download position i belongs to media item
            // i.
            String[] urls = new String[mediaList.size()];
            for (int i = 0; i < mediaList.size(); i++) {
                urls[i] = mediaList.get(i).getUrl();
            }
            new DownloadImageTask(carouselView, images, null).execute(urls);
        } else {
            carouselView.setVisibility(View.GONE);
        }

        rootView.findViewById(R.id.close_dialog_button).setOnClickListener(view -> dismiss());

        // Saved as seen: HomeActivity compares these with the next latest post.
        String preferencesFile = context.getString(R.string.shared_preferences_file);
        // The stored id joins the title and the post order with nothing between them: title "Route
        // change" and order 42 give "Route change42".
        SharedPreferencesUtil.set(context, preferencesFile, Announcement.ANNOUNCEMENT_ID,
            announcement.getTitle() + announcement.getPostOrder());
        // Despite the key's name, the value stored is the post order as text, "42" in the example
        // above.
        SharedPreferencesUtil.set(context, preferencesFile, Announcement.ANNOUNCEMENT_DATE,
            String.valueOf(announcement.getPostOrder()));

        // hide() posts the dismissal to the main thread, so the indicator goes only after this
        // method has returned.
        transparentProgressDialog.hide();
        return rootView;
    }
}
