package com.minovex.adsdk.inhouse.task

/** How AsyncTaskManager runs its tasks: all at once, or one after another in addition order. */
enum class ExecutionMode {
    CONCURRENT,
    SERIAL,
}

/** The outcome of a whole AsyncTaskManager run. */
enum class CompletionStatus {
    ALL_SUCCESS,
    PARTIAL_SUCCESS,
    ALL_FAILURE,
    OVERALL_TIMEOUT,
    CANCELLED,
}

/** The outcome of one named task. */
sealed class TaskResult<out T> {
    abstract val taskName: String
    abstract val elapsedTimeMs: Long

    /**
     * Same as taskName.
     */
    val name: String get() = taskName

    data class Success<out T>(
        override val taskName: String,
        val value: T,
        override val elapsedTimeMs: Long,
    ) : TaskResult<T>() {
        /**
         * Same as value.
         */
        val result: T get() = value
    }

    /**
     * Typed Nothing, so each case fits any TaskResult<T> through the out variance.
     */
    sealed class Unsuccessful<out T> : TaskResult<T>() {
        /**
         * Null for Empty and Pending. Only Error carries an exception.
         */
        open val error: Exception? get() = null

        /** The task gave no result within its timeout. */
        data class Empty(override val taskName: String, override val elapsedTimeMs: Long) :
            Unsuccessful<Nothing>()

        /** The task was cancelled, or never ran. */
        data class Pending(override val taskName: String, override val elapsedTimeMs: Long) :
            Unsuccessful<Nothing>()

        data class Error(
            override val taskName: String,
            val exception: Exception,
            override val elapsedTimeMs: Long,
        ) : Unsuccessful<Nothing>() {
            override val error: Exception get() = exception
        }
    }
}

/** Hands a task's value, or the exception that ended it, back to AsyncTaskManager. */
interface ResultCallback<T> {
    fun onResult(value: T?, exception: Exception?)
}

fun interface TaskAction<T> {
    fun execute(callback: ResultCallback<T>)
}

fun interface ProgressCallback<T> {
    fun onProgress(result: TaskResult<T>, index: Int)
}

fun interface CompleteCallback<T> {
    fun onComplete(status: CompletionStatus, results: List<TaskResult<T>>)
}

fun interface CancelledCallback {
    fun execute()
}

fun interface OverallTimeoutCallback {
    fun execute()
}

fun interface BackgroundProgressAction<T> {
    fun execute(result: TaskResult<T>)
}
