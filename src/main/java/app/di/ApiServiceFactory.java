/*
 * Produces the UserService by taking a Retrofit from its provider and letting
 * NetworkModule.createApiService build the interface implementation from it. provideApiService
 * does the same work with a module and Retrofit passed in directly, skipping provider lookup.
 */
package app.di;

import retrofit2.Retrofit;

import app.network2.UserService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceFactory implements Provider<UserService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Queries the Retrofit provider on each call. A null service from the module throws
   * NullPointerException rather than being returned.
   */
  @Override
  public UserService get() {
    return Preconditions.checkNotNull(module.createApiService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiServiceFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiServiceFactory(module, retrofitProvider);
  }

  public static UserService provideApiService(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.createApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
