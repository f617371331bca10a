/*
 * Contract for the login-resolution tip: a component sets its click handler and exposure record,
 * and reaches the container used for exposure tracing.
 */
package com.ju.vod.component.playtip.bd;

import android.view.View;

import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.vod.view.IPlayerComponentView;

public interface IBDTipsView extends IPlayerComponentView {
    /**
     * 设置点击事件监听
     */
    void setClickListener(View.OnClickListener clickListener);

    /**
     * 设置曝光标识
     */
    void setExposureTag(CardExposureLog exposureLog);
    /**
     * 获取当前视图view
     */
    View getContainerView();
}
