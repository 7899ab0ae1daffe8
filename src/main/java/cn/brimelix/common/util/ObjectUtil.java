package cn.brimelix.common.util;

import java.util.Objects;

/**
 * 对象工具类
 * 
 */
public class ObjectUtil {

    /**
     * 对象为null时返回默认值
     * 
     * @param value 待判断对象
     * @param defaultValue 默认值
     * @return
     */
    public static <T> T defaultIfNull(T value, T defaultValue) {
        return Objects.isNull(value) ? defaultValue : value;
    }
}
