/*
 * Builds a dependency graph of AnchorTask objects, orders it and runs it. Tasks added to Builder
 * are resolved by name into per-task dependency lists, sorted so dependencies come first, then
 * split into main-thread and pool lists. start submits the pool tasks to the executor and runs the
 * main tasks inline. Each runner waits on its task's own latch. When a task finishes,
 * onTaskFinished counts down the latch of every task that listed it, while the shared
 * countDownLatch counts the whole run down to zero.
 */
package com.minovex.anchortask

import android.os.Looper
import android.util.ArrayMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor

class AnchorDispatch private constructor(builder: Builder) {

    /**
     * Holds the same map instance the Builder filled, mapping each task to the tasks it depends
     * on; onTaskFinished scans it to find dependents.
     */
    private val childTaskMap: LinkedHashMap<AnchorTask, MutableList<AnchorTask>> by lazy { builder.childTaskMap }
    /**
     * Falls back to the shared TaskExecutorManager pool when no executor was set on the Builder.
     */
    private val threadPoolExecutor by lazy { builder.threadPoolExecutor ?: TaskExecutorManager.instance.threadPoolExecutor }
    /**
     * Starts at the number of added tasks and drops by one per finished task, so awaiting it waits
     * for the whole run.
     */
    val countDownLatch: CountDownLatch by lazy { builder.countDownLatch }

    private val threadTaskList by lazy { builder.threadTaskList }
    private val mainTaskList by lazy { builder.mainTaskList }

    class Builder {
        private val allTaskList by lazy { ArrayList<AnchorTask>() }
        private val taskNameMap by lazy { ArrayMap<String, AnchorTask>() }
        private var executor: ThreadPoolExecutor? = null
        val threadTaskList by lazy { ArrayList<AnchorTask>() }
        val mainTaskList by lazy { ArrayList<AnchorTask>() }
        val threadPoolExecutor: ThreadPoolExecutor? get() = executor
        lateinit var countDownLatch: CountDownLatch
        val childTaskMap: LinkedHashMap<AnchorTask, MutableList<AnchorTask>> by lazy { LinkedHashMap() }

        fun setThreadPoolExecutor(threadPoolExecutor: ThreadPoolExecutor): Builder {
            executor = threadPoolExecutor
            return this
        }

        /**
         * Gives every task an entry, even one with no dependencies, because topologicalSort seeds
         * its queue from the empty entries.
         */
        private fun buildDependencyMap(allList: ArrayList<AnchorTask>) {
            allList.forEach {
                val tempList = ArrayList<AnchorTask>()
                val children = it.dependencies
                children.forEach { childName: String ->
                    // A name no added task has is skipped; its count on the task's latch is released here.
                    val childTask = taskNameMap[childName] ?: return@forEach it.countDown()
                    tempList.add(childTask)
                }
                childTaskMap[it] = tempList
            }
        }

        /**
         * The same names in any order give the same sum, and Int overflow simply wraps.
         */
        private fun dependListHashCode(dependList: List<String>): Int {
            var sum = 0
            dependList.forEach {
                sum += it.hashCode()
            }
            return sum
        }

        // Groups tasks by their dependency set and orders each group by descending priority
        private fun sortSameLevel(outTaskList: ArrayList<AnchorTask>) {
            // LinkedHashMap keeps the groups in the order their first task appears. For example, A
            // (no deps), B (deps [a]), C (no deps) regroup to A, C, B, and tasks whose sums happen
            // to match share a group.
            val tempMap = LinkedHashMap<Int, ArrayList<AnchorTask>>()
            outTaskList.forEach { task ->
                val hashCode = dependListHashCode(task.dependencies)
                tempMap[hashCode]?.apply {
                    add(task)
                    tempMap[hashCode] = this
                } ?: let {
                    tempMap[hashCode] = arrayListOf(task)
                }
            }
            outTaskList.clear()
            tempMap.forEach { (dependListHashCode, tempTaskList) ->
                Log.info("The same level dependList hash code: $dependListHashCode!!!")
                // sortWith is stable, so equal priorities keep their relative order; priorities 0
                // and 10 in one group come out 10 then 0.
                tempTaskList.sortWith(Comparator { o1: AnchorTask, o2: AnchorTask -> comparePriority(o1, o2) })
                tempTaskList.forEach {
                    outTaskList.add(it)
                }
            }
        }

        private fun comparePriority(a: AnchorTask, b: AnchorTask): Int {
            // Higher priority sorts first; with priorities held to -10..10, the difference stays
            // within -20..20.
            return b.priority - a.priority
        }

        // Orders tasks so each one comes after the tasks it depends on; fails on cycles
        private fun topologicalSort(allTask: ArrayList<AnchorTask>, dependencyMap: LinkedHashMap<AnchorTask, MutableList<AnchorTask>>, outTaskList: ArrayList<AnchorTask>) {
            // Kahn's ordering: tasks with no resolved dependencies seed the queue. Each task taken
            // from the queue lowers the in-degree of every task listing it, and a task is queued
            // once its in-degree reaches zero.
            val taskQueue = LinkedBlockingQueue<AnchorTask>()
            val inDegreeMap = ArrayMap<AnchorTask, Int>()
            dependencyMap.forEach { (task: AnchorTask, depList: MutableList<AnchorTask>) ->
                if (depList.size > 0) {
                    inDegreeMap[task] = depList.size
                } else {
                    taskQueue.put(task)
                }
            }
            // No seed task means every task waits on another. An empty task list also leaves the
            // queue empty, so building with no tasks throws here.
            if (taskQueue.size == 0) {
                throw  IllegalStateException("you Task have ring!!!")
            }
            while (!taskQueue.isEmpty()) {
                val currentTask = taskQueue.remove()
                outTaskList.add(currentTask)
                // A dependency listed twice adds two to the in-degree and is decremented twice
                // here, so the count still reaches zero.
                dependencyMap.forEach { (t, u) ->
                    u.forEach { dep: AnchorTask ->
                        if (dep == currentTask) {
                            val value = inDegreeMap[t]
                            inDegreeMap[t] = value?.minus(1)
                            val nextX = inDegreeMap[t]
                            if (nextX == 0) {
                                taskQueue.put(t)
                            }
                        }
                    }
                }
            }
            sortSameLevel(outTaskList)
            // Tasks on a cycle never reach in-degree zero and never enter the output, so the sizes
            // differ.
            if (outTaskList.size != allTask.size) {
                throw  IllegalStateException("please check your task relation, you Task have ring!!!")
            }
        }

        fun addTask(task: AnchorTask): Builder {
            allTaskList.add(task)
            return this
        }

        fun build(): AnchorDispatch {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw  IllegalStateException("please check you logic, start AnchorTask must on main thread!!!")
            }
            // Sized from allTaskList, so each task, once run, accounts for exactly one count.
            countDownLatch = CountDownLatch(allTaskList.size)
            // A later task with the same taskName replaces the earlier one here, so dependency
            // names resolve to the last one added.
            allTaskList.forEach {
                taskNameMap[it.taskName] = it
            }
            buildDependencyMap(allTaskList)
            val outTaskList = ArrayList<AnchorTask>()
            topologicalSort(allTaskList, childTaskMap, outTaskList)
            // Both lists keep the sorted order, so the main tasks later run inline in that order.
            outTaskList.forEach {
                if (it.isMainTask) {
                    mainTaskList.add(it)
                } else {
                    threadTaskList.add(it)
                }
            }
            return AnchorDispatch(this)
        }
    }

    fun onTaskFinished(anchorTask: AnchorTask) {
        // A dependent that lists the finished task twice is counted down twice, matching the two
        // counts its latch got from the duplicate name.
        childTaskMap.forEach { (t, assistantTaskList) ->
            assistantTaskList.forEach { task ->
                if (task == anchorTask) {
                    t.countDown()
                }
            }
        }
    }

    fun start(): AnchorDispatch {
        Log.info("-----------------AllTask start")
        // Thread tasks are queued before the main tasks, which may block this thread in await
        // waiting for them.
        threadTaskList.forEach {
            // Each pool task blocks its worker thread in await until all its dependencies have
            // finished.
            threadPoolExecutor.execute { AnchorTaskRunnable(this, it).run() }
        }
        mainTaskList.forEach {
            AnchorTaskRunnable(this, it).run()
        }
        return this
    }
}
