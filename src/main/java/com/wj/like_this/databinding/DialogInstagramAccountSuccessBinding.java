/*
 * Ties the views of one dialog layout to typed fields: inflate builds the view tree and passes it
 * to bind, which looks up the close include, the ok text and text1 by id and hands them to the
 * private constructor. A lookup that returns null ends bind with a NullPointerException that names
 * the missing id, so a returned instance has every field set.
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
 * Holds the views of dialog_instagram_account_success. After bind, every field is non-null.
 */
public final class DialogInstagramAccountSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeDialogCloseBinding close;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView text1;

  private DialogInstagramAccountSuccessBinding(@NonNull LinearLayout rootView,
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
  public static DialogInstagramAccountSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInstagramAccountSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only supplies layout parameters; the next
    // step attaches the view, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_instagram_account_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInstagramAccountSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break out of this block leaves id holding the view
    // that was not found; checking stops at the first miss.
    missingId: {
      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }
      // The close view is an included layout, so it is wrapped in its own binding rather than kept
      // as a plain View.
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

      return new DialogInstagramAccountSuccessBinding((LinearLayout) rootView, binding_close, ok,
          text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
