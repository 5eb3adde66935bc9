/*
 * Binds the content_home_bottom_sheet layout, whose root is a RelativeLayout, to typed fields: a
 * heading, an empty-state LinearLayout, a RecyclerView, a bottom RelativeLayout, a text view and a
 * divider. inflate creates the tree and bind resolves each child by id. bind fails fast with a
 * NullPointerException that names the first missing view, so every field of a returned binding is
 * set.
 */
package com.garvalia.brats.bus.app.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvalia.brats.bus.app.rider.R;

public final class ContentHomeBottomSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomSheetBottomLayout;

  /**
   * bottomSheetEmptyView and bottomSheetRecycleView are both required; bind fails if either id is
   * absent.
   */
  @NonNull
  public final LinearLayout bottomSheetEmptyView;

  /**
   * A TextView here, while the bus stop track sheet binds bottom_sheet_heading as a LinearLayout.
   * Each binding casts to its own type, so each layout must keep the type its binding expects.
   */
  @NonNull
  public final TextView bottomSheetHeading;

  @NonNull
  public final RecyclerView bottomSheetRecycleView;

  @NonNull
  public final TextView clickToExpandSearch;

  /**
   * Not looked up by id: bind casts the root into this field, so it is the same object as
   * rootView.
   */
  @NonNull
  public final RelativeLayout contentHomeBottomSheet;

  @NonNull
  public final View headerDivider;

  private ContentHomeBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomSheetBottomLayout,
      @NonNull LinearLayout bottomSheetEmptyView, @NonNull TextView bottomSheetHeading,
      @NonNull RecyclerView bottomSheetRecycleView, @NonNull TextView clickToExpandSearch,
      @NonNull RelativeLayout contentHomeBottomSheet, @NonNull View headerDivider) {
    this.rootView = rootView;
    this.bottomSheetBottomLayout = bottomSheetBottomLayout;
    this.bottomSheetEmptyView = bottomSheetEmptyView;
    this.bottomSheetHeading = bottomSheetHeading;
    this.bottomSheetRecycleView = bottomSheetRecycleView;
    this.clickToExpandSearch = clickToExpandSearch;
    this.contentHomeBottomSheet = contentHomeBottomSheet;
    this.headerDivider = headerDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentHomeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentHomeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the root stays the returned view; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.content_home_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentHomeBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. The root cast sits between
    // click_to_expand_search and header_divider, so a root that is not a RelativeLayout throws
    // ClassCastException only after the first five children are found.
    missingId: {
      id = R.id.bottom_sheet_bottom_layout;
      RelativeLayout bottomSheetBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetBottomLayout == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_empty_view;
      LinearLayout bottomSheetEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetEmptyView == null) {
        break missingId;
      }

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

      id = R.id.click_to_expand_search;
      TextView clickToExpandSearch = ViewBindings.findChildViewById(rootView, id);
      if (clickToExpandSearch == null) {
        break missingId;
      }

      RelativeLayout contentHomeBottomSheet = (RelativeLayout) rootView;

      id = R.id.header_divider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      return new ContentHomeBottomSheetBinding((RelativeLayout) rootView, bottomSheetBottomLayout,
          bottomSheetEmptyView, bottomSheetHeading, bottomSheetRecycleView, clickToExpandSearch,
          contentHomeBottomSheet, headerDivider);
    }
    // id still holds the failed lookup; for example, a missing header_divider gives "Missing
    // required view with ID: <package>:id/header_divider".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
