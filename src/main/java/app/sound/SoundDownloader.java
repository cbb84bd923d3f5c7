/*
 * Downloads a URL over HTTP and writes the body to a given path, through one shared instance that
 * holds a single OkHttp client. downloadSound blocks until the whole body is written, so it
 * belongs off the main thread, where Android forbids network calls. Failures are logged and
 * swallowed, and the caller gets no result either way.
 */
package app.sound;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import app.auth.Logger2;

import app.ui.DebugConfig;

import app.network.HttpClientFactory;

public class SoundDownloader {
    private OkHttpClient httpClient;

    public static SoundDownloader getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * The holder class is only initialised on the first getInstance call, and JVM class
     * initialisation guarantees the instance is created once even across threads.
     */
    private static class SingletonHolder {
        private static final SoundDownloader INSTANCE = new SoundDownloader();

        static SoundDownloader getInstance() {
            return INSTANCE;
        }
    }

    private SoundDownloader() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE);

        // Full body logging is enabled only in debug builds; otherwise the level stays NONE.
        if (DebugConfig.isDebug()) {
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        }

        // A connection gets 10 seconds to open, while reads and writes each get 60 seconds, since
        // sound bodies can be large.
        httpClient = HttpClientFactory.createBuilder()
                .addInterceptor(interceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public void downloadSound(String url, String filePath) {
        // A null or empty URL returns at once, without logging or touching the file.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Logger2.logInfo("download sound :" + url);
        Request request = new Request.Builder()
                .url(url)
                .build();

        File partialFile = null;
        try {
            Response response = httpClient.newCall(request).execute();
            // A non-2xx response writes nothing and logs nothing, so the caller can't tell it
            // apart from a skipped URL.
            if (response.isSuccessful() && response.body() != null) {
                File file = new File(filePath);
                File parentDir = file.getParentFile();
                // mkdirs' result is ignored; if the directory can't be made, the FileOutputStream
                // constructor throws and the catch below handles it.
                if ((parentDir != null) && !parentDir.exists()) {
                    parentDir.mkdirs();
                }
                InputStream inputStream = response.body().byteStream();
                // partialFile is set before the stream opens, so a failure mid-write deletes the
                // truncated file; it is cleared only after both streams close, which keeps a
                // completed file.
                partialFile = file;
                FileOutputStream fos = new FileOutputStream(file);

                int bufferSize = 4096;
                byte[] buffer = new byte[bufferSize];
                int bytesRead;

                // read returns -1 at end of stream, and only bytesRead bytes are written because
                // the last chunk is usually shorter than 4096.
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, bytesRead);
                }

                fos.close();
                inputStream.close();

                partialFile = null;
                Logger2.logInfo("save sound success:" + filePath);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Logger2.logInfo("save sound failed:" + filePath);
            if (partialFile != null) {
                partialFile.delete();
            }
        }
    }
}
