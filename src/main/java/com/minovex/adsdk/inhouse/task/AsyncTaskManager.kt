/*
 * Runs a list of callback-based tasks as coroutines, either all at once or one after another, with
 * an optional overall timeout and a timeout for each task, and reports how each task ended.
 * Builder collects the tasks and two callbacks. start launches one job that runs the tasks through
 * executeConcurrent or executeSerial. Both go through executeTask, which turns the task's callback
 * into a suspension and its outcome into a TaskResult. Results are stored by task name as each
 * task ends, then read back in list order and classified by computeStatus.
 */
package com.minovex.adsdk.inhouse.task

import android.os.SystemClock
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull

/**
 * An asynchronous task manager for Kotlin Coroutines.
 *
 * It executes a set of tasks and provides detailed results for each, including
 * individual task timeouts.
 */
class AsyncTaskManager<T> private constructor(
    private val tasks: List<NamedTask<T>>,
    private val mode: ExecutionMode,
    private val overallTimeoutMillis: Long,
    private val callbacks: Callbacks<T>,
) {

    /**
     * SupervisorJob keeps the scope usable after a launched job fails or is cancelled, so start
     * can launch again later. Work runs on the Default dispatcher, so callbacks are invoked on its
     * threads.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Holds the job from the latest start. cancel and the re-entry check in start both read it.
     */
    private var job: Job? = null
    /**
     * Keyed by task name, so two tasks with the same name overwrite each other's entry. Concurrent
     * tasks in CONCURRENT mode write to it at the same time, which is why it is a
     * ConcurrentHashMap.
     */
    private val resultsByName = ConcurrentHashMap<String, TaskResult<T>>()

    data class NamedTask<T>(
        val name: String,
        val action: TaskAction<T>,
        private val individualTimeoutMillis: Long,
    ) {
        // A value of zero or less means the task has no timeout of its own; see
        // withOptionalTimeout.
        val timeoutMillis: Long get() = individualTimeoutMillis
    }

    /**
     * Only onProgress and onComplete are filled in by Builder. The other callbacks default to
     * null, and every call site uses ?. on them.
     */
    private class Callbacks<T>(
        val onProgress: ProgressCallback<T>?,
        val onComplete: CompleteCallback<T>?,
        val onCancelled: CancelledCallback? = null,
        val onOverallTimeout: OverallTimeoutCallback? = null,
        val onBackgroundProgress: BackgroundProgressAction<T>? = null,
    )

    class Builder<T> {
        private val tasks = mutableListOf<NamedTask<T>>()
        private var mode = ExecutionMode.CONCURRENT
        /**
         * The builder has no setter for this, so it stays 0 and start runs the tasks without an
         * overall timeout.
         */
        private var overallTimeoutMillis: Long = 0

        private var progressCallback: ProgressCallback<T>? = null
        private var completeCallback: CompleteCallback<T>? = null

        fun setMode(mode: ExecutionMode) = apply { this.mode = mode }

        fun addTask(taskName: String, individualTimeoutMillis: Long, task: TaskAction<T>) =
            apply { tasks.add(NamedTask(taskName, task, individualTimeoutMillis)) }

        fun setProgressCallback(callback: ProgressCallback<T>) =
            apply { progressCallback = callback }

        fun setCompleteCallback(callback: CompleteCallback<T>) =
            apply { completeCallback = callback }

        fun build(): AsyncTaskManager<T> {
            // Fails with IllegalArgumentException when no task has been added. This also means
            // computeStatus never sees an empty task list.
            require(tasks.isNotEmpty()) { "At least one task must be added to the manager." }
            return AsyncTaskManager(
                tasks,
                mode,
                overallTimeoutMillis,
                Callbacks(
                    onProgress = progressCallback,
                    onComplete = completeCallback,
                ),
            )
        }
    }

    /** Cancels all of the tasks immediately. */
    fun cancel() {
        // Does nothing if start was never called. Otherwise the job's catch in start records
        // CANCELLED and still calls notifyCompletion.
        job?.cancel(CancellationException("Tasks cancelled by user"))
    }

    fun isEmptyResult(taskName: String): Boolean {
        // True only when the task finished and its own timeout ran out. It is false for unknown
        // names, for tasks that have not finished yet, and for every other result.
        return resultsByName[taskName] is TaskResult.Unsuccessful.Empty
    }

    /**
     * Starts the asynchronous task execution based on the configuration.
     */
    fun start() {
        // A second call while the job is running is ignored. After the job ends, a new job is
        // launched, and the stored results from the earlier run stay in the map.
        if (job?.isActive == true) return

        job = scope.launch {
            var status: CompletionStatus
            var results: List<TaskResult<T>>

            try {
                if (overallTimeoutMillis > 0) {
                    withTimeout(overallTimeoutMillis) {
                        runTasks()
                    }
                } else {
                    runTasks()
                }

                // If we reach here, execution completed without being cancelled by timeout.
                results = snapshotResults()
                status = computeStatus(results)
            } catch (e: TimeoutCancellationException) {
                status = CompletionStatus.OVERALL_TIMEOUT
                results = snapshotResults()
            } catch (e: CancellationException) {
                status = CompletionStatus.CANCELLED
                results = snapshotResults()
            }

            // Runs on both the normal path and the cancelled path, so onComplete is called once
            // per launched job.
            notifyCompletion(status, results)
        }
    }

    private suspend fun runTasks() {
        when (mode) {
            ExecutionMode.CONCURRENT -> executeConcurrent()
            else -> executeSerial()
        }
    }

    private suspend fun executeConcurrent() {
        // coroutineScope returns only after every async child has finished. executeTask catches
        // task exceptions, so one failing task does not cancel its siblings.
        coroutineScope {
            tasks.mapIndexed { index, task ->
                async {
                    executeSingleTaskWithProgress(task, index)
                }
            }.awaitAll()
        }
    }

    private suspend fun executeSerial() {
        tasks.forEachIndexed { index, task ->
            coroutineContext.ensureActive()
            executeSingleTaskWithProgress(task, index)
        }
    }

    private suspend fun executeSingleTaskWithProgress(namedTask: NamedTask<T>, index: Int) {
        val result = executeTask(namedTask)
        // The result is stored before the callbacks run, so a progress callback that calls
        // isEmptyResult already sees it. The index passed to the callbacks is the task's position
        // in the builder's list.
        resultsByName[namedTask.name] = result

        callbacks.onBackgroundProgress?.execute(result)

        callbacks.onProgress?.onProgress(result, index)
    }

    private suspend fun executeTask(namedTask: NamedTask<T>): TaskResult<T> {
        val startTime = SystemClock.elapsedRealtime()
        return try {
            val itemResult: T? =
                withOptionalTimeout(namedTask.timeoutMillis) {
                    suspendCancellableCoroutine { continuation ->
                        namedTask.action.execute(object : ResultCallback<T> {
                            override fun onResult(value: T?, exception: Exception?) {
                                // Skips a callback that arrives after a timeout or cancellation,
                                // or a second callback for the same task. Resuming a continuation
                                // twice would throw.
                                if (continuation.isActive) {
                                    when {
                                        exception != null -> continuation.resumeWithException(
                                            exception
                                        )

                                        value != null -> continuation.resume(value)
                                        else -> continuation.resumeWithException(
                                            IllegalStateException("TaskAction must provide a value or an exception.")
                                        )
                                    }
                                }
                            }
                        })
                    }
                }

            val duration = SystemClock.elapsedRealtime() - startTime
            // A null here can only come from withOptionalTimeout running out of time, because a
            // null value from the action becomes an IllegalStateException. So Empty means the
            // task's own timeout elapsed.
            if (itemResult != null) {
                TaskResult.Success(
                    taskName = namedTask.name,
                    value = itemResult,
                    elapsedTimeMs = duration
                )
            } else {
                TaskResult.Unsuccessful.Empty(
                    taskName = namedTask.name,
                    elapsedTimeMs = duration
                )
            }
        } catch (e: CancellationException) {
            // A cancelled task is reported as pending.
            TaskResult.Unsuccessful.Pending(
                taskName = namedTask.name,
                elapsedTimeMs = SystemClock.elapsedRealtime() - startTime
            )
        } catch (e: Exception) {
            // Catches exceptions from the action, including the IllegalStateException raised for a
            // callback with neither a value nor an exception. The CancellationException catch
            // above must come first, because CancellationException is also an Exception.
            TaskResult.Unsuccessful.Error(
                taskName = namedTask.name,
                exception = e,
                elapsedTimeMs = SystemClock.elapsedRealtime() - startTime
            )
        }
    }

    /**
     * Unifies the logic for executing a suspending block with an optional
     * individual timeout; yields null when the timeout elapses.
     */
    private suspend fun <V> withOptionalTimeout(
        timeMillis: Long,
        block: suspend CoroutineScope.() -> V,
    ): V? =
        if (timeMillis > 0) withTimeoutOrNull(timeMillis, block) else coroutineScope(block)

    private suspend fun notifyCompletion(
        status: CompletionStatus,
        results: List<TaskResult<T>>,
    ) {
        when (status) {
            CompletionStatus.CANCELLED -> callbacks.onCancelled?.execute()
            CompletionStatus.OVERALL_TIMEOUT -> callbacks.onOverallTimeout?.execute()
            else -> Unit
        }
        // The status is recomputed from the results, so onComplete never receives CANCELLED or
        // OVERALL_TIMEOUT. For example, if the overall timeout hits after 1 of 3 tasks succeeded,
        // onComplete gets PARTIAL_SUCCESS, and only onOverallTimeout shows that the timeout
        // happened.
        callbacks.onComplete?.onComplete(computeStatus(results), results)
    }

    private fun snapshotResults(): List<TaskResult<T>> {
        // Keeps the builder's task order. A task with no stored result, for example one that never
        // started before cancellation, is reported as Pending with 0 ms elapsed.
        return tasks.map { task ->
            resultsByName[task.name] ?: TaskResult.Unsuccessful.Pending(
                taskName = task.name,
                elapsedTimeMs = 0L
            )
        }
    }

    private fun computeStatus(results: List<TaskResult<T>>): CompletionStatus {
        if (results.isEmpty() && tasks.isNotEmpty()) {
            return CompletionStatus.CANCELLED
        }
        val successCount = results.count { it is TaskResult.Success }
        return when {
            // Successes are counted against the number of tasks. For example, with 3 tasks: 3
            // successes give ALL_SUCCESS, 0 give ALL_FAILURE, and 1 or 2 give PARTIAL_SUCCESS.
            // Pending, Empty and Error results all count as not successful.
            successCount == tasks.size -> CompletionStatus.ALL_SUCCESS
            successCount == 0 -> CompletionStatus.ALL_FAILURE
            else -> CompletionStatus.PARTIAL_SUCCESS
        }
    }
}
