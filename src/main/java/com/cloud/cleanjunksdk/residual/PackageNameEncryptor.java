/*
 * Encrypts a package name through AesHexEncryptor with an empty seed, and returns the original
 * name if that call throws.
 */
package com.cloud.cleanjunksdk.residual;

/**
 * 简述：把正常包名进行AES加密
 */
public final class PackageNameEncryptor {

    /**
     * @param packageName
     * @return String
     * @title 将给定的包名按AES hex规则加密并返回，失败时返回原包名。
     */
    public static String encryptPackageName(String packageName) {
        String encryptStr = null;
        try {
            encryptStr = AesHexEncryptor
                    .encryptToHex("", packageName);
        } catch (Exception ex) {
            // 加密失败的情况下
            encryptStr = packageName;
            ex.printStackTrace();
        }
        // An empty string from encryptToHex is returned as is, not replaced by the name.
        return encryptStr;
    }
}
