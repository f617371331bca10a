/*
 * One focusable tile in the exit-recommendation row, showing a rounded poster, two corner marks
 * and a title, or an ad poster in their place. setItemData wipes all recycled state. It then
 * either loads the poster and title, or, for items with an adBean, hides the poster and marks,
 * inserts a lazily created AdPosterView and asks AdHelper for ad content asynchronously. The reply
 * either shows the ad image and its text or falls back to the normal layout. Focus changes animate
 * the container, toggle selection and resize the tile, and for non-market posters they expand the
 * title to two lines.
 */
package com.ju.lb.scene.channel.recommend;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.lb.R;
import com.ju.lb.comm.LBTools;
import com.ju.lb.view.anim.AnimFrameLayout;
import com.ju.lb.view.comm.LBRoundTranssformation;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.IAdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdContentRequestParam;
import com.ju.lib.adhelper.view.AdPosterView;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.resource.bitmap.ICenterCrop;
import com.ju.lib.utils.log.LogUtil;
import com.ju.videoview.VideoViewResManager;

public class ExitRecoItemView extends RelativeLayout {
    private final String TAG = "ExitRecoItemView";

    private AnimFrameLayout mFLContainer;//容器
    private ImageView mIVPoster, mIVMarkLeftTop, mIVMarkRightTop;
    private AdPosterView mAdPosterView;//广告海报控件
    private TextView mTVTitle;
    /**
     * The currently bound item; asynchronous ad replies compare against it so that stale results
     * are dropped.
     */
    private ExitRecoItemData mData;//关联的数据项

    /**
     * Pixel sizes cached once in init; all stay 0 if the one-argument constructor is used.
     */
    private int mDimen364, mDimen352, mDimen232, mDimen412, mDimen12;

    /**
     * This constructor skips init, so the view is not made focusable, gets no layout params and
     * keeps every cached dimension at 0. XML inflation goes through the two-argument constructor
     * instead.
     */
    public ExitRecoItemView(Context context) {
        super(context);
    }

    public ExitRecoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExitRecoItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setFocusable(true);
        // Blocking descendants makes the tile the single focus target, so onFocusChanged fires
        // here rather than on the inner image or text.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setClipChildren(false);//否则焦点放大时被截取子view
        setClipToPadding(false);//否则焦点放大时被截取子view
        setClickable(true);
        setLongClickable(true);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_424),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        setLayoutParams(layoutParams);
        mDimen12 = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_12);
        mDimen364 = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_364);
        mDimen352 = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_352);
        mDimen232 = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_232);
        mDimen412 = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_412);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These lookups only run after inflation, so setItemData or onFocusChanged called before
        // then would hit null fields.
        mFLContainer = findViewById(R.id.exit_reco_list_item_fl);
        mIVPoster = findViewById(R.id.exit_reco_list_item_iv);
        mTVTitle = findViewById(R.id.exit_reco_list_item_tv);
        mIVMarkLeftTop = findViewById(R.id.exit_reco_list_item_left_top);
        mIVMarkRightTop = findViewById(R.id.exit_reco_list_item_right_top);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        mFLContainer.doFocusAnimation(gainFocus);//动画
        LogUtil.d(TAG, "onFocusChanged-gainFocus:", gainFocus);
        // Market posters keep whatever line count and gravity the title already has.
        if (!isMarketPoster()) {//只有非商业海报允许展开隐藏
            if (gainFocus) {
                mTVTitle.setMaxLines(2);
                mTVTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            } else {
                mTVTitle.setMaxLines(1);
                mTVTitle.setGravity(Gravity.CENTER);
            }
        }
        setSelected(gainFocus);
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            // A focused tile gets height dimen_352 and an unfocused one dimen_364; each change
            // requests a new layout through setLayoutParams.
            lp.height = gainFocus ? mDimen352 : mDimen364;
            setLayoutParams(lp);
        }
    }

    /**
     * Views are recycled, so every bind first clears the title, poster, marks and any ad view left
     * by the previous item. A null item leaves the tile in that blank loading state.
     */
    public void setItemData(ExitRecoItemData itemData) {
        LogUtil.d(TAG, "setItemData-itemData:", itemData);
        mData = itemData;
        mTVTitle.setText("");
        mIVPoster.setImageDrawable(VideoViewResManager.getResources(getContext()).getDrawable(R.drawable.lb_lib_loading_default_round));
        mIVMarkLeftTop.setImageResource(android.R.color.transparent);
        mIVMarkRightTop.setImageResource(android.R.color.transparent);
        mIVPoster.setVisibility(View.VISIBLE);
        mIVMarkLeftTop.setVisibility(View.VISIBLE);
        mIVMarkRightTop.setVisibility(View.VISIBLE);
        if (mAdPosterView != null) {//广告相关
            mAdPosterView.setImageDrawable(VideoViewResManager.getResources(getContext()).getDrawable(R.drawable.lb_lib_loading_default_round));
            mAdPosterView.setAdContentInfo(null);//清除
            // The ad view is reused and displayUIForAD adds it again for the next ad item.
            // Detaching it here avoids addView on a view that still has a parent, which throws
            // IllegalStateException.
            mFLContainer.removeView(mAdPosterView);//复用的时候移除
        }
        if (itemData == null) {
            return;
        }
        if (!TextUtils.isEmpty(itemData.posterUrl)) {
            loadImage(mIVPoster, itemData.posterUrl);//如果走广告, 也会去加载一次 但没有关系, [走广告]没有角标也没有标题, 相当于做了图片预加载.
        }
        handleMark(itemData);//处理角标
        if (itemData.hasAD()) {
            // Drops ad content stored by an earlier bind; loadAdImage stores it again once this
            // bind's reply arrives.
            itemData.adContentInfo = null;
            displayUIForAD(true);
            // displayUIForAD(true) must run first, because the reply loads into mAdPosterView,
            // which is only created there.
            retrieveAdData();
        } else {
            setTitle(itemData.title);
        }
    }

    /**
     * With no item bound this returns false, so an empty tile still expands its title on focus.
     */
    private boolean isMarketPoster() {
        if (mData == null) {
            return false;
        }
        return mData.isMarketPoster;
    }

    /**
     * Each corner is loaded with a transparent placeholder. An empty URL sets it to transparent
     * instead of leaving an old image.
     */
    private void handleMark(ExitRecoItemData itemData) {
        String markLeftTopUrl = itemData.getMarkLeftTopUrl();
        LogUtil.d(TAG, "handleMark-leftTopUrl:", markLeftTopUrl);
        if (!TextUtils.isEmpty(markLeftTopUrl)) {
            GlideUtils.loadImageView(VideoViewResManager.getContext(null), markLeftTopUrl, android.R.color.transparent, mIVMarkLeftTop);
        } else {
            mIVMarkLeftTop.setImageResource(android.R.color.transparent);
        }
        String markRightTopUrl = itemData.getMarkRightTopUrl();
        LogUtil.d(TAG, "handleMark-rightTopUrl:", markRightTopUrl);
        if (!TextUtils.isEmpty(markRightTopUrl)) {
            GlideUtils.loadImageView(VideoViewResManager.getContext(null), markRightTopUrl, android.R.color.transparent, mIVMarkRightTop);
        } else {
            mIVMarkRightTop.setImageResource(android.R.color.transparent);
        }
    }

    private void displayUIForAD(boolean forAD) {
        LogUtil.i(TAG, "displayUIForAD-forAD:", forAD);
        if (forAD) {
            mIVPoster.setVisibility(View.INVISIBLE);
            mIVMarkLeftTop.setVisibility(View.INVISIBLE);
            mIVMarkRightTop.setVisibility(View.INVISIBLE);
            // The ad view is created once per tile and reused across binds. Its fixed dimen_412 by
            // dimen_232 size matches the bounds passed to the rounding transform in loadImage.
            if (mAdPosterView == null) {//生成广告控件
                mAdPosterView = new AdPosterView(getContext());
                mAdPosterView.setScaleType(ImageView.ScaleType.FIT_XY);
                mAdPosterView.setImageDrawable(VideoViewResManager.getResources(getContext()).getDrawable(R.drawable.lb_lib_loading_default_round));
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mDimen412, mDimen232);
            mFLContainer.addView(mAdPosterView, layoutParams);//添加广告控件, 隐去海报及角标
        } else {//非广告模式
            mIVPoster.setVisibility(View.VISIBLE);
            mIVMarkLeftTop.setVisibility(View.VISIBLE);
            mIVMarkRightTop.setVisibility(View.VISIBLE);
            // In fallback mode the item's own title is restored; a missing item or title gives "",
            // which hides the title and shrinks the container.
            setTitle(mData != null && mData.title != null ? mData.title : "");
            if (mAdPosterView != null) {
                mFLContainer.removeView(mAdPosterView);//移除广告控件
            }
        }
    }

    //获取广告内容
    private void retrieveAdData() {
        // With no adBean or no adCode, the request is still sent, with an empty code.
        String adCode = mData != null && mData.adBean != null && mData.adBean.adCode != null ? mData.adBean.adCode : "";
        final Context context = getContext().getApplicationContext();
        LogUtil.i(TAG, "retrieveAdData-adCode:" + adCode);
        AdContentRequestParam adParam = new AdContentRequestParam();
        adParam.setAdCode(adCode);
        adParam.setCodeType(5);
        adParam.setProduct(String.valueOf(6));
        final String localAdCode = adCode;
        final ExitRecoItemData localData = mData;
        // Replies may come after the view was rebound. A reply is applied only while the current
        // item is still the requested one and its adCode still equals the requested code.
        AdHelper.getInstance(context).getAdContent(adParam, new IAdHelper.OnLoadingListener() {
            @Override
            public void onResourceReady(final AdContentInfo adInfo) {
                String curAdCode = mData != null && mData.adBean != null && mData.adBean.adCode != null ? mData.adBean.adCode : "";
                LogUtil.i(TAG, "retrieveAdData-onResourceReady-adCode:" + localAdCode + ",curAdCode:" + curAdCode + ",adInfo:" + adInfo);
                // Example: if the tile is rebound from item A to item B before A's reply arrives,
                // mData is no longer localData, and B never shows A's ad.
                if (mData != localData || !localAdCode.equals(curAdCode)) {
                    return;
                }
                if (adInfo == null) {//未取到则走正常flow
                    displayUIForAD(false);
                } else {
                    // mAdPosterView is non-null here, since displayUIForAD(true) ran in the same
                    // bind that sent this request.
                    loadAdImage(mAdPosterView, adInfo);//加载广告图
                }
            }

            @Override
            public void onLoadFailed() {
                String curAdCode = mData != null && mData.adBean != null && mData.adBean.adCode != null ? mData.adBean.adCode : "";
                LogUtil.i(TAG, "retrieveAdData-onLoadFailed-adCode:" + localAdCode + ",curAdCode:" + curAdCode);
                if (mData != localData || !localAdCode.equals(curAdCode)) {
                    return;
                }
                // A failed request falls back to the normal poster, marks and title, just like an
                // empty reply.
                displayUIForAD(false);
            }
        });
    }

    /**
     * Loads the ad picture with the same rounding as posters and uses the ad's back text as the
     * title, where an empty text hides the title. It attaches the content to the poster view and
     * stores it on the bound item. A null view is ignored; a null content shows an empty URL and
     * no title.
     */
    private void loadAdImage(AdPosterView adPosterView, AdContentInfo adContentInfo) {
        if (adPosterView == null) {
            return;
        }
        String adUrl = adContentInfo != null && adContentInfo.getAdUrl() != null ? adContentInfo.getAdUrl() : "";
        loadImage(adPosterView, adUrl);//加载图片
        String adTitle = adContentInfo != null && adContentInfo.getTextBack() != null ? adContentInfo.getTextBack() : "";
        setTitle(adTitle);//广告标题如果没有内容则不显示
        adPosterView.setAdContentInfo(adContentInfo);//给上广告数据
        if (mData != null) {
            mData.adContentInfo = adContentInfo;
        }
    }

    /**
     * Center-crops first, then applies LBRoundTranssformation with dimen_12, dimen_412 and
     * dimen_232. The default round loading drawable is the placeholder, so recycled tiles never
     * flash the old image.
     */
    private void loadImage(ImageView imageView, String url) {
        Context appContext = VideoViewResManager.getContext(null);
        GlideUtils.loadImageView(appContext, url, R.drawable.lb_lib_loading_default_round, imageView,
                new ICenterCrop(appContext),
                new LBRoundTranssformation(appContext, mDimen12, mDimen412, mDimen232)
        );
    }

    private void setTitle(String title) {
        // containerH holds a dimension resource id, not pixels; it is resolved below. An empty
        // title selects dimen_244 and a non-empty one dimen_304.
        int containerH = 0;
        if (TextUtils.isEmpty(title)) {//没有内容时tv隐藏, 容器使用较小的高度
            mTVTitle.setVisibility(View.GONE);
            containerH = R.dimen.dimen_244;
        } else {
            mTVTitle.setText(title);
            mTVTitle.setVisibility(View.VISIBLE);
            containerH = R.dimen.dimen_304;
        }
        ViewGroup.LayoutParams layoutParams = mFLContainer.getLayoutParams();//高度变化时才重新设置
        if (layoutParams != null) {
            int h = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(containerH);
            // Equal heights on consecutive binds skip setLayoutParams and the layout pass it would
            // request.
            if (h != layoutParams.height) {
                layoutParams.height = h;
                mFLContainer.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Public hook that runs LBTools' vertical shake on the container; shakeHor below does the same
     * horizontally.
     */
    public void shakeVer() {
        LBTools.shakeVerAnimation(mFLContainer);//垂直抖动效果
    }

    public void shakeHor() {
        LBTools.shakeHoriAnimation(mFLContainer);//水平抖动效果
    }

}
