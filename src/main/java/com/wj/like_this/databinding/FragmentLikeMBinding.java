/*
 * Inflates fragment_like_m and binds four descendants, three TextViews and an ImageView, to final
 * fields, with the LinearLayout root kept for getRoot(). bind finds coins, get_coins, next and
 * show_image in that order. The first one absent stops it with a NullPointerException carrying
 * that id's resource name.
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

import com.wj.like_this.R;

/**
 * Holds the views of fragment_like_m. After bind, every field is non-null.
 */
public final class FragmentLikeMBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView coins;

  @NonNull
  public final TextView getCoins;

  @NonNull
  public final TextView next;

  @NonNull
  public final ImageView showImage;

  /**
   * Private so that only bind, after a full set of successful lookups, can create an instance.
   */
  private FragmentLikeMBinding(@NonNull LinearLayout rootView, @NonNull TextView coins,
      @NonNull TextView getCoins, @NonNull TextView next, @NonNull ImageView showImage) {
    this.rootView = rootView;
    this.coins = coins;
    this.getCoins = getCoins;
    this.next = next;
    this.showImage = showImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLikeMBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller is responsible for adding the root
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLikeMBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; the check below does it instead and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_like_m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLikeMBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the error path with id still set to the view that was sought.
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

      id = R.id.show_image;
      ImageView showImage = ViewBindings.findChildViewById(rootView, id);
      if (showImage == null) {
        break missingId;
      }

      // A root other than a LinearLayout makes this cast throw ClassCastException.
      return new FragmentLikeMBinding((LinearLayout) rootView, coins, getCoins, next, showImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
