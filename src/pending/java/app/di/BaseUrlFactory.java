package app.di;

import checks.ProvisionChecks;

import provider.InstanceProvider;

public final class BaseUrlFactory implements InstanceProvider<String> {
  private final NetworkModule module;

  public BaseUrlFactory(NetworkModule module) {
    this.module = module;
  }

  /**
   * Returns the module's base URL, and a null value throws here instead of reaching Retrofit.
   */
  @Override
  public String get() {
    return ProvisionChecks.checkNotNull(module.getBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BaseUrlFactory create(NetworkModule module) {
    return new BaseUrlFactory(module);
  }
}
