/*
 * Binds the dialog_buy_like_tip layout to typed fields for a close include, an image, an ok
 * container and two text views. Callers inflate through one of the inflate overloads, or pass an
 * existing root to bind. bind resolves the five children in a fixed order and throws on the first
 * absent one. The result exposes the root through getRoot.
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

public final class DialogBuyLikeTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeDialogCloseBinding close;

  @NonNull
  public final ImageView image;

  /**
   * Here ok is cast as a LinearLayout, not a TextView. If the layout declares another view type
   * under that id, the cast in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout ok;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text1;

  private DialogBuyLikeTipBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeDialogCloseBinding close, @NonNull ImageView image, @NonNull LinearLayout ok,
      @NonNull TextView text, @NonNull TextView text1) {
    this.rootView = rootView;
    this.close = close;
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
  public static DialogBuyLikeTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyLikeTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the returned root is the layout's own
    // top view. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_buy_like_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyLikeTipBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go close, image, ok, text, text1. Because id is set just before each search, a break
    // leaves id on the first missing view; for example, a missing ok reports R.id.ok even if text
    // is also absent.
    missingId: {
      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }
      IncludeDialogCloseBinding binding_close = IncludeDialogCloseBinding.bind(close);

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ok;
      LinearLayout ok = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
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

      return new DialogBuyLikeTipBinding((LinearLayout) rootView, binding_close, image, ok, text,
          text1);
    }
    // The failure surfaces as a NullPointerException carrying the resource name, not as a null
    // return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
