/*
 * Starts the user-tag SDK once and links its tracker, so each user id the tracker reports is
 * passed to the analytics SDK and to DebugConfig. It then seeds four groups of tags from the kit
 * config before notifying the optional listener. Variable tags always overwrite stored values,
 * while fixed tags are written only when nothing is stored yet for that key. The public methods
 * delegate to UserTagApi.
 */
package module;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import tracker.UserTagListener;

import app.kit.KitInitParams;
import app.kit.KitListener;
import app.common.KitLogger;
import app.ui.DebugConfig;

import com.drarania.abcenter.util.CheckUtil;

import java.util.List;
import java.util.Map;

import usertag.SdkConfig;
import usertag.UserTagApi;
import usertag.UserTagCallback;
import usertag.UserTagData;

public class UserTagModule {

    private static volatile boolean initialized = false;
    
    static void initIfNeeded(KitInitParams config) {
        try {
            // 避免重复初始化
            if (initialized) {
                return;
            }
            
            initUserTag(config);
            initialized = true;
        } catch (Throwable e) {
            KitLogger.logError("UserTagModule", "init UserTagModule error", e);
        }
    }

    private static void initUserTag(KitInitParams config) {
        Context context = config.getContext();
        // Country and group id are read from the analytics SDK at this point, and
        // ModuleManager.init starts AnalyzeModule before this module.
        UserTagApi.init(new SdkConfig.UserTagParamsBuilder(context)
                .setFirstOpenTime(config.getFirstOpenTime())
                .setProductionId(config.getProductionId())
                .setCountry(com.drarania.analyze.c_2.g(context))
                .setGroupId(com.drarania.analyze.c_2.h(context))
                .setShowLog(config.isShowLog())
                .setDebug(config.isDebug())
                .build());
        
        // 初始化跟踪器，同步用户ID
        UserTagApi.initTracker(config.getContext(), (amazonUserId) -> {
            com.drarania.analyze.c_2.x(amazonUserId);

            DebugConfig.setUserId(amazonUserId);
        });
        
        // Scalar and list maps are applied in separate calls, each flagged as variable (always
        // written) or fixed (written only when nothing is stored).
        setUserTags(config.getVariableTags(), true);
        setUserTags(config.getVariableListTags(), true);
        setUserTags(config.getFixedTags(), false);
        setUserTags(config.getFixedListTags(), false);

        KitListener listener = config.getListener();
        KitLogger.logWarning("UserTagModule", "onUserTagInitSuccess");

        if (listener != null) {
            listener.onInitFinished();
        }
    }
    /**
     * 设置用户标签
     */
    public static void setUserTag(String key, String value) {
        UserTagApi.addProperty(key, value);
    }

    private static <T> void setUserTags(Map<String, T> tags, boolean isVariable) {
        // A null or empty map is a no-op.
        if (CheckUtil.isMapNullOrEmpty(tags)) {
            return;
        }
        // The reader is fetched once per map and used only to inspect already stored values for
        // fixed tags.
        UserTagData.UserTagReader reader = UserTagApi.getEventInfo().getReader();
        for (Map.Entry<String, T> entry : tags.entrySet()) {
            String key = entry.getKey();
            T value = entry.getValue();
            
            // 检查key和value是否有效
            if (TextUtils.isEmpty(key) || isValueEmpty(value)) {
                // Blank keys and empty values, such as a key mapped to null or to an empty list,
                // are skipped silently.
                continue;
            }
            
            // Example: for a fixed tag "level" -> "3" with "2" already stored, shouldUpdateTag
            // returns false and the stored "2" is kept, while a variable tag would replace it with
            // "3".
            if (isVariable) {
                // 可变属性：直接更新
                updateProperty(key, value);
            } else {
                // 不可变属性：检查后再更新
                if (shouldUpdateTag(reader, key, value)) {
                    updateProperty(key, value);
                }
            }
        }
    }

    /**
     * 判断标签值是否为空
     */
    private static boolean isValueEmpty(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof List) {
            return CheckUtil.isListNullOrEmpty((List<?>) value);
        }
        // Non-list values are judged by their string form, so the number 0 becomes "0" and counts
        // as present.
        return TextUtils.isEmpty(String.valueOf(value));
    }

    /**
     * 判断是否应该更新标签（不可变属性）
     */
    private static boolean shouldUpdateTag(UserTagData.UserTagReader reader, String key, Object value) {
        if (value instanceof List) {
            // A list value is checked against the stored list and a scalar against the stored
            // string. An empty stored value in either case allows the write.
            return CheckUtil.isListNullOrEmpty(reader.getList(key));
        } else {
            return TextUtils.isEmpty(reader.getString(key));
        }
    }

    /**
     * 更新用户标签属性
     */
    private static void updateProperty(String key, Object value) {
        if (value instanceof List) {
            // List values are written as a whole list through addProperties, and every other type
            // is written in its String.valueOf form.
            UserTagApi.addProperties(key, (List<String>) value);
        } else {
            UserTagApi.addProperty(key, String.valueOf(value));
        }
    }

    /**
     * 全局设置监听器
     */
    public static void setUserTagCallback(Context context, UserTagListener listener){
        // Uses the same initTracker call that init uses, with the caller's listener instead of the
        // internal user-id sync.
        UserTagApi.initTracker(context, listener);
    }

    /**
     * 拉取用户标签
     * 
     * @param event 事件名称
     * @param callback 回调函数，用于接收用户标签
     */
    public static void fetchUserTag(String event, UserTagCallback callback) {
        UserTagApi.trackAdEvent(event, callback);
    }

    /**
     * 获取用户标签数据
     * 
     * @return UserTagData实例
     */
    public static UserTagData getUserTagManager() {
        return UserTagApi.getEventInfo();
    }

    public static void onActivityResumed(Activity activity) {
        UserTagApi.openDebugActivity(activity);
    }
}
