package com.obbevio.global;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.annotation.DrawableRes;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * A {@link com.bumptech.glide.RequestManager} whose builders are {@link GlideRequest}s.
 */
public class GlideRequests extends RequestManager{

  public GlideRequests(
          @NonNull Glide glide,
          @NonNull Lifecycle lifecycle,
          @NonNull RequestManagerTreeNode treeNode,
          @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  /** @see RequestManager#setRequestOptions(RequestOptions)} */
  @Override
  public void setRequestOptions(@NonNull RequestOptions toSet) {
    // Any options that are not already a GlideOptions are applied onto a new GlideOptions. This
    // way the stored options are always of that type, and the argument is stored unchanged only
    // when it already is one.
    if (toSet instanceof GlideOptions) {
      super.setRequestOptions(toSet);
    } else {
      super.setRequestOptions(new GlideOptions().apply(toSet));
    }
  }

  /** @see RequestManager#addDefaultRequestListener(RequestListener)} */
  @Override
  @NonNull
  public GlideRequests addDefaultRequestListener(
          RequestListener<Object> listener) {
    // This only narrows the return type for chaining. The cast assumes the superclass returns this
    // manager.
    return (GlideRequests) super.addDefaultRequestListener(listener);
  }

  /** @see RequestManager#applyDefaultRequestOptions(RequestOptions)} */
  @Override
  @NonNull
  public synchronized GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
    // The synchronized modifier is not inherited, so the override must repeat it. Dropping it
    // would let this call run without holding the manager's lock.
    return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
  }

  /** @see RequestManager#setDefaultRequestOptions(RequestOptions)} */
  @Override
  @NonNull
  public synchronized GlideRequests setDefaultRequestOptions(
          @NonNull RequestOptions requestOptions) {
    return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
  }

  /**
   * @see #as(Class)
   * @see RequestManager#asBitmap()} */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<Bitmap> asBitmap() {
    // These casts hold only while the superclass builds its requests through as(Class), which this
    // class overrides to create GlideRequest instances.
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  /**
   * @see #as(Class)
   * @see RequestManager#asGif()} */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<com.bumptech.glide.load.resource.gif.GifDrawable> asGif() {
    return (GlideRequest<com.bumptech.glide.load.resource.gif.GifDrawable>) super.asGif();
  }

  /**
   * @see #as(Class)
   * @see RequestManager#asDrawable()} */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.asDrawable();
  }

  /**
   * @see #as(Class)
   * @see RequestManager#asFile()} */
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<File> asFile() {
    return (GlideRequest<File>) super.asFile();
  }

  /** @see #downloadOnly()*/
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<File> download(@Nullable Object model) {
    // The result is a File request for the given model, not a displayable resource.
    return (GlideRequest<File>) super.download(model);
  }

  /** @see RequestManager#downloadOnly()*/
  @Override
  @NonNull
  @CheckResult
  public GlideRequest<File> downloadOnly() {
    return (GlideRequest<File>) super.downloadOnly();
  }

  /**
   * @see #as(Class)
   * @see RequestManager#load(Bitmap)
   * @see RequestManager#asDrawable()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
    return (GlideRequest<Drawable>) super.load(bitmap);
  }

  /**
   * @see #as(Class)
   * @see RequestManager#load(Drawable)
   * @see RequestManager#asDrawable()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
    return (GlideRequest<Drawable>) super.load(drawable);
  }

  /**
   * @see #as(Class)
   * @see RequestManager#load(String)
   * @see RequestManager#asDrawable()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable String string) {
    return (GlideRequest<Drawable>) super.load(string);
  }

  /**
   * @see #as(Class)
   * @see RequestManager#load(Uri)
   * @see RequestManager#asDrawable()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable Uri uri) {
    return (GlideRequest<Drawable>) super.load(uri);
  }

  /**
   * @see #as(Class)
   * @see RequestManager#load(File)
   * @see RequestManager#asDrawable()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable File file) {
    return (GlideRequest<Drawable>) super.load(file);
  }

  /**
   * @see #as(Class)
   * @see RequestManager#load(Integer)
   * @see RequestManager#asDrawable()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
    return (GlideRequest<Drawable>) super.load(resourceId);
  }

  /**
   * @see #as(Class)
   * @see RequestManager#load(URL)
   * @see RequestManager#asDrawable()
   */
  @Deprecated
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable URL url) {
    return (GlideRequest<Drawable>) super.load(url);
  }

  /**
   * @see #as(Class)
   * @see RequestManager#load(byte[])
   * @see RequestManager#asDrawable()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable byte[] model) {
    return (GlideRequest<Drawable>) super.load(model);
  }

  /**
   * @see #as(Class)
   * @see RequestManager#load(Object)
   * @see RequestManager#asDrawable()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable Object model) {
    return (GlideRequest<Drawable>) super.load(model);
  }

  @NonNull
  @CheckResult
  @Override
  public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
    // This override is the one place where the manager creates GlideRequest builders. Every cast
    // to GlideRequest in this class depends on it, so it must keep returning a GlideRequest.
    return new GlideRequest<ResourceType>(glide, this, resourceClass, context);
  }
}
