/*
 * Builds a device-category property from the device's category string. An empty or null string
 * gives UNSET with an empty value. Otherwise the tag depends only on the checkTablet flag, not on
 * the string's content, and the string is kept as the value.
 */
package usertag3;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.drarania.usertag.data.tag.DeviceCategoryTag;

import usertagutil.DeviceInfo2;

public class DeviceCategoryProperty extends TaggedValue<DeviceCategoryTag, String> {
    public DeviceCategoryProperty(DeviceCategoryTag deviceCategoryTag) {
        // A tag alone gets an empty string as its value.
        super(deviceCategoryTag, "");
    }

    public static DeviceCategoryProperty fromContext(
            @NonNull Context context, boolean checkTablet) {
        String deviceCategory = DeviceInfo2.getDeviceCategory(context);
        if (TextUtils.isEmpty(deviceCategory)) {
            return new DeviceCategoryProperty(DeviceCategoryTag.UNSET);
        } else {
            if (checkTablet) {
                return new DeviceCategoryProperty(DeviceCategoryTag.TABLET, deviceCategory);
            } else {
                return new DeviceCategoryProperty(DeviceCategoryTag.MOBILE, deviceCategory);
            }
        }
    }

    public DeviceCategoryProperty(@NonNull DeviceCategoryTag tag, @NonNull String value) {
        super(tag, value);
    }
}
