package com.drarania.decryption;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's decryption SDK (com.drarania.decryption, a native library that is not
 * served). Its key is in the native code, which is not here: asking for the key fails, the
 * registered callbacks are told, and callers take their fallback.
 */
public class DecryptionUtils {
    private static final List<ExceptionCallback> callbacks = new ArrayList<>();

    public static synchronized void addExceptionCallback(ExceptionCallback callback) {
        callbacks.add(callback);
    }

    public static byte[] nativeGetKey(Context context) throws Exception {
        Exception failure = new IllegalStateException("decryption key not available: native library absent");
        List<ExceptionCallback> notify;
        synchronized (DecryptionUtils.class) {
            notify = new ArrayList<>(callbacks);
        }
        for (ExceptionCallback callback : notify) {
            callback.onException(failure);
        }
        throw failure;
    }

    public interface ExceptionCallback {
        void onException(Exception exception);
    }
}
