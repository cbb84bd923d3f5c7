package com.minovex.abtest.model;

import android.content.Context;
import android.text.TextUtils;

import com.minovex.abtest.AbTestManager;

import java.util.List;

/**
 * What AbTestManager.init needs: the app context, the production id the servers know the app by,
 * the default config file in the assets and the callback that receives the results.
 */
public class AbInitParams {
    /**
     * The context is kept as given; the config processors use it for assets and disk access.
     */
    private Context context;
    private String productionId;
    private boolean debug;
    private boolean showLog;
    private boolean dyeing;
    private boolean updateByAccountId;
    /**
     * BaseConfigProcessorV6 reads this file from the assets as the default config.
     */
    private String defaultConfigFileName;
    private List<String> filterGroupKeyList;
    private AbTestManager.AbResultCallback abResultCallback;

    /**
     * Throws IllegalArgumentException when the context, production id or callback is missing.
     */
    public void checkNecessaryParams() {
        // Only these three are required; the file name, the filter list and the flags may stay
        // unset, as null or false.
        if (context == null || TextUtils.isEmpty(productionId) || abResultCallback == null) {
            throw new IllegalArgumentException("AbInitParams needs a context, a productionId and an AbResultCallback");
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * Setters return this so the parameters can be chained.
     */
    public AbInitParams setContext(Context context) {
        this.context = context;
        return this;
    }

    public String getProductionId() {
        return productionId;
    }

    public AbInitParams setProductionId(String productionId) {
        this.productionId = productionId;
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    public AbInitParams setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public boolean isShowLog() {
        return showLog;
    }

    public AbInitParams setShowLog(boolean showLog) {
        this.showLog = showLog;
        return this;
    }

    /**
     * With dyeing on, a group's tag goes into "abTestTag" only once the app dyes one of its keys.
     */
    public boolean isDyeing() {
        return dyeing;
    }

    public AbInitParams setDyeing(boolean dyeing) {
        this.dyeing = dyeing;
        return this;
    }

    public boolean isUpdateByAccountId() {
        return updateByAccountId;
    }

    public AbInitParams setUpdateByAccountId(boolean updateByAccountId) {
        this.updateByAccountId = updateByAccountId;
        return this;
    }

    public String getDefaultConfigFileName() {
        return defaultConfigFileName;
    }

    public AbInitParams setDefaultConfigFileName(String defaultConfigFileName) {
        this.defaultConfigFileName = defaultConfigFileName;
        return this;
    }

    public List<String> getFilterGroupKeyList() {
        return filterGroupKeyList;
    }

    public AbInitParams setFilterGroupKeyList(List<String> filterGroupKeyList) {
        this.filterGroupKeyList = filterGroupKeyList;
        return this;
    }

    public AbTestManager.AbResultCallback getAbResultCallback() {
        return abResultCallback;
    }

    public AbInitParams setAbResultCallback(AbTestManager.AbResultCallback abResultCallback) {
        this.abResultCallback = abResultCallback;
        return this;
    }
}
