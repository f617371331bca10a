/*
 * Builds the launcher's header bar from two stacked child layouts: an unfolded layout that is
 * shown when the header has focus and a normal layout placed below it. updateLayout switches
 * between the two states. It uses mExpanded to detect focus transitions, and on each change it
 * starts or stops exposure tracing and notifies the host through IHeaderViewEvent. Key presses go
 * through AutoFocusHelper, so the host decides Back and Down. Listeners for network, account,
 * rights and music are registered in doInitAfterDisplayed and released in onWillDestroy, which
 * runs on detach. Page-show and browse analytics are sent when the header expands.
 */
package com.ju.homepage.launcher.header;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ju.component.account.api.listen.IAccountInfoChangeListener;
import com.ju.component.account.api.listen.IUserLoginStatusChangeListener;
import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.music.entity.MusicStatusEvent;
import com.ju.component.rights.api.IRightsChangeListener;
import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.view.BaseRelativeLayout;
import com.ju.homepage.HomePageShowReporter;
import com.ju.homepage.data.source.AccountRepository;
import com.ju.homepage.data.source.MusicRepository;
import com.ju.homepage.data.source.RightRepository;
import com.ju.homepage.header.HeaderConstants;
import com.ju.homepage.imp.R;
import com.ju.homepage.launcher.IBaseContext;
import com.ju.homepage.launcher.IViewAnimController;
import com.ju.homepage.launcher.LauncherActivity;
import com.ju.homepage.launcher.contentview.indicator.TabIndicatorView;
import com.ju.homepage.launcher.helper.ReportHelper;
import com.ju.homepage.launcher.server.LauncherModeServer;
import com.ju.homepage.launcher.server.base.LauncherData;
import com.ju.homepage.util.AndroidUtil;
import com.ju.homepage.util.DebugUtil;
import com.ju.homepage.util.HandlerHelper;
import com.ju.homepage.util.LogReportUtil;
import com.ju.homepage.util.ModeServerHelper;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.HomeNaviBarBrowseLogInfo;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.api.service.distribution.ISubscriber;
import com.ju.middleware.api.service.distribution.event.ModeChangeEvent;
import com.ju.middleware.app.init.viewnode.PageNode;
import com.ju.middleware.logreport.LogReportUtils;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureViewGroup;
import com.ju.view.focus.AutoFocusHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * header view
 */
public class HeaderView extends BaseRelativeLayout<IHeaderViewContract.IPresenter> implements IExposureExternalContainer , IViewAnimController, IHeaderViewContract.IHeaderView {

    private final static String TAG = "HeaderView_TAG";

    /**
     * Bound to the main looper. It runs the debounced network refresh and is returned as the
     * callback handler of the account and rights listeners.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the focused value from the previous updateLayout call, so that updateLayout's side
     * effects run only when focus actually changes.
     */
    private boolean mExpanded;

    /**
     * Supplied by the host through setEvent. The boolean results of the Back and Down callbacks
     * are returned as the key-handled result; the results of the focus callbacks are ignored.
     */
    public interface IHeaderViewEvent{

        boolean onHeaderViewOnFocus();
        boolean onHeaderViewLeaveFocus();
        boolean onHeaderBackKeyEvent();
        boolean onHeaderViewDownKeyEvent();
    }

    private AutoFocusHelper mFocusHelper;
    private HeaderUnfoldLayout mHeaderUnfoldLayout;
    private HeaderNormalLayout mHeaderNormalLayout;

    private HeaderDetailReporter mReporter;

    /**
     * Can be null until setEvent is called. enterFocus, leaveFocus and sendDownKey skip the call
     * in that case.
     */
    private IHeaderViewEvent mEvent;

    /**
     * Passed to mFocusHelper by dispatchKeyEvent. Only key-down Back and D-pad Down are handed to
     * the host. Every other key, and every key-up, goes to RelativeLayout's own dispatchKeyEvent
     * through HeaderView.super. Calling this class's override instead would loop back into the
     * helper.
     */
    private final AutoFocusHelper.HandlerEventListener mHeaderEventListener = new AutoFocusHelper.HandlerEventListener() {
        @Override
        public boolean onDispatchKeyEvent(View contentView, KeyEvent event) {
            if(event.getAction()==KeyEvent.ACTION_DOWN){
                switch (event.getKeyCode()){
                    case KeyEvent.KEYCODE_BACK:{
                        return mEvent.onHeaderBackKeyEvent();
                    }
                    case KeyEvent.KEYCODE_DPAD_DOWN:{
                        return mEvent.onHeaderViewDownKeyEvent();
                    }
                    default:
                        break;
                }
            }
            return HeaderView.super.dispatchKeyEvent(event);
        }

        @Override
        public void onLongPressKeyEvent(KeyEvent event, boolean isDpadKeyCode) {

        }
    };

    public HeaderView(Context context) {
        super(context);
        initView(context);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @Override
    protected IHeaderViewContract.IPresenter createPresenter(Context context) {
        return new HeaderViewPresenter(context,this, 6000);
    }


    /**
     * Adds the unfold layout first and gives it an id taken from its hashCode, so that the normal
     * layout can be placed BELOW it. A negative top margin pulls the normal layout up to overlap
     * it. The unfold layout starts fully transparent, and doAlphaAnimation fades it in. Clipping
     * is turned off so that the overlapping child is not cut at its bounds.
     */
    private void initView(Context context) {
        setClipChildren(false);
        setClipToPadding(false);
        setGravity(15);
        setPadding(0, getResources().getDimensionPixelOffset(R.dimen.dimen_48) ,0,getResources().getDimensionPixelOffset(R.dimen.dimen_27));
        mHeaderUnfoldLayout = new HeaderUnfoldLayout(getContext());
        mHeaderUnfoldLayout.setId(mHeaderUnfoldLayout.hashCode());
        RelativeLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, HeaderConstants.S_HEADER_EXPAND_VIEW_HEIGHT);
        addView(mHeaderUnfoldLayout,params);
        mHeaderUnfoldLayout.setAlpha(0f);

        mHeaderNormalLayout = new HeaderNormalLayout(getContext());
        RelativeLayout.LayoutParams params2 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, HeaderConstants.S_HEADER_NORMAL_VIEW_HEIGHT);
        params2.addRule(RelativeLayout.BELOW,mHeaderUnfoldLayout.getId());
        params2.topMargin = -getResources().getDimensionPixelOffset(R.dimen.dimen_18);
        addView(mHeaderNormalLayout,params2);

        // The debug build uses smaller constructor values for the detail reporter than the release
        // build. Both use the same final argument.
        if (ExposureHelper.DEBUG) {
            setReporter(new HeaderDetailReporter(10, 30 * 1000, 208009));
        } else {
            setReporter(new HeaderDetailReporter(20, 120 * 1000, 208009));
        }
        onCreated();

        // Created after the children are added. dispatchKeyEvent depends on it, so no key can be
        // handled before the constructor finishes.
        mFocusHelper = new AutoFocusHelper(context);

    }


    public void setEvent(IHeaderViewEvent event){
        this.mEvent = event;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        LogUtil.i(TAG, "onLayout");
        DebugUtil.begin("onLayoutHeader");
        super.onLayout(changed, left, top, right, bottom);
        DebugUtil.end();
    }

    /**
     * Resolved in onAttachedToWindow, but only when the context is an IBaseContext whose data is
     * LauncherData. It is null before attach, after detach, or under any other context.
     * reportHeaderShow sends nothing while it is null.
     */
    private LauncherModeServer modeServer;
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (getContext() instanceof IBaseContext) {
            Object data = ((IBaseContext) getContext()).getContextData();
            if (data instanceof LauncherData) {
                modeServer = ((LauncherData) data).getServer(LauncherModeServer.class);
            }
        }
    }

    private void leaveFocus() {
        LogUtil.i(TAG, "leaveFocus");
        if(mEvent!=null){
            mEvent.onHeaderViewLeaveFocus();
        }
    }

    private void enterFocus() {
        LogUtil.i(TAG, "enterFocus");
        if(mEvent!=null){
            mEvent.onHeaderViewOnFocus();
        }
    }

    /**
     * Teardown runs on each detach. modeServer is cleared first, so a show report can no longer be
     * sent, and then onWillDestroy unregisters listeners and destroys the children.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        modeServer = null;

        onWillDestroy();
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        return mFocusHelper.dispatchKeyEvent(event,this,mHeaderEventListener);
    }

    /**
     * Returns the expanded height while the header is focused and the normal height otherwise.
     */
    public int getWishHeight(boolean focused) {
        return focused ? HeaderConstants.S_HEADER_EXPAND_HEIGHT : HeaderConstants.S_HEADER_NORMAL_HEIGHT;
    }

    /**
     * Both children receive expand(focused) on every call, but the reporting and focus work runs
     * only on a transition. For example, focused=true while mExpanded=false reports the summary
     * exposure, turns off the optimisation (which relays out the unfold layout), starts the
     * exposure trace and calls enterFocus. mExpanded is updated only after that check, so repeated
     * calls with the same focus just repeat expand.
     */
    public void updateLayout(boolean show,boolean focused) {
        LogUtil.d(TAG, "updateLayout showHeader = " , show , " focused = " , focused);

        mHeaderNormalLayout.expand(focused);
        mHeaderUnfoldLayout.expand(focused);
        if (focused && !mExpanded) {
            reportHeaderSummaryExposureData();
            enableHeaderOptimize(false);
            // The context must be an Activity, otherwise this cast and the one in the collapse
            // branch throw ClassCastException.
            ExposureManager.startTrace((Activity) getContext(), HeaderView.this);
            enterFocus();
        } else if (!focused && mExpanded) {
            enableHeaderOptimize(true);
            HomePageShowReporter.getInstance().onLauncherShow();
            ExposureManager.stopTrace((Activity) getContext(), HeaderView.this);
            leaveFocus();
        }

        mExpanded = focused;

        // Hover tips on the normal layout are cleared whenever the header is hidden or focused.
        if(show!=true||focused==true){
            mHeaderNormalLayout.dismissHoverTips();
        }
    }

    /**
     * Does nothing when expand is false. On enter, the unfold layout reaches full opacity by 30%
     * of the progress and the normal layout disappears by 20%. For example, percent=0.15 gives
     * unfold 0.5 and normal 0.25. On exit, the progress is flipped and the same curves run
     * backwards. For example, percent=0.9 gives p=0.1, so unfold is 0.333 and normal is 0.5. At
     * percent=1 the header is back to normal alpha 1 and unfold alpha 0.
     */
    public void doAlphaAnimation(boolean expand, boolean isEnterOrExit , float percent) {
        if(expand){
            if(isEnterOrExit){
                float unfold = Math.min(percent, 0.300f)/0.300f;
                float normal = Math.min(percent, 0.200f)/0.200f;
                mHeaderUnfoldLayout.setAlpha(unfold);
                mHeaderNormalLayout.setAlpha(1f-normal);
            }else{
                percent = 1f-percent;
                float unfold = 1f - Math.min(percent, 0.300f)/0.300f;
                float normal = 1f - Math.min(percent, 0.200f)/0.200f;
                mHeaderUnfoldLayout.setAlpha(1f - unfold);
                mHeaderNormalLayout.setAlpha(normal);
            }
        }
    }


    @Override
    public View focusSearch(View focused, int direction) {
        LogUtil.i(TAG, "focusSearch");
        return super.focusSearch(focused, direction);
    }

    /**
     * In hover or touch mode the header refuses to pass focus down to its children.
     */
    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        if (JuHoverHelper.sTouchMode) {
            return false;
        }

        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    /**
     * Posted to the main handler so it runs after the focus change has finished. It sets this
     * container's continuous exposure state to true and then back to false, using the same state
     * value both times.
     */
    @Override
    public void requestChildFocus(View child, View focused) {
        LogUtil.d(TAG, "requestChildFocus", child, focused);
        super.requestChildFocus(child, focused);

        HandlerHelper.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                ExposureManager.changeContinuousState((Activity) getContext(), HeaderView.this, 11, true);
                ExposureManager.changeContinuousState((Activity) getContext(), HeaderView.this, 11, false);
            }
        });
    }

    

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        return ExposureUtils.findExposureViewGroupList(this);
    }

    /**
     * The reporter must be a HeaderDetailReporter, or the cast throws. It is bound to this view as
     * its container, and it also gets the extended view map when the context is a
     * LauncherActivity.
     */
    @Override
    public void setReporter(IExposureReporter reporter) {
        mReporter = (HeaderDetailReporter) reporter;
        mReporter.setContainerView(this);
        if (getContext() instanceof LauncherActivity) {
            mReporter.setExtendViewMap((LauncherActivity) getContext());
        }
    }

    @Override
    public HeaderDetailReporter getReporter() {
        return mReporter;
    }

    /**
     * Releases only the two child layouts. Listener and presenter teardown happens in
     * onWillDestroy, which calls this.
     */
    public void destroy() {
        mHeaderUnfoldLayout.destroy();
        mHeaderNormalLayout.destroy();
    }

    public void setEnableShadow(boolean enable) {
        mHeaderUnfoldLayout.setEnableShadow(enable);
    }

    /**
     * Only the unfold layout is shown or removed here. The normal layout is always left visible.
     */
    public void prepareShow(boolean showHeaderView){
        if(showHeaderView){
            mHeaderUnfoldLayout.setVisibility(View.VISIBLE);
        }else{
            mHeaderUnfoldLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Consumes every touch that reaches the header, so touches never fall through to the parent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
       return true;
    }


    /**
     * Called with false when the header expands and true when it collapses. Disabling forces a new
     * layout pass of the unfold layout, so it is measured at its expanded size.
     */
    public void enableHeaderOptimize(boolean enable) {
        mHeaderUnfoldLayout.exemptEnableFlag=enable;

        if(enable==false){
            mHeaderUnfoldLayout.requestLayout();
        }
    }

    /**
     * Takes the same host path as a D-pad Down key press, but it is safe when no host is set and
     * its result is discarded.
     */
    public void sendDownKey() {
        if(mEvent!=null){
            mEvent.onHeaderViewDownKeyEvent();
        }
    }

    /**
     * Sends the page-show report first and then the header browse event through two channels: a
     * HomeNaviBarBrowseLogInfo and a business-log map built from the same values. The tab id falls
     * back to "-1" when no tab is current. Show duration is the launcher's elapsed time, or 0
     * outside LauncherActivity. The seq id generated by the log info is copied into the map only
     * when it is non-empty, which ties the two records together.
     */
    private void reportHeaderSummaryExposureData() {
        reportHeaderShow(0);
        String tabId = "" + (TabIndicatorView.getCurrentTabInfo()!=null ? TabIndicatorView.getCurrentTabInfo().mTabId : "-1");
        String curPageId = "" + tabId;
        String curPageType ="8000";
        String timeTicks = String.valueOf(SystemClock.elapsedRealtime());
        long showduration;
        if (getContext() instanceof LauncherActivity) {
            showduration = ((LauncherActivity) getContext()).getLauncherElapsedTime();
        } else {
            showduration = 0L;
        }

        String eventResult = "0";
        String configID = "-1";
        String exInfo = "-1";
        String modeValue = ModeServerHelper.getExposureMode();

        HashMap<String, String> map = new HashMap<>();
        map.put("eventcode", String.valueOf(200004));
        map.put("curpageid", curPageId);
        map.put("curpagetype", curPageType);
        map.put("showduration", String.valueOf(showduration));
        map.put("timeticks", timeTicks);
        map.put("mode", modeValue);
        map.put("eventresult", eventResult);
        map.put("common_params", configID);
        map.put("userpkg", exInfo);

        HomeNaviBarBrowseLogInfo info = new HomeNaviBarBrowseLogInfo.Builder()
                .extraObjMethod(LogReportUtil.sCommonReportParams)
                .curpageid(curPageId).curpagetype(curPageType)
                .showduration(showduration)
                .timeticks(timeTicks)
                .eventresult(eventResult)
                .common_params(configID)
                .userpkg(exInfo)
                .build();

        LogReporter.getInstance().report(info);
        String seqid = info.getSeqIdString();

        if (!TextUtils.isEmpty(seqid)) {
            map.put("seqid", seqid);
        }

        if (ExposureHelper.DEBUG) {
            LogUtil.i("reportHeaderSummaryExposureData", map);
        }

        LogReportUtils.getInstance().businessLogReport(Product.SUPERAPP, map);
    }

    /**
     * Sends nothing unless the context is a LauncherActivity and modeServer is set. Passing
     * returnShow=1 replaces the elapsed duration with -1. The structured PageShowLogInfo is
     * reported, and a copy of the map with its own event code and an extra label goes to the
     * business log. The map itself is never sent.
     */
    public void reportHeaderShow(int returnShow) {
        String curpageid = "" + (TabIndicatorView.getCurrentTabInfo()!=null ? TabIndicatorView.getCurrentTabInfo().mTabId : "-1");
        String CurPagetype = "8000";
        String eventcode = String.valueOf(200004);
        String configID = "-1";
        String extra = "header栏";// 此页面header栏
        String userpkg ="-1" ;

        HashMap<String, String> map = new HashMap<>();
        map.put("eventcode", eventcode);
        map.put("curpageid", curpageid);
        map.put("curpagetype", CurPagetype);

        final Context context = getContext();
        if (context instanceof LauncherActivity) {
            long duration = ((LauncherActivity) context).getLauncherElapsedTime();
            if(returnShow==1){
                duration = -1;
            }
            String showduration = String.valueOf(duration);
            String timeTicks = String.valueOf(SystemClock.elapsedRealtime());
            map.put("showduration", showduration);
            map.put("timeticks", timeTicks);
            map.put("mode", ModeServerHelper.getExposureMode());
            map.put("eventresult", "0");
            map.put("common_params", configID);
            map.put("userpkg", userpkg);
            if(modeServer!=null){
                Map<String,String> defaultMap = ReportHelper.getHeaderPageExtend((LauncherActivity)context);
                PageShowLogInfo info = new PageShowLogInfo.Builder().extraObjMethod(LogReportUtil.sCommonReportParams)
                        .isreturnshow(returnShow)
                        .eventresult("0")
                        .showduration(duration)
                        .timeticks(timeTicks)
                        .curpageid(curpageid)
                        .curpagetype(CurPagetype)
                        .extra("header栏")
                        .common_params(configID)
                        .pageView(this,"PopupWindowHeader",defaultMap)
                        .build();
                LogUtil.i("reportHeaderShow", PageNode.mapToStr(info.convert()));
                LogReporter.getInstance().report(info);

                // The map is copied so that overriding eventcode and adding extra does not change
                // the map built above.
                HashMap<String, String> stringStringHashMap = new HashMap<>(map);
                stringStringHashMap.put("eventcode", "200002");
                stringStringHashMap.put("curpagetype", "8000");
                stringStringHashMap.put("curpageid", curpageid);
                stringStringHashMap.put("extra", extra);
            LogReportUtils.getInstance().businessLogReport(Product.SUPERAPP, stringStringHashMap);
            }
        }
    }

    /**
     * Forwards each music status event unchanged to HeaderManager's music entity. It is registered
     * only when the device is not a new TV.
     */
    class MusicPlaySubscriber implements ISubscriber<MusicStatusEvent> {
        @Override
        public void onEvent(MusicStatusEvent musicEvent) {
            HeaderManager.getInstance().mMusicEntity.postData(musicEvent);
        }

        @Override
        public Handler getCallbackHandler() {
            return null;
        }
    }

    MusicPlaySubscriber mMusicPlaySubscriber=new MusicPlaySubscriber();

    /**
     * Debounces network broadcasts. Each broadcast cancels any pending refresh and schedules a new
     * one 2000 ms later, so a burst of connectivity or signal-strength changes leads to one
     * loadNetWorkInfo call 2 s after the last broadcast.
     */
    private BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "mNetworkReceiver: intent：" + intent.getAction());
            mHandler.removeCallbacks(mRefreshNetState);
            mHandler.postDelayed(mRefreshNetState, 2000);

        }
    };
    /**
     * A login status change refreshes customer info with needRequest=false.
     */
    private IUserLoginStatusChangeListener mIUserLoginStatusChangeListener = new IUserLoginStatusChangeListener() {


        @Override
        public void customerLoginStatusNotifyChange(AccountSecretEntity accountSecretEntity, int type) {
            LogUtil.i(TAG, "customerLoginStatusNotifyChange, accountSecretEntity：", accountSecretEntity, ", type: ", type);
            updateCustomerInfo(false);
        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    };
    /**
     * A customer info change posts false, while an account detail change posts true. Both go to
     * HeaderManager's account info.
     */
    private IAccountInfoChangeListener mIAccountInfoChangeListener = new IAccountInfoChangeListener() {
        @Override
        public void customerInfoNotifyChange(AccountSecretEntity accountSecretEntity, int type) {
            LogUtil.i(TAG, "customerInfoNotifyChange, accountSecretEntity：", accountSecretEntity, ", type: ", type);
            updateCustomerInfo(false);

        }

        @Override
        public void accountDetailNotifyChange(AccountCustomerInfo accountCustomerInfo ) {
            LogUtil.i(TAG, "accountDetailNotifyChange, accountCustomerInfo：", accountCustomerInfo);
            updateCustomerInfo(true);
        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    };
    /**
     * Registered and unregistered together with the other listeners, but its onChange only logs.
     */
    private IRightsChangeListener mRightChangeListener = new IRightsChangeListener() {
        @Override
        public void onChange() {
            LogUtil.i(TAG, "mRightChangeListener, onChange");
        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    };


    /**
     * Called from doInitAfterDisplayed and returns early when there is no context. The network
     * receiver and the music subscriber are skipped on new TVs. It finishes by posting customer
     * info once, so the header shows the current account state without waiting for a callback.
     */
    private void registerEvents() {
        if (getContext() == null) {
            return;
        }
        registerBroadCastReceiver(getContext());
        AccountRepository.getInstance(getContext()).registerLoginStatusChangeListener(mIUserLoginStatusChangeListener);
        AccountRepository.getInstance(getContext()).registerAccountInfoChangeListener(mIAccountInfoChangeListener);
        RightRepository.getInstance(getContext()).registerRightsChangeListener(mRightChangeListener);
        if(!AndroidUtil.isNewTv()){
            MusicRepository.getInstance(getContext()).registerMusicPlayListener(mMusicPlaySubscriber);
        }
        updateCustomerInfo(false);
    }

    /**
     * unregisterReceiver throws when the receiver was never registered, for example when teardown
     * runs before doInitAfterDisplayed. That call is therefore wrapped, so the listener
     * unregistration below still runs. The isNewTv checks mirror those in registerEvents.
     */
    private void unregisterEvents() {

        try {
            if(!AndroidUtil.isNewTv()){
                getContext().unregisterReceiver(mNetworkReceiver);
            }
        } catch (Exception e) {
            LogUtil.i("unregisterEvents",e);
        }
        AccountRepository.getInstance(getContext()).unregisterLoginStatusChangeListener(mIUserLoginStatusChangeListener);
        AccountRepository.getInstance(getContext()).unregisterAccountInfoChangeListener(mIAccountInfoChangeListener);
        RightRepository.getInstance(getContext()).unregisterRightsChangeListener(mRightChangeListener);
        if(!AndroidUtil.isNewTv()){
            MusicRepository.getInstance(getContext()).unRegisterMusicPlayListerner(mMusicPlaySubscriber);
        }
    }

    /**
     * Listens for connectivity changes, Wi-Fi signal-strength changes and one extra custom action.
     * All three feed the same debounced refresh.
     */
    private void registerBroadCastReceiver(Context context) {
        if(!AndroidUtil.isNewTv()){
            IntentFilter netFilter = new IntentFilter();
            netFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            netFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
            netFilter.addAction("android.net.wifi.RSSI_CHANGED_FROM_N");
            context.registerReceiver(mNetworkReceiver, netFilter);
        }
    }

    /**
     * Asks the presenter to reload network info when a presenter exists. It is nulled in
     * onWillDestroy after being removed from mHandler.
     */
    private Runnable mRefreshNetState = new Runnable() {
        @Override
        public void run() {
            if (getPresenter() != null) {
                getPresenter().loadNetWorkInfo();
            }
        }
    };

    /**
     * The order matters. Listeners and the receiver are released first so that no new callbacks
     * arrive, then the children are destroyed, then any pending network refresh is cancelled so it
     * cannot fire after teardown. The presenter is destroyed last.
     */
    @Override
    public void onWillDestroy() {
        super.onWillDestroy();

        unregisterEvents();
        destroy();
        mHandler.removeCallbacks(mRefreshNetState);
        mRefreshNetState = null;
        getPresenter().destroy();
    }

    /**
     * Registration is deferred until the header has been displayed. onWillDestroy undoes it.
     */
    public void doInitAfterDisplayed() {
        registerEvents();

    }

    /**
     * Posts the needRequest flag to HeaderManager's account info. This method is the single path
     * used by the login and account listeners and by registerEvents.
     */
    public void updateCustomerInfo(boolean needRequest) {
        LogUtil.d(TAG, "****** method exe:updateCustomerInfo");
        HeaderManager.getInstance().mAccountInfo.postData(needRequest);
    }

    public void onStrOpen() {
    }

    /**
     * Posts the mode change event unchanged to HeaderManager's mode event.
     */
    public void onModeChanged(ModeChangeEvent event) {
        HeaderManager.getInstance().mModeEvent.postData(event);
    }

}
