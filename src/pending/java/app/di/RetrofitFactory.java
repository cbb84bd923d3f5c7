package app.di;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import checks.ProvisionChecks;

import provider.InstanceProvider;

public final class RetrofitFactory implements InstanceProvider<Retrofit> {
  private final NetworkModule module;

  private final InstanceProvider<String> baseUrlProvider;

  private final InstanceProvider<OkHttpClient> clientProvider;

  public RetrofitFactory(NetworkModule module, InstanceProvider<String> baseUrlProvider,
      InstanceProvider<OkHttpClient> clientProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
  }

  /**
   * Each call fetches the base URL and client from their providers and builds a new Retrofit.
   * Retrofit requires the base URL to end in '/'.
   */
  @Override
  public Retrofit get() {
    return ProvisionChecks.checkNotNull(module.createRetrofit(baseUrlProvider.get(), clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RetrofitFactory create(NetworkModule module, InstanceProvider<String> baseUrlProvider,
      InstanceProvider<OkHttpClient> clientProvider) {
    return new RetrofitFactory(module, baseUrlProvider, clientProvider);
  }
}
