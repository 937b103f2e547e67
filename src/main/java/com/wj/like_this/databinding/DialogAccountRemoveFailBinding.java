/*
 * Binds the dialog_account_remove_fail layout, a LinearLayout root with TextViews cancel, ok,
 * text1 and title, plus a child with id close. bind finds each child in order. For close, it wraps
 * the found view in an IncludeDialogCloseBinding, so callers reach the views inside it through
 * close rather than through a plain View. A missing id at any step ends the search with
 * NullPointerException.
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

public final class DialogAccountRemoveFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final IncludeDialogCloseBinding close;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView title;

  private DialogAccountRemoveFailBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull IncludeDialogCloseBinding close, @NonNull TextView ok, @NonNull TextView text1,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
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
  public static DialogAccountRemoveFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountRemoveFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call. With true it would return the parent instead of
    // this layout's root, breaking the LinearLayout cast in bind.
    View root = inflater.inflate(R.layout.dialog_account_remove_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountRemoveFailBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.close;
      // Looked up as a plain View and then handed to IncludeDialogCloseBinding.bind to resolve the
      // views inside it.
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }
      // If this nested bind throws, the exception leaves this method directly rather than through
      // the missing-id message below. A fault inside the close view is therefore not reported
      // under this layout's id.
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

      return new DialogAccountRemoveFailBinding((LinearLayout) rootView, cancel, binding_close, ok,
          text1, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
