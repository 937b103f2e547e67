/*
 * Gives typed access to the dialog_share_tip layout: an included close block and three text views,
 * count, ok and text1. The two inflate methods build the view tree and pass its root to bind. bind
 * finds each child in turn, and a missing id stops it with an exception. The object it returns
 * keeps those references for the caller.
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

public final class DialogShareTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding of the included close layout, which is made while binding this one.
   */
  @NonNull
  public final IncludeDialogCloseBinding close;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView text1;

  private DialogShareTipBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeDialogCloseBinding close, @NonNull TextView count, @NonNull TextView ok,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.close = close;
    this.count = count;
    this.ok = ok;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout attributes produce no layout params until the view
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a true flag adds the root by hand afterwards and so requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_share_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareTipBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error message reports.
    int id;
    // Lookups run close, count, ok and then text1, so when several are missing only the first in
    // that order is reported.
    missingId: {
      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close != null) {
        // The included layout is bound before count, ok or text1 are looked up.
        IncludeDialogCloseBinding binding_close = IncludeDialogCloseBinding.bind(close);
        id = R.id.count;
        TextView count = ViewBindings.findChildViewById(rootView, id);
        if (count == null) {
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

        // The cast requires the inflated root to be a LinearLayout, or a ClassCastException is
        // thrown.
        return new DialogShareTipBinding((LinearLayout) rootView, binding_close, count, ok, text1);
      }
    }
    // Example: if only text1 is missing, id holds R.id.text1 at the break, and the message names
    // text1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
