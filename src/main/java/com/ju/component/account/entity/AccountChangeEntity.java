package com.ju.component.account.entity;

import java.io.Serializable;

/**
 * The history account to switch to.
 */
public class AccountChangeEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    public String platFormId;
    public String subscriberId;
    public String customerCode;
    public String loginTime;
}
