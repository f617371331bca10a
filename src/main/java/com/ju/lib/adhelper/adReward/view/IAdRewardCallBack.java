package com.ju.lib.adhelper.adReward.view;

import android.content.Intent;

/**
 * Host hooks for loading state, page result and closing the ad page.
 */
public interface IAdRewardCallBack {

    void showLoading();

    void hideLoading();

    void setActivityResult(int state, Intent data);

    void finishPage();
}
