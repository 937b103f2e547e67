/*
 * Binds the dialog_un_coins layout to an included close block, a LinearLayout container, and two
 * text views, ok and text1. inflate builds the tree and passes its root to bind. bind finds close,
 * then container, ok and text1 in order, and throws as soon as one is missing. A fully built
 * object therefore holds all four non-null references.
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

public final class DialogUnCoinsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding built from the included close layout.
   */
  @NonNull
  public final IncludeDialogCloseBinding close;

  /**
   * Exposed as a LinearLayout, since bind assigns the lookup result to that type.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView text1;

  private DialogUnCoinsBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeDialogCloseBinding close, @NonNull LinearLayout container,
      @NonNull TextView ok, @NonNull TextView text1) {
    this.rootView = rootView;
    this.close = close;
    this.container = container;
    this.ok = ok;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes yield no layout params at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a true flag adds the view afterwards and so needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_un_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnCoinsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error message reports.
    int id;
    // A missing close skips straight to the throw, with id left at R.id.close.
    missingId: {
      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close != null) {
        // close is bound before container, ok and text1 are searched for.
        IncludeDialogCloseBinding binding_close = IncludeDialogCloseBinding.bind(close);
        id = R.id.container;
        LinearLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
          break missingId;
        }

        id = R.id.ok;
        TextView ok = ViewBindings.findChildViewById(rootView, id);
        if (ok == null) {
          break missingId;
        }

        id = R.id.text1;
        TextView text1 = ViewBindings.findChildViewById(rootView, id);
        if (text1 == null) {
          break missingId;
        }

        // The inflated root must be a LinearLayout, or this cast throws ClassCastException.
        return new DialogUnCoinsBinding((LinearLayout) rootView, binding_close, container, ok,
            text1);
      }
    }
    // Example: container present but ok missing leaves id at R.id.ok, so the message names ok even
    // if text1 is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
