/*
 * Binds the follow screen layout: coin text, get_coins and next texts, a tip text and a
 * ViewPager2. inflate builds the tree and passes it to bind, which looks up each id in order and
 * either returns the binding or throws a NullPointerException naming the first id that was not
 * found. The pager's adapter is not set in this class.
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

import androidx.viewpager2.widget.ViewPager2;

import com.wj.like_this.R;

/**
 * Holds the views of fragment_follow. After bind, every field is non-null.
 */
public final class FragmentFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView coins;

  @NonNull
  public final TextView getCoins;

  @NonNull
  public final TextView next;

  /**
   * A ViewPager2, though the field and the id are called recyclerView; it pages rather than
   * scrolls a list.
   */
  @NonNull
  public final ViewPager2 recyclerView;

  @NonNull
  public final TextView tip;

  private FragmentFollowBinding(@NonNull LinearLayout rootView, @NonNull TextView coins,
      @NonNull TextView getCoins, @NonNull TextView next, @NonNull ViewPager2 recyclerView,
      @NonNull TextView tip) {
    this.rootView = rootView;
    this.coins = coins;
    this.getCoins = getCoins;
    this.next = next;
    this.recyclerView = recyclerView;
    this.tip = tip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it set to the view that was absent.
    missingId: {
      id = R.id.coins;
      TextView coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      id = R.id.get_coins;
      TextView getCoins = ViewBindings.findChildViewById(rootView, id);
      if (getCoins == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      ViewPager2 recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // Assumes a LinearLayout root; another root type throws ClassCastException.
      return new FragmentFollowBinding((LinearLayout) rootView, coins, getCoins, next, recyclerView,
          tip);
    }
    // Reached only after a break, so the message names the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
