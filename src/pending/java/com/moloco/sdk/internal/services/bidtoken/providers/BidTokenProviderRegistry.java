/*
 * Builds the registry of bid token signal providers. Factory.createProviders wires each provider
 * to its dependency from ServiceLocator and hands the whole set to BidTokenProviderRegistryImpl.
 * The registry is itself a BidTokenProvider2 of BidTokenSignal, so callers treat it as one
 * provider. FACTORY and Factory.instance refer to the same object.
 */
package com.moloco.sdk.internal.services.bidtoken.providers;

import com.moloco.sdk.internal.ilrd.IlrdTracker;
import com.moloco.sdk.internal.services.bidtoken.PrivacySettingsProvider;
import com.moloco.sdk.publisher.privacy.InternalMolocoPrivacySettingsImpl;
import com.moloco.sdk.service_locator.ServiceLocator;

import org.jetbrains.annotations.NotNull;

public interface BidTokenProviderRegistry extends BidTokenProvider2<BidTokenSignal> {
    @NotNull
    public static final Factory FACTORY = Factory.instance;

    public final class Factory {
        public static final Factory instance = new Factory();

        /**
         * Looks the ILRD tracker up through ServiceLocator each time it is called, instead of
         * keeping a reference.
         */
        public static final IlrdTracker getIlrdTracker() {
            return ServiceLocator.IlrdServices.INSTANCE.getIlrdModule().getIlrdTracker();
        }

        @NotNull
        public final BidTokenProviderRegistry createProviders() {
            // Each call creates twelve new provider objects in this order, though the
            // ServiceLocator services they wrap may be shared. IlrdBidTokenProvider receives a
            // method reference, so the tracker lookup runs only when that function is invoked, not
            // while this list is built.
            return new BidTokenProviderRegistryImpl(kotlin.collections.w_2.q(new BidTokenProvider2[]{
                    new AppVersionBidTokenProvider(),
                    new InternalPrivacySettingsBidTokenProvider(new PrivacySettingsProvider(new InternalMolocoPrivacySettingsImpl(ServiceLocator.INSTANCE.getContext()))),
                    new ActivityManagerBidTokenProvider(ServiceLocator.SystemServices.INSTANCE.getActivityManager()),
                    new ContextBidTokenProvider(ServiceLocator.INSTANCE.getContext()),
                    new ClockBidTokenProvider(ServiceLocator.ClockServices.INSTANCE.getClockProvider()),
                    new ConnectivityBidTokenProvider(ServiceLocator.ServiceProviders.INSTANCE.getConnectivityProvider()),
                    new DeviceMonitorBidTokenProvider(ServiceLocator.SystemServices.INSTANCE.getDeviceMonitor()),
                    new StorageBidTokenProvider(ServiceLocator.ServiceProviders.INSTANCE.getStorageProvider(), ServiceLocator.ServiceProviders.INSTANCE.getCacheProvider()),
                    new AppInfoBidTokenProvider(ServiceLocator.ServiceProviders.INSTANCE.getAppInfoProvider()),
                    new TrackerBidTokenProvider(ServiceLocator.ServiceProviders.INSTANCE.getTrackerProvider()),
                    new IlrdBidTokenProvider(Factory::getIlrdTracker),
                    new UserInfoBidTokenProvider(ServiceLocator.INSTANCE.getContext(), null, null, 6, null),
            }));
        }
    }
}
