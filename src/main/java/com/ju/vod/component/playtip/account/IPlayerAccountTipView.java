/*
 * View contract for the player's account-restrict tip: it is initialised for a screen status,
 * shows a restrict level, and takes the prompt texts, a tip listener and a countdown timer.
 */
package com.ju.vod.component.playtip.account;

import com.ju.middleware.api.service.account.IAccountRestrictService;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.vod.view.IPlayerComponentView;

/**
 * 详情页账号限制
 */
public interface IPlayerAccountTipView extends IPlayerComponentView {
    void initTip(StatusManager.ScreenStatus screenStatus);

    void updateRestrictCount(int restrictLevel);

    void setRestrictPrompt(IAccountRestrictService.RestrictPrompt prompt);

    void setTipListener(PlayerAccountTipView.AccountTipListener listener);

    void setCountDownTimer(TipCountDownTimer countDownTimer);
}
