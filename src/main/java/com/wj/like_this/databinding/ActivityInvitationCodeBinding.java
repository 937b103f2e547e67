/*
 * Wraps the activity_invitation_code layout: a LinearLayout root with a TextInputLayout, the
 * MyAppCompatEditText inside it and an AppCompatButton. inflate creates the tree and delegates to
 * bind, which resolves the three children once by id and fails fast on the first one absent. The
 * binding keeps no other state; its fields are final and assigned only in the private constructor.
 */
package com.wj.like_this.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputLayout;
import com.wj.like_this.R;
import com.wj.like_this.views.weight.MyAppCompatEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityInvitationCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout codeInput;

  @NonNull
  public final MyAppCompatEditText invitationCode;

  @NonNull
  public final AppCompatButton ok;

  private ActivityInvitationCodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout codeInput, @NonNull MyAppCompatEditText invitationCode,
      @NonNull AppCompatButton ok) {
    this.rootView = rootView;
    this.codeInput = codeInput;
    this.invitationCode = invitationCode;
    this.ok = ok;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvitationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, with parent used only for layout params. Attaching is a
    // separate addView, so the root returned by getRoot is the one bound below.
    View root = inflater.inflate(R.layout.activity_invitation_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvitationCodeBinding bind(@NonNull View rootView) {
    int id;
    // The checks run code_input, invitation_code, then ok. Each break leaves id holding the id
    // that failed, so only the first missing view is reported.
    missingId:
    {
      id = R.id.code_input;
      TextInputLayout codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.invitation_code;
      MyAppCompatEditText invitationCode = ViewBindings.findChildViewById(rootView, id);
      if (invitationCode == null) {
        break missingId;
      }

      id = R.id.ok;
      AppCompatButton ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; a different root type throws ClassCastException
      // instead of the missing-view exception.
      return new ActivityInvitationCodeBinding((LinearLayout) rootView, codeInput, invitationCode,
          ok);
    }
    // getResourceName turns the numeric id back into its resource name for the message. The String
    // local may share the label's name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
