/*
 * Builds java.security keys for the other auth classes, either by wrapping supplied encoded bytes
 * or by generating new keys from a seed string. The symmetric paths return a SecretKeySpec or a
 * KeyGenerator key, and the RSA paths parse X.509 public or PKCS#8 private encodings through
 * KeyFactory or produce a whole pair with KeyPairGenerator. The generation methods read the
 * algorithm name and bit length from the KeyAlgorithm constant passed in, and set a seeded
 * SHA1PRNG SecureRandom as the generator's random source.
 */
package cn.brimelix.common.auth;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

/**
 * 密钥工具类
 * 
 */
public class KeyUtil {

    /** 生成随机数的算法 */
    private static final String SECURE_RANDOM_ALGORITHM = "SHA1PRNG";

    /** 生成RSA密钥对的默认密钥位数 */
    private static final Integer RSA_DEFAULT_KEY_SIZE = 1024;

    /**
     * 根据指定的字节数组生成对称加密/解密算法密钥
     * 
     * @param keyData
     * @param algorithm
     * @return
     */
    public static Key createSecreteKey(byte[] keyData, String algorithm) {
        // The bytes are wrapped as they are, with no check against the algorithm's key length, so
        // a wrong length only shows up later, when a Cipher is initialised with this key.
        return new SecretKeySpec(keyData, algorithm);
    }

    /**
     * 根据公钥字节数组生成RSA算法的公钥
     * 
     * @param keyData
     * @return
     * @throws InvalidKeyException
     */
    public static PublicKey createRSAPublicKey(byte[] keyData) throws InvalidKeyException {
        try {
            // Expects the X.509 (SubjectPublicKeyInfo) encoding of an RSA public key.
            return KeyFactory.getInstance(KeyAlgorithm.ALGORITHM_RSA).generatePublic(new X509EncodedKeySpec(keyData));
        } catch (Exception e) {
            // Any failure, from a missing RSA KeyFactory to malformed bytes, is rethrown as
            // InvalidKeyException with the original kept as cause, so callers deal with one
            // checked type.
            throw new InvalidKeyException(e);
        }
    }

    /**
     * 根据私钥字节数组生成RSA算法的私钥
     * 
     * @param keyData
     * @return
     * @throws InvalidKeyException
     */
    public static PrivateKey createRSAPrivateKey(byte[] keyData) throws InvalidKeyException {
        try {
            // Expects the PKCS#8 encoding of an RSA private key; failures are wrapped the same way
            // as for the public key.
            return KeyFactory.getInstance(KeyAlgorithm.ALGORITHM_RSA).generatePrivate(new PKCS8EncodedKeySpec(keyData));
        } catch (Exception e) {
            throw new InvalidKeyException(e);
        }
    }

    /**
     * 根据{@link KeyGenerator}生成密钥
     * 
     * @param seed 生产密钥的种子
     * @param keyAlgorithm 待生成密钥所使用的加密算法说明
     * @return
     * @throws Exception
     */
    public static Key genKeyByKeyGenerator(String seed, KeyAlgorithm keyAlgorithm) throws Exception {
        KeyGenerator keyGenerator = KeyGenerator.getInstance(keyAlgorithm.algorithm);

        SecureRandom secureRandom = SecureRandom.getInstance(SECURE_RANDOM_ALGORITHM);
        // getBytes() with no charset uses the platform default encoding, and the seed is set
        // before the generator draws from this source.
        secureRandom.setSeed(seed.getBytes());
        // All three KeyAlgorithm constants carry a nonzero length (AES 128, DES 56, RSA 2048), so
        // for them the explicit-size branch runs; for AES this is init(128, secureRandom).
        if (keyAlgorithm.isKeyLengthUndefined()) {
            keyGenerator.init(secureRandom);
        } else {
            keyGenerator.init(keyAlgorithm.keyLengthBit, secureRandom);
        }

        return keyGenerator.generateKey();
    }

    /**
     * 根据{@link KeyPairGenerator}创建密钥对
     * 
     * @param seed 生产密钥对的种子
     * @param keyAlgorithm 待生成密钥对所使用的加密算法说明
     * @return
     * @throws Exception
     */
    public static KeyPair genKeyPairByKeyPairGenerator(String seed, KeyAlgorithm keyAlgorithm) throws Exception {
        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(keyAlgorithm.algorithm);

        SecureRandom secureRandom = SecureRandom.getInstance(SECURE_RANDOM_ALGORITHM);
        secureRandom.setSeed(seed.getBytes());
        // 指定密钥位数，密钥位数越高，加密越安全，但加密数据时越耗时
        int keySize = (keyAlgorithm.isKeyLengthUndefined() ? RSA_DEFAULT_KEY_SIZE : keyAlgorithm.keyLengthBit);
        // 初始化随机算法和密钥位数
        keyPairGenerator.initialize(keySize, secureRandom);

        // 开始生成密钥对
        return keyPairGenerator.genKeyPair();
    }

}
