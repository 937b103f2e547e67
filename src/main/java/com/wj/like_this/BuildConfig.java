package com.wj.like_this;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.wj.like_this";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "mix";
  public static final int VERSION_CODE = 15;
  public static final String VERSION_NAME = "v1.0.1";
}
