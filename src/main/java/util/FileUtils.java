/*
 * Reads assets and files into strings and writes strings to files. Each method returns "" or does
 * nothing on bad input or I/O failure, and prints the exception instead of throwing it. Streams
 * are closed in finally blocks.
 */
package util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    @NonNull
    public static String readAsset(Context context, String assetFileName) {
        // A null context or an empty asset name returns "" without touching the assets.
        if (context == null || TextUtils.isEmpty(assetFileName)) {
            return "";
        }
        InputStream inputStream = null;
        try {
            inputStream = context.getResources().getAssets().open(assetFileName);
            byte[] buffer = new byte[1024];
            int length;
            // 先收集全部字节再解码，避免多字节字符被拆开
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            while ((length = inputStream.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            // Decoded with the platform default charset.
            return out.toString();
        } catch (Throwable e) {
            e.printStackTrace();
            // A missing asset or read error gives "", the same value as an empty asset, so callers
            // cannot tell the two apart.
            return "";
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String readFile(File file) {
        // A null or missing file returns "" before any stream is opened.
        if (file == null || !file.exists()) {
            return "";
        }
        InputStream inputStream = null;
        try {
            inputStream = new BufferedInputStream(new FileInputStream(file));
            byte[] buffer = new byte[1024];
            int length;
            // 先收集全部字节再解码，避免多字节字符被拆开
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            while ((length = inputStream.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            // Same default-charset decoding as readAsset.
            return out.toString();
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void writeFile(File file, String content) {
        // Empty content returns early, so writing "" never truncates or creates the file.
        if (file == null || TextUtils.isEmpty(content)) {
            return;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // Missing parent directories are created first, so the FileOutputStream can open the
            // file in a new directory tree.
            parent.mkdirs();
        }
        OutputStream os = null;
        try {
            // FileOutputStream opens in overwrite mode, replacing any earlier contents.
            os = new BufferedOutputStream(new FileOutputStream(file));
            // Encoded with the platform default charset, which matches how readFile decodes.
            os.write(content.getBytes());
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
