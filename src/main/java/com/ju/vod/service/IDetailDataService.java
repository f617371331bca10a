/*
 * Contract for voice watch and pay actions, rank dialog state, VIP date display and button focus.
 */
package com.ju.vod.service;

public interface IDetailDataService {
    void handleVoiceWatch();

    void handleVoicePay();

    boolean isRankDialogShow();

    void showVipDate(String endTime);

    void requestFocusVipBtn();
    
    void requestFocusWatch();
}
