/*
 * Binds the single-view adapter_foot layout, a FrameLayout holding a Lottie animation view exposed
 * as progressBar. Both inflate overloads route through bind, which throws when progressBar is not
 * among the root's descendants.
 */
package com.wj.like_this.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import com.wj.like_this.R;

/**
 * Holds the views of adapter_foot. After bind, every field is non-null.
 */
public final class AdapterFootBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView progressBar;

  private AdapterFootBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only a non-null parent may be combined with attachToParent true. The inflater itself never
    // attaches, so the root is added at most once.
    View root = inflater.inflate(R.layout.adapter_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFootBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the labeled block ends either in the constructor or, on a miss, in the
    // exception naming progressBar.
    missingId: {
      id = R.id.progressBar;
      LottieAnimationView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new AdapterFootBinding((FrameLayout) rootView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
