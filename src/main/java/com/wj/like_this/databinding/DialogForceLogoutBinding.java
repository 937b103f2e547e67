/*
 * Holds typed references into the dialog_force_logout layout: a cancel button, a close include, an
 * image, a title and a second text view. An inflate overload creates the tree and calls bind. bind
 * can also be used on an already inflated root. bind resolves each child by id and stops at the
 * first absent one with an exception naming it. Otherwise it returns a holder whose fields never
 * change.
 */
package com.wj.like_this.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.wj.like_this.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogForceLogoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * cancel is an AppCompatButton, so the view under R.id.cancel must be that type or a subclass,
   * or the cast in bind fails.
   */
  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final IncludeDialogCloseBinding close;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView title;

  private DialogForceLogoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton cancel, @NonNull IncludeDialogCloseBinding close,
      @NonNull ImageView image, @NonNull TextView text1, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.close = close;
    this.image = image;
    this.text1 = text1;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForceLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForceLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false for the inflater, which makes it return the layout's root. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_force_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForceLogoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the other dialogs, cancel is searched before close. When both are missing, the
      // exception names cancel, since id was last set to R.id.cancel.
      id = R.id.cancel;
      AppCompatButton cancel = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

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

      id = R.id.text1;
      TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogForceLogoutBinding((LinearLayout) rootView, cancel, binding_close, image,
          text1, title);
    }
    // The stored id becomes a resource name of the package:id/name form, reported through a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
