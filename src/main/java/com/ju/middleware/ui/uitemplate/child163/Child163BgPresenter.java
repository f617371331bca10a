/*
 * Works out the page background for a template-163 card and announces it as a
 * BackgroundSwitchEvent through IEventDistributionService. A background image is chosen in this
 * order: the ad background URL from the tile's ad content, then the VIP card background for VIP
 * tiles, then the bgPic of the item's DataShowInfo; a colour event is posted when none of these
 * exists. Every draw stores what it posted in vipBg. registerBgListener installs a VIP-card
 * observer that redraws with isVipChange "1" when the recomputed URL differs from vipBg, and
 * unregisterBgListener removes it and clears that state.
 */
package com.ju.middleware.ui.uitemplate.child163;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ju.component.rights.ui.entity.MoreVipCardInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ad.AdUtils;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.event.BackgroundSwitchEvent;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.app.env.RightsVipCardInfoObserver;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.bean.AbstractShowInfo;
import com.ju.middleware.ui.uitemplate.cardview.opt.holder.Template163Holder;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataVipInfo;

public class Child163BgPresenter {
    private static final String TAG = "Child163BgPresenter";

    /**
     * Source of the visibility, shown index, page-top state, item data, home-context flag and nav
     * channel id used when drawing.
     */
    private final Template163Holder mViewHolder;

    /**
     * Main-looper handler that the observer returns as its callback handler; a new one is made
     * each time an observer is registered.
     */
    private Handler mHandler;

    /**
     * Non-null means an observer is registered, which keeps registerBgListener from adding a
     * second one.
     */
    private RightsVipCardInfoObserver mVipChangeObserver;

    /**
     * Last background URL or colour posted by any draw path. It is null before the first draw and
     * after unregister, and while null the observer ignores changes.
     */
    private String vipBg;

    public Child163BgPresenter(Template163Holder holder) {
        mViewHolder = holder;
    }


    /**
     * Does nothing for non-VIP items. While an observer exists, further calls are no-ops, so the
     * contextName captured by the first registration is the one the observer keeps using.
     */
    public void registerBgListener(ItemBean itemBean, String contextName) {

        if (!isVipCard(itemBean)) {
            return;
        }

        if (mVipChangeObserver == null) {

            LogUtil.d(TAG, "register mVipChangeObserver");
            // Drops anything still queued on a previous handler before it is replaced.
            if(mHandler != null){
                mHandler.removeCallbacksAndMessages(null);
            }
            mHandler = new Handler(Looper.getMainLooper());
            mVipChangeObserver = new RightsVipCardInfoObserver() {
                @Override
                public void onChange() {
                    LogUtil.d(TAG, "onChange: ");
                    String newVipBg;

                    // Nothing has been drawn yet, so there is no background to compare against.
                    if (vipBg == null) {
                        return;
                    }

                    // Redraws only while the template is visible, a valid item is shown and the
                    // page is scrolled to the top.
                    if (mViewHolder.mTemplateEnv.isVisible() == false) return;
                    int showIndex = mViewHolder.getShowIndex();
                    if(showIndex < 0 ) return;
                    if (mViewHolder.isPageTop() == false) return;

                    // Uses the item that is currently shown, not the item passed at registration.
                    ItemBean itemBean = mViewHolder.mTemplateData.getItemBean(showIndex);
                    if (itemBean == null) return;
                    if (!isVipCard(itemBean)) {
                        return;
                    }


                    // The recomputed value ignores the ad URL and looks only at the VIP
                    // background, then bgPic.
                    newVipBg = getBgUrl(itemBean);
                    if (TextUtils.isEmpty(newVipBg)) {
                        return;
                    }

                    // Redraws only on an actual change. For example, if vipBg is "a.png" and the
                    // new URL is "b.png", an event flagged "1" is posted and vipBg becomes
                    // "b.png".
                    if (vipBg.equals(newVipBg) == false) {
                        drawBgPicForVipChange(itemBean, contextName);
                    }
                }

                @Override
                public Handler getCallbackHandler() {
                    return mHandler;
                }
            };
            MiddlewareEnv.getInstance().registerVipCardListener(mVipChangeObserver);
        }

    }




    /**
     * Can be called repeatedly. Clearing vipBg makes any later observer wait for a fresh draw
     * before it reacts.
     */
    public void unregisterBgListener() {
        LogUtil.d(TAG, "unregisterBgListener");
        if(mVipChangeObserver != null) {
            MiddlewareEnv.getInstance().unregisterVipCardListener(mVipChangeObserver);
            mVipChangeObserver = null;
        }
        if(mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        this.vipBg = null;
    }





    /**
     * True only for tiles whose type code is "18041" or "18042"; a missing tag counts as not VIP.
     */
    private boolean isVipCard(ItemBean itemBean) {
        TileShowBean tileShowBean = itemBean.getTag();
        if (tileShowBean == null) {
            return false;
        }
        String typeCode = tileShowBean.getTypeCode();
        if ("18041".equals(typeCode)
                || "18042".equals(typeCode)) {
            LogUtil.d(TAG, "isTargetCard: ", typeCode);
            return true;
        }
        return false;
    }










    /**
     * Normal draw, flagged isVipChange "0".
     */
    public void drawBgPic(ItemBean itemBean, String contextName) {
        drawPgPicInternal(itemBean, contextName, "0");
    }
    /**
     * The URL is tried in order: ad URL, then getBgUrl. With a URL, the event carries the URL and
     * bg state "0". With none, the colour path runs with the same flag.
     */
    private void drawPgPicInternal(ItemBean itemBean, String contextName, String isVipChange) {
        String bgUrl = getAdUrl(itemBean);
        if (TextUtils.isEmpty(bgUrl)) {
            bgUrl = getBgUrl(itemBean);
        }

        if (!TextUtils.isEmpty(bgUrl)) {
            BackgroundSwitchEvent event = new BackgroundSwitchEvent();
            event.putExtra("wallpaper_bg_url", bgUrl);
            event.putExtra("wallpager_bg_state", "0");

            // isVipChange and topicId are attached only outside the home context.
            if (!mViewHolder.isHomeContext()) {
                event.putExtra("isVipChange", isVipChange);

                if (mViewHolder.mNavChannelData != null) {
                    event.putExtra("topicId", mViewHolder.mNavChannelData.getNavId());
                }
            }

            postEvent(event, contextName);

            LogUtil.d(TAG, "drawPageBg: ", bgUrl);
            vipBg = bgUrl;
        } else {
            // 没有背景图, 采用背景颜色替代
            drawBgColorForInternal(itemBean, "0", contextName, isVipChange);
        }
    }


    /**
     * Same as drawBgPic, but the event is flagged isVipChange "1".
     */
    public void drawBgPicForVipChange(ItemBean itemBean, String contextName) {
        drawPgPicInternal(itemBean, contextName, "1");
    }




    /**
     * Returns null for a null item or a missing tag; otherwise the result comes from AdUtils for
     * the tile's ad content.
     */
    private String getAdUrl(ItemBean itemBean) {
        if (itemBean == null) {
            LogUtil.w(TAG, "getAdUrl() itemBean is NULL");
            return null;
        }
        TileShowBean tileShowBean = itemBean.getTag();
        if (tileShowBean != null) {
            return AdUtils.getChild163BgUrl(tileShowBean.getAdContentInfo());
        }
        return null;
    }





    /**
     * Colour-only draw with bg state "1", whereas the fallback from drawPgPicInternal uses "0".
     */
    public void drawBgColor(ItemBean itemBean, String contextName) {
        drawBgColorForInternal(itemBean, "1", contextName, "0");
    }

    /**
     * Posts the colour even when it is null. vipBg then holds that colour, or null, and a null
     * vipBg makes the observer skip changes.
     */
    private void drawBgColorForInternal(ItemBean itemBean, String bgState, String contextName, String isVipChange) {
        String bgColor = getBgColor(itemBean);
        BackgroundSwitchEvent event = new BackgroundSwitchEvent();
        event.putExtra("wallpaper_bg_color", bgColor);
        event.putExtra("wallpager_bg_state", bgState);

        if (!mViewHolder.isHomeContext()) {
            event.putExtra("isVipChange", isVipChange);
            if (mViewHolder.mNavChannelData != null) {
                event.putExtra("topicId", mViewHolder.mNavChannelData.getNavId());
            }

        }
        postEvent(event, contextName);
        LogUtil.d(TAG, "drawPageBg: ", bgColor);
        vipBg = bgColor;
    }






    /**
     * For VIP tiles a non-empty VIP card background wins. Otherwise it returns bgPic, but only
     * when showInfo is an AbstractShowInfo with DataShowInfo; in every other case it returns null.
     */
    private String getBgUrl(ItemBean itemBean) {

        if(itemBean == null){
            return null;
        }

        IShowInfo showInfo = itemBean.showInfo;

        boolean bVipCard = false;
        String urlVipBg = null;
        if(isVipCard(itemBean)){
            urlVipBg = getVipCardBg(itemBean);
            if(TextUtils.isEmpty(urlVipBg) == false){
                bVipCard = true;
            }
            LogUtil.d(TAG,"getBgUrl: vip" ,urlVipBg );
        }

        if(bVipCard){
            return urlVipBg;
        }

        LogUtil.d(TAG, "getBgUrl: normal");
        if (showInfo instanceof AbstractShowInfo) {
            AbstractShowInfo child163showInfo = (AbstractShowInfo) showInfo;
            DataShowInfo dataShowInfo = child163showInfo.getDataShowInfo();
            if (dataShowInfo != null) {
                return dataShowInfo.getBgPic();
            }
        }

        return null;
    }

    /**
     * 获取会员卡片背景
     * @param itemBean
     * @return
     */
    private String getVipCardBg(ItemBean itemBean){
        TileShowBean tileShowBean = itemBean.getTag();

        if(tileShowBean != null){

            if(tileShowBean.getShowInfo() == null){
                return null;
            }

            // This key selects which entry of the card's background list to use, matched against
            // each entry's "size".
            String moreTabCode = tileShowBean.getShowInfo().moreVipBgPosterKey;
            if(TextUtils.isEmpty(moreTabCode)){
                return null;
            }

            DataVipInfo dataVipInfo = tileShowBean.getVipInfo();

            if (dataVipInfo == null) {
                return null;
            }

            // The VIP id is written in decimal, e.g. 1001 gives "1001", and that string is the key
            // for the card info lookup.
            String cardId = String.format("%d", dataVipInfo.getVipId());
            LogUtil.d(TAG,"getVipCardBg: " ,cardId);
            if(TextUtils.isEmpty(cardId)){
                return null;
            }

            MoreVipCardInfo.VipCardInfo vipCardInfo = MiddlewareEnv.getInstance().getVidCardInfo(cardId);

            if(vipCardInfo != null){
                String cardBg = vipCardInfo.cardBg;
                if(TextUtils.isEmpty(cardBg) == false) {
                    try {
                        // cardBg is parsed as a JSON array and the first entry whose "size" equals
                        // the key wins. For example, with key "b" and
                        // [{"size":"a","bgUrl":"u1"},{"size":"b","bgUrl":"u2"}], the result is
                        // "u2".
                        JSONArray jsonArray = JSONArray.parseArray(cardBg);
                        if (jsonArray != null) {

                            JSONObject jsonObject;

                            for (int i = 0; i < jsonArray.size(); i++) {
                                jsonObject = jsonArray.getJSONObject(i);

                                if(TextUtils.equals(jsonObject.getString("size"),moreTabCode) == true){
                                    LogUtil.d(TAG,"getVipCardBg: hit");
                                    return jsonObject.getString("bgUrl");
                                }

                            }

                        }
                    }catch (Exception ex){
                        // A parse or access failure is logged, and the method falls through to
                        // return null.
                        LogUtil.e(TAG, "getVipCardBg: ", ex);
                    }
                }
            }

        }

        return null;
    }



    /**
     * Returns bgColor1 of DataShowInfo, or null when the item, show info or DataShowInfo is
     * missing.
     */
    private String getBgColor(ItemBean itemBean) {
        if (itemBean == null) {
            return null;
        }
        String bgColor = null;
        IShowInfo showInfo = itemBean.showInfo;
        if (showInfo instanceof AbstractShowInfo) {
            AbstractShowInfo child163showInfo = (AbstractShowInfo)showInfo;
            DataShowInfo dataShowInfo = child163showInfo.getDataShowInfo();
            if (dataShowInfo != null) {
                bgColor = dataShowInfo.getBgColor1();
            }
        }
        LogUtil.d(TAG, "getBgColor: ", bgColor);
        return bgColor;
    }

    /**
     * Tags the event with contextName. If the distribution service is unavailable, the event is
     * dropped silently.
     */
    private void postEvent(BackgroundSwitchEvent event, String contextName){
        event.putExtra("contextName", contextName);
        IEventDistributionService eventDistributionService = HostComponentContextHolder.get().getService(IEventDistributionService.class);
        if(eventDistributionService == null){
            return;
        }
        eventDistributionService.postEvent(event);
    }
}
