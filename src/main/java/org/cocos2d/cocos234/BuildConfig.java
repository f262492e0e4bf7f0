package org.cocos2d.cocos234;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bjly.wsddkapk.mi";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2025.04.103";
  public static final int VERSION_CODE = 202504103;
}
