/*
 * Shows one picture page of an album image pager and makes it clickable. updateData reads the
 * picture, index and page count from the fragment arguments. It loads either the plain image or,
 * when an ad position id is set, ad content with the picture as fallback. Key handling shakes the
 * poster at the first and last pages and turns a confirm key into a click, with a 200 ms debounce.
 * A touch listener marks a gesture as a drag when it moves too far, and the click listener ignores
 * drags. Only a link with a non-empty exParam is reported and launched.
 */
package com.ju.component.common.album.template.twopicture;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalmevik.hitv.hicloud.util.StartAppUtil;
import com.ju.component.common.album.manager.AlbumCommonDataManager;
import com.ju.component.common.baseImp.reporter.SecondPageClickReporter;
import com.ju.component.common.baseImp.resource.LauncherResourceManager;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.imp.R;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.IAdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdContentRequestParam;
import com.ju.lib.adhelper.view.AdPosterView;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.sysonline.topic.entity.LinkInfo;
import com.ju.sysonline.topic.entity.PicInfoAd;
import com.ju.video.util.Log;

import java.util.HashMap;
import java.util.Map;

public class AlbumImageFragment extends Fragment {

    private static final String TAG = "AlbumImageFragment";
    private String mTopicId;
    private AdPosterView mAdPosterView;
    private LinkInfo linkInfo;

    /**
     * Main-thread handler used to run ad retrieval in a later message, where the poster's width
     * and height are read for the aspect ratio.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_imp_album_image_fragment, container, false);
        if (view != null) {
            return view;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdPosterView = view.findViewById(R.id.item_poster);
        // The arguments must hold linkInfo, topId, url, position and size, as the pager adapter
        // sets them; a missing bundle throws here.
        LinkInfo linkInfo = (LinkInfo) getArguments().getSerializable("linkInfo");
        String topId = getArguments().getString("topId");
        LogUtil.i(TAG, "onViewCreated", ",linkInfo=", linkInfo, "topId=", topId);
        updateData(linkInfo, topId);

    }

    /**
     * Only the link info and topic id come from the caller; the picture, index and count are
     * always read again from the arguments. An empty ad position id loads the picture straight
     * away. Otherwise the ad request is posted to the handler. Listeners are attached again on
     * every call, replacing the earlier ones.
     */
    public void updateData(LinkInfo linkInfo, String topId) {
        this.linkInfo = linkInfo;
        this.mTopicId = topId;
        Log.d(TAG, "updateData:mTopicId:" + mTopicId);
        PicInfoAd picAdInfo = (PicInfoAd) getArguments().getSerializable("url");
        position = getArguments().getInt("position");
        size = getArguments().getInt("size");
        String adPosId = picAdInfo == null ? "" : picAdInfo.getAdPosId();
        String picUrl = picAdInfo == null ? "" : picAdInfo.getUrl();
        LogUtil.i(TAG, "updateData, adPosId:" + adPosId + ",picUrl:" + picUrl);
        if (TextUtils.isEmpty(adPosId)) {
            GlideUtils.loadImageView(getActivity(), picUrl,
                    LauncherResourceManager.getResource().getLauncherHoleBgDrawable(),
                    mAdPosterView
            );
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    retrieveADData(adPosId, mAdPosterView, picUrl, AlbumImageFragment.this.linkInfo);
                }
            });

        }
        // Tap threshold in pixels that the touch listener compares against.
        mDistance = getResources().getDimensionPixelOffset(R.dimen.dimen_5);
        mAdPosterView.setOnTouchListener(touchlistener);
        mAdPosterView.setOnClickListener(clickListener);
        mAdPosterView.setFocusable(true);
        mAdPosterView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            // Left on the first page can't move further, so the poster shakes
                            // instead. CycleInterpolator(1) plays one full sine cycle, reaching up
                            // to 4 pixels either way over 500 ms.
                            if (position == 0 && v != null) {
                                //左移
                                TranslateAnimation animation = new TranslateAnimation(
                                        0.0f, 4.0f, 0.0f, 0.0f);
                                animation.setInterpolator(new CycleInterpolator(1));
                                animation.setDuration(500);
                                v.startAnimation(animation);
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            if (v != null) {
                                // Right on the last page shakes the poster, but only when it is
                                // not also page 0. With a size of 3, page 2 shakes; with a size of
                                // 1, page 0 does not.
                                if (position != 0) {
                                    if (position == size - 1) {
                                        //右移
                                        TranslateAnimation animation = new TranslateAnimation(
                                                0.0f, 4.0f, 0.0f, 0.0f);
                                        animation.setInterpolator(new CycleInterpolator(1));
                                        animation.setDuration(500);
                                        v.startAnimation(animation);
                                    }
                                }
                            }
                            break;
                        default:
                            // Confirm presses closer than 200 ms apart are dropped. mClickEnabled
                            // is forced to true so that an earlier touch drag can't block a key
                            // click. The key is consumed even when the press is dropped.
                            if (CommonUtil.isConfirmKey(keyCode)) {
                                if (CommonUtil.canPerformConfirmKeyDown(v, event)) {
                                    long currentTimeMillis = System.currentTimeMillis();
                                    if (currentTimeMillis - mLastClickTime > 200) {
                                        mLastClickTime = currentTimeMillis;
                                        LogUtil.d(TAG, "itemView onKey: isConfirmKey=true");
                                        mClickEnabled = true;
                                        clickListener.onClick(v);
                                    }

                                }
                                return true;
                            }
                            break;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Requests ad content for the given position id, with the aspect ratio taken from the poster's
     * current size, for example "400:300". On success the returned ad URL is loaded, or an empty
     * URL if no info came back. On failure the fallback picture URL is loaded instead.
     */
    private void retrieveADData(String adPosId, AdPosterView adPosterView, String picUrl, LinkInfo linkInfo) {
        AdContentRequestParam param = new AdContentRequestParam();
        param.setAdCode("ad_recmd");
        param.setObjectId(adPosId);
        param.setAspectratio(adPosterView.getWidth() + ":" + adPosterView.getHeight());
        param.setTopicId(mTopicId);
        param.setCodeType(4);
        LogUtil.i(TAG, "CEXX-retrieveADData-adPosId:" + adPosId + ",aspectratio:" + param.getAspectratio());
        AdHelper.getInstance(getContext()).getAdContent(param, new IAdHelper.OnLoadingListener() {
            @Override
            public void onResourceReady(AdContentInfo adContentInfo) {
                LogUtil.i(TAG, "CEXX-onResourceReady-adPosId : " + adPosId);
                adPosterView.setAdContentInfo(adContentInfo);
                String adUrl = adContentInfo == null ? "" : adContentInfo.getAdUrl();
                GlideUtils.loadImageView(getContext(), adUrl,
                        LauncherResourceManager.getResource().getLauncherHoleBgDrawable(),
                        adPosterView
                );
            }

            @Override
            public void onLoadFailed() {
                LogUtil.i(TAG, "CEXX-onLoadFailed-adPosId : " + adPosId);
                GlideUtils.loadImageView(getContext(), picUrl,
                        LauncherResourceManager.getResource().getLauncherHoleBgDrawable(),
                        adPosterView);
            }
        });
    }

    private float mStartX;
    private float mStartY;
    private boolean mClickEnabled = true;
    private long mLastClickTime;
    private int mDistance;
    /**
     * Remembers where a touch started and, on release, treats it as a tap only if it moved less
     * than mDistance on both axes. Example: with mDistance at 5, a move of 3 by 2 stays a click,
     * while 6 by 0 disables it. Returning false leaves the click listener to run as usual.
     */
    private View.OnTouchListener touchlistener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mStartX = event.getX();
                    mStartY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    float endX = event.getX();
                    float endY = event.getY();
                    float disX = endX - mStartX;
                    float disY = endY - mStartY;
                    if (Math.abs(disY) < mDistance && Math.abs(disX) < mDistance) {
                        mClickEnabled = true;
                    } else {
                        mClickEnabled = false;
                    }
                    break;
            }
            return false;
        }
    };

    /**
     * Page index and page count taken from the arguments; position stays -1 until updateData runs.
     */
    int position = -1;
    int size;
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.d(TAG, "onClick:fifthImage ");
            // Set by the touch listener after a drag, and reset by the confirm key path.
            if (!mClickEnabled) {
                return;
            }
            if (linkInfo != null){
                // Without an exParam there is nothing to launch, so the click is only logged. With
                // one, it is reported through both reporters and then opened through StartAppUtil.
                if(! TextUtils.isEmpty(linkInfo.getExParam())){
                    HashMap<String, String> options = new HashMap<>();
                    options.put("content_params", -1 + "");
                    SecondPageClickReporter.reportButtonV2_202000("8", "8001",
                            AlbumCommonDataManager.getInstance().getAlbumId(getContext()) + "", "9900", "图片专题", "",
                            v, "SECOND_PAGE", "content_recommand_ele", null, "");
                    LogReportManager.getInstance(getContext()).reportButton_202000(Product.SUPERAPP, "8001",
                            AlbumCommonDataManager.getInstance().getAlbumId(getContext()) + "", "9900", "图片专题", "",
                            "-1",
                            "-1", "-1", "-1", "-1", options);
                    //需要跳转到对应的页面
                    StartAppUtil.startApp(getContext(), linkInfo.getExParam(),false);
                }else{
                    android.util.Log.e(TAG, "onClick: linkInfoExparam is null");
                }
            }else{
                android.util.Log.e(TAG, "onClick: linkInfo is null");
            }
        }
    };

}
