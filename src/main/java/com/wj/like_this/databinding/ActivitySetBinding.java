/*
 * Wraps the activity_set layout: a LinearLayout root holding nine views found by id, namely six
 * LinearLayouts, two TextViews and one plain View. inflate builds the tree and passes its root to
 * bind. bind looks up each id in a fixed order and either returns a binding holding all ten
 * references or throws on the first id it cannot find. Every field is final and set once in the
 * private constructor, so bind is the only way to get an instance.
 */
package com.wj.like_this.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wj.like_this.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cancelUser;

  @NonNull
  public final LinearLayout changeEmail;

  @NonNull
  public final LinearLayout changePassword;

  @NonNull
  public final TextView icVerified1;

  @NonNull
  public final TextView icon;

  /**
   * Typed only as View, so callers get no subclass methods through this field.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout loginOut;

  @NonNull
  public final LinearLayout verifyEmail;

  @NonNull
  public final LinearLayout verifyInstagramAccount;

  private ActivitySetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cancelUser,
      @NonNull LinearLayout changeEmail, @NonNull LinearLayout changePassword,
      @NonNull TextView icVerified1, @NonNull TextView icon, @NonNull View line,
      @NonNull LinearLayout loginOut, @NonNull LinearLayout verifyEmail,
      @NonNull LinearLayout verifyInstagramAccount) {
    this.rootView = rootView;
    this.cancelUser = cancelUser;
    this.changeEmail = changeEmail;
    this.changePassword = changePassword;
    this.icVerified1 = icVerified1;
    this.icon = icon;
    this.line = line;
    this.loginOut = loginOut;
    this.verifyEmail = verifyEmail;
    this.verifyInstagramAccount = verifyInstagramAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent, so the inflated root takes no layout params from a
    // container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the inflated root itself; passing true would return parent
    // instead, and bind would then look up ids on the wrong view. parent is still passed so its
    // layout params apply.
    View root = inflater.inflate(R.layout.activity_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error path below, with id
    // still holding the id that failed. So when several views are absent, the order of lookups
    // decides which one is reported.
    missingId: {
      id = R.id.cancel_user;
      LinearLayout cancelUser = ViewBindings.findChildViewById(rootView, id);
      if (cancelUser == null) {
        break missingId;
      }

      id = R.id.change_email;
      LinearLayout changeEmail = ViewBindings.findChildViewById(rootView, id);
      if (changeEmail == null) {
        break missingId;
      }

      id = R.id.change_password;
      LinearLayout changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.ic_verified1;
      TextView icVerified1 = ViewBindings.findChildViewById(rootView, id);
      if (icVerified1 == null) {
        break missingId;
      }

      id = R.id.icon;
      TextView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.login_out;
      LinearLayout loginOut = ViewBindings.findChildViewById(rootView, id);
      if (loginOut == null) {
        break missingId;
      }

      id = R.id.verify_email;
      LinearLayout verifyEmail = ViewBindings.findChildViewById(rootView, id);
      if (verifyEmail == null) {
        break missingId;
      }

      id = R.id.verify_instagram_account;
      LinearLayout verifyInstagramAccount = ViewBindings.findChildViewById(rootView, id);
      if (verifyInstagramAccount == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout without a check, so a tree whose root is another view
      // type throws ClassCastException here even when every child was found.
      return new ActivitySetBinding((LinearLayout) rootView, cancelUser, changeEmail, changePassword,
          icVerified1, icon, line, loginOut, verifyEmail, verifyInstagramAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
