/*
 * Describes one login option: its type code, an optional history record and a map of string pairs.
 * Its toString covers all three fields so it can be logged.
 */
package com.ju.component.account.ui.loginselect.bean;

import com.ju.component.account.entity.HistoryInfo;

import java.io.Serializable;
import java.util.HashMap;

public class LoginSelectItemInfo implements Serializable {

    public int type;
    public HistoryInfo historyInfo;
    public HashMap<String, String> vipUrlMap;

    public LoginSelectItemInfo() {}

    public LoginSelectItemInfo(int type, HistoryInfo historyInfo, HashMap<String, String> vipUrlMap) {
        this.type = type;
        this.historyInfo = historyInfo;
        this.vipUrlMap = vipUrlMap;
    }

    @Override
    public String toString() {
        return "LoginSelectItemInfo" +
                "{type=" + type +
                ", historyInfo=" + historyInfo +
                ", vipUrlMap=" + vipUrlMap +
                '}';
    }

    /**
     * Type codes stored in the type field; none of these constants uses the value 4.
     */
    public static class LoginType {
        public static final int HISTORY = 1;
        public static final int PHONE_SCAN = 2;
        public static final int VERIFICATION = 3;
        public static final int PHONE_SCAN_HIGH = 5;
        public static final int VERIFICATION_HIGH = 6;
    }

}
