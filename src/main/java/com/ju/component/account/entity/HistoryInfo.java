package com.ju.component.account.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One account of the login history: who it is, how it was shown, and its VIP benefits.
 */
public class HistoryInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String subscriberId;
    public String customerCode;
    public String platFormId;
    public String loginTime;
    public String nickName;
    public String mobile;
    public String profileUrl;
    /**
     * Non-empty for the account that logged in last.
     */
    public String lastLoginFlag;
    public List<String> vipNames;
    public List<BenifitInfo> benifitList;
}
