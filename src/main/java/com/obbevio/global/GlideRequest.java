package com.obbevio.global;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;

import d.e0_2;
import d.j_2;
import d.m0_2;
import d.o0_2;
import d.s0_2;
import d.u_2;
import d.v_2;

import g5.a_2;
import g5.h_2;

import java.io.File;
import java.net.URL;
import java.util.List;

import n4.b_2;
import n4.f_2;
import n4.m_2;

import x4.p_2;

/**
 * A {@link RequestBuilder} whose chained calls return {@link GlideRequest}.
 *
 * @see RequestBuilder
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {
  /**
   * Copies the settings of an existing builder while switching the result type.
   * getDownloadOnlyRequest uses it to turn this request into a File request.
   */
  public GlideRequest(
          @m0_2 Class<TranscodeType> transcodeClass,
          @m0_2 RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  /**
   * Starts a new builder bound to a request manager and context. GlideRequests.as(Class) creates
   * builders through this constructor.
   */
  public GlideRequest(
          @m0_2 Glide glide,
          @m0_2 RequestManager requestManager,
          @m0_2 Class<TranscodeType> transcodeClass,
          @m0_2 Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * Returns a {@link GlideRequest} for {@link File}s with the download-only options applied.
   */
  @Override
  @m0_2
  @j_2
  public GlideRequest<File> getDownloadOnlyRequest() {
    // The order is deliberate. The File builder first inherits this request's state, and only then
    // are the download-only options applied, so they override any conflicting setting carried
    // over.
    return new GlideRequest<File>(File.class, this).apply(RequestBuilder.DOWNLOAD_ONLY_OPTIONS);
  }


  /** @see RequestBuilder#addListener(h_2)} */
  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> addListener(
          @o0_2 h_2<TranscodeType> listener) {
    // This override, like the ones below, only narrows the return type so calls keep chaining as
    // GlideRequest. The cast holds only while the superclass returns this builder or one of the
    // same runtime class. A plain RequestBuilder here would throw ClassCastException at the call
    // site.
    return (GlideRequest<TranscodeType>) super.addListener(listener);
  }

  /** @see RequestBuilder#apply(a_2)} */
  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> apply(@m0_2 a_2<?> other) {
    return (GlideRequest<TranscodeType>) super.apply(other);
  }

  /** @see RequestBuilder#listener(h_2)} */
  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> listener(
          @o0_2 h_2<TranscodeType> listener) {
    return (GlideRequest<TranscodeType>) super.listener(listener);
  }

  /** @see RequestBuilder#decode(Class)} */
  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> decode(@m0_2 Class<?> resourceClass) {
    return (GlideRequest<TranscodeType>) super.decode(resourceClass);
  }

  /** @see RequestBuilder#timeout(int)} */
  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> timeout(@e0_2(from = 0) int value) {
    return (GlideRequest<TranscodeType>) super.timeout(value);
  }

  /** @see RequestBuilder#optionalCenterCrop()} */
  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> optionalCenterCrop() {
    return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
  }

  /** @see RequestBuilder#centerCrop()} */
  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> centerCrop() {
    return (GlideRequest<TranscodeType>) super.centerCrop();
  }

  /** @see RequestBuilder#optionalFitCenter()} */
  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> optionalFitCenter() {
    return (GlideRequest<TranscodeType>) super.optionalFitCenter();
  }

  /** @see RequestBuilder#fitCenter()} */
  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> fitCenter() {
    return (GlideRequest<TranscodeType>) super.fitCenter();
  }

  /** @see RequestBuilder#optionalCenterInside()} */
  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> optionalCenterInside() {
    return (GlideRequest<TranscodeType>) super.optionalCenterInside();
  }

  /** @see RequestBuilder#centerInside()} */
  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> centerInside() {
    return (GlideRequest<TranscodeType>) super.centerInside();
  }

  /** @see RequestBuilder#optionalCircleCrop()} */
  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> optionalCircleCrop() {
    return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
  }

  /** @see RequestBuilder#circleCrop()} */
  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> circleCrop() {
    return (GlideRequest<TranscodeType>) super.circleCrop();
  }

  /** @see RequestBuilder#optionalTransform(m_2)} */
  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> optionalTransform(@m0_2 m_2<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
  }

  /** @see RequestBuilder#optionalTransform(Class, m_2)} */
  @Override
  @m0_2
  @j_2
  public <Y> GlideRequest<TranscodeType> optionalTransform(
          @m0_2 Class<Y> resourceClass, @m0_2 m_2<Y> transformation) {
    return (GlideRequest<TranscodeType>)
            super.optionalTransform(resourceClass, transformation);
  }

  /** @see RequestBuilder#transform(m_2)} */
  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> transform(@m0_2 m_2<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.transform(transformation);
  }

  /** @see RequestBuilder#transform(m_2...)} */
  @Override
  @SuppressWarnings("unchecked")
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> transform(
          @m0_2 m_2<Bitmap>... transformations) {
    // Because this method is not final, @SafeVarargs cannot be used, so the unchecked warning is
    // suppressed instead.
    return (GlideRequest<TranscodeType>) super.transform(transformations);
  }

  /** @see RequestBuilder#transform(Class, m_2)} */
  @Override
  @m0_2
  @j_2
  public <Y> GlideRequest<TranscodeType> transform(
          @m0_2 Class<Y> resourceClass, @m0_2 m_2<Y> transformation) {
    return (GlideRequest<TranscodeType>) super.transform(resourceClass, transformation);
  }

  /** @see RequestBuilder#transforms(m_2...)} */
  @Override
  @Deprecated
  @SuppressWarnings("unchecked")
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> transforms(
          @m0_2 m_2<Bitmap>... transformations) {
    return (GlideRequest<TranscodeType>) super.transforms(transformations);
  }

  /** @see RequestBuilder#onlyRetrieveFromCache(boolean)} */
  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
    return (GlideRequest<TranscodeType>)
            super.onlyRetrieveFromCache(onlyRetrieveFromCache);
  }

  /** @see RequestBuilder#skipMemoryCache(boolean)} */
  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
    return (GlideRequest<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
  }

  /** @see RequestBuilder#override(int, int)} */
  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> override(int width, int height) {
    return (GlideRequest<TranscodeType>) super.override(width, height);
  }

  /** @see RequestBuilder#override(int)} */
  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> override(int size) {
    return (GlideRequest<TranscodeType>) super.override(size);
  }

  /** @see RequestBuilder#signature(f_2)} */
  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> signature(@m0_2 f_2 signature) {
    return (GlideRequest<TranscodeType>) super.signature(signature);
  }

  /** @see RequestBuilder#placeholder(Drawable)} */
  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> placeholder(@o0_2 Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.placeholder(drawable);
  }

  /** @see RequestBuilder#placeholder(int)} */
  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> placeholder(@u_2 int resourceId) {
    return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
  }

  /** @see RequestBuilder#sizeMultiplier(float)} */
  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> sizeMultiplier(@v_2(from = 0.0, to = 1.0) float sizeMultiplier) {
    // Glide rejects a multiplier below 0 or above 1. For example, 0.5 on a 200x200 target loads at
    // 100x100.
    return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
  }

  /** @see RequestBuilder#priority(Priority)} */
  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> priority(@m0_2 Priority priority) {
    return (GlideRequest<TranscodeType>) super.priority(priority);
  }

  /** @see RequestBuilder#theme(android.content.res.Resources.Theme)} */
  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> theme(@o0_2 Resources.Theme theme) {
    return (GlideRequest<TranscodeType>) super.theme(theme);
  }

  /** @see RequestBuilder#disallowHardwareConfig()} */
  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> disallowHardwareConfig() {
    return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
  }

  /** @see RequestBuilder#format(b_2)} */
  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> format(@m0_2 b_2 format) {
    return (GlideRequest<TranscodeType>) super.format(format);
  }

  /** @see RequestBuilder#frame(long)} */
  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> frame(@e0_2(from = 0) long value) {
    return (GlideRequest<TranscodeType>) super.frame(value);
  }

  /** @see RequestBuilder#downsample(p_2)} */
  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> downsample(@m0_2 p_2 strategy) {
    return (GlideRequest<TranscodeType>) super.downsample(strategy);
  }

  /** @see RequestBuilder#set(n4.h_2, Object)} */
  @Override
  @m0_2
  @j_2
  public <T> GlideRequest<TranscodeType> set(@m0_2 n4.h_2<T> option, @m0_2 T value) {
    return (GlideRequest<TranscodeType>) super.set(option, value);
  }

  /** @see RequestBuilder#dontAnimate()} */
  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> dontAnimate() {
    return (GlideRequest<TranscodeType>) super.dontAnimate();
  }

  /** @see RequestBuilder#dontTransform()} */
  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> dontTransform() {
    return (GlideRequest<TranscodeType>) super.dontTransform();
  }

  /** @see RequestBuilder#transition(TransitionOptions)} */
  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> transition(
          @m0_2 TransitionOptions<?, ? super TranscodeType> transitionOptions) {
    return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
  }

  /** @see RequestBuilder#diskCacheStrategy(p4.j_2)} */
  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> diskCacheStrategy(@m0_2 p4.j_2 strategy) {
    return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
  }

  /** @see RequestBuilder#useUnlimitedSourceGeneratorsPool(boolean)} */
  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(
          boolean useUnlimitedSourceGeneratorsPool) {
    return (GlideRequest<TranscodeType>)
            super.useUnlimitedSourceGeneratorsPool(useUnlimitedSourceGeneratorsPool);
  }

  /** @see RequestBuilder#useAnimationPool(boolean)} */
  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> useAnimationPool(boolean useAnimationPool) {
    return (GlideRequest<TranscodeType>) super.useAnimationPool(useAnimationPool);
  }

  /** @see RequestBuilder#encodeQuality(int)} */
  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> encodeQuality(
          @e0_2(from = 0, to = 100) int value) {
    // The value uses the Bitmap.compress quality scale, from 0 to 100.
    return (GlideRequest<TranscodeType>) super.encodeQuality(value);
  }

  /** @see RequestBuilder#encodeFormat(Bitmap.CompressFormat)} */
  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> encodeFormat(@m0_2 Bitmap.CompressFormat format) {
    return (GlideRequest<TranscodeType>) super.encodeFormat(format);
  }

  /** @see RequestBuilder#thumbnail(RequestBuilder) */
  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> thumbnail(
          @o0_2 RequestBuilder<TranscodeType> builder) {
    return (GlideRequest<TranscodeType>) super.thumbnail(builder);
  }

  /** @see RequestBuilder#thumbnail(RequestBuilder...) */
  @Override
  @SuppressWarnings({"unchecked", "varargs"})
  @SafeVarargs
  @m0_2
  @j_2
  public final GlideRequest<TranscodeType> thumbnail(
          @o0_2 RequestBuilder<TranscodeType>... builders) {
    // Java allows @SafeVarargs only on final, static or private methods. This overload must stay
    // final, so subclasses cannot override it.
    return (GlideRequest<TranscodeType>) super.thumbnail(builders);
  }

  /** @see RequestBuilder#thumbnail(List) */
  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> thumbnail(
          @o0_2 List<RequestBuilder<TranscodeType>> builders) {
    return (GlideRequest<TranscodeType>) super.thumbnail(builders);
  }

  /** @see RequestBuilder#thumbnail(float) */
  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> thumbnail(
          float sizeMultiplier) {
    // The thumbnail is this same request loaded at a fraction of the target size. For example,
    // 0.25 on a 400x400 target gives a 100x100 thumbnail.
    return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
  }

  @Override
  @j_2
  public GlideRequest<TranscodeType> clone() {
    // Without this override, clone() would return RequestBuilder and every caller would need its
    // own cast. The cast assumes the copy keeps this object's runtime class.
    GlideRequest<TranscodeType> newRequestBuilder =
            (GlideRequest<TranscodeType>) super.clone();
    return newRequestBuilder;
  }

  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> load(@o0_2 Object model) {
    // The load overloads differ only in the static type of the model. That type selects the
    // matching superclass overload and so decides how the model is interpreted.
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> load(@o0_2 Bitmap bitmap) {
    return (GlideRequest<TranscodeType>) super.load(bitmap);
  }

  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> load(@o0_2 Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.load(drawable);
  }

  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> load(@o0_2 String string) {
    return (GlideRequest<TranscodeType>) super.load(string);
  }

  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> load(@o0_2 Uri uri) {
    return (GlideRequest<TranscodeType>) super.load(uri);
  }

  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> load(@o0_2 File file) {
    return (GlideRequest<TranscodeType>) super.load(file);
  }

  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> load(
          @s0_2 @u_2 @o0_2 Integer resourceId) {
    return (GlideRequest<TranscodeType>) super.load(resourceId);
  }

  @Deprecated
  @j_2
  @Override
  public GlideRequest<TranscodeType> load(@o0_2 URL url) {
    return (GlideRequest<TranscodeType>) super.load(url);
  }

  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> load(@o0_2 byte[] model) {
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  @Override
  @m0_2
  public GlideRequest<TranscodeType> error(@o0_2 RequestBuilder<TranscodeType> requestBuilder) {
    // The error request runs only if this one fails. Its result type must equal this request's
    // type, so its result fits the same target.
    return (GlideRequest<TranscodeType>) super.error(requestBuilder);
  }

  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> error(Object model) {
    return (GlideRequest<TranscodeType>) super.error(model);
  }

  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> error(@u_2 int resourceId) {
    return (GlideRequest<TranscodeType>) super.error(resourceId);
  }

  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> error(@o0_2 Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.error(drawable);
  }

  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> fallback(@u_2 int resourceId) {
    // A fallback is shown when the model is null. An error placeholder is shown when loading
    // fails, so the two can be set independently.
    return (GlideRequest<TranscodeType>) super.fallback(resourceId);
  }

  @Override
  @m0_2
  @j_2
  public GlideRequest<TranscodeType> fallback(@o0_2 Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.fallback(drawable);
  }
}
