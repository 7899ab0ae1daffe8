package cn.brimelix.common.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * 标记参数不应为null，仅作说明，不做校验
 * 
 */
@Documented
@Target(ElementType.PARAMETER)
public @interface NotNull {
}
