/*
 * A player component view that shows a titled error, can be flagged as an account restriction, and
 * adapts to screen status.
 */
package com.ju.vod.component.error;

import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.vod.view.IPlayerComponentView;

public interface IDetailErrorView extends IPlayerComponentView {

    void setErrorInfo(String title, String text);

    void setAccountRestrictError(boolean isAccountRestrictError);

    void setScreenStatus(StatusManager.ScreenStatus current);

}
