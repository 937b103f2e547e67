/*
 * Binds one follow-history row: a LinearLayout root with an image view and four text views, date,
 * progress_txt, type and user_name. The two inflate overloads inflate adapter_history_follow and
 * pass the root on to bind. bind can also be called directly on a root inflated elsewhere. It
 * looks up the five children in a fixed order and returns a binding only when every one is found;
 * otherwise it throws, naming the first missing ID.
 */
package com.wj.like_this.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wj.like_this.R;

/**
 * Holds the views of adapter_history_follow. After bind, every field is non-null.
 */
public final class AdapterHistoryFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView progressTxt;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView userName;

  private AdapterHistoryFollowBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull ImageView image, @NonNull TextView progressTxt, @NonNull TextView type,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.date = date;
    this.image = image;
    this.progressTxt = progressTxt;
    this.type = type;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHistoryFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHistoryFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root parent-based layout params while keeping the
    // attach step explicit. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.adapter_history_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHistoryFollowBinding bind(@NonNull View rootView) {
    int id;
    // Each miss breaks out with id still on the failed lookup. For example, if image is found but
    // progress_txt is absent, the message names progress_txt, and type and user_name are skipped.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.progress_txt;
      TextView progressTxt = ViewBindings.findChildViewById(rootView, id);
      if (progressTxt == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new AdapterHistoryFollowBinding((LinearLayout) rootView, date, image, progressTxt,
          type, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
