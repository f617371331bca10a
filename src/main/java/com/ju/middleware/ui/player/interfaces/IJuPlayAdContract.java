/*
 * Namespace class for the listener the ad UI queries for whether to show the VIP entry button and
 * for its tip title.
 */
package com.ju.middleware.ui.player.interfaces;

/**
 * 播放广告相关数据回调；
 */
public class IJuPlayAdContract {
    public interface OnPlayAdCallBackListener{

        //是否显示引导开通会员按钮；
        boolean isShowVipEntryBtn();

        //获取广告提示标题；
        String getAdTipTitle();
    }
}
