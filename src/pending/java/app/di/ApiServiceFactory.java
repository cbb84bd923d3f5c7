package app.di;

import retrofit2.Retrofit;

import app.network2.UserService;

import checks.ProvisionChecks;

import provider.InstanceProvider;

public final class ApiServiceFactory implements InstanceProvider<UserService> {
  private final NetworkModule module;

  private final InstanceProvider<Retrofit> retrofitProvider;

  public ApiServiceFactory(NetworkModule module, InstanceProvider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Builds a UserService from the Retrofit the provider returns, and a null from the module
   * throws.
   */
  @Override
  public UserService get() {
    return ProvisionChecks.checkNotNull(module.createApiService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiServiceFactory create(NetworkModule module, InstanceProvider<Retrofit> retrofitProvider) {
    return new ApiServiceFactory(module, retrofitProvider);
  }

  /**
   * Static path for callers that already hold a Retrofit, with the same null check as get().
   */
  public static UserService provideApiService(NetworkModule instance, Retrofit retrofit) {
    return ProvisionChecks.checkNotNull(instance.createApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
