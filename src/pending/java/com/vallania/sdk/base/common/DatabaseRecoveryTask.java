/*
 * Wraps AdQueueRecoveryManager.checkDatabase, with the stored force flag, table name and unit id,
 * as a Runnable that can be handed to an executor. Any exception from the check is logged together
 * with its throwable and is not rethrown.
 */
package com.vallania.sdk.base.common;

import com.vallania.sdk.base.common.logging.VallaniaLog;

public final class DatabaseRecoveryTask implements Runnable {
    public final String tableName;
    public final String unitId;
    public final AdQueueRecoveryManager manager;
    public final boolean force;

    public DatabaseRecoveryTask(final AdQueueRecoveryManager manager, final String tableName, final String unitId, final boolean force) {
        this.manager = manager;
        this.tableName = tableName;
        this.unitId = unitId;
        this.force = force;
    }

    @Override
    public void run() {
        try {
            AdQueueRecoveryManager.checkDatabase(force, tableName, unitId);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "AdQueueRecoveryManager >> Database recovery failed", e);
        }
    }
}
