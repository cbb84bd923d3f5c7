/*
 * Supplies the OkHttpClient by fetching a Context and the interceptor array from providers and
 * passing both to NetworkModule.createOkHttpClient. Each get() builds a new client with its own
 * Cache object over the same directory.
 */
package app.di;

import android.content.Context;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OkHttpClientFactory implements Provider<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Interceptor[]> interceptorsProvider;

  public OkHttpClientFactory(NetworkModule module, Provider<Context> contextProvider,
      Provider<Interceptor[]> interceptorsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.interceptorsProvider = interceptorsProvider;
  }

  /**
   * The interceptor provider is queried on every call, so the interceptors come from whatever that
   * provider returns now. A null client throws NullPointerException with the message below.
   */
  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(module.createOkHttpClient(contextProvider.get(), interceptorsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OkHttpClientFactory create(NetworkModule module, Provider<Context> contextProvider,
      Provider<Interceptor[]> interceptorsProvider) {
    return new OkHttpClientFactory(module, contextProvider, interceptorsProvider);
  }
}
