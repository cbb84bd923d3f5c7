/*
 * Runs background tasks on one lazily created pool with one core thread and no upper bound.
 * Because a SynchronousQueue holds nothing, each task either goes to an idle thread or starts a
 * new one, and never waits in a queue. Extra threads end after 5 s idle. Threads get normal
 * priority, and uncaught exceptions from execute() tasks are logged as warnings.
 */
package com.minovex.common.utils;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.log.LogUtils;

public class ExecutorUtils {
  private static ExecutorService executor;

  /**
   * Built on first use, checking again under the class lock so only one pool is created.
   */
  private static ExecutorService getExecutor() {
    if (executor == null) {
      synchronized (ExecutorUtils.class) {
        if (executor == null) {
          executor = new ThreadPoolExecutor(1, Integer.MAX_VALUE,
                  5L, TimeUnit.SECONDS,
                  new SynchronousQueue<Runnable>(),
                  new NamedThreadFactory());
        }
      }
    }
    return executor;
  }

  public static void execute(Runnable runnable) {
    getExecutor().execute(runnable);
  }

  private static class NamedThreadFactory implements ThreadFactory {

    @Override
    public Thread newThread(@NonNull Runnable r) {
      Thread thread = new Thread(r);
      thread.setPriority(Thread.NORM_PRIORITY);
      thread.setUncaughtExceptionHandler((t, e) ->
              LogUtils.logWarn(t.getName() + " Error !" + e.getMessage()));

      LogUtils.logVerboseWithTag("ExecutorUtil", thread.getName(), thread.getId());
      return thread;
    }
  }
}
