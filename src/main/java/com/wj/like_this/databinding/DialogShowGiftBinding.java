/*
 * Binds the dialog_show_gift layout to typed fields: an included close block, an icon image, and
 * three text views, ok, text and text1. inflate builds the tree and passes its root to bind. bind
 * goes through the five ids in a fixed order. The first one not found ends binding with an
 * exception naming it, so a fully built object always holds all five references.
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

public final class DialogShowGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding produced from the included close layout.
   */
  @NonNull
  public final IncludeDialogCloseBinding close;

  /**
   * The icon is declared as ImageView, so bind's result is assigned to that type.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text1;

  private DialogShowGiftBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeDialogCloseBinding close, @NonNull ImageView icon, @NonNull TextView ok,
      @NonNull TextView text, @NonNull TextView text1) {
    this.rootView = rootView;
    this.close = close;
    this.icon = icon;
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
  public static DialogShowGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not turned into layout params at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true, the method adds the root itself, so
    // parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_show_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowGiftBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error message reports.
    int id;
    // Order is close, icon, ok, text, text1; with icon and text both missing, only icon is
    // reported because the block breaks at the first gap.
    missingId: {
      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close != null) {
        // The close binding is created before any other child is looked up.
        IncludeDialogCloseBinding binding_close = IncludeDialogCloseBinding.bind(close);
        id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
          break missingId;
        }

        id = R.id.ok;
        TextView ok = ViewBindings.findChildViewById(rootView, id);
        if (ok == null) {
          break missingId;
        }

        id = R.id.text;
        TextView text = ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
          break missingId;
        }

        id = R.id.text1;
        TextView text1 = ViewBindings.findChildViewById(rootView, id);
        if (text1 == null) {
          break missingId;
        }

        // The cast assumes a LinearLayout root; another root type fails with ClassCastException.
        return new DialogShowGiftBinding((LinearLayout) rootView, binding_close, icon, ok, text,
            text1);
      }
    }
    // Example: close, icon, ok and text found but text1 missing leaves id at R.id.text1, so the
    // message names text1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
