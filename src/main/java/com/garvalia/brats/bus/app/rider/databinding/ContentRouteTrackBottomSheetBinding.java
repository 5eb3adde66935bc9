/*
 * Binds the route tracking bottom sheet: a RelativeLayout root holding a heading text, a
 * RecyclerView, a divider view and a ProgressBar. inflate builds the tree and forwards it to bind.
 * bind finds the four children in order and throws a NullPointerException naming the first missing
 * id. contentRouteTrackBottomSheet is the root itself rather than a child found by id, so it and
 * getRoot() return the same object.
 */
package com.garvalia.brats.bus.app.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvalia.brats.bus.app.rider.R;

public final class ContentRouteTrackBottomSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bottomSheetHeading;

  @NonNull
  public final RecyclerView bottomSheetRecycleView;

  @NonNull
  public final RelativeLayout contentRouteTrackBottomSheet;

  /**
   * Typed as a plain View, so any view class carrying the header_divider id satisfies the lookup.
   */
  @NonNull
  public final View headerDivider;

  @NonNull
  public final ProgressBar progressBar;

  private ContentRouteTrackBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bottomSheetHeading, @NonNull RecyclerView bottomSheetRecycleView,
      @NonNull RelativeLayout contentRouteTrackBottomSheet, @NonNull View headerDivider,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.bottomSheetHeading = bottomSheetHeading;
    this.bottomSheetRecycleView = bottomSheetRecycleView;
    this.contentRouteTrackBottomSheet = contentRouteTrackBottomSheet;
    this.headerDivider = headerDivider;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentRouteTrackBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentRouteTrackBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater size the root from parent's layout
    // params. If attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.content_route_track_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentRouteTrackBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    // Order matters only for error reporting: if the heading and the progress bar are both absent,
    // the exception names bottom_sheet_heading.
    missingId: {
      id = R.id.bottom_sheet_heading;
      TextView bottomSheetHeading = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetHeading == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_recycle_view;
      RecyclerView bottomSheetRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRecycleView == null) {
        break missingId;
      }

      // The root is reused for this field with no lookup. id keeps the previous value, which is
      // never reported because this step cannot break.
      RelativeLayout contentRouteTrackBottomSheet = (RelativeLayout) rootView;

      id = R.id.header_divider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as
      // contentRouteTrackBottomSheet. The cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new ContentRouteTrackBottomSheetBinding((RelativeLayout) rootView, bottomSheetHeading,
          bottomSheetRecycleView, contentRouteTrackBottomSheet, headerDivider, progressBar);
    }
    // Only reached by a break, so id names the heading, recycler, divider or progress bar that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
