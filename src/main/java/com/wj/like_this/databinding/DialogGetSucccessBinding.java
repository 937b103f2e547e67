/*
 * Binds the dialog_get_succcess layout: a LinearLayout root with an ok text view and an included
 * close section wrapped in its own IncludeDialogCloseBinding. bind resolves the included root,
 * binds it through that class, and then finds ok. Both the nested and the direct children are
 * therefore checked before an instance exists.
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
 * Holds the views of dialog_get_succcess. After bind, every field is non-null.
 */
public final class DialogGetSucccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding made from the included close view, not the view itself.
   */
  @NonNull
  public final IncludeDialogCloseBinding close;

  @NonNull
  public final TextView ok;

  private DialogGetSucccessBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeDialogCloseBinding close, @NonNull TextView ok) {
    this.rootView = rootView;
    this.close = close;
    this.ok = ok;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGetSucccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGetSucccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params only. Attaching follows when requested, and a null parent
    // then throws in addView.
    View root = inflater.inflate(R.layout.dialog_get_succcess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGetSucccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }
      // Built before ok is checked, so if ok is missing, this nested binding is dropped and only
      // the ok ID is reported. Any exception thrown by the nested bind passes through uncaught.
      IncludeDialogCloseBinding binding_close = IncludeDialogCloseBinding.bind(close);

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      return new DialogGetSucccessBinding((LinearLayout) rootView, binding_close, ok);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
