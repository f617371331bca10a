/*
 * Marks a component class with its name, singleton flag, env type and async-init flag. CLASS
 * retention keeps it in class files for build-time processing but out of runtime reflection.
 */
package com.ju.component.apt_annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 从IDE的代码角度看，这是一个class，而不是interface，只是在某种特定条件下，运行时会被当初接口使用
 * 例如:JuComponent.class.getName()
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface JuComponent {

    String name(); //组件名称

    boolean singletone() default false; // 是否单例

    Class<?> env() default Object.class; // 组件的入参

    boolean initAsync() default false;  // 是否异步初始化
}
