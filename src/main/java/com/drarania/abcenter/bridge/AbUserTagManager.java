/*
 * Process-wide holder of the flow domain tags that the app result (pm) and the ad config (mo) set.
 * generaAbUserTagData merges them with country and app versions into a new AbUserTagData. init
 * must run before that, because mContext is read there. Each setter replaces its map with a copy
 * and notifies listeners only when the content changed.
 */
package com.drarania.abcenter.bridge;

import android.content.Context;
import android.text.TextUtils;

import com.drarania.abcenter.util.AbCenterSharedUtil;
import com.drarania.abcenter.util.AbCenterUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Builds the user's tag data and tells observers when it changes. The flow domain values of the
 * app's A/B result (pm) and of the ad config (mo) are tags too.
 */
public class AbUserTagManager {
    private Context mContext;
    private volatile Map<String, String> mPmFlowDomainTag = new HashMap<>();
    private volatile Map<String, String> mMoFlowDomainTag = new HashMap<>();
    private final List<AbUserTagChangeListener> mListeners = new CopyOnWriteArrayList<>();

    public interface AbUserTagChangeListener {
        void onChange(AbUserTagData abUserTagData);
    }

    private static final class Holder {
        /**
         * The instance is created on the first get(), and JVM class initialization makes this
         * thread-safe.
         */
        private static final AbUserTagManager instance = new AbUserTagManager();
    }

    public static AbUserTagManager get() {
        return Holder.instance;
    }

    private AbUserTagManager() {
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * The first app version is the one seen on the first call, kept from then on.
     */
    public AbUserTagData generaAbUserTagData() {
        // mo tags replace pm tags with the same key, and country and both versions replace any tag
        // of theirs.
        Map<String, String> tags = new HashMap<>(mPmFlowDomainTag);
        tags.putAll(mMoFlowDomainTag);
        String appVersion = AbCenterUtil.getVersionName(mContext);
        String firstAppVersion = AbCenterSharedUtil.getStringValue(mContext, "abtest-first-app-version");
        // The first version seen is saved and never overwritten, so after an update
        // first_app_version still reports the install-time version.
        if (TextUtils.isEmpty(firstAppVersion)) {
            firstAppVersion = appVersion;
            AbCenterSharedUtil.setStringValue(mContext, "abtest-first-app-version", firstAppVersion);
        }
        tags.put(AbUserTagData.TAG_COUNTRY, AbCenterUtil.getCountry(mContext));
        tags.put(AbUserTagData.TAG_APP_VERSION, appVersion);
        tags.put(AbUserTagData.TAG_FIRST_APP_VERSION, firstAppVersion);
        return new AbUserTagData(tags);
    }

    public void observeAbUserTagChange(AbUserTagChangeListener listener) {
        // Listeners are never removed; the copy-on-write list lets them be added while a
        // notification runs.
        mListeners.add(listener);
    }

    public void setPmFlowDomainTag(Map<String, String> flowDomainTag) {
        Map<String, String> old = mPmFlowDomainTag;
        // Copied so that later changes by the caller have no effect; null becomes an empty map.
        mPmFlowDomainTag = flowDomainTag == null ? new HashMap<>() : new HashMap<>(flowDomainTag);
        notifyIfChanged(old, mPmFlowDomainTag);
    }

    public void setMoFlowDomainTag(Map<String, String> flowDomainTag) {
        Map<String, String> old = mMoFlowDomainTag;
        mMoFlowDomainTag = flowDomainTag == null ? new HashMap<>() : new HashMap<>(flowDomainTag);
        notifyIfChanged(old, mMoFlowDomainTag);
    }

    private void notifyIfChanged(Map<String, String> old, Map<String, String> now) {
        // Maps compare by content, so setting an equal map twice notifies only once. With no
        // listeners, no tag data is built. Every listener gets the same AbUserTagData, on the
        // setter's thread.
        if (!old.equals(now) && !mListeners.isEmpty()) {
            AbUserTagData abUserTagData = generaAbUserTagData();
            for (AbUserTagChangeListener listener : mListeners) {
                listener.onChange(abUserTagData);
            }
        }
    }
}
