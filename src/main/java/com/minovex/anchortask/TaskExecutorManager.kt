/*
 * Lazily creates one shared pool, used when no executor is given. It has 5 core threads and up to
 * 10 in all, idle extras live 5 seconds, and the queue holds 10. A 21st task arriving while 20 are
 * running or queued is rejected by the default policy.
 */
package com.minovex.anchortask

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class TaskExecutorManager {
    val threadPoolExecutor: ThreadPoolExecutor by lazy {
        ThreadPoolExecutor(5, 10, 5,
                TimeUnit.SECONDS,
                LinkedBlockingQueue(10), PoolThreadFactory())
    }

    companion object {
        val instance: TaskExecutorManager by lazy { TaskExecutorManager() }
    }
}
