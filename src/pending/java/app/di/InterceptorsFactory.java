package app.di;

import android.content.Context;

import okhttp3.Interceptor;

import checks.ProvisionChecks;

import provider.InstanceProvider;

public final class InterceptorsFactory implements InstanceProvider<Interceptor[]> {
  private final NetworkModule module;

  private final InstanceProvider<Context> contextProvider;

  public InterceptorsFactory(NetworkModule module, InstanceProvider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Returns a fresh two-element array on each call, with the logging interceptor first and then
   * the common-header one.
   */
  @Override
  public Interceptor[] get() {
    return ProvisionChecks.checkNotNull(module.createInterceptors(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static InterceptorsFactory create(NetworkModule module, InstanceProvider<Context> contextProvider) {
    return new InterceptorsFactory(module, contextProvider);
  }
}
