/*
 * Gives typed access to the children of the dialog_buy_coins_tip layout, which has the same set of
 * required views as the tip1 variant. The inflate overloads create the tree and pass its root to
 * bind. bind looks up six children, turns the close include into a nested binding and returns one
 * immutable holder. If any child is absent, or has an unexpected type, binding fails instead of
 * returning a partial object.
 */
package com.wj.like_this.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wj.like_this.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBuyCoinsTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Points to the nested binding built from the view under R.id.close; that section's inner views
   * are reached through it.
   */
  @NonNull
  public final IncludeDialogCloseBinding close;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text1;

  private DialogBuyCoinsTipBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeDialogCloseBinding close, @NonNull LinearLayout container,
      @NonNull ImageView image, @NonNull TextView ok, @NonNull TextView text,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.close = close;
    this.container = container;
    this.image = image;
    this.ok = ok;
    this.text = text;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyCoinsTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyCoinsTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is always the layout's top view. The parent
    // argument only informs layout params, and addView below attaches when asked.
    View root = inflater.inflate(R.layout.dialog_buy_coins_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyCoinsTipBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the id of the lookup that failed, because it is assigned before
    // every search. Lookups run close, container, image, ok, text, text1, so the earliest absent
    // one is reported.
    missingId: {
      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }
      IncludeDialogCloseBinding binding_close = IncludeDialogCloseBinding.bind(close);

      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      return new DialogBuyCoinsTipBinding((LinearLayout) rootView, binding_close, container, image,
          ok, text, text1);
    }
    // getResourceName turns that integer into a readable name of the package:id/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
