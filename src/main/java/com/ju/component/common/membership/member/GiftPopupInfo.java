/*
 * Serializable popup settings: two int flags, both 0 until set, and a nested GiftActivityInfo.
 * POP_UP and NOT_POP_UP name the values 1 and 0.
 */
package com.ju.component.common.membership.member;

import java.io.Serializable;

public class GiftPopupInfo implements Serializable {

    private static final long serialVersionUID = 6693782615892642311L;

    public static final int POP_UP = 1;
    public static final int NOT_POP_UP = 0;

    /**
     * Stays 0, equal to NOT_POP_UP, when the JSON omits the key.
     */
    public int isPopupFlag;

    public int isRecShow;

    public GiftActivityInfo activityInfo;

    @Override
    public String toString() {
        return "GiftPopupInfo{" +
                "isPopupFlag=" + isPopupFlag +
                ", isRecShow=" + isRecShow +
                ", activityInfo=" + activityInfo +
                '}';
    }
}
