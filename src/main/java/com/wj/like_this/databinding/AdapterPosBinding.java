/*
 * Binds the adapter_pos item: a FrameLayout root whose children are a plain View called back, a
 * nested FrameLayout container and two image views, icon and yes. Both inflate overloads inflate
 * the layout and pass the root to bind. bind finds all four children in order and throws on the
 * first one missing.
 */
package com.wj.like_this.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wj.like_this.R;

/**
 * Holds the views of adapter_pos. After bind, every field is non-null.
 */
public final class AdapterPosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View back;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView yes;

  private AdapterPosBinding(@NonNull FrameLayout rootView, @NonNull View back,
      @NonNull FrameLayout container, @NonNull ImageView icon, @NonNull ImageView yes) {
    this.rootView = rootView;
    this.back = back;
    this.container = container;
    this.icon = icon;
    this.yes = yes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView attaches only when asked, and that path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.adapter_pos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPosBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order back, container, icon, yes decides which ID is reported. For example, with
    // both icon and yes absent, only icon is named because the block is left at the first miss.
    missingId: {
      id = R.id.back;
      View back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.yes;
      ImageView yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      return new AdapterPosBinding((FrameLayout) rootView, back, container, icon, yes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
