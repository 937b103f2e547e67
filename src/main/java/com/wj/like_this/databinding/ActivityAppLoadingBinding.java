/*
 * Inflates activity_app_loading and holds typed references to the ConstraintLayout root and its
 * six child views: two images, a Lottie animation view and three text views. inflate creates the
 * tree, optionally attaches it to a parent and passes it to bind. bind checks each id in a fixed
 * order and stops at the first one that is absent, throwing an exception that names it. Because
 * bind either returns a binding with every view found or throws, callers never see a partly filled
 * binding.
 */
package com.wj.like_this.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.wj.like_this.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAppLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adImg;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final TextView skip;

  @NonNull
  public final TextView textView2;

  private ActivityAppLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView adImg,
      @NonNull TextView appName, @NonNull ImageView imageView2,
      @NonNull LottieAnimationView progressBar, @NonNull TextView skip,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.adImg = adImg;
    this.appName = appName;
    this.imageView2 = imageView2;
    this.progressBar = progressBar;
    this.skip = skip;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent only shapes the layout parameters, and the
    // explicit addView below decides whether the view is attached.
    View root = inflater.inflate(R.layout.activity_app_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppLoadingBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order adImg, app_name, imageView2, progressBar, skip, textView2. If
    // both skip and textView2 were absent, the loop would break at skip, so only R.id.skip would
    // appear in the message.
    missingId: {
      id = R.id.adImg;
      ImageView adImg = ViewBindings.findChildViewById(rootView, id);
      if (adImg == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The view under progressBar is typed as a LottieAnimationView, not a platform ProgressBar,
      // so the layout must use that class.
      LottieAnimationView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // This is reached only after all six lookups succeed. The cast requires the root element of
      // the layout to be a ConstraintLayout.
      return new ActivityAppLoadingBinding((ConstraintLayout) rootView, adImg, appName, imageView2,
          progressBar, skip, textView2);
    }
    // The resource name of the id that failed, taken from the root's Resources, becomes part of
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
