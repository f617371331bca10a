/*
 * Receives the outcome of a rights grant request: status, reason, message and result code.
 */
package com.ju.lib.adhelper.adReward.adInterface;

/**
 * 申请投放权益回调 二次验证
 */
public interface IRewardAdRequestBack {
    void requestResult(boolean rightsStatus, String why, String message, String resultCode);
}
