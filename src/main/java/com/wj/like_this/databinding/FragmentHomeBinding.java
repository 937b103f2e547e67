/*
 * Inflates fragment_home, with a FrameLayout root, and holds nine of its descendant views plus a
 * nested IncludeGiftBoxBinding for the included giftBox subtree. bind looks up each id in a fixed
 * order. For giftBox it first checks that a view with that id exists and then binds that subtree
 * with IncludeGiftBoxBinding.bind. The first id that finds no view ends bind with a
 * NullPointerException naming it.
 */
package com.wj.like_this.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.wj.like_this.views.weight.DragView;

import com.wj.like_this.R;

/**
 * Holds the views of fragment_home. After bind, every field is non-null.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView follow;

  @NonNull
  public final DragView gift;

  /**
   * Holds a binding object for the included subtree, not a View.
   */
  @NonNull
  public final IncludeGiftBoxBinding giftBox;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView like;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout user;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ViewPager2 viewPagers;

  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull TextView follow,
      @NonNull DragView gift, @NonNull IncludeGiftBoxBinding giftBox, @NonNull ImageView icon,
      @NonNull TextView like, @NonNull SwipeRefreshLayout refresh, @NonNull TabLayout tabLayout,
      @NonNull LinearLayout user, @NonNull TextView userName, @NonNull ViewPager2 viewPagers) {
    this.rootView = rootView;
    this.follow = follow;
    this.gift = gift;
    this.giftBox = giftBox;
    this.icon = icon;
    this.like = like;
    this.refresh = refresh;
    this.tabLayout = tabLayout;
    this.user = user;
    this.userName = userName;
    this.viewPagers = viewPagers;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below by hand rather than by the inflater; a true attachToParent with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Control leaves this block either by the return at its end or by a break from a failed
    // lookup, which leads to the throw.
    missingId: {
      id = R.id.follow;
      TextView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.gift;
      DragView gift = ViewBindings.findChildViewById(rootView, id);
      if (gift == null) {
        break missingId;
      }

      id = R.id.giftBox;
      // Looked up as plain View because it is handed to IncludeGiftBoxBinding.bind rather than
      // stored directly.
      View giftBox = ViewBindings.findChildViewById(rootView, id);
      if (giftBox == null) {
        break missingId;
      }
      // Runs only after the giftBox view is confirmed non-null; anything
      // IncludeGiftBoxBinding.bind throws is not caught here, so it propagates out of this bind
      // before icon and later views are looked up.
      IncludeGiftBoxBinding binding_giftBox = IncludeGiftBoxBinding.bind(giftBox);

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

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.user;
      LinearLayout user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.viewPagers;
      ViewPager2 viewPagers = ViewBindings.findChildViewById(rootView, id);
      if (viewPagers == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise this cast throws ClassCastException after every
      // lookup has succeeded.
      return new FragmentHomeBinding((FrameLayout) rootView, follow, gift, binding_giftBox, icon,
          like, refresh, tabLayout, user, userName, viewPagers);
    }
    // Example: if follow, gift and giftBox are found but icon is not, id is R.id.icon and the
    // message names it by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
