package com.ralretix.core;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ralretix.core";
  public static final String BUILD_TYPE = "release";
}
