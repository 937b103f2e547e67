package com.wj.baselib;

/**
 * The shared library's build constants; its build type follows the app's.
 */
public final class BuildConfig {
  public static final boolean DEBUG = com.wj.like_this.BuildConfig.DEBUG;
  public static final String BUILD_TYPE = com.wj.like_this.BuildConfig.BUILD_TYPE;
}
