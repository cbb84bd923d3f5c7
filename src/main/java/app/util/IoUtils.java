/*
 * Helpers that drain a stream into bytes or text. Both readers close the stream they are given,
 * and both return null on failure instead of throwing.
 */
package app.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class IoUtils {
    /**
     * Swallows the IOException from close, so cleanup in a finally block cannot replace an earlier
     * result.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ex) {
            }
        }
    }

    public static byte[] readBytes(InputStream in) {
        if (in == null) {
            return null;
        }

        byte[] data = null;
        byte[] buffer = null;
        ByteArrayOutputStream bytes = null;

        try {
            // Reads in 32 KiB chunks and appends only readCount bytes each time, so a short final
            // read adds no stale bytes left in the buffer.
            buffer = new byte[32 * 1024];
            bytes = new ByteArrayOutputStream();

            int readCount;
            while ((readCount = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, readCount);
            }

            data = bytes.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            // On a read error null is returned
            data = null;
        } finally {
            // Runs on success and on failure, so the caller never has to close the stream.
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(bytes);
        }

        return data;
    }

    public static String readString(InputStream in, String charsetName) {
        try {
            byte[] data = readBytes(in);
            if (data == null) {
                return null;
            }
            // Decodes only after the whole stream is read, so a multi-byte character split across
            // two chunks still decodes correctly.
            return new String(data, charsetName);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
}
