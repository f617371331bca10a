package com.zalmevik.datareport.apt_annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 上报策略注解声明，加到有当前注解的上报策略类当中
 */
@Retention(RetentionPolicy.CLASS) //编译时期注解
@Target(ElementType.TYPE) //作用于类
public @interface StrategyTask {
}
