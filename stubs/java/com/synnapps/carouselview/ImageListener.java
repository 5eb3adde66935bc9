// Stand-in for com.synnapps.carouselview.ImageListener (CarouselView library), written from the app's callers.
package com.synnapps.carouselview;

import android.widget.ImageView;

/** Fills the ImageView of one carousel page. */
public interface ImageListener {
    void setImageForPosition(int position, ImageView imageView);
}
