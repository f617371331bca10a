/*
 * Handles a click on a tile. Optionally it closes the signal first. It then reads the ItemBean
 * stored in the view's data tag, stops the float ad timer and adjusts the tile data: user status
 * in the log info, the short video position, and carousel jump params. A reporter, picked by the
 * context's class name, may consume the click. Otherwise the click becomes a flip-ad click, or
 * goes to an EventHandler picked by the show type of the tile currently in the ItemBean's tag.
 * Changes to the TileShowBean are written back into the ItemBean's tag before dispatch, so the
 * handler sees them.
 */
package com.ju.middleware.ui.uitemplate.base.listener;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.ju.frame.mvp.listener.EventListener;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.frame.mvp.util.ViewTagUtil;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.adapt.MdToolsAdapt;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.middleware.ui.uitemplate.factory.CardViewClickReportFactory;
import com.ju.middleware.ui.uitemplate.factory.creator.ICardViewClickReportCreator;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.EventHandler;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.EventHandlerFactory;
import com.ju.middleware.ui.uitemplate.util.AdAnimUtil;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataCarouselJumpList;
import com.ju.sysonline.homepage.entity.DataVodInfo;

public class CardViewOnclickListener extends EventListener.BaseOnClickListener {

    private static final String TAG = CardViewOnclickListener.class.getSimpleName();

    /**
     * Optional; when it is set, forceCloseSignal runs at the start of every click, before the data
     * tag is checked.
     */
    private MdToolsAdapt.ISignalMgr mSignalMgrLogic;

    public CardViewOnclickListener(MdToolsAdapt.ISignalMgr signalMgrLogic) {
        mSignalMgrLogic = signalMgrLogic;
    }

    public CardViewOnclickListener() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        LogUtil.d(TAG, "****** method exe:onClick enter:", this);

        if (mSignalMgrLogic != null) {
            LogUtil.i(TAG, "mSignalMgrLogic is not null");
            mSignalMgrLogic.forceCloseSignal();
        }
        // A view without an ItemBean data tag, or an ItemBean whose tag is null, gets nothing
        // beyond the super call and the signal close.
        Object object = v.getTag(IdHelp.getViewDataTag());
        if (object != null && object instanceof ItemBean) {
            AdHelper.getInstance(v.getContext()).stopFloatAdTimer();
            ItemBean itemBean = (ItemBean) object;
            if (itemBean.getTag() == null) {
                return;
            }
            TileShowBean tileShowBean = itemBean.getTag();
            String typeCode = itemBean.getTag().getTypeCode();
            String subTypeCode = itemBean.getTag().getSubTypeCode();

            // getLogInfo falls back to a new empty LogInfo when the tile has none.
            LogInfo logInfo = getLogInfo(itemBean, tileShowBean);

            // The bean dump is written only when the "templateId2" tag is loggable at DEBUG.
            if (Log.isLoggable("templateId2", Log.DEBUG)) {
                LogUtil.d(TAG, "ItemBean/tileShowBean/logInfo", itemBean, tileShowBean, logInfo);
            }

            if (checkVideoEduViewInfo(itemBean, tileShowBean)) {
                VideoEduViewInfo videoEduViewInfo = (VideoEduViewInfo) itemBean.getShowInfo();
                // User status is copied only when it is non-empty and not "-1"; the log info and
                // the tile are then stored back into the ItemBean.
                if (!TextUtils.isEmpty(videoEduViewInfo.getUserStatus()) && !"-1".equals(videoEduViewInfo.getUserStatus())) {
                    logInfo.setUserStatus(videoEduViewInfo.getUserStatus());
                    tileShowBean.setLogInfo(logInfo);
                    itemBean.setTag(tileShowBean);
                }
            }
            LogUtil.i(TAG, "****** typeCode = ", typeCode, ", subTypeCode = ", subTypeCode);
            // The reporter is looked up by the fully qualified class name of the view's context. A
            // null result from its onClick means the click was consumed and handling ends;
            // otherwise the returned ItemBean replaces the local one.
            ICardViewClickReportCreator.ICardViewClickReporter iCardViewClickReporter = CardViewClickReportFactory.create(v.getContext().getClass().getName());
            if (iCardViewClickReporter != null) {
                LogUtil.i(TAG, "onClick: consumed and reporter is ", iCardViewClickReporter.getClass().getSimpleName());
                itemBean = iCardViewClickReporter.onClick(v, itemBean);
                if (itemBean == null) {
                    return;
                }
                LogUtil.i(TAG, "onClick: not consumed");
            }


            // For type code 1020, the Integer position from the view tag is stored in the tile's
            // VOD info before dispatch.
            if ("1020".equals(typeCode)) {
                Object tag = v.getTag(ViewTagUtil.getViewTagValue("R.id.short_video_collection_positon"));
                if (tag instanceof Integer) {
                    int position = (int) tag;
                    LogUtil.d(TAG, "position = " + position);
                    DataVodInfo dataVodInfo = tileShowBean.getVodInfo();
                    if (dataVodInfo != null) {
                        dataVodInfo.setShortMediaInfoPosition(position);
                    }
                    if (itemBean != null) {
                        itemBean.setTag(tileShowBean);
                    }
                }
            }
            // Carousel tiles take the params of the jump entry at the clicked position; see
            // updateTextJKDShowBean.
            updateTextJKDShowBean(tileShowBean, v, itemBean);

            // For type 8042, the ItemBean's tag may be replaced by the tile the animation
            // currently shows; checkFlipAdJump below still receives the earlier tileShowBean
            // local.
            checkPicLbAnim(v, itemBean, typeCode);
            // A click performed as a flip-ad click skips the event handler completely.
            if (checkFlipAdJump(v, tileShowBean)) return;
            // The handler is chosen by the show type of the current tag, which the steps above may
            // have replaced.
            EventHandler eventHandler = EventHandlerFactory.getEventHandler(itemBean.getTag().getShowType());
            LogUtil.i(TAG, "onClick: ", eventHandler.getClass().getSimpleName());
            eventHandler.handleEvent(v.getContext(), itemBean);
        }
    }

    private void checkPicLbAnim(View v, ItemBean itemBean, String typeCode) {
        if ("8042".equals(typeCode)) {
            Object object = v.getTag(ViewTagUtil.getViewTagValue("R.id.pic_lb_anim_current"));
            LogUtil.i(TAG, "PIC_LB_ANIM object = ", object);

            if (object instanceof TileShowBean && itemBean != null) {
                itemBean.setTag((TileShowBean) object);
            }
        }
    }

    /**
     * Returns true only when the tile's ad has home show type 1 and the clicked view, or one of
     * its direct children, is a flip ad view currently showing the ad; the ad click then goes
     * through AdHelper. Any throwable is printed and counts as false, for example a
     * ClassCastException when v is neither a flip view nor a ViewGroup.
     */
    private boolean checkFlipAdJump(View v, TileShowBean tileShowBean) {
        try {
            if (tileShowBean != null && tileShowBean.getAdContentInfo() != null) {//广告跳转处理
                AdContentInfo adContentInfo = tileShowBean.getAdContentInfo();
                if (adContentInfo.getHomeAdShowType() == 1) {
                    View findCardView = v;
                    boolean isFind = true;
                    if (!AdAnimUtil.isFlipAdView(v)) {
                        ViewGroup viewGroup = (ViewGroup) v;
                        int childCount = viewGroup.getChildCount();
                        isFind = false;
                        if (childCount > 0) {
                            // Only direct children are searched, and the first flip view found is
                            // the one checked.
                            for (int index = 0; index < childCount; index++) {
                                findCardView = viewGroup.getChildAt(index);
                                if (AdAnimUtil.isFlipAdView(findCardView)) {
                                    isFind = true;
                                    break;
                                }
                            }
                        }
                    }

                    if (!isFind) {
                        LogUtil.w(TAG, "findCardView is false");
                        return false;
                    }

                    if (AdAnimUtil.isFlipViewNowShowAd(findCardView)) {
                        LogUtil.i(TAG, "isFlipAdView and now show ad, clickType =  ",
                                adContentInfo.getClicktype(), ", clickPath : ",
                                adContentInfo.getClickPath());
                        AdHelper.getInstance(v.getContext()).performAdClick(adContentInfo);
                        return true;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断VideoView是否存在
     *
     * @param itemBean     bean
     * @param tileShowBean tileShowBean
     * @return 返回true表示存在
     */
    private boolean checkVideoEduViewInfo(ItemBean itemBean, TileShowBean tileShowBean) {
        return itemBean != null && tileShowBean != null
                && itemBean.getShowInfo() != null
                && itemBean.getShowInfo() instanceof VideoEduViewInfo;
    }

    /**
     * Returns the tile's own LogInfo when every link in the chain is non-null, otherwise a fresh
     * empty LogInfo.
     */
    private LogInfo getLogInfo(ItemBean itemBean, TileShowBean tileShowBean) {
        LogInfo logInfo = new LogInfo();
        if (itemBean != null
                && itemBean.getTag() != null
                && tileShowBean != null
                && tileShowBean.getLogInfo() != null) {
            logInfo = itemBean.getTag().getLogInfo();
        }
        return logInfo;
    }

    //根据轮播图索引设置params
    public static void updateTextJKDShowBean(TileShowBean tileShowBean, View v, ItemBean itemBean) {
        // && binds tighter than ||, so this returns for a null tile or for any show type other
        // than 68 and 6030.
        if (tileShowBean == null || tileShowBean.getShowType() != 68 &&
                tileShowBean.getShowType() != 6030) {
            return;
        }
        if (v != null) {
            int position = 0;
            // Without an Integer position tag the bean is left untouched; a null view also skips
            // everything.
            Object tag = v.getTag(ViewTagUtil.getViewTagValue("R.id.short_video_collection_positon"));
            if (tag instanceof Integer) {
                position = (int) tag;
            } else {
                return;
            }
            // For example, position 2 with three entries, the third non-null, sets that entry's
            // params as the new params; with only two entries the params stay as they are, but the
            // bean is still written back.
            if (tileShowBean.getCarouselJumpList() != null && (tileShowBean.getCarouselJumpList().size() > position) && (tileShowBean.getCarouselJumpList().get(position)) != null) {
                DataCarouselJumpList dataCarouselJumpList = tileShowBean.getCarouselJumpList().get(position);
                tileShowBean.setNewParams(dataCarouselJumpList.getParams());
            }
            // itemBean must be non-null whenever v carries an Integer position tag, because it is
            // dereferenced here.
            itemBean.setTag(tileShowBean);
        }

    }


}
