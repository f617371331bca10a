/*
 * Tracks channel purchase state: it holds the latest VipInfo pushed in through setVipInfo and
 * sends order results and VipInfo changes to registered listeners. Video purchase and playback
 * queries go to an ILBListener callback object set from outside, and fall back to fixed defaults
 * while none is set. The static checks isChannelNeedBuy and isCanTrySeeChannel combine a Channel's
 * own flags with the stored VipInfo and the recorded live state.
 */
package com.ju.lb.scene.channel.data;

import android.text.TextUtils;

import com.ju.lb.interfaces.ILBListener;
import com.ju.lb.model.OrderVendorBean;
import com.ju.lb.model.VipInfo;
import com.ju.lb.scene.channel.Channel;
import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道是否购买管理
 */
public class LBChannelBuyManager {
    private static final String TAG = "LBChannelBuyManager2";

    public interface Listener {
        void orderResult(boolean success);
        void orderUpdate(VipInfo vipInfo);
    }
    /**鲲鹏回调对象*/
    private ILBListener mILBListener;

    private VipInfo mVipInfo;
    private List<Listener> mListeners = new ArrayList<>();
    private static volatile LBChannelBuyManager sInstance;

    private LBChannelBuyManager() {
    }

    public static LBChannelBuyManager getsInstance() {
        if (sInstance == null) {
            // Double-checked creation that locks on the TAG string; the volatile field lets the
            // second null check see an instance another thread already built.
            synchronized (TAG) {
                if (sInstance == null) {
                    sInstance = new LBChannelBuyManager();
                }
            }
        }

        return sInstance;
    }

    /**
     * A listener is added at most once, but it gets the current VipInfo on every call, including a
     * repeat registration. That VipInfo is null until setVipInfo has run.
     */
    public void registerListener(final Listener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }

        if (listener != null) {
            listener.orderUpdate(mVipInfo);
        }
    }

    public void unregisterListener(final Listener listener) {
        if (listener != null && mListeners.contains(listener)) {
            mListeners.remove(listener);
        }
    }

    public void setILBListener(ILBListener listener){
        mILBListener = listener;
    }

    /**
     * Passes the flag to every registered listener in registration order, and always returns true.
     */
    public boolean setOrderedResult(final boolean success) {
        LogUtil.d(TAG, "setOrderedResult-success:" + success);

        for (final Listener listener : mListeners) {
            listener.orderResult(success);
        }

        return true;
    }

    /**
     * The info is stored before listeners are notified, so getOrder and the buy checks already see
     * it inside the callbacks. Always returns true.
     */
    public boolean setVipInfo(final VipInfo vipInfo) {
        LogUtil.d(TAG, "setVipInfo-vipInfo:" + vipInfo);
        mVipInfo = vipInfo;

        for (final Listener listener : mListeners) {
            listener.orderUpdate(mVipInfo);
        }

        return true;
    }

    /*鲲鹏回调接口 是否购买过*/
    public boolean isVodBought(String vId,String channelId) {
        LogUtil.d(TAG,"vodIsBuy-mILBListener:"+mILBListener);
        // Both isVodBought overloads answer false while no callback object is set.
        if(mILBListener != null){
            return mILBListener.isVodBought(vId,channelId);
        }
        return false;
    }

    /*鲲鹏回调接口 是否购买过*/
    public boolean isVodBought(String vId,String channelId,String vuid) {
        if(mILBListener != null){
            return mILBListener.isVodBought(vId,channelId,vuid);
        }
        return false;
    }

    /*鲲鹏回调接口 获取购买的VipId*/
    public String getVodBuyedVipId() {
        String vipid = "";
        // Callers get an empty string rather than null while no callback object is set;
        // getVodBuyedFirsetVendorId follows the same rule.
        if(mILBListener != null){
            vipid = mILBListener.getVodBuyedVipId();
        }
        return vipid;
    }


    /*鲲鹏回调接口 获取购买vipId对应的vuid*/
    public String getVodBuyedFirsetVendorId() {
        String vipid = "";
        if(mILBListener != null){
            vipid = mILBListener.getVodBuyedFirsetVendorId();
        }
        return vipid;
    }

    /*鲲鹏回调接口 是否可以播放*/
    public String[] isVodShow(String isBought, String payState, boolean isfree , String vid, String channelId, String vuid, long ct) {
        LogUtil.d(TAG, "isVodShow - mILBListener: " + mILBListener);
        if(mILBListener != null){
            return mILBListener.isVodShow(isBought,payState,isfree,vid,channelId,vuid,ct);
        }
        // Without a callback object a fixed three-element array is still returned, so callers can
        // read indexes 0 to 2 either way.
        String[] vodIsshowInfo = new String[3];
        vodIsshowInfo[0] = "0";
        vodIsshowInfo[1] = "4";
        vodIsshowInfo[2] = "";
        return vodIsshowInfo;
    }

    /*鲲鹏回调接口 vip信息改变*/
    public void refreshVipInfo() {
        LogUtil.d(TAG,"refreshVipInfo-mILBListener:"+mILBListener);
        if(mILBListener != null){
            mILBListener.refreshVipInfo();
        }

    }

    public OrderVendorBean getOrder(final Channel channel) {
        return mVipInfo != null? mVipInfo.getOrder(channel) : null;
    }

    /**
     * Returns "-1" both when no VipInfo is stored and when its id is null or empty; an empty id
     * from VipInfo also becomes "-1". getBuyedSecondVendorId applies the same rule.
     */
    public String getBuyedVipId() {
        String result = "-1";
        if (mVipInfo == null) {
            return result;
        }

        result = mVipInfo.getBuyedVipId();
        if (TextUtils.isEmpty(result)) {
            result = "-1";
        }

        return result;
    }

    public String getBuyedSecondVendorId() {
        String result = "-1";
        if (mVipInfo == null) {
            return result;
        }

        result = mVipInfo.getBuyedSecondVendorId();
        if (TextUtils.isEmpty(result)) {
            result = "-1";
        }

        return result;
    }

    public boolean isChannelBuied(final Channel channel) {
        return mVipInfo != null && mVipInfo.isBought(channel);
    }

    public static boolean isChannelNeedBuy(final Channel channel) {
        LogUtil.d(TAG, "isChannelNeedBuy-channel:" + channel);
        if (channel == null) {
            return false;
        }

        // First pass: a channel needs buying only if its own flags mark it neither free nor
        // bought.
        boolean isNeed = !channel.isFree() && !channel.isBought();

        if (isNeed) {
            // For type 2, subType 1 channels, the decision is narrowed further by the live state
            // recorded for the channel id.
            if (channel.type == 2) {
                if (channel.subType == 1) {
                    final int liveState = LiveStateRecord.getLiveState(channel.channelId);
                    LogUtil.d(TAG, "isChannelNeedBuy-liveState:" + liveState);
                    // only these live states require buying
                    isNeed = liveState == 0 || liveState == 1 || liveState == 5 || liveState == 6;
                }
            }

        }

        // Second pass: a channel that marks itself bought is checked against the stored VipInfo.
        // For example, a channel that is not free, has isBought true and has no VipInfo stored
        // gets false from isChannelBuied, so isNeed becomes true. Channels cleared by the
        // live-state rule are not bought, so this pass leaves them alone.
        if (!isNeed && !channel.isFree() && channel.isBought()) {
            isNeed = !getsInstance().isChannelBuied(channel);
        }

        LogUtil.d(TAG, "isChannelNeedBuy-isNeed:" + isNeed);
        return isNeed;
    }

    /**
     * @param channel
     * @return true：可试看，false：不可试看
     */
    public static boolean isCanTrySeeChannel(final Channel channel) {
        LogUtil.d(TAG, "isCanTrySeeChannel-channel:" + channel);
        if (channel == null) {
            return false;
        }

        boolean isCanTry = true;

        // Only type 2 with subType 1 is refused here; a null channel was already refused above.
        if (channel.type == 2) {
            if (channel.subType == 1) {
                isCanTry = false;
            }
        }

        return isCanTry;
    }



}
