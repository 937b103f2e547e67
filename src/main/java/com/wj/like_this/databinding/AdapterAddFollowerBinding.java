/*
 * Binds the adapter_add_follower layout: a LinearLayout root with three TextViews and one nested
 * LinearLayout found by id. inflate creates the tree and passes its root to bind. bind looks up
 * coins, gift_box, num and text in that order and throws on the first one absent, so a constructed
 * binding always holds four non-null children.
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

public final class AdapterAddFollowerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView coins;

  /**
   * Typed as LinearLayout, unlike the TextView fields around it, so callers can use ViewGroup
   * methods on it.
   */
  @NonNull
  public final LinearLayout giftBox;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView text;

  private AdapterAddFollowerBinding(@NonNull LinearLayout rootView, @NonNull TextView coins,
      @NonNull LinearLayout giftBox, @NonNull TextView num, @NonNull TextView text) {
    this.rootView = rootView;
    this.coins = coins;
    this.giftBox = giftBox;
    this.num = num;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAddFollowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAddFollowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout root, which bind needs; parent still
    // lends its layout params.
    View root = inflater.inflate(R.layout.adapter_add_follower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAddFollowerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.coins;
      TextView coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      id = R.id.gift_box;
      LinearLayout giftBox = ViewBindings.findChildViewById(rootView, id);
      if (giftBox == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new AdapterAddFollowerBinding((LinearLayout) rootView, coins, giftBox, num, text);
    }
    // Only reached through a break, so id names the first view bind failed to find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
