/*
 * Downloads bitmaps for a set of URLs off the main thread and appends them to a list the caller
 * passes in, then, back on the main thread, sets the carousel's page count to that list's size.
 * The list is filled in place and returned, so the caller's own list holds the images once
 * onPostExecute runs.
 */
package com.garvalia.brats.bus.app.rider.services;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.synnapps.carouselview.CarouselView;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

public class DownloadImageTask extends AsyncTask<String, Void, List<Bitmap>> {

    private CarouselView carouselView;
    private List<Bitmap> images;
    private Bitmap defaultImage;

    public DownloadImageTask(CarouselView carouselView, List<Bitmap> images, Bitmap defaultImage) {

        this.carouselView = carouselView;
        this.images = images;
        this.defaultImage = defaultImage;
    }

    @Override
    protected List<Bitmap> doInBackground(String... urlGroup) {

        // Any exception adds defaultImage instead, so each URL adds exactly one entry, in the
        // order given. Each stream is closed once read.
        for (String url : urlGroup) {
            try (InputStream in = new URL(url).openStream()) {
                // BitmapFactory returns null for data it cannot decode, and that null is added as
                // it is.
                images.add(BitmapFactory.decodeStream(in));
            } catch (Exception e) {
                images.add(defaultImage);
            }
        }

        return images;
    }

    @Override
    protected void onPostExecute(List<Bitmap> results) {

        // The count covers the whole list, including entries already there before this task; for
        // example, two existing images plus three URLs give five pages.
        carouselView.setPageCount(results.size());
    }
}
