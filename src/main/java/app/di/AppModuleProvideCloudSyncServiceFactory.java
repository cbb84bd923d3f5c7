package app.di;

import javax.inject.Provider;

import achievement.CloudSyncService;
import app.network2.UserService;
import dagger.internal.Preconditions;

/**
 * Each get() resolves the UserService and builds a new CloudSyncService through the module.
 */
public final class AppModuleProvideCloudSyncServiceFactory implements Provider<CloudSyncService> {
    private final AppModule module;

    private final Provider<UserService> rankProvider;

    public AppModuleProvideCloudSyncServiceFactory(AppModule module, Provider<UserService> rankProvider) {
        this.module = module;
        this.rankProvider = rankProvider;
    }

    @Override
    public CloudSyncService get() {
        // A null from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideCloudSyncService(rankProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AppModuleProvideCloudSyncServiceFactory create(AppModule module, Provider<UserService> rankProvider) {
        return new AppModuleProvideCloudSyncServiceFactory(module, rankProvider);
    }

}
