/*
 * Contract that AccountRestrictTipView implements: it takes a listener, sets up for a screen
 * status, and shows prompt text and a restriction count.
 */
package com.ju.md.common.restricttip;

import com.ju.middleware.api.service.account.IAccountRestrictService;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;

public interface IAccountRestrictTipView {
    void setTipListener(AccountRestrictTipView.AccountTipListener listener);

    void initTip(StatusManager.ScreenStatus screenStatus);

    void setRestrictPrompt(IAccountRestrictService.RestrictPrompt restrictPrompt);

    void updateRestrictCount(int restrictCount);
}
