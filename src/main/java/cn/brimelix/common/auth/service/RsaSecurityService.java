/*
 * Holds an RSA key pair and tells BaseSecurityService which half to use for each direction. The
 * pair comes either from a seed, as a 2048-bit pair, or from X.509 public and PKCS#8 private key
 * bytes.
 */
package cn.brimelix.common.auth.service;

import cn.brimelix.common.auth.KeyAlgorithm;
import cn.brimelix.common.auth.KeyUtil;

import java.security.Key;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * 基于RSA算法加密的{@link SecurityService}实现类
 * 
 */
public class RsaSecurityService extends BaseSecurityService {

    /** 加密用的密钥对 */
    private final KeyPair keyPair;

    public RsaSecurityService(String seed) throws Exception {
        keyPair = KeyUtil.genKeyPairByKeyPairGenerator(seed, getKeyAlgorithm());
    }

    public RsaSecurityService(byte[] publicKeyData, byte[] privateKeyData) throws Exception {
        PublicKey publicKey = KeyUtil.createRSAPublicKey(publicKeyData);
        PrivateKey privateKey = KeyUtil.createRSAPrivateKey(privateKeyData);
        this.keyPair = new KeyPair(publicKey, privateKey);
    }

    @Override
    protected KeyAlgorithm getKeyAlgorithm() {
        return KeyAlgorithm.RSA;
    }

    @Override
    protected Key getKey(int handleMode) {
        KeyAlgorithm keyAlgorithm = getKeyAlgorithm();
        // KeyAlgorithm.RSA has handleType 0, so encryption gets the public key. Decryption, mode
        // 2, matches neither clause and gets the private key. A handleType of 1 would swap the two
        // keys.
        if ((KeyAlgorithm.HANDLE_TYPE_COMMON.equals(keyAlgorithm.handleType) && handleMode == HANDLE_MODE_ENCRYPT)
                || (KeyAlgorithm.HANDLE_TYPE_SPEC.equals(keyAlgorithm.handleType) && handleMode == HANDLE_MODE_DECRYPT)) {
            return this.keyPair.getPublic();
        }
        return this.keyPair.getPrivate();
    }

}
