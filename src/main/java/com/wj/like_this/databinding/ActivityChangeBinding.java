/*
 * Ties the activity_change layout to typed fields for a line chart, an image and seven text views.
 * Both inflate overloads build the view tree and hand its root to bind. bind looks up the nine
 * child ids in a fixed order and builds the binding only when every one is found. The first absent
 * id stops the search and is named in a NullPointerException, so a layout edit that drops or
 * renames one of these ids fails here rather than at use.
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

import com.github.mikephil.charting.charts.LineChart;

import com.wj.like_this.R;

/**
 * Holds the views of activity_change. After bind, every field is non-null.
 */
public final class ActivityChangeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final TextView choose;

  @NonNull
  public final TextView follow;

  @NonNull
  public final TextView followNum;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView like;

  @NonNull
  public final TextView likeNum;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView userName;

  private ActivityChangeBinding(@NonNull LinearLayout rootView, @NonNull LineChart chart,
      @NonNull TextView choose, @NonNull TextView follow, @NonNull TextView followNum,
      @NonNull ImageView icon, @NonNull TextView like, @NonNull TextView likeNum,
      @NonNull TextView text, @NonNull TextView userName) {
    this.rootView = rootView;
    this.chart = chart;
    this.choose = choose;
    this.follow = follow;
    this.followNum = followNum;
    this.icon = icon;
    this.like = like;
    this.likeNum = likeNum;
    this.text = text;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's XML layout attributes
    // against, so they are ignored until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false always returns the layout's own top view. When attaching, that
    // view is added by hand next, so bind still receives it and not the parent.
    View root = inflater.inflate(R.layout.activity_change, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the id of the failed lookup survives the break.
    int id;
    missingId: {
      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.choose;
      TextView choose = ViewBindings.findChildViewById(rootView, id);
      if (choose == null) {
        break missingId;
      }

      id = R.id.follow;
      TextView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.follow_num;
      TextView followNum = ViewBindings.findChildViewById(rootView, id);
      if (followNum == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.like;
      TextView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.like_num;
      TextView likeNum = ViewBindings.findChildViewById(rootView, id);
      if (likeNum == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast requires the layout's top view to be a LinearLayout.
      return new ActivityChangeBinding((LinearLayout) rootView, chart, choose, follow, followNum,
          icon, like, likeNum, text, userName);
    }
    // Only reached through a break, so id holds the first missing view, for example R.id.choose
    // when chart exists but choose does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
