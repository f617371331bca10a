/*
 * Shows a background poster and a scrolling list of membership names with their validity dates.
 * updateView accepts only RightsVipViewInfo: it sets the poster and fills a
 * SmoothScrollBenifitLayout that this card creates but passes to an IVipListListener instead of
 * adding itself. Scrolling starts at once, or on a preloaded card only when the template
 * visibility status goes from 1 to 2. releaseRes hides and stops the list and unregisters that
 * visibility observer.
 */
package com.ju.middleware.ui.card.view;

import android.content.Context;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.helper.unifiedtool.UnifiedForMatUtil;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.adapt.bean.BenifitInfo;
import com.ju.middleware.ui.adapt.view.SmoothScrollBenifitLayout;
import com.ju.middleware.ui.card.base.AbsDrawManager;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.card.bean.OptRightsVipCardViewInfo;
import com.ju.middleware.ui.card.draw.OptRightsVipDrawManager;
import com.ju.middleware.ui.uitemplate.base.template.TemplateEnv;
import com.ju.middleware.ui.uitemplate.bean.RightsVipViewInfo;
import com.ju.sysonline.homepage.entity.DataTile;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 权益卡
 */
public class RightsVipView extends OptBaseCardView {
    private static final String TAG = "RightsVipView";

    /**
     * Receives the list view created in setVipList; without a listener the list is built and
     * filled but handed to nobody.
     */
    public interface IVipListListener{
        void addVipListView(SmoothScrollBenifitLayout vipListView);
    }

    private IVipListListener mListener;

    /** 数据绘制管理类 */
    private OptRightsVipDrawManager mDrawManager;
    /** 权益卡视图信息类 */
    private OptRightsVipCardViewInfo mCardViewInfo;
    /** 滚动权益列表 */
    private SmoothScrollBenifitLayout mScrollBenifitLayout;
    /**
     * Held so releaseRes can unregister it and so the observer is added only once.
     */
    private TemplateEnv.IVisibleStatusObserver mVisiableStatusObserver;

    public void setVipListListener(IVipListListener listener){
        mListener = listener;
    }

    public RightsVipView(Context context){
        super(context);
    }

    @Override
    protected void init(Context context){
        LogUtil.d(TAG, "init");
        mCardViewInfo = new OptRightsVipCardViewInfo();
        mDrawManager = new OptRightsVipDrawManager(this,context,mPaint);
    }

    @Override
    public void updateView(IShowInfo showInfo) {
        LogUtil.d(TAG, "updateView");
        // Other types skip poster and list but still reach super.updateView.
        if(showInfo instanceof RightsVipViewInfo){
            RightsVipViewInfo info = (RightsVipViewInfo) showInfo;
            mCardViewInfo.setPosterUrl(info.backUrl);
            setVipList(info);
        }
        super.updateView(showInfo);
    }

    private void setVipList(RightsVipViewInfo bean){
        if(bean == null){
            LogUtil.e(TAG,"setVipList bean is null");
            return;
        }

        // One layout instance is reused across updates, so the listener receives the same object
        // each time.
        if(mScrollBenifitLayout == null){
            mScrollBenifitLayout = new SmoothScrollBenifitLayout(mContext);
        }
        // Called on every update, before data is set and even when the membership list turns out
        // empty.
        if(mListener != null){
            mListener.addVipListView(mScrollBenifitLayout);
        }

        // A null or empty list leaves whatever data the layout already holds.
        if(bean.vipInfos != null && bean.vipInfos.size() > 0){
            List<BenifitInfo> benifitInfos = new ArrayList<>();
            for(DataTile.VipInfo vipInfo:bean.vipInfos){
                String vipInfoText = vipInfo.vipName;
                // The expiry timestamp is first formatted as a date string, then placed into the
                // vip_validity template, e.g. a date becomes the template text with that date
                // filled in.
                String validityText = UnifiedForMatUtil.formatTime2ymd(vipInfo.invalidDate);
                validityText = String.format(MdUiResourceManager.getResources(mContext)
                        .getString(R.string.vip_validity),validityText);
                benifitInfos.add(new BenifitInfo(vipInfoText,validityText));
            }
            mScrollBenifitLayout.setScrollCount(1);
            // Sizes are converted to pixel offsets from dimension resources before being passed as
            // the list's layout size.
            mScrollBenifitLayout.setListLayoutParams(
                    MdUiResourceManager.getResources(mContext).getDimensionPixelOffset(R.dimen.dimen_249),
                    MdUiResourceManager.getResources(mContext).getDimensionPixelOffset(R.dimen.dimen_56));
            mScrollBenifitLayout.setType(2);
            mScrollBenifitLayout.setData(benifitInfos);
            // A card that is not preloaded starts scrolling at once after its data is set.
            if(!isPreload()){
                mScrollBenifitLayout.startScroll();
            }else{
                // Registered once; later preloaded updates rely on the same observer, which always
                // scrolls the current layout instance.
                if(mVisiableStatusObserver == null){
                    //预加载时 等到可见并获取焦点后再开始滚动
                    mVisiableStatusObserver = (oldStatus, newStatus) -> {
                        if((1 == oldStatus)
                                &&(2 == newStatus)){
                            mScrollBenifitLayout.startScroll();
                        }
                    };
                    mTemplateEnv.addVisibleStatusObserver(mVisiableStatusObserver);
                }
            }
        }
    }


    @Override
    public void updateView(IShowInfo showInfo, View view) {
        updateView(showInfo);
    }

    @Override
    public ICardViewInfo getCardViewInfo() {
        return mCardViewInfo;
    }

    @Override
    public AbsDrawManager getDrawManager() {
        return mDrawManager;
    }

    @Override
    public void releaseRes() {
        super.releaseRes();
        // Hidden and stopped after the base release; the layout object is kept for reuse on the
        // next update.
        if(mScrollBenifitLayout != null){
            mScrollBenifitLayout.setVisibility(GONE);
            mScrollBenifitLayout.stopScroll();
        }
        if(mVisiableStatusObserver != null){
            // Nulled after removal so a later preloaded update registers a fresh observer.
            mTemplateEnv.removeVisibleStatusObserver(mVisiableStatusObserver);
            mVisiableStatusObserver = null;
        }
    }
}
