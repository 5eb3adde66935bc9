/*
 * Binds a landmark list card layout: a LinearLayout root, a CardView, and the landmark's name and
 * address text views. inflate inflates the layout, optionally adds it to a parent, and calls bind.
 * bind looks up the three children in the order address, card, name, then builds the binding or
 * throws an exception naming the first missing one.
 */
package com.garvalia.brats.bus.app.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvalia.brats.bus.app.rider.R;

/**
 * Construction goes only through bind, so every instance holds all three non-null views.
 */
public final class ContentSearchLandmarksRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView landmarkAddress;

  @NonNull
  public final CardView landmarkCard;

  @NonNull
  public final TextView landmarkName;

  private ContentSearchLandmarksRecyclerViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView landmarkAddress, @NonNull CardView landmarkCard,
      @NonNull TextView landmarkName) {
    this.rootView = rootView;
    this.landmarkAddress = landmarkAddress;
    this.landmarkCard = landmarkCard;
    this.landmarkName = landmarkName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSearchLandmarksRecyclerViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater with attach set to false so layout params come from it;
   * addView below does the attaching. parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ContentSearchLandmarksRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_search_landmarks_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSearchLandmarksRecyclerViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block, skipping the return. For example, a missing
    // landmark_card leaves id at R.id.landmark_card, and landmark_name is never searched.
    missingId: {
      id = R.id.landmark_address;
      TextView landmarkAddress = ViewBindings.findChildViewById(rootView, id);
      if (landmarkAddress == null) {
        break missingId;
      }

      id = R.id.landmark_card;
      CardView landmarkCard = ViewBindings.findChildViewById(rootView, id);
      if (landmarkCard == null) {
        break missingId;
      }

      id = R.id.landmark_name;
      TextView landmarkName = ViewBindings.findChildViewById(rootView, id);
      if (landmarkName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups pass, so a wrong root type
      // shows up as ClassCastException, not as a missing-view error.
      return new ContentSearchLandmarksRecyclerViewBinding((LinearLayout) rootView, landmarkAddress,
          landmarkCard, landmarkName);
    }
    // Looks up the readable resource name of the failed ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
