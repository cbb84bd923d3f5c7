package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import com.moloco.sdk.internal.SdkError;
import com.moloco.sdk.internal.SdkResult;

import java.io.File;

import org.jetbrains.annotations.NotNull;

/**
 * Supplies a cache file and a temp file synchronously, each wrapped in an SdkResult that holds
 * either the File or an SdkError.
 */
public interface MediaFileProvider {
    @NotNull
    SdkResult<File, SdkError> getCacheFile();

    @NotNull
    SdkResult<File, SdkError> getTempFile();
}
