/*
 * Inflates activity_addaccount_m and keeps typed references to its input wrapper, its
 * TextInputEditText field and its ok button. It works like ActivityAddaccountBinding and uses the
 * same id constants, but it expects a TextInputEditText rather than MyAppCompatEditText under
 * instagram_username. inflate creates the tree, optionally attaches it and calls bind. bind either
 * returns a fully populated binding or throws, naming the first required id it could not find.
 */
package com.wj.like_this.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.wj.like_this.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAddaccountMBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout instagramInput;

  @NonNull
  public final TextInputEditText instagramUsername;

  @NonNull
  public final AppCompatButton ok;

  private ActivityAddaccountMBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout instagramInput, @NonNull TextInputEditText instagramUsername,
      @NonNull AppCompatButton ok) {
    this.rootView = rootView;
    this.instagramInput = instagramInput;
    this.instagramUsername = instagramUsername;
    this.ok = ok;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddaccountMBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddaccountMBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards means the view is added to
    // the parent once, and only when asked.
    View root = inflater.inflate(R.layout.activity_addaccount_m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddaccountMBinding bind(@NonNull View rootView) {
    int id;
    // The block is left by break as soon as a view is absent, and id then still holds that view's
    // id for the error message.
    missingId: {
      id = R.id.instagram_input;
      TextInputLayout instagramInput = ViewBindings.findChildViewById(rootView, id);
      if (instagramInput == null) {
        break missingId;
      }

      id = R.id.instagram_username;
      // The field is looked up as a TextInputEditText, so this layout must hold that class or a
      // subclass under this id.
      TextInputEditText instagramUsername = ViewBindings.findChildViewById(rootView, id);
      if (instagramUsername == null) {
        break missingId;
      }

      id = R.id.ok;
      AppCompatButton ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityAddaccountMBinding((LinearLayout) rootView, instagramInput,
          instagramUsername, ok);
    }
    // Converts the failing id into its resource name, which is added to the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
