/*
 * Binds the account screen layout, whose root is a SwipeRefreshLayout, to 23 typed fields covering
 * profile text, menu rows, a RecyclerView and several icons. inflate builds the tree and passes it
 * to bind, which looks up each id in a fixed order and stops at the first one missing, throwing a
 * NullPointerException with that id's resource name. The refresh field is not looked up: it is the
 * root itself, so refresh and getRoot() return the same object. None of the fields is a nested
 * binding.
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

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wj.like_this.R;

/**
 * Holds the views of fragment_account. After bind, every field is non-null.
 */
public final class FragmentAccountBinding implements ViewBinding {
  /**
   * Typed as SwipeRefreshLayout because the layout's root is that view; bind casts it without a
   * check.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout aboutUs;

  @NonNull
  public final TextView aboutUs1;

  @NonNull
  public final TextView addAccount;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout comment;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView fans;

  @NonNull
  public final LinearLayout feedBack;

  @NonNull
  public final TextView focus;

  @NonNull
  public final LinearLayout guideGetCoins;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout invitationCode1;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView nick;

  @NonNull
  public final TextView noAccount;

  @NonNull
  public final TextView post;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView; kept as a named field so callers can drive refresh state through it.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final LinearLayout reverseHistory;

  @NonNull
  public final LinearLayout setting;

  @NonNull
  public final LinearLayout sign;

  @NonNull
  public final ImageView tip;

  /**
   * Held as a plain View, so only View methods such as setVisibility are available without a cast.
   */
  @NonNull
  public final View unRead1;

  private FragmentAccountBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout aboutUs, @NonNull TextView aboutUs1, @NonNull TextView addAccount,
      @NonNull ImageView close, @NonNull LinearLayout comment, @NonNull TextView email,
      @NonNull TextView fans, @NonNull LinearLayout feedBack, @NonNull TextView focus,
      @NonNull LinearLayout guideGetCoins, @NonNull ImageView icon,
      @NonNull LinearLayout invitationCode1, @NonNull LinearLayout ll, @NonNull TextView nick,
      @NonNull TextView noAccount, @NonNull TextView post, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refresh, @NonNull LinearLayout reverseHistory,
      @NonNull LinearLayout setting, @NonNull LinearLayout sign, @NonNull ImageView tip,
      @NonNull View unRead1) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.aboutUs1 = aboutUs1;
    this.addAccount = addAccount;
    this.close = close;
    this.comment = comment;
    this.email = email;
    this.fans = fans;
    this.feedBack = feedBack;
    this.focus = focus;
    this.guideGetCoins = guideGetCoins;
    this.icon = icon;
    this.invitationCode1 = invitationCode1;
    this.ll = ll;
    this.nick = nick;
    this.noAccount = noAccount;
    this.post = post;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.reverseHistory = reverseHistory;
    this.setting = setting;
    this.sign = sign;
    this.tip = tip;
    this.unRead1 = unRead1;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the addView step below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the field order; the first null breaks here with id naming that view, and the
    // views after it are not checked.
    missingId: {
      id = R.id.about_us;
      LinearLayout aboutUs = ViewBindings.findChildViewById(rootView, id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.about_us1;
      TextView aboutUs1 = ViewBindings.findChildViewById(rootView, id);
      if (aboutUs1 == null) {
        break missingId;
      }

      id = R.id.add_account;
      TextView addAccount = ViewBindings.findChildViewById(rootView, id);
      if (addAccount == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.comment;
      LinearLayout comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.fans;
      TextView fans = ViewBindings.findChildViewById(rootView, id);
      if (fans == null) {
        break missingId;
      }

      id = R.id.feed_back;
      LinearLayout feedBack = ViewBindings.findChildViewById(rootView, id);
      if (feedBack == null) {
        break missingId;
      }

      id = R.id.focus;
      TextView focus = ViewBindings.findChildViewById(rootView, id);
      if (focus == null) {
        break missingId;
      }

      id = R.id.guide_get_coins;
      LinearLayout guideGetCoins = ViewBindings.findChildViewById(rootView, id);
      if (guideGetCoins == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.invitation_code1;
      LinearLayout invitationCode1 = ViewBindings.findChildViewById(rootView, id);
      if (invitationCode1 == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.nick;
      TextView nick = ViewBindings.findChildViewById(rootView, id);
      if (nick == null) {
        break missingId;
      }

      id = R.id.no_account;
      TextView noAccount = ViewBindings.findChildViewById(rootView, id);
      if (noAccount == null) {
        break missingId;
      }

      id = R.id.post;
      TextView post = ViewBindings.findChildViewById(rootView, id);
      if (post == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup is needed because the refresh view is the root passed in; a root that is not a
      // SwipeRefreshLayout throws ClassCastException here.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

      id = R.id.reverse_history;
      LinearLayout reverseHistory = ViewBindings.findChildViewById(rootView, id);
      if (reverseHistory == null) {
        break missingId;
      }

      id = R.id.setting;
      LinearLayout setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.sign;
      LinearLayout sign = ViewBindings.findChildViewById(rootView, id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.tip;
      ImageView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.unRead1;
      View unRead1 = ViewBindings.findChildViewById(rootView, id);
      if (unRead1 == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; several neighbours share a
      // type, e.g. aboutUs1 and addAccount are both TextView, so a swap would compile and bind the
      // wrong views.
      return new FragmentAccountBinding((SwipeRefreshLayout) rootView, aboutUs, aboutUs1,
          addAccount, close, comment, email, fans, feedBack, focus, guideGetCoins, icon,
          invitationCode1, ll, nick, noAccount, post, recyclerView, refresh, reverseHistory,
          setting, sign, tip, unRead1);
    }
    // Reached only through a break, so id here is the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
