/*
 * Inflates fragment_history_like, whose root is a SwipeRefreshLayout, and binds four descendant
 * views plus the root to final fields. bind looks up image, noData, recyclerView and text by id.
 * The refresh field is taken from the root itself, so refresh and getRoot() return the same
 * object. A missing descendant ends bind with a NullPointerException naming its id.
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

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wj.like_this.R;

/**
 * Holds the views of fragment_history_like. After bind, every field is non-null.
 */
public final class FragmentHistoryLikeBinding implements ViewBinding {
  /**
   * Same object as the public refresh field; getRoot() returns it typed as SwipeRefreshLayout.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView text;

  private FragmentHistoryLikeBinding(@NonNull SwipeRefreshLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout noData, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refresh, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.noData = noData;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.text = text;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_history_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryLikeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.no_data;
      LinearLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No id lookup for refresh: the root is the refresh view, so this step cannot break out and
      // leaves id unchanged. A root that is not a SwipeRefreshLayout throws ClassCastException
      // here, before text is looked up.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new FragmentHistoryLikeBinding((SwipeRefreshLayout) rootView, image, noData,
          recyclerView, refresh, text);
    }
    // Example: with image and no_data present but recyclerView absent, id is R.id.recyclerView and
    // getResourceName turns it into the full name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
