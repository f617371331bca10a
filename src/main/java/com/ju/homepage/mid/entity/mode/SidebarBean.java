/*
 * Mutable pair of strings, a type name and eduTypeId, both set in the constructor and each
 * replaceable on its own through a setter.
 */
package com.ju.homepage.mid.entity.mode;

public class SidebarBean {
    private String typeName;
    private String eduTypeId;

    public SidebarBean(String typeName, String eduTypeId) {
        this.typeName = typeName;
        this.eduTypeId = eduTypeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getEduTypeId() {
        return eduTypeId;
    }

    public void setEduTypeId(String eduTypeId) {
        this.eduTypeId = eduTypeId;
    }
}
