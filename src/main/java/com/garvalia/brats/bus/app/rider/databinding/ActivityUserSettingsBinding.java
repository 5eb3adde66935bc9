/*
 * Binds the activity_user_settings layout. inflate builds the view tree and passes its root to
 * bind, which finds five required children by id and fails fast, naming the first one missing. The
 * root RelativeLayout is kept both as rootView and as userSettingsActivityView, so both refer to
 * one object.
 */
package com.garvalia.brats.bus.app.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvalia.brats.bus.app.rider.R;

public final class ActivityUserSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout optionList;

  /**
   * signOut, updatePassword and updateProfile are typed as CardView, so each id must belong to a
   * CardView or subclass in the layout, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CardView signOut;

  @NonNull
  public final CardView updatePassword;

  @NonNull
  public final CardView updateProfile;

  @NonNull
  public final RelativeLayout userSettingsActivityView;

  private ActivityUserSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull LinearLayout optionList,
      @NonNull CardView signOut, @NonNull CardView updatePassword, @NonNull CardView updateProfile,
      @NonNull RelativeLayout userSettingsActivityView) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.optionList = optionList;
    this.signOut = signOut;
    this.updatePassword = updatePassword;
    this.updateProfile = updateProfile;
    this.userSettingsActivityView = userSettingsActivityView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only supplies layout params; a true
    // attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_user_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserSettingsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // Checks content_frame, option_list, sign_out, update_password and update_profile in that
    // order. For example, if only sign_out is absent, the first two succeed and the message names
    // sign_out.
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.option_list;
      LinearLayout optionList = ViewBindings.findChildViewById(rootView, id);
      if (optionList == null) {
        break missingId;
      }

      id = R.id.sign_out;
      CardView signOut = ViewBindings.findChildViewById(rootView, id);
      if (signOut == null) {
        break missingId;
      }

      id = R.id.update_password;
      CardView updatePassword = ViewBindings.findChildViewById(rootView, id);
      if (updatePassword == null) {
        break missingId;
      }

      id = R.id.update_profile;
      CardView updateProfile = ViewBindings.findChildViewById(rootView, id);
      if (updateProfile == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since the child search never inspects rootView
      // itself; a non-RelativeLayout root throws ClassCastException.
      RelativeLayout userSettingsActivityView = (RelativeLayout) rootView;

      return new ActivityUserSettingsBinding((RelativeLayout) rootView, contentFrame, optionList,
          signOut, updatePassword, updateProfile, userSettingsActivityView);
    }
    // Runs only after a break, with id left at the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
