package app.di;

import android.content.Context;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import checks.ProvisionChecks;

import provider.InstanceProvider;

public final class OkHttpClientFactory implements InstanceProvider<OkHttpClient> {
  private final NetworkModule module;

  private final InstanceProvider<Context> contextProvider;

  private final InstanceProvider<Interceptor[]> interceptorsProvider;

  public OkHttpClientFactory(NetworkModule module, InstanceProvider<Context> contextProvider,
      InstanceProvider<Interceptor[]> interceptorsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.interceptorsProvider = interceptorsProvider;
  }

  /**
   * Each call builds a new client with its own Cache object over the same cacheDir/http directory.
   * Interceptors are added in array order.
   */
  @Override
  public OkHttpClient get() {
    return ProvisionChecks.checkNotNull(module.createOkHttpClient(contextProvider.get(), interceptorsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OkHttpClientFactory create(NetworkModule module, InstanceProvider<Context> contextProvider,
      InstanceProvider<Interceptor[]> interceptorsProvider) {
    return new OkHttpClientFactory(module, contextProvider, interceptorsProvider);
  }
}
