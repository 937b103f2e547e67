/*
 * Binds the views of the activity_reg layout to typed fields. The root is a NestedScrollView
 * holding edit texts, their TextInputLayout wrappers, an image, three text views, two plain views
 * and a button. Callers inflate through either inflate overload, which passes the new root to
 * bind, or call bind on an existing tree. bind looks up all fifteen children in a fixed order and
 * throws on the first one absent, so a returned binding has every field set, and none of its
 * fields change afterwards.
 */
package com.wj.like_this.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputLayout;
import com.wj.like_this.R;
import com.wj.like_this.views.weight.MyAppCompatEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityRegBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MyAppCompatEditText email;

  @NonNull
  public final TextInputLayout emailInput;

  @NonNull
  public final ImageView imageCode;

  @NonNull
  public final TextView invitation;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView login;

  @NonNull
  public final MyAppCompatEditText password;

  @NonNull
  public final MyAppCompatEditText password1;

  @NonNull
  public final TextInputLayout password1Input;

  @NonNull
  public final TextInputLayout passwordInput;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final AppCompatButton reg;

  @NonNull
  public final MyAppCompatEditText verCode;

  @NonNull
  public final TextInputLayout verCodeInput;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. The argument order
   * must match the call at the end of bind.
   */
  private ActivityRegBinding(@NonNull NestedScrollView rootView, @NonNull MyAppCompatEditText email,
      @NonNull TextInputLayout emailInput, @NonNull ImageView imageCode,
      @NonNull TextView invitation, @NonNull View line, @NonNull View line1, @NonNull TextView login,
      @NonNull MyAppCompatEditText password, @NonNull MyAppCompatEditText password1,
      @NonNull TextInputLayout password1Input, @NonNull TextInputLayout passwordInput,
      @NonNull TextView privacyPolicy, @NonNull AppCompatButton reg,
      @NonNull MyAppCompatEditText verCode, @NonNull TextInputLayout verCodeInput) {
    this.rootView = rootView;
    this.email = email;
    this.emailInput = emailInput;
    this.imageCode = imageCode;
    this.invitation = invitation;
    this.line = line;
    this.line1 = line1;
    this.login = login;
    this.password = password;
    this.password1 = password1;
    this.password1Input = password1Input;
    this.passwordInput = passwordInput;
    this.privacyPolicy = privacyPolicy;
    this.reg = reg;
    this.verCode = verCode;
    this.verCodeInput = verCodeInput;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params and no attachment; the root is returned to the
    // caller detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root itself. The addView
    // below performs any attachment, and bind then works on that root.
    View root = inflater.inflate(R.layout.activity_reg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.email;
      // findChildViewById is generic, so this assignment casts the found view to
      // MyAppCompatEditText. A view with this id but of another type throws ClassCastException
      // rather than taking the missing-id path.
      MyAppCompatEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_input;
      TextInputLayout emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.image_code;
      ImageView imageCode = ViewBindings.findChildViewById(rootView, id);
      if (imageCode == null) {
        break missingId;
      }

      id = R.id.invitation;
      TextView invitation = ViewBindings.findChildViewById(rootView, id);
      if (invitation == null) {
        break missingId;
      }

      // line and line1 are bound as plain View, so any view type with these ids is accepted.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.password;
      MyAppCompatEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password1;
      MyAppCompatEditText password1 = ViewBindings.findChildViewById(rootView, id);
      if (password1 == null) {
        break missingId;
      }

      id = R.id.password1_input;
      TextInputLayout password1Input = ViewBindings.findChildViewById(rootView, id);
      if (password1Input == null) {
        break missingId;
      }

      id = R.id.password_input;
      TextInputLayout passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.reg;
      AppCompatButton reg = ViewBindings.findChildViewById(rootView, id);
      if (reg == null) {
        break missingId;
      }

      id = R.id.ver_code;
      MyAppCompatEditText verCode = ViewBindings.findChildViewById(rootView, id);
      if (verCode == null) {
        break missingId;
      }

      id = R.id.ver_code_input;
      TextInputLayout verCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (verCodeInput == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after all lookups pass, so a wrong root type
      // surfaces as ClassCastException, not as a missing-view error.
      return new ActivityRegBinding((NestedScrollView) rootView, email, emailInput, imageCode,
          invitation, line, line1, login, password, password1, password1Input, passwordInput,
          privacyPolicy, reg, verCode, verCodeInput);
    }
    // Example: if email and reg are both absent, the block breaks at email and id holds
    // R.id.email. The message then ends with a name of the form package:id/email, and reg is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
