/*
 * Runs one encrypt or decrypt step over a string with a given key and KeyAlgorithm, turning text
 * into Base64 ciphertext and back. handleContent picks a CipherHandler by Cipher mode from a
 * static map, then builds and initialises a new Cipher for every call. The handler then does the
 * conversion between bytes and text around doFinal.
 */
package cn.brimelix.common.auth;

import cn.brimelix.common.exception.IllegalHandleModeException;
import cn.brimelix.common.util.CodeUtil;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

/**
 * 加解密工具类
 * 
 */
public class SecurityUtil {

    /** 不同加密动作对应的处理器映射容器 */
    private static final ConcurrentHashMap<Integer, CipherHandler> HANDLE_MODE_HANDLER_MAP;

    /** 定义{@link #HANDLE_MODE_HANDLER_MAP}和{@link #doEncrypt(Cipher, String)}及{@link #doDecrypt(Cipher, String)} */
    static {
        HANDLE_MODE_HANDLER_MAP = new ConcurrentHashMap<>();
        // Only ENCRYPT_MODE and DECRYPT_MODE are registered; the map is filled once here and only
        // read afterwards.
        HANDLE_MODE_HANDLER_MAP.put(Cipher.ENCRYPT_MODE, SecurityUtil::doEncrypt);
        HANDLE_MODE_HANDLER_MAP.put(Cipher.DECRYPT_MODE, SecurityUtil::doDecrypt);
    }

    /**
     * 使用对应密钥和算法处理指定字符串
     * 
     * @param source 待加/解密字符串
     * @param key 用来加/解密待字符串的密钥
     * @param handleMode 加/解密动作，当前支持{@link Cipher#ENCRYPT_MODE}和{@link Cipher#DECRYPT_MODE}
     * @param keyAlgorithm 待加/解密字符串所使用的加密算法说明
     * @return
     * @throws Exception
     */
    public static String handleContent(String source, Key key, int handleMode, KeyAlgorithm keyAlgorithm)
            throws Exception {
        CipherHandler cipherHandler = HANDLE_MODE_HANDLER_MAP.get(handleMode);
        if (Objects.isNull(cipherHandler)) {
            // Any other mode, such as Cipher.WRAP_MODE (3), finds no handler and fails here,
            // before any Cipher is created.
            throw new IllegalHandleModeException(handleMode);
        }
        // A new Cipher for each call means no Cipher state is shared between callers or threads.
        Cipher cipher = Cipher.getInstance(keyAlgorithm.cipherAlgorithm);
        cipher.init(handleMode, key);
        return cipherHandler.handle(cipher, source);
    }

    /**
     * 加密字符串
     * 
     * @param cipher 加密器
     * @param source 待加密字符串
     * @return
     */
    private static String doEncrypt(Cipher cipher, String source) {
        try {
            byte[] encryptByte = cipher.doFinal(source.getBytes(StandardCharsets.UTF_8));
            return CodeUtil.byte2Base64(encryptByte);
        } catch (Exception e) {
            // CipherHandler.handle declares no checked exceptions, so doFinal failures leave
            // handleContent as a RuntimeException with the cause kept.
            throw new RuntimeException(e);
        }
    }

    /**
     * 解密字符串
     * 
     * @param cipher 解密器
     * @param source 待解密字符串
     * @return
     */
    private static String doDecrypt(Cipher cipher, String source) {
        try {
            // The input must be the Base64 text that doEncrypt produces, and the decrypted bytes
            // are read back as UTF-8 to mirror the encoding used there.
            byte[] base642Byte = CodeUtil.base642Byte(source);
            return new String(cipher.doFinal(base642Byte), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
