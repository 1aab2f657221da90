/*
 * AES-GCM-encrypts a string with a newly generated 256-bit key and returns the ciphertext as
 * uppercase hexadecimal. encryptToHex drives the flow: generateAesKey builds the key from a
 * SecureRandom whose provider depends on the Android API level, aesGcmEncrypt encrypts the
 * string's platform-charset bytes, and the bytes are then hex-encoded. A null cipher result yields
 * an empty string.
 */
package com.cloud.cleanjunksdk.residual;

import android.os.Build;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * 简述：对包名进行AesHex加密或者给字符串进行AesHex加密
 */
public class AesHexEncryptor {
    public final static String TAG = "b";

    /**
     * @param seed
     * @param cleartext
     * @return String
     * @title 将明文AES加密并将字节数组变成一个十六进制数值的字符串
     */
    public static String encryptToHex(String seed, String cleartext) {
        seed.getBytes();
        // 生成一个密钥
        byte[] key = generateAesKey();
        // 将明文AES加密并将字节数组变成字符串
        byte[] result = aesGcmEncrypt(key, cleartext.getBytes());
        // aesGcmEncrypt returns null when doFinal throws one of its caught exceptions, and that
        // case maps to an empty string.
        if (result == null) {
            return "";
        }
        final String HEX = "0123456789ABCDEF";
        // Each byte becomes two characters, so a 27-byte result gives a 54-character string.
        StringBuffer sb = new StringBuffer(result.length * 2);
        for (byte b1 : result) {
            // The & 0x0f removes sign extension. Byte 0xAF is -81, -81 >> 4 is -6, and -6 & 0x0f
            // is 10, giving 'A'; -81 & 0x0f is 15, giving 'F'.
            sb.append(HEX.charAt((b1 >> 4) & 0x0f));
            sb.append(HEX.charAt(b1 & 0x0f));
        }
        return sb.toString();
    }

    /**
     * @param key
     * @param cleartext
     * @return
     * @title 使用AES，GCM模式，密钥进行加密
     */
    private static byte[] aesGcmEncrypt(byte[] key, byte[] cleartext) {
        // 对称秘钥算法为AES算法
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = null;
        try {
            // GCM needs no padding, and its output is the plaintext length plus the authentication
            // tag.
            cipher = Cipher.getInstance("AES/GCM/NoPadding");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
        try {
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        byte[] encrypted = null;
        try {
            encrypted = cipher.doFinal(cleartext);
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return encrypted;
    }

    /**
     * @return byte[]
     * @title 生产一个AES秘钥
     */
    private static byte[] generateAesKey() {
        KeyGenerator keyGen = null;
        try {
            keyGen = KeyGenerator.getInstance("AES");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        SecureRandom secureRandom = null;
        try {
            // The provider is chosen by API level: below 17 the default SHA1PRNG, 17 to 23 the
            // "Crypto" provider, 24 to 28 a CryptoProvider instance, and 29 and up the provider
            // behind a default SecureRandom.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                secureRandom = SecureRandom.getInstance("SHA1PRNG",
                        "Crypto");
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                secureRandom = SecureRandom.getInstance("SHA1PRNG");
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                secureRandom = SecureRandom.getInstance("SHA1PRNG",
                        new CryptoProvider());
            } else {
                secureRandom = SecureRandom.getInstance("SHA1PRNG",
                        new SecureRandom().getProvider());
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // If the chosen provider is unknown or lacks SHA1PRNG, both catches retry with the
            // default SecureRandom's provider.
            try {
                secureRandom = SecureRandom.getInstance("SHA1PRNG",
                        new SecureRandom().getProvider());
            } catch (NoSuchAlgorithmException e2) {
                e2.printStackTrace();
            }
        } catch (NoSuchProviderException e) {
            e.printStackTrace();
            try {
                secureRandom = SecureRandom.getInstance("SHA1PRNG",
                        new SecureRandom().getProvider());
            } catch (NoSuchAlgorithmException e2) {
                e2.printStackTrace();
            }
        }
        // Reseeds with 20 bytes from generateSeed before the key is drawn.
        secureRandom.setSeed(secureRandom.generateSeed(20));
        // A 256-bit size gives a 32-byte encoded key.
        keyGen.init(256, secureRandom);
        SecretKey secretKey = keyGen.generateKey();
        return secretKey.getEncoded();
    }
}
