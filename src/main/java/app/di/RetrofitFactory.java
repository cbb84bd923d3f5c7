/*
 * Supplies Retrofit by reading the base URL and the OkHttpClient from providers and passing both
 * to NetworkModule.createRetrofit. The base URL is resolved when get() runs, so a server URL set
 * afterwards leaves an already built Retrofit unchanged.
 */
package app.di;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RetrofitFactory implements Provider<Retrofit> {
  private final NetworkModule module;

  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  public RetrofitFactory(NetworkModule module, Provider<String> baseUrlProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
  }

  /**
   * A null Retrofit from the module throws NullPointerException with the message below instead of
   * being returned.
   */
  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(module.createRetrofit(baseUrlProvider.get(), clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RetrofitFactory create(NetworkModule module, Provider<String> baseUrlProvider,
      Provider<OkHttpClient> clientProvider) {
    return new RetrofitFactory(module, baseUrlProvider, clientProvider);
  }
}
