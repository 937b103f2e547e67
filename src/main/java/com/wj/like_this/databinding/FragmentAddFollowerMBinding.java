/*
 * Binds a follower-screen layout whose root is a NestedScrollView holding a container, an icon and
 * the flow, follow_change, like and ok texts. inflate builds the tree and hands it to bind, which
 * checks each id in turn and either returns the binding or throws a NullPointerException naming
 * the first missing one. Callers reach the views through the public final fields and the scrolling
 * root through getRoot().
 */
package com.wj.like_this.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.core.widget.NestedScrollView;

import com.wj.like_this.R;

/**
 * Holds the views of fragment_add_follower_m. After bind, every field is non-null.
 */
public final class FragmentAddFollowerMBinding implements ViewBinding {
  /**
   * A NestedScrollView root, so the whole screen scrolls; bind casts the root to this type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView flow;

  @NonNull
  public final TextView followChange;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView like;

  @NonNull
  public final TextView ok;

  private FragmentAddFollowerMBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout container, @NonNull TextView flow, @NonNull TextView followChange,
      @NonNull ImageView icon, @NonNull TextView like, @NonNull TextView ok) {
    this.rootView = rootView;
    this.container = container;
    this.flow = flow;
    this.followChange = followChange;
    this.icon = icon;
    this.like = like;
    this.ok = ok;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddFollowerMBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddFollowerMBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout parameters; attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_follower_m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddFollowerMBinding bind(@NonNull View rootView) {
    int id;
    // Order is container, flow, follow_change, icon, like, ok; id tracks the current lookup so a
    // break reports the right view.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.flow;
      TextView flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.follow_change;
      TextView followChange = ViewBindings.findChildViewById(rootView, id);
      if (followChange == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.like;
      TextView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a NestedScrollView, and
      // the arguments must follow the constructor's order because four of them are TextView.
      return new FragmentAddFollowerMBinding((NestedScrollView) rootView, container, flow,
          followChange, icon, like, ok);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
