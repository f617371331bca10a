/*
 * Shows a child-content card with a poster, corner marks and an optional animated GIF overlay.
 * updateView picks the image in three ways. A VIP-type card whose VIP resource is bought gets the
 * focus poster, and a small view gets the small poster. All other cards try a GIF front URL and
 * then set the regular or vertical poster. Corner marks are rebuilt afterwards and the base redraw
 * runs. The GIF view is fetched lazily from the listener and released with the card, and while
 * attached or visible the card listens on the default EventBus for corner-mark refresh events,
 * which re-pick the VIP poster.
 */
package com.ju.middleware.ui.card.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import com.ju.api.resource.ResourceIdBean;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.card.base.AbsDrawManager;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.card.base.comm.OptCommonCardViewInfo;
import com.ju.middleware.ui.card.draw.OptKidCardDrawManager;
import com.ju.middleware.ui.uitemplate.bean.KidCardViewInfo;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.FocusRelativeLayout;
import com.ju.middleware.ui.uitemplate.cardview.IGifListener;
import com.ju.middleware.ui.uitemplate.cardview.IGifSupporter;
import com.ju.middleware.ui.uitemplate.cardview.ITitleExtendOffset;
import com.ju.middleware.ui.uitemplate.cardview.gif.GifHelper;
import com.ju.middleware.ui.uitemplate.cardview.utils.CardViewUtils;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.uilib.optutils.OptCardViewCornerInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 儿童卡片
 */
public class KidCardView extends OptBaseCardView implements IGifSupporter, ITitleExtendOffset {
    private static final String TAG = "KidCardView";

    private Resources mResources;
    /**
     * Holds what is drawn: the poster URL and the three corner marks, which are set on each
     * update.
     */
    private OptKidCardViewInfo mOptCommonCardViewInfo;
    private OptKidCardDrawManager mDrawManager;
    /**
     * The last valid show info; it is null before the first update and after releaseRes, which
     * makes the VIP checks return false.
     */
    private KidCardViewInfo mKidCardViewInfo;
    private int mBottomOffset = 0;//扩展下部区域的高度
    private boolean mIsSmallView;//是否使用小图

    private GifHelper mGifHelper;
    private IGifListener mGifListener;
    /**
     * Supplied by the GIF listener the first time it is needed and kept until releaseRes; it stays
     * null when no listener is set.
     */
    private ImageView mGifView;
    /**
     * True once a GIF load has started in mGifView; it blocks the poster swap in
     * updateView(boolean).
     */
    private boolean mIsGif;

    public KidCardView(Context context) {
        super(context);
    }

    public KidCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KidCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        // Corner marks use resources from the UI resource manager, while the card info is built
        // from the context's own resources.
        mResources = MdUiResourceManager.getResources(context);
        mDrawManager = new OptKidCardDrawManager(this, context, mPaint);
        mOptCommonCardViewInfo = new OptKidCardViewInfo(context.getResources(), Color.WHITE);
    }


    @Override
    public void releaseRes() {
        // Clearing the bound info makes later VIP checks and updateKidVip return early.
        mKidCardViewInfo = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mIsGif = false;
        if (mGifView != null) {
            LogUtil.i("GIF", "releaseRes: ", this);
            GifHelper.releaseGif(mContext, mGifView);
            ViewParent parent = mGifView.getParent();
            // Only a FocusRelativeLayout parent keeps a draw-priority entry for the GIF view, so
            // that entry is removed before the reference is dropped.
            if (parent instanceof FocusRelativeLayout) {
                FocusRelativeLayout layout = (FocusRelativeLayout) parent;
                layout.removeChildDrawPriority(mGifView);
            }
            mGifView = null;
        }
        // The helper is released but not discarded, and the next loadGifImage reuses it.
        if (mGifHelper != null) {
            mGifHelper.release();
        }
        // The base release runs last, after the event subscription and GIF resources are gone.
        super.releaseRes();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws when the same subscriber registers twice, so every registration here and
        // in onVisible is guarded by isRegistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onVisible() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Passes the GIF view, which may be null, together with the current preload flag.
        GifHelper.onVisible(mGifView, isPreload());
        LogUtil.i("GIF", "onVisible: ", this);
    }

    @Override
    public void onInVisible() {
        // Unsubscribing while invisible keeps hidden cards from reacting to corner-mark refreshes
        // until onVisible subscribes again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        GifHelper.onInVisible(mGifView);
        LogUtil.i("GIF", "onInVisible: ", this);
    }

    @Override
    public ICardViewInfo getCardViewInfo() {
        return mOptCommonCardViewInfo;
    }

    @Override
    public AbsDrawManager getDrawManager() {
        return mDrawManager;
    }

    @Override
    public void setIsSmallView(boolean isSmallView) {
        mIsSmallView = isSmallView;
    }

    @Override
    public void updateView(IShowInfo showInfo, View view) {
        // The base update runs here with the show info, and runs again with null at the end once
        // the poster and corners are filled in.
        super.updateView(showInfo, view);
        if (showInfo == null) {
            LogUtil.w(TAG, "updateView(), bean is null, return");
            return;
        }
        if (!(showInfo instanceof KidCardViewInfo)) {
            LogUtil.w(TAG, "updateView(), bean is not instanceof KidCardViewInfo, return");
            return;
        }
        mKidCardViewInfo = (KidCardViewInfo) showInfo;

        // A recycled card starts visible with its GIF view hidden; loadGifImage may hide the card
        // again.
        ViewUtils.setVisibility(this, View.VISIBLE);
        ViewUtils.setVisibility(mGifView, View.GONE);

        // Example: a card with type code 2005 whose VIP id is bought shows the focus poster, while
        // an unbought one, or any other type, takes the small or GIF-first path.
        if (isKidVipcard() && isVip(mKidCardViewInfo.getVipId())) {
            loadImg(mKidCardViewInfo.getFocusPosterUrl());
        } else {
            // The small poster is used only when the view is flagged small and that URL is
            // non-empty; otherwise the GIF-first path runs.
            if (mIsSmallView && !TextUtils.isEmpty(mKidCardViewInfo.getmSmallPosterUrl())) {
                loadImg(mKidCardViewInfo.getmSmallPosterUrl());
            } else {
                loadGifFirst(mKidCardViewInfo);
            }
        }
        handlerLeftTopCorner();
        handlerRightTopCorner();
        // The bottom-right mark is built as text, and the show info is expected to carry corner
        // info because it is read without a check.
        mOptCommonCardViewInfo.setRightBottomCornerInfo(
                CardViewUtils.getNewCornerInfo(mKidCardViewInfo.getCornerInfo().getRightBottomMarkCorner(), "txt", mResources));
        super.updateView(null);
    }

    private void handlerLeftTopCorner() {
        mOptCommonCardViewInfo.setLeftTopsCornerInfo(
                CardViewUtils.getNewCornerInfo(mKidCardViewInfo.getCornerInfo().getLeftTopMarkCorner(), "pic", mResources));
    }

    private void handlerRightTopCorner() {
        //右上角特殊角标
        if (mKidCardViewInfo.getRightTopCornerType() == 0) {
            ResourceIdBean mResourceIdBean = mKidCardViewInfo.getRightTopCornerBean();
            if (mResourceIdBean != null) {
                //使用图片资源
                OptCardViewCornerInfo cornerInfo = CardViewUtils.createRightTopCornerInfo(mResources);
                cornerInfo.setImageDrawable(mResourceIdBean.getResources(), mResourceIdBean.getId());
                cornerInfo.setCornerType(2);
                mOptCommonCardViewInfo.setRightTopCornerInfo(cornerInfo);
            }
        } else {
            //右上角角标
            OptCardViewCornerInfo rightCornerInfo = CardViewUtils.getNewCornerInfo(mKidCardViewInfo.getCornerInfo().getRightTopMarkCorner(),
                    "pic", mResources);
            // Set even when null, which clears a mark left from an earlier binding unless the
            // fallback below replaces it.
            mOptCommonCardViewInfo.setRightTopCornerInfo(rightCornerInfo);

            if (rightCornerInfo == null && !TextUtils.isEmpty(mKidCardViewInfo.getRightTopCornerImageUrl())) {
                //没有角标信息时使用图片地址创建图片角标
                OptCardViewCornerInfo picCornerInfo = CardViewUtils.createPicCorner(
                        mKidCardViewInfo.getCornerInfo().getRightTopMarkCorner(), mResources);
                picCornerInfo.setImageUrl(mKidCardViewInfo.getRightTopCornerImageUrl());
                mOptCommonCardViewInfo.setRightTopCornerInfo(picCornerInfo);
            }
        }
    }

    private void loadGifFirst(IShowInfo kidCardViewInfo) {
        // An empty front URL returns before the poster is set, so the card info keeps its previous
        // poster URL.
        String frontUrl = GifHelper.getFrontUrl(kidCardViewInfo);
        if (TextUtils.isEmpty(frontUrl)) {
            return;
        }
        if (GifHelper.isGifUrl(frontUrl)) {
            // The cover is not hidden here, so the card stays visible beside the GIF, unlike the
            // loadImg path.
            loadGifImage(frontUrl, false);
        } else {
            mIsGif = false;
        }
        // The static poster is set whether or not a GIF was started.
        if (mKidCardViewInfo.isVertical()) {//竖版卡片
            mOptCommonCardViewInfo.setPosterUrl(mKidCardViewInfo.getVerticalPosterUrl());
        } else {
            mOptCommonCardViewInfo.setPosterUrl(kidCardViewInfo.getPosterUrl());
        }
    }

    protected void loadImg(String posterUrl) {
        if (!TextUtils.isEmpty(posterUrl)) {
            // A GIF URL goes to the GIF view and hides this card, leaving the card info's poster
            // URL unchanged.
            if (GifHelper.isGifUrl(posterUrl)) {
                loadGifImage(posterUrl, true);
            } else {
                mIsGif = false;
                mOptCommonCardViewInfo.setPosterUrl(posterUrl);
            }
        }
    }

    private void loadGifImage(String posterUrl, boolean needToHideCover) {
        // The listener is asked only while no GIF view is held; later calls reuse the same view.
        if (mGifListener != null && mGifView == null) {
            mGifView = mGifListener.onGifNeeded();
        }
        // Returning here leaves mIsGif at its earlier value and the card visible.
        if (mGifView == null) {
            LogUtil.w(TAG, "loadGifImage mGifView is null, return");
            return;
        }
        mIsGif = true;
        if (needToHideCover) {
            ViewUtils.setVisibility(this, View.GONE);
        }
        if (mGifHelper == null) {
            mGifHelper = new GifHelper(this);
        }
        mGifHelper.loadGifImage(mResources, mContext, mGifView, posterUrl);
    }

    @Override
    public void updateView(boolean forceUpdate) {
        super.updateView(forceUpdate);
        // Example with poster A and focus poster B: true sets B and false puts back A, while an
        // empty B leaves the poster unchanged in both cases.
        if (!mIsGif && !isKidVipcard()) {
            //gif卡片不需要加动画 & 会员卡片不需要更换焦点图
            if (ViewUtils.isViewVisible(mGifView)) {
                // A GIF view left visible still gets the special poster animation even though
                // mIsGif is false.
                mGifView.startAnimation(getSpecialPosterAnimation(forceUpdate));
            }
            String posterUrl = "";
            String focusPosterUrl = "";
            if (mKidCardViewInfo != null) {
                if (mKidCardViewInfo.isVertical()) {
                    posterUrl = mKidCardViewInfo.getVerticalPosterUrl();
                } else {
                    posterUrl = mKidCardViewInfo.getPosterUrl();
                }
                focusPosterUrl = mKidCardViewInfo.getFocusPosterUrl();
            }
            if (forceUpdate) {
                if (!TextUtils.isEmpty(focusPosterUrl)) {
                    mOptCommonCardViewInfo.setPosterUrl(focusPosterUrl);
                    mDrawManager.updatePoster();
                }
            } else {
                // Restoring needs both URLs, so a card with no focus poster is never redrawn here.
                if (!TextUtils.isEmpty(posterUrl) && !TextUtils.isEmpty(focusPosterUrl)) {
                    mOptCommonCardViewInfo.setPosterUrl(posterUrl);
                    mDrawManager.updatePoster();
                }
            }
        }
    }

    /**
     * 刷新角标（儿童VIP卡片使用）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCornerMark(VideoEduViewInfo.RefreshCornerMarkEvent event) {
        LogUtil.i(TAG, "updateCornerMark() view : ", hashCode());
        // Only VIP-type cards react, and the event's contents are not read.
        if (isKidVipcard()) {
            updateKidVip();
        }
    }

    private void updateKidVip() {
        if (mKidCardViewInfo == null) {
            return;
        }
        // The purchase state is re-read on each event, so buying the resource switches the card
        // from the regular to the focus poster.
        if (isVip(mKidCardViewInfo.getVipId())) {
            mOptCommonCardViewInfo.setPosterUrl(mKidCardViewInfo.getFocusPosterUrl());
        } else {
            mOptCommonCardViewInfo.setPosterUrl(mKidCardViewInfo.getPosterUrl());
        }
        super.updateView(null);
    }

    private boolean isKidVipcard() {
        if (mKidCardViewInfo == null) {
            return false;
        }
        // A card is VIP-type only when its type code is exactly the string 2005.
        return "2005".equals(mKidCardViewInfo.getTypeCode());
    }

    private boolean isVip(long vipId) {
        // The VIP id is looked up as its decimal string, so 1024 becomes "1024".
        if (MiddlewareEnv.getInstance().isKidResourceBought(String.valueOf(vipId))) {
            return true;
        }
        return false;
    }

    @Override
    public void setGifListener(IGifListener gifListener) {
        mGifListener = gifListener;
    }

    @Override
    protected int getBottomOffset() {
        return mBottomOffset;
    }

    @Override
    public void setBottomOffset(int bottomOffset) {
        // The stored height is what getBottomOffset returns to the base class.
        mBottomOffset = bottomOffset;
    }

    /**
     * Adds teaching-goal corner marks and a media title visibility value to the common card info;
     * neither is assigned in this class.
     */
    public static class OptKidCardViewInfo extends OptCommonCardViewInfo {

        public OptCardViewCornerInfo[] mTrainingObjectiveInfos;//教学目标角标
        public int mediaTitleVisible;

        public OptKidCardViewInfo(Resources resources, int defaultTextColor) {
            super(resources, defaultTextColor);
        }
    }
}
