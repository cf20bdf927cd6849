/*
 * Encrypts and decrypts strings with Triple DES (DESede) in ECB mode with PKCS5 padding, and
 * carries the ciphertext as Base64 text. The public methods turn text into UTF-8 bytes and pass
 * them with a key to encryptBytes or decryptBytes, which build a new SecretKey and Cipher on every
 * call; the result is then Base64-encoded or decoded. Errors are swallowed: the encrypt methods
 * return an empty string and decryptDefault returns null.
 */
package com.bramevel.domain.crypto;

import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class TripleDesCipher {
    /**
     * DESedeKeySpec uses the first 24 bytes of the key and throws InvalidKeyException if fewer are
     * given, which the callers turn into an empty or null result.
     */
    private static final byte[] DEFAULT_KEY = "PLACEHOLDER_KEY_24_BYTES".getBytes(Charset.defaultCharset());

    public static String encryptDefault(String plainText) {
        byte[] bytes = null;
        try {
            bytes = encryptBytes(DEFAULT_KEY, plainText.getBytes(StandardCharsets.UTF_8));
        } catch (Exception ignored) {
        }
        if (bytes == null) return "";
        // NO_WRAP keeps the Base64 output on one line with no newline characters.
        byte[] base64 = Base64.encode(bytes, Base64.NO_WRAP);
        return new String(base64, 0, base64.length, Charset.defaultCharset());
    }

    /**
     * Works like encryptDefault but takes the key from the caller; that key must hold at least 24
     * bytes.
     */
    public static String encrypt(String msg, byte[] key) {
        byte[] bytes = null;
        try {
            bytes = encryptBytes(key, msg.getBytes(StandardCharsets.UTF_8));
        } catch (Exception ignored) {
        }
        if (bytes == null) return "";
        byte[] base64 = Base64.encode(bytes, Base64.NO_WRAP);
        return new String(base64, 0, base64.length, Charset.defaultCharset());
    }

    public static String decryptDefault(String encrypted) {
        byte[] decryptedByte;
        try {
            // Base64.DEFAULT decoding also accepts line breaks; malformed Base64, a wrong key or
            // bad padding all land in the catch and yield null.
            decryptedByte = decryptBytes(DEFAULT_KEY, Base64.decode(encrypted, Base64.DEFAULT));
        } catch (Exception e) {
            return null;
        }
        return new String(decryptedByte, 0, decryptedByte.length, Charset.defaultCharset());
    }

    private static byte[] encryptBytes(byte[] key, byte[] msg) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        DESedeKeySpec desKeySpec = new DESedeKeySpec(key);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
        SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
        Cipher cipher = Cipher.getInstance("desede/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        return cipher.doFinal(msg);
    }

    private static byte[] decryptBytes(byte[] key, byte[] encryptedMsg) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        DESedeKeySpec desKeySpec = new DESedeKeySpec(key);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
        SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
        Cipher cipher = Cipher.getInstance("desede/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        return cipher.doFinal(encryptedMsg);
    }
}
