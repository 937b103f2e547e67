/*
 * Binds the dialog_task_fail layout to an included close block and three text views, ok, text1 and
 * title. inflate builds the view tree and hands its root to bind. bind looks up close, then ok,
 * text1 and title in that order. A missing id ends the lookup with an exception naming it, so any
 * object returned has all four references set.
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

public final class DialogTaskFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding built from the included close layout, not the included view itself.
   */
  @NonNull
  public final IncludeDialogCloseBinding close;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView title;

  private DialogTaskFailBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeDialogCloseBinding close, @NonNull TextView ok, @NonNull TextView text1,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.ok = ok;
    this.text1 = text1;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTaskFailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaskFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachToParent true makes the method add the root itself, so
    // parent must not be null.
    View root = inflater.inflate(R.layout.dialog_task_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaskFailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error message reports.
    int id;
    // If close is not found, control skips the whole block with id still R.id.close, and the
    // message names close.
    missingId: {
      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close != null) {
        // The included layout is bound first; ok, text1 and title are looked up only afterwards.
        IncludeDialogCloseBinding binding_close = IncludeDialogCloseBinding.bind(close);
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

        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
          break missingId;
        }

        // The cast assumes a LinearLayout root; another type throws ClassCastException.
        return new DialogTaskFailBinding((LinearLayout) rootView, binding_close, ok, text1, title);
      }
    }
    // Example: close and ok present but text1 and title missing stops at text1, so only text1
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
