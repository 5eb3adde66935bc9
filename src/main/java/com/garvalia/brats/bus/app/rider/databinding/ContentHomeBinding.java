/*
 * Binds the content_home layout, whose root is a CoordinatorLayout, to typed fields for the app
 * bar, toolbar, two floating action buttons, the search button and the magnifier image. inflate
 * builds the tree and passes the root to bind. bind requires every child id and throws a
 * NullPointerException naming the first one not found.
 */
package com.garvalia.brats.bus.app.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garvalia.brats.bus.app.rider.R;

public final class ContentHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FloatingActionButton drawerFab;

  /**
   * Same object as rootView: bind casts the root into this field instead of looking it up by id.
   */
  @NonNull
  public final CoordinatorLayout homeContentLayout;

  @NonNull
  public final FloatingActionButton legendFab;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final ImageView searchMagnifier;

  private ContentHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull FloatingActionButton drawerFab, @NonNull CoordinatorLayout homeContentLayout,
      @NonNull FloatingActionButton legendFab, @NonNull Toolbar mainToolbar,
      @NonNull Button searchButton, @NonNull ImageView searchMagnifier) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.drawerFab = drawerFab;
    this.homeContentLayout = homeContentLayout;
    this.legendFab = legendFab;
    this.mainToolbar = mainToolbar;
    this.searchButton = searchButton;
    this.searchMagnifier = searchMagnifier;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root; if attachToParent
    // is true, parent must then be non-null for addView.
    View root = inflater.inflate(R.layout.content_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Checks appbar, drawer_fab, legend_fab, main_toolbar, search_button and search_magnifier in
    // that order; the first null leaves its id in id and breaks to the throw.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.drawer_fab;
      FloatingActionButton drawerFab = ViewBindings.findChildViewById(rootView, id);
      if (drawerFab == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout fails here with ClassCastException, but only once
      // appbar and drawer_fab have been found.
      CoordinatorLayout homeContentLayout = (CoordinatorLayout) rootView;

      id = R.id.legend_fab;
      FloatingActionButton legendFab = ViewBindings.findChildViewById(rootView, id);
      if (legendFab == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.search_button;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_magnifier;
      ImageView searchMagnifier = ViewBindings.findChildViewById(rootView, id);
      if (searchMagnifier == null) {
        break missingId;
      }

      return new ContentHomeBinding((CoordinatorLayout) rootView, appbar, drawerFab,
          homeContentLayout, legendFab, mainToolbar, searchButton, searchMagnifier);
    }
    // Only reached after a break; for example, a missing search_button yields "Missing required
    // view with ID: <package>:id/search_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
