/*
 * Keeps a single AES key, either generated from a seed string or wrapped from raw bytes, and hands
 * it to BaseSecurityService for both directions, because AES encrypts and decrypts with the same
 * key.
 */
package cn.brimelix.common.auth.service;

import cn.brimelix.common.auth.KeyAlgorithm;
import cn.brimelix.common.auth.KeyUtil;

import java.security.Key;

/**
 * 基于"AES/ECB/PKCS5Padding"算法加密的{@link SecurityService}实现类
 * 
 */
public class AesSecurityService extends BaseSecurityService {

    /** 加密用的密钥 */
    private final Key key;

    public AesSecurityService(String seed) throws Exception {
        // With a seed, KeyUtil builds a 128-bit key, the length set in KeyAlgorithm.AES.
        key = KeyUtil.genKeyByKeyGenerator(seed, getKeyAlgorithm());
    }

    public AesSecurityService(byte[] keyData) {
        key = KeyUtil.createSecreteKey(keyData, KeyAlgorithm.AES.algorithm);
    }

    @Override
    protected KeyAlgorithm getKeyAlgorithm() {
        return KeyAlgorithm.AES;
    }

    @Override
    protected Key getKey(int handleMode) {
        return this.key;
    }

}
