/*
 * Supplies the encrypt and decrypt entry points for every SecurityService subclass. Each call asks
 * the subclass for its KeyAlgorithm and for the key that matches the direction, then passes both
 * to SecurityUtil.handleContent. Subclasses only choose the algorithm and which key serves each
 * mode.
 */
package cn.brimelix.common.auth.service;

import cn.brimelix.common.auth.KeyAlgorithm;
import cn.brimelix.common.auth.SecurityUtil;

import java.security.Key;

import javax.crypto.Cipher;

/**
 * {@link SecurityService}基础实现抽象类
 * 
 */
public abstract class BaseSecurityService implements SecurityService {

    /** 用来对字符串进行加密 */
    public static final Integer HANDLE_MODE_ENCRYPT = Cipher.ENCRYPT_MODE;
    /** 用来对字符串进行解密 */
    public static final Integer HANDLE_MODE_DECRYPT = Cipher.DECRYPT_MODE;

    @Override
    public String doEncrypt(String source) throws Exception {
        Key key = getKey(HANDLE_MODE_ENCRYPT);
        return SecurityUtil.handleContent(source, key, Cipher.ENCRYPT_MODE, getKeyAlgorithm());
    }

    @Override
    public String doDecrypt(String source) throws Exception {
        Key key = getKey(HANDLE_MODE_DECRYPT);
        return SecurityUtil.handleContent(source, key, Cipher.DECRYPT_MODE, getKeyAlgorithm());
    }

    /**
     * 获取加密所使用的密钥算法说明对象
     * 
     * @return
     */
    protected abstract KeyAlgorithm getKeyAlgorithm();

    /**
     * 根据指定的加/解密动作获取加密所使用的密钥
     * 
     * @param handleMode
     * @return
     */
    protected abstract Key getKey(int handleMode);

}
