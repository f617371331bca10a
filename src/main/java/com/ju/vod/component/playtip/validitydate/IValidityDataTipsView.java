package com.ju.vod.component.playtip.validitydate;

import com.ju.vod.view.IPlayerComponentView;

/**
 * 分集的权益有效期页面
 */
public interface IValidityDataTipsView extends IPlayerComponentView {

    /**
     * 显示分集的权益有效期
     *
     * @param validDate 有效期日期 如: 2019-06-20 00:00
     */
    void showSingleValidityDate(String validDate);
}
