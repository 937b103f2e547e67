/*
 * Inflates fragment_history_m and keeps its NestedScrollView root together with three descendant
 * views, a LinearLayout container and two TextViews, in final fields. bind finds container, text1
 * and text5 in that order and builds the object only if all three exist. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.wj.like_this.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.core.widget.NestedScrollView;

import com.wj.like_this.R;

/**
 * Holds the views of fragment_history_m. After bind, every field is non-null.
 */
public final class FragmentHistoryMBinding implements ViewBinding {
  /**
   * Returned by getRoot() with its NestedScrollView type, so callers can use it without casting.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text5;

  private FragmentHistoryMBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout container, @NonNull TextView text1, @NonNull TextView text5) {
    this.rootView = rootView;
    this.container = container;
    this.text1 = text1;
    this.text5 = text5;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryMBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryMBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a true attachToParent adds the root afterwards and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_history_m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryMBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out to the throw with id still naming that lookup's view.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text5;
      TextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      // bind on a root that is not a NestedScrollView throws ClassCastException at this cast.
      return new FragmentHistoryMBinding((NestedScrollView) rootView, container, text1, text5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
