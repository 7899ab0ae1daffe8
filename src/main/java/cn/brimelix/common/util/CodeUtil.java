/*
 * Thin wrappers that convert between byte arrays and standard Base64 text using the JDK codec.
 */
package cn.brimelix.common.util;

import java.util.Base64;

/**
 * 编码工具类
 * 
 */
public class CodeUtil {

    /**
     * 将字节数组编码为Base64字符串
     * 
     * @param data
     * @return
     */
    public static String byte2Base64(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    /**
     * 将Base64字符串解码为字节数组
     * 
     * @param base64
     * @return
     */
    public static byte[] base642Byte(String base64) {
        // Throws IllegalArgumentException when the text is not valid Base64.
        return Base64.getDecoder().decode(base64);
    }
}
