/*
 * Holds the settings needed to start the kit: product id, application context, flags, tag maps,
 * analytics and push credentials, notification icon, in-app product id lists, an ad filter and two
 * listeners. Values are collected on the nested Builder through chained setters; build then checks
 * the required ones and the private constructor copies every builder field into a new instance.
 * The class has getters only, so its fields do not change after build, though the maps and lists
 * it holds are the same objects the caller passed in.
 */
package app.kit;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.callback.ExtraConfig;

import util.AppInfo;

import filter.DefaultFilter;

import app.push.NotificationTask;

import java.util.List;
import java.util.Map;

/**
 * Instances come only from Builder.build, because the constructor is private.
 */
public class KitInitParams {

    /**
     * Required: build throws IllegalArgumentException when this is null or empty.
     */
    private String productionId;
    private Context context;
    private boolean isShowLog;
    private boolean isDebug;
    private boolean isUpdateByAccountId;
    private boolean isSwitchAdConfig;
    private boolean isGRTChannelRule;

    /**
     * build rejects zero or negative values, so every built instance carries a positive value
     * here.
     */
    private long firstOpenTime;

    private Map<String, String> variableTags;
    private Map<String, List<String>> variableListTags;
    private Map<String, String> fixedTags;
    private Map<String, List<String>> fixedListTags;

    private String analyzeKeyId;
    private String analyzeSecret;
    private String analyzeAfDevKey;

    private String pushApiKey;
    private String pushSecret;

    private int smallIconResId;
    private String smallIconBgColor;

    private List<String> filterGroupKeyList;

    private long adAlgorithmTimeOut;

    private List<String> entitledProductList;
    private List<String> consumableProductList;
    private List<String> subscriptionProductList;
    private boolean isPurchaseCustomVerify;
    private boolean isLateInitPurchase;
    /**
     * Ad filter passed to setAdConfig and returned by getAdConfig; toString leaves it out.
     */
    private DefaultFilter adConfig;

    /**
     * Filled from Builder.setNotificationFilter and returned by getLogger; the field, setter and
     * getter names differ but all refer to this one NotificationTask.
     */
    private NotificationTask analyticsListener;
    /**
     * Set by Builder.setListener and returned by getListener.
     */
    private KitListener kitListener;

    public boolean isPurchaseCustomVerify() {
        return isPurchaseCustomVerify;
    }

    public boolean isShowLog() {
        return isShowLog;
    }

    public boolean isSwitchAdConfig() {
        return isSwitchAdConfig;
    }

    public boolean isUpdateByAccountId() {
        return isUpdateByAccountId;
    }

    public long getAdAlgorithmTimeOut() {
        return adAlgorithmTimeOut;
    }

    public String getAnalyzeAfDevKey() {
        return analyzeAfDevKey;
    }

    public String getAnalyzeKeyId() {
        return analyzeKeyId;
    }

    public String getAnalyzeSecret() {
        return analyzeSecret;
    }

    public List<String> getConsumableProductList() {
        return consumableProductList;
    }

    public Context getContext() {
        return context;
    }

    public List<String> getEntitledProductList() {
        return entitledProductList;
    }

    public List<String> getFilterGroupKeyList() {
        return filterGroupKeyList;
    }

    public long getFirstOpenTime() {
        return firstOpenTime;
    }

    public Map<String, List<String>> getFixedListTags() {
        return fixedListTags;
    }

    public Map<String, String> getFixedTags() {
        return fixedTags;
    }

    /**
     * Returns the KitListener given to Builder.setListener, or null when none was set.
     */
    public KitListener getListener() {
        return kitListener;
    }

    public DefaultFilter getAdConfig() {
        return adConfig;
    }

    public String getProductionId() {
        return productionId;
    }

    public String getPushApiKey() {
        return pushApiKey;
    }

    public ExtraConfig getExtraConfig() {
        return null;
    }

    public String getPushSecret() {
        return pushSecret;
    }

    /**
     * Null unless setNotificationFilter was called.
     */
    public NotificationTask getLogger() {
        return analyticsListener;
    }

    public String getSmallIconBgColor() {
        return smallIconBgColor;
    }

    public int getSmallIconResId() {
        return smallIconResId;
    }

    public List<String> getSubscriptionProductList() {
        return subscriptionProductList;
    }

    public Map<String, List<String>> getVariableListTags() {
        return variableListTags;
    }

    public Map<String, String> getVariableTags() {
        return variableTags;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public boolean isGRTChannelRule() {
        return isGRTChannelRule;
    }

    public boolean isLateInitPurchase() {
        return isLateInitPurchase;
    }

    @Override
    public String toString() {
        // Prints every field except context, adConfig and the two listener references, one per
        // line, with string values in single quotes; a null string prints as 'null'.
        return "KitInitParams{" + "\n" +
                "productionId = '" + productionId + '\'' + "\n" +
                "isDebug = " + isDebug + "\n" +
                "isShowLog = " + isShowLog + "\n" +
                "isUpdateByAccountId = " + isUpdateByAccountId + "\n" +
                "isSwitchAdConfig = " + isSwitchAdConfig + "\n" +
                "isGRTChannelRule = " + isGRTChannelRule + "\n" +
                "firstOpenTime = " + firstOpenTime + "\n" +
                "variableTags = " + variableTags + "\n" +
                "variableListTags = " + variableListTags + "\n" +
                "fixedTags = " + fixedTags + "\n" +
                "fixedListTags = " + fixedListTags + "\n" +
                "analyzeKeyId = '" + analyzeKeyId + '\'' + "\n" +
                "analyzeSecret = '" + analyzeSecret + '\'' + "\n" +
                "analyzeAfDevKey = '" + analyzeAfDevKey + '\'' + "\n" +
                "pushApiKey = '" + pushApiKey + '\'' + "\n" +
                "pushSecret = '" + pushSecret + '\'' + "\n" +
                "smallIconResId = " + smallIconResId + "\n" +
                "smallIconBgColor = '" + smallIconBgColor + '\'' + "\n" +
                "filterGroupKeyList = " + filterGroupKeyList + "\n" +
                "adAlgorithmTimeOut = " + adAlgorithmTimeOut + "\n" +
                "entitledProductList = " + entitledProductList + "\n" +
                "consumableProductList = " + consumableProductList + "\n" +
                "subscriptionProductList = " + subscriptionProductList + "\n" +
                "isPurchaseCustomVerify = " + isPurchaseCustomVerify + "\n" +
                "isLateInitPurchase = " + isLateInitPurchase + "\n" +
                '}';
    }

    /**
     * Copies each builder field one to one; only build calls this, after validation, so an
     * instance never has a null context, a null or empty productionId or a firstOpenTime of zero
     * or less.
     */
    private KitInitParams(Builder builder) {
        this.productionId = builder.productionId;
        this.context = builder.context;
        this.isDebug = builder.isDebug;
        this.isShowLog = builder.isShowLog;
        this.isUpdateByAccountId = builder.isUpdateByAccountId;
        this.isSwitchAdConfig = builder.isSwitchAdConfig;
        this.isGRTChannelRule = builder.isGRTChannelRule;
        this.firstOpenTime = builder.firstOpenTime;
        // Maps and lists are assigned, not copied, so the instance shares them with the builder
        // and with the caller who passed them in.
        this.variableTags = builder.variableTags;
        this.variableListTags = builder.variableListTags;
        this.fixedTags = builder.fixedTags;
        this.fixedListTags = builder.fixedListTags;
        this.analyzeKeyId = builder.analyzeKeyId;
        this.analyzeSecret = builder.analyzeSecret;
        this.analyzeAfDevKey = builder.analyzeAfDevKey;
        this.pushApiKey = builder.pushApiKey;
        this.pushSecret = builder.pushSecret;
        this.smallIconResId = builder.smallIconResId;
        this.smallIconBgColor = builder.smallIconBgColor;
        this.filterGroupKeyList = builder.filterGroupKeyList;
        this.adAlgorithmTimeOut = builder.adAlgorithmTimeOut;
        this.entitledProductList = builder.entitledProductList;
        this.consumableProductList = builder.consumableProductList;
        this.subscriptionProductList = builder.subscriptionProductList;
        this.isPurchaseCustomVerify = builder.isPurchaseCustomVerify;
        this.isLateInitPurchase = builder.isLateInitPurchase;
        this.adConfig = builder.adConfig;
        this.analyticsListener = builder.analyticsListener;
        this.kitListener = builder.kitListener;
    }

    /**
     * Collects settings through setters that return this for chaining; productionId and context
     * are final and set only in the constructor, and every other field keeps its Java default
     * (false, 0 or null) until its setter runs.
     */
    public static class Builder {
        private final String productionId;
        private final Context context;
        private boolean isShowLog;
        private boolean isDebug;
        private boolean isUpdateByAccountId;
        private boolean isSwitchAdConfig;
        private boolean isGRTChannelRule;

        /**
         * Stays 0 until setFirstOpenTime is called, and 0 makes build throw, so callers must set a
         * positive value.
         */
        private long firstOpenTime;

        private Map<String, String> variableTags;
        private Map<String, List<String>> variableListTags;
        private Map<String, String> fixedTags;
        private Map<String, List<String>> fixedListTags;

        private String analyzeKeyId;
        private String analyzeSecret;
        private String analyzeAfDevKey;

        private String pushApiKey;
        private String pushSecret;

        private int smallIconResId;
        private String smallIconBgColor;

        private List<String> filterGroupKeyList;

        private long adAlgorithmTimeOut;

        private List<String> entitledProductList;
        private List<String> consumableProductList;
        private List<String> subscriptionProductList;
        private boolean isPurchaseCustomVerify;
        private boolean isLateInitPurchase;

        private DefaultFilter adConfig;
        /**
         * Set through setNotificationFilter and handed to the field that getLogger returns.
         */
        private NotificationTask analyticsListener;
        /**
         * Set through setListener; null when no listener is given.
         */
        private KitListener kitListener;

        /**
         * KitInit 初始化参数
         *
         * @param productionId 产品 ID。
         * @param context 上下文。
         */
        public Builder(String productionId, Context context) {
            this.productionId = productionId;
            // Stores the application context instead of the passed one; a null argument fails here
            // with NullPointerException before build gets to check it.
            this.context = context.getApplicationContext();
        }

        /**
         * @param idKey 统计的 key id
         */
        public Builder setAnalyzeKeyId(String idKey) {
            this.analyzeKeyId = idKey;
            return this;
        }

        /**
         * @param secret 统计的密钥。
         */
        public Builder setAnalyzeSecret(String secret) {
            this.analyzeSecret = secret;
            return this;
        }

        /**
         * 设置消耗型内购产品 ID。
         *
         * @param consumableProductIdList 消耗产品ID列表
         */
        public Builder setConsumableProductList(List<String> consumableProductIdList) {
            // Product id lists are kept as passed, with no null or duplicate check; a null
            // argument leaves the list null.
            this.consumableProductList = consumableProductIdList;
            return this;
        }

        /**
         * @param isDebug 是否为debug模式。发布apk为false
         */
        public Builder setDebug(boolean isDebug) {
            // build enforces this through AppInfo.isReleaseBuild and throws RuntimeException when
            // it is true on a release build.
            this.isDebug = isDebug;
            return this;
        }

        /**
         * 设置永久内购产品 ID。
         *
         * @param entitledProductIdList 永久产品ID列表
         */
        public Builder setEntitledProductList(List<String> entitledProductIdList) {
            this.entitledProductList = entitledProductIdList;
            return this;
        }

        /**
         * @param firstOpenTime 应用第一次安装时间，必须大于0
         */
        public Builder setFirstOpenTime(long firstOpenTime) {
            // No check is made here; the positive-value rule is enforced only in build.
            this.firstOpenTime = firstOpenTime;
            return this;
        }

        /**
         * 设置固定的标签列表。
         *
         * @param fixedTags 固定的标签列表
         */
        public Builder setFixedTags(Map<String, String> fixedTags) {
            this.fixedTags = fixedTags;
            return this;
        }

        /**
         * @param listener kit回调
         */
        public Builder setListener(KitListener listener) {
            this.kitListener = listener;
            return this;
        }

        /**
         * @param adConfig 广告配置
         */
        public Builder setAdConfig(DefaultFilter adConfig) {
            this.adConfig = adConfig;
            return this;
        }

        /**
         * @param purchaseCustomVerify 是否是自建验证，默认false
         */
        public Builder setPurchaseCustomVerify(boolean purchaseCustomVerify) {
            this.isPurchaseCustomVerify = purchaseCustomVerify;
            return this;
        }

        /**
         * @param pushApiKey 推送的 pushApiKey
         */
        public Builder setPushApiKey(String pushApiKey) {
            this.pushApiKey = pushApiKey;
            return this;
        }

        /**
         * @param pushSecret 推送的 pushSecret
         */
        public Builder setPushSecret(String pushSecret) {
            this.pushSecret = pushSecret;
            return this;
        }

        public Builder setNotificationFilter(NotificationTask logger) {
            this.analyticsListener = logger;
            return this;
        }

        /**
         * 日志开关
         */
        public Builder setShowLog(boolean isShowLog) {
            this.isShowLog = isShowLog;
            return this;
        }

        /**
         * 小图标背景色
         *
         * @see #setSmallIconResId(int)
         */
        public Builder setSmallIconBgColor(String smallIconBgColorHex) {
            // Stored as given, with no check of the colour string's format.
            this.smallIconBgColor = smallIconBgColorHex;
            return this;
        }

        /**
         * 小图标资源 ID
         */
        public Builder setSmallIconResId(int smallIconResId) {
            // Any int is accepted; 0, the default, is kept when this setter is not called.
            this.smallIconResId = smallIconResId;
            return this;
        }

        /**
         * 设置订阅内购产品 ID。
         *
         * @param subscriptionProductIdList 订阅产品ID列表
         */
        public Builder setSubscriptionProductList(List<String> subscriptionProductIdList) {
            this.subscriptionProductList = subscriptionProductIdList;
            return this;
        }

        /**
         * 是否切换广告配置
         */
        public Builder setSwitchAdConfig(boolean isSwitchAdConfig) {
            this.isSwitchAdConfig = isSwitchAdConfig;
            return this;
        }

        /**
         * accountId有更新时，是否按accountId更新
         *
         * @param isUpdateByAccountId 默认false
         */
        public Builder setUpdateByAccountId(boolean isUpdateByAccountId) {
            this.isUpdateByAccountId = isUpdateByAccountId;
            return this;
        }

        /**
         * 设置变量标签列表。
         *
         * @param variableTags 变量/标签列表
         */
        public Builder setVariableTags(Map<String, String> variableTags) {
            this.variableTags = variableTags;
            return this;
        }

        /**
         * Checks in a fixed order and throws on the first failure: null context, null or empty
         * productionId, firstOpenTime of zero or less, then isDebug true on a release build.
         */
        public KitInitParams build() {
            // The Builder constructor already dereferences the passed context, so this fires only
            // if getApplicationContext returned null.
            if (context == null) {
                throw new NullPointerException("context must set, use Builder(Context context)");
            }
            if (TextUtils.isEmpty(productionId)) {
                throw new IllegalArgumentException("productionId must set, use setProductionId(String productionId)");
            }
            // Zero, which is the default, and negative values both fail with NullPointerException,
            // so callers catching validation errors must catch that type too.
            if (this.firstOpenTime <= 0) {
                throw new NullPointerException("installTime must set, use setInstallTime(long installTime)");
            }
            // The cast requires the application context to be an Application instance; otherwise
            // ClassCastException is thrown before the release check runs.
            if (AppInfo.isReleaseBuild((Application) this.context.getApplicationContext())) {
                // On a release build, a true isDebug stops construction with RuntimeException;
                // builds that are not release accept either value.
                if (this.isDebug) {
                    throw new RuntimeException("Apk is release\uFF0CBut isDebug = true\uFF0Cthe correct isDebug must be false");
                }
            }
            // Each call creates a separate instance, but instances built from the same builder
            // share its maps and lists.
            return new KitInitParams(this);
        }


    }
}
