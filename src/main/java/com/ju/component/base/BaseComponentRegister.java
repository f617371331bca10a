package com.ju.component.base;

/**
 * 组件模块注册类，其子类由注解处理工具自动生成
 */
public abstract class BaseComponentRegister {

}
