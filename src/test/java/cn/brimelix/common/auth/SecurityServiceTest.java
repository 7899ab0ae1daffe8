/*
 * Tests that the AES, DES and RSA services round-trip a mixed ASCII and Chinese string, and that
 * SecurityUtil.handleContent rejects the wrap mode and an unknown mode 0.
 */
package cn.brimelix.common.auth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import cn.brimelix.common.auth.service.AesSecurityService;
import cn.brimelix.common.auth.service.DesSecurityService;
import cn.brimelix.common.auth.service.RsaSecurityService;
import cn.brimelix.common.exception.IllegalHandleModeException;

import java.security.Key;
import java.security.KeyPair;

import javax.crypto.Cipher;

import org.junit.jupiter.api.Test;

class SecurityServiceTest {

    /**
     * Includes Chinese characters so the round trip also exercises non-ASCII text encoding.
     */
    private static final String TEXT = "hello 你好";

    @Test
    void aesRoundTripsFromSeedAndKeyBytes() throws Exception {
        // Encrypting and decrypting with two separate instances built from the same seed only
        // works if the seed always derives the same key.
        String encrypted = new AesSecurityService("seed").doEncrypt(TEXT);
        assertEquals(TEXT, new AesSecurityService("seed").doDecrypt(encrypted));
        // Key bytes of length 16 for AES and, below, 8 for DES build the service from a raw key
        // instead of a seed.
        AesSecurityService byKey = new AesSecurityService(new byte[16]);
        assertEquals(TEXT, byKey.doDecrypt(byKey.doEncrypt(TEXT)));
    }

    @Test
    void desRoundTripsFromSeedAndKeyBytes() throws Exception {
        String encrypted = new DesSecurityService("seed").doEncrypt(TEXT);
        assertEquals(TEXT, new DesSecurityService("seed").doDecrypt(encrypted));
        DesSecurityService byKey = new DesSecurityService(new byte[8]);
        assertEquals(TEXT, byKey.doDecrypt(byKey.doEncrypt(TEXT)));
    }

    @Test
    void rsaEncryptsWithPublicAndDecryptsWithPrivateKey() throws Exception {
        KeyPair keyPair = KeyUtil.genKeyPairByKeyPairGenerator("seed", KeyAlgorithm.RSA);
        RsaSecurityService service = new RsaSecurityService(keyPair.getPublic().getEncoded(),
                keyPair.getPrivate().getEncoded());
        String encrypted = service.doEncrypt(TEXT);
        assertEquals(TEXT, SecurityUtil.handleContent(encrypted, keyPair.getPrivate(), Cipher.DECRYPT_MODE,
                KeyAlgorithm.RSA));
        // A fresh service from the same seed must regenerate the same key pair as KeyUtil did
        // above to decrypt this.
        assertEquals(TEXT, new RsaSecurityService("seed").doDecrypt(encrypted));
    }

    @Test
    void handleContentRefusesOtherModes() {
        Key key = KeyUtil.createSecreteKey(new byte[16], KeyAlgorithm.AES.algorithm);
        assertThrows(IllegalHandleModeException.class,
                () -> SecurityUtil.handleContent(TEXT, key, Cipher.WRAP_MODE, KeyAlgorithm.AES));
        assertThrows(IllegalHandleModeException.class,
                () -> SecurityUtil.handleContent(TEXT, key, 0, KeyAlgorithm.AES));
    }
}
