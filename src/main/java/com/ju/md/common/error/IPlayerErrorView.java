/*
 * Contract for a player error view that takes a screen status, a tip with an appendix text, and an
 * account-restriction flag.
 */
package com.ju.md.common.error;

import com.ju.middleware.ui.playbottomview.bean.StatusManager;

public interface IPlayerErrorView {

    /**
     * 设置不同尺码的字体和颜色
     *
     * @param screenStatus
     */
    public void setScreenStatus(StatusManager.ScreenStatus screenStatus);

    /**
     * 设置错误信息
     *
     * @param tip
     * @param appendix
     */
    public void setErrorInfo(String tip, String appendix);

    public void setAccountRestrictError(boolean isAccountRestrictError);
}
