/*
 * Gives typed access to the three text views of one add-like list item: coins, num and title. An
 * instance is only built by bind, which both inflate overloads call after inflating, and bind
 * throws if any of the three is absent.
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

import com.wj.like_this.R;

/**
 * Holds the views of adapter_add_like. After bind, every field is non-null.
 */
public final class AdapterAddLikeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView coins;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView title;

  private AdapterAddLikeBinding(@NonNull LinearLayout rootView, @NonNull TextView coins,
      @NonNull TextView num, @NonNull TextView title) {
    this.rootView = rootView;
    this.coins = coins;
    this.num = num;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAddLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAddLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps parent only as the source of layout params; the optional
    // attach follows. A null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.adapter_add_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAddLikeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. Only then does id reach the
    // resource-name call below, so exactly one missing ID is reported even if several are absent.
    missingId: {
      id = R.id.coins;
      TextView coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root view throws
      // ClassCastException here.
      return new AdapterAddLikeBinding((LinearLayout) rootView, coins, num, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
