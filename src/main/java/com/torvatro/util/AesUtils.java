/*
 * Encrypts and decrypts strings with AES in CBC mode, using a key and IV that are fixed in the
 * class. The class does its own padding. encrypt fills the plaintext with zero bytes up to a whole
 * 16-byte block and returns Base64 text. decrypt reverses those steps and trims the result.
 * fullZore pads the key and IV bytes in the same way, and AESEncryption and AESDecryption are thin
 * wrappers around the two.
 */
package com.torvatro.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密解密
 *
 */
public class AesUtils {
    private static final String SecretKey = "AES_KEY_16_BYTES"; //密钥
    //向量
    private static  final String IVKEY = "AES_IV_16_BYTES_";

    /**
     * 加密
     */
    public static String encrypt(String str) {
        // This value is returned unchanged when any step throws, so a failure gives an empty
        // string rather than an exception.
        String oizStr = "";
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            int blockSize = cipher.getBlockSize();

            byte[] dataBytes = str.getBytes();
            int plaintextLength = dataBytes.length;
            if (plaintextLength % blockSize != 0) {
                // NoPadding only accepts whole blocks. For example, 20 bytes with a block size of
                // 16 become 20 + (16 - 4) = 32, and the added bytes stay zero.
                plaintextLength = plaintextLength + (blockSize - (plaintextLength % blockSize));
            }

            byte[] plaintext = new byte[plaintextLength];
            System.arraycopy(dataBytes, 0, plaintext, 0, dataBytes.length);

            SecretKeySpec keyspec = new SecretKeySpec(fullZore(SecretKey, blockSize), "AES");
            IvParameterSpec ivspec = new IvParameterSpec(fullZore(IVKEY, blockSize));

            cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);

            byte[] encrypted = cipher.doFinal(plaintext);
            // Flag 0 is Base64.DEFAULT, which wraps lines and ends with a newline; trim removes
            // that final newline.
            oizStr = new String(Base64.encode(encrypted, 0));
            return oizStr.trim();
        } catch (Exception e) {
            e.printStackTrace();
            return oizStr;
        }
    }

    /**
     * 解密
     */
    public static String decrypt(String str) {
        String oizStr = "";
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            int blockSize = cipher.getBlockSize();

            SecretKeySpec keyspec = new SecretKeySpec(fullZore(SecretKey, blockSize), "AES");
            IvParameterSpec ivspec = new IvParameterSpec(fullZore(IVKEY, blockSize));

            cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);

            byte[] encrypted1 = Base64.decode(str, 0);

            // Input that does not decode to a whole number of blocks makes doFinal throw, and the
            // empty string is returned.
            byte[] original = cipher.doFinal(encrypted1);

            // trim strips the zero bytes that encrypt added, because every char up to a space
            // counts as whitespace.
            oizStr = new String(original);
            return oizStr.trim();
        } catch (Exception e) {
            e.printStackTrace();
            return oizStr;
        }
    }

    /**
     * Copies the string's bytes into an array rounded up to a multiple of f and fills the rest
     * with zeros. For example, "abc" with f = 16 gives 16 bytes. A length that is already a
     * multiple is kept as it is, and f = 0 throws ArithmeticException.
     */
    public static byte[] fullZore(String str, int f) {
        byte[] data = str.getBytes();
        int k = data.length % f;
        int len;
        if (k != 0)
            len = data.length + (f - (data.length % f));
        else
            len = data.length;
        byte[] backdata = new byte[len];
        System.arraycopy(data, 0, backdata, 0, data.length);
        return backdata;
    }

    /**
     * 加密
     */
    public static String AESEncryption(String str) {
        String s = null;
        try {
            s = encrypt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * 解密
     */
    public static String AESDecryption(String str) {
        String s = "";
        try {
            // A null str throws on trim; the exception is caught here, so s stays empty.
            s = decrypt(str.trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s.trim();
    }

}
