package ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Pair;

import java.util.PriorityQueue;

/**
 * Shows dialogs one at a time, highest priority first.
 */
public class DialogQueue implements DialogInterface.OnDismissListener {
  private final PriorityQueue<Pair<DialogTask, Integer>> queue;
  private Dialog currentDialog;
  private DialogTask currentTask;

  public DialogQueue() {
    // Reversed order: priorities 1 and 5 give 5 first. Ties come out in no set order.
    queue = new PriorityQueue<>(11, (left, right) -> right.second - left.second);
  }

  private void showNext() {
    Pair<DialogTask, Integer> nextPair = queue.peek();
    if (nextPair == null) {
      return;
    }

    queue.poll();
    // An empty queue leaves nothing active, so the next enqueue shows at once.
    showDialog(nextPair.first);
  }

  private void showDialog(DialogTask task) {
    if (task == null) {
      return;
    }

    currentDialog = task.createDialog();
    // A task without a dialog is skipped and the next queued task is tried.
    if (currentDialog == null) {
      // This recurses until a task yields a dialog or the queue is empty.
      showNext();
      return;
    }

    currentTask = task;
    currentDialog.setOnDismissListener(this);
  }

  /** Removes all the tasks from the queue and dismisses the current dialog */
  public void clear() {
    // The queue is emptied before dismissing, so the dismiss callback finds nothing to show.
    queue.clear();
    if (currentDialog != null && currentDialog.isShowing()) {
      currentDialog.dismiss();
    }

    currentDialog = null;
    currentTask = null;
  }

  public void enqueue(DialogTask task, int priority) {
    // A set currentDialog means a dialog is active, so the task has to wait in the queue.
    if (currentDialog == null) {
      // Priority is ignored when nothing is showing.
      showDialog(task);
      return;
    }

    queue.offer(new Pair<>(task, priority));
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    if (currentTask != null) {
      currentTask.onDismissed(dialog);
    }

    // Clear the current dialog before showNext, or the next task's dialog would be treated as
    // already active.
    currentDialog = null;
    currentTask = null;
    showNext();
  }
}
