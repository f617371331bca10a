/*
 * Serializable plain holder for a left-side entry's scene code, page code, title and type codes;
 * toString leaves out typeCode, so logs won't show it.
 */
package com.ju.component.member.userrights.entity;

import java.io.Serializable;

public class UserRightsLeftInfo implements Serializable {
    public String sceneCode;
    public String pageCode;
    public String title;
    public String subTypeCode;
    public String typeCode;

    @Override
    public String toString() {
        return "UserRightsLeftInfo{" +
                "sceneCode='" + sceneCode + '\'' +
                ", pageCode='" + pageCode + '\'' +
                ", title='" + title + '\'' +
                ", subTypeCode='" + subTypeCode + '\'' +
                '}';
    }
}
