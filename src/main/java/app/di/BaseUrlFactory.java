/*
 * Exposes NetworkModule.getBaseUrl as a String provider. Each get() rereads it, so
 * NetworkModule.setServerUrl only affects lookups made after it runs.
 */
package app.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseUrlFactory implements Provider<String> {
  private final NetworkModule module;

  public BaseUrlFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(module.getBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BaseUrlFactory create(NetworkModule module) {
    return new BaseUrlFactory(module);
  }
}
