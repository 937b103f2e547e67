/*
 * Wraps the dialog_choose_day_m layout, whose only exposed view is its LinearLayout root. No child
 * is searched for, so bind only checks for null and casts the root.
 */
package com.wj.like_this.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wj.like_this.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class DialogChooseDayMBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  private DialogChooseDayMBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseDayMBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseDayMBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choose_day_m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseDayMBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView instead of later inside a cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container is the root itself: both fields refer to the same LinearLayout object.
    LinearLayout container = (LinearLayout) rootView;

    return new DialogChooseDayMBinding((LinearLayout) rootView, container);
  }
}
