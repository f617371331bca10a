/*
 * Describes a jump request: a list of target tabs, a reported flag, a key event type and an
 * optional predicate. isValidJump accepts the request when any target names a tab, either by a
 * non-empty type name or by a tab id that HiConvert.string2Long does not turn into -1. testJump
 * asks the predicate and returns true when none has been set.
 */
package com.ju.homepage.mid.entity.mode;

import android.text.TextUtils;

import com.ju.homepage.util.HiConvert;

import java.util.List;

public class JumpBean {
    /**
     * The constructor stores the caller's list reference, so later changes to that list show up
     * here.
     */
    private final List<JumpInfo> jumpInfoList;
    private boolean mIsReported;

    private String keyEventType;

    public String getKeyEventType() {
        return keyEventType;
    }

    public void setKeyEventType(String keyEventType) {
        this.keyEventType = keyEventType;
    }

    public List<JumpInfo> getJumpInfoList() {
        return jumpInfoList;
    }

    public JumpBean(List<JumpInfo> jumpInfoList) {
        this.jumpInfoList = jumpInfoList;
    }

    public boolean isReported() {
        return mIsReported;
    }

    public void setIsReported(boolean mIsReported) {
        this.mIsReported = mIsReported;
    }

    /**
     * With no predicate set, every jump is allowed.
     */
    public boolean testJump() {
        if (null != jumpPredication) {
            return jumpPredication.canJump();
        }
        return true;
    }

    /**
     * Any exception thrown during the check is printed and the method returns false.
     */
    public boolean isValidJump() {
        try {
            if (jumpInfoList == null) return false;
            for (JumpInfo info : jumpInfoList) {
                // One usable entry is enough; null entries are skipped. For example, an entry with
                // an empty type name counts only if string2Long(tabId) does not return -1.
                if (null != info && (!TextUtils.isEmpty(info.tabTypeName) || HiConvert.string2Long(info.tabId) != -1)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private jumpPredication jumpPredication;

    public void setJumpPredication(jumpPredication predication) {
        jumpPredication = predication;
    }

    public interface jumpPredication {
        boolean canJump();
    }

    @Override
    public String toString() {
        return "JumpBean{" +
                ", keyEventType='" + keyEventType + '\'' +
                ", jumpInfoList=" + jumpInfoList +
                ", jumpPredication=" + jumpPredication +
                '}';
    }

    public static class JumpInfo {
        public String tabTypeName;
        public String tabId;
        /**
         * Defaults to "-1" when never assigned; isValidJump does not read it.
         */
        public String tabSideId = "-1";

        @Override
        public String toString() {
            return "JumpInfo{" +
                    "tabTypeName='" + tabTypeName + '\'' +
                    ", tabId='" + tabId + '\'' +
                    ", tabSideId='" + tabSideId + '\'' +
                    '}';
        }
    }
}
