/*
 * Provides the Context kept by a ContextHolder, reading it anew on each get(). If the holder
 * returns null, a NullPointerException with the message below is thrown instead of handing null
 * on.
 */
package app.di;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextFactory implements Provider<Context> {
  private final ContextHolder holder;

  public ContextFactory(ContextHolder holder) {
    this.holder = holder;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(holder.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ContextFactory create(ContextHolder holder) {
    return new ContextFactory(holder);
  }
}
