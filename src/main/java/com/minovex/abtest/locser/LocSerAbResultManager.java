/*
 * Holds the current server-split result as a process-wide singleton and keeps event properties and
 * stored dyeing tags in step with it. init must supply the params first. Results then come either
 * from the local provider via getLocalResult or from the remote provider via getRemoteResult,
 * which fetches on the LocSer thread. Both paths end in updateResult, which builds and publishes
 * the new LocSerAbResult on the UI thread. dyeingTag later marks a key's tag as used, taking the
 * tag that LocSerAbTagManager cached when the key was read.
 */
package com.minovex.abtest.locser;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.bridge.AbUserTagManager;
import com.drarania.abcenter.util.AbCenterUtil;
import com.minovex.abtest.AbTestManager;
import com.minovex.abtest.business.AbEventManager;
import com.minovex.abtest.locser.provider.LocalLocSerDataProvider;
import com.minovex.abtest.locser.provider.RemoteLocSerDataProvider;
import com.minovex.abtest.locser.remote.LocSerData;
import com.minovex.abtest.locser.remote.LocSerDataLoader;
import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.model.AbTagData;
import com.minovex.abtest.util.AbTestLog;
import com.minovex.abtest.util.AbThreadUtil;
import com.minovex.abtest.util.AbUtil;

import java.util.Map;

/**
 * @Desc: 分流数据存储器
 */
public class LocSerAbResultManager {

    private AbInitParams mAbInitParams;

    /**
     * Volatile because it is replaced on the UI thread while getters may read it from other
     * threads; null until the first result is published, so every getter checks it first.
     */
    private volatile LocSerAbResult mAbResult;

    private static final String PROPERTY_KEY_ALL_TAG = "locSerAbTestAllTag";
    private static final String PROPERTY_KEY_DYEING_TAG = "locSerAbTestTag";

    /**
     * The holder class defers creating the instance until the first get call, and class
     * initialization makes it happen once.
     */
    public static LocSerAbResultManager get() {
        return Holder.singleton;
    }

    private static class Holder {
        private static final LocSerAbResultManager singleton = new LocSerAbResultManager();
    }

    private LocSerAbResultManager() {

    }

    /**
     * Must run before any result is loaded: both loading paths and dyeingTag read the context from
     * these params.
     */
    public void init(AbInitParams params) {
        mAbInitParams = params;
    }

    public Map<String, Object> getAllParams() {
        if (mAbResult == null) {
            return null;
        }
        return mAbResult.getAllParamsMap();
    }

    public void getLocalResult() {
        LocSerData localLocSerData = null;
        // Any failure while reading local data is swallowed and treated like having no data,
        // leaving the current result unchanged.
        try {
            LocalLocSerDataProvider dataProvider = new LocalLocSerDataProvider(mAbInitParams);
            localLocSerData = dataProvider.getLocSerData();
        } catch (Throwable throwable) {
        }
        if (localLocSerData == null) {
            return;
        }
        // Passes no callback, so neither a config-get event nor a success notice is sent for local
        // data.
        updateResult(localLocSerData);
    }

    /**
     * 获取需要通知的结果
     */
    public void getRemoteResult(AbTestManager.LocSerAbResultCallback callback) {
        // Without init params nothing is fetched; a non-null callback still gets onFail on the UI
        // thread.
        if (mAbInitParams == null) {
            if (callback == null) {
                return;
            }
            AbThreadUtil.runOnUiThread(() -> {
                AbTestLog.log("服务端分流，getRemoteLocSerAbResult: onFail");
                callback.onFail();
            });
            return;
        }
        // The request tag data, including the dyeing tags stored on the device, is built on the
        // calling thread before the fetch is handed to the LocSer thread.
        AbUserTagData abUserTagData = AbUserTagManager.get().generaAbUserTagData();
        abUserTagData.setDyeingTagsList(AbUtil.getLocSerDyeingTag(mAbInitParams.getContext()));

        AbThreadUtil.runOnLocSerThread(() -> {
            LocSerData serverLocSerData = null;
            try {
                RemoteLocSerDataProvider dataProvider = new RemoteLocSerDataProvider(mAbInitParams);
                serverLocSerData = dataProvider.getLocSerData(abUserTagData);
            } catch (Throwable throwable) {
            }
            // A thrown error and a null response both count as failure and skip updateResult, so
            // the previous result stays in place.
            if (serverLocSerData == null) {
                notifyLocSerAbResult(callback, null, false);
                return;
            }
            updateResult(serverLocSerData, callback);
        });
    }


    /**
     * 更新结果数据，并且更新到通用参数中
     */
    private void updateResult(@NonNull LocSerData serverLocSerData) {
        updateResult(serverLocSerData, null);
    }


    /**
     * 更新本地 abResult & SessionAB参数
     */
    private void updateResult(@NonNull LocSerData serverLocSerData, AbTestManager.LocSerAbResultCallback callback) {
        AbThreadUtil.runOnUiThread(() -> {
            Context context = mAbInitParams.getContext();

            // 数据获取创建
            mAbResult = LocSerAbResult.create(serverLocSerData, AbUtil.getLocSerDyeingTag(context));

            // 本地存储
            AbUtil.saveLocSerDyeingTag(context, mAbResult);

            // 设置property
            String sessionExpAllTag = mAbResult.getSessionExpAllTag();
            String dyeingTag = mAbResult.getDyeingTag();
            // Either value may be null when its tag set is empty.
            AbUtil.setEventProperty(PROPERTY_KEY_ALL_TAG, sessionExpAllTag);
            AbUtil.setEventProperty(PROPERTY_KEY_DYEING_TAG, dyeingTag);

            if (AbTestLog.isShowLog()) {
                AbTestLog.log("服务端分流，当前所有参数: " + AbCenterUtil.toJsonString(getAllParams()));
                AbTestLog.log("服务端分流，locSerAbTestAllTag: " + sessionExpAllTag);
                AbTestLog.log("服务端分流，locSerAbTestTag: " + dyeingTag);
            }

            // 通知
            notifyLocSerAbResult(callback, serverLocSerData, true);
        });
    }


    /**
     * 在UI线程中通知
     *
     * @param serverLocSerData 可能没拿到，传空
     */
    private void notifyLocSerAbResult(AbTestManager.LocSerAbResultCallback callback, LocSerData serverLocSerData, boolean isSuccess) {
        // With no callback nothing happens at all, including the config-get event, which is sent
        // only alongside a callback.
        if (callback == null) {
            return;
        }
        AbThreadUtil.runOnUiThread(() -> {
            // 发送事件 回调
            AbEventManager.sendSerConfigGetEvent(serverLocSerData, LocSerDataLoader.REQUEST_COST_TIME);

            if (isSuccess) {
                AbTestLog.log("服务端分流，getRemoteLocSerAbResult: onSuccess");
                callback.onSuccess();
            } else {
                AbTestLog.log("服务端分流，getRemoteLocSerAbResult: onFail");
                callback.onFail();
            }
        });
    }

    public AbTagData getTagData(String key) {
        if (mAbResult == null) {
            return null;
        }
        return mAbResult.getTagData(key);
    }

    /**
     * 成功染色后获取控制参数标签
     */
    public void dyeingTag(String key) {
        if (mAbResult == null) {
            return;
        }

        if (TextUtils.isEmpty(key)) {
            AbTestLog.log("服务端分流，dyeing fail, key is empty");
            return;
        }

        // Dyeing needs the tag recorded when the key was read through LocSerAbTagManager.dealTag;
        // a key never read, or read before that recording ran, is skipped.
        AbTagData cacheTagData = LocSerAbTagManager.get().getCacheTagData(key);
        if (cacheTagData == null) {
            AbTestLog.log("服务端分流，dyeing fail, key: " + key + " not getData before dyeing");
            return;
        }
        String dyeingTag = cacheTagData.getTag();

        // The new tag is added before the old one is removed, so a tag already in the set stops
        // everything here with no removal, event or save.
        if (!mAbResult.dyeingTag(key, dyeingTag)) {
            return;
        }

        // 删除上次的
        mAbResult.removeLastDyeingTag(LocSerAbTagManager.get().getLastDyeingTag(key));

        // Remembered per key so the next dyeing of this key can remove t2 in turn.
        LocSerAbTagManager.get().cacheLastDyeingTag(key, dyeingTag);
        // 重置property
        String dyeingProperty = mAbResult.getDyeingTag();
        if (AbTestLog.isShowLog()) {
            AbTestLog.log("服务端分流，dyeing success, key: " + key + " , tag: " + dyeingTag);
            AbTestLog.log("服务端分流，染色后当前locSerAbTestTag: " + dyeingProperty);
        }
        AbUtil.setEventProperty(PROPERTY_KEY_DYEING_TAG, dyeingProperty);

        // 发送事件：染色
        AbEventManager.sendLocSerDyeingEvent(cacheTagData, key, mAbResult.getVersionCode());

        // 本地存储
        AbUtil.saveLocSerDyeingTag(mAbInitParams.getContext(), mAbResult);
    }

}
