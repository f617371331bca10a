/*
 * Process-wide cache of pre-built views for the video detail page: one header view, plus pools of
 * recommendation card, circle and banner views. The single instance is created lazily by inst(),
 * and its constructor builds the header once. Views leave the cache on get calls and are never put
 * back automatically. Only the header can be returned, through recycleHeaderView, while
 * preloadRecommendCache refills the recommendation pools in small steps.
 */
package com.ju.vod.detail;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;

import com.ju.vod.VodApiImp;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.main.detail.extension.detail.recommend.VodRecommendPageAdapter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.vod.main.utils.ViewUtils;

import java.util.LinkedList;

public final class VideoDetailViewCache {
    public static final String TAG = "VideoDetailViewCache";

    public static final int MAX_REC_CACHE_CIRCLE_VIEW_COUNT = 8;
    public static final int MAX_REC_CACHE_CARD_VIEW_COUNT = 40;

    private final LinkedList<View> mRecCardViewCache;
    private final LinkedList<View> mRecCircleViewCache;
    /**
     * Holds at most one banner, handed out once by getRecommendView(3).
     */
    private View mBannerViewCache;

    /**
     * Single cached header; null once it has been handed out or if building failed.
     */
    private VideoDetailHeadView mCachedHeaderView;

    private final Application mHostApp;
    private static VideoDetailViewCache sInstance;

    public static VideoDetailViewCache inst() {
        if (sInstance == null) {
            sInstance = new VideoDetailViewCache();
        }
        return sInstance;
    }

    private VideoDetailViewCache() {
        createCacheView();
        mRecCardViewCache = new LinkedList<>();
        mRecCircleViewCache = new LinkedList<>();

        // Recommendation views are inflated with the host application, not with an Activity.
        mHostApp = VodApiImp.getsEnvHolder().getComponentContext().getHostApplication();
    }

    private void createCacheView() {
        try {
            mCachedHeaderView = new VideoDetailHeadView(JuApplication.sContext);
            mCachedHeaderView.initView();
        } catch (Exception e) {
            mCachedHeaderView = null;
            LogUtil.e(TAG, "createCacheView ", e);
        }
    }

    public VideoDetailHeadView getHeaderView() {

        if (mCachedHeaderView != null) {
            VideoDetailHeadView view = mCachedHeaderView;
            // Cleared so the same header instance is never handed to two pages.
            mCachedHeaderView = null;
            return view;
        }
        return null;
    }

    public void recycleHeaderView(VideoDetailHeadView headView) {
        if (headView == null) {
            return;
        }
        // Only one header is kept; any extra is dropped.
        if (mCachedHeaderView != null) {
            return;
        }
        Context context = headView.getContext();
        // 绑定Activity的头部视图不缓存
        if (context instanceof Activity) {
            return;
        }
        ViewUtils.removeFromParent(headView);
        headView.onViewRecycle();
        mCachedHeaderView = headView;
    }

    public boolean preloadRecommendCache() {
        // Short-circuit order: cards grow only once circles are full, and the banner is made only
        // once cards are full. Each call adds at most two views, so from empty it takes 23 calls
        // to return true. Calls 1 to 4 fill the 8 circles, calls 4 to 23 fill the 40 cards, and
        // call 23 makes the banner.
        return cacheRecCircleView() && cacheRecCardView() && cacheBannerView();
    }

    /**
     * 缓存推荐卡片
     */
    public boolean cacheRecCardView() {
        int cachedCount = mRecCardViewCache.size();
        int caChedDivideCount = MAX_REC_CACHE_CARD_VIEW_COUNT - cachedCount;
        if (caChedDivideCount > 0) {
            // 每次最多补充2个
            int caChedCount = Math.min(caChedDivideCount, 2);
            for (int i = 0; i < caChedCount; i++) {
                mRecCardViewCache.add(createRecCardView(1));
            }
            cachedCount += caChedCount;
        }
        return cachedCount >= MAX_REC_CACHE_CARD_VIEW_COUNT;
    }

    /**
     * 缓存推荐Banner
     */
    public boolean cacheBannerView() {
        if (mBannerViewCache == null) {
            mBannerViewCache = createRecCardView(3);
        }
        // Always true; the banner is built at most once until it is taken or cleared.
        return true;
    }

    public boolean cacheRecCircleView() {
        int caChedCount = mRecCircleViewCache.size();
        int divideCount = MAX_REC_CACHE_CIRCLE_VIEW_COUNT - caChedCount;
        if (divideCount > 0) {
            // 每次最多补充2个
            int newCount = Math.min(divideCount, 2);
            for (int i = 0; i < newCount; i++) {
                mRecCircleViewCache.add(createRecCardView(2));
            }
            caChedCount += newCount;
        }
        return caChedCount >= MAX_REC_CACHE_CIRCLE_VIEW_COUNT;
    }

    public View getRecommendView(int viewType) {
        View resultView = null;
        // Type 1 is a card, 2 a circle and 3 the banner. poll returns null on an empty pool, and
        // any other type also yields null.
        if (viewType == 1) {
            resultView = mRecCardViewCache.poll();
        } else if (viewType == 2) {
            resultView = mRecCircleViewCache.poll();
        } else if (viewType == 3) {
            resultView = mBannerViewCache;
            mBannerViewCache = null;
        }

        return resultView;

    }

    public void clearRecommendCache() {
        mRecCircleViewCache.clear();
        mRecCardViewCache.clear();
        mBannerViewCache = null;
    }

    private View createRecCardView(int viewType) {
        return VodRecommendPageAdapter.createRecCardView(mHostApp, viewType);
    }
}
