package com.pelveno.reader.editor.fill.sign;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.pelveno.reader.editor.fill.sign";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "appProduct";
  public static final int VERSION_CODE = 92;
  public static final String VERSION_NAME = "1.6.5";
  public static final String ads_open_app = "ca-app-pub-0000000000000000/0000000000";
  public static final String appopen_resume = "ca-app-pub-0000000000000000/0000000000";
  public static final String banner_edit_convert = "ca-app-pub-0000000000000000/0000000000";
  public static final String banner_main = "ca-app-pub-0000000000000000/0000000000";
  public static final String banner_reader = "ca-app-pub-0000000000000000/0000000000";
  public static final String banner_splash = "ca-app-pub-0000000000000000/0000000000";
  public static final Boolean build_debug = false;
  public static final String inter_language = "ca-app-pub-0000000000000000/0000000000";
  public static final String inter_other_app = "ca-app-pub-0000000000000000/0000000000";
  public static final String intersitial_file = "ca-app-pub-0000000000000000/0000000000";
  public static final String intersitial_save = "ca-app-pub-0000000000000000/0000000000";
  public static final String interstitial_splash = "ca-app-pub-0000000000000000/0000000000";
  public static final String native_language = "ca-app-pub-0000000000000000/0000000000";
  public static final String native_language_2 = "ca-app-pub-0000000000000000/0000000000";
  public static final String native_onboarding = "ca-app-pub-0000000000000000/0000000000";
  public static final String native_onboarding_2 = "ca-app-pub-0000000000000000/0000000000";
  public static final String native_onboarding_3 = "ca-app-pub-0000000000000000/0000000000";
  public static final String native_save = "ca-app-pub-0000000000000000/0000000000";
}
