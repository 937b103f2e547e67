/*
 * Inflates fragment_store and binds nine descendant views, among them a Banner, a
 * LottieAnimationView, a RecyclerView and a SwipeRefreshLayout, to final fields beside its
 * LinearLayout root. bind looks them up in field order and calls the private constructor only when
 * all nine exist. The first missing id ends it with a NullPointerException. A tree that is already
 * inflated can be passed straight to bind without using inflate.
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

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.youth.banner.Banner;

import com.wj.like_this.R;

/**
 * Holds the views of fragment_store. After bind, every field is non-null.
 */
public final class FragmentStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView bannerTime;

  @NonNull
  public final LinearLayout container;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView none;

  @NonNull
  public final TextView ok;

  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * Called only from bind with every lookup already checked against null.
   */
  private FragmentStoreBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull TextView bannerTime, @NonNull LinearLayout container, @NonNull View line,
      @NonNull TextView none, @NonNull TextView ok, @NonNull LottieAnimationView progressBar,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refresh) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerTime = bannerTime;
    this.container = container;
    this.line = line;
    this.none = none;
    this.ok = ok;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, supplies layout params; attaching is handled by the explicit addView
    // below, which fails on a null parent.
    View root = inflater.inflate(R.layout.fragment_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreBinding bind(@NonNull View rootView) {
    int id;
    // The block exits either through the return at its end or, on any failed lookup, by a break
    // that falls through to the throw.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_time;
      TextView bannerTime = ViewBindings.findChildViewById(rootView, id);
      if (bannerTime == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.line;
      // View is the widest type, so any view with this id is accepted here; only its absence
      // breaks out.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.none;
      TextView none = ViewBindings.findChildViewById(rootView, id);
      if (none == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LottieAnimationView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; otherwise ClassCastException is thrown after all
      // nine lookups.
      return new FragmentStoreBinding((LinearLayout) rootView, banner, bannerTime, container, line,
          none, ok, progressBar, recyclerView, refresh);
    }
    // Example: with banner and banner_time found but container missing, id is R.id.container and
    // its full resource name is appended to the message; later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
