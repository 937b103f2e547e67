/*
 * Wraps the dialog_share_success layout in typed references to its included close block, its count
 * text and its ok container. A caller either inflates the layout here or passes an existing root
 * to bind. bind finds each required child in a fixed order and stops at the first one missing, so
 * later code reads plain fields without lookups.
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

public final class DialogShareSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding built from the included close layout rather than the raw included view.
   */
  @NonNull
  public final IncludeDialogCloseBinding close;

  @NonNull
  public final TextView count;

  @NonNull
  public final LinearLayout ok;

  private DialogShareSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeDialogCloseBinding close, @NonNull TextView count,
      @NonNull LinearLayout ok) {
    this.rootView = rootView;
    this.close = close;
    this.count = count;
    this.ok = ok;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout params from, so the root's
    // own layout attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the view is added by hand only when asked, so a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_share_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareSuccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error message reports.
    int id;
    // If close itself is absent, the block ends with id still set to R.id.close, and the exception
    // names close.
    missingId: {
      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close != null) {
        IncludeDialogCloseBinding binding_close = IncludeDialogCloseBinding.bind(close);
        id = R.id.count;
        TextView count = ViewBindings.findChildViewById(rootView, id);
        if (count == null) {
          break missingId;
        }

        id = R.id.ok;
        LinearLayout ok = ViewBindings.findChildViewById(rootView, id);
        if (ok == null) {
          break missingId;
        }

        // The cast assumes the layout root is a LinearLayout; any other root type throws
        // ClassCastException.
        return new DialogShareSuccessBinding((LinearLayout) rootView, binding_close, count, ok);
      }
    }
    // Example: with close and count found but ok missing, id was last set to R.id.ok, so the
    // message ends with ok's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
