/*
 * Binds the activity_verifyemail layout: a LinearLayout root with an AppCompatEditText, a TextView
 * and two AppCompatButtons found by id. Callers get an instance from inflate, which builds the
 * tree and calls bind, or from bind on an existing tree. bind checks the ids code, email, ok and
 * send in that order and throws on the first one it cannot find.
 */
package com.wj.like_this.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import com.wj.like_this.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityVerifyemailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every view field here, this is non-null once the binding exists, since bind will not
   * construct it with a missing child.
   */
  @NonNull
  public final AppCompatEditText code;

  @NonNull
  public final TextView email;

  @NonNull
  public final AppCompatButton ok;

  @NonNull
  public final AppCompatButton send;

  private ActivityVerifyemailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText code, @NonNull TextView email, @NonNull AppCompatButton ok,
      @NonNull AppCompatButton send) {
    this.rootView = rootView;
    this.code = code;
    this.email = email;
    this.ok = ok;
    this.send = send;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyemailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyemailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_verifyemail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyemailBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the lookup that failed. If both code and send were absent, for
    // example, only code is named in the exception.
    missingId: {
      id = R.id.code;
      AppCompatEditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.ok;
      AppCompatButton ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.send;
      AppCompatButton send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the unchecked cast needs the
      // layout's root to be a LinearLayout.
      return new ActivityVerifyemailBinding((LinearLayout) rootView, code, email, ok, send);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
