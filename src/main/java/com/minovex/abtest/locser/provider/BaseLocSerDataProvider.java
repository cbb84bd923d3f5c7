/*
 * Holds the init parameters shared by the providers, reads and writes the cached server-split JSON
 * under one storage key, and keeps a process-wide last version code. The local and remote
 * providers compare against this version code and update it. Both getLocSerData overloads return
 * null here, so a subclass overrides the one it serves.
 */
package com.minovex.abtest.locser.provider;

import android.content.Context;

import androidx.annotation.NonNull;

import com.drarania.abcenter.bridge.AbUserTagData;
import com.minovex.abtest.locser.remote.LocSerData;
import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.util.IOUtil;

import java.util.concurrent.atomic.AtomicLong;

public class BaseLocSerDataProvider {

    private final AbInitParams mAbInitParams;
    /**
     * Static and shared by every provider instance. It starts at 0, so before any data is loaded,
     * a remote response is accepted only if its version code is 0 or higher.
     */
    private static final AtomicLong sLastVersionCode = new AtomicLong(0);

    public BaseLocSerDataProvider(AbInitParams abInitParams) {
        mAbInitParams = abInitParams;
    }

    public static long getLastVersionCode() {
        return sLastVersionCode.get();
    }

    public static void setLastVersionCode(long versionCode) {
        sLastVersionCode.set(versionCode);
    }

    protected AbInitParams getAbInitParams() {
        return mAbInitParams;
    }

    protected Context getContext() {
        return mAbInitParams.getContext();
    }

    public LocSerData getLocSerData() {
        return null;
    }

    protected String getLocalLocSerDataJson() {
        return IOUtil.loadAbTestDataFromDisk(getContext(), "abtest_loc_ser_data");
    }

    protected void saveLocalLocSerData(String config) {
        IOUtil.saveAbTestDataToDisk(getContext(), "abtest_loc_ser_data", config);
    }

    public LocSerData getLocSerData(@NonNull AbUserTagData abUserTagData) {
        return null;
    }
}
