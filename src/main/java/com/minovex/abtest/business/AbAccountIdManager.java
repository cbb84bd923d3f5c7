/*
 * Keeps the A/B group id in step with a stored account id. One shared instance holds the init
 * params. At init it compares the stored account id with the group id, and if they differ it
 * rewrites the group id and clears cached data on a background single thread. setAccountId always
 * stores the id. It re-evaluates the group id right away only after init and only when
 * update-by-account-id is enabled; on a change it then fetches new results through the listener.
 */
package com.minovex.abtest.business;

import android.content.Context;
import android.text.TextUtils;

import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.bridge.AbUserTagManager;
import com.drarania.abcenter.util.AbCenterSharedUtil;
import com.drarania.abcenter.util.AbCenterUtil;
import com.minovex.abtest.business.result.AbResultManager;
import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.util.AbDataUtil;
import com.minovex.abtest.util.AbTestLog;
import com.minovex.abtest.util.AbThreadUtil;

public class AbAccountIdManager {

    /**
     * Null until init; setAccountId treats null as "SDK not initialized yet" and leaves the group
     * id for init to update.
     */
    private AbInitParams mAbInitParams;

    /**
     * Holder idiom: the instance is created on first call to get(), with class loading making that
     * creation thread-safe.
     */
    private static class Holder {
        private static final AbAccountIdManager singleton = new AbAccountIdManager();
    }

    public static AbAccountIdManager get() {
        return Holder.singleton;
    }

    private AbAccountIdManager() {}

    /**
     * 校验到accountId和保存的groupId是否一致
     * 不一致则重设groupId，返回true
     * 否则返回false
     */
    public boolean checkToUpdateGroupId(Context context) {
        String accountId = AbCenterSharedUtil.getStringValue(context, "abtest-account-id");
        String oldGroupId = AbCenterUtil.getGroupId(context);
        if (AbTestLog.isShowLog()) {
            AbTestLog.log("当前accountId: " + accountId);
            AbTestLog.log("当前groupId: " + oldGroupId);
        }
        // No stored account id means nothing to align, so the current group id is kept.
        if (TextUtils.isEmpty(accountId)) {
            return false;
        }
        //相等无需处理
        if (TextUtils.equals(accountId, oldGroupId)) {
            return false;
        }
        AbTestLog.log("当前accountId和groupId不一致, 重置groupId");
        //不相等，变更group
        AbCenterUtil.setGroupId(context, accountId);
        return true;
    }

    /**
     * SDK初始化时，保存AbInitParams
     * 根据当前accountId更新groupId
     */
    public void init(AbInitParams abInitParams) {
        this.mAbInitParams = abInitParams;
        final Context context = abInitParams.getContext();
        // Clearing runs off the caller's thread and only when the group id actually changed.
        if (checkToUpdateGroupId(context)) {
            AbThreadUtil.runOnSingleThread(() -> AbDataUtil.clearData(context));
        }
    }

    /**
     * set accountId
     * 事实上，在SDK初始化之前也可以设置accountId
     * 只需保存下accountId即可，不然生效下个sesssion
     */
    public void setAccountId(Context context, String accountId, AbResultManager.AbParamsResultListener abParamsResultListener) {
        if (context == null || TextUtils.isEmpty(accountId)) {
            return;
        }
        AbTestLog.log("setAccountId: " + accountId);
        AbCenterSharedUtil.setStringValue(context, "abtest-account-id", accountId);
        if (mAbInitParams == null) {
            AbTestLog.log("SDK未初始化，等SDK初始化时更新groupId，然后当前session就使用新的groupId计算");
            return;
        }
        if (!mAbInitParams.isUpdateByAccountId()) {
            AbTestLog.log("SDK已经初始化，如果设置accountId下个session生效，等下个session时，SDK初始化更新groupId，然后使用新的groupId计算");
            return;
        }
        // The old user tag snapshot is taken on the calling thread before the task is queued, so
        // the result lookup gets the state from before the group change.
        final AbUserTagData oldUserTagData = AbUserTagManager.get().generaAbUserTagData();
        AbThreadUtil.runOnSingleThread(() -> {
            // The check is repeated inside the task; if the group id already matches by then,
            // nothing is cleared and the listener is not called.
            if (checkToUpdateGroupId(context)) {
                AbDataUtil.clearData(context);
                AbResultManager.get().getAbParamsResultByGroupIdChange(oldUserTagData, abParamsResultListener);
            }
        });
    }

}
