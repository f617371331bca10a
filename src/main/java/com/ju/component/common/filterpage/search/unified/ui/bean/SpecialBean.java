/*
 * Item bean that carries only the type set at construction.
 */
package com.ju.component.common.filterpage.search.unified.ui.bean;

/**
 * 仅按类型实例化的特殊Item数据类
 */
public class SpecialBean extends BaseBean {
    public SpecialBean(int type) {
        this.setType(type);
    }
}
