package com.zalmevik.datareport.apt_annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 上报器注解，在注解中定义上报类型。
 */
@Target(ElementType.TYPE) //使用范围为类名称，接口（包括注解类型）或enum说明
@Retention(RetentionPolicy.RUNTIME)//运行时也保留
public @interface InnerReporter {
    /**
     * 上报类型
     */
    @ReportType
    int type() default -1;

    /**
     * 上报类型注解，仅在源码中保留
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.METHOD, ElementType.PARAMETER})
    @interface ReportType {
    }
}
