package fm.alpe.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "fm.alpe.app";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 230092401;
  public static final String VERSION_NAME = "0.9.24";
}
