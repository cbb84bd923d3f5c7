/*
 * Maps a provider name to a lazily created AuthProvider. It loads the implementation class by
 * reflection from a fixed name-to-class table, so a provider whose module is not in the build
 * falls back to a do-nothing provider. Each successfully created instance is kept in a concurrent
 * cache keyed by name, so later calls for that name return the same object. Failed lookups are not
 * cached and are tried again on the next call. The ProviderType overload follows the same path
 * through the type's name.
 */
package auth;

import android.content.Intent;
import android.text.TextUtils;

import app.auth.Logger2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AuthManager {
    // Cache
    private static final Map<String, AuthProvider> providerCache = new ConcurrentHashMap<>();
    
    // Optional, module reflection table
    private static final Map<String, String> providerClassNames = new java.util.HashMap<>();
    
    static {
        // Predefine provider class names
        providerClassNames.put("google", "com.drarania.auth.google.LxGoogleAuthProvider");
        providerClassNames.put("facebook", "com.drarania.auth.facebook.LxFacebookAuthProvider");
        providerClassNames.put("playgames", "com.drarania.auth.playgames.LxPlayGamesV2AuthProvider");
    }

    /**
     * Create null object
     */
    private static AuthProvider createNoOpProvider() {
        // A fresh anonymous instance is built on every call and never cached. Its name is the
        // empty string and it ignores activity results, while signIn and release keep the base
        // class's empty bodies.
        return new AuthProvider() {
            @Override
            public String getProviderName() {
                return "";
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {

            }
        };
    }

    /**
     * Get provider instance
     * Supports optional modules
     */
    public static AuthProvider getProvider(String providerName) {
        // Empty or null names return here, which also keeps null away from the ConcurrentHashMap
        // lookup, since that map rejects null keys.
        if (TextUtils.isEmpty(providerName)) {
            return createNoOpProvider();
        }
        
        // Check cache
        AuthProvider cached = providerCache.get(providerName);
        if (cached != null) {
            return cached;
        }
        
        // Try to load provider implementation of corresponding module by reflection
        String className = providerClassNames.get(providerName);
        // A name absent from the table, such as "twitter", skips reflection and falls through to
        // the no-op provider.
        if (className != null) {
            try {
                Class<?> providerClass = Class.forName(className);
                // newInstance needs an accessible no-argument constructor. A class without one, or
                // one that does not extend AuthProvider, throws here and is handled by the generic
                // catch below.
                AuthProvider provider = (AuthProvider) providerClass.newInstance();
                // Only reached when construction and the cast both succeed, so the cache holds
                // only real provider instances.
                providerCache.put(providerName, provider);
                return provider;
            } catch (ClassNotFoundException e) {
                // Module not included, log and return null object
                Logger2.logVerbose("Provider module not found: " + providerName);
            } catch (Exception e) {
                // Other errors, record and return null object
                Logger2.logWarn("Failed to create provider: " + e.getMessage());
            }
        }
        
        // Reached for an unknown name, a missing module, or any construction error.
        return createNoOpProvider();
    }
    
    /**
     * Get provider instance by type
     */
    public static AuthProvider getProvider(ProviderType providerType) {
        if (providerType == null) {
            return createNoOpProvider();
        }
        return getProvider(providerType.getName());
    }
}
