/*
 * Each get() returns a new object, so locale reflects the default locale at that moment.
 */
package util;

import java.util.Locale;

/**
 * Facts about this device: its locale, as "en_US".
 */
public class DeviceInfo {
    public final String locale = Locale.getDefault().toString();

    public static DeviceInfo get() {
        return new DeviceInfo();
    }
}
