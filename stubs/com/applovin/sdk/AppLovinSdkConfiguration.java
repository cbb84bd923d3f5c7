package com.applovin.sdk;

import java.util.Locale;

/**
 * Stand-in for AppLovin MAX's SDK configuration: the user's country is the device locale's.
 */
public class AppLovinSdkConfiguration {
    AppLovinSdkConfiguration() {
    }

    public String getCountryCode() {
        // In this stub this is the device locale's country; AppLovin's SDK gets the country from
        // its servers.
        return Locale.getDefault().getCountry();
    }
}
