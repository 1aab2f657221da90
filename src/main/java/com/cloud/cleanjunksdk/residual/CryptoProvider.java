package com.cloud.cleanjunksdk.residual;

import java.security.Provider;
import java.security.Security;

/**
 * 简述：API 24起系统不再提供"Crypto"，这里以同名提供SHA1PRNG，实现取自系统已安装的提供者
 */
public final class CryptoProvider extends Provider {

    public CryptoProvider() {
        super("Crypto", 1.0, "SHA1PRNG SecureRandom");
        // Without any installed SHA1PRNG the service stays absent, and getInstance throws
        // NoSuchAlgorithmException, which AesHexEncryptor falls back from.
        Provider[] providers = Security.getProviders("SecureRandom.SHA1PRNG");
        if (providers != null) {
            put("SecureRandom.SHA1PRNG", providers[0].getService("SecureRandom", "SHA1PRNG").getClassName());
        }
    }
}
