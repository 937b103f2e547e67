/*
 * Binds the dialog_sheet layout, whose root is a NestedScrollView, to typed fields for two text
 * actions and a RecyclerView. inflate builds the tree and hands its root to bind. bind checks each
 * of the three ids in order and throws on the first that is not found. Unlike most dialog bindings
 * here, there is no included close block, so every lookup sits at the same level.
 */
package com.wj.like_this.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.wj.like_this.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSheetBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because that is the root type the cast in bind expects.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView addAccount;

  @NonNull
  public final TextView logOut;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogSheetBinding(@NonNull NestedScrollView rootView, @NonNull TextView addAccount,
      @NonNull TextView logOut, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.addAccount = addAccount;
    this.logOut = logOut;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes get no parent to apply to, so no layout params
    // are set.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachToParent true makes the method add the view itself, and so
    // it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error message reports.
    int id;
    // Order is add_account, log_out, recyclerView; if add_account is absent, the block ends with
    // id equal to R.id.add_account.
    missingId: {
      id = R.id.add_account;
      TextView addAccount = ViewBindings.findChildViewById(rootView, id);
      if (addAccount == null) {
        break missingId;
      }

      id = R.id.log_out;
      TextView logOut = ViewBindings.findChildViewById(rootView, id);
      if (logOut == null) {
        break missingId;
      }

      // The id name is camel case, so an error for it shows recyclerView rather than an
      // underscored name.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView fails this cast with ClassCastException.
      return new DialogSheetBinding((NestedScrollView) rootView, addAccount, logOut, recyclerView);
    }
    // Example: both text views present but the list missing leaves id at R.id.recyclerView, so the
    // message names recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
