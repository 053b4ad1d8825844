package com.dravanex.qnbpmachineplugin;

/** 构建配置类 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.dravanex.qnbpmachineplugin";
  public static final String BUILD_TYPE = "release";
}
