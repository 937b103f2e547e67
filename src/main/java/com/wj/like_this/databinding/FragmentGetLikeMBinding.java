/*
 * Inflates fragment_get_like_m and holds eight of its descendant views along with its LinearLayout
 * root. The inflate overloads funnel into bind, which finds each view by id in the order of the
 * field list and builds the object only after the last lookup succeeds. The first null lookup ends
 * bind with a NullPointerException naming that id.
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

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.airbnb.lottie.LottieAnimationView;

import com.wj.like_this.R;

/**
 * Holds the views of fragment_get_like_m. After bind, every field is non-null.
 */
public final class FragmentGetLikeMBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView morePost;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final TextView ok;

  @NonNull
  public final RecyclerView posList;

  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView text;

  /**
   * Called only from bind once all eight views have been found; the fields are final and never
   * reassigned.
   */
  private FragmentGetLikeMBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView morePost, @NonNull LinearLayout noData, @NonNull TextView ok,
      @NonNull RecyclerView posList, @NonNull LottieAnimationView progressBar,
      @NonNull SwipeRefreshLayout refresh, @NonNull TextView text) {
    this.rootView = rootView;
    this.container = container;
    this.morePost = morePost;
    this.noData = noData;
    this.ok = ok;
    this.posList = posList;
    this.progressBar = progressBar;
    this.refresh = refresh;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGetLikeMBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetLikeMBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; if requested, the root is added to parent afterwards, which
    // then must not be null.
    View root = inflater.inflate(R.layout.fragment_get_like_m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGetLikeMBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup; when a lookup fails, it is what the error message
    // reports.
    int id;
    // Every lookup failure breaks out of this labeled block to the throw below; success exits
    // through the return inside it.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.more_post;
      TextView morePost = ViewBindings.findChildViewById(rootView, id);
      if (morePost == null) {
        break missingId;
      }

      id = R.id.no_data;
      LinearLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.pos_list;
      RecyclerView posList = ViewBindings.findChildViewById(rootView, id);
      if (posList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LottieAnimationView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new FragmentGetLikeMBinding((LinearLayout) rootView, container, morePost, noData, ok,
          posList, progressBar, refresh, text);
    }
    // Example: if container is present but more_post is not, id holds R.id.more_post and the
    // exception message ends in its full resource name, such as com.wj.like_this:id/more_post.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
