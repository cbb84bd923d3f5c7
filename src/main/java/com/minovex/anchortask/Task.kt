package com.minovex.anchortask

/**
 * A unit of work taking no arguments and returning nothing.
 */
interface Task {
    /**
     * Runs once every task named in dependencies has finished.
     */
    fun run()

    /** Names of the tasks that must finish before this one starts. */
    val dependencies: MutableList<String>

    /** True when the task runs on the thread that starts the dispatch (the main thread). */
    val isMainTask: Boolean
}
