/*
 * Checks a package name first against this app and then against the installed packages, through
 * the package manager.
 */
package util;

import android.content.Context;
import android.content.pm.PackageManager;

import app.common.util.AppUtils;

/**
 * Decides which apps a promotion must not show: this app and apps that are already installed.
 */
public class AppFilter {
    public static boolean isExcluded(String packageName) {
        Context context = AppUtils.getContext();
        if (packageName.equals(context.getPackageName())) return true;
        try {
            // Finding package info means the package is installed; NameNotFoundException means it
            // is not.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
