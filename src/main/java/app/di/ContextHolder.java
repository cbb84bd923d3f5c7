/*
 * Keeps the Context given at construction and returns that same reference from getContext().
 */
package app.di;

import android.content.Context;

public class ContextHolder {
    private Context context;

    public ContextHolder(Context context) {
      this.context = context;
    }

    public Context getContext() {
      return context;
    }
}
