// Stand-in for com.wang.avi.AVLoadingIndicatorView (AVLoadingIndicatorView library), written from the app's callers.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A busy indicator: Android's indeterminate spinning ProgressBar, shown and hidden by its visibility. */
public class AVLoadingIndicatorView extends ProgressBar {
    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
