/*
 * Decides when the player's cover poster is shown or hidden, and preloads posters of the next
 * items. beforeVideoPlay shows the poster when the program id changes, and onFirstFrameStart or
 * onAdStart dismisses it. showPreviewPoster, also offered as a service from onInit until
 * onRelease, fetches and caches the poster view, sizes it, picks the URL by poster orientation and
 * displays it. preLoadImg, run on refresh and throttled, fetches posters for the next two items of
 * the current channel.
 */
package com.ju.component.publicbusiness.detail.component.poster;

import android.text.TextUtils;

import com.ju.component.publicbusiness.detail.component.DetailBaseComponent;
import com.ju.component.publicbusiness.detail.component.IComponentManager;
import com.ju.component.publicbusiness.detail.data.DetailDataManager;
import com.ju.component.publicbusiness.detail.model.DetailChannelData;
import com.ju.component.publicbusiness.detail.player.IDetailPlayingContext;
import com.ju.component.publicbusiness.detail.utils.PBImageUtils;
import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.publicbusiness.detail.view.IViewManager;
import com.ju.component.publicbusiness.imp.R;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;

import java.util.ArrayList;
import java.util.List;

public class DetailPosterComponent extends DetailBaseComponent implements IDetailPlayerPosterService {

    public static final String TAG = "DetailPosterComponent";

    /**
     * Program whose poster was last shown; reset to null on release so the next play shows a
     * poster again.
     */
    private String mProgramId;
    /**
     * Cached on first lookup and reused afterwards.
     */
    private IDetailPlayerPosterView mPosterView;
    /**
     * Epoch milliseconds of the last preload; starts at 0, so the first preload always passes the
     * throttle.
     */
    private long mLastPreloadDate;

    /**
     * Minimum gap in milliseconds between two preloads.
     */
    public static final int PRELOAD_INTERVAL = 200;
    /**
     * Number of items after the current one whose posters are preloaded.
     */
    public static final int PRELOAD_COUNT = 2;

    @Override
    public void onInit(IComponentManager componentManager) {
        super.onInit(componentManager);
        registerComponentService(IDetailPlayerPosterService.class, this);

    }

    @Override
    public void beforeVideoPlay(BasePlayInfo basePlayInfo, boolean refresh, boolean inSmallWindow, long startPositionMs) {
        super.beforeVideoPlay(basePlayInfo, refresh, inSmallWindow, startPositionMs);
        // Same program again skips the poster: playing "A" then "A" does nothing, then "B" shows
        // it.
        if (basePlayInfo != null && !TextUtils.equals(mProgramId, basePlayInfo.getProgramId())) {
            LogUtil.d(TAG,"beforeVideoPlay");
            mProgramId = basePlayInfo.getProgramId();
            showPosterView();
        }
        // Preload depends only on refresh, not on whether a poster was shown above.
        if (refresh) {
            // 预加载海报
            preLoadImg();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onRelease() {
        super.onRelease();
        //移除服务
        unregisterComponentService(IDetailPlayerPosterService.class);
        mProgramId = null;
    }

    @Override
    public void onFirstFrameStart() {
        super.onFirstFrameStart();
        hidePosterView();
    }

    @Override
    public void onAdStart() {
        super.onAdStart();
        hidePosterView();
    }

    public void showPosterView() {
        // mPlayingContext is dereferenced here without a null check.
        showPreviewPoster(mPlayingContext.getTileInfo());
    }

    @Override
    public void showPreviewPoster(TileShowBean bean) {
        String mediaPoster = "";
        if (mManager == null) {
            LogUtil.e(TAG, "ComponentManager is null.");
            return;
        }
        IViewManager viewManager = mManager.getViewManager();
        if (viewManager == null) {
            LogUtil.e(TAG, "IViewManager is null");
            return;
        }
        IDetailPlayerPosterView posterView = getPosterView(viewManager);
        if (posterView == null) {
            LogUtil.e(TAG, "IPlayerPosterView is null");
            return;
        }
        // Vertical posters get the dimen_608 width, others -1 (MATCH_PARENT); height is always
        // MATCH_PARENT, and only the first call takes effect.
        int w = isShowVerticalPoster() ?ResourceUtils.getDimen(R.dimen.dimen_608): -1;
        posterView.updateLayoutParams(w,
                -1);

        // A null bean leaves the URL empty, which dismisses the poster below.
        if(bean == null){
            LogUtil.e(TAG,"TileShowBean is null");
        }else{
            mediaPoster = getPoster(bean.getShowInfo());
        }
        LogUtil.i(TAG, " mediaPosterUrl :", mediaPoster);
        // An empty URL dismisses the view instead of leaving an older poster on screen.
        if (TextUtils.isEmpty(mediaPoster)) {
            hidePosterView();
            return;
        }
        posterView.displayPoster(mediaPoster);
        viewManager.showView(this, IDetailPlayerPosterView.class, posterView);
    }

    private IDetailPlayerPosterView getPosterView(IViewManager viewManager) {
        if (mPosterView == null && viewManager != null) {
            mPosterView = viewManager.getView(this, IDetailPlayerPosterView.class);
        }
        return mPosterView;
    }

    private void hidePosterView() {
        LogUtil.d(TAG, "hidePosterView  ");
        // Silently does nothing when the manager or view manager is missing.
        if (mManager != null) {
            IViewManager viewManager = mManager.getViewManager();
            if (viewManager != null) {
                viewManager.dismissView(this, IDetailPlayerPosterView.class);
            }
        }
    }

    private void preLoadImg() {
        if (mPlayingContext == null || mPlayingContext.obtainDetailDataManager() == null) {
            return;
        }
        long currentDate = System.currentTimeMillis();
        // Throttle example: last run at 1000 and now 1150 gives 150 < 200, so it returns; at 1200
        // it proceeds.
        if (currentDate - mLastPreloadDate < PRELOAD_INTERVAL) {
            return;
        }
        // Stamped before the data checks, so a call that finds no data still blocks the next 200
        // ms.
        mLastPreloadDate = currentDate;

        DetailDataManager dm = mPlayingContext.obtainDetailDataManager();
        // The same index selects the channel here and the position inside its media list below.
        int curPosition = dm.getCurrentMediaIndex();
        DetailChannelData cd = dm.getChannelDataByPosition(curPosition);
        if (cd == null) {
            return;
        }
        List<TileShowBean> genericShowBeans = cd.mediaList;
        if (genericShowBeans.isEmpty()) {
            return;
        }

        List<String> preLoadPosters = new ArrayList<>();
        // With curPosition 3 and five items, i=1 adds position 4 and i=2 (position 5) is out of
        // range.
        for (int i = 1; i <= PRELOAD_COUNT; i++) {
            int position = curPosition + i;
            if (position < genericShowBeans.size()) {
                String poster = getPoster(genericShowBeans.get(position).getShowInfo());
                if (!TextUtils.isEmpty(poster)) {
                    preLoadPosters.add(poster);
                }
            }
        }

        if (!preLoadPosters.isEmpty()) {
            // Preload width follows poster orientation, dimen_608 or dimen_1920; height is always
            // dimen_1080.
            int dimen = mPlayingContext.getPosterStatus() == IDetailPlayingContext.POSTER_STATUS.VERTICAL ?
                    ResourceUtils.getDimen(R.dimen.dimen_608) : ResourceUtils.getDimen(R.dimen.dimen_1920);
            int dimen2 = ResourceUtils.getDimen(R.dimen.dimen_1080);
            PBImageUtils.preloadPoster(preLoadPosters, dimen, dimen2);
        }
    }

    /**
     * Vertical mode uses the post picture; otherwise the first-frame picture, falling back to the
     * front picture when empty; null info gives "".
     */
    private String getPoster(DataShowInfo dataShowInfo) {
        String mediaPoster = "";
        if (dataShowInfo != null) {
            if (isShowVerticalPoster()) {
                mediaPoster = dataShowInfo.getPostPic();
            } else {
                mediaPoster = dataShowInfo.getFirstFramePic();
                if(TextUtils.isEmpty(mediaPoster))
                    mediaPoster = dataShowInfo.getFrontPic();
            }
        }
        return mediaPoster;
    }

    /**
     * False without a playing context, so landscape selection is the default.
     */
    private boolean isShowVerticalPoster() {
        return mPlayingContext != null && mPlayingContext.getPosterStatus() == IDetailPlayingContext.POSTER_STATUS.VERTICAL;
    }
}
