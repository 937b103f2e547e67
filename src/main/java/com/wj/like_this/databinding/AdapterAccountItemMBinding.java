/*
 * Binds the adapter_account_item_m layout: a LinearLayout root with an AppCompatImageView, two
 * ImageViews and a TextView found by id. inflate builds the tree and calls bind. bind looks up
 * edit, icon, select and user_name in that order and returns a binding only when all four exist;
 * otherwise it throws, naming the first missing id.
 */
package com.wj.like_this.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.wj.like_this.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterAccountItemMBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * R.id.edit is a FrameLayout in adapter_account_item but an AppCompatImageView here, so code
   * moving between the two bindings cannot treat their edit fields alike.
   */
  @NonNull
  public final AppCompatImageView edit;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView select;

  @NonNull
  public final TextView userName;

  private AdapterAccountItemMBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView edit, @NonNull ImageView icon, @NonNull ImageView select,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.edit = edit;
    this.icon = icon;
    this.select = select;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAccountItemMBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAccountItemMBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_account_item_m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAccountItemMBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labelled block skips the constructor and carries the failing id to the
    // exception below.
    missingId: {
      id = R.id.edit;
      AppCompatImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.select;
      ImageView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast to LinearLayout is unchecked, so a root of any other type throws
      // ClassCastException even after all lookups succeed.
      return new AdapterAccountItemMBinding((LinearLayout) rootView, edit, icon, select, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
