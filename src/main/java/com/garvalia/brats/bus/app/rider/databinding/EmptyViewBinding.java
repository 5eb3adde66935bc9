/*
 * Wraps the empty_view layout, whose FrameLayout root is the only view this binding holds. No
 * child lookups take place, so bind just checks the root and casts it.
 */
package com.garvalia.brats.bus.app.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvalia.brats.bus.app.rider.R;

public final class EmptyViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Stores only the root, since the binding has no child fields.
   */
  private EmptyViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent only supplies layout params here; attaching is done below,
    // and it requires a non-null parent.
    View root = inflater.inflate(R.layout.empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null rootView throws NullPointerException with the message "rootView", and a view that is
   * not a FrameLayout throws ClassCastException at the cast.
   */
  @NonNull
  public static EmptyViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EmptyViewBinding((FrameLayout) rootView);
  }
}
