/*
 * One shared instance reads the install time afresh from the package manager on every call.
 */
package util;

import android.content.Context;
import android.content.pm.PackageManager;

import app.common.util.AppUtils;

/**
 * The install time of this package, from the package manager.
 */
public class InstallInfo {
    public static final InstallInfo INSTANCE = new InstallInfo();

    public static InstallInfo getInstance() {
        return INSTANCE;
    }

    /**
     * Epoch seconds of the first install; 0 when the package manager does not know it.
     */
    public int getInstallTime() {
        Context context = AppUtils.getContext();
        try {
            // firstInstallTime is in milliseconds, and dividing by 1000 drops the remainder; for
            // example, 1234567 ms gives 1234 s.
            return (int) (context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime / 1000);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
