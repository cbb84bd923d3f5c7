/*
 * Supplies a dialog on demand, plus an optional hook that runs when it closes.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;

public abstract class DialogTask {
  public abstract Dialog createDialog();

  public void onDismissed(DialogInterface dialog) {}
}
