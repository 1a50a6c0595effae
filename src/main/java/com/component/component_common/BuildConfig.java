package com.component.component_common;

/**
 * The common module's build settings. isTestEnvironment selects test servers/ids in the
 * modules that read it; this build is the release build.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.component.component_common";
  public static final String BUILD_TYPE = "release";
  public static final boolean isTestEnvironment = false;
}
