package com.obbevio.global;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The {@link RequestOptions} that {@link GlideRequests} stores: options applied onto it keep
 * this type, so chained calls return {@link GlideOptions}.
 *
 * <p>Written in the shape of the class that Glide's annotation processor generates; this build
 * runs no annotation processor.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

  /** @see RequestOptions#apply(BaseRequestOptions) */
  @Override
  @NonNull
  @CheckResult
  public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
    return (GlideOptions) super.apply(options);
  }

  @Override
  @CheckResult
  public GlideOptions clone() {
    return (GlideOptions) super.clone();
  }

  @Override
  @NonNull
  public GlideOptions lock() {
    return (GlideOptions) super.lock();
  }

  @Override
  @NonNull
  public GlideOptions autoClone() {
    return (GlideOptions) super.autoClone();
  }
}
