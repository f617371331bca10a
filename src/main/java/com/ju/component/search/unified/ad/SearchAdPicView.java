/*
 * Shows a picture ad inside the search ad base view. initView inflates the layout and finds the
 * poster ImageView, and loadData asks GlideUtils to load shelterUrl into it with a default
 * placeholder and rounded corners. When the image is ready, the listener posts mShowReport on
 * mUIHandler with a delay, and detaching removes it again, so a show is reported only if the view
 * stays attached that long. A failed load goes to onSearAdLoadFail. Stop, detach and destroy each
 * send a duration log.
 */
package com.ju.component.search.unified.ad;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.ju.component.search.imp.R;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.request.IRequestListener;
import com.ju.lib.utils.glide.api.request.target.ITarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;

//搜索的图片广告样式
public class SearchAdPicView extends SearchAdBaseView {
    private static final String TAG = "SearchAdPicView";
    private ImageView mPosterImageView;
    /**
     * Delay in milliseconds between the image becoming ready and the show report being sent.
     */
    private static int AD_PIC_SHOW_MIN_TIME = 500;//图片显示最小时间为500ms
    /**
     * Listener handed to GlideUtils in loadData; both callbacks return false and only log, report
     * a failure or schedule the show report.
     */
    IRequestListener<String, Drawable> requestListener = new IRequestListener<String, Drawable>() {
        @Override
        public boolean onException(Exception e, String model, ITarget<Drawable> target, boolean isFirstResource) {
            LogUtil.e(UnifiedSearchAdManager.getInstance().getSearchAdTag(), "SearchAdPicView load fail:", Log.getStackTraceString(e));
            onSearAdLoadFail();
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, String model, ITarget<Drawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            LogUtil.i(UnifiedSearchAdManager.getInstance().getSearchAdTag(), "SearchAdPicView onResourceReady!");
            // The show report is scheduled rather than sent now; if the view detaches within 500
            // ms, onDetachedFromWindow removes this runnable and no show is reported.
            mUIHandler.postDelayed(mShowReport, AD_PIC_SHOW_MIN_TIME);
            return false;
        }
    };

    public SearchAdPicView(Context context, int index) {
        super(context, index);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.search_cmp_ad_pic_layout, this);
        mPosterImageView = findViewById(R.id.search_ad_poster);
    }

    @Override
    public void loadData() {
        // Needs mSearchAdShowInfo to be set before this runs. The dimen_12 offset is the corner
        // radius in pixels for all four corners, and an empty transformation array adds no extra
        // transforms.
        GlideUtils.loadImageWithListener(getContext(), mSearchAdShowInfo.shelterUrl,
                DefaultDrawable.getDrawable(getContext()),
                mPosterImageView,
                GlideUtils.CornerType.ALL,
                getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_12), requestListener,
                new ITransformation[0]);
    }

    @Override
    public void onViewClick() {
        if (mSearchAdShowInfo == null) {
            LogUtil.i(TAG, "onViewClick ShowInfo null!");
            return;
        }
        // Without a click path the click is neither reported nor performed.
        if (TextUtils.isEmpty(mSearchAdShowInfo.clickPath)) {
            LogUtil.i(TAG, "onViewClick clickPath null!");
            return;
        }
        reportAdClick();
        performAdClick();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.i(UnifiedSearchAdManager.getInstance().getSearchAdTag(), "SearchAdPicView onDetachedFromWindow!");
        //停止ui上的消息.
        if (mUIHandler != null) {
            // Drops a show report that is still pending, so it cannot run after the view has left
            // the window.
            mUIHandler.removeCallbacks(mShowReport);
        }
        reportAdDurationLog(0, 0);
    }

    /**
     * Posted from onResourceReady; runs on mUIHandler once the minimum display time has passed.
     */
    private Runnable mShowReport = new Runnable() {
        @Override
        public void run() {
            LogUtil.i(UnifiedSearchAdManager.getInstance().getSearchAdTag(), "SearchAdPicView mShowReport!");
            reportAdShow(27);
        }
    };

    @Override
    public String setVideoPosition(String videoPath) {
        // A picture ad has no video, so the path is returned unchanged.
        return videoPath;
    }

    @Override
    public void onFocus(boolean focus) {

    }

    @Override
    public void stopAd() {
        reportAdDurationLog(0, 0);
    }

    @Override
    public void destroyed() {
        reportAdDurationLog(0, 0);
        // Cleanup errors are only logged, so destroying the ad never throws.
        try {
            if (mPosterImageView != null) {
                // The drawable is cleared first, so the view stops showing the poster before
                // GlideUtils clears its request.
                mPosterImageView.setImageDrawable(null);
            }
            GlideUtils.clear(getContext(), mPosterImageView);
        } catch (Throwable e) {
            LogUtil.e(TAG, "destroyed:", e.getMessage());
        }
    }

    @Override
    public void onScrollStateChanged(int newState) {

    }

    @Override
    public void onScrolled(int dx, int dy) {

    }
}
