/*
 * Base for presenter-driven activities that adds device-specific behaviour on top of
 * BaseActivity's presenter setup. onCustomCreate runs the parent first, then sets the window
 * background and parses the launching tile into a page type and id. On request it registers a
 * silo-change receiver, and on hover-capable devices it starts a static-state detector that key
 * presses and finish later drive. setContentView wraps content in HoverFocusSearchFrameLayout
 * under the same hover condition. Voice play commands are settled by looking at the focused view
 * and the background playback state. Protected boolean hooks supply defaults that subclasses
 * override.
 */
package com.ju.middleware.mvp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ju.api.capability.IResourceManager;
import com.ju.device.ability.DeviceAbility;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.StaticStateDetector;
import com.ju.jurapple.anim.AnimationController;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceMessage;
import com.ju.lib.voiceinteraction.logic.VoiceParamBean;
import com.ju.middleware.HoverFocusSearchFrameLayout;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.activity.IMVPActivity;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.event.stick.ScreenRotationEvent;
import com.ju.middleware.api.service.distribution.event.stick.ScreenRotationSensorEvent;
import com.ju.middleware.api.service.plugin.IResourceService;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.app.monitor.IActivityControl;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.ability.AbilityManager;
import com.ju.middleware.helper.jump.in.JumpUtil;
import com.ju.middleware.helper.voice.VoicePlayActionUtils;
import com.ju.middleware.imp.MiddlewareApiImp;
import com.ju.uibase.base.IPresenter;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

/**
 * activity基类抽取，为了抽取公共部分，减少代码冗余
 */
public abstract class MVPBaseActivity<T extends IPresenter> extends BaseActivity<T>
        implements IMVPActivity, IActivityControl {

    private static final String TAG = "MVPBaseActivity";
    private static final String ABILITY_SUPPORT_HOVER = "1";

    /**
     * Heap size in megabytes, parsed from a system property by forceColorBackground and shared by
     * all instances; 0 means it has not been read yet or parsing failed.
     */
    private static int sHeapSize;

    /**
     * Page type and id derived from the launching tile by parseBaseParams; they stay null while no
     * tile has been parsed.
     */
    protected String mCurpagetype;
    protected String mCurpageid;
    /**
     * Elapsed-realtime timestamp taken during onCustomCreate.
     */
    protected long mCreateTime;
    protected TileShowBean tileShowBean;

    /**
     * Created only on hover-capable devices; key presses restart its check and finish stops its
     * listening.
     */
    private StaticStateDetector mStaticStateDetector;
    /**
     * Last request code passed to startActivityForResult, reset to -1 as soon as any result
     * arrives.
     */
    private int mRequestCode = -1;

    private static final String SILO_CHANGED_INTENT = "com.fenmevik.tv.systemui.SILO_CHANGED";
    private static final String VOD_PACKAGE_NAME = "com.fenmevik.tv.vod";
    private static final String VOD_SILO_NAME = "OnDemand";

    private static final String SCREEN_ON_ACTION = "android.intent.action.SCREEN_ON";
    private static final String SCREEN_OFF_ACTION = "android.intent.action.SCREEN_OFF";

    /**
     * Non-null only while registered; registerSiloReceiver and unregisterSiloReceiver maintain
     * that pairing.
     */
    private SiloChangeReceiver mSiloChangeReceiver;

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        // The parent creates and initializes the presenter before any of the setup below runs.
        super.onCustomCreate(savedInstanceState);

        if (SpecialRequirementUtil.isCookerMusic()) {
            LogUtil.i(TAG, "onCustomCreate  cookerMusic KEEP_SCREEN_ON");
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        IResourceManager platformResourceManager = MiddlewareApiImp.getServiceInternalUse(IResourceService.class).getPlatformResourceManager(IResourceService.PlatResourceType.PLATFORM);
        mCreateTime = SystemClock.elapsedRealtime();
        // The generic sub-page background is applied unless the subclass supplies its own, but
        // forceColorBackground overrides that choice, for example on a pre-O device with a small
        // heap.
        if (!hasSpecialBgResource() || forceColorBackground()) {
            getWindow().setBackgroundDrawable(MiddlewareApiImp.getServiceInternalUse(IDrawableService.class).getBg(IDrawableService.BgEnum.SUB_PAGE));
        }
        LogUtil.i(TAG, "onCreate: activity = ", this.getClass().getName());

        if (needParseData()) {
            parseBaseParams();
        }

        if (needControlSiloLeave()) {
            registerSiloReceiver();
        }

        // 增加 hover 静止检测
        if (hoverAbility()) {
            // When the detector reports the page static, the shared hover-listener flags are
            // cleared so hover handling stops treating the page as key-driven or scrolling.
            mStaticStateDetector = new StaticStateDetector(getWindow().getDecorView(), 100, new StaticStateDetector.OnPageStaticListener() {
                @Override
                public void onPageStatic() {
                    JuPointControlHoverListener.sIsKeyEvent = false;
                    JuPointControlHoverListener.isScrolling = false;
                }
            });
            mStaticStateDetector.startListening();
        }
    }


    /**
     * 支持hover且需要清空自动焦点时，用 HoverFocusSearchFrameLayout 包裹内容
     */
    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent and routing through setContentView(View) lets the content
        // be wrapped in the hover focus layout; if inflation throws, the plain resource path is
        // used without the wrapper.
        if (hoverAbility() && needClearAutoSearchFocus()) {
            try {
                setContentView(LayoutInflater.from(MVPBaseActivity.this).inflate(layoutResID, null));
            } catch (Exception e) {
                LogUtil.e(TAG, e);
                super.setContentView(layoutResID);
            }
        } else {
            super.setContentView(layoutResID);
        }

        // The cooker-music back view is added after the content has been set; subclasses can
        // suppress it through hideBackBtn4CookerMusic.
        if (SpecialRequirementUtil.isCookerMusic() && !hideBackBtn4CookerMusic()) {
            SpecialRequirementUtil.cookerMusicLeftTopBackView(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        AOPInterceptor.dKey(this, event);

        // Only key-down events count here. Back restarts the static check, and arrow keys first
        // mark the interaction as key-driven. Every event then continues to normal dispatch.
        if (hoverAbility() && mStaticStateDetector != null) {
            boolean action = event.getAction() == KeyEvent.ACTION_DOWN;
            if (action) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_BACK:
                        mStaticStateDetector.startCheck();
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                    case KeyEvent.KEYCODE_DPAD_UP:
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        JuPointControlHoverListener.sIsKeyEvent = true;
                        mStaticStateDetector.startCheck();
                        break;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void setContentView(View view) {
        // Without explicit params the content fills the window.
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // The same params are given to both the inner view and the wrapper, so the wrapper takes
        // the size the caller asked for the content.
        if (hoverAbility() && needClearAutoSearchFocus()) {
            final HoverFocusSearchFrameLayout holder = new HoverFocusSearchFrameLayout(MVPBaseActivity.this);
            holder.addView(view, params);
            LogUtil.d(TAG, "setContentView HoverFocusSearchFrameLayout");
            super.setContentView(holder, params);
        } else {
            super.setContentView(view, params);
        }
    }

    /**
     * 判读是否支持hover
     *
     * @return
     */
    private boolean hoverAbility() {
        // Queried on every call without caching, so each check reads the device's current report
        // for function 6.
        boolean hoverAbility = DeviceAbility.INFO.isFuncSuport(6);
        LogUtil.d(TAG, "hoverAbility support : ", hoverAbility);
        return hoverAbility;
    }

    /**
     * 根据Tile生成 curpagetype 和 curpageid
     */
    private void parseBaseParams() {
        if (getIntent() == null) {
            return;
        }
        tileShowBean = JumpUtil.getInstance().parseDataTile(getIntent());
        if (tileShowBean != null) {
            String typeCode = tileShowBean.getTypeCode();
            String subTypeCode = tileShowBean.getSubTypeCode();
            mCurpageid = String.valueOf(tileShowBean.getId());
            // A page id equal to the subtype code is replaced by -1; for example, id 5 with
            // subtype "5" gives mCurpageid "-1".
            if (!TextUtils.isEmpty(mCurpageid) && mCurpageid.equals(subTypeCode)) {
                mCurpageid = "-1";
            }

            // An empty or "0" subtype leaves the bare type: type "A" with subtype "0" gives "A",
            // while subtype "3" gives "A_3".
            if (TextUtils.isEmpty(subTypeCode) || "0".equals(subTypeCode)) {//为了防止尾部不必要的_
                mCurpagetype = typeCode;
            } else {
                mCurpagetype = typeCode + "_" + subTypeCode;
            }
            LogUtil.i(TAG, "mCurpagetype ---", mCurpagetype, ",id---", mCurpageid);
        }
        // Subclasses receive the tile even when parsing returned null, so overrides must handle
        // null.
        initDataTile(tileShowBean);
    }

    protected void initDataTile(TileShowBean tileShowBean) {
        LogUtil.i(TAG, "****** method exe:initDataTile", this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        LogUtil.i(TAG, "onNewIntent: activity = ", this.getClass().getName());
        // Re-parsing replaces tileShowBean, possibly with null; the page type and id change only
        // when a tile is found, otherwise the previous values remain.
        parseBaseParams();
    }

    @Override
    protected void onStart() {
        super.onStart();

        LogUtil.i(TAG, "onStart: activity = ", this.getClass().getName());
        // Checked on every start, so returning to the activity can redirect to the vertical
        // launcher again.
        if (needCheckVerticalPage()) {
            startVerticalPage();
        }
    }

    protected void startVerticalPage() {
        // Redirection needs all of the following: a RotateTV device, a posted sensor rotation
        // sticky event, a sensor that is not mid-change, and a last rotation event that reports
        // portrait.
        if (DeviceAbility.INFO.isDeviceType("RotateTV")) {
            IEventDistributionService eventDistribution = MiddlewareApiImp.getServiceInternalUse(IEventDistributionService.class);

            ScreenRotationSensorEvent sensorRotation = eventDistribution.getStickEvent(ScreenRotationSensorEvent.class);
            if (sensorRotation == null)
                return;

            boolean isPortrait = isPortrait();

            LogUtil.i("MVPBaseActivity", "sSensorIsChanging is ", sensorRotation.sensorIsChanging, "  isPortrait is ", isPortrait);
            if (!sensorRotation.sensorIsChanging && isPortrait) {
                LogUtil.i("MVPBaseActivity", "isPortrait");
                Intent intent = new Intent();
                // The vertical launcher is started implicitly by action, so the intent resolves to
                // whichever activity declares that action.
                intent.setAction("com.ju.main.launcher.vertical.VLauncherActivity");
                startActivity(intent);
            }
        }
    }

    /**
     * Returns landscape (false) when no rotation sticky event has been posted yet.
     */
    private boolean isPortrait() {
        IEventDistributionService eventDistribution = MiddlewareApiImp.getServiceInternalUse(IEventDistributionService.class);
        ScreenRotationEvent screenRotationEvent = eventDistribution.getStickEvent(ScreenRotationEvent.class);
        if (screenRotationEvent != null)
            return screenRotationEvent.isPortrait();

        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        LogUtil.i(TAG, "onResume: activity = ", this.getClass().getName());
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);

        LogUtil.i(TAG, "startActivity: ", this.getClass().getName());
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);

        LogUtil.i(TAG, "startActivityForResult: ", this.getClass().getName());
        // Recorded after the launch, so getRequestCode reports the pending request until
        // onActivityResult clears it.
        mRequestCode = requestCode;
    }

    public int getRequestCode(){
        return mRequestCode;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i(TAG, "onActivityResult: ", this.getClass().getName(), ", requestCode : ", requestCode, ", resultCode : ", resultCode);
        mRequestCode = -1;
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        LogUtil.i(TAG, "onRestoreInstanceState activity = ", this.getClass().getName());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        LogUtil.i(TAG, "onSaveInstanceState activity = ", this.getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The ability scene code is reset to empty, with no extra data, every time this activity
        // pauses.
        AbilityManager.getInstance().setSceneCode("", null);
        LogUtil.i(TAG, "onPause activity = ", this.getClass().getName());
    }

    @Override
    protected void onStop() {
        super.onStop();

        LogUtil.i(TAG, "onStop activity = ", this.getClass().getName());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        AppMethodBeatProxy.at(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
        // Only the VOD package marks the launcher as shown, and only when focus is gained; losing
        // focus changes nothing.
        if (TextUtils.equals(VOD_PACKAGE_NAME, getPackageName()) && needSetActivityDisplay()) {
            if (hasFocus) {
                DeviceAbility.CONTROL.setIsLauncherShown();
            }
        }

        LogUtil.i(TAG, "onWindowFocusChanged hasFocus = ", hasFocus, ", activity = ", this.getClass().getName());
    }

    @Override
    public void finish() {
        super.finish();
        // Exit animations are looked up by name in the host package's resources; getIdentifier
        // returns 0 for a missing name, and overridePendingTransition treats 0 as no animation.
        if (AnimationController.instance().supportPendingPageFinish && supportsPendingTransition()) {
            LogUtil.i(TAG, "use overridePendingTransition");

            IResourceManager platformResourceManager = HostComponentContextHolder.get().getService(IResourceService.class).getPlatformResourceManager(IResourceService.PlatResourceType.HOST);
            final String packageName = platformResourceManager.getContext(this).getPackageName();

            final String outAnim1 = packageName + ":anim/vod_activity_out_1";
            final String outAnim2  = packageName + ":anim/vod_activity_out_2";

            overridePendingTransition(platformResourceManager.getResources(this).getIdentifier(outAnim1, null, null),
                    platformResourceManager.getResources(this).getIdentifier(outAnim2, null, null));
        }
        // Listening stops in finish rather than at destroy, so the detector is released as soon as
        // the activity starts closing.
        if (hoverAbility() && mStaticStateDetector != null){
            mStaticStateDetector.stopListening();
        }
        LogUtil.i(TAG, "finish activity = ", this.getClass().getName());
    }

    @Override
    protected void onCustomDestroy() {
        super.onCustomDestroy();
        // Does nothing when no silo receiver was registered.
        unregisterSiloReceiver();
        LogUtil.i(TAG, "onDestroy activity = ", this.getClass().getName());
    }

    /**
     * Returning false skips tile parsing in onCustomCreate, but onNewIntent still parses and
     * getTileShowBean parses lazily.
     */
    protected boolean needParseData() {
        return true;
    }

    /**
     * Returning true registers the silo-change receiver during onCustomCreate, which is what lets
     * onSiloLeave be called.
     */
    protected boolean needControlSiloLeave() {
        return false;
    }

    private void registerSiloReceiver() {
        LogUtil.i(TAG, "****** method exe:registerSiloReceiver");
        // Unregistering first means repeated calls leave only one receiver registered.
        unregisterSiloReceiver();
        mSiloChangeReceiver = new SiloChangeReceiver();
        IntentFilter siloFilter = new IntentFilter();
        siloFilter.addAction(SILO_CHANGED_INTENT);
        registerReceiver(mSiloChangeReceiver, siloFilter);
    }

    private void unregisterSiloReceiver() {
        LogUtil.i(TAG, "****** method exe:unregisterSiloReceiver", this.mSiloChangeReceiver);
        if (mSiloChangeReceiver != null) {
            unregisterReceiver(mSiloChangeReceiver);
            mSiloChangeReceiver = null;
        }
    }

    /**
     * Hook run when a silo-change broadcast shows the user left this activity's silo; does nothing
     * by default.
     */
    protected void onSiloLeave() {
    }

    class SiloChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ((intent != null) && (SILO_CHANGED_INTENT.equals(intent.getAction()))) {
                Log.i(TAG, "siloChange");
                // Silo changes are ignored entirely on PX530 devices.
                if (DeviceAbility.INFO.isDeviceType("PX530"))
                    return;

                try {
                    String packageName = getPackageName();
                    String siloType = intent.getStringExtra("fenmevik_current_silo");
                    String preSiloType = intent.getStringExtra("fenmevik_previous_silo");
                    LogUtil.i(TAG, "Current siloType=", siloType, "--preSiloType=", preSiloType);
                    // On devices that are not AfterVidaa4, the silo is matched by the fixed name
                    // OnDemand rather than by this package name.
                    if (!DeviceAbility.INFO.isDeviceType("AfterVidaa4")) {
                        packageName = VOD_SILO_NAME;
                    }
                    // Only a move out of this silo passes these checks: both extras must be
                    // present, the new silo must differ from it and the previous one must equal
                    // it. For example, previous OnDemand with current Home reaches onSiloLeave,
                    // while the reverse returns.
                    if ((siloType == null) || (preSiloType == null) || (packageName.equals(siloType) && !packageName.equals(preSiloType))) {
                        return;
                    }
                    if (packageName.equals(siloType)) {
                        return;
                    }
                    // 只有从当前 silo 离开时才处理
                    if (!packageName.equals(preSiloType)) {
                        return;
                    }
                    // On Vidaa6 devices, switching to the settings app does not count as leaving.
                    if (DeviceAbility.INFO.isDeviceType("Vidaa6") && "com.android.tv.settings".equals(siloType))
                        return;

                    onSiloLeave();
                } catch (Exception e) {
                    // Exceptions from reading the extras or from onSiloLeave are logged here and
                    // do not propagate out of onReceive.
                    LogUtil.e(TAG, "recevie siloChange exception", e);
                }
            }
        }
    }

    @Override
    public TileShowBean getTileShowBean() {
        // Parses lazily when onCustomCreate skipped parsing or found nothing; a null result is
        // parsed again on each call.
        if (this.tileShowBean == null) {
            this.tileShowBean = JumpUtil.getInstance().parseDataTile(getIntent());
        }
        return this.tileShowBean;
    }

    /**
     * 判断焦点View是否需要跳转到播放详情页面，如果需要，那么处理相应逻辑；如果不需要，那么处理交给外面处理
     *
     * @param focusView
     * @param message
     * @return
     */
    @Override
    public boolean needJumpToVodEduDetail(View focusView, VoiceMessage message) {
        LogUtil.i(TAG, "needJumpToVodEduDetail() enter");

        // Missing focus, message or extra parameters leave nothing to decide, so false hands the
        // command back to the caller.
        if (focusView == null || message == null || TextUtils.isEmpty(message.getmExtraParams())) {
            LogUtil.e(TAG, "focusView is NULL or message is NULL or extraParams is NULL");
            return false;
        }

        // 如果Activity拦截点击事件，那么就不往下走了
        if (onInterceptVoiceClickEvent(focusView, message) == true) {
            LogUtil.i(TAG, "onInterceptVoiceClickEvent is true, so return");
            return true;
        }

        LogUtil.i(TAG, "needJumpToVodEduDetail() execute");
        // Reached only when the subclass did not intercept; the extra parameters are parsed to
        // find row and offset targets.
        VoiceParamBean voiceParamBean = JsonUtil.parse(message.getmExtraParams(), VoiceParamBean.class);
        String row = voiceParamBean.getRow();
        String offset = voiceParamBean.getOffset();
        // Only commands without row and offset targets try the focused view's detail page; any row
        // or offset returns false to the caller.
        if (TextUtils.isEmpty(row) && TextUtils.isEmpty(offset)) {
            int episodeIndex = message.getmEpisodeIndex();
            int paraTime = message.getmParaTime();
            return VoicePlayActionUtils.canJumpToDetail(getApplicationContext(), focusView, episodeIndex, paraTime);
        }

        return false;
    }

    @Override
    public boolean respondPLayAction(VoiceMessage voiceMessage, Handler handler) {
        LogUtil.d(TAG, "respondPLayAction() message = ", voiceMessage);
        // Only keyword-free commands are handled here; a non-empty keyword falls through to return
        // false.
        if (TextUtils.isEmpty(voiceMessage.getmKeyword())) {
            String extraParams = voiceMessage.getmExtraParams();
            // With no extra parameters the command is still reported as handled, but the click is
            // sent only when background playback allows it.
            if (TextUtils.isEmpty(extraParams)) {
                LogUtil.e(TAG, "respondPLayAction extraParams is empty");
                if (canRespondOnlyPlayVoice()) {
                    respondClickEvent(voiceMessage, handler);
                }
                return true;
            }

            VoiceParamBean voiceParamBean = JsonUtil.parse(voiceMessage.getmExtraParams(), VoiceParamBean.class);
            String row = voiceParamBean.getRow();
            String offset = voiceParamBean.getOffset();
            if (TextUtils.isEmpty(row) && TextUtils.isEmpty(offset)) {
                View focusView = mRootView.findFocus();
                int episodeIndex = voiceMessage.getmEpisodeIndex();
                int paraTime = voiceMessage.getmParaTime();
                // A command with neither a positive episode index nor a positive time is a plain
                // play on the focused item; an episode of 2 or a time of 30 makes it
                // content-specific.
                boolean focusPlayAction = episodeIndex <= 0 && paraTime <= 0;
                // 当前没有焦点View，那么就不处理了
                if (focusView == null) {
                    return false;
                } else {
                    // Content-specific commands try the detail jump first; if that fails, an
                    // intercepting subclass or a click handles the command, and this branch
                    // reports it handled in every case.
                    if (!focusPlayAction) {// 带有播放内容指令的，且对应View焦点
                        if (VoicePlayActionUtils.canJumpToDetail(this, focusView, episodeIndex, paraTime)) {
                            return true;
                        } else {
                            // 如果Activity拦截点击事件，那么就不往下走了
                            if (onInterceptVoiceClickEvent(null, voiceMessage) == true) {
                                LogUtil.i(TAG, "onInterceptVoiceClickEvent is true, so return");
                                return true;
                            }

                            respondClickEvent(voiceMessage, handler);
                            return true;
                        }
                    } else {// 不带有播放内容指令的
                        // 此处要判断是否需要只播或者背景音乐播放状态；背景音乐播放和暂停状态下，是不能播放内容的，需要退出
                        boolean respondPlay = canRespondOnlyPlayVoice();
                        // 如果命令词支持播放内容，就先处理播放动作，其次处理点击动作
                        if (respondPlay && VoicePlayActionUtils.canJumpToDetail(this, focusView, episodeIndex, paraTime)) {
                            return true;
                        } else {
                            // 如果Activity拦截点击事件，那么就不往下走了
                            if (onInterceptVoiceClickEvent(null, voiceMessage) == true) {
                                LogUtil.i(TAG, "onInterceptVoiceClickEvent is true, so return");
                                return true;
                            }

                            // Reached for a plain play that neither jumped nor was intercepted: a
                            // click is sent and reported handled only when background playback
                            // allows it, and false is returned while background playback is
                            // playing or paused.
                            if (respondPlay) {
                                respondClickEvent(voiceMessage, handler);
                                return true;
                            } else {
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 点击或播放命令词是否可以进入详情
     * <p>
     * 后台播放或者暂停情况下，不响应
     *
     * @return
     */
    protected boolean canRespondOnlyPlayVoice() {
        String playState = AbilityManager.getInstance().getBackground();
        // Any state other than play or pause, including null, allows a response.
        boolean canRespond = !"play".equals(playState) && !"pause".equals(playState);
        if (!canRespond) {
            LogUtil.d(TAG, "canRespondOnlyPlayVoice background=", playState);
        }
        return canRespond;
    }

    /**
     * 强制显示纯色背景，默认在低版本且堆内存较小时启用，子类可重写
     *
     * @return
     */
    protected boolean forceColorBackground() {
        boolean force = false;
        // Only devices below Android O are considered; newer ones get false from this default.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (sHeapSize == 0) {
                String sHeapSizePropertyValue = SystemProperties.get("dalvik.vm.heapsize", "16m");
                try {
                    // The unit suffix is stripped before parsing, so "512m" gives 512 and no
                    // forcing, while the default "16m" gives 16 and forcing. If parsing fails,
                    // sHeapSize stays 0, the result is to force, and the property is read again on
                    // the next call.
                    sHeapSize = Integer.parseInt(sHeapSizePropertyValue.substring(0,sHeapSizePropertyValue.length()-1));
                } catch (Throwable e) {
                    LogUtil.e(TAG, e);
                }
            }
            force = sHeapSize < 256;
        }
        LogUtil.d(TAG, "forceColorBackground=", force);
        return force;
    }

    protected boolean hasSpecialBgResource() {
        return false;
    }

    /**
     * 背景音乐场景下隐藏左上角返回按钮
     *
     * @return
     */
    protected boolean hideBackBtn4CookerMusic() {
        return false;
    }

    /**
     * 是否需要检查跳转竖屏页面
     *
     * @return
     */
    protected boolean needCheckVerticalPage() {
        return true;
    }

    @Override
    public boolean keepLiveOnLowMemoryDevice() {
        return false;
    }

    /**
     * 未特殊情况下，子类不要重写
     *
     * @return
     */
    public boolean needClearAutoSearchFocus() {
        // Returning false drops the HoverFocusSearchFrameLayout wrapper from every setContentView
        // variant.
        return true;
    }

    /**
     * Controls whether gaining window focus in the VOD package marks the launcher as shown.
     */
    protected boolean needSetActivityDisplay() {
        return true;
    }

    @Override
    public boolean neverLimitedActivity() {
        return false;
    }

    /**
     * Lets a subclass skip the named exit animations applied in finish.
     */
    protected boolean supportsPendingTransition() {
        return true;
    }
}
