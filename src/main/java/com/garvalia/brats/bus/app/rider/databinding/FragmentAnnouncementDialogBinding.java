/*
 * Binds an announcement dialog layout: a LinearLayout root with a CardView, a title and content
 * text views, a read-more view, a CarouselView from the synnapps carousel library, and a close
 * button. inflate inflates fragment_announcement_dialog, optionally adds it to a parent, and
 * passes the root to bind. bind looks up the nine child views in field order, then builds an
 * immutable binding or throws a NullPointerException that names the first view it could not find.
 */
package com.garvalia.brats.bus.app.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvalia.brats.bus.app.rider.R;
import com.synnapps.carouselview.CarouselView;

public final class FragmentAnnouncementDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every field is final, non-null and set once by the private constructor, which only bind calls.
   */
  @NonNull
  public final CardView announcementCard;

  @NonNull
  public final TextView announcementContentFull;

  /**
   * The short and full content texts are separate views with separate IDs, and bind requires both
   * to exist.
   */
  @NonNull
  public final TextView announcementContentShort;

  @NonNull
  public final LinearLayout announcementContentViewShort;

  @NonNull
  public final TextView announcementTitle;

  /**
   * CarouselView is a library type; the generic lookup result is cast to it on assignment, so a
   * view of another class under this ID throws ClassCastException in bind.
   */
  @NonNull
  public final CarouselView carouselView;

  @NonNull
  public final Button closeDialogButton;

  @NonNull
  public final TextView readMore;

  /**
   * title is looked up by R.id.title, an ID distinct from announcement_title, so the layout must
   * contain both views.
   */
  @NonNull
  public final TextView title;

  /**
   * Stores references only, with no checks; the guarantee that nothing is null comes from bind's
   * lookups.
   */
  private FragmentAnnouncementDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CardView announcementCard, @NonNull TextView announcementContentFull,
      @NonNull TextView announcementContentShort,
      @NonNull LinearLayout announcementContentViewShort, @NonNull TextView announcementTitle,
      @NonNull CarouselView carouselView, @NonNull Button closeDialogButton,
      @NonNull TextView readMore, @NonNull TextView title) {
    this.rootView = rootView;
    this.announcementCard = announcementCard;
    this.announcementContentFull = announcementContentFull;
    this.announcementContentShort = announcementContentShort;
    this.announcementContentViewShort = announcementContentViewShort;
    this.announcementTitle = announcementTitle;
    this.carouselView = carouselView;
    this.closeDialogButton = closeDialogButton;
    this.readMore = readMore;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnnouncementDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnnouncementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach set to false so layout params come from it; the addView below
    // attaches the view and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_announcement_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnnouncementDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    // Any null lookup breaks out of this block, skipping the return, so control reaches the throw
    // with id holding the failed view's ID.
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

      // For example, if close_dialog_button is missing, the six lookups before it have succeeded,
      // id stays at R.id.close_dialog_button, and read_more and title are never searched.
      id = R.id.close_dialog_button;
      Button closeDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (closeDialogButton == null) {
        break missingId;
      }

      id = R.id.read_more;
      TextView readMore = ViewBindings.findChildViewById(rootView, id);
      if (readMore == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all nine lookups have returned non-null; the root is cast to
      // LinearLayout here, after them.
      return new FragmentAnnouncementDialogBinding((LinearLayout) rootView, announcementCard,
          announcementContentFull, announcementContentShort, announcementContentViewShort,
          announcementTitle, carouselView, closeDialogButton, readMore, title);
    }
    // Converts the failed numeric id to its resource name so the exception identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
