/*
 * Shows a QR code and tip text at the bottom of a full-screen player, but only for qualifying hall
 * or page data, and can repeat on a timed cycle. show() checks eligibility, reads the tip text and
 * QR source URL from scene parameters, and either reuses an already built bitmap or starts a
 * DownloadTask on a background thread. That task signs a GET request, turns the returned url into
 * a QR bitmap on the main thread and reports the result through Listener. mHallVersion and
 * mDownloadId drop results that arrive after the hall data changed or after a newer download
 * began.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.builder.GetBuilder;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.utils.Qrcode.QrUtils;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.JuThread;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.middleware.imp.MiddlewareApiImp;
import com.ju.middleware.ui.playbottomview.bean.BarrangeMobileData;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.interfaces.BottomGetDataListener;
import com.ju.middleware.ui.playbottomview.utils.DeviceUtils;
import com.ju.middleware.ui.playbottomview.utils.PlayBottomUtils;
import com.ju.sysonline.homepage.entity.DataHallInfo;
import com.ju.sysonline.scene.entity.KidsParamsResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * InteractQRView.
 */
public class InteractQRView extends RelativeLayout {

    private final String TAG = "InteractQRView";

    /**
     * Both are in seconds and are multiplied by 1000 before scheduling: 600 is the default hidden
     * gap between displays, and 30 is its lower bound.
     */
    private final int DISPLAY_INTERVAL_MIN = 30;
    private final int DISPLAY_INTERVAL = 600;
    /**
     * Default on-screen time in seconds when the scene parameters give no positive displayTime.
     */
    private final int DISPLAY_TIME = 10;

    private Context mContext;
    private ImageView mIVQR;
    private TextView mTVTip;
    private Listener mListener;

    /**
     * Bound to the main looper so the hide/show runnables and download results all touch the views
     * on the UI thread.
     */
    private Handler mHandler;
    /**
     * True once a bitmap for the current hall data is in mIVQR, so a later show() can reuse it
     * instead of downloading again.
     */
    private boolean mQRCreated;
    /**
     * Set as soon as show() accepts a request, even though the view stays GONE until a QR bitmap
     * is ready.
     */
    private boolean mShowing;
    /**
     * Bumped by setHallInfo; a download compares its snapshot with this to reject a QR built for
     * older hall data.
     */
    private int mHallVersion;
    private int mDownloadId;
    private ScreenFullBottomDataInfo mScreenFullBottomDataInfo;
    private BottomGetDataListener mDataListener;

    /**
     * Receives true when the QR becomes visible and false when a download fails or returns no
     * usable url; hide() does not call it.
     */
    public interface Listener {
        /**
         * showStateChanged.
         *
         * @param show show
         */
        void showStateChanged(boolean show);
    }

    /**
     * InteractQRView.
     *
     * @param context Context
     */
    public InteractQRView(Context context) {
        super(context);
        mHandler = new Handler(Looper.getMainLooper());
        init(context);
    }

    /**
     * InteractQRView.
     *
     * @param context Context
     * @param attrs   AttributeSet
     */
    public InteractQRView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHandler = new Handler(Looper.getMainLooper());
        init(context);
    }

    /**
     * InteractQRView.
     *
     * @param context      Context
     * @param attrs        AttributeSet
     * @param defStyleAttr defStyleAttr
     */
    public InteractQRView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHandler = new Handler(Looper.getMainLooper());
        init(context);
    }

    /**
     * Builds both children in code; with a null context it returns before creating them, so later
     * calls that touch mIVQR would fail.
     */
    private void init(Context context) {
        if (context == null) {
            LogUtil.e(TAG, "init-context null.");
            return;
        }
        mContext = context;
        // The whole view starts GONE and only turns VISIBLE once a QR bitmap is shown while
        // mShowing is true.
        this.setVisibility(GONE);
        this.setBackgroundColor(
                MdCommonResourceManager.getResources(getContext()).getColor(R.color.color_ffffffff));
        // QR pic
        int qrSize = MdCommonResourceManager.getResources(getContext())
                .getDimensionPixelOffset(R.dimen.dimen_208);
        int topMarginTIPTVPX =
                MdCommonResourceManager.getResources(getContext())
                        .getDimensionPixelOffset(R.dimen.dimen_213);
        int bottomMarginTIPTVPX =
                MdCommonResourceManager.getResources(getContext())
                        .getDimensionPixelOffset(R.dimen.dimen_13);
        int padding = MdCommonResourceManager.getResources(getContext())
                .getDimensionPixelOffset(R.dimen.dimen_7);
        int textSize = MdCommonResourceManager.getResources(getContext())
                .getDimensionPixelOffset(R.dimen.dimen_20);

        mIVQR = new ImageView(context);
        mIVQR.setScaleType(ImageView.ScaleType.FIT_XY);
        mIVQR.setPadding(padding, padding, padding, padding);
        // Both children start INVISIBLE and are revealed by handleQrData or the download result.
        mIVQR.setVisibility(INVISIBLE);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(qrSize, qrSize);
        param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        addView(mIVQR, param);
        // QR tip
        mTVTip = new TextView(context);
        mTVTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTVTip.setTextColor(MdCommonResourceManager.getResources(getContext())
                .getColor(R.color.color_FF1F1F1F));
        mTVTip.setSingleLine();
        mTVTip.setGravity(Gravity.CENTER);
        mTVTip.setVisibility(INVISIBLE);
        param = new RelativeLayout.LayoutParams(qrSize, LayoutParams.WRAP_CONTENT);
        // No RelativeLayout rule places the tip below the QR image; only this top margin keeps
        // them apart, and both are centred horizontally.
        param.topMargin = topMarginTIPTVPX;
        param.bottomMargin = bottomMarginTIPTVPX;
        param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        addView(mTVTip, param);
    }

    /**
     * setListener.
     *
     * @param listener Listener
     */
    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void setDataListener(BottomGetDataListener dataListener) {
        mDataListener = dataListener;
    }

    /**
     * setHallInfo.
     *
     * @param screenFullBottomDataInfo ScreenFullBottomDataInfo
     */
    public void setHallInfo(ScreenFullBottomDataInfo screenFullBottomDataInfo) {
        // New hall data forces a fresh download on the next show, and the version bump makes any
        // download still in flight discard its result.
        mScreenFullBottomDataInfo = screenFullBottomDataInfo;
        mQRCreated = false;
        mHallVersion++;
    }

    /**
     * release.
     */
    public void release() {
        // Cancels both pending hide and show runnables so the display cycle stops; mShowing and
        // mDataListener are left as they are.
        mHandler.removeCallbacksAndMessages(null);
        mScreenFullBottomDataInfo = null;
        mListener = null;
    }

    /**
     * is showing.
     *
     * @return boolean
     */
    public boolean isShowing() {
        return mShowing;
    }

    /**
     * show.
     *
     * @param interval boolean
     */
    public void show(boolean interval) {
        LogUtil.i(TAG, "show");
        // A second show() while one is active does nothing, which also leaves the running hide
        // timer in place.
        if (isShowing()) {
            LogUtil.i(TAG, "show-isShowing.");
            return;
        }
        if (canShow() && isCanShow()) {
            mShowing = true;
            // Clears any pending cycle step before starting a new one, so at most one hide or show
            // is queued.
            mHandler.removeCallbacks(mRunnableHide);
            mHandler.removeCallbacks(mRunnableShow);
            mIVQR.setVisibility(INVISIBLE);
            mTVTip.setVisibility(INVISIBLE);
            // May finish synchronously when mQRCreated is set, or asynchronously through
            // DownloadTask.
            handleQrData();
            // hide
            if (interval) {
                // With interval true the view hides itself after getDisplayTime() milliseconds,
                // which then schedules the next show, giving a repeating cycle.
                mHandler.postDelayed(mRunnableHide, getDisplayTime());
            }
        } else {
            LogUtil.i(TAG, "show-not canShow.");
            hide();
        }
    }

    /**
     * hide.
     */
    public void hide() {
        LogUtil.i(TAG, "hide");
        mShowing = false;
        mHandler.removeCallbacks(mRunnableHide);
        mHandler.removeCallbacks(mRunnableShow);
        setVisibility(GONE);
    }

    private Runnable mRunnableHide = new Runnable() {
        @Override
        public void run() {
            // Runs after the display time, hides the view and schedules mRunnableShow after the
            // display interval.
            hideInterval();
        }
    };

    private Runnable mRunnableShow = new Runnable() {
        @Override
        public void run() {
            // Clearing the flag makes every periodic re-show download a new QR instead of reusing
            // the previous bitmap.
            mQRCreated = false;
            show(true);
        }
    };

    private void hideInterval() {
        LogUtil.i(TAG, "hideInterval");
        hide();
        mHandler.postDelayed(mRunnableShow, getDisplayInterval());
    }

    /**
     * True when the hall has a non-empty hallId with hallType 2, or when pageTypeCode is "53004";
     * false with no data info.
     */
    private boolean canShow() {
        boolean canShow = false;
        if (mScreenFullBottomDataInfo == null) {
            LogUtil.i(TAG, "canShow-mDetailPresenter null.");
            return false;
        }
        if (mScreenFullBottomDataInfo.dataHallInfo != null) {
            if (!TextUtils.isEmpty(mScreenFullBottomDataInfo.dataHallInfo.hallId)) {
                //影厅
                DataHallInfo dataHallInfo =
                        mScreenFullBottomDataInfo.dataHallInfo;
                if (dataHallInfo != null && dataHallInfo.hallType == 2) {
                    canShow = true;
                }
            } else {
                LogUtil.i(TAG, "canShow-not isScreenRoomDetail.");
            }
        }
        if (TextUtils.equals(mScreenFullBottomDataInfo.pageTypeCode, "53004")) {
            canShow = true;
        }
        return canShow;
    }

    /**
     * Applies the same conditions as canShow; show() requires both to be true.
     */
    private boolean isCanShow() {
        boolean canShow = false;
        if (mScreenFullBottomDataInfo == null) {
            LogUtil.i(TAG, "canShow-mDetailPresenter null.");
            return false;
        }
        if (mScreenFullBottomDataInfo.dataHallInfo != null) {
            if (!TextUtils.isEmpty(mScreenFullBottomDataInfo.dataHallInfo.hallId)) {
                //影厅
                if (mScreenFullBottomDataInfo.dataHallInfo.hallType == 2) {
                    canShow = true;
                }
            } else {
                LogUtil.i(TAG, "canShow-not isScreenRoomDetail.");
            }
        }
        if (TextUtils.equals(mScreenFullBottomDataInfo.pageTypeCode, "53004")) {
            canShow = true;
        }
        return canShow;
    }

    /**
     * An empty barrageUrl leaves mShowing true while the view stays GONE, and the listener is not
     * told anything.
     */
    private void handleQrData() {
        KidsParamsResponse.PageParams params = getPageParam();
        if (params != null && params.common != null) {
            if (!TextUtils.isEmpty(params.common.barrageText)) {
                mTVTip.setVisibility(View.VISIBLE);
                mTVTip.setText(params.common.barrageText);
            }
            if (!TextUtils.isEmpty(params.common.barrageUrl)) {
                // Reuse path: the bitmap from an earlier download is still in mIVQR, so only
                // visibility and the listener change.
                if (mQRCreated) {
                    mIVQR.setVisibility(View.VISIBLE);
                    if (isShowing()) {
                        setVisibility(VISIBLE);
                        if (mListener != null) {
                            mListener.showStateChanged(true);
                        }
                    }
                } else {
                    // The task's constructor runs here on the calling thread, so it captures hall
                    // data, the listener values and the version counters before the network work
                    // begins.
                    new JuThread(new DownloadTask(params.common.barrageUrl), TAG).start();
                }
            }
        }
    }

    /**
     * The scene key depends on DeviceUtils.isYuanXian(); the same choice selects the miniApp value
     * in DownloadTask.
     */
    private KidsParamsResponse.PageParams getPageParam() {
        if (DeviceUtils.isYuanXian()){
            return MiddlewareApiImp.getService(ICommonSceneParamService.class).getParamByScene("home_theater_socialtv_friend");
        }
        return MiddlewareApiImp.getService(ICommonSceneParamService.class).getParamByScene("socialtv_friend");
    }

    /**
     * Example: a configured displayTime of 15 gives 15000 ms; 0 or a negative value falls back to
     * 10, giving 10000 ms.
     */
    private int getDisplayTime() {
        int displayTime = DISPLAY_TIME;
        KidsParamsResponse.PageParams params = getPageParam();
        if (params != null && params.common != null) {
            if (params.common.displayTime > 0) {
                displayTime = params.common.displayTime;
            }
        }
        LogUtil.d(TAG, "getDisplayTime-displayTime:", displayTime);
        return displayTime * 1000;
    }

    private int getDisplayInterval() {
        int displayInterval = DISPLAY_INTERVAL;
        KidsParamsResponse.PageParams params = getPageParam();
        if (params != null && params.common != null) {
            if (params.common.displayInterval > 0) {
                displayInterval = params.common.displayInterval;
            }
        }
        // A configured 20 is raised to 30, returning 30000 ms; a value of 0 uses the default 600,
        // returning 600000 ms.
        if (displayInterval < DISPLAY_INTERVAL_MIN) {
            displayInterval = DISPLAY_INTERVAL_MIN;
        }
        LogUtil.d(TAG, "getDisplayInterval-displayInterval:", displayInterval);
        return displayInterval * 1000;
    }

    /**
     * Returns "" when there is no play-set data; otherwise it returns programId as stored.
     */
    private String getProgramId() {
        String programId = "";
        if (mScreenFullBottomDataInfo != null && mScreenFullBottomDataInfo.playSetDataInfo != null) {
            programId = mScreenFullBottomDataInfo.playSetDataInfo.programId;
        }
        return programId;
    }

    private String getHallId() {
        String hallId = "";
        if (mScreenFullBottomDataInfo != null && mScreenFullBottomDataInfo.dataHallInfo != null) {
            hallId = mScreenFullBottomDataInfo.dataHallInfo.hallId;
        }
        return hallId;
    }

    /**
     * Uses the typeCode of the first entry in mediaList only, and "" when the list is missing,
     * empty or starts with null.
     */
    private String getMediaTypeCode() {
        String typeCode = "";
        DataHallInfo hallInfo =
                mScreenFullBottomDataInfo == null ? null : mScreenFullBottomDataInfo.dataHallInfo;
        if (hallInfo != null && hallInfo.mediaList != null && hallInfo.mediaList.size() > 0 &&
                hallInfo.mediaList.get(0) != null) {
            typeCode = hallInfo.mediaList.get(0).typeCode;
        }
        return typeCode;
    }

    /**
     * Defaults to "1" unless the hall reports a positive online number.
     */
    private String getOnlineNum() {
        String onlineNum = "1";
        DataHallInfo hallInfo =
                mScreenFullBottomDataInfo == null ? null : mScreenFullBottomDataInfo.dataHallInfo;
        if (hallInfo != null && hallInfo.onlineNumber > 0) {
            onlineNum = String.valueOf(hallInfo.onlineNumber);
        }
        return onlineNum;
    }

    private String getMediaMode() {
        String mediaMode = "";
        if (mScreenFullBottomDataInfo != null) {
            mediaMode = mScreenFullBottomDataInfo.videoMode;
        }
        return mediaMode;
    }

    /**
     * Field initialisers run on construction: hallVersion snapshots the current hall version and
     * downloadId claims the next id, so creating a task makes every older task stale.
     */
    private class DownloadTask implements Runnable {
        HashMap<String, String> paramMap = new HashMap<>();
        String actionAction;
        final int hallVersion = mHallVersion;
        // Only the latest download may change mShowing; an older one's result is dropped.
        final int downloadId = ++mDownloadId;

        /**
         * mDataListener must be set before a download starts, since it is called here without a
         * null check; empty subscriber and customer ids fall back to fixed values.
         */
        private DownloadTask(String actionAction) {
            this.actionAction = actionAction;

            String hallId = getHallId();
            String programId = getProgramId();
            paramMap.put("hallId", hallId);
            paramMap.put("type", String.valueOf(3));
            paramMap.put("sourceId", programId);
            if (DeviceUtils.isYuanXian()){
                paramMap.put("miniApp", "cinema");
            } else {
                paramMap.put("miniApp", "jhk");
            }
            paramMap.put("subscriberId", TextUtils.isEmpty(mDataListener.getSubscriberId())
                    ? "0" : mDataListener.getSubscriberId());
            paramMap.put("customerId", TextUtils.isEmpty(mDataListener.getCustomerId())
                    ? "5989126" : mDataListener.getCustomerId());
            paramMap.put("accessToken", mDataListener.getToken());
            paramMap.put("license", mDataListener.getLicenseCode());
            paramMap.put("deviceId", DeviceAbility.INFO.getDeviceId(getContext()));
            paramMap.put("appVersion", DeviceUtils.getApiVersion());
            paramMap.put("from", mContext == null ? "" : mContext.getPackageName());
            String typeCode = getMediaTypeCode();
            paramMap.put("typeCode", typeCode);
            String onlineNum = getOnlineNum();
            paramMap.put("onLine", onlineNum);
            String mediaMode = getMediaMode();
            paramMap.put("mode", mediaMode);
        }

        @Override
        public void run() {
            try {
                // Runs on the background JuThread; each outcome ends with exactly one main-thread
                // post, either the result handler or the failure notification below.
                String url = actionAction;
                Map tempMap;
                // The parameters are signed into a JSON string under the "Json" key, which is
                // parsed back into a map used both as query parameters and as input to the
                // X-Sign-For header.
                Map keyValue = PlayBottomUtils.getSignParametersNotEncode(paramMap, "sign");
                String jsonMap = (String) keyValue.get("Json");
                Map mapParam = PlayBottomUtils.getMap(jsonMap);
                tempMap = mapParam;
                GetBuilder getBuilder = HttpManager.getHttpApi().get().url(url);
                getBuilder = getBuilder.addQueryParams(tempMap);
                getBuilder = getBuilder.addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(mapParam));
                HiResponse response =
                        getBuilder.signature(JsonSignature.createJsonSignature()).execute();
                // On a non-successful status the code skips this block and reaches the failure
                // post after the catch.
                if (response.isSuccessful()) {
                    final BarrangeMobileData barrangeData =
                            JsonUtil.parse(response.getBody().string(), BarrangeMobileData.class);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A newer download has started, so this result is ignored and mShowing
                            // is left to that newer task.
                            if (downloadId != mDownloadId) {
                                return;
                            }
                            // Fails when setHallInfo ran during the request or the response has no
                            // url; both go to the failure branch.
                            if (hallVersion == mHallVersion && barrangeData != null && barrangeData.data != null
                                    && !TextUtils.isEmpty(barrangeData.data.url)) {
                                // The bitmap is generated at dimen_160 and scaled with FIT_XY into
                                // the dimen_208 image view, inside its padding.
                                int qrSize = MdCommonResourceManager
                                        .getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_160);
                                Bitmap bitmap =
                                        QrUtils.createQRCodeWithThin(barrangeData.data.url, qrSize);
                                mIVQR.setImageBitmap(bitmap);
                                mIVQR.setVisibility(View.VISIBLE);
                                // If hide() ran while downloading, the bitmap is still stored but
                                // the view stays GONE and the listener is not told.
                                if (isShowing()) {
                                    setVisibility(VISIBLE);
                                    if (mListener != null) {
                                        mListener.showStateChanged(true);
                                    }
                                }
                                mQRCreated = true;
                            } else {
                                // Resets mShowing so the next show() is not rejected as already
                                // showing; the view's visibility and any pending hide runnable are
                                // left unchanged.
                                mShowing = false;
                                if (mListener != null) {
                                    mListener.showStateChanged(false);
                                }
                            }
                        }
                    });
                    // Returning here keeps the success path from also posting the failure
                    // notification below.
                    return;
                }
            } catch (Exception e) {
                // Exceptions from signing, the request or parsing all end up in the same failure
                // notification.
                LogUtil.e(TAG, "DownloadTask-run-e:", e.getMessage());
            }
            // This notification is posted to the main thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (downloadId != mDownloadId) {
                        return;
                    }
                    // Reached after an exception or a non-successful status, and applied only when
                    // this task is still the latest one.
                    mShowing = false;
                    if (mListener != null) {
                        mListener.showStateChanged(false);
                    }
                }
            });
        }
    }

}
