/*
 * Binds activity_feedback, whose root is a NestedScrollView, to eleven typed fields: a free-text
 * box, three TextInputEditText fields each with its TextInputLayout, a RecyclerView of photos and
 * three text views. inflate creates the tree and hands the root to bind. bind finds each id in a
 * fixed order and builds the binding only if all are present; the first missing id is named in a
 * NullPointerException.
 */
package com.wj.like_this.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.wj.like_this.R;

/**
 * Holds the views of activity_feedback. After bind, every field is non-null.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Unlike a LinearLayout root, getRoot here returns the scroll container, so callers see the
   * whole form as one scrolling view.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText content;

  /**
   * Each TextInputEditText is bound separately from the TextInputLayout around it, for example
   * email and emailInput, so both the field and its wrapper are reachable.
   */
  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailInput;

  @NonNull
  public final TextInputEditText instagram;

  @NonNull
  public final TextInputLayout instagramInput;

  /**
   * ok is a TextView, not a button class, so only View-level click APIs are available on it.
   */
  @NonNull
  public final TextView ok;

  /**
   * bind only finds the RecyclerView; it attaches no adapter.
   */
  @NonNull
  public final RecyclerView photos;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextInputEditText userName;

  @NonNull
  public final TextInputLayout userNameInput;

  private ActivityFeedbackBinding(@NonNull NestedScrollView rootView, @NonNull EditText content,
      @NonNull TextInputEditText email, @NonNull TextInputLayout emailInput,
      @NonNull TextInputEditText instagram, @NonNull TextInputLayout instagramInput,
      @NonNull TextView ok, @NonNull RecyclerView photos, @NonNull TextView tip,
      @NonNull TextView type, @NonNull TextInputEditText userName,
      @NonNull TextInputLayout userNameInput) {
    this.rootView = rootView;
    this.content = content;
    this.email = email;
    this.emailInput = emailInput;
    this.instagram = instagram;
    this.instagramInput = instagramInput;
    this.ok = ok;
    this.photos = photos;
    this.tip = tip;
    this.type = type;
    this.userName = userName;
    this.userNameInput = userNameInput;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout parameters for the root, but the inflater does not
    // attach it. Adding happens in the next step, so bind always receives the NestedScrollView
    // itself.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      // Lookups start with content and follow the field order, so the view reported is the first
      // one missing in that order.
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_input;
      TextInputLayout emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.instagram;
      TextInputEditText instagram = ViewBindings.findChildViewById(rootView, id);
      if (instagram == null) {
        break missingId;
      }

      id = R.id.instagram_input;
      TextInputLayout instagramInput = ViewBindings.findChildViewById(rootView, id);
      if (instagramInput == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.photos;
      RecyclerView photos = ViewBindings.findChildViewById(rootView, id);
      if (photos == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.user_name;
      // userName and userNameInput use the ids user_name and user_name_input; renaming either in
      // the layout makes bind throw.
      TextInputEditText userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_name_input;
      TextInputLayout userNameInput = ViewBindings.findChildViewById(rootView, id);
      if (userNameInput == null) {
        break missingId;
      }

      // All eleven lookups passed; the cast needs the layout's top view to be a NestedScrollView.
      return new ActivityFeedbackBinding((NestedScrollView) rootView, content, email, emailInput,
          instagram, instagramInput, ok, photos, tip, type, userName, userNameInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
