/*
 * Binds the dialog_get_coins_success layout's close include, ok text view and one further text
 * view under a LinearLayout root. Inflation goes through bind, which finds the three children,
 * wraps close and returns an immutable holder, or throws naming the first missing id.
 */
package com.wj.like_this.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wj.like_this.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogGetCoinsSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeDialogCloseBinding close;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView text1;

  private DialogGetCoinsSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeDialogCloseBinding close, @NonNull TextView ok, @NonNull TextView text1) {
    this.rootView = rootView;
    this.close = close;
    this.ok = ok;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGetCoinsSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGetCoinsSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching yields this layout's root. The parent, when given, shapes layout
    // params and receives the view only if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_get_coins_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGetCoinsSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run close, ok, text1, each preceded by setting id. The first null breaks out with id
    // still naming that view, so later views are not searched.
    missingId: {
      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }
      IncludeDialogCloseBinding binding_close = IncludeDialogCloseBinding.bind(close);

      id = R.id.ok;
      TextView ok = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      return new DialogGetCoinsSuccessBinding((LinearLayout) rootView, binding_close, ok, text1);
    }
    // A missing view is reported as a NullPointerException whose message carries the readable
    // resource name, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
