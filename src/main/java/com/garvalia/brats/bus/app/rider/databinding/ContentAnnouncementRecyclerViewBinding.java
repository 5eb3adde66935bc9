/*
 * Binds the content_announcement_recycler_view layout. Its root is a LinearLayout holding an
 * announcement card, a title, short and full text views, a read-more label and a CarouselView from
 * an external library. inflate builds the tree and bind resolves seven children by id, so callers
 * reach each view through a final field without calling findViewById. Unlike the two activity
 * bindings, no field aliases the root, so getRoot is the only way to it.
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
import com.synnapps.carouselview.CarouselView;

public final class ContentAnnouncementRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView announcementCard;

  @NonNull
  public final TextView announcementContentFull;

  @NonNull
  public final TextView announcementContentShort;

  @NonNull
  public final LinearLayout announcementContentViewShort;

  @NonNull
  public final TextView announcementTitle;

  /**
   * Comes from the com.synnapps carousel library; the layout must declare that class or a subclass
   * under this id, or the assignment in bind fails.
   */
  @NonNull
  public final CarouselView carouselView;

  @NonNull
  public final TextView readMore;

  /**
   * Private, and bind is its only caller, so no field can be null.
   */
  private ContentAnnouncementRecyclerViewBinding(@NonNull LinearLayout rootView,
      @NonNull CardView announcementCard, @NonNull TextView announcementContentFull,
      @NonNull TextView announcementContentShort,
      @NonNull LinearLayout announcementContentViewShort, @NonNull TextView announcementTitle,
      @NonNull CarouselView carouselView, @NonNull TextView readMore) {
    this.rootView = rootView;
    this.announcementCard = announcementCard;
    this.announcementContentFull = announcementContentFull;
    this.announcementContentShort = announcementContentShort;
    this.announcementContentViewShort = announcementContentViewShort;
    this.announcementTitle = announcementTitle;
    this.carouselView = carouselView;
    this.readMore = readMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAnnouncementRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached, with no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAnnouncementRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null when attachToParent is false. It is only used to resolve layout params,
    // and adding to it happens manually below.
    View root = inflater.inflate(R.layout.content_announcement_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAnnouncementRecyclerViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // Ids are checked from announcement_card through read_more in order, and the first missing one
    // ends the block with id still set to it. For instance, if both the title and the carousel are
    // absent, the message names announcement_title, since it is checked first.
    missingId: {
      id = R.id.announcement_card;
      CardView announcementCard = ViewBindings.findChildViewById(rootView, id);
      if (announcementCard == null) {
        break missingId;
      }

      id = R.id.announcement_content_full;
      TextView announcementContentFull = ViewBindings.findChildViewById(rootView, id);
      if (announcementContentFull == null) {
        break missingId;
      }

      id = R.id.announcement_content_short;
      TextView announcementContentShort = ViewBindings.findChildViewById(rootView, id);
      if (announcementContentShort == null) {
        break missingId;
      }

      id = R.id.announcement_content_view_short;
      LinearLayout announcementContentViewShort = ViewBindings.findChildViewById(rootView, id);
      if (announcementContentViewShort == null) {
        break missingId;
      }

      id = R.id.announcement_title;
      TextView announcementTitle = ViewBindings.findChildViewById(rootView, id);
      if (announcementTitle == null) {
        break missingId;
      }

      id = R.id.carouselView;
      CarouselView carouselView = ViewBindings.findChildViewById(rootView, id);
      if (carouselView == null) {
        break missingId;
      }

      id = R.id.read_more;
      TextView readMore = ViewBindings.findChildViewById(rootView, id);
      if (readMore == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a LinearLayout.
      return new ContentAnnouncementRecyclerViewBinding((LinearLayout) rootView, announcementCard,
          announcementContentFull, announcementContentShort, announcementContentViewShort,
          announcementTitle, carouselView, readMore);
    }
    // Converts the numeric id to its resource name so the NullPointerException names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
