/*
 * Every file sits directly under Context.getFilesDir, addressed by its name. Both reads share one
 * buffer loop that decodes UTF-8. An IOException becomes null or false instead of propagating.
 */
package com.minovex.abtest.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the default config from the assets and keeps the A/B caches as files in the app's files
 * directory. Reads answer null when there is nothing to read.
 */
public class IOUtil {
    private IOUtil() {
    }

    public static String loadAbTestFromAssets(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            return read(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static String loadAbTestDataFromDisk(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        // A cache that was never written returns null here without opening a stream.
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return read(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean saveAbTestDataToDisk(Context context, String name, String data) {
        // FileOutputStream truncates earlier contents, so each save replaces the whole file.
        try (OutputStream out = new FileOutputStream(new File(context.getFilesDir(), name))) {
            out.write(data.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    static void deleteAbTestDataFromDisk(Context context, String name) {
        // The result of delete is not checked, so deleting a missing file raises nothing.
        new File(context.getFilesDir(), name).delete();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        // Reads 8 KB at a time until read returns -1 at the end of the stream, then decodes all
        // the bytes at once, so a multi-byte UTF-8 character split across chunks stays intact.
        while ((count = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, count);
        }
        return bytes.toString("UTF-8");
    }
}
