/*
 * buildCryptoObject asks createCipher for a cipher in encrypt mode, and createCipher asks getKey
 * for the key. getKey makes the keystore key on first use and reads it afterwards. If the key has
 * been invalidated, the entry is deleted and the whole chain runs once more, so a fresh key is
 * made.
 */
package com.torvatro.view;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

import java.security.Key;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

/**
 * Builds the CryptoObject for a fingerprint scan: an AES cipher whose key lives in the
 * AndroidKeyStore and may only be used after the user authenticates. The keystore calls need
 * Android 6.0; callers wrap the constructor and buildCryptoObject in a try.
 */
public class CryptoObjectHelper {
    private static final String KEY_NAME = "com.torvatro.fingerprint_key";
    private static final String KEYSTORE_NAME = "AndroidKeyStore";
    /**
     * The block mode and padding must match the key spec in getKey, or init rejects the key.
     */
    private static final String TRANSFORMATION = KeyProperties.KEY_ALGORITHM_AES + "/"
            + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7;

    private final KeyStore keystore;

    public CryptoObjectHelper() throws Exception {
        keystore = KeyStore.getInstance(KEYSTORE_NAME);
        // AndroidKeyStore must be loaded before use; it takes no stream, hence null.
        keystore.load(null);
    }

    public FingerprintManagerCompat.CryptoObject buildCryptoObject() throws Exception {
        return new FingerprintManagerCompat.CryptoObject(createCipher(true));
    }

    private Cipher createCipher(boolean retry) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        try {
            cipher.init(Cipher.ENCRYPT_MODE, getKey());
        } catch (KeyPermanentlyInvalidatedException e) {
            // 指纹有变动时原密钥失效, 删除后重建一次
            keystore.deleteEntry(KEY_NAME);
            // The retry flag limits this to one rebuild; a second invalidation is thrown to the
            // caller.
            if (!retry) {
                throw e;
            }
            return createCipher(false);
        }
        return cipher;
    }

    private Key getKey() throws Exception {
        // The key stays in the keystore across launches under KEY_NAME, so it is made only once
        // until deleted.
        if (!keystore.isKeyEntry(KEY_NAME)) {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE_NAME);
            keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .setUserAuthenticationRequired(true)
                    .build());
            keyGenerator.generateKey();
        }
        // Keystore entries here have no password, so null is passed.
        return keystore.getKey(KEY_NAME, null);
    }
}
