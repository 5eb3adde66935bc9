/*
 * Binds the views of the content_bus_stop_track_bottom_sheet layout to typed public fields so
 * callers can reach them without repeated lookups. Either inflate overload builds the view tree
 * and hands its root to bind. bind looks up each required child by resource id and, only when all
 * are found, passes them with the root to the private constructor. A missing child makes bind
 * throw a NullPointerException naming that id, so a returned binding never holds a null field.
 * Fields are final, so each instance stays tied to the one tree it was bound from.
 */
package com.garvalia.brats.bus.app.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvalia.brats.bus.app.rider.R;

/**
 * Final and with a private constructor, so bind is the only way to get an instance; getRoot
 * exposes the tree through the ViewBinding interface.
 */
public final class ContentBusStopTrackBottomSheetBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot; bind sets both this and
   * contentRouteTrackBottomSheet to the same object, so the two fields name one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bottomSheetEta and bottomSheetEtd are distinct LinearLayouts found under the root by the ids
   * bottom_sheet_eta and bottom_sheet_etd. They are not the same views as etaSheet and etdSheet,
   * which are RelativeLayouts bound from other ids.
   */
  @NonNull
  public final LinearLayout bottomSheetEta;

  @NonNull
  public final LinearLayout bottomSheetEtd;

  @NonNull
  public final LinearLayout bottomSheetHeading;

  @NonNull
  public final TextView bottomSheetTitle;

  @NonNull
  public final ImageView cancelBusStopTrackButton;

  /**
   * Not looked up by id: bind fills it by casting the root view itself, so within one binding it
   * always equals rootView.
   */
  @NonNull
  public final RelativeLayout contentRouteTrackBottomSheet;

  @NonNull
  public final RelativeLayout etaSheet;

  @NonNull
  public final TextView etdLine1;

  @NonNull
  public final TextView etdLine2;

  @NonNull
  public final RelativeLayout etdSheet;

  /**
   * Typed as CheckBox so callers can read and set its checked state directly. If the view under
   * favourite_bus_stop_track_button has another type, the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final CheckBox favouriteBusStopTrackButton;

  /**
   * The firstBus* fields form one group bound from first_bus_* ids: a card, plate, eta and delay
   * texts, an icon, a text field and four separate bar images named Heavy, Light, Moderate and
   * Unknown.
   */
  @NonNull
  public final TextView firstBusCarPlate;

  @NonNull
  public final CardView firstBusCard;

  @NonNull
  public final TextView firstBusEta;

  @NonNull
  public final TextView firstBusEtaDelay;

  /**
   * The four HcBar images are distinct views, each with its own id, so changing the visibility of
   * one does not affect the others.
   */
  @NonNull
  public final ImageView firstBusHcBarHeavy;

  @NonNull
  public final ImageView firstBusHcBarLight;

  @NonNull
  public final ImageView firstBusHcBarModerate;

  @NonNull
  public final ImageView firstBusHcBarUnknown;

  @NonNull
  public final TextView firstBusHcText;

  @NonNull
  public final ImageView firstBusIcon;

  @NonNull
  public final View headerDivider;

  /**
   * Required like every other child; a layout without progress_bar fails bind even if the rest is
   * present.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * The second* fields mirror the first group but add Gray variants of the plate and icon, plus
   * the arriving-in, following and no-following texts, all of which are required.
   */
  @NonNull
  public final TextView secondArrivingIn;

  @NonNull
  public final TextView secondBusCarPlate;

  @NonNull
  public final TextView secondBusCarPlateGray;

  @NonNull
  public final CardView secondBusCard;

  @NonNull
  public final TextView secondBusEta;

  @NonNull
  public final TextView secondBusEtaDelay;

  @NonNull
  public final ImageView secondBusHcBarHeavy;

  @NonNull
  public final ImageView secondBusHcBarLight;

  @NonNull
  public final ImageView secondBusHcBarModerate;

  @NonNull
  public final ImageView secondBusHcBarUnknown;

  @NonNull
  public final TextView secondBusHcText;

  @NonNull
  public final ImageView secondBusIcon;

  @NonNull
  public final ImageView secondBusIconGray;

  @NonNull
  public final TextView secondFollowingText;

  @NonNull
  public final TextView secondNoFollowingBus;

  private ContentBusStopTrackBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomSheetEta, @NonNull LinearLayout bottomSheetEtd,
      @NonNull LinearLayout bottomSheetHeading, @NonNull TextView bottomSheetTitle,
      @NonNull ImageView cancelBusStopTrackButton,
      @NonNull RelativeLayout contentRouteTrackBottomSheet, @NonNull RelativeLayout etaSheet,
      @NonNull TextView etdLine1, @NonNull TextView etdLine2, @NonNull RelativeLayout etdSheet,
      @NonNull CheckBox favouriteBusStopTrackButton, @NonNull TextView firstBusCarPlate,
      @NonNull CardView firstBusCard, @NonNull TextView firstBusEta,
      @NonNull TextView firstBusEtaDelay, @NonNull ImageView firstBusHcBarHeavy,
      @NonNull ImageView firstBusHcBarLight, @NonNull ImageView firstBusHcBarModerate,
      @NonNull ImageView firstBusHcBarUnknown, @NonNull TextView firstBusHcText,
      @NonNull ImageView firstBusIcon, @NonNull View headerDivider,
      @NonNull ProgressBar progressBar, @NonNull TextView secondArrivingIn,
      @NonNull TextView secondBusCarPlate, @NonNull TextView secondBusCarPlateGray,
      @NonNull CardView secondBusCard, @NonNull TextView secondBusEta,
      @NonNull TextView secondBusEtaDelay, @NonNull ImageView secondBusHcBarHeavy,
      @NonNull ImageView secondBusHcBarLight, @NonNull ImageView secondBusHcBarModerate,
      @NonNull ImageView secondBusHcBarUnknown, @NonNull TextView secondBusHcText,
      @NonNull ImageView secondBusIcon, @NonNull ImageView secondBusIconGray,
      @NonNull TextView secondFollowingText, @NonNull TextView secondNoFollowingBus) {
    this.rootView = rootView;
    this.bottomSheetEta = bottomSheetEta;
    this.bottomSheetEtd = bottomSheetEtd;
    this.bottomSheetHeading = bottomSheetHeading;
    this.bottomSheetTitle = bottomSheetTitle;
    this.cancelBusStopTrackButton = cancelBusStopTrackButton;
    this.contentRouteTrackBottomSheet = contentRouteTrackBottomSheet;
    this.etaSheet = etaSheet;
    this.etdLine1 = etdLine1;
    this.etdLine2 = etdLine2;
    this.etdSheet = etdSheet;
    this.favouriteBusStopTrackButton = favouriteBusStopTrackButton;
    this.firstBusCarPlate = firstBusCarPlate;
    this.firstBusCard = firstBusCard;
    this.firstBusEta = firstBusEta;
    this.firstBusEtaDelay = firstBusEtaDelay;
    this.firstBusHcBarHeavy = firstBusHcBarHeavy;
    this.firstBusHcBarLight = firstBusHcBarLight;
    this.firstBusHcBarModerate = firstBusHcBarModerate;
    this.firstBusHcBarUnknown = firstBusHcBarUnknown;
    this.firstBusHcText = firstBusHcText;
    this.firstBusIcon = firstBusIcon;
    this.headerDivider = headerDivider;
    this.progressBar = progressBar;
    this.secondArrivingIn = secondArrivingIn;
    this.secondBusCarPlate = secondBusCarPlate;
    this.secondBusCarPlateGray = secondBusCarPlateGray;
    this.secondBusCard = secondBusCard;
    this.secondBusEta = secondBusEta;
    this.secondBusEtaDelay = secondBusEtaDelay;
    this.secondBusHcBarHeavy = secondBusHcBarHeavy;
    this.secondBusHcBarLight = secondBusHcBarLight;
    this.secondBusHcBarModerate = secondBusHcBarModerate;
    this.secondBusHcBarUnknown = secondBusHcBarUnknown;
    this.secondBusHcText = secondBusHcText;
    this.secondBusIcon = secondBusIcon;
    this.secondBusIconGray = secondBusIconGray;
    this.secondFollowingText = secondFollowingText;
    this.secondNoFollowingBus = secondNoFollowingBus;
  }

  /**
   * Returns the same root view on every call; it never re-inflates.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the caller must add the returned root to a container
   * itself.
   */
  @NonNull
  public static ContentBusStopTrackBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBusStopTrackBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as attachToRoot, so parent is used only to build layout params for the
    // root. Attaching, when asked, is done by addView below instead, which keeps the returned view
    // equal to the layout root rather than the parent.
    View root = inflater.inflate(R.layout.content_bus_stop_track_bottom_sheet, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so a lookup failure throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view, but the root must be a RelativeLayout and must contain every required id
   * below it. Children are searched under rootView, not matched against rootView itself.
   */
  @NonNull
  public static ContentBusStopTrackBottomSheetBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the first missing view,
    // which the error message uses.
    int id;
    // Labeled block: each failed lookup breaks out to the throw after it, while success returns
    // from inside. The code after the block therefore runs only on failure.
    missingId: {
      // Lookups run in a fixed order and stop at the first null. For example, if bottom_sheet_eta
      // exists but bottom_sheet_etd does not, id is left at R.id.bottom_sheet_etd and later ids
      // are never checked.
      id = R.id.bottom_sheet_eta;
      LinearLayout bottomSheetEta = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetEta == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_etd;
      LinearLayout bottomSheetEtd = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetEtd == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_heading;
      LinearLayout bottomSheetHeading = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetHeading == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_title;
      TextView bottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTitle == null) {
        break missingId;
      }

      id = R.id.cancel_bus_stop_track_button;
      ImageView cancelBusStopTrackButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelBusStopTrackButton == null) {
        break missingId;
      }

      // The root is cast here, after five lookups have succeeded. A root that is not a
      // RelativeLayout throws ClassCastException at this point instead of the missing-view error,
      // and only once those five children exist.
      RelativeLayout contentRouteTrackBottomSheet = (RelativeLayout) rootView;

      id = R.id.eta_sheet;
      RelativeLayout etaSheet = ViewBindings.findChildViewById(rootView, id);
      if (etaSheet == null) {
        break missingId;
      }

      id = R.id.etd_line_1;
      TextView etdLine1 = ViewBindings.findChildViewById(rootView, id);
      if (etdLine1 == null) {
        break missingId;
      }

      id = R.id.etd_line_2;
      TextView etdLine2 = ViewBindings.findChildViewById(rootView, id);
      if (etdLine2 == null) {
        break missingId;
      }

      id = R.id.etd_sheet;
      RelativeLayout etdSheet = ViewBindings.findChildViewById(rootView, id);
      if (etdSheet == null) {
        break missingId;
      }

      id = R.id.favourite_bus_stop_track_button;
      CheckBox favouriteBusStopTrackButton = ViewBindings.findChildViewById(rootView, id);
      if (favouriteBusStopTrackButton == null) {
        break missingId;
      }

      id = R.id.first_bus_car_plate;
      TextView firstBusCarPlate = ViewBindings.findChildViewById(rootView, id);
      if (firstBusCarPlate == null) {
        break missingId;
      }

      id = R.id.first_bus_card;
      CardView firstBusCard = ViewBindings.findChildViewById(rootView, id);
      if (firstBusCard == null) {
        break missingId;
      }

      id = R.id.first_bus_eta;
      TextView firstBusEta = ViewBindings.findChildViewById(rootView, id);
      if (firstBusEta == null) {
        break missingId;
      }

      id = R.id.first_bus_eta_delay;
      TextView firstBusEtaDelay = ViewBindings.findChildViewById(rootView, id);
      if (firstBusEtaDelay == null) {
        break missingId;
      }

      id = R.id.first_bus_hc_bar_heavy;
      ImageView firstBusHcBarHeavy = ViewBindings.findChildViewById(rootView, id);
      if (firstBusHcBarHeavy == null) {
        break missingId;
      }

      id = R.id.first_bus_hc_bar_light;
      ImageView firstBusHcBarLight = ViewBindings.findChildViewById(rootView, id);
      if (firstBusHcBarLight == null) {
        break missingId;
      }

      id = R.id.first_bus_hc_bar_moderate;
      ImageView firstBusHcBarModerate = ViewBindings.findChildViewById(rootView, id);
      if (firstBusHcBarModerate == null) {
        break missingId;
      }

      id = R.id.first_bus_hc_bar_unknown;
      ImageView firstBusHcBarUnknown = ViewBindings.findChildViewById(rootView, id);
      if (firstBusHcBarUnknown == null) {
        break missingId;
      }

      id = R.id.first_bus_hc_text;
      TextView firstBusHcText = ViewBindings.findChildViewById(rootView, id);
      if (firstBusHcText == null) {
        break missingId;
      }

      id = R.id.first_bus_icon;
      ImageView firstBusIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstBusIcon == null) {
        break missingId;
      }

      // Bound as a plain View, so any view type under header_divider is accepted.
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

      id = R.id.second_arriving_in;
      TextView secondArrivingIn = ViewBindings.findChildViewById(rootView, id);
      if (secondArrivingIn == null) {
        break missingId;
      }

      id = R.id.second_bus_car_plate;
      TextView secondBusCarPlate = ViewBindings.findChildViewById(rootView, id);
      if (secondBusCarPlate == null) {
        break missingId;
      }

      id = R.id.second_bus_car_plate_gray;
      TextView secondBusCarPlateGray = ViewBindings.findChildViewById(rootView, id);
      if (secondBusCarPlateGray == null) {
        break missingId;
      }

      id = R.id.second_bus_card;
      CardView secondBusCard = ViewBindings.findChildViewById(rootView, id);
      if (secondBusCard == null) {
        break missingId;
      }

      id = R.id.second_bus_eta;
      TextView secondBusEta = ViewBindings.findChildViewById(rootView, id);
      if (secondBusEta == null) {
        break missingId;
      }

      id = R.id.second_bus_eta_delay;
      TextView secondBusEtaDelay = ViewBindings.findChildViewById(rootView, id);
      if (secondBusEtaDelay == null) {
        break missingId;
      }

      id = R.id.second_bus_hc_bar_heavy;
      ImageView secondBusHcBarHeavy = ViewBindings.findChildViewById(rootView, id);
      if (secondBusHcBarHeavy == null) {
        break missingId;
      }

      id = R.id.second_bus_hc_bar_light;
      ImageView secondBusHcBarLight = ViewBindings.findChildViewById(rootView, id);
      if (secondBusHcBarLight == null) {
        break missingId;
      }

      id = R.id.second_bus_hc_bar_moderate;
      ImageView secondBusHcBarModerate = ViewBindings.findChildViewById(rootView, id);
      if (secondBusHcBarModerate == null) {
        break missingId;
      }

      id = R.id.second_bus_hc_bar_unknown;
      ImageView secondBusHcBarUnknown = ViewBindings.findChildViewById(rootView, id);
      if (secondBusHcBarUnknown == null) {
        break missingId;
      }

      id = R.id.second_bus_hc_text;
      TextView secondBusHcText = ViewBindings.findChildViewById(rootView, id);
      if (secondBusHcText == null) {
        break missingId;
      }

      id = R.id.second_bus_icon;
      ImageView secondBusIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondBusIcon == null) {
        break missingId;
      }

      id = R.id.second_bus_icon_gray;
      ImageView secondBusIconGray = ViewBindings.findChildViewById(rootView, id);
      if (secondBusIconGray == null) {
        break missingId;
      }

      id = R.id.second_following_text;
      TextView secondFollowingText = ViewBindings.findChildViewById(rootView, id);
      if (secondFollowingText == null) {
        break missingId;
      }

      id = R.id.second_no_following_bus;
      TextView secondNoFollowingBus = ViewBindings.findChildViewById(rootView, id);
      if (secondNoFollowingBus == null) {
        break missingId;
      }

      // rootView is cast again for the root field; it is the same object as
      // contentRouteTrackBottomSheet, so the two fields always match.
      return new ContentBusStopTrackBottomSheetBinding((RelativeLayout) rootView, bottomSheetEta,
          bottomSheetEtd, bottomSheetHeading, bottomSheetTitle, cancelBusStopTrackButton,
          contentRouteTrackBottomSheet, etaSheet, etdLine1, etdLine2, etdSheet,
          favouriteBusStopTrackButton, firstBusCarPlate, firstBusCard, firstBusEta, firstBusEtaDelay,
          firstBusHcBarHeavy, firstBusHcBarLight, firstBusHcBarModerate, firstBusHcBarUnknown,
          firstBusHcText, firstBusIcon, headerDivider, progressBar, secondArrivingIn,
          secondBusCarPlate, secondBusCarPlateGray, secondBusCard, secondBusEta, secondBusEtaDelay,
          secondBusHcBarHeavy, secondBusHcBarLight, secondBusHcBarModerate, secondBusHcBarUnknown,
          secondBusHcText, secondBusIcon, secondBusIconGray, secondFollowingText,
          secondNoFollowingBus);
    }
    // Reached only through a break. getResourceName turns the stored id into a full name of the
    // form package:id/entry; for example, a missing eta_sheet gives "<package>:id/eta_sheet".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an exception rather than returning null, so callers never see a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
