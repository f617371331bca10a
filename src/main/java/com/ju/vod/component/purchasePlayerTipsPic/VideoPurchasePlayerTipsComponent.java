/*
 * Shows a pre-play tips panel over the player, optionally backed by a full-size cover image, and
 * removes it when playback begins. The component registers itself as the IAheadService when its
 * view is created and unregisters on destroy. Callers then use one of the showAheadView overloads,
 * which set or clear mCoverUrl, fill the tips view, lay out the cover for the current screen
 * status through showCover, and show the panel. showCover and showCoverBackground share mImageView
 * and mIsLoadSuccessUrl with hideAheadView, which detaches the cover and resets the flag; screen
 * switches re-run showCover, and beforeVideoPlay or onVideoPreparing hide the panel.
 */
package com.ju.vod.component.purchasePlayerTipsPic;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.request.IRequestListener;
import com.ju.lib.utils.glide.api.request.target.ITarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.vod.component.ComponentManager;
import com.ju.vod.component.IVideoDetailContext;
import com.ju.vod.component.VideoDetailBaseComponent;
import com.ju.vod.data_manager.PlayerManager;
import com.ju.vod.main.utils.VodUtils;
import com.ju.vod.service.DetailServiceManager;
import com.ju.vod.service.IAheadService;
import com.ju.vod.view.IPlayerComponentView;
import com.ju.vod.view.IViewManager;

/**
 * 播前提示
 */

public class VideoPurchasePlayerTipsComponent extends VideoDetailBaseComponent implements IAheadService {
    private static final String TAG = "VideoPurchasePlayerTipsComponent";
    private String mCoverUrl;//视频封面url
    private ImageView mImageView;//视频封面
    private boolean mIsLoadSuccessUrl = false;//视频封面标识,是否已经进行过网络的加载

    // 播放器管理器,播放器相关都与其统一挂钩
    private PlayerManager mPlayerManager;

    @Override
    public void onCreateView(ComponentManager manager) {
        super.onCreateView(manager);

        DetailServiceManager service = getServiceManager();
        if (service != null) {
            // Registering under IAheadService.class lets other components reach showAheadView,
            // hideAheadView and isAheadShow through the service manager; onDestroy removes the
            // same key.
            service.registerService(IAheadService.class, this);
        }

        if (manager != null) {
            IVideoDetailContext videoContext = manager.getVideoDetailContext();
            if (videoContext != null) {
                // Cached for isNotExecuteStartPlay; if no context is available it stays null and
                // is fetched lazily there.
                mPlayerManager = videoContext.getPlayerManager();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mManager != null) {
            // mViewManager is assigned only here, so before onStart the show, hide and
            // screen-switch paths return early without touching any view.
            mViewManager = mManager.getViewManager();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DetailServiceManager service = getServiceManager();
        if (service != null) {
            service.unregisterService(IAheadService.class);
        }
    }

    @Override
    public void showAheadView(String name, String title, String imgurl) {

        // mIsLoadSuccessUrl is not reset here, so after a successful load into the current cover
        // the image is not fetched again until hideAheadView or the text-only overload clears the
        // flag.
        mCoverUrl = imgurl;

        LogUtil.d(TAG, "showAheadTipView mCoverUrl:", imgurl);

        if (mViewManager == null) {
            return;
        }
        IPurchasePlayerTipsView aheadView = mViewManager.getView(this, IPurchasePlayerTipsView.class);
        if (aheadView != null) {
            aheadView.setAheadInfo(name, title, imgurl);
            IVideoDetailContext videoDetailContext = mManager.getVideoDetailContext();
            if (null != videoDetailContext) {
                // The cover is laid out before showView so the initial panel size from
                // changePurchaseTipsSize is set first; with no detail context the panel is shown
                // without a cover.
                showCover(videoDetailContext.getScreenStatus(), aheadView);
            }
            mViewManager.showView(VideoPurchasePlayerTipsComponent.this, IPurchasePlayerTipsView.class, aheadView);
        }


    }

    @Override
    public void showAheadView(String name, int maxLines) {
        LogUtil.d(TAG, "showAheadView: title", name, "mainTitleMaxLines:", maxLines);

        // Clearing the URL and the loaded flag makes showCover put the default background on the
        // cover instead of an earlier image.
        mCoverUrl = null;
        mIsLoadSuccessUrl = false;
        if (mViewManager == null) {
            return;
        }

        IPurchasePlayerTipsView aheadView = mViewManager.getView(this, IPurchasePlayerTipsView.class);

        if (aheadView != null) {
            aheadView.setAheadInfo(name, maxLines);
            IVideoDetailContext videoDetailContext = mManager.getVideoDetailContext();
            if (null != videoDetailContext) {
                showCover(videoDetailContext.getScreenStatus(), aheadView);
            }
            mViewManager.showView(VideoPurchasePlayerTipsComponent.this, IPurchasePlayerTipsView.class, aheadView);
        }
    }

    @Override
    public void hideAheadView() {
        LogUtil.d(TAG, "hideAheadView");
        mIsLoadSuccessUrl = false;
        if (mViewManager == null) {
            return;
        }

        // Nulling mImageView after removal makes the next small-screen showCover create a fresh
        // view, and makes a late load result for the old view leave mIsLoadSuccessUrl unset.
        mViewManager.dismissView(this, IPurchasePlayerTipsView.class);

        FrameLayout layout = mViewManager.getPlayerTopView();

        if (layout != null && mImageView != null) {
            mImageView.setVisibility(View.GONE);
            layout.removeView(mImageView);
            mImageView = null;
        }


    }

    @Override
    public void beforeVideoPlay(BasePlayInfo params) {
        super.beforeVideoPlay(params);
        LogUtil.d(TAG, "beforeVideoPlay");
        // Any visible tips panel and cover are removed once playback is about to start.
        hideAheadView();
    }

    private void showCover(StatusManager.ScreenStatus status, IPurchasePlayerTipsView aheadView) {
        if (mViewManager != null) {
            // A cover view is created only in DETAIL_SMALL_SCREEN; in other statuses with no
            // existing cover nothing is drawn and the panel is not resized. Once created, the view
            // is reused across status switches until hideAheadView removes it.
            if (mImageView == null && status == StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN) {
                FrameLayout layout = mViewManager.getPlayerTopView();
                mImageView = new ImageView(getContext());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                mImageView.setLayoutParams(params);
                layout.addView(mImageView);
            }
            if (mImageView != null) {
                LogUtil.d(TAG, "showCover status--", status);
                // MINI_SCREEN keeps the view attached but INVISIBLE, so switching back to a larger
                // status only restores visibility and reuses any loaded image.
                if (status != StatusManager.ScreenStatus.MINI_SCREEN) {
                    mImageView.setVisibility(View.VISIBLE);
                    // With no URL the default play background is used and changePurchaseTipsSize
                    // receives true, the same value as after a successful load.
                    if (TextUtils.isEmpty(mCoverUrl)) {
                        mImageView.setImageResource(VodUtils.getVideoPlayDefaultBg(getContext()));
                        aheadView.changePurchaseTipsSize(status, true);
                    } else {
                        showCoverBackground(mImageView, status, aheadView);
                    }
                } else {
                    mImageView.setVisibility(View.INVISIBLE);
                    aheadView.changePurchaseTipsSize(status, true);
                }
            }
        }
    }

    /**
     * 视频封面
     */
    public void showCoverBackground(final ImageView playerCover, final StatusManager.ScreenStatus status, final IPurchasePlayerTipsView aheadView) {
        // A network load starts only when a context exists, a URL is set and no load into the
        // current cover has succeeded; otherwise the panel is resized with true only if a load
        // already succeeded, and nothing happens when the URL or context is missing.
        if(getContext() != null && !TextUtils.isEmpty(mCoverUrl) && !mIsLoadSuccessUrl){

            GlideUtils.loadImageWithListener(getContext(), mCoverUrl, 0, playerCover, new IRequestListener<String, Drawable>() {
                @Override
                public boolean onException(Exception e, String model, ITarget<Drawable> target, boolean isFirstResource) {
                    /**加载失败*/
                    LogUtil.e( TAG,"showCoverBackground|onException");
                    // On failure the cover falls back to the default background and the panel is
                    // resized with false, the only place that value is passed.
                    if (getContext() != null && playerCover != null) {
                        playerCover.setImageResource(VodUtils.getVideoPlayDefaultBg(getContext()));
                    }
                    if(aheadView != null){
                        aheadView.changePurchaseTipsSize( status, false);
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, String model, ITarget<Drawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    LogUtil.d( TAG,"onResourceReady");
                    // The flag is set only if the target is still the current cover, so a late
                    // result for a view that hideAheadView removed leaves it false and the next
                    // cover loads the image itself.
                    if (playerCover == mImageView) {
                        mIsLoadSuccessUrl = true;
                    }
                    if(aheadView != null){
                        aheadView.changePurchaseTipsSize(status,true);
                    }

                    return false;
                }
            }, new ITransformation[]{});

        }else{
            if(aheadView != null && mIsLoadSuccessUrl){
                aheadView.changePurchaseTipsSize(status,true);
            }
        }
    }

    @Override
    public void onSwitchScreenStatus(StatusManager.ScreenStatus newScreenStatus) {
        LogUtil.i(TAG, "onSwitchScreenStatus ", newScreenStatus);
        if (mViewManager != null) {
            // The cover is adjusted only while the panel is shown; for example, going from
            // DETAIL_SMALL_SCREEN to MINI_SCREEN hides the cover, and going back makes it visible
            // and just resizes the panel if the load had succeeded.
            boolean shown = mViewManager.isViewShown(this, IPurchasePlayerTipsView.class);
            LogUtil.i(TAG, "onSwitchScreenStatus|shown ", shown);
            if (shown) {
                IPurchasePlayerTipsView aheadView = mViewManager.getView(this, IPurchasePlayerTipsView.class);
                LogUtil.i(TAG, "onSwitchScreenStatus|aheadView ", aheadView);
                if (aheadView != null) {
                    showCover(newScreenStatus, aheadView);
                }
            }
        }

    }

    @Override
    public void onVideoPreparing(BasePlayInfo videoInfo) {
        super.onVideoPreparing(videoInfo);
        LogUtil.d(TAG, "onVideoPreparing");

        // Preparing events before the player has started playback are ignored, so the panel stays
        // up until a preparing call after start.
        if (isNotExecuteStartPlay()) {
            return;
        }

        if(isAheadShow()){
            hideAheadView();
        }
    }

    @Override
    public boolean isAheadShow() {
        // Reads the view manager from mManager rather than mViewManager, so it can answer before
        // onStart has assigned the field.
        IViewManager viewManger = mManager.getViewManager();
        if (viewManger != null) {
            return viewManger.isViewShown(this, IPurchasePlayerTipsView.class);
        }
        return false;
    }


    /**
     * Returns true only when a player manager exists and reports that playback has not started; if
     * none can be obtained it returns false, so onVideoPreparing goes on to hide the panel.
     */
    private boolean isNotExecuteStartPlay() {
        if (mPlayerManager == null) {
            mPlayerManager = getPlayerManager();
        }
        if (null != mPlayerManager && !mPlayerManager.isHasStartPlay()) {
            LogUtil.i(TAG, "onVideoPreparing isHasStartPlay = false");
            return true;
        }
        return false;
    }

    @Override
    public void onViewDismissed(Class key, IPlayerComponentView view, boolean isAnimated) {
        super.onViewDismissed(key, view, isAnimated);
    }
}
