/*
 * Encrypts a string with AES-GCM into Base64 and computes MD5 hex digests. encrypt returns the
 * marker "unset" on empty input or on any exception.
 */
package analytics;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    public static String encrypt(String plainText, String cipherKey) {
        if (TextUtils.isEmpty(plainText)) {
            return "unset";
        }
        try {
            // A fresh random 12-byte nonce on each call makes the same text and key give different
            // output each time, and the nonce is stored ahead of the ciphertext so that it travels
            // with it.
            byte[] nonce = new byte[12];
            SecureRandom random = new SecureRandom();
            random.nextBytes(nonce);

            GCMParameterSpec parameterSpec = new GCMParameterSpec(128, nonce);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, toAesKey(cipherKey, 32), parameterSpec);
            byte[] cipherData = cipher.doFinal(plainText.getBytes(StandardCharsets.ISO_8859_1));
            // doFinal returns the ciphertext plus a 16-byte tag, so a 5-character text gives 21
            // bytes, 33 with the nonce, and 44 Base64 characters.
            byte[] buffer = new byte[12 + cipherData.length];
            System.arraycopy(nonce, 0, buffer, 0, 12);
            System.arraycopy(cipherData, 0, buffer, 12, cipherData.length);
            String encodedBytes = Base64.encodeToString(buffer, Base64.NO_WRAP);

            return encodedBytes;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return "unset";
    }

    /**
     * Pads a short key with '0' up to maxLen but never shortens a longer key. A 20-character key
     * gains 12 zeros and becomes 32 bytes, while a 40-character key stays 40 bytes, cipher init
     * throws, and encrypt returns "unset".
     */
    private static SecretKeySpec toAesKey(String cipherKey, int maxLen) {
        String keyText = cipherKey;
        int length = keyText.length();
        if (length < maxLen) {
            StringBuilder extra = new StringBuilder();
            extra.append(keyText);
            for (int i = 0; i < maxLen - length; i++) {
                extra.append("0");
            }
            keyText = extra.toString();
        }
        return new SecretKeySpec(keyText.getBytes(StandardCharsets.ISO_8859_1), "AES");
    }

    public static String md5Hex(String src) {
        if (TextUtils.isEmpty(src)) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(src.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xFF keeps negative bytes positive, and a single-digit result gets
                // a leading zero, so byte 0x0A becomes "0a" and the digest is always 32
                // characters.
                String hex = Integer.toHexString(b & 0xFF);
                if (hex.length() == 1) {
                    sb.append("0");
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
