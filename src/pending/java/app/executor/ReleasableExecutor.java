/*
 * Defines an Executor that can also free its resources.
 */
package app.executor;

import java.util.concurrent.Executor;

import resource.ResourceReleaser;

/**
 * 可释放资源的Executor
 */
public interface ReleasableExecutor extends Executor {

  /**
   * 释放资源
   */
  void release();

  static <T extends Executor> ReleasableExecutor wrap(
          final T executor, final ResourceReleaser<T> releaser) {
    // execute passes tasks straight to the wrapped executor, and release hands that same executor
    // to the releaser.
    return new ReleasableExecutor() {
      @Override
      public void execute(Runnable command) {
        executor.execute(command);
      }

      @Override
      public void release() {
        releaser.accept(executor);
      }
    };
  }
}
