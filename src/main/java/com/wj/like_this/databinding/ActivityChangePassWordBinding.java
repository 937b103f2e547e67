/*
 * Binds activity_change_pass_word to typed fields: a text view for the address, three editable
 * password fields and a confirm button. inflate builds the tree and calls bind. bind searches
 * email, new_password, new_password1, ok and old_password in that order and builds the binding
 * only when all five are found; otherwise it throws with the first missing id's resource name.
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

import androidx.appcompat.widget.AppCompatButton;

import com.wj.like_this.R;

/**
 * Holds the views of activity_change_pass_word. After bind, every field is non-null.
 */
public final class ActivityChangePassWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView email;

  @NonNull
  public final EditText newPassword;

  /**
   * Bound from new_password1, a field distinct from new_password; the binding does not compare
   * their contents.
   */
  @NonNull
  public final EditText newPassword1;

  @NonNull
  public final AppCompatButton ok;

  @NonNull
  public final EditText oldPassword;

  private ActivityChangePassWordBinding(@NonNull LinearLayout rootView, @NonNull TextView email,
      @NonNull EditText newPassword, @NonNull EditText newPassword1, @NonNull AppCompatButton ok,
      @NonNull EditText oldPassword) {
    this.rootView = rootView;
    this.email = email;
    this.newPassword = newPassword;
    this.newPassword1 = newPassword1;
    this.ok = ok;
    this.oldPassword = oldPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePassWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePassWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_pass_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attaching, so the root is already in the parent's hierarchy when
    // bind runs.
    return bind(root);
  }

  @NonNull
  public static ActivityChangePassWordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.new_password;
      EditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.new_password1;
      EditText newPassword1 = ViewBindings.findChildViewById(rootView, id);
      if (newPassword1 == null) {
        break missingId;
      }

      id = R.id.ok;
      AppCompatButton ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.old_password;
      EditText oldPassword = ViewBindings.findChildViewById(rootView, id);
      if (oldPassword == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose top view is another type fails here with
      // ClassCastException.
      return new ActivityChangePassWordBinding((LinearLayout) rootView, email, newPassword,
          newPassword1, ok, oldPassword);
    }
    // With old_password present but ok absent, for example, id still holds R.id.ok, the last value
    // set before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
