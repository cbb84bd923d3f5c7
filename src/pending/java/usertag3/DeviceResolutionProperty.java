/*
 * Buckets the screen height from DeviceInfo2 into resolution tags, and each bound is inclusive.
 * Examples: a negative height gives UNSET with 0. A height of 0 or 320 gives LOW, 321 to 720 gives
 * MEDIUM, 721 to 1080 gives HIGH, and anything above 1080 gives ULTRA_HIGH. Every tag except UNSET
 * keeps the height as its value.
 */
package usertag3;

import android.content.Context;

import androidx.annotation.NonNull;

import com.drarania.usertag.data.tag.DeviceResolutionTag;

import usertagutil.DeviceInfo2;

public class DeviceResolutionProperty extends TaggedValue<DeviceResolutionTag, Integer> {
    public DeviceResolutionProperty(DeviceResolutionTag deviceResolutionTag) {
        // A tag alone gets 0 as its value.
        super(deviceResolutionTag, 0);
    }

    public static DeviceResolutionProperty fromContext(@NonNull Context context) {
        int height = DeviceInfo2.getScreenHeight(context);
        if (height < 0) {
            return new DeviceResolutionProperty(DeviceResolutionTag.UNSET);
        } else {
            if (height <= 320) {
                return new DeviceResolutionProperty(DeviceResolutionTag.LOW, height);
            } else if (height <= 720) {
                return new DeviceResolutionProperty(DeviceResolutionTag.MEDIUM, height);
            } else if (height <= 1080) {
                return new DeviceResolutionProperty(DeviceResolutionTag.HIGH, height);
            } else {
                return new DeviceResolutionProperty(DeviceResolutionTag.ULTRA_HIGH, height);
            }
        }
    }

    public DeviceResolutionProperty(@NonNull DeviceResolutionTag tag, @NonNull Integer value) {
        super(tag, value);
    }
}
