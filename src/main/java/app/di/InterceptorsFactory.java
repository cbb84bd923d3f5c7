/*
 * Supplies the interceptor array for the HTTP client by passing the provided Context to
 * NetworkModule.createInterceptors. Each get() builds a new array, and a null array throws
 * NullPointerException with the message below.
 */
package app.di;

import android.content.Context;

import okhttp3.Interceptor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InterceptorsFactory implements Provider<Interceptor[]> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public InterceptorsFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Interceptor[] get() {
    return Preconditions.checkNotNull(module.createInterceptors(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static InterceptorsFactory create(NetworkModule module, Provider<Context> contextProvider) {
    return new InterceptorsFactory(module, contextProvider);
  }
}
