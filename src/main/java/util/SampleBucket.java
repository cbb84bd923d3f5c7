/*
 * Gives a sampling number from 0 to 9999 that stays fixed for one UTC day. It is stored in
 * preferences as the day and number joined by "_", and cached in memory for the rest of the
 * process.
 */
package util;

import android.app.Application;
import android.text.TextUtils;

import app.adconfig.SdkContext;

import common.ConsentStore;

import java.util.Random;

public class SampleBucket {
    /**
     * Once set, this cache is returned on every call, even after the UTC day changes while the
     * process runs.
     */
    private static Integer cachedSampleNumber;

    public static int getSampleNumber() {
        if (cachedSampleNumber != null) {
            return cachedSampleNumber;
        }
        Application application = SdkContext.getInstance().getApplication();
        ConsentStore storeProxy = ConsentStore.getInstance(application);
        String dateWithSampleNumber = storeProxy.getString("adsdk_sample_random_number", "");
        // A random number is drawn on every uncached call, but it is used only when no stored
        // value exists or the stored day is not today.
        int randomNumber = new Random().nextInt(10000);
        String today = DateUtils.utcDay();
        if (TextUtils.isEmpty(dateWithSampleNumber)) {
            cachedSampleNumber = randomNumber;
            storeProxy.putString("adsdk_sample_random_number", today + "_" + randomNumber);
            return cachedSampleNumber;
        } else {
            // The stored format is day_number; a stored "DAY_4821" whose DAY equals today returns
            // 4821.
            String[] parts = dateWithSampleNumber.split("_");
            String date = parts[0];
            int lastSampleNumber = Integer.parseInt(parts[1]);
            if (TextUtils.equals(date, today)) {
                // The stored number is kept for the rest of today, so samples stay stable across
                // restarts on the same day.
                return cachedSampleNumber = lastSampleNumber;
            } else {
                // 新的一天，更新日期和采样数
                cachedSampleNumber = randomNumber;
                storeProxy.putString("adsdk_sample_random_number", today + "_" + randomNumber);
                return cachedSampleNumber;
            }
        }
    }

}
