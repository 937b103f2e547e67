/*
 * Maps the invitation-code dialog layout onto typed fields: the close include, the code input, the
 * ok text and text1. inflate creates the tree and passes it to bind, which checks the ids in a
 * fixed order and either builds the binding or throws a NullPointerException that names the first
 * absent id. Callers read the entered code through the code field and use ok and close for the
 * dialog's actions.
 */
package com.wj.like_this.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wj.like_this.R;

/**
 * Holds the views of dialog_invitation_code. After bind, every field is non-null.
 */
public final class DialogInvitationCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeDialogCloseBinding close;

  /**
   * An EditText, unlike the other fields, so the dialog's input is read from and written to this
   * view.
   */
  @NonNull
  public final EditText code;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView text1;

  private DialogInvitationCodeBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeDialogCloseBinding close, @NonNull EditText code, @NonNull TextView ok,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.close = close;
    this.code = code;
    this.ok = ok;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInvitationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent but does not attach to it; attaching happens below only when
    // requested, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_invitation_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInvitationCodeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any missing view jump straight to the error path; id always holds the
    // last id tried when that happens.
    missingId: {
      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }
      IncludeDialogCloseBinding binding_close = IncludeDialogCloseBinding.bind(close);

      id = R.id.code;
      EditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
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

      // Casting the root to LinearLayout assumes the layout's top element is one; another root
      // type throws ClassCastException.
      return new DialogInvitationCodeBinding((LinearLayout) rootView, binding_close, code, ok,
          text1);
    }
    // getResourceName turns the numeric id into its resource name so the message shows, for
    // example, the name of R.id.code when the input is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
