/*
 * Hosts one PlayerProxy inside a FrameLayout and exposes it through many controller interfaces:
 * playback, streams, ads, header and tail skipping, KTV, language, star info, seek preview,
 * health, live room, sound and extra commands. Construction sets up process-wide helpers, blocks
 * focus, and builds the proxy with a fixed set of private relay callbacks. Callbacks that the app
 * registers later are only stored in fields; each relay logs an event and forwards it to the
 * matching stored callback, in most cases passing this view as the controller. App calls mostly
 * log and delegate to the proxy. Start, stop, pause, preload and release also notify
 * MultiPlayerProtection and may write a tunnel-mode property when the view is taller than it is
 * wide.
 */
package com.ju.video.play;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ju.api.context.IContextProvider;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.video.play.adpter.MultiPlayerProtection;
import com.ju.video.play.adpter.TvCustomizeAdapter;
import com.ju.video.play.interfaces.IADCallback;
import com.ju.video.play.interfaces.IADController;
import com.ju.video.play.interfaces.IExtraCallback;
import com.ju.video.play.interfaces.IExtraController;
import com.ju.video.play.interfaces.IHTCallback;
import com.ju.video.play.interfaces.IHTController;
import com.ju.video.play.interfaces.IHealthCallback;
import com.ju.video.play.interfaces.IHealthController;
import com.ju.video.play.interfaces.IKTVCallback;
import com.ju.video.play.interfaces.IKTVController;
import com.ju.video.play.interfaces.ILanguageCallback;
import com.ju.video.play.interfaces.ILanguageController;
import com.ju.video.play.interfaces.ILiveRoomCallback;
import com.ju.video.play.interfaces.ILiveRoomController;
import com.ju.video.play.interfaces.IPlayerCallback;
import com.ju.video.play.interfaces.IPlayerChangedListener;
import com.ju.video.play.interfaces.IPlayerController;
import com.ju.video.play.interfaces.ISeekPreviewCallback;
import com.ju.video.play.interfaces.ISeekPreviewController;
import com.ju.video.play.interfaces.ISoundCallback;
import com.ju.video.play.interfaces.ISoundController;
import com.ju.video.play.interfaces.IStarInfoCallback;
import com.ju.video.play.interfaces.IStarInfoController;
import com.ju.video.play.interfaces.IStreamCallback;
import com.ju.video.play.interfaces.IStreamController;
import com.ju.video.play.model.ADInfo;
import com.ju.video.play.model.AiPicEffect;
import com.ju.video.play.model.Effect;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.ExtraCommand;
import com.ju.video.play.model.HTInfo;
import com.ju.video.play.model.HealthFitnessInfo;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.LiveRoomInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.SimpleADCallback;
import com.ju.video.play.model.SimpleHTCallback;
import com.ju.video.play.model.SimpleKTVCallback;
import com.ju.video.play.model.SimplePlayerCallback;
import com.ju.video.play.model.SimpleSeekPreviewCallback;
import com.ju.video.play.model.SimpleSoundCallback;
import com.ju.video.play.model.SimpleStarInfoCallback;
import com.ju.video.play.model.SimpleStreamCallback;
import com.ju.video.play.model.Sound;
import com.ju.video.play.model.StarInfoPosition;
import com.ju.video.play.model.Stream;
import com.ju.video.play.model.bean.SeekPreviewInfo;
import com.ju.video.play.model.bean.SimpleLanguageCallback;
import com.ju.video.sdk.SDKManager;
import com.ju.video.stat.StatisticsManager;
import com.ju.video.util.HiKtvUtils;
import com.ju.video.util.MediaEncryptionUtils;
import com.ju.video.util.SystemTime;
import com.ju.video.util.Tools;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * The view implements every controller interface itself, so callers deal with a single object. The
 * proxy receives this view at construction, and most relays pass this view back as the controller
 * argument, so a receiver gets the same object it called.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class HIVideoView extends FrameLayout implements
    IPlayerController,
    IStreamController,
    IADController,
    IHTController,
    IKTVController,
    ILanguageController,
    IStarInfoController,
    ISeekPreviewController,
    IHealthController,
    ILiveRoomController,
    ISoundController,
    IExtraController {
    private static final String TAG = "HIVideoView2";

    // Passed to checkTunnelMode and from there to Tools.setTunnelModeProperty. start() passes
    // VALUE_TRUE; stop() and both release methods pass VALUE_FALSE.
    private static final java.lang.String VALUE_TRUE = "true";
    private static final java.lang.String VALUE_FALSE = "false";

    // One static instance is used every time a view of this class is added to a parent, so every
    // instance shares it and changing its fields would affect all of them. It fills the parent in
    // both directions, centred.
    private static final FrameLayout.LayoutParams LAYOUT_PARAMS =
        new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);

    // Process-wide counter used to build playSequenceId in setMedia. It is shared by all instances
    // and incremented before use, so the first generated id ends in "-2".
    private static int index = 1;

    // Created in init, which every constructor runs, and never reassigned in this class. Most
    // controller methods therefore call it without a null check. The extra-command, skin, AI
    // picture, purchase and auto-test methods do check it and return false, null or -1 instead.
    private PlayerProxy mPlayer;
    // True only while changeParent moves the view from one parent to another. While it is true,
    // the attach and detach overrides skip the superclass work, so the move is not handled as a
    // full detach and reattach.
    private boolean mIgnoreWindowChanged;

    // App-registered callbacks, written by the matching set methods and read by the private relays
    // further down. A null field means events of that kind are logged and then dropped.
    private IPlayerCallback mPlayerCallback;
    private IStreamCallback mStreamCallback;

    private ILanguageCallback mLanguageCallback;
    private ILiveRoomCallback mLiveRoomCallback;
    private IStarInfoCallback mStarInfoCallback;
    private ISeekPreviewCallback mSeekPreviewCallback;
    private ISoundCallback mSoundCallback;

    private IADCallback mADCallback;

    private IHTCallback mHTCallback;

    private IKTVCallback mKTVCallback;
    private IExtraCallback mExtraCommandCallback;
    private IHealthCallback mHealthCallback;

    // Last size reported by onSizeChanged. It is read only by debugLayout, to outline this view.
    private int layoutW;
    private int layoutH;

    // Black cover created only for views built with isKid true. It is removed and nulled by
    // whichever comes first: the prepared state, a position update or the first frame.
    private ImageView mCoverImage;

    // Setup shared by every constructor. Environment helpers are initialised with the context
    // first. The view is then made black and unfocusable, and FOCUS_BLOCK_DESCENDANTS stops
    // children from taking focus as well. Next the proxy is built and each relay is registered.
    // The relay and context-provider fields are instance initialisers, which Java runs after
    // super() and before the constructor body, so they are already non-null here. mPlayer is
    // assigned only after every registration has returned.
    @SuppressWarnings("SameParameterValue")
    private void init(Context context, boolean isKid) {
        try {
            // TraceUtil.end in the finally block pairs with this begin even if a setup step
            // throws, so trace sections stay balanced.
            TraceUtil.begin("HIVideoView.init");
            LogUtil.i(TAG, " init called, isKid=", isKid);
            SDKManager.setEnv(context);
            StatisticsManager.initEnv(context);
            SystemTime.init(context);
            MultiPlayerProtection.initPowerMonitor(context);

            setBackgroundColor(Color.BLACK);
            setFocusable(false);
            setFocusableInTouchMode(false);
            setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // Only the four-argument constructor can pass true here. Every other constructor
            // passes false, so only that path adds the cover.
            if (isKid) {
                addCoverView();
            }

            // The proxy gets a provider rather than a Context, and the provider reads this view's
            // getContext() on each call.
            PlayerProxy player = new PlayerProxy(mContextProvider, this);
            player.setCallback(mSimplePlayerCallback);
            player.streamSetCallback(mSimpleStreamCallback);
            player.languageSetCallback(mSimpleLanguageCallback);
            player.liveRoomSetCallback(mSimpleLiveRoomCallback);
            player.starInfoSetCallback(mSimpleStarInfoCallback);
            player.seekPreviewSetCallback(mSimpleSeekPreviewCallback);
            player.soundSetCallback(mSimpleSoundCallback);
            player.setExtraCallback(iSimpleExtraCallback);

            player.adSetCallback(mSimpleADCallback);

            player.htSetCallback(mSimpleHTCallback);

            player.ktvSetCallback(mSimpleKTVCallback);

            player.healthSetCallback(mSimpleHealthCallback);

            mPlayer = player;
        } finally {
            TraceUtil.end();
        }
    }

    // Superclass attach handling is skipped only while mIgnoreWindowChanged is set, which covers
    // the removal and re-add inside changeParent.
    @Override
    protected void onAttachedToWindow() {
        if (!mIgnoreWindowChanged)
            super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (!mIgnoreWindowChanged)
            super.onDetachedFromWindow();
    }

    // The proxy re-applies its ratio only when the bounds actually changed; a layout pass with the
    // same bounds adds nothing. mPlayer is always set here because init runs in every constructor.
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            mPlayer.setRatio();
        }
    }

    // Main constructor. The two- and one-argument constructors both reach it with style 0, so
    // views built that way never get the cover. Its trace section wraps init, which opens a nested
    // section of its own.
    public HIVideoView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        TraceUtil.begin(".HIVideoView.<init> 154");
        init(context, false);
        TraceUtil.end();
    }

    // Only constructor that lets the caller ask for the kid cover. It does not open the outer
    // trace section that the three-argument constructor opens.
    public HIVideoView(Context context, AttributeSet attrs, int style, boolean isKid) {
        super(context, attrs, style);
        init(context, isKid);
    }

    // Passes both style values to the four-argument FrameLayout constructor, which takes a default
    // style attribute and a default style resource.
    public HIVideoView(Context context, AttributeSet attrs, int style, int style2) {
        super(context, attrs, style, style2);
        init(context, false);
    }

    public HIVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HIVideoView(Context context) {
        this(context, null, 0);
    }

    // Hands the container straight to the proxy; this view keeps no reference to it.
    public void setADImageContainer(FrameLayout vg) {
        LogUtil.i(TAG, "########### setADImageContainer: ", mPlayer, ", vg = ", vg);
        mPlayer.setADImageContainer(vg);
    }

    // Moves this view under vg if needed, then lets the proxy see the new params both before and
    // after they apply. The params are set on vg, not on this view. This view keeps the shared
    // MATCH_PARENT params and so always fills vg. The order matters: checkTvMenu and preResize see
    // lp before vg does, and resize runs after vg holds the new params. A null vg or lp is logged
    // and the call returns without any change.
    public void resize(ViewGroup vg, ViewGroup.LayoutParams lp) {
        if (vg == null || lp == null) {
            LogUtil.w(TAG, "invalid arguments: ", vg, " ", lp);
            return;
        }

        LogUtil.i(TAG, "########### debugLayout>> resize: ", vg, " ", lp.width, "x", lp.height);

        // change parent if necessary
        if (getParent() != vg) {
            changeParent(vg);
        }
        TvCustomizeAdapter.checkTvMenu(getContext(), lp);
        mPlayer.preResize(lp);

        // resize layout from easyui or its parent
        vg.setLayoutParams(lp);

        mPlayer.resize();
    }

    // Re-parents this view at child index 0, so it sits behind any other children of vg. A null vg
    // or the current parent only causes a log entry. A view with no parent is simply added.
    // Otherwise the flag suppresses the attach and detach overrides for the duration of the move.
    // removeViewInLayout removes the child without requesting a new layout of the old parent.
    public void changeParent(ViewGroup vg) {
        if (vg == null) {
            LogUtil.w(TAG, "invalid parent: ", vg);
            return;
        }

        ViewGroup old = (ViewGroup) getParent();
        if (old == vg) {
            LogUtil.w(TAG, "the same parent: ", vg);
            return;
        }

        LogUtil.i(TAG, "########### changeParent: ", vg, " ", old);
        if (old == null) {
            vg.addView(this, 0, LAYOUT_PARAMS);
            return;
        }

        // Set before the removal, because removing the view from a parent that is attached to a
        // window can trigger onDetachedFromWindow. It is cleared only after addView, which can
        // trigger onAttachedToWindow.
        mIgnoreWindowChanged = true;
        old.removeViewInLayout(this);
        vg.addView(this, 0, LAYOUT_PARAMS);
        mIgnoreWindowChanged = false;
    }

    @Override
    public boolean setSlaveMode(boolean isSlave) {
        LogUtil.i(TAG, "########### setSlaveMode: ", mPlayer, " ", isSlave);
        return mPlayer.setSlaveMode(isSlave);
    }

    // The app callback is only stored here. The proxy keeps calling the relay registered in init,
    // and that relay reads this field on each event. Passing null stops forwarding without
    // touching the proxy. The method always returns true.
    @Override
    public boolean setCallback(IPlayerCallback callback) {
        LogUtil.i(TAG, "########### set player callback: ", mPlayer, " ", callback);
        mPlayerCallback = callback;
        return true;
    }

    @Override
    public boolean refresh() {
        LogUtil.i(TAG, "########### refresh: ", mPlayer);
        return mPlayer.refresh();
    }

    @Override
    public boolean setRatio(int ratio) {
        LogUtil.i(TAG, "########### setRatio: ", mPlayer, " ", Tools.getRatioString(ratio));
        return mPlayer.setRatio(ratio);
    }

    @Override
    public boolean setSpeed(int iSpeed) {
        LogUtil.i(TAG, "########### setSpeed: ", mPlayer, ", ", iSpeed);
        return mPlayer.setSpeed(iSpeed);
    }

    @Override
    public boolean setVolume(float volume) {
        LogUtil.i(TAG, "########### setVolume: ", mPlayer, ", ", volume);
        return mPlayer.setVolume(volume);
    }

    // The duration goes to the proxy as given, with no range check here.
    public boolean lunch(long duration) {
        LogUtil.i(TAG, "########### lunch: ", mPlayer, " ", duration);
        return mPlayer.lunch(duration);
    }

    // Fills in defaults on the MediaInfo before handing it to the proxy, so the caller's own
    // object is modified. A null media skips every step and reaches the proxy as null.
    @Override
    public boolean setMedia(MediaInfo media) {
        // A null or empty packageName is replaced with this app's package name.
        if (media != null && TextUtils.isEmpty(media.packageName)) {
            media.packageName = getContext().getPackageName();
        }
        // If pass-through play parameters are present, Tools parses them into the media before any
        // later step reads it. Otherwise the media is played exactly as given.
        if(media != null && !TextUtils.isEmpty(media.unionPlayParams)){
            LogUtil.i(TAG,"########### setMedia:unionPlayParams:", media.unionPlayParams);
            Tools.parseMediaLicense(media);
        }else{
            LogUtil.i(TAG," 没有透传播放参数,使用原有media 起播");
        }
        LogUtil.i(TAG, "########### setMedia: ", mPlayer, " ", media);
        // Runs after the parse step, so the license test sees the media as that step left it.
        if (media != null && Tools.isKtvLicense(media.license)) {
            HiKtvUtils.fixKugouToKuhiktv(media);
            LogUtil.i(TAG, "使用自研K歌插件", media);
        }
        // An id is built only when none is set. For example, programId "42", time 1000 and a
        // counter going from 5 to 6 give "42-1000-6". A null programId becomes the text "null"
        // through string concatenation.
        if (media != null && TextUtils.isEmpty(media.playSequenceId)) {
            index++;
            media.playSequenceId = media.programId + "-" + System.currentTimeMillis() + "-" + index;
        }
        return mPlayer.setMedia(media);
    }

    // Called only from init, before any layout, when getWidth() and getHeight() both return 0.
    // Both sizes therefore come out as -1, which is ViewGroup.LayoutParams.MATCH_PARENT, so the
    // cover fills this view.
    private void addCoverView() {
        LogUtil.i(TAG, "this is kid, addCoverView ", this);
        mCoverImage = new ImageView(getContext());
        mCoverImage.setBackgroundColor(Color.BLACK);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(getWidth() - 1, getHeight() - 1);
        addView(mCoverImage, lp);
    }

    // Nulling the field after removal turns later calls into no-ops. This matters because every
    // position update calls this method.
    private void removeCoverView() {
        if (mCoverImage != null) {
            LogUtil.i(TAG, "removeCoverView ", mCoverImage);
            removeView(mCoverImage);
            mCoverImage = null;
        }
    }

    // Delegates directly; unlike start, it does not notify MultiPlayerProtection.
    public boolean retry() {
        LogUtil.i(TAG, "########### retry: ", mPlayer);
        return mPlayer.retry();
    }

    // MultiPlayerProtection is told before the proxy is, here and in start and pause, so it
    // records this view even when the proxy call then returns false.
    @Override
    public boolean preload() {
        LogUtil.i(TAG, "########### preload: ", mPlayer);
        MultiPlayerProtection.start(this);
        return mPlayer.preload();
    }

    // Besides notifying MultiPlayerProtection, this sets the tunnel-mode property to "true" when
    // the view is taller than it is wide. The delayed start(int) below skips the property step.
    @Override
    public boolean start() {
        LogUtil.i(TAG, "########### start: ", mPlayer);
        MultiPlayerProtection.start(this);
        checkTunnelMode(VALUE_TRUE);
        return mPlayer.start();
    }

    public boolean start(int sec) {
        LogUtil.i(TAG, "########### start delay: ", mPlayer, " ", sec);
        MultiPlayerProtection.start(this);
        return mPlayer.start(sec);
    }

    @Override
    public boolean pause() {
        LogUtil.i(TAG, "########### pause: ", mPlayer);
        MultiPlayerProtection.start(this);
        return mPlayer.pause();
    }

    // Same as pause(), with the flag passed to the proxy unchanged.
    public boolean pause(boolean isAdClose) {
        LogUtil.i(TAG, "########### pause: ", mPlayer, "showPauseAd:", isAdClose);
        MultiPlayerProtection.start(this);
        return mPlayer.pause(isAdClose);
    }

    // Deprecated form. It stops the proxy first and then tells MultiPlayerProtection, but skips
    // the tunnel-mode step that stop() performs.
    @Deprecated
    @Override
    public boolean stop(boolean full) {
        LogUtil.i(TAG, "########### stop: ", mPlayer, " ", full);
        final boolean ret = mPlayer.stop(full);
        MultiPlayerProtection.stop(this);
        return ret;
    }

    // The activation test runs before MultiPlayerProtection.stop(this), so it sees the state while
    // this view is still counted. The property is set to "false" only when this is the only
    // activated view and it is taller than it is wide. The proxy result is kept and returned after
    // the protection call.
    @Override
    public boolean stop() {
        LogUtil.i(TAG, "########### stop: ", mPlayer);
        if (MultiPlayerProtection.isOnlyActivated(this))
            checkTunnelMode(VALUE_FALSE);
        final boolean ret = mPlayer.stop();
        MultiPlayerProtection.stop(this);
        return ret;
    }

    // A delay of zero or less means an immediate stop through the deprecated stop(false). A
    // positive delay goes only to the proxy, and MultiPlayerProtection is not told.
    public boolean stop(int sec) {
        if (sec <= 0) {
            return stop(false);
        }
        LogUtil.i(TAG, "########### stop delay: ", mPlayer, " ", sec);
        return mPlayer.stop(sec);
    }

    // Resets the tunnel-mode property under the same condition as stop(), but does not call
    // MultiPlayerProtection.stop.
    @Override
    public boolean release() {
        LogUtil.i(TAG, "########### release: ", mPlayer);
        if (MultiPlayerProtection.isOnlyActivated(this))
            checkTunnelMode(VALUE_FALSE);
        return mPlayer.release();
    }

    // Same property step as release(), with the flag passed to the proxy unchanged.
    public boolean release(boolean isNotReport) {
        LogUtil.i(TAG, "########### release: ", mPlayer, "force:",isNotReport);
        if (MultiPlayerProtection.isOnlyActivated(this))
            checkTunnelMode(VALUE_FALSE);
        return mPlayer.release(isNotReport);
    }

    // Negative positions are clamped, not rejected: seek(-500) logs a warning and seeks to 0.
    // Positions past the duration are passed on unchecked.
    @Override
    public boolean seek(int ms) {
        if (ms < 0) {
            LogUtil.w(TAG, "seek to invalid position: ", ms);
            ms = 0;
        }
        LogUtil.i(TAG, "########### seek: ", mPlayer, " ", ms);
        return mPlayer.seek(ms);
    }

    @Override
    public boolean loginAvoidAD(Stream stream) {
        LogUtil.i(TAG, "########### loginAvoidAD: ", mPlayer, " ", stream);
        return mPlayer.loginAvoidAD(stream);
    }

    // Stored only; the stream relay reads this field on each stream event.
    @Override
    public boolean streamSetCallback(IStreamCallback callback) {
        LogUtil.i(TAG, "########### set stream callback: ", mPlayer, " ", callback);
        mStreamCallback = callback;
        return true;
    }

    // PerformTestTool records the switch before the proxy is asked to perform it.
    @Override
    public boolean streamSwitch(Stream stream) {
        LogUtil.i(TAG, "########### streamSwitch: ", mPlayer, " ", stream);

        PerformTestTool.testStreamSwitch();
        return mPlayer.streamSwitch(stream);
    }

    // Stored only; a null value stops language events being forwarded.
    @Override
    public boolean languageSetCallback(ILanguageCallback callback) {
        LogUtil.i(TAG, "########### set language callback: ", mPlayer, " ", callback);
        mLanguageCallback = callback;
        return true;
    }

    @Override
    public boolean languageSwitch(LanguageInfo language) {
        LogUtil.i(TAG, "########### language Switch: ", mPlayer, " ", language);
        return mPlayer.languageSwitch(language);
    }

    // Stored only; read by the live-room relay.
    @Override
    public boolean liveRoomSetCallback(ILiveRoomCallback callback) {
        LogUtil.i(TAG, "########### set live room callback: ", mPlayer, " ", callback);
        mLiveRoomCallback = callback;
        return true;
    }

    @Override
    public boolean liveRoomSwitch(LiveRoomInfo liveRoom) {
        LogUtil.i(TAG, "########### live room Switch: ", mPlayer, " ", liveRoom);
        return mPlayer.liveRoomSwitch(liveRoom);
    }

    // Stored only; the star-info relay forwards updates to it.
    @Override
    public boolean starInfoSetCallback(IStarInfoCallback callback) {
        LogUtil.i(TAG, "########### set starinfo callback: ", mPlayer, " ", callback);
        mStarInfoCallback = callback;
        return true;
    }

    // Stored only; the seek-preview relay forwards only non-null info to it.
    @Override
    public boolean seekPreviewSetCallback(ISeekPreviewCallback callback) {
        LogUtil.i(TAG, "########### set  seek preview callback: ", mPlayer, " ", callback);
        mSeekPreviewCallback = callback;
        return true;
    }

    @Override
    public boolean setJustCareStar(String star) {
        LogUtil.i(TAG, "########### setJustCareStar: ", star);
        return mPlayer.setJustCareStar(star);
    }

    @Override
    public boolean cancelJustCareStar() {
        LogUtil.i(TAG, "########### cancelJustCareStar: ");
        return mPlayer.cancelJustCareStar();
    }

    // The list and the flag go to the proxy together; the list is logged only at debug level.
    @Override
    public boolean setJustCareStarData(List<StarInfoPosition> starInfoList, boolean isSetUseJhkData) {
        LogUtil.d(TAG, "########### setJustCareStarData: data=", starInfoList, " useJhkData=", isSetUseJhkData);
        return mPlayer.setJustCareStarData(starInfoList, isSetUseJhkData);
    }

    @Override
    public boolean adSkip() {
        LogUtil.i(TAG, "########### ad skip: ", mPlayer);
        return mPlayer.adSkip();
    }

    // Stored only; read by every handler of the ad relay, including the corner-ad ones.
    @Override
    public boolean adSetCallback(IADCallback callback) {
        LogUtil.i(TAG, "########### set ad callback: ", mPlayer, " ", callback);
        mADCallback = callback;
        return true;
    }

    @Override
    public boolean adEnter() {
        LogUtil.i(TAG, "########### ad enter: ", mPlayer);
        return mPlayer.adEnter();
    }

    @Override
    public boolean adExit() {
        LogUtil.i(TAG, "########### ad exit: ", mPlayer);
        return mPlayer.adExit();
    }

    @Override
    public boolean adPauseCancel() {
        LogUtil.i(TAG, "########### ad pause cancel: ", mPlayer);
        return mPlayer.adPauseCancel();
    }

    @Override
    public boolean adIsPauseShown() {
        LogUtil.i(TAG, "########### ad is pause shown: ", mPlayer);
        return mPlayer.adIsPauseShown();
    }

    @Override
    public boolean startPatchAfterPlayFloatAd() {
        LogUtil.i(TAG, "startPatchAfterPlayFloatAd()");
        return mPlayer.startPatchAfterPlayFloatAd();
    }

    // The proxy's result is returned unchanged to the caller.
    @Override
    public boolean onBackKeyEvent(KeyEvent event) {
        LogUtil.i(TAG, "###########  onBackKeyEvent: ", event, " ", mPlayer);
        return mPlayer.onBackKeyEvent(event);
    }

    // Stored only; read by the header/tail relay.
    @Override
    public boolean htSetCallback(IHTCallback callback) {
        LogUtil.i(TAG, "########### set ht callback: ", mPlayer, " ", callback);
        mHTCallback = callback;
        return true;
    }

    @Override
    public boolean htSkipHeader(boolean skip) {
        LogUtil.i(TAG, "########### ht skip header: ", mPlayer, " ", skip);
        return mPlayer.htSkipHeader(skip);
    }

    @Override
    public boolean htSkipTail(boolean skip) {
        LogUtil.i(TAG, "########### ht skip tail: ", mPlayer, " ", skip);
        return mPlayer.htSkipTail(skip);
    }

    // Stored only; read by every KTV relay handler and by the two helper methods further down.
    @Override
    public boolean ktvSetCallback(IKTVCallback callback) {
        LogUtil.i(TAG, "########### ktv set callback: ", mPlayer, " ", callback);
        mKTVCallback = callback;
        return true;
    }

    @Override
    public boolean ktvEnableCamera(boolean enable) {
        LogUtil.i(TAG, "########### ktv enable camera: ", mPlayer, " ", enable);
        return mPlayer.ktvEnableCamera(enable);
    }

    @Override
    public boolean ktvEnableScore(boolean enable) {
        LogUtil.i(TAG, "########### ktv enable score: ", mPlayer, " ", enable);
        return mPlayer.ktvEnableScore(enable);
    }

    @Override
    public boolean ktvEnableOrigin(boolean enable) {
        LogUtil.i(TAG, "########### ktv enable origin: ", mPlayer, " ", enable);
        return mPlayer.ktvEnableOrigin(enable);
    }

    @Override
    public boolean ktvSetEffect(int effectId) {
        LogUtil.i(TAG, "########### ktv set effect: ", mPlayer, " ", effectId);
        return mPlayer.ktvSetEffect(effectId);
    }

    @Override
    public boolean ktvSetPitch(int pitch) {
        LogUtil.i(TAG, "########### ktv set pitch: ", mPlayer, " ", pitch);
        return mPlayer.ktvSetPitch(pitch);
    }

    @Override
    public boolean ktvSetMicVolume(int volume) {
        LogUtil.i(TAG, "########### ktv set mic vol: ", mPlayer, " ", volume);
        return mPlayer.ktvSetMicVolume(volume);
    }

    @Override
    public boolean ktvSetMusicVolume(int volume) {
        LogUtil.i(TAG, "########### ktv set music vol: ", mPlayer, " ", volume);
        return mPlayer.ktvSetMusicVolume(volume);
    }

    @Override
    public boolean ktvRecordStart() {
        LogUtil.i(TAG, "########### ktv record start: ", mPlayer);
        return mPlayer.ktvRecordStart();
    }

    @Override
    public boolean ktvRecordPause() {
        LogUtil.i(TAG, "########### ktv record pause: ", mPlayer);
        return mPlayer.ktvRecordPause();
    }

    @Override
    public boolean ktvRecordStop() {
        LogUtil.i(TAG, "########### ktv record stop: ", mPlayer);
        return mPlayer.ktvRecordStop();
    }

    // Looks the context up from this view on every call, so the proxy always gets the view's
    // current context.
    private final IContextProvider mContextProvider = new IContextProvider() {
        @Override
        public Context getContext() {
            return HIVideoView.this.getContext();
        }
    };

    // Relay registered with the proxy in init. Each handler copies mPlayerCallback into a local
    // before the null check. The field is therefore read once, and a concurrent change to null
    // cannot slip in between the check and the call. The proxy's controller argument is replaced
    // with this view.
    private final IPlayerCallback mSimplePlayerCallback = new SimplePlayerCallback() {

        @Override
        public void onStateChanged(IPlayerController player, int state, ErrorInfo error) {
            LogUtil.i(TAG, "onStateChanged: ", player, " ", Tools.getPlayerStateString(state), " ", error);
            // TV customisation hears about state changes only when this is the only activated
            // player, so other players' states do not reach it.
            if (MultiPlayerProtection.isOnlyActivated(HIVideoView.this))
                TvCustomizeAdapter.onPlayerStateChanged(HIVideoView.this.getContext(), state);

            // 4: prepared
            if(state == 4){
                LogUtil.i(TAG," prepared, remove cover view");
                removeCoverView();
            }

            final IPlayerCallback callback = mPlayerCallback;
            if (callback != null) {
                callback.onStateChanged(HIVideoView.this, state, error);
            }
        }

        @Override
        public void onInfoMessage(IPlayerController player, int what, Object extra) {
            LogUtil.i(TAG, "onInfoMessage: ", player, " ", Tools.getMessageString(what), " ", extra);
            final IPlayerCallback callback = mPlayerCallback;
            if (callback != null) {
                callback.onInfoMessage(HIVideoView.this, what, extra);
            }
        }

        // No log here, because position updates are frequent. The cover removal does nothing after
        // the first time.
        @Override
        public void onPositionChanged(IPlayerController player, int position, int duration) {
            removeCoverView();

            final IPlayerCallback callback = mPlayerCallback;
            if (callback != null) {
                callback.onPositionChanged(HIVideoView.this, position, duration);
            }
        }

        @Override
        public void onBufferingChanged(IPlayerController player, boolean needBuffering, int percent) {
            LogUtil.i(TAG, "onBufferingChanged: ", player, " ", needBuffering, " ", percent);
            final IPlayerCallback callback = mPlayerCallback;
            if (callback != null) {
                callback.onBufferingChanged(HIVideoView.this, needBuffering, percent);
            }
        }

        @Override
        public void onSeekStateChanged(IPlayerController player, boolean isSeeking) {
            LogUtil.i(TAG, "onSeekStateChanged: ", player, " ", isSeeking);
            final IPlayerCallback callback = mPlayerCallback;
            if (callback != null) {
                callback.onSeekStateChanged(HIVideoView.this, isSeeking);
            }
        }

        @Override
        public void onVideoSizeChanged(IPlayerController player, int width, int height) {
            LogUtil.i(TAG, "onVideoSizeChanged: ", player, " ", width, "x", height);
            final IPlayerCallback callback = mPlayerCallback;
            if (callback != null) {
                callback.onVideoSizeChanged(HIVideoView.this, width, height);
            }
        }

        @Override
        public void onRatioChanged(IPlayerController player, int ratio) {
            LogUtil.i(TAG, "onRatioChanged: ", player, " ", Tools.getRatioString(ratio));
            final IPlayerCallback callback = mPlayerCallback;
            if (callback != null) {
                callback.onRatioChanged(HIVideoView.this, ratio);
            }
        }

        @Override
        public void onSpeedSupportChanged(IPlayerController player, boolean support, int[] speedArray)
        {
            LogUtil.i(TAG, "onSpeedSupportChanged: ", player, " ", support, " ", Tools.getSpeedString(speedArray));
            final IPlayerCallback callback = mPlayerCallback;
            if (callback != null) {
                callback.onSpeedSupportChanged(HIVideoView.this, support, speedArray);
            }
        }

        @Override
        public void onSpeedChanged(IPlayerController player, int speed) {
            LogUtil.i(TAG, "onSpeedChanged: ", player, " ", Tools.getSpeedString(speed));
            final IPlayerCallback callback = mPlayerCallback;
            if (callback != null) {
                callback.onSpeedChanged(HIVideoView.this, speed);
            }
        }

        @Override
        public void onPreviewStateChanged(IPlayerController player, boolean isPreview, int retry) {
            LogUtil.i(TAG, "onPreviewStateChanged: ", player, " ", isPreview, " ", retry);
            final IPlayerCallback callback = mPlayerCallback;
            if (callback != null) {
                callback.onPreviewStateChanged(HIVideoView.this, isPreview, retry);
            }
        }

        // One of the three events that drop the cover; whichever comes first removes it.
        @Override
        public void onFirstFrameStart(IPlayerController player, boolean isLive) {
            LogUtil.i(TAG, "onFirstFrameStart: ", player, " ", isLive);
            removeCoverView();
            final IPlayerCallback callback = mPlayerCallback;
            if (callback != null) {
                callback.onFirstFrameStart(HIVideoView.this, isLive);
            }
        }

        @Override
        public void onPriceQueryBack(IPlayerController player, int status) {
            LogUtil.i(TAG, "onPriceQueryBack: ", player, " ", status);
            final IPlayerCallback callback = mPlayerCallback;
            if (callback != null) {
                callback.onPriceQueryBack(HIVideoView.this, status);
            }
        }
    };

    // Forwards the three stream events with this view as the controller. A null or empty list is
    // passed on as it is.
    private final IStreamCallback mSimpleStreamCallback = new SimpleStreamCallback() {
        @Override
        public void onStreamInfoUpdated(IStreamController player, List<Stream> streams) {
            LogUtil.i(TAG, "onStreamInfoUpdated: ", player, " ", streams);
            if (mStreamCallback != null) {
                mStreamCallback.onStreamInfoUpdated(HIVideoView.this, streams);
            }
        }

        @Override
        public void onStreamSwitching(IStreamController player, Stream stream) {
            LogUtil.i(TAG, "onStreamSwitching: ", player, " ", stream);
            if (mStreamCallback != null) {
                mStreamCallback.onStreamSwitching(HIVideoView.this, stream);
            }
        }

        @Override
        public void onStreamSwitched(IStreamController player, Stream stream) {
            LogUtil.i(TAG, "onStreamSwitched: ", player, " ", stream);
            if (mStreamCallback != null) {
                mStreamCallback.onStreamSwitched(HIVideoView.this, stream);
            }
        }
    };

    // Logs only the list size, not its contents, and forwards a null or empty list to the app
    // callback unchanged.
    private final IStarInfoCallback mSimpleStarInfoCallback = new SimpleStarInfoCallback() {

        @Override
        public void onStarInfoUpdate(IStarInfoController starInfoController, List<StarInfoPosition> starInfoList) {
            if (starInfoList == null || starInfoList.size() == 0) {
                LogUtil.i(TAG, " onStarInfoUpdate  , list is empty");
            } else {
                LogUtil.i(TAG, " onStarInfoUpdate  , size=", starInfoList.size());
            }
            // 回调回去
            if (mStarInfoCallback != null) {
                mStarInfoCallback.onStarInfoUpdate(HIVideoView.this, starInfoList);
            }
        }
    };

    // Forwards language updates and selections with this view in place of the proxy's controller.
    private final ILanguageCallback mSimpleLanguageCallback = new SimpleLanguageCallback() {
        @Override
        public void onLanguageInfoUpdate(ILanguageController languageController, List<LanguageInfo> languageInfoList) {
            LogUtil.i(TAG, "onLanguageInfoUpdated: ", languageController, " ", languageInfoList);
            if (mLanguageCallback != null) {
                mLanguageCallback.onLanguageInfoUpdate(HIVideoView.this, languageInfoList);
            }
        }

        @Override
        public void onLanguageSelected(ILanguageController liveRoomController, LanguageInfo languageInfo) {
            LogUtil.i(TAG, "onLanguageInfoSelected: ", liveRoomController, " ", languageInfo);
            if (mLanguageCallback != null) {
                mLanguageCallback.onLanguageSelected(HIVideoView.this, languageInfo);
            }
        }
    };

    // Implements ILiveRoomCallback directly instead of extending a Simple base class, so both
    // methods must be defined here.
    private final ILiveRoomCallback mSimpleLiveRoomCallback = new ILiveRoomCallback() {
        @Override
        public void onLiveRoomInfoUpdate(ILiveRoomController liveRoomController, List<LiveRoomInfo> liveRoomInfoList) {
            LogUtil.i(TAG, "onLiveRoomInfoUpdated: ", liveRoomController, " ", liveRoomInfoList);
            if (mLiveRoomCallback != null) {
                mLiveRoomCallback.onLiveRoomInfoUpdate(HIVideoView.this, liveRoomInfoList);
            }
        }

        @Override
        public void onLiveRoomSelected(ILiveRoomController liveRoomController, LiveRoomInfo liveRoomInfo) {
            LogUtil.i(TAG, "onLiveRoomInfoSelected: ", liveRoomController, " ", liveRoomInfo);
            if (mLiveRoomCallback != null) {
                mLiveRoomCallback.onLiveRoomSelected(HIVideoView.this, liveRoomInfo);
            }
        }
    };

    // A null preview info is dropped here and never reaches the app callback.
    private final ISeekPreviewCallback mSimpleSeekPreviewCallback = new SimpleSeekPreviewCallback() {
        @Override
        public void onSeekPreviewInfoReady(ISeekPreviewController seekPreviewController, SeekPreviewInfo seekPreviewInfo) {
            LogUtil.d(TAG, " onSeekPreviewInfoReady seekPreviewInfo=", seekPreviewInfo);
            if (mSeekPreviewCallback != null && seekPreviewInfo != null) {
                mSeekPreviewCallback.onSeekPreviewInfoReady(HIVideoView.this, seekPreviewInfo);
            }
        }
    };

    // Ad events pass this view as the controller. The corner-ad events carry no controller and are
    // forwarded without logging.
    private final IADCallback mSimpleADCallback = new SimpleADCallback() {
        @Override
        public void onADInfoUpdated(IADController adController, ADInfo adInfo) {
            LogUtil.i(TAG, "onADInfoUpdated: ", adController, " ", adInfo);
            if (mADCallback != null) {
                mADCallback.onADInfoUpdated(HIVideoView.this, adInfo);
            }
        }

        @Override
        public void onADPositionChanged(IADController adController, int curPosition, int duration) {
            LogUtil.i(TAG, "onADPositionChanged: ", adController, " ", curPosition, " ", duration);
            if (mADCallback != null) {
                mADCallback.onADPositionChanged(HIVideoView.this, curPosition, duration);
            }
        }

        @Override
        public void onMidADAdvanceDownCount(IADController adController, int count) {
            LogUtil.i(TAG, " onMidADAdvanceDownCount=", count);
            if (mADCallback != null) {
                mADCallback.onMidADAdvanceDownCount(HIVideoView.this, count);
            }
        }

        @Override
        public void onCornerADShown(int adType, String wapUrls, String cornerADUrl) {
            if (mADCallback != null) {
                mADCallback.onCornerADShown(adType, wapUrls, cornerADUrl);
            }
        }

        @Override
        public void onCornerADHidden() {
            if (mADCallback != null) {
                mADCallback.onCornerADHidden();
            }
        }
    };

    // Unlike most relays, this one passes on the controller it received from the proxy rather than
    // this view.
    private final IHealthCallback mSimpleHealthCallback = new IHealthCallback() {
        @Override
        public void onFitnessInfoRefresh(IHealthController player, HealthFitnessInfo fitnessInfo) {
            LogUtil.d(TAG, "onFitnessInfoRefresh: ", player, " ", fitnessInfo);
            if (mHealthCallback != null) {
                mHealthCallback.onFitnessInfoRefresh(player, fitnessInfo);
            }
        }

        @Override
        public void onFitnessExit(IHealthController player, HealthFitnessInfo fitnessInfo) {
            LogUtil.i(TAG, "onFitnessExit: ", player, " ", fitnessInfo);
            if (mHealthCallback != null) {
                mHealthCallback.onFitnessExit(player, fitnessInfo);
            }
        }
    };

    // Both header/tail events reach the app callback with this view as the controller.
    private final IHTCallback mSimpleHTCallback = new SimpleHTCallback() {
        @Override
        public void onHTInfoChanged(IHTController htController, HTInfo htInfo) {
            LogUtil.i(TAG, "onHTInfoChanged: ", htController, " ", htInfo);
            if (mHTCallback != null) {
                mHTCallback.onHTInfoChanged(HIVideoView.this, htInfo);
            }
        }

        @Override
        public void onHTSkipped(IHTController htController, boolean isHeader) {
            LogUtil.i(TAG, "onHTSkipped: ", htController, " ", isHeader);
            if (mHTCallback != null) {
                mHTCallback.onHTSkipped(HIVideoView.this, isHeader);
            }
        }
    };
    /** 文档层次的CallBack     */
    private final IExtraCallback iSimpleExtraCallback = new IExtraCallback() {
        // The command result is forwarded with the controller the proxy supplied, not this view.
        // The remaining handlers in this relay carry no controller at all.
        @Override
        public void onExtralCommandResultUpdated(IExtraController iExtraController, ExtraCommand extraCommand) {
            LogUtil.i(TAG, "onExtralCommandResultUpdated:", extraCommand);
            if (mExtraCommandCallback != null) {
                mExtraCommandCallback.onExtralCommandResultUpdated(iExtraController, extraCommand);
            }

        }

        @Override
        public void onVideoSkinStart(int type, String videoPicPath) {
            LogUtil.i(TAG, " IExtraCallback>> onVideoSkinStart");
            if (mExtraCommandCallback != null) {
                mExtraCommandCallback.onVideoSkinStart(type, videoPicPath);
            }

        }

        @Override
        public void onVideoSkinStop() {
            LogUtil.i(TAG, " IExtraCallback>> onVideoSkinStop");
            if (mExtraCommandCallback != null) {
                mExtraCommandCallback.onVideoSkinStop();
            }

        }

        @Override
        public void onVideoSkinRelease() {
            LogUtil.i(TAG, " IExtraCallback>> onVideoSkinRelease");
            if (mExtraCommandCallback != null) {
                mExtraCommandCallback.onVideoSkinRelease();
            }

        }

        // Forwarded without logging.
        @Override
        public void onBufferingStart(int isFullyCache, boolean bufferEnd) {
            if (mExtraCommandCallback != null) {
                mExtraCommandCallback.onBufferingStart(isFullyCache, bufferEnd);
            }

        }

        // Within this method the parameter named index hides the static counter of the same name.
        @Override
        public void onVideoSkinError(int index, String what, String param) {
            LogUtil.i(TAG, " IExtraCallback>> onVideoSkinError what:", what, " msg:", param);
            if (mExtraCommandCallback != null) {
                mExtraCommandCallback.onVideoSkinError(index, what, param);
            }
        }

        @Override
        public void onAiPicUpdate(List<AiPicEffect> aiPicList, int type, String text) {
            LogUtil.i(TAG, " onAiPicUpdate:", type, text);
            if (mExtraCommandCallback != null) {
                mExtraCommandCallback.onAiPicUpdate(aiPicList, type, text);
            }
        }

        @Override
        public void onAiPicError(String name, int errType, String errDesc, int errCode, String param) {
            LogUtil.i(TAG, "onAiPicError:", name, " errCode:", errCode, " message:", param);
            if (mExtraCommandCallback != null) {
                mExtraCommandCallback.onAiPicError(name, errType, errDesc, errCode, param);
            }
        }

        @Override
        public void onAiPicApply(String effectName, int errType, String errDesc) {
            // The log labels errDesc as the effect id.
            LogUtil.i(TAG, "onAiPicApply:", effectName, " effectId:", errDesc);
            if (mExtraCommandCallback != null) {
                mExtraCommandCallback.onAiPicApply(effectName, errType, errDesc);
            }
        }

        @Override
        public void onAiPictureChange(String effectId, int status) {
            if (mExtraCommandCallback != null) {
                mExtraCommandCallback.onAiPictureChange(effectId,  status);
            }
        }
    };

    // All three sound events are forwarded with this view as the controller.
    private final ISoundCallback mSimpleSoundCallback = new SimpleSoundCallback() {
        @Override
        public void onSoundInfoUpdated(ISoundController soundController, List<Sound> soundList) {
            LogUtil.i(TAG, "onSoundInfoUpdated: ", soundController, " ", soundList);
            if (mSoundCallback != null) {
                mSoundCallback.onSoundInfoUpdated(HIVideoView.this, soundList);
            }
        }

        @Override
        public void onSoundSwitched(ISoundController soundController, Sound sound) {
            LogUtil.i(TAG, "onSoundSwitched: ", soundController, " ", sound);
            if (mSoundCallback != null) {
                mSoundCallback.onSoundSwitched(HIVideoView.this, sound);
            }
        }

        @Override
        public void onSoundSwitching(ISoundController soundController, Sound sound) {
            LogUtil.i(TAG, "onSoundSwitching: ", soundController, " ", sound);
            if (mSoundCallback != null) {
                mSoundCallback.onSoundSwitching(HIVideoView.this, sound);
            }
        }
    };

    // Every handler passes on the controller it received from the proxy instead of this view.
    private final IKTVCallback mSimpleKTVCallback = new SimpleKTVCallback() {
        @Override
        public void onKTVCameraStateChanged(IKTVController ktvController, boolean isCameraEnable) {
            LogUtil.i(TAG, "onKTVCameraStateChanged: ", ktvController, " ", isCameraEnable);
            if (mKTVCallback != null) {
                mKTVCallback.onKTVCameraStateChanged(ktvController, isCameraEnable);
            }
        }

        @Override
        public void onCameraDisable() {
            LogUtil.i(TAG, "onCameraDisable");
            if (mKTVCallback != null) {
                mKTVCallback.onCameraDisable();
            }

        }

        @Override
        public void onKTVScoreStateChanged(IKTVController ktvController, boolean isScoreEnable) {
            LogUtil.i(TAG, "onKTVScoreStateChanged: ", ktvController, " ", isScoreEnable);
            if (mKTVCallback != null) {
                mKTVCallback.onKTVScoreStateChanged(ktvController, isScoreEnable);
            }
        }

        @Override
        public void onKTVOriginStateChanged(IKTVController ktvController, boolean isOriginEnable) {
            LogUtil.i(TAG, "onKTVOriginStateChanged: ", ktvController, " ", isOriginEnable);
            if (mKTVCallback != null) {
                mKTVCallback.onKTVOriginStateChanged(ktvController, isOriginEnable);
            }
        }

        @Override
        public void onKTVScoreChanged(IKTVController ktvController, int score, int scoreFull) {
            LogUtil.i(TAG, "onKTVScoreChanged: ", ktvController, " ", score, " ", scoreFull);
            if (mKTVCallback != null) {
                mKTVCallback.onKTVScoreChanged(ktvController, score, scoreFull);
            }
        }

        @Override
        public void onKTVEffectChanged(IKTVController ktvController, int effectId, int type) {
            LogUtil.i(TAG, "onKTVEffectChanged: ", ktvController, " effect:", effectId, " type:", type);
            if (mKTVCallback != null) {
                mKTVCallback.onKTVEffectChanged(ktvController, effectId, type);
            }
        }

        @Override
        public void onKTVEffectListUpdate(IKTVController ktvController, List<Effect> list) {
            LogUtil.i(TAG, " onKTVEffectListUpdate:", list, " mKTVCallback:", mKTVCallback);
            if (mKTVCallback != null) {
                mKTVCallback.onKTVEffectListUpdate(ktvController, list);
            }
        }

        @Override
        public void onKTVPitchChanged(IKTVController ktvController, int pitch) {
            LogUtil.i(TAG, "onKTVPitchChanged: ", ktvController, " ", pitch);
            if (mKTVCallback != null) {
                mKTVCallback.onKTVPitchChanged(ktvController, pitch);
            }
        }

        @Override
        public void onKTVMicVolumeChanged(IKTVController ktvController, int vol) {
            LogUtil.i(TAG, "onKTVMicVolumeChanged: ", ktvController, " ", vol);
            if (mKTVCallback != null) {
                mKTVCallback.onKTVMicVolumeChanged(ktvController, vol);
            }
        }

        @Override
        public void onKTVMusicVolumeChanged(IKTVController ktvController, int vol) {
            LogUtil.i(TAG, "onKTVMusicVolumeChanged: ", ktvController, " ", vol);
            if (mKTVCallback != null) {
                mKTVCallback.onKTVMusicVolumeChanged(ktvController, vol);
            }
        }

        @Override
        public void onKTVRecordStateChanged(IKTVController ktvController, int state,
            ErrorInfo errorInfo) {
            LogUtil.i(TAG, "onKTVRecordStateChanged: ", ktvController, " ", state, " ",
                errorInfo);
            if (mKTVCallback != null) {
                mKTVCallback.onKTVRecordStateChanged(ktvController, state, errorInfo);
            }
        }

        @Override
        public void onKTVRecordDurationChanged(IKTVController ktvController, int ms) {
            LogUtil.i(TAG, "onKTVRecordDurationChanged: ", ktvController, " ", ms);
            if (mKTVCallback != null) {
                mKTVCallback.onKTVRecordDurationChanged(ktvController, ms);
            }
        }

        // Wrapped the same way as onKAgain and onKSwitch. Any Throwable from the app callback is
        // logged and swallowed, so it never propagates back into the proxy.
        @Override
        public void onMicEnergyBack(IKTVController ktvController, float energy) {
            LogUtil.i(TAG, "onMicEnergyBack: ", ktvController, " energy:", energy);
            if (mKTVCallback != null) {
                try {
                    mKTVCallback.onMicEnergyBack(ktvController, energy);
                } catch (Throwable msg) {
                    LogUtil.e(TAG, " mKTVCallback：", mKTVCallback, " 未实现该方法 msg:", msg.getMessage());
                }
            }
        }

        // Both handlers delegate to helper methods that apply the same null check and catch.
        @Override
        public void onKAgain(IKTVController ktvController, int state) {
            handleOnKAgain(ktvController, state);
        }

        @Override
        public void onKSwitch(IKTVController ktvController, int state) {
            handleOnKSwitch(ktvController, state);
        }
    };

    // Catching Throwable also covers AbstractMethodError, which the JVM throws when the callback's
    // class has no implementation of the invoked interface method.
    private void handleOnKSwitch(IKTVController ktvController, int state) {
        if (mKTVCallback != null) {
            // mKTVCallback 可能没有实现 onKSwitch(IKTVController ktvController, int state)，因此需要try catch
            try {
                mKTVCallback.onKSwitch(ktvController, state);
            } catch (Throwable msg) {
                LogUtil.e(TAG, " mKTVCallback：", mKTVCallback, " 未实现该方法 msg:", msg.getMessage());
            }
        }
    }

    private void handleOnKAgain(IKTVController ktvController, int state) {
        if (mKTVCallback != null) {
            // mKTVCallback 可能没有实现 onKAgain(IKTVController ktvController, int state)，因此需要try catch
            try {
                mKTVCallback.onKAgain(ktvController, state);
            } catch (Throwable msg) {
                LogUtil.e(TAG, " mKTVCallback：", mKTVCallback, " 未实现该方法 msg:", msg.getMessage());
            }
        }
    }

    // Stored only; the health relay reads it on each fitness event.
    @Override
    public boolean healthSetCallback(IHealthCallback callback) {
        LogUtil.i(TAG, "########### set health callback: ", mPlayer, " ", callback);
        mHealthCallback = callback;
        return true;
    }

    // Static, so it changes MultiPlayerProtection for every view in the process, not just one
    // instance. The result comes straight from MultiPlayerProtection.
    public static final boolean enableMultiPlayer(boolean enable) {
        LogUtil.i(TAG, "########### enableMultiPlayer: ", enable);
        return MultiPlayerProtection.enableMultiPlayer(enable);
    }

    // Writes the property only for a portrait-shaped view. A 1080x1920 view takes the first
    // branch, while a 1920x1080 view and an unlaid-out 0x0 view both take the else branch and only
    // log. The rotate property is read before and after the write only for logging.
    private void checkTunnelMode(String tunnelMode) {

        if (getWidth() < getHeight()) {
            LogUtil.i(TAG, " this is vertical screen ,before set rotate state:", SystemProperties.get("sys.his.mm.rotate"));
            LogUtil.i(TAG, " this is vertical screen, set not tunnel mode");
            Tools.setTunnelModeProperty(tunnelMode);
            LogUtil.i(TAG, " this is vertical screen ,after set rotate state:", SystemProperties.get("sys.his.mm.rotate"));
        } else {
            LogUtil.i(TAG, " this is horizontal screen  or container is null");
            LogUtil.i(TAG, " this is horizontal screen ,rotate state:", SystemProperties.get("sys.his.mm.rotate"));
        }

    }

    // The black background set in init clears the framework's skip-drawing flag for this
    // ViewGroup, so onDraw runs. Debug drawing happens only when Tools reports a non-empty layout
    // mode.
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 只在debug用
        if (!TextUtils.isEmpty(Tools.getDebugLayoutMode())) {
            debugLayout(canvas);
        }
    }

    // DEBUGIN outlines this view in green, using the size from onSizeChanged. It also hides child
    // 0 and outlines that child in red, inset by 5 pixels: a child at (0,0)-(1920,1080) gives
    // (5,5)-(1915,1075). DEBUGOUT undoes the hiding and restores the black background. Any other
    // non-empty mode draws nothing.
    private void debugLayout(Canvas canvas) {

        if ("DEBUGIN".equals(Tools.getDebugLayoutMode())) {
            Paint rectPaint = new Paint();
            rectPaint.setColor(Color.GREEN);  //设置画笔颜色
            rectPaint.setStyle(Paint.Style.STROKE); //设置空心矩形
            rectPaint.setStrokeCap(Paint.Cap.ROUND);
            rectPaint.setStrokeWidth(5);  //设置画笔宽度
            Rect selfRect = new Rect(0, 0, layoutW, layoutH);
            LogUtil.i(TAG, " debugLayout>> onDraw HIVideoView:Color.GREEN:", selfRect);
            canvas.drawRect(selfRect, rectPaint);


            View mView = getChildAt(0);
            if(mView == null){
                return ;
            }
            // The first child stays hidden until a later DEBUGOUT draw pass makes it visible
            // again.
            mView.setVisibility(INVISIBLE);
            int l = mView.getLeft();
            int t = mView.getTop();
            int r = mView.getRight();
            int b = mView.getBottom();
            Rect mRect = new Rect(l + 5, t + 5, r - 5, b - 5);
            rectPaint.setColor(Color.RED);
            rectPaint.setStrokeWidth(3);
            canvas.drawRect(mRect, rectPaint);
            LogUtil.i(TAG, " debugLayout>> onDraw mView:Color.RED:", mRect);
        } else if ("DEBUGOUT".equals(Tools.getDebugLayoutMode())) {
            View mView = getChildAt(0);
            if(mView !=null && mView.getVisibility() == View.INVISIBLE)
            {
                LogUtil.i(TAG, " debugLayout>>> onDraw  reset");
                mView.setVisibility(VISIBLE);
                setBackgroundColor(Color.BLACK);
            }
        }

    }

    // The sizes are cached so that debugLayout can draw without querying the view.
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutW = w;
        layoutH = h;
    }

    /**
     * 对象切换listener
     */
    public void addPlayerChangedListener(IPlayerChangedListener listener) {
        // Registers the listener with MultiPlayerProtection under this view, then asks the proxy
        // to change its X7HMusic flag. The proxy step is skipped when there is no player.
        MultiPlayerProtection.addPlayerChangedListener(this, listener);
        if (mPlayer != null) {
            mPlayer.changeX7HMusicFlag();
        }
    }

    // Only unregisters the listener; the proxy flag is left as it is.
    public void removePlayerChangedListener(IPlayerChangedListener listener) {
        MultiPlayerProtection.removePlayerChangedListener(this, listener);
    }

    /**
     * 设置通用指令CallBack
     */
    @Override
    public boolean setExtraCallback(IExtraCallback callback) {
        // Stored only; the extra-command relay forwards to it.
        LogUtil.i(TAG, "########### set setExtraCallback : ", mPlayer, ">", callback);
        mExtraCommandCallback = callback;
        return true;
    }

    /**
     * 请求一些全局驱动下发的指令
     */
    @Override
    public boolean setExtraCommand(ExtraCommand extraCallback) {
        // Returns false when there is no player; otherwise returns the proxy's result.
        if (mPlayer != null) {
            return mPlayer.setExtraCommand(extraCallback);
        }
        return false;
    }

    @Override
    public boolean startVideoSkin(int play_state, String videoSkinInfo) {
        // Both arguments go to the proxy unchanged; the result is false when there is no player.
        LogUtil.i(TAG, "startVideoSkin type:", play_state, " skinUrl:", videoSkinInfo);
        if (mPlayer != null) {
            return mPlayer.startVideoSkin(play_state, videoSkinInfo);
        }
        return false;
    }

    @Override
    public boolean stopVideoSkin() {
        LogUtil.i(TAG, "stopVideoSkin ");
        if (mPlayer != null) {
            return mPlayer.stopVideoSkin();
        }
        return false;
    }

    @Override
    public boolean initAiPic() {
        // Returns false when there is no player; otherwise returns the proxy's result.
        LogUtil.i(TAG, "initAiPic ");
        if (mPlayer != null) {
            return mPlayer.initAiPic();
        }
        return false;
    }

    @Override
    public boolean startAiPic(String picFilePath, boolean takeEffect) {
        // The file path and the apply flag go to the proxy unchanged; the result is false when
        // there is no player.
        LogUtil.i(TAG, "startAiPic ", picFilePath, " apply:", takeEffect);
        if (mPlayer != null) {
            return mPlayer.startAiPic(picFilePath, takeEffect);
        }
        return false;
    }

    @Override
    public boolean soundSetCallback(ISoundCallback callback) {
        // The only callback setter that does not log; like the others, it stores the value and
        // returns true.
        mSoundCallback = callback;
        return true;
    }

// Returns false when there is no player; otherwise returns the proxy's answer.
public boolean setIsBuy(boolean isBuy) {
        LogUtil.i(TAG, " setIsBuy=", isBuy, "mPlayer=", mPlayer);
        boolean ret = false;
        if(mPlayer == null)
        {
            return ret;
        }
        ret = mPlayer.setIsBuy(isBuy);
        return ret;
}
    @Override
    public boolean soundSwitch(Sound sound) {
        // Delegates directly to the proxy.
        return mPlayer.soundSwitch(sound);
    }

    // Returns the utility's result, or false for any exception. The two catch blocks behave the
    // same; the first names the checked exceptions that encryptFile declares. Only the result and
    // the error message are logged, never the keys.
    public boolean encryptOfflineFile(String contentUrl, String ek, String[] vek, Long loadType) {
        boolean isEncryptSuccess = false;
        try {
            isEncryptSuccess = MediaEncryptionUtils.encryptFile(contentUrl, ek, vek, loadType);
            LogUtil.i(TAG, "encryptFile result:", isEncryptSuccess);
        } catch (IOException | NoSuchAlgorithmException e) {
            LogUtil.e(TAG, "encryptFile error", e.getMessage());
            isEncryptSuccess = false;
        } catch (Exception e) {
            LogUtil.e(TAG, "encryptFile error", e.getMessage());
            isEncryptSuccess = false;
        }

        return isEncryptSuccess;
    }

    // Mirrors encryptOfflineFile: it returns the utility's result, or false when any exception is
    // caught and logged.
    public boolean decryptOfflineFile(String contentUrl, String ek, String[] vek, Long loadType) {

        boolean isDecryptFileSuccess = false;

        try {
            isDecryptFileSuccess = MediaEncryptionUtils.decryptFile(contentUrl, ek, vek, loadType);
            LogUtil.i(TAG, "decryptFile result:", isDecryptFileSuccess);
        } catch (IOException | NoSuchAlgorithmException e) {
            LogUtil.e(TAG, "decryptFile error", e.getMessage());
            isDecryptFileSuccess = false;
        } catch (Exception e) {
            LogUtil.e(TAG, "decryptFile error", e.getMessage());
            isDecryptFileSuccess = false;
        }
        return isDecryptFileSuccess;
    }

    /**
     *
     *  切换清晰度，外部使用测试
     */
    public void checkDefinition(String definition) {
        // Does nothing when there is no player.
        LogUtil.i(TAG, "########### checkDefinition definition:", definition);
        if(null != mPlayer){
            mPlayer.checkDefinition(definition);
        }
    }

    /**
     * 获取对应自动化测试警告位置警告View
     */
    public View getAutoTestView() {
        // Returns null when there is no player.
        if(null != mPlayer){
          return   mPlayer.getAutoTestView();
        }
        return null;
    }

    /**
     * 获取自动化测试警告View的位置
     */
    public int getAutoTestPosition() {
        // Returns -1 when there is no player.
        if(null != mPlayer){
            return   mPlayer.getAutoTestPosition();
        }
        return -1;
    }

    /**
     * 设置是否允许起播单图广告
     */
    public void setImageAdEnable(boolean iSetFlag) {
        // The flag is ignored when there is no player; otherwise it is passed to the proxy
        // unchanged.
        LogUtil.i(TAG, "setImageAdEnable = ", iSetFlag );

        if(null != mPlayer){
            mPlayer.setImageAdEnable(iSetFlag);
        }
    }
}
