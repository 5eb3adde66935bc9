// Stand-in for com.heinrichreimersoftware.materialintro.slide.SimpleSlide (material-intro library), written from the app's callers.
package com.heinrichreimersoftware.materialintro.slide;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvalia.brats.bus.app.rider.R;

/**
 * One intro page: the slide's own layout, in which the views with ids {@code mi_title} (TextView),
 * {@code mi_description} (TextView, gone when the description is empty) and {@code mi_image}
 * (ImageView) are filled when present, shown on the background colour.
 */
public class SimpleSlide {
    private final int titleRes;
    private final CharSequence description;
    private final int descriptionRes;
    private final int imageRes;
    private final int backgroundRes;
    private final int backgroundDarkRes;
    private final int layoutRes;

    private SimpleSlide(Builder b) {
        titleRes = b.titleRes;
        description = b.description;
        descriptionRes = b.descriptionRes;
        imageRes = b.imageRes;
        backgroundRes = b.backgroundRes;
        backgroundDarkRes = b.backgroundDarkRes;
        layoutRes = b.layoutRes;
    }

    /** Colour resource of the page background, 0 if none. */
    public int getBackground() {
        return backgroundRes;
    }

    /** Colour resource of the status bar and button bar, 0 if none. */
    public int getBackgroundDark() {
        return backgroundDarkRes;
    }

    /** Inflates the slide's layout (not attached to parent) and fills its title, description and image. */
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(layoutRes, parent, false);
        TextView title = view.findViewById(R.id.mi_title);
        if (title != null && titleRes != 0) {
            title.setText(titleRes);
        }
        TextView desc = view.findViewById(R.id.mi_description);
        if (desc != null) {
            CharSequence text = descriptionRes != 0 ? inflater.getContext().getText(descriptionRes) : description;
            desc.setText(text);
            desc.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
        ImageView image = view.findViewById(R.id.mi_image);
        if (image != null && imageRes != 0) {
            image.setImageResource(imageRes);
        }
        return view;
    }

    public static class Builder {
        private int titleRes;
        private CharSequence description;
        private int descriptionRes;
        private int imageRes;
        private int backgroundRes;
        private int backgroundDarkRes;
        private int layoutRes;

        public Builder title(int stringRes) {
            titleRes = stringRes;
            return this;
        }

        public Builder description(CharSequence text) {
            description = text;
            descriptionRes = 0;
            return this;
        }

        public Builder description(int stringRes) {
            descriptionRes = stringRes;
            description = null;
            return this;
        }

        public Builder image(int drawableRes) {
            imageRes = drawableRes;
            return this;
        }

        public Builder background(int colorRes) {
            backgroundRes = colorRes;
            return this;
        }

        public Builder backgroundDark(int colorRes) {
            backgroundDarkRes = colorRes;
            return this;
        }

        public Builder layout(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public SimpleSlide build() {
            if (layoutRes == 0) {
                throw new IllegalStateException("SimpleSlide needs a layout");
            }
            return new SimpleSlide(this);
        }
    }
}
