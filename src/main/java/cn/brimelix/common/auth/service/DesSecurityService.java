/*
 * Holds a single DES key, either generated from a seed or wrapped from raw bytes, and returns it
 * for both directions because DES is symmetric; the rest of the work happens in
 * BaseSecurityService.
 */
package cn.brimelix.common.auth.service;

import cn.brimelix.common.auth.KeyAlgorithm;
import cn.brimelix.common.auth.KeyUtil;

import java.security.Key;

/**
 * 基于"DES/ECB/PKCS5Padding"算法加密的{@link SecurityService}实现类
 * 
 */
public class DesSecurityService extends BaseSecurityService {

    /** 加密用的密钥 */
    private final Key key;

    public DesSecurityService(String seed) throws Exception {
        // With a seed, KeyUtil builds a 56-bit key, the length set in KeyAlgorithm.DES.
        key = KeyUtil.genKeyByKeyGenerator(seed, getKeyAlgorithm());
    }

    public DesSecurityService(byte[] keyData) {
        key = KeyUtil.createSecreteKey(keyData, KeyAlgorithm.DES.algorithm);
    }

    @Override
    protected KeyAlgorithm getKeyAlgorithm() {
        return KeyAlgorithm.DES;
    }

    @Override
    protected Key getKey(int handleMode) {
        return this.key;
    }

}
