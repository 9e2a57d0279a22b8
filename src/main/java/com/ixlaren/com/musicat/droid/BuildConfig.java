package com.ixlaren.com.musicat.droid;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixlaren.com.musicat.droid";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1040800;
  public static final String VERSION_NAME = "1.4.8.0";
}
