/*
 * Binds the activity_login_m layout, which has the same login controls as the plain login binding
 * plus one extra view, line, held only as a plain View. inflate builds the tree and delegates to
 * bind. bind checks ten ids in order and constructs the binding only when every view is found.
 * Otherwise it throws, naming the first missing id. All fields are final, so a binding always
 * refers to the tree it was built from.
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

public final class ActivityLoginMBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView forgetPassword;

  /**
   * This field is typed as a plain View, so the lookup for R.id.line succeeds whatever widget the
   * layout puts under that id. Callers get only View methods without a cast.
   */
  @NonNull
  public final View line;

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

  private ActivityLoginMBinding(@NonNull FrameLayout rootView, @NonNull TextView forgetPassword,
      @NonNull View line, @NonNull AppCompatButton login, @NonNull TextView privacyPolicy,
      @NonNull MyAppCompatEditText pwd, @NonNull TextInputLayout pwdInput,
      @NonNull LinearLayout signUp, @NonNull MyAppCompatEditText userName,
      @NonNull TextInputLayout userNameInput) {
    this.rootView = rootView;
    this.forgetPassword = forgetPassword;
    this.line = line;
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
  public static ActivityLoginMBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginMBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater runs with attachment off, and parent only shapes the layout params. Attaching
    // is a separate addView step, so the returned binding always wraps the inflated root itself.
    View root = inflater.inflate(R.layout.activity_login_m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginMBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in order. If line is absent, id stays at R.id.line and the message
    // names it, even when later views are also missing.
    missingId:
    {
      id = R.id.forget_password;
      TextView forgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      // The constructor takes ten views in a fixed order, with line second. Same-typed pairs such
      // as pwd and userName, or forgetPassword and privacyPolicy, would compile if swapped but
      // would bind the wrong fields. The root must be a FrameLayout or the cast throws
      // ClassCastException.
      return new ActivityLoginMBinding((FrameLayout) rootView, forgetPassword, line, login,
          privacyPolicy, pwd, pwdInput, signUp, userName, userNameInput);
    }
    // Control arrives here only by a break, so id is the first lookup that failed. getResourceName
    // converts it to its resource name, and the result is thrown as a NullPointerException rather
    // than returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
