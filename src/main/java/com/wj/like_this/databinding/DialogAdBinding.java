/*
 * Binds the dialog_ad layout, a FrameLayout root with an ImageView ad_img and a close view exposed
 * as a nested IncludeDialogCloseBinding. inflate hands the root to bind, which finds ad_img, then
 * close. bind returns the binding or throws NullPointerException naming the first missing id.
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

public final class DialogAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView adImg;

  @NonNull
  public final IncludeDialogCloseBinding close;

  private DialogAdBinding(@NonNull FrameLayout rootView, @NonNull ImageView adImg,
      @NonNull IncludeDialogCloseBinding close) {
    this.rootView = rootView;
    this.adImg = adImg;
    this.close = close;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      id = R.id.ad_img;
      ImageView adImg = ViewBindings.findChildViewById(rootView, id);
      if (adImg == null) {
        break missingId;
      }

      // This is the same close id as in DialogAdCoinsBinding. Here the view is wrapped in a nested
      // binding, whereas that class reads it as an ImageView, so the two layouts differ in what
      // close is.
      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }
      IncludeDialogCloseBinding binding_close = IncludeDialogCloseBinding.bind(close);

      // Reached only after adImg and the close view have both been found and the nested binding
      // has been built from close.
      return new DialogAdBinding((FrameLayout) rootView, adImg, binding_close);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
