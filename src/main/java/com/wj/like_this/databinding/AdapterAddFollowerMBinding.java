/*
 * Binds the adapter_add_follower_m layout: a LinearLayout root holding two TextViews, coins and
 * text, found by id. It shares the coins and text ids with AdapterAddFollowerBinding but has no
 * gift_box or num, so the two bindings are not interchangeable. bind resolves coins, then text,
 * and throws naming the first one missing.
 */
package com.wj.like_this.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wj.like_this.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterAddFollowerMBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView coins;

  @NonNull
  public final TextView text;

  private AdapterAddFollowerMBinding(@NonNull LinearLayout rootView, @NonNull TextView coins,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.coins = coins;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAddFollowerMBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAddFollowerMBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater returns the layout root rather than parent, so bind sees the
    // tree it expects. Adding to parent happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_add_follower_m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAddFollowerMBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.coins;
      TextView coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Both lookups succeeded here. The root is cast to LinearLayout unchecked, so another root
      // type throws ClassCastException.
      return new AdapterAddFollowerMBinding((LinearLayout) rootView, coins, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
