/*
 * Binds the adapter_task_follow layout, a LinearLayout root, to six typed children: the TextViews
 * follow, following, pos_count and user_name, the ImageView show_image and the LinearLayout info.
 * inflate creates the tree and hands its root to bind. bind resolves the children in declaration
 * order and either returns a fully populated binding or throws NullPointerException naming the
 * first missing id.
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

public final class AdapterTaskFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView follow;

  @NonNull
  public final TextView following;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final TextView posCount;

  @NonNull
  public final ImageView showImage;

  @NonNull
  public final TextView userName;

  private AdapterTaskFollowBinding(@NonNull LinearLayout rootView, @NonNull TextView follow,
      @NonNull TextView following, @NonNull LinearLayout info, @NonNull TextView posCount,
      @NonNull ImageView showImage, @NonNull TextView userName) {
    this.rootView = rootView;
    this.follow = follow;
    this.following = following;
    this.info = info;
    this.posCount = posCount;
    this.showImage = showImage;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTaskFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with a null parent and no attach, so the root's layout_ attributes
    // from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTaskFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_task_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTaskFollowBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      id = R.id.follow;
      TextView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.following;
      TextView following = ViewBindings.findChildViewById(rootView, id);
      if (following == null) {
        break missingId;
      }

      id = R.id.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.pos_count;
      TextView posCount = ViewBindings.findChildViewById(rootView, id);
      if (posCount == null) {
        break missingId;
      }

      id = R.id.show_image;
      ImageView showImage = ViewBindings.findChildViewById(rootView, id);
      if (showImage == null) {
        break missingId;
      }

      // R.id.user_name is the same constant that AdapterRequestTypeBinding looks for. The lookup
      // is scoped to this rootView, so the two layouts do not interfere.
      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast assumes rootView is the LinearLayout root of adapter_task_follow. Binding a
      // different view that has the same child ids but another root type fails here with
      // ClassCastException.
      return new AdapterTaskFollowBinding((LinearLayout) rootView, follow, following, info, posCount,
          showImage, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
