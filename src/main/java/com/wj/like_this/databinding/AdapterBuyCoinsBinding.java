/*
 * Binds one coin-offer row laid out in a LinearLayout with four text views: coins, label, num and
 * text. The two inflate overloads create the adapter_buy_coins view tree and pass its root to
 * bind. bind is also the entry point for a root inflated elsewhere. It resolves the four children
 * and never builds a partial binding, throwing instead with the ID of the first missing view.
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
 * Holds the views of adapter_buy_coins. After bind, every field is non-null.
 */
public final class AdapterBuyCoinsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView coins;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView text;

  private AdapterBuyCoinsBinding(@NonNull LinearLayout rootView, @NonNull TextView coins,
      @NonNull TextView label, @NonNull TextView num, @NonNull TextView text) {
    this.rootView = rootView;
    this.coins = coins;
    this.label = label;
    this.num = num;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBuyCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent: the root is left unattached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBuyCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_buy_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBuyCoinsBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so the code after the labeled block can name the
    // view that was missing.
    int id;
    missingId: {
      id = R.id.coins;
      TextView coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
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

      // All four children exist at this point; the cast requires the inflated root to be a
      // LinearLayout.
      return new AdapterBuyCoinsBinding((LinearLayout) rootView, coins, label, num, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
