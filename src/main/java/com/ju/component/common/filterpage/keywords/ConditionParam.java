/*
 * Serializable record of one filter condition: field name, field type and value.
 */
package com.ju.component.common.filterpage.keywords;

import java.io.Serializable;

/**
 * Describe(用途描述): 条件结构
 */
public class ConditionParam implements Serializable {
    public String fieldName;
    public String fieldType;
    public String value;
}
