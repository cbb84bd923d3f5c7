/*
 * Parses the split data cached on disk and, when parsing succeeds, records its version code as the
 * last known one. A later remote response with a lower version is then neither saved nor returned.
 */
package com.minovex.abtest.locser.provider;

import com.minovex.abtest.locser.remote.LocSerData;
import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.util.AbTestLog;

public class LocalLocSerDataProvider extends BaseLocSerDataProvider {

    public LocalLocSerDataProvider(AbInitParams abInitParams) {
        super(abInitParams);
    }

    @Override
    public LocSerData getLocSerData() {
        LocSerData locSerData = LocSerData.getFromJson(getLocalLocSerDataJson());
        if (locSerData == null) {
            AbTestLog.log("服务端分流，本地没有参数集");
            return null;
        }
        BaseLocSerDataProvider.setLastVersionCode(locSerData.getVersionCode());
        return locSerData;
    }
}
