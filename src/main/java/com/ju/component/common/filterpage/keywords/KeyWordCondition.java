/*
 * Filter condition made of a value and a field type, whose equality and hash are built from both
 * fields so that equal conditions match in sets and maps.
 */
package com.ju.component.common.filterpage.keywords;

/**
 * Describe(用途描述): 筛选条件
 */

public class KeyWordCondition{

    public String value;
    public String fieldType;

    public KeyWordCondition(String value, String fieldType) {
        this.value = value;
        this.fieldType = fieldType;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("KeyWordCondition{");
        sb.append("fieldType='").append(fieldType).append('\'');
        sb.append(", value='").append(value).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof KeyWordCondition)) return false;

        KeyWordCondition condition = (KeyWordCondition) o;

        // A null field counts as equal only to null, so two conditions with both fields null are
        // equal.
        if (fieldType != null ? !fieldType.equals(condition.fieldType) : condition.fieldType != null)
            return false;
        return value != null ? value.equals(condition.value) : condition.value == null;
    }

    @Override
    public int hashCode() {
        int result = fieldType != null ? fieldType.hashCode() : 0;
        // Fields are public and mutable; changing one while the object sits in a hashed collection
        // leaves it under its old hash.
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }
}
