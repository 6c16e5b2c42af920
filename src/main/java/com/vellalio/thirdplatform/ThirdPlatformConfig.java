/*
 * Compile-time constants: a debug flag, the application id and build type, and app id and key
 * strings for the QQ and WX platforms.
 */
package com.vellalio.thirdplatform;

public final class ThirdPlatformConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.vellalio.thirdplatform";
  public static final String BUILD_TYPE = "release";
  public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
  public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
  public static final String WX_APP_ID = "YOUR_WX_APP_ID";
}
