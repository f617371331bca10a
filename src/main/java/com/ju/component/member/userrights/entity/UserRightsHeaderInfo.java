/*
 * Plain holder for a header's type codes and its button title and URL; toString leaves out
 * typeCode.
 */
package com.ju.component.member.userrights.entity;

public class UserRightsHeaderInfo {
    public String typeCode;
    public String subTypeCode;
    public String btnTitle;
    public String btnUrl;

    @Override
    public String toString() {
        return "UserRightsHeaderInfo{" +
                "subTypeCode='" + subTypeCode + '\'' +
                ", btnTitle='" + btnTitle + '\'' +
                ", btnUrl='" + btnUrl + '\'' +
                '}';
    }
}
