/*
 * Shows one poster-image ad in the search results and reports its show, click and duration events.
 * initView inflates the layout and finds the poster ImageView. loadData then uses it to load
 * mSearchAdShowInfo.shelterUrl through GlideUtils, so initView has to run first. When the image is
 * ready, a show report is posted on mUIHandler for AD_PIC_SHOW_MIN_TIME ms later. Detaching
 * cancels that pending report, so the ad only counts as shown if it stays attached that long.
 * Stopping, destroying and detaching all send the same duration log.
 */
package com.ju.component.search.unified.ad.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.ju.component.search.imp.R;
import com.ju.component.search.unified.ad.SearchAdBaseView;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.request.IRequestListener;
import com.ju.lib.utils.glide.api.request.target.ITarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;

public class SearchResultAdView extends SearchAdBaseView {

    private static final String TAG = "SearchResultAdViewTAG";
    /**
     * Delay in ms between the image being ready and the show report; a detach inside this window
     * removes the report.
     */
    private static int AD_PIC_SHOW_MIN_TIME = 500;
    ImageView mPosterImageView;

    IRequestListener<String, Drawable> requestListener = new IRequestListener<String, Drawable>() {
        @Override
        public boolean onException(Exception e, String model, ITarget<Drawable> target, boolean isFirstResource) {
            // 请求异常
            LogUtil.e(TAG, "SearchAdPicView load fail:", Log.getStackTraceString(e));
            // A failed load schedules no show report, so an image that never appears is never
            // reported as shown.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, String model, ITarget<Drawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            LogUtil.i(TAG, "SearchAdPicView onResourceReady!");
            // Each ready image schedules one report; onDetachedFromWindow removes any that have
            // not run yet.
            mUIHandler.postDelayed(mShowReport, AD_PIC_SHOW_MIN_TIME);
            return false;
        }
    };

    /**
     * Runs on mUIHandler once AD_PIC_SHOW_MIN_TIME has passed after the image is ready.
     */
    private Runnable mShowReport = new Runnable() {
        @Override
        public void run() {
            LogUtil.i(TAG, "SearchAdPicView mShowReport!");
            reportAdShow(27);
        }
    };

    public SearchResultAdView(Context context, int adType) {
        super(context, adType);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.search_cmp_result_ad_pic_layout, this);
        mPosterImageView = (ImageView) findViewById(R.id.search_ad_poster);
    }

    @Override
    public void loadData() {
        // Loads the ad image with the default drawable as placeholder and all corners rounded by
        // dimen_12, with no extra transformations. mSearchAdShowInfo is not null-checked here,
        // unlike in onViewClick.
        GlideUtils.loadImageWithListener(getContext(), mSearchAdShowInfo.shelterUrl
                , DefaultDrawable.getDrawable(this.getContext())
                , mPosterImageView
                , GlideUtils.CornerType.ALL
                , this.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_12)
                , requestListener
                , new ITransformation[]{});


    }

    @Override
    public void onViewClick() {
        // A click without show info or without a click path does nothing, so neither the report
        // nor the action happens.
        if (mSearchAdShowInfo == null) {
            LogUtil.i(TAG, "onViewClick ShowInfo null!");
            return;
        }
        if (TextUtils.isEmpty(mSearchAdShowInfo.clickPath)) {
            LogUtil.i(TAG, "onViewClick clickPath null!");
            return;
        }
        // The click is reported before the ad's click action is performed.
        reportAdClick();
        performAdClick();
    }

    @Override
    public void destroyed() {
        // Uses the same duration log call as stopAd and onDetachedFromWindow.
        reportAdDurationLog(0,0);
    }

    @Override
    public void stopAd() {
        reportAdDurationLog(0, 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.i(TAG, "onDetachedFromWindow!");
        reportAdDurationLog(0, 0);
        if (mUIHandler != null) {
            // Cancels a show report still waiting, so a view removed before the minimum time is
            // not counted as shown.
            mUIHandler.removeCallbacks(mShowReport);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtil.i(TAG, "onAttachedToWindow!");
    }

    @Override
    public void onFocus(boolean nowFocus) {

    }

    @Override
    public void onScrollStateChanged(int status) {

    }

    @Override
    public void onScrolled(int x, int y) {

    }

    /**
     * Returns the input unchanged; this ad has no video position to apply.
     */
    @Override
    public String setVideoPosition(String time) {

        return time;
    }

}
