/*
 * Builds a DeviceInfo from Build constants and a locale, keeping the result in last so later calls
 * can skip the work.
 */
package device.info;

import android.os.Build;

import java.util.Locale;

import model.DeviceInfo;

/**
 * Fills the DeviceInfo proto from Android: manufacturer, model, SDK level and locale. With reuse
 * set, the first result is handed out again until a refresh is asked for.
 */
public class DeviceInfoSource {
    public final boolean reuse;
    public DeviceInfo last;

    public DeviceInfoSource(boolean reuse) {
        this.reuse = reuse;
    }

    /**
     * The device info, with the given locale or, when null, the default one.
     */
    public synchronized DeviceInfo collect(boolean refresh, Locale locale) {
        // A cached result ignores the locale argument; pass refresh to build one with a new
        // locale.
        if (last != null && reuse && !refresh) return last;
        DeviceInfo.Builder builder = DeviceInfo.newBuilder();
        builder.m();
        DeviceInfo info = builder.b_3;
        // String.valueOf turns a null Build constant into the text "null" instead of a null field.
        info.manufacturer = String.valueOf(Build.MANUFACTURER);
        info.model = String.valueOf(Build.MODEL);
        info.osVersion = Build.VERSION.SDK_INT;
        info.locale = (locale != null ? locale : Locale.getDefault()).toString();
        // 15 is bits 1|2|4|8, marking all four fields present, so DeviceInfo.d writes them even
        // when they are empty.
        info.bitField0 |= 15;
        return last = builder.build();
    }
}
