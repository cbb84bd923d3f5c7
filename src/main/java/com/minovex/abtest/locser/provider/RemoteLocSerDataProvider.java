/*
 * Fetches split data for the given user tags from the server and reports a config-error event when
 * validation fails, but still carries on. It keeps the response only when its version is not older
 * than the last known one. In that case it persists the original JSON and returns the data;
 * otherwise it returns null.
 */
package com.minovex.abtest.locser.provider;

import androidx.annotation.NonNull;

import com.drarania.abcenter.AbCenterHelper;
import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.check.ConfigChecker;
import com.minovex.abtest.locser.remote.LocSerData;
import com.minovex.abtest.locser.remote.LocSerDataLoader;
import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.util.AbTestLog;

public class RemoteLocSerDataProvider extends BaseLocSerDataProvider {
    public RemoteLocSerDataProvider(AbInitParams abInitParams) {
        super(abInitParams);
    }

    @Override
    public LocSerData getLocSerData(@NonNull AbUserTagData abUserTagData) {
        LocSerData locSerData = new LocSerDataLoader(getAbInitParams()).getRemoteLocSerData(abUserTagData);
        if (locSerData == null) {
            AbTestLog.log("服务端分流，获取服务器分流数据失败");
            return null;
        }
        // A failed check only sends the event. For example, data with version -1 still reaches the
        // comparison below, where it is dropped against a last version of 0.
        if (locSerData.checkResultError()) {
            AbTestLog.log("服务端分流，获取服务器分流数据校验未通过，发送error埋点");
            ConfigChecker configChecker = new ConfigChecker("loc_server",
                    locSerData.getVersionCode(), AbCenterHelper.From.ABTEST_SDK);
            configChecker.sendConfigErrorEvent();
        }
        long newVersion = locSerData.getVersionCode();
        long lastVersion = BaseLocSerDataProvider.getLastVersionCode();
        if (AbTestLog.isShowLog()) {
            AbTestLog.log("服务端分流，服务器返回分流数据的versionCode：" + newVersion + " , 当前versionCode：" + lastVersion);
        }
        // Equal versions pass. For example, a response at 5 against a last version of 5 is saved
        // again and returned, while 4 against 5 returns null.
        if (newVersion >= lastVersion) {
            AbTestLog.log("服务端分流，保存服务器返回分流数据");
            BaseLocSerDataProvider.setLastVersionCode(newVersion);
            // The loader parses with the raw text kept, so this is the server's data object, which
            // the local provider later reads back in the same shape.
            saveLocalLocSerData(locSerData.getOriginJsonData());
            return locSerData;
        } else {
            AbTestLog.log("服务端分流，不保存服务器返回分流数据，不更新当前的参数集");
        }
        return null;
    }
}
