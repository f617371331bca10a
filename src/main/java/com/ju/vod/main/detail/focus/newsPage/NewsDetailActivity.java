/*
 * Hosts a ContentDetailFragment in a full-screen, translucent window and passes key events,
 * activity results and window-focus changes to it. During creation it posts a full-screen loading
 * overlay onto the decor view, which hideLoading takes away again. For as long as the activity
 * lives it blocks message-window pop-ups and listens for one broadcast action that starts
 * smart-image handling. Both are undone in onCustomDestroy. It also builds social-share data from
 * the intent extras, and refuses to share short videos, live content and some type codes.
 */
package com.ju.vod.main.detail.focus.newsPage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.message.IMsgService;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpUtil;
import com.ju.middleware.helper.share.ISocialShare;
import com.ju.middleware.helper.share.SocialShareData;
import com.ju.middleware.helper.share.SocialUtil;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.video.util.Tools;
import com.ju.view.loading.UnifiedLoadingView;
import com.ju.vod.VodApiImp;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.IContentDetailView;
import com.ju.vod.main.detail.extension.detail.manager.SmartImageManager;
import com.ju.vod.main.detail.extension.mediaplayer.interfaces.IRelayServiceListener;
import com.ju.vod.main.detail.focus.ui.detail.ContentDetailFragment;
import com.ju.vod.main.detail.vod.common.base.VodBaseActivity;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class NewsDetailActivity extends VodBaseActivity implements IContentDetailView, ISocialShare, IRelayServiceListener {
    private static final String TAG = "NewsDetailActivity";

    public static final String VIP_PKG_ACTIVITY_NAME = "com.ju.vod.main.detail.focus.newsPage.NewsDetailActivity";

    /** Bos上报场景：从专辑页跳转 */
    public static final int BOS_SCENE_TYPE_ALBUM_PAGE = 2;

    /**
     * Created along with the activity and used only to post loadingRunnable. onCustomDestroy
     * clears every callback and message it holds.
     */
    private Handler mHandler = new Handler();
    private Bundle mBundle;

    private ContentDetailFragment mContentDetailFragment;
    /**
     * Both codes are read by the share checks in getSocialShareData. That method puts in defaults
     * when they are empty.
     */
    private String mProductCode;
    private String mTypeCode;
    /**
     * Created on first use by loadingRunnable and added to the decor view. hideLoading hides it
     * and takes it out of the view tree.
     */
    private UnifiedLoadingView mLoadingView;

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        LogUtil.i(TAG, "onCreate");
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.vod_imp_activity_news_content_detail);

        // The overlay is posted, not added here, so it is added on a later turn of the handler,
        // after the content view is in place.
        showLoading();

        // Pop-ups stay blocked until onCustomDestroy passes false to the same call.
        if (VodApiImp.getPlatService(IMsgService.class) != null && VodApiImp.getPlatService(IMsgService.class).getMsgWindowManager() != null)
            VodApiImp.getPlatService(IMsgService.class).getMsgWindowManager().forbidMsgWidowPop(true);

        IntentFilter smartImageFilter = new IntentFilter();
        smartImageFilter.addAction("com.zalmevik.smartimages.REQUEST_VCA");
        // This registration is paired with unregisterSmartImageReceiver. That method sets the
        // field to null, so a second call does nothing.
        registerReceiver(mSmartImageReceiver, smartImageFilter);

        // The extras may be null when the intent carries none.
        mBundle = getIntent().getExtras();
        buildFragment();
    }

    /**
     * A fragment already in the container stays in place and is the one used. Otherwise a new
     * fragment is created and added.
     */
    private void buildFragment() {
        if (getSupportFragmentManager().findFragmentById(R.id.news_frame_main_vod) instanceof ContentDetailFragment) {
            mContentDetailFragment = (ContentDetailFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.news_frame_main_vod);
            return;
        }
        mContentDetailFragment = new ContentDetailFragment();
        mContentDetailFragment.setArguments(mBundle);
        // 如果Fragment已经存在，就不重新添加
        if (getSupportFragmentManager().findFragmentById(R.id.news_frame_main_vod) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.news_frame_main_vod, mContentDetailFragment)
                    .commit();
        }
    }

    @Override
    public long getCreateTime() {
        return mCreateTime;
    }

    @Override
    public void showLoading() {
        if (!isFinishing()) {
            // Because the overlay is posted, a hideLoading call made before the runnable runs
            // takes the post away, and the overlay never shows.
            mHandler.post(loadingRunnable);
        }
    }

    @Override
    public void hideLoading() {
        if (mHandler != null) {
            mHandler.removeCallbacks(loadingRunnable);
        }

        // The overlay is only hidden and taken out while the activity is not finishing.
        if (mLoadingView != null && !isFinishing()) {
            LogUtil.i(TAG, "hideLoading ", mLoadingView);
            mLoadingView.setVisibility(View.GONE);

            if (!isFinishing()) {
                ((ViewGroup) getWindow().getDecorView()).removeView(mLoadingView);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the container already holds a ContentDetailFragment, buildFragment keeps it. Its
        // arguments are not replaced with the new extras.
        mBundle = getIntent().getExtras();
        buildFragment();

    }

    @Override
    public void hidePipTip() {

    }

    @Override
    protected void onCustomDestroy() {

        // Any exception in these teardown steps is caught and logged. If an earlier step throws,
        // the rest of them, super.onCustomDestroy included, do not run.
        try {
            if (VodApiImp.getPlatService(IMsgService.class) != null && VodApiImp.getPlatService(IMsgService.class).getMsgWindowManager() != null)
                VodApiImp.getPlatService(IMsgService.class).getMsgWindowManager().forbidMsgWidowPop(false);

            unregisterSmartImageReceiver();

            if (mHandler != null) {
                // A null token removes everything queued, including a loadingRunnable that has not
                // run yet.
                mHandler.removeCallbacksAndMessages(null);
            }

            super.onCustomDestroy();
        } catch (Exception e) {
            LogUtil.e(TAG, "****** onDestroy param print——————>", e.getMessage());
        }
    }

    private void unregisterSmartImageReceiver() {
        if (mSmartImageReceiver != null) {
            unregisterReceiver(mSmartImageReceiver);
            mSmartImageReceiver = null;
        }
    }

    @Override
    public boolean keepLiveOnLowMemoryDevice() {
        return true;
    }

    @Override
    public boolean finishCurrentFragment() {
        finish();
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        boolean keyHandled = false;

        // The fragment sees each key first. The normal dispatch runs only when the fragment
        // returns false.
        if (mContentDetailFragment != null) {
            keyHandled = mContentDetailFragment.onKeyEvent(event);
        }
        if (!keyHandled) {
            keyHandled = super.dispatchKeyEvent(event);
        }

        return keyHandled;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // While a fragment exists, results go only to it and not to the superclass handler.
        if (mContentDetailFragment != null) {
            mContentDetailFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        AppMethodBeatProxy.at(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
        if (mContentDetailFragment != null) {
            mContentDetailFragment.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public SocialShareData getSocialShareData() {
        LogUtil.i(TAG, "getSocialShareData ", mBundle);

        // The tile is parsed from the extras. If neither a tile nor a detailUri is present,
        // sharing is refused further down.
        TileShowBean tileShowBean = JumpUtil.getInstance().parseDataTile(mBundle);

        boolean isNewShortMovie = mBundle.getBoolean("isNewsShortMovie", false);
        boolean isLive = mBundle.getBoolean("isAlive", false);
        Uri uri = mBundle.getParcelable("detailUri");

        LogUtil.i(TAG, "getSocialShareData=", ", mTypeCode=", mTypeCode, "  mProductCode= ", mProductCode, ",detailUri=", uri);

        // 短视频、直播，不支持分享
        if (isNewShortMovie || isLive) {
            LogUtil.w(TAG, "getSocialShareData, isNewShortMovie, isLive, return null");
            return null;
        }

        if (tileShowBean == null && uri == null) {
            LogUtil.w(TAG, "getSocialShareData, tile is null, return null");
            return null;
        }

        if (isNewsVideoPage()) {
            LogUtil.w(TAG, "getSocialShareData, type code unsupported");
            return null;
        }

        // Example: if mProductCode is empty and detailUri has type=movie, the product code becomes
        // "1" and the checks that follow pass.
        if (TextUtils.isEmpty(mProductCode) && uri != null && "movie".equals(uri.getQueryParameter("type"))) {
            // productCode是必须的
            mProductCode = "1";
        }

        if (TextUtils.isEmpty(mProductCode)) {
            LogUtil.w(TAG, "getSocialShareData: mProductCode is empty, return");
            return null;
        }

        int socialProductCode = SocialUtil.toSocialProductCode(mProductCode);
        // A result of 0 means the product code could not be converted, so no share data is
        // returned.
        if (socialProductCode == 0) {
            // productCode出错，不应显示
            LogUtil.e(TAG, "getSocialShareData: productCode error");
            return null;
        }

        // The id comes from the tile when there is one. Otherwise it comes from the uri's
        // programSeriesId parameter, with 0 as the fallback.
        long id;
        int episodeIndex = 0;
        if (tileShowBean != null) {
            id = tileShowBean.getId();
            DataVodInfo vodInfo = tileShowBean.getVodInfo();
            if (vodInfo != null) {
                episodeIndex = (int) vodInfo.getEpisodeIndex();
                LogUtil.i(TAG, "getSocialShareData: from vodInfo, episodeIndex=", episodeIndex);
            }
        } else {
            id = Tools.parseLong(uri.getQueryParameter("programSeriesId"), 0L);
        }

        episodeIndex = getEpisodeIndex(episodeIndex, uri);
        // The episode index is written back into mBundle, so the bundle given to buildShareData
        // carries it.
        mBundle.putInt("episodeIndex", episodeIndex);

        // The default type code is set only after the isNewsVideoPage check, so an empty code
        // never blocks sharing.
        if (TextUtils.isEmpty(mTypeCode)) {
            mTypeCode = "1001";
        }
        return SocialUtil.buildShareData(getComponentName(), socialProductCode, mTypeCode, id, mBundle);
    }

    private int getEpisodeIndex(int episodeIndex, Uri uri) {
        // Only a value of zero or below is replaced. Example: the tile gives 0, lastwatch is 3 and
        // episodePosition is 5, so the result is 3. With lastwatch missing (-1) the result is 5.
        // With both missing and the uri holding "12", the result is 12. If nothing fits, the input
        // value is returned.
        if (episodeIndex <= 0) {
            // 以lastwatch为优先，其次episodePosition，最后取详情地址中的参数
            int lastwatch = mBundle.getInt("lastwatch", -1);
            int episodePosition = mBundle.getInt("episodePosition", -1);
            if (lastwatch > 0) {
                episodeIndex = lastwatch;
                LogUtil.i(TAG, "getSocialShareData: from wechat play, episodeIndex=", episodeIndex);
            } else if (episodePosition > 0) {
                episodeIndex = episodePosition;
                LogUtil.i(TAG, "getSocialShareData: from wechat episode, episodeIndex=", episodeIndex);
            } else if (uri != null) {
                String episodeIndexFromInterperter = uri.getQueryParameter("episodeIndexFromInterperter");
                // isDigitsOnly rejects signs and other characters, so only plain unsigned numbers
                // reach parseInt.
                if (!TextUtils.isEmpty(episodeIndexFromInterperter) && TextUtils.isDigitsOnly(episodeIndexFromInterperter)) {
                    episodeIndex = Integer.parseInt(episodeIndexFromInterperter);
                    LogUtil.i(TAG, "getSocialShareData: from detail url, episodeIndex=", episodeIndex);
                }
            }
        }
        return episodeIndex;
    }

    /** 这些类型的页面不支持分享 */
    private boolean isNewsVideoPage() {
        return "1020".equals(mTypeCode) || "25001".equals(mTypeCode) || "31001".equals(mTypeCode);
    }

    @Override
    public TileShowBean getTileShowBean() {
        // A tile from the superclass wins. Only when it is null is one parsed from this activity's
        // extras.
        TileShowBean tileShowBean = super.getTileShowBean();
        if (tileShowBean != null) {
            return tileShowBean;
        }

        return JumpUtil.getInstance().parseDataTile(mBundle);
    }

    @Override
    public String getOceanId() {
        String oceanId = getIntent().getStringExtra("oceanId");
        LogUtil.i(TAG, "initRelayService oceanId", oceanId);
        // The value is never null, so callers get an empty string when the extra is missing.
        return oceanId == null ? "" : oceanId;
    }

    private Runnable loadingRunnable = new Runnable() {
        @Override
        public void run() {
            // One overlay view is reused across calls to showLoading.
            if (mLoadingView == null) {
                mLoadingView = new UnifiedLoadingView(NewsDetailActivity.this, UnifiedLoadingView.Style.CircularLoading, UnifiedLoadingView.SizeMode.MODE_FULLSCREEN);
            }

            mLoadingView.setVisibility(View.VISIBLE);

            ViewGroup contentView = (ViewGroup) getWindow().getDecorView();
            // Checking that the view is attached stops it from being added twice when showLoading
            // runs more than once before hideLoading.
            if (!ViewCompat.isAttachedToWindow(mLoadingView)) {
                contentView.addView(mLoadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                LogUtil.i(TAG, "this view(" + String.valueOf(mLoadingView) + ") has attached to window,do not need to addView,do nothing.");
            }
        }
    };

    private BroadcastReceiver mSmartImageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = "";
            if (intent != null) {
                action = intent.getAction();
            }

            LogUtil.i(TAG, "onReceive() mSmartImageReceiver action = ", action);
            // The action is checked again, and nothing happens once the activity is destroyed,
            // since a broadcast can still arrive during teardown.
            if (TextUtils.equals(action, "com.zalmevik.smartimages.REQUEST_VCA") && !ViewUtils.isActivityDestroyed(NewsDetailActivity.this)) {
                SmartImageManager.getInstance().handleSmartImageVca();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }
}
