package cn.brimelix.common.auth;

import javax.crypto.Cipher;

/**
 * 加密/解密处理器
 * 
 */
@FunctionalInterface
public interface CipherHandler {

    /**
     * 加密/解密动作
     * 
     * @param cipher 加密/解密器
     * @param source 待加密/解密字符串
     * @return
     */
    String handle(Cipher cipher, String source);
}
