/*
 * Base class for a named unit of work with a priority in -10..10, a list of dependency names and a
 * main-thread flag. Its own latch lets a runner block until every listed dependency has counted it
 * down.
 */
package com.minovex.anchortask

import androidx.annotation.IntRange
import java.util.concurrent.CountDownLatch

abstract class AnchorTask(val taskName: String, @IntRange(from = TASK_PRIORITY_LOW.toLong(), to = TASK_PRIORITY_HIGH.toLong()) val priority: Int) : Task {

    constructor(taskName: String) : this(taskName, TASK_PRIORITY_NORMAL)

    /**
     * One count per listed dependency name; an empty list gives zero, so await returns at once.
     */
    private val countDownLatch: CountDownLatch by lazy { CountDownLatch(dependencies.size) }

    /**
     * Defaults to no dependencies; the latch takes its size from this list on the first await or
     * countDown.
     */
    override val dependencies: MutableList<String>
        get() = ArrayList()

    override val isMainTask: Boolean
        get() = false

    fun await() {
        countDownLatch.await()
    }

    fun countDown() {
        countDownLatch.countDown()
    }

    companion object {
        const val TASK_PRIORITY_HIGH = 10
        const val TASK_PRIORITY_NORMAL = 0
        const val TASK_PRIORITY_LOW = -10
    }

    init {
        // The range is enforced here at construction, since @IntRange is only checked by lint.
        if (priority > TASK_PRIORITY_HIGH || priority < TASK_PRIORITY_LOW) {
            throw IllegalStateException("Priority out of range: $priority!!! <HighPriority: $TASK_PRIORITY_HIGH LowPriority: $TASK_PRIORITY_LOW>")
        }
    }
}
