/*
 * Binds activity_change_email to typed fields: a text view for the current address, two editable
 * fields for the new address and a code, and two buttons. inflate creates the tree and calls bind.
 * bind checks code, email, new_email, ok and send in that order and returns a binding only if all
 * five exist; otherwise it throws, naming the first absent id.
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
 * Holds the views of activity_change_email. After bind, every field is non-null.
 */
public final class ActivityChangeEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText code;

  /**
   * Typed as TextView, unlike newEmail and code, which are EditText, so the binding offers no
   * editing API for it.
   */
  @NonNull
  public final TextView email;

  @NonNull
  public final EditText newEmail;

  /**
   * Both buttons are AppCompatButton, so the views at these ids must be that class or a subclass
   * for the typed assignment in bind to hold.
   */
  @NonNull
  public final AppCompatButton ok;

  @NonNull
  public final AppCompatButton send;

  private ActivityChangeEmailBinding(@NonNull LinearLayout rootView, @NonNull EditText code,
      @NonNull TextView email, @NonNull EditText newEmail, @NonNull AppCompatButton ok,
      @NonNull AppCompatButton send) {
    this.rootView = rootView;
    this.code = code;
    this.email = email;
    this.newEmail = newEmail;
    this.ok = ok;
    this.send = send;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_change_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.code;
      EditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.new_email;
      EditText newEmail = ViewBindings.findChildViewById(rootView, id);
      if (newEmail == null) {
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

      return new ActivityChangeEmailBinding((LinearLayout) rootView, code, email, newEmail, ok,
          send);
    }
    // The lookups run in a fixed order, so if both ok and send are absent, the message names ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
