/*
 * A serializable pair of strings, vipName and expireDays, set through the constructor.
 */
package com.ju.component.member.entity;

import java.io.Serializable;

public class MemberVipInfo implements Serializable {
    public String vipName;
    public String expireDays;

    public MemberVipInfo(String vipName, String expireDays) {
        this.vipName = vipName;
        this.expireDays = expireDays;
    }
}
