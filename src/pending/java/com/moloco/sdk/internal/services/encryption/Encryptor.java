package com.moloco.sdk.internal.services.encryption;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.jetbrains.annotations.NotNull;

public interface Encryptor {
    @NotNull
    public static final Factory FACTORY = Factory.instance;

    /**
     * createEncryptor returns a new EncryptorImpl on every call, so callers do not share one
     * instance unless they keep the result.
     */
    public final class Factory {
        public static final Factory instance = new Factory();

        @NotNull
        public final Encryptor createEncryptor() {
            return new EncryptorImpl();
        }
    }

    /**
     * Works on raw bytes in both directions: the input is bytes and so is the output. Callers that
     * want text must convert the result themselves.
     */
    @NotNull
    byte[] decryptBytes(@NotNull byte[] bytes) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

    /**
     * Takes a String and returns bytes, which mirrors decryptBytes. The checked exceptions differ:
     * only this method declares InvalidKeySpecException, and only decryptBytes declares
     * InvalidAlgorithmParameterException, so callers must handle each set separately.
     */
    @NotNull
    byte[] encryptString(@NotNull String value) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;
}
