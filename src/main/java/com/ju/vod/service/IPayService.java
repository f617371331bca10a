/*
 * Contract for the pay flow on the detail page. It opens full and half pay dialogs from a pay URL,
 * and starts payment through overloads that add flags for the episode dialog, pay layer, ad source
 * and delayed showing. It also covers resolution-based payment and coupon checks. It holds an
 * auto-jump flag through a setter and getter, and reports whether a pay dialog is showing. Finally
 * it updates pay report extras and the status after a successful payment.
 */
package com.ju.vod.service;

import com.ju.vod.bean.LogElementBean;

public interface IPayService {

	void startPayDialog(String payUrl, int source, boolean needDelay, LogElementBean mLogElementBean, boolean start, int playingVideoOptionType, boolean b);
	
	void startPayDialog(String payUrl, int source, boolean needDelay, LogElementBean mLogElementBean, boolean start, boolean b);

	void startHalfPayDialog(String payUrl,String productCode, String from, int source, int playingVideoOptionType, String reportKey, boolean needReportInRecommendLayer);
	
	void setAutoJump(boolean autoJump);

	boolean getAutoJump();

	boolean isShowingPayDialog();

	void startPay(boolean needDelay, String from, LogElementBean logElement, boolean isEpisodeDialog);

	boolean canUserCoupon();

	void startPay(boolean needDelay, String from, LogElementBean logElement, boolean isEpisodeDialog,boolean isFromPayLayer, boolean isFromAd);
	
	void startPay(boolean needDelay, String from, LogElementBean logElement, boolean isEpisodeDialog,boolean isFromPayLayer, boolean isFromAd, boolean needDelayShow);

	int getPlayingVideoBuyType();
	
	void gotoStartPackageVip(boolean isFullScreen);

    void handlePay();
    
    void updatePayReportExtra(String forum, boolean isFull);
    
    void updatePaySuccessStatus();
    
    void startPayForResolution(String resolution);
    
}
