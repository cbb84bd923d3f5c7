/*
 * Creates non-daemon, normal-priority threads named pool-1-thread-0, pool-1-thread-1 and so on, in
 * the security manager's thread group if one is installed, else the group of the thread that
 * builds the factory.
 */
package com.minovex.anchortask

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class PoolThreadFactory : ThreadFactory {


    private var group: ThreadGroup? = null
    private var namePrefix: String? = null
    private val poolNumber = AtomicInteger(1)
    private val threadNumber = AtomicInteger(0)

    init {
        val s = System.getSecurityManager()
        group = (if (s != null) s.threadGroup else Thread.currentThread().threadGroup)
        namePrefix = ("pool-" + poolNumber.getAndIncrement().toString() + "-thread-")
    }

    override fun newThread(r: Runnable?): Thread {
        // Stack size 0 leaves the JVM default, and getAndIncrement makes the first suffix 0.
        val t = Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0)
        Log.debug("create thread name : $namePrefix${threadNumber.get()}")
        if (t.isDaemon)
            t.isDaemon = false
        if (t.priority != Thread.NORM_PRIORITY)
            t.priority = Thread.NORM_PRIORITY
        return t
    }
}
