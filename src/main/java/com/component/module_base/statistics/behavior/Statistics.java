package com.component.module_base.statistics.behavior;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 自定义行为统计注解
 * 被执行的方法上标注,该方法调用完成后触发行为统计
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Statistics {

}
