/*
 * Runs one task on whichever thread calls run: it waits for the task's dependencies, runs the
 * task, then releases its dependents and one count of the dispatch-wide latch.
 */
package com.minovex.anchortask

class AnchorTaskRunnable(private val anchorDispatch: AnchorDispatch, private val anchorTask: AnchorTask) : Runnable {
    override fun run() {
        anchorTask.await()
        Log.info("${anchorTask.taskName} start")
        anchorTask.run()
        Log.info("${anchorTask.taskName} end")
        anchorDispatch.onTaskFinished(anchorTask)
        anchorDispatch.countDownLatch.countDown()
        if (anchorDispatch.countDownLatch.count == 0L) {
            Log.info("-----------------AllTask end")
        }
    }
}
