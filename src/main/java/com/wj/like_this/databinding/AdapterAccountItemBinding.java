/*
 * Binds the adapter_account_item layout: a LinearLayout root with a FrameLayout, two TextViews and
 * two ImageViews found by id. inflate with a parent and attachToParent false builds the tree with
 * the parent's layout params but does not add it. bind then resolves edit, ic_verified1, icon,
 * user_name and verified in that order, throwing on the first one absent.
 */
package com.wj.like_this.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wj.like_this.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterAccountItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout edit;

  @NonNull
  public final TextView icVerified1;

  /**
   * R.id.icon is also used by activity_set, where it is a TextView. The type here follows this
   * layout, and each binding looks the id up only inside its own root.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView verified;

  private AdapterAccountItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout edit,
      @NonNull TextView icVerified1, @NonNull ImageView icon, @NonNull TextView userName,
      @NonNull ImageView verified) {
    this.rootView = rootView;
    this.edit = edit;
    this.icVerified1 = icVerified1;
    this.icon = icon;
    this.userName = userName;
    this.verified = verified;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The return value is the inflated root, not parent, because attachToParent is passed as
    // false. Attaching happens only through the addView call below.
    View root = inflater.inflate(R.layout.adapter_account_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAccountItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit;
      FrameLayout edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.ic_verified1;
      TextView icVerified1 = ViewBindings.findChildViewById(rootView, id);
      if (icVerified1 == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.verified;
      ImageView verified = ViewBindings.findChildViewById(rootView, id);
      if (verified == null) {
        break missingId;
      }

      return new AdapterAccountItemBinding((LinearLayout) rootView, edit, icVerified1, icon,
          userName, verified);
    }
    // Resolving the id to its resource name lets the message name the missing view instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
