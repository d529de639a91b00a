/*
 * Each get() builds a fresh AppConfig from AppUtils.getContext() and the package manager.
 */
package util;

import android.content.Context;
import android.content.pm.PackageManager;

import app.common.util.AppUtils;

/**
 * This app's identity from the package manager: package name (also its app id), version code,
 * and the store it came from ("amzn" for the Amazon Appstore, else "google").
 */
public class AppConfig {
    public String packageName;
    public String appId;
    public int versionCode;
    public String store;

    public static AppConfig get() {
        Context context = AppUtils.getContext();
        AppConfig config = new AppConfig();
        // appId is always the same string as packageName.
        config.packageName = config.appId = context.getPackageName();
        PackageManager pm = context.getPackageManager();
        try {
            // If the package manager does not know the package, versionCode stays 0.
            config.versionCode = pm.getPackageInfo(config.packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // A null installer, as for a sideloaded install, also counts as "google".
        config.store = "com.amazon.venezia".equals(pm.getInstallerPackageName(config.packageName)) ? "amzn" : "google";
        return config;
    }
}
