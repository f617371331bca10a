/*
 * Host callbacks that the LB code relies on: link, purchase and fullscreen requests that report
 * whether they were consumed, plus queries for VOD purchase state, VIP ids, start-up preferences,
 * session, mode, device kind, login and default definition.
 */
package com.ju.lb.interfaces;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.ju.lb.model.ChannelOrderInfo;
import com.ju.lb.model.LinkData;

/**
 * @Description: LB对外接口
 */
public interface ILBListener {

    /**
     * @param data
     * @return 是否消费该消息
     */
    boolean onLinkTo(Context context, LinkData data);

    /**
     * @param data
     * @param listener
     * @return 是否消费该消息
     */
    boolean onNeedBuy(Context context, IDataCallback<ChannelOrderInfo, Boolean> listener, ChannelOrderInfo data);

    /**
     * 全屏状态改变
     *
     * @param full
     * @return 是否消费该消息
     */
    boolean onScreenChanged(Context context, boolean full);

    /**
     * 进入点卡商城
     *
     * @return
     */
    boolean toPointCardPage(Context context);


    /**
     * Returns display text from the host rather than a flag.
     */
    String getVodAdCountDownTip();


    boolean refreshVipInfo();

    /**
     * Two-argument form of the purchase check; the overload further down also takes BuyPrice.
     */
    boolean isVodBought(String verdorCode, String vodId);

    String getVodBuyedVipId();

    String getVodBuyedFirsetVendorId();

    /**
     * Hands out the host's SharedPreferences object itself instead of single stored values.
     */
    SharedPreferences getStartUpSp();

    /**
     * Returns a String array rather than a boolean and takes vendor, source, play URL, ids and a
     * long position together with the flag b.
     */
    String[] isVodShow(String verdorCode, String sourceId, boolean b, String playUrl, String vodId, String vendorId,
                       long position);

    boolean isVodBought(String verdorCode, String vodId, String BuyPrice);

    /**
     * The first argument is a Context even though it is named lbContainerView; the second is the
     * business view group.
     */
    void inflateRoundCardStubView(Context lbContainerView, ViewGroup businessView);

    String getSessionId();

    int getModeType();

    /**
     * 是否是双屏Nova
     *
     * @return
     */
    boolean isDoubleScreenNova();

    /**
     * 是否是新大屏
     *
     * @return
     */
    boolean isNewTv();

    /**
     * 是否已经登陆
     *
     * @return
     */
    boolean isLogined();

    String getDefaultDefinition();
}
