/*
 * Binds the POI dialog layout, a LinearLayout root holding a ViewPager and a TabLayout. inflate
 * builds the tree and hands it to bind, which finds the pager and the tab layout under the root.
 * If either is absent, bind throws and names the missing id. The poiDialog field refers to the
 * root view itself, so poiDialog and getRoot() return the same object.
 */
package com.garvalia.brats.bus.app.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garvalia.brats.bus.app.rider.R;

public final class ContentPoiDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final LinearLayout poiDialog;

  @NonNull
  public final TabLayout tabLayout;

  private ContentPoiDialogBinding(@NonNull LinearLayout rootView, @NonNull ViewPager pager,
      @NonNull LinearLayout poiDialog, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.pager = pager;
    this.poiDialog = poiDialog;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPoiDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPoiDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the view is attached only by the addView below. Passing true
    // for attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.content_poi_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPoiDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // This field is the root itself rather than a child found by id, so no lookup is made, this
      // step cannot fail, and id is not updated.
      LinearLayout poiDialog = (LinearLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new ContentPoiDialogBinding((LinearLayout) rootView, pager, poiDialog, tabLayout);
    }
    // Only a break reaches this point, so id is the pager or tab_layout id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
