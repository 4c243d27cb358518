package com.valsavik.flypx;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.valsavik.flypx";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 39;
  public static final String VERSION_NAME = "";
  public static final String HOST = System.getProperty("flypx.host", "https://backend.example:8090/");
  public static final String CARD_HOST = System.getProperty("flypx.cardHost", "https://backend.example:8090/");
}
