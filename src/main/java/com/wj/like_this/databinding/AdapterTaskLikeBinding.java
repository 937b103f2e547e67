/*
 * Wraps the adapter_task_like layout, a FrameLayout root holding a LottieAnimationView with id
 * progressBar and an ImageView with id show_image. inflate creates the tree and calls bind. bind
 * finds both children and returns the binding, or throws NullPointerException naming the first one
 * missing.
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

import com.airbnb.lottie.LottieAnimationView;
import com.wj.like_this.R;

public final class AdapterTaskLikeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final ImageView showImage;

  private AdapterTaskLikeBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView progressBar, @NonNull ImageView showImage) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.showImage = showImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTaskLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTaskLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if any, is passed only for layout params. When attachToParent is true the parent
    // must be non-null, since it is dereferenced to add the root.
    View root = inflater.inflate(R.layout.adapter_task_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTaskLikeBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      // progressBar is checked before show_image, so when both are absent the exception names
      // progressBar.
      id = R.id.progressBar;
      LottieAnimationView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.show_image;
      ImageView showImage = ViewBindings.findChildViewById(rootView, id);
      if (showImage == null) {
        break missingId;
      }

      return new AdapterTaskLikeBinding((FrameLayout) rootView, progressBar, showImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
