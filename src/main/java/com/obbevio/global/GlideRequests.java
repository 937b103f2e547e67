package com.obbevio.global;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import d.j_2;
import d.m0_2;
import d.o0_2;
import d.s0_2;
import d.u_2;

import d5.l_2;
import d5.q_2;

import g5.h_2;
import g5.i_2;

import java.io.File;
import java.net.URL;

/**
 * A {@link com.bumptech.glide.RequestManager} whose builders are {@link GlideRequest}s.
 */
public class GlideRequests extends RequestManager{

  public GlideRequests(
          @m0_2 Glide glide,
          @m0_2 l_2 lifecycle,
          @m0_2 q_2 treeNode,
          @m0_2 Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  /** @see RequestManager#setRequestOptions(i_2)} */
  @Override
  public void setRequestOptions(@m0_2 i_2 toSet) {
    // Any options that are not already a GlideOptions are applied onto a new GlideOptions. This
    // way the stored options are always of that type, and the argument is stored unchanged only
    // when it already is one.
    if (toSet instanceof GlideOptions) {
      super.setRequestOptions(toSet);
    } else {
      super.setRequestOptions(new GlideOptions().apply(toSet));
    }
  }

  /** @see RequestManager#addDefaultRequestListener(h_2)} */
  @Override
  @m0_2
  public GlideRequests addDefaultRequestListener(
          h_2<Object> listener) {
    // This only narrows the return type for chaining. The cast assumes the superclass returns this
    // manager.
    return (GlideRequests) super.addDefaultRequestListener(listener);
  }

  /** @see RequestManager#applyDefaultRequestOptions(i_2)} */
  @Override
  @m0_2
  public synchronized GlideRequests applyDefaultRequestOptions(@m0_2 i_2 requestOptions) {
    // The synchronized modifier is not inherited, so the override must repeat it. Dropping it
    // would let this call run without holding the manager's lock.
    return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
  }

  /** @see RequestManager#setDefaultRequestOptions(i_2)} */
  @Override
  @m0_2
  public synchronized GlideRequests setDefaultRequestOptions(
          @m0_2 i_2 requestOptions) {
    return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
  }

  /**
   * @see #as(Class)
   * @see RequestManager#asBitmap()} */
  @Override
  @m0_2
  @j_2
  public GlideRequest<Bitmap> asBitmap() {
    // These casts hold only while the superclass builds its requests through as(Class), which this
    // class overrides to create GlideRequest instances.
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  /**
   * @see #as(Class)
   * @see RequestManager#asGif()} */
  @Override
  @m0_2
  @j_2
  public GlideRequest<b5.c_2> asGif() {
    return (GlideRequest<b5.c_2>) super.asGif();
  }

  /**
   * @see #as(Class)
   * @see RequestManager#asDrawable()} */
  @Override
  @m0_2
  @j_2
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.asDrawable();
  }

  /**
   * @see #as(Class)
   * @see RequestManager#asFile()} */
  @Override
  @m0_2
  @j_2
  public GlideRequest<File> asFile() {
    return (GlideRequest<File>) super.asFile();
  }

  /** @see #downloadOnly()*/
  @Override
  @m0_2
  @j_2
  public GlideRequest<File> download(@o0_2 Object model) {
    // The result is a File request for the given model, not a displayable resource.
    return (GlideRequest<File>) super.download(model);
  }

  /** @see RequestManager#downloadOnly()*/
  @Override
  @m0_2
  @j_2
  public GlideRequest<File> downloadOnly() {
    return (GlideRequest<File>) super.downloadOnly();
  }

  /**
   * @see #as(Class)
   * @see RequestManager#load(Bitmap)
   * @see RequestManager#asDrawable()
   */
  @m0_2
  @j_2
  @Override
  public GlideRequest<Drawable> load(@o0_2 Bitmap bitmap) {
    return (GlideRequest<Drawable>) super.load(bitmap);
  }

  /**
   * @see #as(Class)
   * @see RequestManager#load(Drawable)
   * @see RequestManager#asDrawable()
   */
  @m0_2
  @j_2
  @Override
  public GlideRequest<Drawable> load(@o0_2 Drawable drawable) {
    return (GlideRequest<Drawable>) super.load(drawable);
  }

  /**
   * @see #as(Class)
   * @see RequestManager#load(String)
   * @see RequestManager#asDrawable()
   */
  @m0_2
  @j_2
  @Override
  public GlideRequest<Drawable> load(@o0_2 String string) {
    return (GlideRequest<Drawable>) super.load(string);
  }

  /**
   * @see #as(Class)
   * @see RequestManager#load(Uri)
   * @see RequestManager#asDrawable()
   */
  @m0_2
  @j_2
  @Override
  public GlideRequest<Drawable> load(@o0_2 Uri uri) {
    return (GlideRequest<Drawable>) super.load(uri);
  }

  /**
   * @see #as(Class)
   * @see RequestManager#load(File)
   * @see RequestManager#asDrawable()
   */
  @m0_2
  @j_2
  @Override
  public GlideRequest<Drawable> load(@o0_2 File file) {
    return (GlideRequest<Drawable>) super.load(file);
  }

  /**
   * @see #as(Class)
   * @see RequestManager#load(Integer)
   * @see RequestManager#asDrawable()
   */
  @m0_2
  @j_2
  @Override
  public GlideRequest<Drawable> load(@s0_2 @u_2 @o0_2 Integer resourceId) {
    return (GlideRequest<Drawable>) super.load(resourceId);
  }

  /**
   * @see #as(Class)
   * @see RequestManager#load(URL)
   * @see RequestManager#asDrawable()
   */
  @Deprecated
  @j_2
  @Override
  public GlideRequest<Drawable> load(@o0_2 URL url) {
    return (GlideRequest<Drawable>) super.load(url);
  }

  /**
   * @see #as(Class)
   * @see RequestManager#load(byte[])
   * @see RequestManager#asDrawable()
   */
  @m0_2
  @j_2
  @Override
  public GlideRequest<Drawable> load(@o0_2 byte[] model) {
    return (GlideRequest<Drawable>) super.load(model);
  }

  /**
   * @see #as(Class)
   * @see RequestManager#load(Object)
   * @see RequestManager#asDrawable()
   */
  @m0_2
  @j_2
  @Override
  public GlideRequest<Drawable> load(@o0_2 Object model) {
    return (GlideRequest<Drawable>) super.load(model);
  }

  @m0_2
  @j_2
  @Override
  public <ResourceType> GlideRequest<ResourceType> as(@m0_2 Class<ResourceType> resourceClass) {
    // This override is the one place where the manager creates GlideRequest builders. Every cast
    // to GlideRequest in this class depends on it, so it must keep returning a GlideRequest.
    return new GlideRequest<ResourceType>(glide, this, resourceClass, context);
  }
}
