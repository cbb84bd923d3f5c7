/*
 * Downloads media from a URL into a given cache file and file path, completing a Kotlin
 * continuation with a MediaDownload.Outcome; the MediaStreamListener may be null. isValidFile and
 * deleteFile are plain synchronous calls on a File, each returning a boolean.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.MediaStreamListener;

import kotlin.coroutines.Continuation;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MediaDownloader {
    @Nullable
    Object downloadMedia(
            @NotNull String mediaUrl,
            @NotNull File cacheFile,
            @NotNull String filePath,
            @Nullable MediaStreamListener streamListener,
            @NotNull Continuation<? super MediaDownload.Outcome> continuation
    );

    boolean isValidFile(@NotNull File file);

    boolean deleteFile(@NotNull File file);
}
