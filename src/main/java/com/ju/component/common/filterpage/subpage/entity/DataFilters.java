package com.ju.component.common.filterpage.subpage.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One filter row of a filter page: its title, the request field it sets and that field's type,
 * and the values, each a [label, id] pair.
 */
public class DataFilters implements Serializable {

    private String name;
    private String fieldName;
    private String fieldType;
    private List<List<String>> values;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getFieldType() {
        return fieldType;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public List<List<String>> getValues() {
        return values;
    }

    public void setValues(List<List<String>> values) {
        this.values = values;
    }
}
