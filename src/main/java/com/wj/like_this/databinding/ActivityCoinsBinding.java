/*
 * Binds activity_coins to typed fields for three text views under a LinearLayout root. inflate
 * builds the tree and calls bind. bind looks up email, share and text1 in that order and returns
 * the binding only when all three are found; the first absent id is named in the thrown
 * NullPointerException.
 */
package com.wj.like_this.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wj.like_this.R;

/**
 * Holds the views of activity_coins. After bind, every field is non-null.
 */
public final class ActivityCoinsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView text1;

  private ActivityCoinsBinding(@NonNull LinearLayout rootView, @NonNull TextView email,
      @NonNull TextView share, @NonNull TextView text1) {
    this.rootView = rootView;
    this.email = email;
    this.share = share;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_coins, parent, false);
    if (attachToParent) {
      // parent is annotated nullable but is dereferenced here, so callers passing attachToParent
      // true must supply one.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoinsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // Checked last, so a layout missing both share and text1 reports share.
      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // Constructed only after all three lookups, which is why the public fields can be final and
      // @NonNull.
      return new ActivityCoinsBinding((LinearLayout) rootView, email, share, text1);
    }
    // Uses the root view's resources to turn the numeric id into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
