package app.core;

import android.os.Build;

/** Facts about the device. */
public final class DeviceInfo {
    public static final int SDK_LEVEL = Build.VERSION.SDK_INT;

    private DeviceInfo() {
    }
}
