package device;

import android.content.Context;

import util.AppInfo;

/**
 * The device's performance level: 0 for a low-end device, with under 3 GB of memory (the line
 * DeviceIds draws for low memory), 1 otherwise.
 */
public class DeviceLevel {
    public static int getDeviceLevel(Context context) {
        // 3 * 1024 = 3072 MB; a device reporting exactly 3072 gets level 1.
        return AppInfo.getTotalMemoryMb(context) < 3 * 1024 ? 0 : 1;
    }
}
