/*
 * Decides whether to show a startup-source recommendation dialog on the home screen and, if so,
 * fetches its content, builds it and queues it for display. Float-ad updates feed
 * showDialogIfNeeded, which passes a chain of flags and home-state checks before calling loadData
 * once. The network callback either parses three tiles into a dialog through handleSuccess or
 * records a failure, and a retryable failure arms a reload that onNetStateChange fires after
 * reconnecting. Display goes through the home page dialog sequence service, and the set button
 * writes the startup input source through a SourceManager whose availability a listener tracks.
 * Standby on and off broadcasts reset or suspend this state, and UI work is posted to a
 * main-looper Handler.
 */
package com.ju.homepage.launcher.server.SignalSet;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemProperties;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.zalmevik.hitv.hicloud.util.CheckTVType;
import com.fenmevik.tv.IManagerStateListener;
import com.fenmevik.tv.SourceManager;
import com.fenmevik.tv.TvManager;
import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.dialogseq.DialogSeqBean;
import com.ju.homepage.dialogseq.IDialogListener;
import com.ju.homepage.dialogseq.IDialogSeqService;
import com.ju.homepage.launcher.StartUpHelper;
import com.ju.homepage.launcher.contentview.indicator.TabIndicatorInfo;
import com.ju.homepage.launcher.server.LauncherADServer;
import com.ju.homepage.launcher.server.base.ILauncherServer;
import com.ju.homepage.launcher.server.base.LauncherBaseServer;
import com.ju.homepage.launcher.server.base.LauncherData;
import com.ju.homepage.util.AndroidUtil;
import com.ju.homepage.util.DeviceConfigUtils;
import com.ju.homepage.util.ModeServerHelper;
import com.ju.homepage.widget.HeaderUtil;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.SharePreferenceUtil;
import com.ju.middleware.helper.unifiedtool.WidgetProHelper;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.sysonline.homepage.entity.DataMarkCorner;
import com.ju.sysonline.signal.SignalBean;
import com.ju.sysonline.signal.SignalParam;
import com.ju.sysonline.signal.SignalResultResp;
import com.ju.video.util.Tools;

import java.util.Arrays;
import java.util.List;

/**
 * 信号源弹窗逻辑入口
 */
public class SignalSetServer extends LauncherBaseServer
        implements SignalDialogController.ISigalCallback, LauncherADServer.FloatAdStatusListener {
    private static final String TAG = "SignalSetServer";

    /**
     * Package whose system-app status isHome and isSystemApp check; the same literal is written as
     * the custom startup package in setStartupSource.
     */
    private static final String PACKAGE_NAME_JUUI = "com.fenmevik.tv.vod";
    /**
     * Failures below this count arm a retry; after that the failure is final. mRetryCount is reset
     * only on standby wake, so the count carries across tab switches.
     */
    private static final int MAX_RETRY_COUNT = 3;
    /**
     * Sentinel meaning "no tab" for mCurrentTabId and mRetryTabId; a real tab id of -1 could not
     * be told apart from it.
     */
    private static final int DEFAULT_ID = -1;

    /**
     * Preference key holding the "don't remind again" choice; initData reads it and only onDismiss
     * writes it.
     */
    private static final String KEY_SINGAL_DIALOG_NOT_REMIND_AGAIN = "key_singal_dialog_not_remind_again";
    private LauncherADServer mADServer;
    /**
     * Created lazily in loadData and released in onDestory; left null if its onCreate throws, so
     * the next loadData tries again.
     */
    private SignalBean mSignalBean;
    /**
     * Created lazily in createDialog and then reused; calling release on it closes whatever dialog
     * it currently holds.
     */
    private SignalDialogController mSingalDialogHelper;
    // 初始化标志
    private boolean mHasInitialized;
    // 弹窗已展示过
    private boolean mHasShowed;
    // 信号弹窗不需要显示
    private boolean mNotNeedShowed;
    // 不再提醒
    private boolean mNotRemind;
    // 已请求过数据
    private boolean mHasRequestedData;
    // STR待机状态
    private boolean mIsStrOff;

    /**
     * Dialog creation, release and retries are posted here so they run on the main thread whatever
     * thread the network callback uses; onDestory drops pending posts.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private SourceManager mSourceManager;
    /**
     * Set true only by managerStateListener.onServiceAvailable and reset by releaseSourceManager,
     * so onClickSetBtn refuses until the service reports available again.
     */
    private boolean mSourceManagerAvailable = false;

    /**
     * Last tab reported by onSwitchTab; once set, checkHomeStateReady rejects any other tab id.
     */
    private long mCurrentTabId = DEFAULT_ID; // 默认为-1
    /**
     * Tab to reload when the network returns; non-default only between a retryable failure and the
     * next success, final failure or tab switch.
     */
    private long mRetryTabId = DEFAULT_ID;
    private int mRetryCount = 0;

    /**
     * Taken at onCreate and on each standby wake, so a mode change during a wake cycle does not
     * affect this flag until the next wake.
     */
    private boolean mIsStandModeStartup = true;

    public SignalSetServer(FragmentActivity activity, ILauncherServer iLauncherServer) {
        super(activity, iLauncherServer);
        LogUtil.i(TAG, "SignalSetServer");
    }

    @Override
    public void onCreate(LauncherData data) {
        // The ad server comes from the shared LauncherData; if it is absent, no float-ad callback
        // ever triggers showDialogIfNeeded.
        super.onCreate(data);
        if (data != null) {
            mADServer = data.getServer(LauncherADServer.class);
        }
        if (mADServer != null) {
            LogUtil.i(TAG, "onCreate registerFloatAdListener");
            mADServer.registerFloatAdListener(this);
        }

        mIsStandModeStartup = ModeServerHelper.isStandMode();
    }

    /**
     * Forwards a home-key press to the dialog controller; does nothing before the first dialog has
     * been created.
     */
    public void onNewIntent() {
        LogUtil.i(TAG, "onNewIntent");
        if (mSingalDialogHelper == null) {
            LogUtil.w(TAG, "showDialog: mSingalDialogHelper is null");
            return;
        }
        mSingalDialogHelper.clickHome(mContext);
    }

    /**
     * Runs initData once per wake cycle; onBroadCastStrOn clears mHasInitialized so the next
     * showDialogIfNeeded resets all show-state flags.
     */
    private void init() {
        if (mHasInitialized) {
            LogUtil.i(TAG, "mHasInitialized, return");
            return;
        }
        mHasInitialized = true;
        initData();
    }

    /**
     * Guards run cheapest first: null tab, per-cycle flags, persisted not-remind, home state,
     * filtered tab type. Only after all pass does it either show already-fetched data or start the
     * single fetch.
     */
    public void showDialogIfNeeded(TabIndicatorInfo tabIndicatorInfo) {
        if (tabIndicatorInfo == null) {
            LogUtil.w(TAG, "showDialogIfNeeded TabIndicatorInfo is null, return!");
            return;
        }

        init();
        if (mHasShowed || mNotNeedShowed || !mIsStandModeStartup) {
            LogUtil.i(TAG, "showDialogIfNeeded return, because mHasShowed = ", mHasShowed,
                    ", mNotNeedShowed = ", mNotNeedShowed, ",mIsStandModeStartup = ", mIsStandModeStartup);
            return;
        }

        if (mNotRemind) {
            LogUtil.i(TAG, "showDialogIfNeeded mNotRemind, return");
            return;
        }

        // Fails in standby, on a tab other than the current one, or while the launcher is not
        // resumed.
        if (!checkHomeStateReady(tabIndicatorInfo.mTabId)) {
            return;
        }

        if (isFilteredTab(tabIndicatorInfo.mType)) {
            LogUtil.i(TAG, "showDialogIfNeeded isFilteredTab, return ", tabIndicatorInfo.mType);
            return;
        }

        // 如果数据已经拉取，直接弹框
        if (mHasRequestedData) {
            // Data may be fetched yet no controller exist if creation failed or is still posted;
            // showDialog then just returns.
            showDialog(tabIndicatorInfo.mTabId);
            return;
        }

        // The result is sticky: once true, mNotNeedShowed blocks every later call until initData
        // runs after a standby wake.
        mNotNeedShowed = needSkipDialog(tabIndicatorInfo.mTabId);
        if (mNotNeedShowed) {
            LogUtil.i(TAG, "showDialogIfNeeded before load, mNotNeedShowed , so return");
            return;
        }
        loadData(tabIndicatorInfo.mTabId);
    }

    /**
     * Skips when not acting as home, when the start-source property already matches, or when stand
     * mode is off at this moment.
     */
    private boolean needSkipDialog(long numId) {
        if (!isHome(mContext)) {
            return true;
        }

        if (isStartSourceLauncher()) {
            return true;
        }

        if (!ModeServerHelper.isStandMode()) {
            return true;
        }

        return false;
    }

    private boolean isStartSourceLauncher() {
        String sourceId = SystemProperties.get("persist.sys.start_source");
        LogUtil.i(TAG, "sourceId = ", sourceId);
        // Compares the property as a string with "2304", the same id onClickSetBtn passes to
        // setStartupSource.
        return String.valueOf(2304).equals(sourceId);
    }

    /**
     * 是否为海信设备且JUUI为系统应用
     */
    private boolean isSystemApp() {
        return isHisense()
                && WidgetProHelper.isSystemApp(mContext, PACKAGE_NAME_JUUI);
    }

    private static boolean isHisense() {
        String prefix = SystemProperties.get("ro.product.hitdeviceprefix", "");
        // True when the prefix is non-empty and either has at most eight characters or its ninth
        // character is not 'b'. Example: "ABCDEFGH" gives true, "ABCDEFGHb1" gives false.
        return !TextUtils.isEmpty(prefix) && (prefix.length() <= 8 || 'b' != prefix.charAt(8));
    }

    /**
     * Returns false early when music support is on, or when another launcher package is configured
     * while the home setting is shown and the package is a system app. Then it requires isVadaa6,
     * and finally accepts either the JUUI-home check or the persist.sys.isHome property equal to
     * "1".
     */
    private static boolean isHome(Activity activity) {
        if (Tools.isMusicSupport()) {
            return false;
        }
        String showLauncher = AndroidUtil.getProp("persist.vt.use_home_pkg", "");
        boolean isSystemApp = WidgetProHelper.isSystemApp(activity, PACKAGE_NAME_JUUI);
        if (HeaderUtil.isShowHomeSetting() && !TextUtils.isEmpty(showLauncher)
                && !PACKAGE_NAME_JUUI.equals(showLauncher)
                && isSystemApp) {
            return false;
        }

        if (!DeviceConfigUtils.isVadaa6()) {
            return false;
        }
        boolean isHome = false;
        try {
            // A failed property read is logged and leaves isHome false, so the result rests on the
            // CheckTVType check alone.
            isHome = TextUtils.equals(SystemProperties.get("persist.sys.isHome", ""), "1");
        } catch (Exception e) {
            LogUtil.e(TAG, "isHome SystemProperties ", e);
        }
        boolean result = CheckTVType.isJUUIHome(activity) || isHome;
        LogUtil.i(TAG, "isHome()  result = ", result);
        return result;
    }

    private boolean checkHomeStateReady(long tabId) {
        if (mIsStrOff) {
            LogUtil.w(TAG, "checkHomeState mIsStrOff, return!");
            return false;
        }

        // A current id of -1 means no switch was reported yet, so any tab passes. Example: current
        // 5 and tab 5 go on to the resumed check; current 5 and tab 8 return false.
        if (mCurrentTabId != DEFAULT_ID && mCurrentTabId != tabId) {
            LogUtil.w(TAG, "checkHomeState mCurrentTabId != tabId, return!");
            return false;
        }

        return StartUpHelper.sLauncherResumed;
    }

    @Override
    public void onSwitchTab(TabIndicatorInfo tabIndicatorInfo) {
        super.onSwitchTab(tabIndicatorInfo);
        if (tabIndicatorInfo != null) {
            mCurrentTabId = tabIndicatorInfo.mTabId;
        } else {
            mCurrentTabId = DEFAULT_ID;
        }

        // Clearing the retry tab also cancels a delayed retry already posted, because that
        // runnable rechecks this field before loading.
        mRetryTabId = DEFAULT_ID;
    }

    @Override
    public void onBroadCastStrOn(Intent intent) {
        super.onBroadCastStrOn(intent);
        mIsStrOff = false;
        // Lets init rerun initData on the next showDialogIfNeeded, so the dialog may appear again
        // after wake unless not-remind was persisted.
        mHasInitialized = false;

        // 每次开机更新
        mIsStandModeStartup = ModeServerHelper.isStandMode();

        // 重置重试次数
        mRetryCount = 0;

        LogUtil.i(TAG, "onBroadCastStrOn mIsStandModeStartup=", mIsStandModeStartup);
    }

    @Override
    public void onBroadCastStrOff(Intent intent) {
        super.onBroadCastStrOff(intent);
        // Set before notifying the controller so checkHomeStateReady and createDialog reject new
        // work during standby.
        mIsStrOff = true;
        onStrOff();
        LogUtil.i(TAG, "onBroadCastStrOff");
    }

    @Override
    public void onDestory() {
        // Unregisters the listener, frees the bean and source manager, then drops posted runnables
        // before releasing the dialog, so no queued creation or retry runs afterwards.
        super.onDestory();
        if (mADServer != null) {
            LogUtil.i(TAG, "onCreate unRegisterFloatAdListener");
            mADServer.unRegisterFloatAdListener(this);
        }

        if (mSignalBean != null) {
            mSignalBean.onDestroy();
            mSignalBean = null;
        }
        releaseSourceManager();
        mHandler.removeCallbacksAndMessages(null);
        releaseDialog();
    }

    /**
     * mHasRequestedData is set before the request so repeated calls return early; only a retryable
     * failure clears it again.
     */
    public void loadData(long tabId) {
        if (mHasRequestedData) {
            LogUtil.w(TAG, "loadData: already requested");
            return;
        }
        if (mSignalBean == null) {
            mSignalBean = new SignalBean();
            try {
                mSignalBean.onCreate(mContext);
            } catch (JuSysException e) {
                LogUtil.e(TAG, "loadData: ", e);
                mSignalBean = null;
                return;
            }
        }
        LogUtil.i(TAG, "loadData: begin");
        mHasRequestedData = true;
        SignalParam param = new SignalParam("9999", "1", "signalSourceRec");
        mSignalBean.request2(param, new AbsRequestBean.ICallback<SignalResultResp>() {
            @Override
            public void onSuccess(SignalResultResp data) {
                // Success requires resultCode 0 and a non-empty column list; only the first column
                // is used, anything else counts as a final failure.
                if (data != null && data.resultCode == 0 && data.columns != null && data.columns.size() > 0) {
                    handleSuccess(data.columns.get(0), tabId);
                } else {
                    handleFailure(false);
                }
                mRetryTabId = DEFAULT_ID;
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                LogUtil.i(TAG, e);
                // Example: failures at counts 0, 1 and 2 each arm a retry; the fourth failure sees
                // 3 and becomes final, setting mNotNeedShowed.
                if (mRetryCount < MAX_RETRY_COUNT) {
                    handleFailure(true);
                    mRetryCount++;
                    // 失败时，根据情况进行重试
                    mRetryTabId = tabId;
                    // Cleared so the retry's loadData call gets past the already-requested guard.
                    mHasRequestedData = false;
                } else {
                    mRetryTabId = DEFAULT_ID;
                    handleFailure(false);
                }
            }
        });
    }

    /**
     * Needs at least three raw tiles and three parsed beans; only the first three are used. Any
     * null bean or parse error discards the whole dialog, e.g. four tiles with a null third bean
     * end in handleFailure.
     */
    private void handleSuccess(final DataColumns dataColumns, final long tabId) {
        if (dataColumns == null || dataColumns.tiles == null || dataColumns.tiles.length < 3) {
            handleFailure(false);
            return;
        }

        List<TileShowBean> beans = TileShowBean.parseTileShowBean(Arrays.asList(dataColumns.tiles));
        if (beans == null || beans.size() < 3) {
            handleFailure(false);
            return;
        }
        final ItemBean[] itemList = new ItemBean[3];
        boolean error = false;
        Parser parser = new Parser(mContext);
        for (int i = 0; i < 3; i++) {
            TileShowBean showBean = beans.get(i);
            if (showBean == null) {
                error = true;
                break;
            }
            // 角标只保留pos为4的
            handleMarkCorner(showBean);
            try {
                itemList[i] = parser.parse(showBean);
            } catch (JuPlatException e) {
                error = true;
                break;
            }
        }
        if (error) {
            handleFailure(false);
            return;
        }
        // tabId is the one captured at request time, so if the user has switched tabs meanwhile,
        // showDialog's home-state check rejects it.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!createDialog(mContext, dataColumns, itemList)) {
                    LogUtil.w(TAG, "handleSuccess: not create");
                    return;
                }
                showDialog(tabId);
            }
        });
    }

    /**
     * Nulls in place each non-null corner whose pos is not 4; the array keeps its length, so
     * readers see null slots. Example: positions [1, 4, 2] become [null, corner at 4, null].
     */
    private void handleMarkCorner(TileShowBean showBean) {
        if (showBean.getShowInfo() != null && showBean.getShowInfo().markCorner != null &&
                showBean.getShowInfo().markCorner.length != 0) {
            DataMarkCorner[] array = showBean.getShowInfo().markCorner;
            int len = array.length;
            for (int i = 0; i < len; i++) {
                DataMarkCorner dataMarkCorner = array[i];
                if (dataMarkCorner != null) {
                    if (dataMarkCorner.pos != 4) {
                        array[i] = null;
                    }
                }
            }
            showBean.getShowInfo().markCorner = array;
        }

    }

    /**
     * A final failure marks mNotNeedShowed for the rest of the wake cycle; both kinds release any
     * current dialog on the main thread.
     */
    private void handleFailure(final boolean retry) {
        // 失败后，若不用重试，就不再显示弹窗
        if (!retry) {
            mNotNeedShowed = true;
        }
        LogUtil.w(TAG, "handleFailure needRetry=", retry);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                releaseDialog();
            }
        });
    }

    /**
     * Returns false in standby; otherwise closes the previous dialog before init, and init's
     * result decides whether showDialog runs.
     */
    private boolean createDialog(Context context, DataColumns dataColumns, ItemBean[] bean) {
        if (mIsStrOff) {
            LogUtil.w(TAG, "handleSuccess: mIsStrOff");
            return false;
        }
        if (mSingalDialogHelper == null) {
            mSingalDialogHelper = new SignalDialogController();
        }
        // 关闭上一个弹窗
        mSingalDialogHelper.release();
        LogUtil.i(TAG, "handleSuccess: createDialog");
        return mSingalDialogHelper.init(context, dataColumns.signalPopupShowTime,
                dataColumns.columnTitle, dataColumns.subTitle,
                bean, SignalSetServer.this);
    }

    /**
     * Rechecks state because it runs from a posted runnable, after conditions may have changed
     * since the request.
     */
    private void showDialog(final long tabId) {
        if (mSingalDialogHelper == null) {
            LogUtil.w(TAG, "showDialog: mSingalDialogHelper is null");
            return;
        }
        if (mHasShowed || mNotNeedShowed) {
            return;
        }
        if (!checkHomeStateReady(tabId)) {
            LogUtil.w(TAG, "showDialog: checkHomeState false");
            return;
        }
        showDialogInSeqService(tabId);
    }

    /**
     * Registers with the dialog sequence service, which calls readyToShow when its turn comes;
     * with no service nothing happens. Each path reports back: onDialogHide when not shown,
     * onDialogShow after a successful show, and onDialogHide again on dismiss.
     */
    private void showDialogInSeqService(final long tableId) {
        final IDialogSeqService dialogSeqService = HomePageApiImp.getThis().getHomePageDialogService();
        if (dialogSeqService == null) {
            return;
        }
        dialogSeqService.registerDialogShow(new SignalDialogSeqBean()
                .setDialogListener(new IDialogListener() {
                    @Override
                    public void readyToShow(final DialogSeqBean bean) {
                        // Rechecked because the queue wait may outlast a tab switch, standby or
                        // another show.
                        if (mHasShowed || mNotNeedShowed || !checkHomeStateReady(tableId)) {
                            dialogSeqService.onDialogHide(bean);
                            LogUtil.w(TAG, "showDialog: checkHomeState false");
                            return;
                        }
                        if (mSingalDialogHelper.showDialog()) {
                            // Set before attaching the dismiss listener so a later readyToShow
                            // refuses a second show.
                            mHasShowed = true;
                            mSingalDialogHelper.addDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    dialogSeqService.onDialogHide(bean);
                                }
                            });
                        } else {
                            dialogSeqService.onDialogHide(bean);
                            return;
                        }
                        dialogSeqService.onDialogShow(bean);
                    }
                }));
    }

    /**
     * 网络状态改变回调，重试信号源数据
     *
     * @param isConnected true 联网，false 未联网
     */
    @Override
    public void onNetStateChange(boolean isConnected) {
        super.onNetStateChange(isConnected);
        LogUtil.i(TAG, "onNetStateChange isConnected=", isConnected, ",mRetryTabId=", mRetryTabId);
        // Only a reconnect triggers a retry; losing the network does nothing here.
        if (isConnected) {
            retryIfNeeded();
        }
    }

    /**
     * Waits 1000 ms, then rechecks mRetryTabId, since a tab switch or success may have cleared it,
     * and loads with the id held at run time.
     */
    private void retryIfNeeded() {
        if (mRetryTabId != DEFAULT_ID) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mRetryTabId != DEFAULT_ID) {
                        loadData(mRetryTabId);
                    }
                }
            }, 1000);
        }
    }

    private void releaseDialog() {
        if (mSingalDialogHelper == null) {
            LogUtil.w(TAG, "releaseDialog: mSingalDialogHelper is null");
            return;
        }
        mSingalDialogHelper.release();
    }

    private void onStrOff() {
        if (mSingalDialogHelper == null) {
            LogUtil.w(TAG, "releaseDialog: mSingalDialogHelper is null");
            return;
        }
        mSingalDialogHelper.clickSTROff(mContext);
    }

    /**
     * Resets the per-wake show state; the not-remind flag defaults to false if preferences cannot
     * be read. It also rebinds the source manager, so availability starts false each cycle.
     */
    private void initData() {
        mHasRequestedData = false;
        mHasShowed = false;
        mNotNeedShowed = false;
        mCurrentTabId = DEFAULT_ID;
        try {
            mNotRemind = SharePreferenceUtil.getStartUpSp().getBoolean(KEY_SINGAL_DIALOG_NOT_REMIND_AGAIN, false);
        } catch (Exception e) {
            LogUtil.i(TAG, "SignalSetServer initData  getStartUpSp error");
            mNotRemind = false;
        }
        initSourceManager(mContext);
        LogUtil.i(TAG, "SignalSetServer initData mNotRemind = ", mNotRemind);
    }

    /**
     * A controller-reported failure is treated as final, suppressing the dialog for this wake
     * cycle.
     */
    @Override
    public void onFailure() {
        handleFailure(false);
    }

    @Override
    public boolean onClickSetBtn() {
        // Acts only once the source service has reported available; otherwise returns false
        // without writing anything.
        if (isSourceAvailable()) {
            return setStartupSource(mContext, 2304);
        }
        return false;
    }

    @Override
    public void onDismiss(boolean notRemind) {
        // The in-memory flag takes the controller's value either way, but only true is persisted;
        // false never clears a stored choice.
        mNotRemind = notRemind;
        if (notRemind) {
            try {
                SharePreferenceUtil.getStartUpSp().edit()
                        .putBoolean(KEY_SINGAL_DIALOG_NOT_REMIND_AGAIN, true)
                        .apply();
            } catch (Exception e) {
                LogUtil.i(TAG, "SignalSetServer onDismiss getStartUpSp putBoolean error");
            }
        }
    }

    @Override
    public void onFloatAdStatusUpdated(boolean isAdShowing, TabIndicatorInfo info) {
        // Only the ad disappearing triggers a show, so the dialog waits until no float ad is on
        // screen.
        if (isAdShowing) {
            LogUtil.i(TAG, "onFloatAdStatusUpdated haveFloatAd");
        } else {
            LogUtil.i(TAG, "onFloatAdStatusUpdated not haveFloatAd");
            showDialogIfNeeded(info);
        }
    }

    private void initSourceManager(Context context) {
        // Releasing first removes the listener from any previous manager so it is not registered
        // twice.
        releaseSourceManager();

        mSourceManager = TvManager.getInstance().getSourceManager(context.getApplicationContext());
        mSourceManager.addManagerStateListener(managerStateListener);
    }

    private void releaseSourceManager() {
        if (mSourceManager != null) {
            mSourceManager.removeManagerStateListener(managerStateListener);
            mSourceManager = null;
        }
        mSourceManagerAvailable = false;
    }

    private boolean isSourceAvailable() {
        return (mSourceManager != null) && (mSourceManagerAvailable);
    }

    private boolean setStartupSource(Context context, int id) {
        boolean mSetSourceSuccess = true;
        if (context == null) {
            LogUtil.w(TAG, "setStartupSource context is null");
            return false;
        }
        // All writes share one try block: an exception partway leaves the earlier writes applied
        // and returns false.
        try {
            mSourceManager.setStartupInputSource(id);

            Settings.System.putInt(context.getApplicationContext().getContentResolver(),
                    "persist.sys.start_source_settings", id);
            SystemProperties.set("persist.vt.user_set_startsource", String.valueOf(id));
            Settings.System.putString(context.getApplicationContext().getContentResolver(),
                    "settings_startup_source_custom_pkg_key", "com.fenmevik.tv.vod");

            LogUtil.i(TAG, "setStartupSourceID end source =", id, ", StartupInputSource =", mSourceManager.getStartupInputSource());
        } catch (Exception e) {
            mSetSourceSuccess = false;
            LogUtil.e(TAG, "setStartupSourceID error", e);
        }
        return mSetSourceSuccess;
    }

    private boolean isFilteredTab(long type) {
        // Tab types 7 and 21 never show the dialog.
        return type == 7 || type == 21;
    }

    /**
     * Tracks service availability for isSourceAvailable; both callbacks only flip
     * mSourceManagerAvailable.
     */
    private IManagerStateListener managerStateListener = new IManagerStateListener() {
        @Override
        public void onServiceAvailable() {
            mSourceManagerAvailable = true;
        }

        @Override
        public void onServiceUnavailable() {
            mSourceManagerAvailable = false;
        }
    };
}
