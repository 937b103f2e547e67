/*
 * Binds the activity_main layout, whose root is an MIDrawerView. The binding exposes seventeen
 * views: counters, guide overlays, an error panel, a progress bar, images and a ViewPager2.
 * inflate creates the tree from the resource and passes it to bind. bind resolves sixteen children
 * by id in one pass. The root itself also appears as the drawerLayout field, so the binding
 * references the drawer twice. If any child lookup fails, no binding is built.
 */
package com.wj.like_this.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import com.mindinventory.midrawer.MIDrawerView;
import com.wj.like_this.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final MIDrawerView rootView;

  @NonNull
  public final FrameLayout account;

  @NonNull
  public final TextView coin;

  @NonNull
  public final FrameLayout coins;

  @NonNull
  public final LinearLayout container;

  /**
   * This field is the same object as rootView and the value getRoot returns, exposed under its own
   * name. It is taken from the root by cast, never by id lookup.
   */
  @NonNull
  public final MIDrawerView drawerLayout;

  @NonNull
  public final TextView energy;

  @NonNull
  public final FrameLayout error;

  @NonNull
  public final AppCompatTextView foodNum;

  @NonNull
  public final ImageView guide;

  @NonNull
  public final FrameLayout guideContent;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView ready;

  @NonNull
  public final TextView time;

  @NonNull
  public final ViewPager2 viewPagers;

  private ActivityMainBinding(@NonNull MIDrawerView rootView, @NonNull FrameLayout account,
      @NonNull TextView coin, @NonNull FrameLayout coins, @NonNull LinearLayout container,
      @NonNull MIDrawerView drawerLayout, @NonNull TextView energy, @NonNull FrameLayout error,
      @NonNull AppCompatTextView foodNum, @NonNull ImageView guide,
      @NonNull FrameLayout guideContent, @NonNull ImageView icon, @NonNull AppCompatImageView image,
      @NonNull ImageView next, @NonNull ProgressBar progress, @NonNull ImageView ready,
      @NonNull TextView time, @NonNull ViewPager2 viewPagers) {
    this.rootView = rootView;
    this.account = account;
    this.coin = coin;
    this.coins = coins;
    this.container = container;
    this.drawerLayout = drawerLayout;
    this.energy = energy;
    this.error = error;
    this.foodNum = foodNum;
    this.guide = guide;
    this.guideContent = guideContent;
    this.icon = icon;
    this.image = image;
    this.next = next;
    this.progress = progress;
    this.ready = ready;
    this.time = time;
    this.viewPagers = viewPagers;
  }

  @Override
  @NonNull
  public MIDrawerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached, and parent only supplies layout params. When attachment is
    // requested, it happens through addView, so bind still sees the MIDrawerView root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The id lookups run in field order: account, coin, coins, container, then energy through
    // viewPagers. Each break keeps id at the first failure, so a layout missing both coin and time
    // reports only coin.
    missingId:
    {
      id = R.id.account;
      FrameLayout account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.coin;
      TextView coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.coins;
      FrameLayout coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so the drawer is taken from
      // rootView directly. No id check happens here. If container's lookup succeeds and energy's
      // fails, the message names energy. If the root is not an MIDrawerView, this cast throws
      // ClassCastException before the remaining lookups run.
      MIDrawerView drawerLayout = (MIDrawerView) rootView;

      id = R.id.energy;
      TextView energy = ViewBindings.findChildViewById(rootView, id);
      if (energy == null) {
        break missingId;
      }

      id = R.id.error;
      FrameLayout error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.foodNum;
      AppCompatTextView foodNum = ViewBindings.findChildViewById(rootView, id);
      if (foodNum == null) {
        break missingId;
      }

      id = R.id.guide;
      ImageView guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.guide_content;
      FrameLayout guideContent = ViewBindings.findChildViewById(rootView, id);
      if (guideContent == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.ready;
      ImageView ready = ViewBindings.findChildViewById(rootView, id);
      if (ready == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.viewPagers;
      ViewPager2 viewPagers = ViewBindings.findChildViewById(rootView, id);
      if (viewPagers == null) {
        break missingId;
      }

      // The eighteen arguments must match the constructor order exactly. Several share a type and
      // would compile if swapped: account, coins, error and guideContent are FrameLayout; guide,
      // icon, next and ready are ImageView; coin, energy and time are TextView. The root is cast
      // again here, giving the same object as drawerLayout.
      return new ActivityMainBinding((MIDrawerView) rootView, account, coin, coins, container,
          drawerLayout, energy, error, foodNum, guide, guideContent, icon, image, next, progress,
          ready, time, viewPagers);
    }
    // Reached only through a break, with id holding the failed lookup's id. getResourceName turns
    // it into the resource name carried by the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
