/*
 * Decrypts an AES-CBC stream with PKCS5 padding into a String. createCipher builds the cipher from
 * the key text. decrypt then pumps the stream through a CipherInputStream in 2048-byte chunks,
 * collects the plaintext in memory and closes the source stream.
 */
package crypto;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipherStreams {
    private static final Charset charset;

    static {
        charset = StandardCharsets.UTF_8;
    }

    public static String decrypt(String key, InputStream inputStream) throws Exception {
        Cipher cipher = createCipher(key, Cipher.DECRYPT_MODE);
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        CipherInputStream cipherInputStream = new CipherInputStream(inputStream, cipher);
        byte[] buf = new byte[2048];
        while (true) {
            int read = cipherInputStream.read(buf);
            if (read == -1) {
                break;
            }
            buffer.write(buf, 0, read);
            buffer.flush();
        }
        String result = buffer.toString();
        inputStream.close();
        buffer.close();
        return result;
    }

    private static Cipher createCipher(String key, int mode) throws Exception {
        // The UTF-8 bytes of key become the raw AES key, so their length must be 16, 24 or 32
        // bytes or init throws; a 16-character ASCII key gives AES-128.
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(charset), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // all-zero IV, one block long
        IvParameterSpec iv = new IvParameterSpec(new byte[cipher.getBlockSize()]);
        cipher.init(mode, keySpec, iv);
        return cipher;
    }
}
