/*
 * Binds the dialog_update layout to an included close block, an ok button declared as
 * AppCompatButton, and a text view. inflate creates the tree and passes its root to bind. bind
 * finds close, then ok, then text, and throws on the first one missing. A successful bind returns
 * an object whose three fields are all non-null.
 */
package com.wj.like_this.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.wj.like_this.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding created from the included close layout.
   */
  @NonNull
  public final IncludeDialogCloseBinding close;

  @NonNull
  public final AppCompatButton ok;

  @NonNull
  public final TextView text;

  private DialogUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeDialogCloseBinding close, @NonNull AppCompatButton ok,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.close = close;
    this.ok = ok;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a true flag adds the root by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error message reports.
    int id;
    // If close is missing, the block is skipped with id still R.id.close, and the exception names
    // close.
    missingId: {
      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close != null) {
        // The included layout is bound before ok and text are looked up.
        IncludeDialogCloseBinding binding_close = IncludeDialogCloseBinding.bind(close);
        id = R.id.ok;
        AppCompatButton ok = ViewBindings.findChildViewById(rootView, id);
        if (ok == null) {
          break missingId;
        }

        id = R.id.text;
        TextView text = ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
          break missingId;
        }

        // A root other than LinearLayout makes this cast throw ClassCastException.
        return new DialogUpdateBinding((LinearLayout) rootView, binding_close, ok, text);
      }
    }
    // Example: close and ok found but text missing leaves id at R.id.text, so the message names
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
