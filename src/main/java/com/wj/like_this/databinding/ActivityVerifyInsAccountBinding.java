/*
 * Binds the activity_verify_ins_account layout, whose LinearLayout root holds a TextView, a
 * TextInputEditText and a TextInputLayout from the Material library. inflate creates the tree and
 * hands its root to bind. bind finds the three views by id in the order ok, pwd, pwd_input, and
 * throws if any is absent.
 */
package com.wj.like_this.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.wj.like_this.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityVerifyInsAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextInputEditText pwd;

  @NonNull
  public final TextInputLayout pwdInput;

  /**
   * Private, so instances come only from bind after all three lookups succeed; the fields are
   * final and never reassigned.
   */
  private ActivityVerifyInsAccountBinding(@NonNull LinearLayout rootView, @NonNull TextView ok,
      @NonNull TextInputEditText pwd, @NonNull TextInputLayout pwdInput) {
    this.rootView = rootView;
    this.ok = ok;
    this.pwd = pwd;
    this.pwdInput = pwdInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyInsAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyInsAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout root rather than parent, so bind
    // searches the right tree. Attaching, when asked for, happens on the next line.
    View root = inflater.inflate(R.layout.activity_verify_ins_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyInsAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.pwd;
      TextInputEditText pwd = ViewBindings.findChildViewById(rootView, id);
      if (pwd == null) {
        break missingId;
      }

      id = R.id.pwd_input;
      TextInputLayout pwdInput = ViewBindings.findChildViewById(rootView, id);
      if (pwdInput == null) {
        break missingId;
      }

      return new ActivityVerifyInsAccountBinding((LinearLayout) rootView, ok, pwd, pwdInput);
    }
    // getResourceName turns the numeric id into its full resource name for the message. This line
    // runs only when the labelled block was left through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
