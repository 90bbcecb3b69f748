package com.lanvavel.moonlight;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanvavel.moonlight.ivan";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ivanProduction";
  public static final int VERSION_CODE = 133;
  public static final String VERSION_NAME = "1.0.76";
  public static final String FLAVOR_vampire = "ivan";
  public static final String FLAVOR_environment = "production";
  public static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";
  public static final boolean INTERNAL_BUILD = false;
  public static final java.util.Date BUILD_TIME = new java.util.Date(1668787978869L);
  public static final int STORY_LINE = 4;
}
