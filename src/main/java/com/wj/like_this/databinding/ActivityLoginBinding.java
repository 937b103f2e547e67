/*
 * Binds the activity_login layout: a FrameLayout root holding two TextInputLayout wrappers, each
 * with its own MyAppCompatEditText, a login button, two TextView links and a LinearLayout sign-up
 * row. inflate produces the view tree and passes it to bind. bind resolves all eight children by
 * id in one pass and hands them to the private constructor, which only assigns fields. A layout
 * lacking any of the eight ids cannot produce a binding at all.
 */
package com.wj.like_this.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputLayout;
import com.wj.like_this.R;
import com.wj.like_this.views.weight.MyAppCompatEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final AppCompatButton login;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final MyAppCompatEditText pwd;

  @NonNull
  public final TextInputLayout pwdInput;

  @NonNull
  public final LinearLayout signUp;

  @NonNull
  public final MyAppCompatEditText userName;

  @NonNull
  public final TextInputLayout userNameInput;

  private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull TextView forgetPassword,
      @NonNull AppCompatButton login, @NonNull TextView privacyPolicy,
      @NonNull MyAppCompatEditText pwd, @NonNull TextInputLayout pwdInput,
      @NonNull LinearLayout signUp, @NonNull MyAppCompatEditText userName,
      @NonNull TextInputLayout userNameInput) {
    this.rootView = rootView;
    this.forgetPassword = forgetPassword;
    this.login = login;
    this.privacyPolicy = privacyPolicy;
    this.pwd = pwd;
    this.pwdInput = pwdInput;
    this.signUp = signUp;
    this.userName = userName;
    this.userNameInput = userNameInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false for the inflater itself, and attachment is done manually
    // afterwards, so bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.forget_password;
      TextView forgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.login;
      AppCompatButton login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.pwd;
      MyAppCompatEditText pwd = ViewBindings.findChildViewById(rootView, id);
      if (pwd == null) {
        break missingId;
      }

      id = R.id.pwd_input;
      TextInputLayout pwdInput = ViewBindings.findChildViewById(rootView, id);
      if (pwdInput == null) {
        break missingId;
      }

      id = R.id.sign_up;
      LinearLayout signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }

      id = R.id.user_name;
      MyAppCompatEditText userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_name_input;
      TextInputLayout userNameInput = ViewBindings.findChildViewById(rootView, id);
      if (userNameInput == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Two pairs share a type:
      // forgetPassword and privacyPolicy are both TextView, and pwd and userName are both
      // MyAppCompatEditText. Swapping either pair would still compile but would wire the wrong
      // views. The FrameLayout cast throws ClassCastException if the root is a different type.
      return new ActivityLoginBinding((FrameLayout) rootView, forgetPassword, login, privacyPolicy,
          pwd, pwdInput, signUp, userName, userNameInput);
    }
    // This line is reached only through a break, so id always holds the failed lookup.
    // getResourceName maps it to a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
