/*
 * Provider for CloudSyncService backed by AppModule.provideCloudSyncService: each get() resolves
 * the UserService, builds a new service through the module, and fails with NullPointerException if
 * the module yields null.
 */
package app.di;

import javax.inject.Provider;

import achievement.CloudSyncService;
import app.network2.UserService;
import dagger.internal.Preconditions;

public final class AppModuleProvideCloudSyncServiceFactory implements Provider<CloudSyncService> {
    private final AppModule module;

    private final Provider<UserService> userServiceProvider;

    public AppModuleProvideCloudSyncServiceFactory(AppModule module, Provider<UserService> userServiceProvider) {
        this.module = module;
        this.userServiceProvider = userServiceProvider;
    }

    @Override
    public CloudSyncService get() {
        // The UserService provider is consulted on every call, and nothing is cached between
        // calls.
        return Preconditions.checkNotNull(
                module.provideCloudSyncService(userServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AppModuleProvideCloudSyncServiceFactory create(AppModule module, Provider<UserService> userServiceProvider) {
        return new AppModuleProvideCloudSyncServiceFactory(module, userServiceProvider);
    }

}
