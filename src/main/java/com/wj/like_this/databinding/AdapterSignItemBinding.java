/*
 * Maps the adapter_sign_item layout, a ConstraintLayout root, onto fifteen typed child fields:
 * four TextViews and six ImageViews for the day slots and icon, plus three FrameLayout and two
 * LinearLayout containers. inflate builds the view tree and delegates to bind, which looks up each
 * child by id in a fixed order. The binding is constructed only after all fifteen are found. The
 * first missing id ends the search and is reported in a NullPointerException, so a layout change
 * that drops one of these ids shows up at bind time rather than later at first use.
 */
package com.wj.like_this.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wj.like_this.R;

public final class AdapterSignItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView day1Coin;

  @NonNull
  public final ImageView day1State;

  @NonNull
  public final TextView day1Text;

  @NonNull
  public final TextView day3;

  @NonNull
  public final ImageView day3Img;

  @NonNull
  public final ImageView day3State;

  @NonNull
  public final ImageView day4Img;

  @NonNull
  public final TextView day7;

  @NonNull
  public final ImageView day7State;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout type1;

  @NonNull
  public final LinearLayout type1C;

  @NonNull
  public final FrameLayout type2;

  @NonNull
  public final LinearLayout type2C;

  @NonNull
  public final FrameLayout type3;

  /**
   * Takes every child already resolved by bind. The constructor is private, so bind is the only
   * way to obtain an instance with these fields set.
   */
  private AdapterSignItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView day1Coin,
      @NonNull ImageView day1State, @NonNull TextView day1Text, @NonNull TextView day3,
      @NonNull ImageView day3Img, @NonNull ImageView day3State, @NonNull ImageView day4Img,
      @NonNull TextView day7, @NonNull ImageView day7State, @NonNull ImageView icon,
      @NonNull FrameLayout type1, @NonNull LinearLayout type1C, @NonNull FrameLayout type2,
      @NonNull LinearLayout type2C, @NonNull FrameLayout type3) {
    this.rootView = rootView;
    this.day1Coin = day1Coin;
    this.day1State = day1State;
    this.day1Text = day1Text;
    this.day3 = day3;
    this.day3Img = day3Img;
    this.day3State = day3State;
    this.day4Img = day4Img;
    this.day7 = day7;
    this.day7State = day7State;
    this.icon = icon;
    this.type1 = type1;
    this.type1C = type1C;
    this.type2 = type2;
    this.type2C = type2C;
    this.type3 = type3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSignItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is inflated without a container and its layout_
    // attributes from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSignItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays false in the inflater call because, with true, LayoutInflater returns the
    // parent rather than the inflated root. That would hand bind the wrong view and break the
    // ConstraintLayout cast.
    View root = inflater.inflate(R.layout.adapter_sign_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSignItemBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      // Children are checked in this fixed order. If several are absent, say day3 and type3, the
      // exception names day3, because the block is left at the first null.
      id = R.id.day1_coin;
      TextView day1Coin = ViewBindings.findChildViewById(rootView, id);
      if (day1Coin == null) {
        break missingId;
      }

      id = R.id.day1_state;
      ImageView day1State = ViewBindings.findChildViewById(rootView, id);
      if (day1State == null) {
        break missingId;
      }

      id = R.id.day1_text;
      TextView day1Text = ViewBindings.findChildViewById(rootView, id);
      if (day1Text == null) {
        break missingId;
      }

      id = R.id.day3;
      TextView day3 = ViewBindings.findChildViewById(rootView, id);
      if (day3 == null) {
        break missingId;
      }

      id = R.id.day3_img;
      ImageView day3Img = ViewBindings.findChildViewById(rootView, id);
      if (day3Img == null) {
        break missingId;
      }

      id = R.id.day3_state;
      ImageView day3State = ViewBindings.findChildViewById(rootView, id);
      if (day3State == null) {
        break missingId;
      }

      id = R.id.day4_img;
      ImageView day4Img = ViewBindings.findChildViewById(rootView, id);
      if (day4Img == null) {
        break missingId;
      }

      id = R.id.day7;
      TextView day7 = ViewBindings.findChildViewById(rootView, id);
      if (day7 == null) {
        break missingId;
      }

      id = R.id.day7_state;
      ImageView day7State = ViewBindings.findChildViewById(rootView, id);
      if (day7State == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.type1;
      FrameLayout type1 = ViewBindings.findChildViewById(rootView, id);
      if (type1 == null) {
        break missingId;
      }

      id = R.id.type1_c;
      LinearLayout type1C = ViewBindings.findChildViewById(rootView, id);
      if (type1C == null) {
        break missingId;
      }

      id = R.id.type2;
      FrameLayout type2 = ViewBindings.findChildViewById(rootView, id);
      if (type2 == null) {
        break missingId;
      }

      id = R.id.type2_c;
      LinearLayout type2C = ViewBindings.findChildViewById(rootView, id);
      if (type2C == null) {
        break missingId;
      }

      id = R.id.type3;
      FrameLayout type3 = ViewBindings.findChildViewById(rootView, id);
      if (type3 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. The cast assumes rootView is the
      // ConstraintLayout root of adapter_sign_item; any other root type fails here with
      // ClassCastException.
      return new AdapterSignItemBinding((ConstraintLayout) rootView, day1Coin, day1State, day1Text,
          day3, day3Img, day3State, day4Img, day7, day7State, icon, type1, type1C, type2, type2C,
          type3);
    }
    // Converts the numeric id into its resource name, so the message shows a readable name such as
    // package:id/day4_img instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
