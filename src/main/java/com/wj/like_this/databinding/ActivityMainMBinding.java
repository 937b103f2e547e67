/*
 * Binds the activity_main_m layout: a FrameLayout root with five children, namely a TextView, a
 * LinearLayout container, an AppCompatTextView counter, an ImageView and a ViewPager2. inflate
 * creates the tree and delegates to bind, which resolves each child once by id and throws on the
 * first one missing. Several ids are shared with the activity_main binding, but account here is a
 * TextView rather than a FrameLayout, so code handling both layouts cannot treat those fields as
 * the same type.
 */
package com.wj.like_this.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import com.wj.like_this.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMainMBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView account;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView foodNum;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ViewPager2 viewPagers;

  private ActivityMainMBinding(@NonNull FrameLayout rootView, @NonNull TextView account,
      @NonNull LinearLayout container, @NonNull AppCompatTextView foodNum, @NonNull ImageView icon,
      @NonNull ViewPager2 viewPagers) {
    this.rootView = rootView;
    this.account = account;
    this.container = container;
    this.foodNum = foodNum;
    this.icon = icon;
    this.viewPagers = viewPagers;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainMBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainMBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach, and parent is used only for layout params. A requested
    // attachment is done afterwards with addView.
    View root = inflater.inflate(R.layout.activity_main_m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainMBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run account, container, foodNum, icon, then viewPagers. A break leaves id at the
    // first missing one, so a layout lacking icon reports R.id.icon.
    missingId:
    {
      id = R.id.account;
      TextView account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.foodNum;
      AppCompatTextView foodNum = ViewBindings.findChildViewById(rootView, id);
      if (foodNum == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.viewPagers;
      ViewPager2 viewPagers = ViewBindings.findChildViewById(rootView, id);
      if (viewPagers == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; otherwise ClassCastException is thrown after all
      // five lookups succeed.
      return new ActivityMainMBinding((FrameLayout) rootView, account, container, foodNum, icon,
          viewPagers);
    }
    // Only reachable via a break. getResourceName maps the failed id to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
