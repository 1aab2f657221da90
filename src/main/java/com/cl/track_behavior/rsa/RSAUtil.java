/*
 * Encrypts and decrypts strings with RSA/ECB/PKCS1Padding using one public key embedded as base64
 * X.509 text. encrypt turns the string into UTF-8, encrypts it in blocks and base64-encodes the
 * joined output. decrypt reverses this on 256-byte blocks and decodes the result as UTF-8. Both
 * rebuild the key and the Cipher on every call, and on any failure they log it and return null. A
 * single shared instance is handed out by Instance().
 */
package com.cl.track_behavior.rsa;

import com.cl.track_behavior.net.TrackLogger;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public final class RSAUtil {

    public static final String TAG = "RSAUtil" + " --> ";

    public static final String KEY_ALGORITHM = "RSA";

    public static final String ECB_PKCS1_PADDING = "RSA/ECB/PKCS1Padding";

    //持有singleton实例，volatile多线程并发访问的安全性，避免编译器的编译优化
    private static volatile RSAUtil instance = null;

    private static final String pubKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAobhGH4WMwMvJRUlTxWrCVIOQtsHijAxPJNvAWAgq80ADpFEWrpbcGB9cKqp6XHRH4k/CVtCUZ7jm9UKwhaeAm18sKtcwe+M8JFNX6FSHpgde0o8C9S/QpcmLxf4iN7nGZ7P3ZTvMdmKUcdRMsVQnsydG2Bj6gRxP2+kexEebTeODbdM7dHlkxAL0RxGWmX/ZOBzsoWZw2gKcC0vxwyIZBGHUdImG2T3nEA+VMfK2Yqv3uSYukmlKP+0mjfhrTtLFDuTV1VER9BfryBMvpQCxLO4pqgZnXPd+SOQcZHZ2OL0wqo5OX1+GPYx7TNxz5Qi76pK//T2mH7s6X/BuyT21HQIDAQAB";

    //解密最大块
    private static final int MAX_DECRYPT_BLOCK = 256;

    //加密最大块
    private static final int MAX_ENCRYPT_BLOCK = 245;

    public static final Charset CHARSET_UTF8 = StandardCharsets.UTF_8;

    /**
     * 获取RSAUtil单例（双重锁校验）
     */
    public static RSAUtil Instance() {
        if (instance == null) {  //判断是否已存在实例
            synchronized (RSAUtil.class) {  //多线程情况下保持线程安全，加锁
                if (instance == null) {     //多线程时同时验证是否存在实例
                    instance = new RSAUtil();   //创建实例
                }
            }
        }
        return instance;
    }

    /**
     * 获取公钥
     */
    public PublicKey getPublicKey() {
        // Decodes and builds the key on every call; a parse failure is logged and null is
        // returned.
        PublicKey publicKey = null;
        try {
            byte[] buffer = DataUtil.base64Decode(pubKey);
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            publicKey = keyFactory.generatePublic(keySpec);

        } catch (Exception e) {
            handleException(e);
        }
        return publicKey;
    }

    /**
     * data err
     */
    private void handleException(Exception e) {
        // Prints the stack trace and logs the message; the caller then returns null.
        e.printStackTrace();
        TrackLogger.e(e.getMessage());
    }

    //公钥加密
    public String encrypt(String data) {
        String outputStr = null;
        try {
            // Blocks are cut from the UTF-8 bytes, so a multi-byte character may be split across
            // blocks. decrypt joins all blocks before decoding, which puts such characters back
            // together.
            byte[] sourceBytes = data.getBytes(CHARSET_UTF8);

            // 公钥加密
            Cipher cipher = Cipher.getInstance(ECB_PKCS1_PADDING);
            cipher.init(Cipher.ENCRYPT_MODE, getPublicKey());

            byte[] output;
            int offSet = 0;
            int i = 0;
            // 对数据分段加密
            byte[] cache;
            int inputLen = sourceBytes.length;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Example: 500 bytes are encrypted as blocks at offsets 0, 245 and 490, with lengths
            // 245, 245 and 10, giving three ciphertext blocks. Empty input yields no blocks.
            while (inputLen - offSet > 0) {
                if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
                    cache = cipher.doFinal(sourceBytes, offSet, MAX_ENCRYPT_BLOCK);
                } else {
                    cache = cipher.doFinal(sourceBytes, offSet, inputLen - offSet);
                }
                out.write(cache, 0, cache.length);
                i++;
                // The offset is recomputed from the block count, which keeps it on the fixed
                // 245-byte step.
                offSet = i * MAX_ENCRYPT_BLOCK;
            }
            output = out.toByteArray();
            out.close();

            //output加密后的密文字节
            outputStr = DataUtil.base64Encode(output);
        } catch (Exception e) {
            handleException(e);
        }
        return outputStr;
    }

    //公钥解密
    public String decrypt(String data) {
        String outputStr = null;
        try {
            // Example: a 768-byte ciphertext is read as three 256-byte blocks, each decrypted
            // separately and appended.
            byte[] srcBytes = DataUtil.base64Decode(data);

            // 公钥解密
            Cipher cipher = Cipher.getInstance(ECB_PKCS1_PADDING);
            // Decryption is initialised with the same embedded public key that encrypt uses.
            cipher.init(Cipher.DECRYPT_MODE, getPublicKey());

            byte[] cache;
            int inputLen = srcBytes.length;
            int offSet = 0;
            int i = 0;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // 对数据分段解密
            while (inputLen - offSet > 0) {
                if (inputLen - offSet > MAX_DECRYPT_BLOCK) {
                    cache = cipher.doFinal(srcBytes, offSet, MAX_DECRYPT_BLOCK);
                } else {
                    cache = cipher.doFinal(srcBytes, offSet, inputLen - offSet);
                }
                out.write(cache, 0, cache.length);
                i++;
                offSet = i * MAX_DECRYPT_BLOCK;
            }
            byte[] output = out.toByteArray();
            out.close();
            // The bytes are decoded as UTF-8 only after every block has been joined.
            outputStr = new String(output, CHARSET_UTF8);
        } catch (Exception e) {
            handleException(e);
        }
        return outputStr;
    }
}
