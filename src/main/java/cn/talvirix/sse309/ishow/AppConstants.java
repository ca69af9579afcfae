package cn.talvirix.sse309.ishow;

/**
 * Build-time constants. Because they are static final primitives and strings, the compiler inlines
 * them at every use.
 */
public final class AppConstants {
  /**
   * Whether in Debug mode.
   */
  public static final boolean debug = false;

  /**
   * Application id.
   */
  public static final String applicationId = "cn.talvirix.sse309.ishow";

  /**
   * Type of this build.
   */
  public static final String buildType = "release";

  /**
   * Build flavor.
   */
  public static final String flavor = "tencent";

  /**
   * Version code.
   */
  public static final int versionCode = 8;

  /**
   * Version name.
   */
  public static final String versionName = "1.0.8";

  public static final boolean testMode = false;
}
