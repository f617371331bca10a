/*
 * Binds one search result into a card that shows a poster, a title as text or image, category,
 * year, score or update mark, actors and sub-categories, plus an enter button and, for some
 * titles, an appointment button. bind() fills the views with updateView, stores beans in the
 * button tags with setListeners, then initHelper rebuilds mApiHelper and asks for the subscribe
 * state. When dynamic covers are supported, a focused button starts a preview video after a delay
 * and losing focus stops it. Player callbacks swap poster and video and show or hide the loading
 * view. The holder registers lifecycle, EventBus and login listeners at construction and removes
 * them when its activity is destroyed.
 */
package com.ju.component.search.result.viewholder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ju.component.account.api.listen.IUserLoginStatusChangeListener;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.search.imp.R;
import com.ju.component.search.report.ExposureHelper;
import com.ju.component.search.result.entity.ResultItem;
import com.ju.component.search.result.view.AccurateCardVideoLoadingView;
import com.ju.component.search.result.view.AccurateCardView;
import com.ju.component.search.result.view.AutoActorListView;
import com.ju.component.search.unified.hotword.HotWordLayout;
import com.ju.component.search.unified.ui.UnifiedSearchActivity;
import com.ju.component.search.unified.ui.widget.AppointButton;
import com.ju.component.search.unified.ui.widget.ExposureButton;
import com.ju.component.search.unified.utils.AccountManager;
import com.ju.component.search.unified.utils.Utils;
import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.jurapple.anim.AnimationController;
import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.jurapple.anim.ColorHelper;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.glide.api.test.SimpleTestTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.PlatComponentContextHolder;
import com.ju.middleware.app.env.AppointStateObserver;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.FitXYTransformation;
import com.ju.middleware.ui.uitemplate.cardview.PlayerVideoCoverView;
import com.ju.middleware.ui.uitemplate.cardview.opt.DynamicCoverCardViewStrategy;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.EventHandlerFactory;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.middleware.ui.uitemplate.template.t189.OptTemplate189;
import com.ju.middleware.ui.uitemplate.template.t189.T189ApiHelper;
import com.ju.middleware.ui.uitemplate.util.ProperUtils;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.middleware.ui.uitemplate.view.SpecialCornerView;
import com.ju.middleware.ui.utils.ScrollStatusUtils;
import com.ju.middleware.ui.utils.VideoPreloadUtils;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataMarkCorner;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.uilib.animation.AnimationUtils;
import com.ju.video.common.IPluginProgressCallback;
import com.ju.video.play.interfaces.IPlayerController;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.PlayerInfo;
import com.ju.video.play.model.SimplePlayerCallback;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.loading.UnifiedLoadingView;
import com.ju.view.round.CornerManager;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AccurateCardViewHolder extends ResultItemViewHolder {

    private static final String TAG = "AccurateCardViewHolder";
    /**
     * Milliseconds between a button gaining focus and play() running; a focus change inside this
     * window cancels the pending start, because performFocus clears mHandler first.
     */
    private static final int NORMAL_DELAY = 500;
    private static final int BOOT_DELAY = 1000;
    /**
     * When focus leaves, the player is paused at once and only stopped this many milliseconds
     * later; if focus returns in that window, the pending stop is removed together with the other
     * mHandler tasks.
     */
    private static final int STOP_DELAY = 500;
    /**
     * At most this many actor names go to the actor list; when fewer exist, the remaining slots of
     * the array stay null.
     */
    private static final int ACTOR_MAX_LIST_NUM = 5;
    /**
     * The appointment label doubles as state: mAppointClk compares the shown text with this
     * constant to choose between unsubscribing and subscribing.
     */
    private static final String APPOINT_CONTENT_AL = "已预约";
    private static final String APPOINT_CONTENT_UN = "立即预约";
    /**
     * Object names written by updateAppointBtnLogInfo into the log info of the appoint button's
     * cloned bean, so click and exposure reports name the action the button currently offers.
     */
    private static final String BIND_LOG = "绑定";
    private static final String APPOINT_LOG = "预约";
    private static final String CANCEL_APPOINT_LOG = "取消预约";
    /**
     * Object type used in place of "9900" when mCallback finds a scan state other than 2.
     */
    private static final String OBJECTTYPE_BIND = "98115";

    /**
     * mHasAddVideoView
     * <p>
     * 标记是否已向播放容器添加视频控件
     */
    private boolean mHasAddVideoView;
    /**
     * 默认的圆角
     */
    private int dimen12;
    /**
     * Reset at the start of every play(); its buffering and firstFrameStart flags decide whether
     * the loading view is shown while video runs.
     */
    private final PlayerInfo mPlayerInfo = new PlayerInfo();
    private Resources mResources;
    private AnimationDrawHelper mAnimationDrawHelper;
    private int mTitlePicHeight;
    private int mMaxShaderDimen;
    private FrameLayout mPlayerContainer;
    private PlayerVideoCoverView mVideoView;
    private AccurateCardVideoLoadingView mLoadingView;
    private TextView mCategory;
    private TextView mYear;
    private TextView mScore;
    private TextView mSubTitle;
    private AutoActorListView mActorList;
    private TextView mSubCategory;
    private ImageView mSeparator1;
    private ImageView mSeparator2;
    private int mPosterWidth;
    private int mPosterHeight;
    private boolean mHasFocus;
    private ImageView mCorner;
    /**
     * Set true as soon as play() hands the item to the player, before any frame, so repeated focus
     * events do not restart playback; cleared by stopVideoView, by errors and by completion.
     */
    private boolean isPlaying;
    /**
     * Main-thread handler that carries the delayed play and delayed stop and is also handed to the
     * login listener as its callback handler; removeCallbacksAndMessages(null) drops every pending
     * task on it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Passed to ExposureHelper to re-report exposure after appoint state changes; it stays null
     * unless the parent implements IExposureExternalContainer when initContainer runs.
     */
    private IExposureExternalContainer mResultRecyclerView;
    private TextView mAppointDate;
    private TextView mAppointNum;
    private TextView mAppointContent;
    private ImageView mAppointIcon;
    private T189ApiHelper mApiHelper;
    private TextView mTitle;
    private SpecialCornerView mUpdateMark;
    private ImageView mPosterImage;

    /**
     * Title image request currently in flight; it is cleared before a new load so a recycled
     * holder does not receive the previous item's image.
     */
    private ICustomTarget<Drawable> mTarget;

    private ICustomTarget<Bitmap> mPosterTarget;

    AccurateCardView mCardView;
    /**
     * Read once in init from the dynamic-cover strategy; while false, focus changes never start or
     * stop video and stopPlayBeforeJump does nothing.
     */
    private boolean mSupportAnimation = false;

    private ExposureButton mEnterBtn;
    private AppointButton mAppointBtn;
    /**
     * Posted by performFocus during long scrolling with the focus delay from AnimationController,
     * so the enter button only looks selected again once scrolling has paused and focus is still
     * on a button.
     */
    Runnable btnRunnable = () -> {
        // 延时后恢复按钮的选中状态
        if (mHasFocus && mEnterBtn != null && mEnterBtn.getBackground() != null) {
            mEnterBtn.setSelected(true);
            mEnterBtn.getBackground().setState(new int[]{android.R.attr.state_selected});
        }
    };
    /**
     * True between plugin progress (info 4) and plugin finished (info 5); the value is passed to
     * the loading view each time it is shown.
     */
    private boolean isPluginLoading;
    /**
     * Installed on the video view in play() and set to null in stopVideoView, so events from a
     * player being stopped no longer reach this holder.
     */
    private final SimplePlayerCallback mPlayerCallback = new SimplePlayerCallback() {
        @Override
        public void onStateChanged(IPlayerController playerController, int state, ErrorInfo errorInfo) {
            onStateChangedInner(state, errorInfo);
        }

        @Override
        public void onFirstFrameStart(IPlayerController control, boolean isAd) {
            LogUtil.d(TAG, "onFirstFrameStart.");
            isPlaying = true;
            if (control instanceof PlayerVideoCoverView) {
                ((PlayerVideoCoverView) control).onFirstFrameStart();
            }
            // firstFrameStart gates the buffering branch below: only buffering after the first
            // frame brings the loading view back.
            mPlayerInfo.firstFrameStart = true;
            mPlayerInfo.firstFrameIsAd = isAd;

            // If a buffering event is still active when the first frame arrives, the loading view
            // stays until buffering reports false.
            if (!mPlayerInfo.buffering) {
                dismissLoadingView();
            }
        }

        @Override
        public void onBufferingChanged(IPlayerController control, boolean buffering, int percent) {
            LogUtil.d(TAG, "onBufferingChanged start", buffering, "percent", percent);
            mPlayerInfo.buffering = buffering;
            if (control instanceof PlayerVideoCoverView) {
                ((PlayerVideoCoverView) control).reportBufferEnd(!buffering);
            }

            // For example, buffering=true with firstFrameStart=false goes to dismissLoadingView,
            // so start-up buffering never shows the loading view; buffering=true after the first
            // frame shows it.
            if (mPlayerInfo.buffering && mPlayerInfo.firstFrameStart) {
                showLoadingView();
            } else {
                dismissLoadingView();
            }
        }

        @Override
        public void onInfoMessage(IPlayerController control, int info, Object obj) {
            LogUtil.i(TAG, "onInfoMessage ", info);
            switch (info) {
                case 4: // 插件加载进度
                    if (obj instanceof IPluginProgressCallback.ProgressInfo) {
                        isPluginLoading = true;
                        IPluginProgressCallback.ProgressInfo progressInfo = (IPluginProgressCallback.ProgressInfo) obj;
                        if (mLoadingView != null) {
                            mLoadingView.setPluginProgressInfo(progressInfo);
                            mLoadingView.setPluginLoading(isPluginLoading);
                        }
                    }
                    break;
                case 5: // 插件加载完成
                    isPluginLoading = false;
                    if (mLoadingView != null) {
                        mLoadingView.setPluginLoading(isPluginLoading);
                    }
                    break;
                case 31: // 开始渲染画面
                    if (control instanceof PlayerVideoCoverView) {
                        // Rendering has begun, so the video view is made visible and the poster
                        // hidden; until then the poster covers the still invisible video view.
                        dismissPosterView();
                    }
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Registered on the Application in init for every holder created inside UnifiedSearchActivity;
     * only resume and destroy do any work.
     */
    Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Only holders that created a video view react; the focus replay below schedules
            // play() again for a button that kept focus.
            if (activity instanceof UnifiedSearchActivity && mVideoView != null) {
                if (mEnterBtn != null && mEnterBtn.hasFocus()) {
                    performFocus(mEnterBtn, true);
                }
                if (mAppointBtn != null && mAppointBtn.hasFocus()) {
                    performFocus(mAppointBtn, true);
                }
                // Rebuilds mApiHelper and re-queries the subscribe state on return to the search
                // screen.
                initHelper();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            LogUtil.d(TAG, "onActivityDestroyed");
            // Each holder registers its own callbacks, so the identity check makes only holders
            // whose item view belongs to the destroyed activity release their helper and
            // listeners.
            if (activity instanceof UnifiedSearchActivity && activity == itemView.getContext()) {
                if (mApiHelper != null) {
                    mApiHelper.removeOnDataChanged(mObserver);
                    mApiHelper.release();
                }
                if (EventBus.getDefault().isRegistered(AccurateCardViewHolder.this)) {
                    EventBus.getDefault().unregister(AccurateCardViewHolder.this);
                }
                AccountManager.getInstance().unregisterLoginStatusChangeListener(mUserLoginStatusChangeListener);
                // Removing this callback last drops the Application's reference to the holder.
                activity.getApplication().unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
            }
        }
    };

    /**
     * INVISIBLE rather than GONE keeps the poster's layout space while the video shows over it.
     */
    private void dismissPosterView() {
        ViewUtils.setVisibility(mVideoView, View.VISIBLE);
        ViewUtils.setVisibility(mPosterImage, View.INVISIBLE);
    }

    /**
     * Records the state in mPlayerInfo; for -1 and 7 isPlaying is cleared before the handler runs,
     * which lets onPlayComplete's call to play() pass its isPlaying guard and loop the video.
     */
    private void onStateChangedInner(int state, ErrorInfo errorInfo) {
        mPlayerInfo.state = state;
        LogUtil.d(TAG, "onStateChanged.", state);

        switch (state) {
            case -1: // 播放出错
                LogUtil.d(TAG, "errorInfo is ", errorInfo.toString());
                isPlaying = false;
                onPlayError(errorInfo);
                break;
            case 7: // 播放完成
                isPlaying = false;
                onPlayComplete();
                break;
            // State 2 marks playback as running; any other state is only recorded.
            case 2:
                isPlaying = true;
                break;
            default:
                break;
        }
    }

    /**
     * Re-queries binding and appointment state whenever the account login status changes;
     * callbacks are delivered on mHandler, the main thread.
     */
    private IUserLoginStatusChangeListener mUserLoginStatusChangeListener = new IUserLoginStatusChangeListener() {
        /**
         * 账号状态改变
         *
         * @param accountSecretEntity 账号数据实体
         * @param type                状态类型
         */
        @Override
        public void customerLoginStatusNotifyChange(AccountSecretEntity accountSecretEntity, int type) {

            LogUtil.i(TAG, "customerLoginStatusNotifyChange, type: ", type);
            // 登录状态变化后，重新获取绑定情况和预约情况
            initHelper();
        }

        /**
         * 通知客户的函数回调，在该handler对应的线程回调该函数
         */
        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    };

    /**
     * Fired by mApiHelper when the subscribe state changes; it sets scan state 2 first, so a later
     * click on an unappointed button subscribes directly instead of opening the QR screen. Other
     * scenes only set the scan state.
     */
    private final AppointStateObserver mObserver = new AppointStateObserver() {
        @Override
        public void onChange(int scene, String msg) {
            LogUtil.d(TAG, "mObserver scene=", scene);
            mApiHelper.setScanState(2);
            if (scene == 3) { // 已预约
                updateAppointState(true);
                updateAppointBtnLogInfo("9900", CANCEL_APPOINT_LOG, "BUTTON", "cancel_book_ele");
                // 预约状态变化后重新上报曝光
                ExposureHelper.onRecyclerViewVisbieChanged((Activity) mAppointContent.getContext(), mResultRecyclerView, false);
                ExposureHelper.onRecyclerViewVisbieChanged((Activity) mAppointContent.getContext(), mResultRecyclerView, true);
            } else if (scene == 4) {// 未预约
                updateAppointState(false);
                updateAppointBtnLogInfo("9900", APPOINT_LOG, "BUTTON", "book_ele");
                // 预约状态变化后重新上报曝光
                ExposureHelper.onRecyclerViewVisbieChanged((Activity) mAppointContent.getContext(), mResultRecyclerView, false);
                ExposureHelper.onRecyclerViewVisbieChanged((Activity) mAppointContent.getContext(), mResultRecyclerView, true);
            }
        }
    };

    /**
     * Runs once the scan state is known, either after getQrScanState or directly from
     * requestSubscribeState when not logged in, and picks the button's log info from it.
     */
    private final T189ApiHelper.CallBack mCallback = new T189ApiHelper.CallBack() {
        @Override
        public void callback(boolean ret) {
            // 用于控制预约按钮的埋点信息
            boolean isBinded = (mApiHelper != null && (mApiHelper.scanState() == 2));
            LogUtil.i(TAG, "scanState = ", mApiHelper == null ? false : mApiHelper.scanState());
            if (isBinded) { // 账号已绑定
                updateAppointBtnLogInfo("9900", APPOINT_LOG, "BUTTON", "book_ele");
            } else { // 账号未绑定
                updateAppointBtnLogInfo(OBJECTTYPE_BIND, BIND_LOG, "BUTTON", "book_ele");
            }

            if (mAppointContent != null){
                ExposureHelper.onRecyclerViewVisbieChanged((Activity) mAppointContent.getContext(), mResultRecyclerView, false);
                ExposureHelper.onRecyclerViewVisbieChanged((Activity) mAppointContent.getContext(), mResultRecyclerView, true);
            }
        }
    };

    /**
     * Example: seven actors yield the first five; three actors yield an array of five whose last
     * two entries are null; a null or empty array leaves the list hidden.
     */
    public static void showActorList(AutoActorListView listView, DataVodInfo vodInfo) {
        // Hidden first, so a null vodInfo leaves the list hidden rather than showing the names of
        // a recycled item.
        listView.setVisibility(View.GONE);
        if (vodInfo == null) {
            return;
        }
        String[] actorList = vodInfo.getActorList();
        if (actorList != null) {
            String[] actors = new String[ACTOR_MAX_LIST_NUM];
            if (actorList.length > 0) {
                if (actorList.length >= ACTOR_MAX_LIST_NUM) {
                    System.arraycopy(actorList, 0, actors, 0, ACTOR_MAX_LIST_NUM);
                } else {
                    System.arraycopy(actorList, 0, actors, 0, actorList.length);
                }
                listView.setVisibility(View.VISIBLE);
                listView.setActorList(actors);
            } else {
                listView.setVisibility(View.GONE);
            }
        } else {
            listView.setVisibility(View.GONE);
        }
    }

    /**
     * Handles appointment clicks: not logged in opens the QR screen; logged in with the label
     * showing APPOINT_CONTENT_AL unsubscribes; otherwise scan state 2 subscribes directly and any
     * other state opens the QR screen.
     */
    private final View.OnClickListener mAppointClk = v -> {
        if (mResultItem == null || mResultItem.itemBean == null || mResultItem.itemBean.getTag() == null || mApiHelper == null) {
            return;
        }
        TileShowBean tileShowBean = mResultItem.itemBean.getTag();

        //预约埋点
        // 绘制按钮的点击事件上报埋点
        reportClickAppointBtn(v);

        if (!mApiHelper.isLogged()) {// 未登录
            LogUtil.d(TAG, "進入我的預約");
            startAppointmentQrCodeActivity(v.getContext(), tileShowBean);
        } else {
            if (TextUtils.equals(APPOINT_CONTENT_AL, mAppointContent.getText().toString())) {
                LogUtil.d(TAG, "取消预约");
                // Only a toast results here; the label and icon change later through mObserver or
                // requestSubscribeState, not in this callback.
                mApiHelper.unsubscribe("1001", getTileShowBeanId(), result -> {
                    if (result) {
                        LogUtil.d(TAG, "取消预约成功");
                        JuToast.showToast(v.getContext(), v.getContext().getResources().getString(R.string.search_imp_unsubscribe_toast),
                                Toast.LENGTH_LONG);
                    } else {
                        LogUtil.d(TAG, "取消预约失败");
                    }
                });
            } else {
                LogUtil.d(TAG, "预约 scanState=", mApiHelper.scanState());
                if (mApiHelper.scanState() == 2) {
                    // The product code comes from the search result's own bean, not from the
                    // appoint button's clone built by initAppointBtnInfo.
                    mApiHelper.subscribe(tileShowBean.getProductCode(), "1001", String.valueOf(tileShowBean.getId()), result -> {
                        if (result) {
                            LogUtil.d(TAG, "预约成功");
                            JuToast.showToast(v.getContext(), v.getContext().getResources().getString(R.string.search_imp_subscribe_toast),
                                Toast.LENGTH_LONG);
                        } else {
                            LogUtil.d(TAG, "预约失败");
                        }
                    });
                } else {
                    LogUtil.d(TAG, "进入vod扫码预约界面");
                    startAppointmentQrCodeActivity(v.getContext(), tileShowBean);
                }
            }
        }
    };

    /**
     * All view lookups and listener registrations happen here, once per holder; bind only refills
     * content.
     */
    public AccurateCardViewHolder(View itemView) {
        super(itemView);
        init();
    }

    private void init() {
        mCardView = itemView.findViewById(R.id.container);
        // Pixel sizes cached for rounding, title image height, subtitle gradient width cap and
        // poster request size.
        dimen12 = itemView.getResources().getDimensionPixelSize(R.dimen.dimen_12);
        mTitlePicHeight = itemView.getResources().getDimensionPixelSize(R.dimen.dimen_81);
        mMaxShaderDimen = itemView.getResources().getDimensionPixelSize(R.dimen.dimen_632);
        mPosterWidth = itemView.getResources().getDimensionPixelSize(R.dimen.dimen_1004);
        mPosterHeight = itemView.getResources().getDimensionPixelSize(R.dimen.dimen_514);

        mCardView = itemView.findViewById(R.id.container);
        mPlayerContainer = itemView.findViewById(R.id.player_container);
        mPosterImage = itemView.findViewById(R.id.video_view_poster);
        mTitle = itemView.findViewById(R.id.title);
        mCorner = itemView.findViewById(R.id.corner);
        mCategory = itemView.findViewById(R.id.category);
        mYear = itemView.findViewById(R.id.year);
        mScore = itemView.findViewById(R.id.score);
        mUpdateMark = itemView.findViewById(R.id.update_mark);
        mSubTitle = itemView.findViewById(R.id.subtitle);
        mActorList = itemView.findViewById(R.id.actor_list);
        mSubCategory = itemView.findViewById(R.id.subcategory);
        mSeparator1 = itemView.findViewById(R.id.separator1);
        mSeparator2 = itemView.findViewById(R.id.separator2);
        mEnterBtn = itemView.findViewById(R.id.enterBtn);
        mAppointBtn = itemView.findViewById(R.id.appointBtn);
        mAppointContent = itemView.findViewById(R.id.appointment_content);
        mAppointIcon = itemView.findViewById(R.id.appointment_icon);
        mAppointDate = itemView.findViewById(R.id.appointment_date);
        mAppointNum = itemView.findViewById(R.id.appointment_num);

        // mResources must be assigned before setCategoryStyle, which does nothing while it is
        // null.
        mMask = itemView.findViewById(R.id.mask);
        mResources = itemView.getResources();
        mShaderStartColor = mResources.getColor(R.color.search_imp_color_fff3c5);
        mShaderEndColor = mResources.getColor(R.color.search_imp_color_ffc673);

        // Checked once; if the strategy changes later, this holder keeps its first answer.
        mSupportAnimation = isSupportDynamicCover();

        setCategoryStyle();

        if (JuHoverHelper.sTouchMode) {
            JuHoverHelper.bindHoverEventOnView(itemView.getContext(), mAppointBtn);
            JuHoverHelper.bindHoverEventOnView(itemView.getContext(), mEnterBtn);
        }

        // Registration only inside UnifiedSearchActivity, matching the cleanup in
        // onActivityDestroyed; the isRegistered check avoids EventBus rejecting a second
        // registration of the same subscriber.
        if (itemView.getContext() instanceof UnifiedSearchActivity) {
            ((UnifiedSearchActivity) itemView.getContext()).getApplication().registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            AccountManager.getInstance().registerLoginStatusChangeListener(mUserLoginStatusChangeListener);
        }
        initContainer();
    }

    /**
     * Must run after updateView, because showAppoint decides the appoint button's visibility and
     * only visible buttons get tags and listeners.
     */
    private void setListeners(ItemBean bean) {
        if (mEnterBtn != null && mEnterBtn.getVisibility() == View.VISIBLE) {
            // This tag is the bean that play() and performClick read back, so play() finds nothing
            // until it is set.
            mEnterBtn.setTag(IdHelp.getViewDataTag(), bean);
            mEnterBtn.setTag(HotWordLayout.TAG_OBJECT, mSearchParams);
            mEnterBtn.setOnClickListener(v -> {
                // Playback stops before the click animation and the jump that follows it.
                stopPlayBeforeJump();
                performClick(v);
            });
            mEnterBtn.setOnFocusChangeListener(this::performFocus);
        }
        if (mAppointBtn != null && mAppointBtn.getVisibility() == View.VISIBLE) {
            LogUtil.d(TAG, "setListeners mAppointBtn visible");
            // The appoint button gets a separate cloned bean so updateAppointBtnLogInfo can
            // rewrite its type code and log info without touching the search result's bean.
            mAppointBtn.setTag(IdHelp.getViewDataTag(), initAppointBtnInfo(bean));
            mAppointBtn.setTag(HotWordLayout.TAG_OBJECT, mSearchParams);
            mAppointBtn.setOnClickListener(mAppointClk);
            mAppointBtn.setOnFocusChangeListener((v, hasFocus) -> {
                performFocus(v, hasFocus);
                Utils.scaleFocus(v, hasFocus);
            });
        } else {
            LogUtil.d(TAG, "setListeners mAppointBtn invisible");
        }
    }

    /**
     * Shared focus handler for both buttons: it restores the selected look after long scrolls and,
     * with dynamic covers, stops video on focus loss or schedules play() on gain.
     */
    private void performFocus(View v, boolean hasFocus) {
        // Any other view is ignored; both buttons are dereferenced below, so both must have been
        // found in the layout.
        if (v.getId() != R.id.enterBtn && v.getId() != R.id.appointBtn) {
            return;
        }
        // 长滑状态下，延时设置按钮选中状态
        if (ScrollStatusUtils.isLongScrollStatus()) {
            // 清除选中状态
            mEnterBtn.setSelected(false);
            mEnterBtn.removeCallbacks(btnRunnable);
            mEnterBtn.postDelayed(btnRunnable, AnimationController.instance().getFocusDelay());
        }

        // Focus moving between the two buttons keeps mHasFocus true, so playback is treated as
        // continuing.
        mHasFocus = mEnterBtn.hasFocus() || mAppointBtn.hasFocus();
        if (!mSupportAnimation) {
            return;
        }

        // Cancels any pending delayed play and any delayed stop before deciding what to do next.
        mHandler.removeCallbacksAndMessages(null);
        if (!mHasFocus) {
            ViewUtils.setVisibility(mVideoView, View.INVISIBLE);
            ViewUtils.setVisibility(mPosterImage, View.VISIBLE);
            // Posted so the poster swap is applied before the loading view is released and the
            // player paused, then stopped STOP_DELAY later.
            mEnterBtn.post(() -> {
                releaseLoadingView();
                stopVideoView(true);
            });
        } else {
            LogUtil.d(TAG, "focusChanged preloadVideo feeds delay:", NORMAL_DELAY);
            // Example: focus arrives and play() runs NORMAL_DELAY (500 ms) later; if focus leaves
            // at 300 ms, the next performFocus call clears this task before it runs.
            mHandler.postDelayed(() -> {
                LogUtil.d(TAG, " hasFocus:", hasFocus, " mHasFocus:", mHasFocus);
                play();
            }, NORMAL_DELAY);
        }
    }

    @Override
    public void bind(int pPosition, ResultItem pItem) {
        LogUtil.d(TAG, "bind");
        // Stored before the null checks, so getTileShowBeanId and updateCornerMark already see the
        // new item even when binding stops early.
        mResultItem = pItem;
        ItemBean itemBean = pItem.itemBean;
        if (null == itemBean) {
            return;
        }
        IShowInfo showInfo = itemBean.getShowInfo();
        if (null == showInfo) {
            return;
        }

        TileShowBean tileShowBean = itemBean.getTag();
        if (tileShowBean == null) {
            LogUtil.e(TAG, "bind tileShowBean is null");
            return;
        }

        updateView(tileShowBean, showInfo);
        setListeners(itemBean);

        initHelper();
    }

    public void updateView(final TileShowBean showBean, final IShowInfo info) {
        if (showBean == null || showBean.getShowInfo() == null){
            return;
        }
        // Creates the video and loading views once per holder; later binds reuse them.
        if (isSupportDynamicCover()) {
            initVideoView(showBean);
        }

        if (ProperUtils.openPreload() && mSupportAnimation) {
            LogUtil.i(TAG, "preload feeds video");
            // Queues the item for video preloading only when preloading is enabled and this holder
            // can play video.
            VideoPreloadUtils.addFeedsPendingList(showBean, 42);
        }
        // Each show step overwrites or resets its own views, since a recycled holder still carries
        // the previous item's content.
        showPoster(showBean.getShowInfo());
        showTitle(showBean.getShowInfo());
        showSubTitle(showBean.getShowInfo());
        showCorner(showBean.getShowInfo(), showBean);
        showCategory(showBean.getShowInfo());
        showYear(showBean.getVodInfo());
        showScoreOrUpdate(showBean, info);
        showSubCategory(showBean.getVodInfo());
        showActorList(mActorList, showBean.getVodInfo());
        showAppoint(showBean);
    }

    /**
     * Adds the video view and the loading view to the player container; mHasAddVideoView keeps a
     * recycled holder from adding them twice.
     */
    private void initVideoView(TileShowBean showBean) {
        if (showBean == null || showBean.getShowInfo() == null){
            return;
        }
        if (!isSupportDynamicCover()) {
            return;
        }

        if (itemView == null) {
            return;
        }

        if (mHasAddVideoView) {
            return;
        }

        // Built with the application context; corner radius and black background match the card,
        // and the view starts INVISIBLE until render start.
        mVideoView = new PlayerVideoCoverView(PlatComponentContextHolder.get().getApplication());
        mPlayerContainer.addView(mVideoView);
        // The cast holds because FrameLayout supplies FrameLayout.LayoutParams when a child is
        // added without params.
        FrameLayout.LayoutParams videoViewLp = (FrameLayout.LayoutParams) mVideoView.getLayoutParams();
        videoViewLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        videoViewLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mVideoView.setLayoutParams(videoViewLp);
        mVideoView.setCardBackgroundColor(itemView.getResources().getColor(R.color.color_black));
        mVideoView.setRadius(itemView.getResources().getDimensionPixelOffset(R.dimen.dimen_12));
        mVideoView.setRatio(6);
        mVideoView.setVisibility(View.INVISIBLE);

        // Added after the video view, so it draws above it, centered vertically and full width.
        mLoadingView = new AccurateCardVideoLoadingView(itemView.getContext());
        mPlayerContainer.addView(mLoadingView);
        mLoadingView.setSizeMode(UnifiedLoadingView.SizeMode.MODE_MEDIUM_SCREEN);
        mLoadingView.setStyle(UnifiedLoadingView.Style.LinearLoading);

        ViewGroup.LayoutParams loadingViewLp = mLoadingView.getLayoutParams();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) loadingViewLp;
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        mLoadingView.setLayoutParams(layoutParams);
        mLoadingView.setVisibility(View.INVISIBLE);

        mHasAddVideoView = true;
    }

    /**
     * Starts preview playback for the item stored on the enter button's tag; it returns without
     * effect when that tag, the video view or the show info is missing, or when isPlaying is
     * already true.
     */
    private void play() {
        if (mEnterBtn == null) {
            return;
        }

        ItemBean itemBean = (ItemBean) mEnterBtn.getTag(IdHelp.getViewDataTag());
        TileShowBean tileShowBean = null;
        if (itemBean != null && itemBean.getTag() != null) {
            tileShowBean = itemBean.getTag();
        }

        if (mVideoView == null || tileShowBean == null || tileShowBean.getShowInfo() == null) {
            return;
        }
        LogUtil.d(TAG, "play isPlaying:", isPlaying);
        if (isPlaying) {
            return;
        }

        // Stops any earlier session at once, without delay, before a new item is handed over.
        stopVideoView(false);

        String title = tileShowBean.getShowInfo().getTitle();

        if (mPlayerInfo != null) {
            mPlayerInfo.reset();
        }

        // The skip status, the callback and then the item are set before playback starts; the
        // callback must be set before events arrive.
        mVideoView.setSkipStatus();
        mVideoView.setCallback(mPlayerCallback);
        mVideoView.setVideoInfoByDirectPlayInfo(tileShowBean, 42);
        mLoadingView.setTag(title);
        // Set here rather than on first frame so a second focus event during start-up does not
        // start again.
        isPlaying = true;
    }

    /**
     * Stops playback: canDelay pauses now and stops STOP_DELAY later, otherwise the player stops
     * at once; exceptions from the player are logged and swallowed.
     */
    private void stopVideoView(boolean canDelay) {
        LogUtil.d(TAG, "stopVideoView ", canDelay);
        // 移除尚未执行的延时播放任务
        mHandler.removeCallbacksAndMessages(null);
        try {
            if (mVideoView != null) {
                // The callback is detached first, so state and buffering events produced by
                // stopping do not reach this holder.
                mVideoView.setCallback(null);
                if (canDelay) {
                    mVideoView.pause();
                    mHandler.postDelayed(() -> {
                        try {
                            mVideoView.stop();
                        } catch (Exception e) {
                            LogUtil.i(TAG, "stopVideoView: canDelay e:", e);
                        }
                    }, STOP_DELAY);
                } else {
                    mVideoView.stop();
                }
                isPlaying = false;
            }
        } catch (Exception e) {
            LogUtil.i(TAG, "stopVideoView: e:", e);
        }
    }

    /**
     * Reports the end of playback with error flags and shows a toast through the application
     * context; isPlaying was cleared by the caller.
     */
    private void onPlayError(ErrorInfo errorInfo) {
        LogUtil.d(TAG, "onPlayError errorInfo:", errorInfo);
        if (mVideoView == null) {
            return;
        }

        mVideoView.reportPlayEnd(false, true);
        JuToast.showToast(itemView.getContext().getApplicationContext(), "一个小意外发生了", Toast.LENGTH_LONG);
    }

    /**
     * Reports a normal end and calls play() again, so the preview loops for as long as the button
     * keeps focus.
     */
    private void onPlayComplete() {
        LogUtil.d(TAG, "onPlayComplete");
        if (mVideoView == null) {
            return;
        }
        mVideoView.reportPlayEnd(true, false);
        play();
    }

    /**
     * Plugin state is re-applied each time, since it may have changed while the view was hidden.
     */
    private void showLoadingView() {
        if (mLoadingView != null) {
            mLoadingView.setPluginLoading(isPluginLoading);
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    private void dismissLoadingView() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Ends with GONE, so the view also gives up layout space; showLoadingView makes it VISIBLE
     * again next time.
     */
    private void releaseLoadingView() {
        if (mLoadingView != null) {
            dismissLoadingView();
            mLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Used before leaving the screen: shows the poster and stops the player without the delayed
     * stop, posted so the visibility change comes first.
     */
    private void stopPlayBeforeJump() {
        if (mSupportAnimation) {
            ViewUtils.setVisibility(mVideoView, View.INVISIBLE);
            ViewUtils.setVisibility(mPosterImage, View.VISIBLE);

            if (mPosterImage != null) {
                mPosterImage.post(() -> {
                    releaseLoadingView();
                    stopVideoView(false);
                });
            } else {
                LogUtil.e(TAG, "stopPlayBeforeJump: mPosterImage is null");
            }
        }
    }

    /**
     * Poster target whose loaded bitmap goes through usedDefaultColor, which sets it on
     * mPosterImage and clips the corners.
     */
    public class BitmapSimpleTarget extends SimpleTestTarget<Bitmap> {

        WeakReference<View> weakReference;

        BitmapSimpleTarget(View view) {
            super(view);
            weakReference = new WeakReference<>(view);
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
        }

        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            usedDefaultColor(resource);
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {

        }
    }

    /**
     * Shows only the year of a publish date in the pattern year-month-day hour:minute:second; the
     * year view and its separator stay hidden when the date is missing or does not parse.
     */
    private void showYear(DataVodInfo vodInfo) {
        if (mYear == null) {
            return;
        }
        // Reset first, so a recycled holder never shows the previous item's year.
        mYear.setText("");
        mYear.setVisibility(View.GONE);
        mSeparator1.setVisibility(View.GONE);

        if (vodInfo == null || TextUtils.isEmpty(vodInfo.getPubdate())) {
            return;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = format.parse(vodInfo.getPubdate());
            // The parsed Date is read through a Calendar in the default time zone, so the shown
            // year follows the device setting.
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            mYear.setText(String.valueOf(cal.get(Calendar.YEAR)));
            mYear.setVisibility(View.VISIBLE);

            mSeparator1.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            LogUtil.e(TAG, "showYear e=", e.getMessage());
        }
    }

    /**
     * Joins child categories with spaces and trims the end, e.g. {"a", "b"} becomes "a b ";
     * trimming gives "a b". The view is only made visible, never hidden, here.
     */
    private void showSubCategory(DataVodInfo vodInfo) {
        if (mSubCategory == null) {
            return;
        }
        mSubCategory.setText("");
        if (vodInfo != null && vodInfo.getChildCategory() != null) {
            String[] childcategory = vodInfo.getChildCategory();
            StringBuilder tmp = new StringBuilder();
            for (String str : childcategory) {
                tmp.append(str).append(" ");
            }
            tmp = new StringBuilder(tmp.toString().trim());
            if (!TextUtils.isEmpty(tmp)) {
                mSubCategory.setText(tmp.toString());
                mSubCategory.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sets the category name when present; otherwise the view keeps its current visibility.
     */
    private void showCategory(DataShowInfo showInfo) {
        if (mCategory == null) {
            return;
        }
        if (showInfo != null && !TextUtils.isEmpty(showInfo.getCategoryName())) {
            mCategory.setText(showInfo.getCategoryName());
            mCategory.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applied once from init, so the theme chosen at creation decides background and text colors
     * for this holder's lifetime.
     */
    private void setCategoryStyle() {
        //设置category的背景和字体
        if (mCategory != null && mResources != null) {
            mCategory.setBackground(JuThemeInitHelper.isLightTheme() ?
                    mResources.getDrawable(R.drawable.search_cmp_feeds_video_category_bg_light) : mResources.getDrawable(R.drawable.search_cmp_feeds_video_category_bg));
            mCategory.setTextColor(JuThemeInitHelper.isLightTheme() ?
                    mResources.getColor(R.color.search_imp_color_005AFF) : mResources.getColor(R.color.color_38cfe9));
        }
    }

    /**
     * Shows the subtitle with a horizontal gradient from the start color to the end color.
     */
    private void showSubTitle(DataShowInfo showInfo) {
        if (mSubTitle == null) {
            return;
        }
        if (showInfo != null && !TextUtils.isEmpty(showInfo.getSubTitle())) {
            mSubTitle.setText(showInfo.getSubTitle());
            mSubTitle.setVisibility(View.VISIBLE);

            // Gradient width is the text width capped at mMaxShaderDimen; e.g. text measuring 300
            // px under a larger cap spans 300 px, while longer text reaches the end color at the
            // cap and CLAMP keeps the rest in that color.
            float width = Math.min(mSubTitle.getPaint().measureText(mSubTitle.getText().toString()), mMaxShaderDimen);
            Shader shader = new LinearGradient(0, 0, width, 0, new int[]{mShaderStartColor, mShaderEndColor}, new float[]{0F, 1F}, Shader.TileMode.CLAMP);
            mSubTitle.getPaint().setShader(shader);
        }
    }

    /**
     * Chooses between a text score and an update mark from the corner mark fetched with position
     * 4; a "txt" corner in "scoreStyle" shows the score, any other text corner asks mUpdateMark
     * whether to show, and if neither shows the score is hidden.
     */
    private void showScoreOrUpdate(TileShowBean showBean, IShowInfo info) {
        DataShowInfo showInfo = showBean.getShowInfo();
        if (mScore == null || mUpdateMark == null) {
            LogUtil.w(TAG, "mScore == null || mUpdateMark == null");
            return;
        }

        // The update mark and its separator are hidden first, so only a positive decision below
        // shows them.
        hideUpdateView();
        boolean hasShow = false;
        if (showInfo != null) {
            DataMarkCorner markCorner = Parser.getDataMark(showInfo.markCorner, 4);
            if (markCorner != null) {
                boolean isTxt = "txt".equals(markCorner.cornerFormat);
                if (isTxt && !TextUtils.isEmpty(markCorner.content)) {
                    if ("scoreStyle".equals(markCorner.style)) {
                        mScore.setText(markCorner.content);
                        ViewUtils.setVisibility(mScore, View.VISIBLE);
                        hasShow = true;
                    } else {
                        // updateData decides whether the update text applies to this item; when it
                        // does, the score is hidden in favor of the mark and the separator.
                        boolean showUpdate = mUpdateMark.updateData(showBean, markCorner, info);
                        if (showUpdate) {
                            ViewUtils.setVisibility(mScore, View.GONE);
                            ViewUtils.setVisibility(mUpdateMark, View.VISIBLE);
                            ViewUtils.setVisibility(mSeparator2, View.VISIBLE);
                            hasShow = true;
                        }
                    }
                }
            }
        }

        if (!hasShow) {
            ViewUtils.setVisibility(mScore, View.GONE);
        }
    }

    private void hideUpdateView() {
        mUpdateMark.setText("");
        ViewUtils.setVisibility(mUpdateMark, View.GONE);
        ViewUtils.setVisibility(mSeparator2, View.GONE);
    }

    /**
     * A title picture wins over text: the text is cleared and the image loaded at a fixed height
     * as a left compound drawable; without a picture, drawables are removed and the plain title,
     * or an empty string, is shown.
     */
    private void showTitle(DataShowInfo showInfo) {
        String title = "";
        if (null != showInfo) {
            title = showInfo.getTitle();
        }
        boolean tt = null != showInfo && !TextUtils.isEmpty(showInfo.getTitlePic());
        if (tt) {
            mTitle.setText("");
            // Clearing the old request before creating the new target keeps a late image from the
            // previous item off this title.
            clearTitleTarget(mTarget, mTitle);
            mTarget = initTitleTarget(mTitle, mTitlePicHeight);
            GlideUtils.loadImageWithTarget(itemView.getContext(), showInfo.getTitlePic(), android.R.color.transparent, 0, mTitlePicHeight, mTarget);
        } else {
            mTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

            boolean tv = !TextUtils.isEmpty(title);
            if (tv) {
                mTitle.setText(title);
            } else {
                mTitle.setText("");
            }
        }
    }

    /**
     * Removes compound drawables and text, then cancels the target's pending load through
     * GlideUtils.
     */
    public void clearTitleTarget(ICustomTarget<Drawable> target, TextView textView) {
        if (textView != null) {
            textView.setCompoundDrawables(null, null, null, null);
            textView.setText("");
        }
        if (target != null && itemView != null) {
            GlideUtils.clear(itemView.getContext(), target);
        }
    }

    /**
     * Target that scales a loaded drawable to the requested height while keeping its aspect ratio
     * and sets it as the left compound drawable.
     */
    public SimpleTestTarget<Drawable> initTitleTarget(final TextView textView, final int needHeight) {
        return new SimpleTestTarget<Drawable>(textView) {
            @Override
            public void onLoadCleared(Drawable placeholder) {
                if (textView != null) {
                    textView.setCompoundDrawables(null, null, null, null);
                }
            }

            @Override
            public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                if (textView == null) {
                    return;
                }
                // Example: needHeight 80 and an image 40 high by 200 wide give rate 2.0 and bounds
                // 400 by 80.
                int hh = resource.getIntrinsicHeight();
                float rate = needHeight / (hh * 1.0F);
                resource.setBounds(0, 0, (int) (rate * resource.getIntrinsicWidth()), needHeight);
                textView.setCompoundDrawables(resource, null, null, null);
            }
        };
    }

    /**
     * Cancels the previous poster load, then requests the front picture at the cached poster size
     * through a FitXY transformation into a fresh BitmapSimpleTarget.
     */
    private void showPoster(DataShowInfo showInfo) {
        if (null == showInfo) {
            return;
        }
        clearBitmapTarget(mPosterTarget, mPosterImage);
        mPosterTarget = new BitmapSimpleTarget(itemView);
        GlideUtils.loadImageWithTargetAsBitmap(itemView.getContext(), showInfo.getFrontPic(), 0, mPosterWidth, mPosterHeight, mPosterTarget,
                new ITransformation[]{new FitXYTransformation(itemView.getContext())});
    }

    /**
     * Shows a picture corner taken from the corner mark with position 1; the corner stays hidden
     * when there is no show info, no vod info, or the mark is not a picture.
     */
    private void showCorner(DataShowInfo showInfo, TileShowBean tileShowBean) {
        if (mCorner == null) {
            return;
        }
        mCorner.setVisibility(View.GONE);
        if (showInfo == null || tileShowBean.getVodInfo() == null) {
            return;
        }

        DataMarkCorner markCorner = Parser.getDataMark(showInfo.markCorner, 1);
        boolean vip = Utils.vipStatus("1", tileShowBean.getVodInfo().getVipId());

        // Example: a VIP item shows content; a free item with freeFlag and freeContent shows
        // freeContent, else content; if every source is empty the view is still made visible with
        // an empty URL.
        if (markCorner != null && "pic".equals(markCorner.cornerFormat)) {
            String content = "";
            if (vip && !TextUtils.isEmpty(markCorner.content)) {
                content = markCorner.content;
            } else if (!vip && markCorner.freeFlag && !TextUtils.isEmpty(markCorner.freeContent)) {
                content = markCorner.freeContent;
            } else if (!vip && !TextUtils.isEmpty(markCorner.content)) {
                content = markCorner.content;
            }
            mCorner.setVisibility(View.VISIBLE);
            GlideUtils.loadImageView(itemView.getContext(), content, -1, mCorner, new ITransformation[0]);
        }
    }

    /**
     * Clears the image view's bitmap and drawable before cancelling the target's request, so
     * nothing from the old item remains shown.
     */
    public void clearBitmapTarget(ICustomTarget<Bitmap> target, ImageView imageView) {
        if (imageView != null) {
            imageView.setImageBitmap(null);
            imageView.setImageDrawable(null);
        }
        if (target != null && itemView != null) {
            GlideUtils.clear(itemView.getContext(), target);
        }
    }

    private boolean isSupportDynamicCover() {
        return DynamicCoverCardViewStrategy.isSupportDynamicCover();
    }

    /**
     * Sets the poster bitmap and clips its corners with dimen12; setDefaultColor is then called.
     */
    private void usedDefaultColor(Bitmap bitmap) {
        mPosterImage.setImageBitmap(bitmap);
        CornerManager.clipCorner(mPosterImage, 8, dimen12);
        setDefaultColor();
    }

    private void setDefaultColor() {
    }

    private int mShaderStartColor;
    private int mShaderEndColor;
    private View mMask;

    /**
     * Tints the card from the first main color of the picker and puts a left-to-right gradient on
     * the mask; with no main color it falls back to usedDefaultColor.
     */
    private void usedPinkColor(Bitmap bitmap, ColorHelper.ColorPinker colors) {
        int[] cols = colors.getMainColor(1);
        if (cols == null || cols.length < 1) {
            usedDefaultColor(bitmap);
        } else {
            LogUtil.d(TAG, " usedPinkColor ");
            int currColor = ColorHelper.adjustColorHSV(cols[0], 0.6f, -0.6f);
            mCardView.setBackgroundColor(currColor);
            CornerManager.clipCorner(mCardView, 1, dimen12);
            mPosterImage.setImageBitmap(bitmap);
            CornerManager.clipCorner(mPosterImage, 8, dimen12);

            // The gradient runs m1, main color, m1, so the mask is strongest in the middle and
            // uses the adjusted color at both edges.
            int m1 = ColorHelper.adJustColorAlpha(cols[0], 0);
            GradientDrawable background = new GradientDrawable();
            background.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            background.setGradientType(GradientDrawable.LINEAR_GRADIENT); /*默认LINEAR_GRADIENT*/
            background.setColors(new int[]{m1, cols[0], m1});
            mMask.setBackground(background);
        }
    }

    /*************************************** 预约函数 *******************************************/
    private void performClick(final View view) {
        // The tagged bean is read only after the click animation ends; clickPre returning true
        // means the click was handled and no event handler runs.
        AnimationUtils.startAnimation(view, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ItemBean itemBean = (ItemBean) view.getTag(IdHelp.getViewDataTag());
                if (itemBean == null || itemBean.getTag() == null) {
                    return;
                }
                TileShowBean showBean = itemBean.getTag();
                LogUtil.d(TAG, "onClick");
                // 跳转前处理
                if (clickPre(showBean, view, view.getContext())) {
                    return;
                }
                // The event handler is chosen by the bean's show type and receives the whole
                // ItemBean.
                EventHandlerFactory.getEventHandler(showBean.getShowType())
                        .handleEvent(view.getContext(), itemBean);
            }
        });
    }

    @Override
    public int getItemHeight() {
        return itemView.getResources().getDimensionPixelSize(R.dimen.dimen_140);
    }

    /**
     * Releases the old helper and detaches the observer before creating a new one, so only the
     * newest helper reports to this holder; called from bind, resume, login changes and the
     * appointment event.
     */
    private void initHelper() {
        if (mApiHelper != null) {
            mApiHelper.release();
            mApiHelper.removeOnDataChanged(mObserver);
        }
        mApiHelper = new T189ApiHelper();
        mApiHelper.addOnDataChanged(mObserver);
        requestSubscribeState();
    }

    /**
     * Only items whose vod mtype is 1 get a visible appoint button with an online date and count;
     * for the rest, the button is hidden and label, date and count are reset.
     */
    private void showAppoint(TileShowBean tileShowBean) {
        LogUtil.d(TAG, "showAppoint");
        DataShowInfo showInfo = tileShowBean.getShowInfo();
        if (tileShowBean.getVodInfo() != null && tileShowBean.getVodInfo().mtype == 1) {
            mAppointBtn.setVisibility(View.VISIBLE);
            // subscribeTime is in seconds and converted to milliseconds; zero yields the
            // placeholder text from getOnLineTime.
            mAppointDate.setText(getOnLineTime(showInfo.subscribeTime * 1000L));
            if (showInfo.getSubscribeCount() != null && showInfo.getSubscribeCount() > 0) { // 订阅数量只有大于0的时候才显示
                // Example: a count of 12.34 formats to "12.3" followed by the suffix; counts that
                // are null, zero or negative hide the count view.
                mAppointNum.setText(String.format("%.1f万人已预约", showInfo.getSubscribeCount()));
                mAppointNum.setVisibility(View.VISIBLE);
            } else {
                mAppointNum.setVisibility(View.GONE);
            }
        } else {
            mAppointBtn.setVisibility(View.GONE);
            updateAppointState(false);
            mAppointDate.setText("");
            mAppointNum.setText("");
        }
    }

    //分时上线
    public static String getOnLineTime(long timeInMillis) {
        // Zero returns a fixed placeholder string; any other value is formatted as month and day.
        if (timeInMillis == 0) {
            return "敬请期待";
        }

        Date date = new Date(timeInMillis);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH is zero-based, hence the +1: a month index of 2 with day 15 gives "3月15日"
        // followed by the suffix.
        String result = String.valueOf((calendar.get(Calendar.MONTH) + 1)) + "月" + String.valueOf(calendar.get(Calendar.DAY_OF_MONTH) + "日上线");
        LogUtil.d("DateUtils", "getOnLineTime timeInMillis=", timeInMillis, ",result=", result);
        return result;
    }

    /**
     * Delivered on the main thread by EventBus; any non-null appointment event rebuilds the helper
     * and re-queries state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifySubscribeChanged(OptTemplate189.AppointmentEvent result) {
        LogUtil.i(TAG, "notifySubscribeChanged ");
        if (result != null) {
            initHelper();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCornerMark(VideoEduViewInfo.RefreshCornerMarkEvent result) {
        LogUtil.i(TAG, "updateCornerMark ");
        if (mResultItem == null) {
            LogUtil.w(TAG, "updateCornerMark mResultItem is null");
            return;
        }

        ItemBean itemBean = mResultItem.itemBean;
        if (null == itemBean) {
            return;
        }
        IShowInfo showInfo = itemBean.getShowInfo();
        if (null == showInfo) {
            LogUtil.e(TAG, "updateCornerMark showInfo is null");
            return;
        }

        TileShowBean tileShowBean = itemBean.getTag();
        if (tileShowBean == null) {
            LogUtil.e(TAG, "updateCornerMark tileShowBean is null");
            return;
        }

        showScoreOrUpdate(tileShowBean, showInfo);
        showCorner(tileShowBean.getShowInfo(), tileShowBean);
    }

    /**
     * Only a parent implementing the exposure container interface is kept; otherwise
     * mResultRecyclerView stays null.
     */
    private void initContainer() {
        if (itemView.getParent() instanceof IExposureExternalContainer){
            mResultRecyclerView = (IExposureExternalContainer) itemView.getParent();
        }
    }

    /**
     * Requires a non-empty item id and a visible appoint button; without a login it shows the
     * unappointed state and runs mCallback directly.
     */
    private void requestSubscribeState() {
        if (mApiHelper == null) {
            LogUtil.w(TAG, "mApiHelper is null");
            return;
        }
        if (TextUtils.isEmpty(getTileShowBeanId()) || mAppointBtn == null || mAppointBtn.getVisibility() != View.VISIBLE) {
            return;
        }
        if (!mApiHelper.isLogged()) {
            LogUtil.i(TAG, "not login");
            updateAppointState(false);
            mCallback.callback(true);
            return;
        }
        ArrayList<String> idList = new ArrayList<>();
        idList.add(getTileShowBeanId());
        // Example: for id "123", a reply of ["123"] marks appointed with cancel log info; ["456"]
        // marks unappointed, sets scan state 2 and the appoint log info; an empty list asks
        // getQrScanState and lets mCallback choose.
        mApiHelper.requestSubscribeState("1001", idList, subscribeStates -> {
            LogUtil.d(TAG, "requestSubscribeState subscribeStates : ", subscribeStates);
            boolean isAppoint = false;
            if (subscribeStates.contains(getTileShowBeanId())) {
                isAppoint = true;
                updateAppointState(true);
                updateAppointBtnLogInfo("9900", CANCEL_APPOINT_LOG, "BUTTON", "cancel_book_ele");
                // 已预约成功埋点上报
                ExposureHelper.onRecyclerViewVisbieChanged((Activity) mAppointContent.getContext(), mResultRecyclerView, false);
                ExposureHelper.onRecyclerViewVisbieChanged((Activity) mAppointContent.getContext(), mResultRecyclerView, true);
            } else {
                updateAppointState(false);
            }

            if (subscribeStates.size() == 0) {
                mApiHelper.getQrScanState(mCallback);
            } else {
                // A non-empty reply is treated like scan state 2, so mAppointClk will subscribe
                // directly.
                mApiHelper.setScanState(2);
                if (!isAppoint) {
                    // 未预约时上报
                    updateAppointBtnLogInfo("9900", APPOINT_LOG, "BUTTON", "book_ele");
                    ExposureHelper.onRecyclerViewVisbieChanged((Activity) mAppointContent.getContext(), mResultRecyclerView, false);
                    ExposureHelper.onRecyclerViewVisbieChanged((Activity) mAppointContent.getContext(), mResultRecyclerView, true);
                }
            }
        });
    }

    /**
     * Sets the label and icon together; the label is what mAppointClk reads back as the current
     * appointment state.
     */
    private void updateAppointState(boolean appoint) {
        if (mResources == null) {
            LogUtil.e(TAG, "mResources is null");
            return;
        }
        if (appoint) {
            mAppointContent.setText(APPOINT_CONTENT_AL);
            mAppointIcon.setBackground(mResources.getDrawable(R.drawable.search_cmp_appiont_drawable));
        } else {
            mAppointContent.setText(APPOINT_CONTENT_UN);
            mAppointIcon.setBackground(mResources.getDrawable(R.drawable.search_cmp_unappiont_drawable));
        }
    }

    /**
     * 绘制按钮的点击事件上报埋点
     *
     * @param view 按钮View
     */
    private void reportClickAppointBtn(View view) {
        // Reads the cloned bean on the appoint button, so the report carries that button's current
        // log info and common params.
        Object object = view.getTag(IdHelp.getViewDataTag());
        ItemBean itemBean = object instanceof ItemBean ? (ItemBean) object : null;

        if (itemBean == null || itemBean.getTag() == null) {
            LogUtil.e(TAG, "reportClickAppointBtn itemBean or itemBean.getTag() is null");
            return;
        }

        TileShowBean tileShowBean = itemBean.getTag();
        onClickPre(tileShowBean, view, view.getContext(), getCommonParams(tileShowBean));
    }

    private void startAppointmentQrCodeActivity(Context context, TileShowBean tileShowBean) {
        // Playback is stopped before opening the QR screen, which gets the tile bean as a
        // serializable extra and "online" set to "1".
        stopPlayBeforeJump();
        new JumpBuilder(context, "com.ju.extension.ui.vod.appointment.AppointmentQrCodeActivity")
                .putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", tileShowBean)
                .putExtra("online", "1")
                .toJump();
    }

    /**
     * Returns the numeric id as a string, or "" when no item is bound, which makes
     * requestSubscribeState return early.
     */
    private String getTileShowBeanId() {
        if (mResultItem != null && mResultItem.itemBean != null && mResultItem.itemBean.getTag() != null) {
            return Long.toString(mResultItem.itemBean.getTag().getId());
        }
        return "";
    }

    /**
     * Builds the common params JSON from the bean's type code and its id written as a string.
     */
    protected static String obtainAppointBtnCommonParam(TileShowBean tileShowBean) {
        Map<String, Object> mediaKeyValue = new LinkedHashMap<>();
        mediaKeyValue.put("mediaTypeCode", tileShowBean.getTypeCode());
        mediaKeyValue.put("mediaId", String.valueOf(tileShowBean.getId()));
        return new JSONObject(mediaKeyValue).toString();
    }

    /**
     * Returns a new ItemBean whose tag holds only product code and copied log fields; with no
     * source tag the result has a null tag, so later log updates and click reports stop early.
     */
    private static ItemBean initAppointBtnInfo(ItemBean itemBean) {
        ItemBean appointItemBean = new ItemBean();
        TileShowBean appointTileShowBean = new TileShowBean();
        TileShowBean originBean = itemBean.getTag();
        if (originBean == null) {
            LogUtil.e(TAG, "initAppointBtnInfo originBean is null");
            return appointItemBean;
        }

        LogInfo logInfo = new LogInfo();
        LogInfo originLogInfoBean = originBean.getLogInfo() == null ? new LogInfo() : originBean.getLogInfo();
        // Product code defaults to "8" when the source log info has no search extend log.
        appointTileShowBean.setProductCode(originLogInfoBean.searchExtendlog == null ? "8" : originLogInfoBean.searchExtendlog.mSceneProductCode);
        logInfo.searchtab = originLogInfoBean.searchtab;
        logInfo.searchcard = originLogInfoBean.searchcard;
        logInfo.searchExtendlog = originLogInfoBean.searchExtendlog;
        logInfo.setPosindex(originLogInfoBean.getPosindex());
        logInfo.setRowindex(originLogInfoBean.getRowindex());
        logInfo.setCurpageproductcode(originLogInfoBean.getCurpageproductcode());
        logInfo.setCurpageid(originLogInfoBean.getCurpageid());
        logInfo.setCurpagetype(originLogInfoBean.getCurpagetype());
        logInfo.setExtra(originLogInfoBean.fullRowCard);
        // common_params holds the media type code and id JSON, so reports from the appoint button
        // identify the media item.
        logInfo.common_params = obtainAppointBtnCommonParam(originBean);
        appointTileShowBean.setLogInfo(logInfo);
        appointItemBean.setTag(appointTileShowBean);
        return appointItemBean;
    }

    /**
     * Rewrites the type code and the object and element fields on the appoint button's cloned
     * bean, creating its LogInfo if missing; the search result's own bean is not changed.
     */
    private void updateAppointBtnLogInfo(String objectType, String objectName, String elementType, String elementId) {
        if (mAppointBtn == null) {
            LogUtil.e(TAG, "updateAppointBtnLogInfo mAppointBtn is null");
            return;
        }
        Object object = mAppointBtn.getTag(IdHelp.getViewDataTag());
        ItemBean itemBean = object instanceof ItemBean ? (ItemBean) object : null;

        if (itemBean == null || itemBean.getTag() == null) {
            LogUtil.e(TAG, "updateAppointBtnLogInfo itemBean or itemBean.getTag() is null");
            return;
        }

        TileShowBean tileShowBean = itemBean.getTag();
        LogInfo logInfo = tileShowBean.getLogInfo();
        if (logInfo == null) {
            logInfo = new LogInfo();
            tileShowBean.setLogInfo(logInfo);
        }
        tileShowBean.setTypeCode(objectType);
        logInfo.setObjectid(objectName);
        logInfo.setObjecttype(objectType);
        logInfo.elementid = elementId;
        logInfo.elementType = elementType;
    }
}
