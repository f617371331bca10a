package com.ju.component.account.entity;

import java.io.Serializable;

/**
 * One VIP benefit of a login-history account: which VIP it is, its name and picture, and the days
 * left.
 */
public class BenifitInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String vipCode;
    public String vipType;
    public String vipName;
    public String vipPicUrl;
    public String productId;
    public String expireDays;
}
