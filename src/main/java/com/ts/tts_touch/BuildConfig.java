package com.ts.tts_touch;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "hyundai";
  public static final int VERSION_CODE = 58;
  public static final String VERSION_NAME = "1.2.0.58";
  public static final String APPLICATION_ID = "com.ts.tts_touch";
}
