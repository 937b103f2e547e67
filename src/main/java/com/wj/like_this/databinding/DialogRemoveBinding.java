/*
 * Binds the remove-confirmation dialog layout to its cancel text, close include and ok text.
 * inflate creates the tree and hands it to bind, which finds each id in turn and either builds the
 * binding through the private constructor or throws a NullPointerException with the missing id's
 * resource name. Callers attach their confirm and dismiss handling to ok, cancel and close.
 */
package com.wj.like_this.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wj.like_this.R;

/**
 * Holds the views of dialog_remove. After bind, every field is non-null.
 */
public final class DialogRemoveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final IncludeDialogCloseBinding close;

  @NonNull
  public final TextView ok;

  private DialogRemoveBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull IncludeDialogCloseBinding close, @NonNull TextView ok) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.close = close;
    this.ok = ok;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, because attaching is done by hand
    // after inflating with false.
    View root = inflater.inflate(R.layout.dialog_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run cancel, close, ok; the first null breaks out with id still set to that
      // lookup's id.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }
      // close is an included layout, so it gets its own binding instead of staying a raw View.
      IncludeDialogCloseBinding binding_close = IncludeDialogCloseBinding.bind(close);

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      return new DialogRemoveBinding((LinearLayout) rootView, cancel, binding_close, ok);
    }
    // Builds the message from the resource name of id rather than its integer, e.g. the name of
    // R.id.ok when ok is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
