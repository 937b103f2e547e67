/*
 * Binds the dialog_ad_coins layout, a LinearLayout root holding an ImageView ad_img, an ImageView
 * close, a FrameLayout container and a RecyclerView recyclerView, to typed fields. Both inflate
 * overloads end in bind, which resolves the four children in that order. bind returns the binding,
 * or throws NullPointerException with the resource name of the first missing one. The binding only
 * exposes the views; setting an adapter on recyclerView or filling container is left to the
 * caller.
 */
package com.wj.like_this.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wj.like_this.R;

public final class DialogAdCoinsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adImg;

  /**
   * Unlike DialogAdBinding, close here is a plain ImageView, so callers use it directly rather
   * than through a nested binding.
   */
  @NonNull
  public final ImageView close;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogAdCoinsBinding(@NonNull LinearLayout rootView, @NonNull ImageView adImg,
      @NonNull ImageView close, @NonNull FrameLayout container,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.adImg = adImg;
    this.close = close;
    this.container = container;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ad_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdCoinsBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      id = R.id.ad_img;
      ImageView adImg = ViewBindings.findChildViewById(rootView, id);
      if (adImg == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new DialogAdCoinsBinding((LinearLayout) rootView, adImg, close, container,
          recyclerView);
    }
    // id still holds the last id tried, which is the missing one. Each lookup sets id before it
    // runs, and the block is left at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
