/*
 * Renders a remote-control menu of buttons for a short-video tile and routes their clicks, focus
 * changes and D-pad keys to the inherited mShortVideoMenuListener. initView inflates the layout
 * and wires each button container for click, focus and hover, while the inner text views are made
 * non-clickable so events land on the containers. configMenuBtn decides from a TileShowBean which
 * buttons show. Type code 83012 uses the tile's music MV info and resizes the left group through
 * updateMusicHDContainer, and any other type sets up the related-media and series buttons;
 * exposure info for all buttons is reported afterwards. Shared state includes the inherited
 * mIsInPlayer, which picks the praise Lottie asset and turns on player key handling, and
 * mHDBtnVisible, which updateMusicHDContainer sets and setHDBtnVisible requires before the HD
 * container may show. Like state and count flow through setLikeData, setLikeNum and
 * updateMenuLikeData, and a click can play an animation over the like icon.
 */
package com.ju.component.common.shortvideo.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.airbnb.lottie.parser.LottieCompositionMoshiParser;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.ju.component.common.CommonApiImp;
import com.ju.component.common.baseImp.view.ExposureLinearLayout;
import com.ju.component.common.customizedImp.music.HiSingHelper;
import com.ju.component.common.imp.R;
import com.ju.component.common.shortvideo.util.CommonShortVideoUtil;
import com.ju.component.common.shortvideo.util.MusicRights;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.middleware.api.service.system.param.IDeviceVersionAbilityService;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.theme.JuThemeInitHelper;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.ui.widget.JuExposureButton;
import com.ju.sysonline.homepage.entity.DataMusicInfo;

import java.io.InputStream;

import okio.Okio;

/**
 * 短视频菜单按钮View
 */
public class ShortVideoMenuView extends BaseShortVideoMenuView {

    private static final String TAG = ShortVideoMenuView.class.getSimpleName();
    /**
     * Set once the karaoke support query has finished without an exception; while it is false,
     * getIsKSongSupported queries again on its next call.
     */
    private boolean mIsKSongSupportedInit;
    /**
     * Cached result of that query; it stays false until a query succeeds.
     */
    private boolean mIsKSongSupported;
    /**
     * Set by updateMusicHDContainer; setHDBtnVisible shows the HD container only while this is
     * true.
     */
    private boolean mHDBtnVisible;
    /**
     * Together with mMusicSongBtnVisible below, computed in configMenuBtn and read by
     * updateMusicHDContainer to choose the group width and button sizes, so both must be assigned
     * before that method runs.
     */
    private boolean mKSongBtnVisible;
    private boolean mMusicSongBtnVisible;

    private ExposureLinearLayout mLlKSing;
    private JuExposureButton mTvKSing;

    private ExposureLinearLayout mLlMusicSong;
    private ExposureLinearLayout mLlMusicHD;

    private JuExposureButton mTvMusicSong;
    private JuExposureButton mTvMusicHD;
    /**
     * Wrapper around mLlMusicHD. setHDBtnVisible controls its visibility, and
     * updateMusicHDContainer sets its right padding as the gap before the next button.
     */
    private View mLlMusicHDContainer;
    /**
     * Layout with id left_second_btn; updateMusicHDContainer sets its width to fit the HD, listen
     * and karaoke buttons, and getFirstVisibleBtn descends into it when looking for the leftmost
     * shown button.
     */
    private RelativeLayout mLeftSecondBtnLayout;

    /**
     * Liked icon for the unfocused like button, fetched from IDrawableService in initView; it
     * stays null when that service is unavailable.
     */
    private Drawable mPraiseIcon;
    /**
     * Ensures initLottie attaches its animator listener only once, even though initLottie runs on
     * every setIsInPlayer call.
     */
    private boolean mPraiseListenerAdded;

    /**
     * Delegates to the two-argument constructor, which delegates again, so getIsKSongSupported is
     * called three times on this path. Only the first successful call queries; later calls return
     * the cached value.
     */
    public ShortVideoMenuView(Context context) {
        this(context, null);
        getIsKSongSupported();
    }

    /**
     * Chains to the three-argument constructor. The repeated support check is answered from the
     * cache once a query has succeeded.
     */
    public ShortVideoMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        getIsKSongSupported();
    }

    public ShortVideoMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getIsKSongSupported();
    }

    /**
     * Asks HiSingHelper whether this version and device support karaoke, passing the component
     * context and the device ability service, and caches the answer. If the query throws, the
     * exception is logged, the init flag stays false and the cached value is returned. That value
     * is false unless an earlier query succeeded, and the next call retries.
     */
    private boolean getIsKSongSupported() {
        if (!mIsKSongSupportedInit) {
            try {
                mIsKSongSupported = HiSingHelper.isVersionAndDeviceSupportHiSing(CommonApiImp.getsEnvHolder().getComponentContext(), CommonApiImp.getPlatService(IDeviceVersionAbilityService.class));
                mIsKSongSupportedInit = true;
            } catch (Exception e) {
                LogUtil.e(TAG, "getIsKSongSupported e=" ,e.toString());
            }
        }
        return mIsKSongSupported;
    }

    /**
     * Stores the in-player flag before reloading the praise animation, because initLottie reads
     * mIsInPlayer to pick both the asset and the view size.
     */
    @Override
    public void setIsInPlayer(boolean isInPlayer) {
        mIsInPlayer = isInPlayer;
        initLottie();
    }

    /**
     * Inflates the menu layout into this view and wires each button the same way. The container
     * gets click, focus and hover handling, and its inner text view loses its hover listener and
     * clickability. Events therefore reach the container, and onClick and onFocusChange dispatch
     * on the container id.
     */
    @Override
    public void initView(Context context) {
        LogUtil.d(TAG, "initView");
        LayoutInflater.from(context).inflate(R.layout.common_short_video_menu_layout, this);
        // If the service is missing, mPraiseIcon stays null and updateLikeBtn passes null for the
        // unfocused liked state.
        IDrawableService drawableService = CommonApiImp.getPlatService(IDrawableService.class);
        if (drawableService != null) {
            mPraiseIcon = drawableService.getIcon(IDrawableService.IconEnum.PRAISED);
        }
        // 全屏
        mLlFullScreen = findViewById(R.id.ll_full_screen);
        mTvFullScreen = findViewById(R.id.tv_full_screen);
        mLlFullScreen.setOnClickListener(this);
        mLlFullScreen.setOnFocusChangeListener(this);
        JuHoverHelper.bindHoverEventOnView(context,mLlFullScreen);
        mTvFullScreen.setOnHoverListener(null);
        mTvFullScreen.setClickable(false);
        // HD
        mLeftSecondBtnLayout = findViewById(R.id.left_second_btn);
        mLlMusicHDContainer = findViewById(R.id.ll_music_hd_container);
        mLlMusicHD = findViewById(R.id.ll_music_hd);
        mTvMusicHD = findViewById(R.id.tv_music_1080P);
        mLlMusicHD.setOnClickListener(this);
        mLlMusicHD.setOnFocusChangeListener(this);
        JuHoverHelper.bindHoverEventOnView(context,mLlMusicHD);
        mTvMusicHD.setOnHoverListener(null);
        mTvMusicHD.setClickable(false);
        // 听歌
        mLlMusicSong = findViewById(R.id.ll_music_song);
        mTvMusicSong = findViewById(R.id.tv_music_song);
        mLlMusicSong.setOnClickListener(this);
        mLlMusicSong.setOnFocusChangeListener(this);
        JuHoverHelper.bindHoverEventOnView(context,mLlMusicSong);
        mTvMusicSong.setOnHoverListener(null);
        mTvMusicSong.setClickable(false);
        // k歌
        mLlKSing = findViewById(R.id.ll_k_sing);
        mTvKSing = findViewById(R.id.tv_k_sing);
        mLlKSing.setOnClickListener(this);
        mLlKSing.setOnFocusChangeListener(this);
        JuHoverHelper.bindHoverEventOnView(context,mLlKSing);
        mTvKSing.setOnHoverListener(null);
        mTvKSing.setClickable(false);
        // 看正片
        mTvWatchFullVideoContainer = findViewById(R.id.tv_watch_full_video_container);
        mTvWatchFullVideo = findViewById(R.id.tv_watch_full_video);
        mTvWatchFullVideoContainer.setOnClickListener(this);
        mTvWatchFullVideoContainer.setOnFocusChangeListener(this);
        JuHoverHelper.bindHoverEventOnView(context,mTvWatchFullVideoContainer);
        mTvWatchFullVideo.setOnHoverListener(null);
        mTvWatchFullVideo.setClickable(false);
        // 观看合集按钮
        mTvWatchCollectionContainer = findViewById(R.id.tv_collection_container);
        mTvWatchCollection = findViewById(R.id.tv_collection);
        mTvWatchCollectionContainer.setOnClickListener(this);
        mTvWatchCollectionContainer.setOnFocusChangeListener(this);
        JuHoverHelper.bindHoverEventOnView(context,mTvWatchCollectionContainer);
        mTvWatchCollection.setOnHoverListener(null);
        mTvWatchCollection.setClickable(false);
        // 底层包裹收藏和点赞的容器
        mUserBtnContainer = findViewById(R.id.menu_user_btn_container);
        // 点赞
        mLlLike = findViewById(R.id.ll_like);
        mTvLike = findViewById(R.id.tv_like);
        // Lottie view that plays over the like icon: initLottie loads its composition, and onClick
        // positions and starts it.
        mIVPraiseAnim = findViewById(R.id.x_lib_lb_lbview_aivideo_praise_anim_iv);
        mLlLike.setOnClickListener(this);
        mLlLike.setOnFocusChangeListener(this);
        JuHoverHelper.bindHoverEventOnView(context,mLlLike);
        mTvLike.setOnHoverListener(null);
        mTvLike.setClickable(false);
        // 收藏
        mLlCollect = findViewById(R.id.ll_collect);
        mTvCollect = findViewById(R.id.tv_collect);
        mLlCollect.setOnClickListener(this);
        mLlCollect.setOnFocusChangeListener(this);
        JuHoverHelper.bindHoverEventOnView(context,mLlCollect);
        mTvCollect.setOnHoverListener(null);
        mTvCollect.setClickable(false);
    }

    /**
     * Loads the praise animation for the current mode: the player asset when mIsInPlayer is true,
     * the normal one otherwise. The asset is parsed with a Moshi JsonReader over an Okio buffer
     * and set as the composition. A failure is only logged, and setAnimation below is still called
     * with the same asset name.
     */
    private void initLottie() {
        String fileName = mIsInPlayer ? "common_imp_praise_inplayer.json" : "common_imp_praise.json";
        JsonReader reader = null;
        InputStream inputStream = null;
        try {
            inputStream = getContext().getAssets().open(fileName);
            reader = JsonReader.of(Okio.buffer(Okio.source(inputStream)));
            // Parsing happens synchronously, so the composition is in place before any later click
            // plays it.
            mIVPraiseAnim.setComposition(LottieCompositionMoshiParser.parse(reader));
        } catch (Throwable e) {
            LogUtil.e(TAG, "initLottie error ", e);
        } finally {
            // Closes the reader first, then the stream; close errors are logged and do not
            // propagate.
            try {
                if (reader != null) {
                    reader.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Throwable e) {
                LogUtil.e(TAG, "initLottie error ", e);
            }
        }
        // In the player the animation view becomes a dimen_200 square; outside the player its size
        // is left unchanged.
        ViewGroup.LayoutParams lp = mIVPraiseAnim.getLayoutParams();
        if (lp != null && mIsInPlayer) {
            lp.width = lp.height = getResources().getDimensionPixelSize(R.dimen.dimen_200);

        }
        // Also loads the same asset by name on the Lottie view, after the composition set above.
        mIVPraiseAnim.setAnimation(fileName);
        // Without this flag, every setIsInPlayer call would add another listener, and each start
        // or end would run the visibility swap once per listener.
        if (!mPraiseListenerAdded) {
        mPraiseListenerAdded = true;
        mIVPraiseAnim.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {
                mIVPraiseAnim.setVisibility(VISIBLE);
                mTvLike.setDrawableVisible(0, INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                mIVPraiseAnim.setVisibility(GONE);
                mTvLike.setDrawableVisible(0, VISIBLE);
            }
        });
        }
    }

    /**
     * In the player, handleKeyEvent gets the first chance, and any key it consumes stops here.
     * After that a DPAD_LEFT key-down goes to handleKeyLeft, so in the player a left press that
     * handleKeyEvent left unhandled is tried once more. Every other event, including key-up, goes
     * to normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handle = false;
        if(mIsInPlayer) {
            handle = handleKeyEvent(event);
        }
        // 播放器内且已处理时直接拦截
        if(mIsInPlayer && handle){
            return handle;
        }
        // 左键单独处理
        int keyCode =  event.getKeyCode();
        boolean isKeyDown =  event.getAction() == KeyEvent.ACTION_DOWN;
        if(isKeyDown && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            handle = handleKeyLeft();
        } else {
            handle = super.dispatchKeyEvent(event);
        }
        return handle;
    }

    /**
     *  处理播放器内菜单按钮的遥控按键
     *
     * @param event 键盘事件
     */
    private boolean handleKeyEvent(KeyEvent event) {
        // Only key-down events are considered; up events return false, so dispatchKeyEvent falls
        // through to its own handling.
        int keyCode =  event.getKeyCode();
        boolean isKeyDown =  event.getAction() == KeyEvent.ACTION_DOWN;
        if(!isKeyDown) {
            return false;
        }
        boolean handle = false;
        // Up is decided by handleKeyUp and left by handleKeyLeft. Down shakes the focused view and
        // consumes the key. Right is consumed with a shake only while the like button holds focus;
        // in any other case it is left to normal focus search.
        switch (keyCode){
            case KeyEvent.KEYCODE_DPAD_UP:
                return handleKeyUp(keyCode);
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return handleKeyLeft();
            case KeyEvent.KEYCODE_DPAD_DOWN:
                UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode),this.findFocus());
                handle = true;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (mLlLike.hasFocus()) {
                    UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), mLlLike);
                    handle = true;
                }
                break;
            default:
                break;
        }
        return handle;
    }

    /**
     * Called only from handleKeyEvent, and so only in the player. With a listener, its focusToUp
     * result decides whether the key is consumed; without one, the focused view shakes and the key
     * is consumed.
     */
    private boolean handleKeyUp(int keyCode) {
        if(mIsInPlayer && mShortVideoMenuListener != null){
            return mShortVideoMenuListener.focusToUp();
        } else {
            UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode),this.findFocus());
        }
        return true;
    }

    /**
     * Returns true when the left press is consumed. With no visible left-group button, left moves
     * focus from like to collect, and from collect it asks the listener, returning false when
     * there is none. When the first visible button has focus, the listener may move focus out of
     * the menu; if it declines, that button shakes, and either way the key is consumed. In any
     * other case false is returned and normal focus search moves left.
     */
    private boolean handleKeyLeft() {
        boolean isProcessed = false;
        View firstVisibleBtn =getFirstVisibleBtn();
        // 没有可见的左侧按钮时，在点赞和收藏之间处理左移
        if (firstVisibleBtn == null) {
            if(mLlLike.hasFocus()){
                mLlCollect.requestFocus();
                return true;
            } else if (mLlCollect.hasFocus() ){
                if(mShortVideoMenuListener != null){
                    return mShortVideoMenuListener.focusToLeft();
                } else {
                    return false;
                }
            }
        }
        if(firstVisibleBtn != null && firstVisibleBtn.hasFocus()){
            if(mShortVideoMenuListener != null){
                isProcessed = mShortVideoMenuListener.focusToLeft();
            }
            // The shake marks the left edge when no listener took the move.
            if(!isProcessed){
                UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(KeyEvent.KEYCODE_DPAD_LEFT),firstVisibleBtn);
                isProcessed = true;
            }else{
                isProcessed = true;
            }
        }
        return isProcessed;
    }

    /**
     * Finds the leftmost shown button: the first VISIBLE child of this view's first child, and, if
     * that child is the left_second_btn group, the first VISIBLE child inside it. Returns null
     * when nothing qualifies, including when left_second_btn is visible but all its children are
     * hidden. The first child must be a ViewGroup because of the cast.
     */
    private View getFirstVisibleBtn() {
        View tempView = getFirstVisibleChildView((ViewGroup) getChildAt(0));
        if (tempView != null && tempView.getId() == R.id.left_second_btn
                && tempView instanceof ViewGroup) {
            return getFirstVisibleChildView((ViewGroup) tempView);
        }
        return tempView;
    }

    /**
     * Scans children in index order and returns the first whose visibility is exactly VISIBLE.
     * INVISIBLE and GONE children are both skipped, and an empty group gives null.
     */
    private View getFirstVisibleChildView(ViewGroup menuViewGroup) {
        int childCount = menuViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View oneView = menuViewGroup.getChildAt(i);
            if (oneView.getVisibility() == View.VISIBLE) {
                return oneView;
            }
        }
        return null;
    }

    /**
     * Applies the same focusability to all eight button containers; the null checks let it run
     * before initView has assigned them.
     */
    @Override
    public void setBtnFocusable(boolean focusable) {
        if(mLlFullScreen != null) {
            mLlFullScreen.setFocusable(focusable);
        }
        if(mLlMusicSong != null) {
            mLlMusicSong.setFocusable(focusable);
        }
        if(mLlKSing != null) {
            mLlKSing.setFocusable(focusable);
        }
        if(mLlMusicHD != null) {
            mLlMusicHD.setFocusable(focusable);
        }
        if(mTvWatchFullVideoContainer != null) {
            mTvWatchFullVideoContainer.setFocusable(focusable);
        }
        if(mTvWatchCollectionContainer != null) {
            mTvWatchCollectionContainer.setFocusable(focusable);
        }
        if(mLlLike != null) {
            mLlLike.setFocusable(focusable);
        }
        if(mLlCollect != null) {
            mLlCollect.setFocusable(focusable);
        }
    }

    /**
     * Dispatches by container id. Every branch calls mShortVideoMenuListener, so a listener must
     * be set before any button can be clicked.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ll_full_screen) {
            mShortVideoMenuListener.onClickFullScreen(v);
        } else if (viewId == R.id.tv_watch_full_video_container) {
            mShortVideoMenuListener.onClickWatchFullVideo(v);
        } else if (viewId == R.id.tv_collection_container) {
            mShortVideoMenuListener.onClickWatchCollection(v);
        } else if (viewId == R.id.ll_like) {
            mShortVideoMenuListener.onClickLike(v);
            // 判断是否需要显示点赞动画
            boolean refreshLikeDataFlag = mShortVideoMenuListener.showLikeAnimation();
            if (refreshLikeDataFlag) {
                updatePraiseAnim();
                mIVPraiseAnim.setVisibility(VISIBLE);
                mTvLike.setDrawableVisible(0, INVISIBLE);
                mIVPraiseAnim.playAnimation();
            }
        } else if (viewId == R.id.ll_collect) {
            mShortVideoMenuListener.onClickCollect(v);
        } else if (viewId == R.id.ll_music_song) {
            mShortVideoMenuListener.onClickListenMusic(v);
        } else if (viewId == R.id.ll_music_hd) {
            mShortVideoMenuListener.onClickHD(v);
        } else if (viewId == R.id.ll_k_sing) {
            mShortVideoMenuListener.onClickKSing(v);
        }
    }

    /**
     * Dispatches focus by container id. Every branch scales the container through UnifiedViewTool,
     * and some also raise it, refresh its icon or notify the listener.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int viewId = v.getId();
        if (viewId == R.id.ll_full_screen) {
            UnifiedViewTool.scaleView(mLlFullScreen, hasFocus);
        } else if (viewId == R.id.tv_watch_full_video_container) {
            onFocusWatchFullVideo(hasFocus);
        } else if (viewId == R.id.tv_collection_container) {
            onFocusTvWatchCollection(hasFocus);
        } else if (viewId == R.id.ll_like) {
            onFocusLike(hasFocus);
        } else if (viewId == R.id.ll_collect) {
            onFocusCollect(hasFocus);
        } else if (viewId == R.id.ll_music_song) {
            onFocusMusicSong(hasFocus);
        } else if (viewId == R.id.ll_music_hd) {
            UnifiedViewTool.scaleView(mLlMusicHD, hasFocus);
        } else if (viewId == R.id.ll_k_sing) {
            onFocusKSing(hasFocus);
        }
    }

    /**
     * Does nothing in this menu.
     */
    @Override
    public void setUpLearningButton(boolean hasFocus) {
    }

    /**
     * translationZ exists from API 21 on. Raising the focused button to 0.1 draws it above
     * siblings left at 0, so its scaled-up size overlaps its neighbours instead of being covered
     * by them.
     */
    private void onFocusKSing(boolean hasFocus) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mLlKSing.setTranslationZ(hasFocus ? 0.1f : 0f);
        }
        UnifiedViewTool.scaleView(mLlKSing, hasFocus);
    }

    /**
     * Raises and scales like the karaoke button, then passes the focus state to the listener,
     * which must therefore be set.
     */
    private void onFocusMusicSong(boolean hasFocus) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mLlMusicSong.setTranslationZ(hasFocus ? 0.1f : 0f);
        }
        UnifiedViewTool.scaleView(mLlMusicSong, hasFocus);
        mShortVideoMenuListener.onFocusListenMusic(hasFocus);
    }

    private void onFocusCollect(boolean hasFocus) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mLlCollect.setTranslationZ(hasFocus ? 0.1f : 0f);
        }
        UnifiedViewTool.scaleView(mLlCollect, hasFocus);
        // Redraws the collect button for its stored collected state and the new focus state.
        updateCollectBtn(mIsCollected, hasFocus);
    }

    /**
     * The praise animation view is hidden and the like icon shown again first, so a focus change
     * does not leave the animation over the button. The animation view is raised together with the
     * button so it stays on top of it.
     */
    private void onFocusLike(boolean hasFocus) {
        mIVPraiseAnim.setVisibility(GONE);
        mTvLike.setDrawableVisible(0, VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mLlLike.setTranslationZ(hasFocus ? 0.1f : 0f);
            mIVPraiseAnim.setTranslationZ(hasFocus ? 0.1f : 0f);
        }
        UnifiedViewTool.scaleView(mLlLike, hasFocus);
        // Switches the icon to the focused or unfocused variant of the stored liked state.
        updateLikeBtn(mIsLiked, hasFocus);
    }

    private void onFocusTvWatchCollection(boolean hasFocus) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mTvWatchCollectionContainer.setTranslationZ(hasFocus ? 0.1f : 0f);
        }
        UnifiedViewTool.scaleView(mTvWatchCollectionContainer,hasFocus);
    }

    /**
     * Raises and scales the watch-video container, then passes the focus state to the listener,
     * which must be set.
     */
    private void onFocusWatchFullVideo(boolean hasFocus) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mTvWatchFullVideoContainer.setTranslationZ(hasFocus ? 0.1f : 0f);
        }
        UnifiedViewTool.scaleView(mTvWatchFullVideoContainer,hasFocus);
        mShortVideoMenuListener.onFocusWatchFullVideo(hasFocus);
    }

    /**
     * 重置按钮大小
     */
    @Override
    public void resetButtonSize(){
        // Restores the normal dimen_205 by dimen_94 size for five buttons and dimen_196 by
        // dimen_94 for the listen button. The HD and karaoke buttons are not touched here; their
        // sizes come from updateMusicHDContainer.
        if(mLlFullScreen != null) {
            resetButtonSize(mLlFullScreen);
        }
        if(mTvWatchFullVideoContainer != null) {
            resetButtonSize(mTvWatchFullVideoContainer);
        }
        if(mTvWatchCollectionContainer != null) {
            resetButtonSize(mTvWatchCollectionContainer);
        }
        if(mLlLike != null) {
            resetButtonSize(mLlLike);
        }
        if(mLlCollect != null) {
            resetButtonSize(mLlCollect);
        }
        if(mLlMusicSong != null) {
            resetMusicSongSize(mLlMusicSong);
        }
    }

    /**
     * The view is assumed to sit in a RelativeLayout because its params are cast to
     * RelativeLayout.LayoutParams; a view without params is left unchanged.
     */
    private void resetMusicSongSize(View view) {
        int normalWidth = getResources().getDimensionPixelSize(R.dimen.dimen_196);
        int normalHeight = getResources().getDimensionPixelSize(R.dimen.dimen_94);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = normalWidth;
            layoutParams.height = normalHeight;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Same as resetMusicSongSize but with the wider dimen_205 width.
     */
    private void resetButtonSize(View view) {
        int normalWidth = getResources().getDimensionPixelSize(R.dimen.dimen_205);
        int normalHeight = getResources().getDimensionPixelSize(R.dimen.dimen_94);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)view.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = normalWidth;
            layoutParams.height = normalHeight;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Shows the count on the like text view in the abbreviated form built by handleLikeNum.
     */
    @Override
    public void setLikeNum(long likeNum) {
        String likeNumStr = handleLikeNum(likeNum);
        mTvLike.setText(likeNumStr);
    }

    // 更新点赞动画位置
    private void updatePraiseAnim(){
        // Positions the praise animation over the like icon from measured sizes. Before the like
        // container has been measured, both sizes are 0.
        int containerWidth = mLlLike.getMeasuredWidth();
        int containerHeight = mLlLike.getMeasuredHeight();
        // 图标动画放大1.1倍
        double magnification = 1.1;
        // 估算图标的大致坐标位置
        int textRight = (int) (mTvLike.getDrawableLeft()
                + getContext().getResources().getDimensionPixelSize(R.dimen.dimen_20));
        int measureHeight = (int) (mTvLike.getDrawableBottom() - mTvLike.getDrawableTop());
        // 动画的水平位置
        int left = (int) (textRight * magnification - (containerWidth * 0.1) / 2);
        // 动画的垂直位置
        int bottom = (int) (containerHeight / 2 - measureHeight * magnification / 2);
        LogUtil.i(TAG, "left = " , textRight , "measureHeight = " , measureHeight);
        // Worked example with a 200 by 94 container, getDrawableLeft 30, dimen_20 resolving to 20
        // px and an icon 40 px tall: textRight = 50, left = 55 - 10 = 45, and bottom = 47 - 22 =
        // 25. The mode-specific offset is then subtracted from each margin.
        ViewGroup.MarginLayoutParams layoutParams =  (ViewGroup.MarginLayoutParams )mIVPraiseAnim.getLayoutParams();
        // The margins are written into the existing params without setLayoutParams, so they take
        // effect on the next layout pass. The cast requires the parent to supply margin layout
        // params.
        if( layoutParams != null) {
            layoutParams.leftMargin = left - getContext().getResources().getDimensionPixelOffset(mIsInPlayer ? R.dimen.dimen_82 : R.dimen.dimen_43);
            layoutParams.bottomMargin = bottom - getContext().getResources().getDimensionPixelOffset(mIsInPlayer ? R.dimen.dimen_15 : R.dimen.dimen_21);
        }
    }

    /**
     * 处理like number的位数
     */
    private static String handleLikeNum(long likeNum) {
        // Zero and negative counts show as 0, and counts under 1000 show as they are.
        if(likeNum <= 0L){
            return String.valueOf(0);
        }
        if (likeNum < 1000L) {
            return String.valueOf(likeNum);
        }
        // From 1000 to 9999 only the thousands digit is kept, so 3456 gives 3000+. From 10000 up,
        // the count is shown in units of ten thousand with one decimal and a w suffix, capped at
        // 999: 123456 gives 12.3w and 25000000 gives 999.0w. String.format uses the default
        // locale, so the decimal separator follows it.
        StringBuilder likeNumStr = new StringBuilder();
        int likeNumKLevel =(int) (likeNum/1000L);
        if(likeNumKLevel >= 1 && likeNumKLevel < 10){
            likeNumStr.append(likeNumKLevel).append("000+");
        } else if(likeNumKLevel >= 10 ){
            double tem = (double) (likeNum) / 10000L;
            likeNumStr.append(String.format("%.1f", Math.min(tem, 999d))).append("w");
        }
        return likeNumStr.toString();
    }

    /**
     * Relation type 1 selects the watch-film text; any other value selects the related-video text.
     */
    private void setWatchVideoText(int relatedMediaType) {
        if (mTvWatchFullVideo != null) {
            String text = relatedMediaType == 1 ? getResources().getString(R.string.common_watch_film) : getResources().getString(R.string.common_watch_related_video);
            mTvWatchFullVideo.setText(text);
        }
    }

    @Override
    public void setFullScreenVisible(int visible, String text) {
        if (mLlFullScreen != null) {
            mLlFullScreen.setVisibility(visible);
        }
    }

    /**
     * Besides setting its own visibility, restyles the collection container: all-round corners
     * when this one is GONE, left-round corners otherwise, so INVISIBLE still counts as present.
     */
    @Override
    public void setWatchFullVideoVisible(int visible) {
        if (mTvWatchFullVideoContainer != null) {
            mTvWatchFullVideoContainer.setVisibility(visible);
            if (mTvWatchCollectionContainer != null) {
                Drawable background = GONE == visible ? JuThemeInitHelper.getThemeDrawable(getContext(), R.drawable.common_short_video_all_round_corner_bg)
                        : JuThemeInitHelper.getThemeDrawable(getContext(), R.drawable.common_short_video_left_round_corner_bg);
                mTvWatchCollectionContainer.setBackground(background);
                mTvWatchCollectionContainer.requestLayout();
            }
        }

    }

    /**
     * Mirror of setWatchFullVideoVisible: sets the collection container's visibility and restyles
     * the watch-video container from it.
     */
    @Override
    public void setWatchCollectionVisible(int visible) {
        if (mTvWatchCollectionContainer != null) {
            mTvWatchCollectionContainer.setVisibility(visible);
        }
        if (mTvWatchFullVideoContainer != null) {
            Drawable background = GONE == visible ? JuThemeInitHelper.getThemeDrawable(getContext(), R.drawable.common_short_video_all_round_corner_bg)
                    : JuThemeInitHelper.getThemeDrawable(getContext(), R.drawable.common_short_video_left_round_corner_bg);
            mTvWatchFullVideoContainer.setBackground(background);
            mTvWatchFullVideoContainer.requestLayout();
        }

    }

    /**
     * Shows or hides collect and reshapes like to match. When collect is GONE, like gets all-round
     * corners and a dimen_24 start margin; otherwise it gets right-round corners and a dimen_4
     * margin. Like's params must be non-null RelativeLayout params.
     */
    @Override
    public void setCollectBtnVisible(int visible) {
        if (mLlCollect != null) {
            mLlCollect.setVisibility(visible);
        }
        if (mLlLike != null) {
            Drawable background = GONE == visible ? JuThemeInitHelper.getThemeDrawable(getContext(), R.drawable.common_short_video_all_round_corner_bg)
                    : JuThemeInitHelper.getThemeDrawable(getContext(), R.drawable.common_short_video_right_round_corner_bg);
            mLlLike.setBackground(background);
            // 重置like按钮的左margin
            RelativeLayout.LayoutParams lp = ( RelativeLayout.LayoutParams ) mLlLike.getLayoutParams();
            int spaceRes =  GONE == visible ?  R.dimen.dimen_24 : R.dimen.dimen_4;
            lp.setMarginStart(getResources().getDimensionPixelSize(spaceRes));
            mLlLike.setLayoutParams(lp);
            mLlLike.requestLayout();
        }
    }

    @Override
    public void setLikeBtnVisible(int visible) {
        if (mLlLike != null) {
            mLlLike.setVisibility(visible);
        }
    }

    /**
     * Records the liked state and sets drawable index 0 of the like text. Focused states use the
     * focus drawables, the unfocused liked state uses mPraiseIcon, and the unfocused unliked state
     * uses the normal drawable.
     */
    @Override
    public void updateLikeBtn(boolean isLiked, boolean hasFocus) {
        mIsLiked = isLiked;

        if(hasFocus){
            mTvLike.setDrawable(0,isLiked?getResources().getDrawable(R.drawable.common_shortvideo_praised_focus):getResources().getDrawable(R.drawable.common_shortvideo_unpraised_focus));
        }else{
            mTvLike.setDrawable(0,isLiked?mPraiseIcon:getResources().getDrawable(R.drawable.common_shortvideo_unpraised_normal));
        }
    }

    /**
     * Uses the like container's current focus so the icon matches what is on screen.
     */
    @Override
    public void setLikeData(boolean isLiked) {
        mIsLiked = isLiked;
        if (mLlLike != null) {
            updateLikeBtn(isLiked, mLlLike.hasFocus());
        }
    }

    /**
     * Takes the count from the favorite manager. When that gives -1 or 0 and the tile has VOD
     * info, the VOD count is used instead and written back to the manager. Without a listener or
     * manager, getPraiseNum returns 0, so the VOD count is used and the write-back does nothing. A
     * null tile changes nothing.
     */
    @Override
    public void updateMenuLikeData(TileShowBean tileShowBean, boolean isLiked) {
        if (tileShowBean != null) {
            setLikeData(isLiked);
            long likeNum = getPraiseNum(tileShowBean);
            if ((likeNum == -1 || likeNum == 0)
                    && tileShowBean.getVodInfo() != null) {
                likeNum = tileShowBean.getVodInfo().getLikeNum();
                setPraiseNum(tileShowBean, likeNum);
            }
            setLikeNum(likeNum);
        }

    }

    /**
     * Returns 0 when the tile, the listener or its favorite manager is missing.
     */
    private long getPraiseNum(TileShowBean tileShowBean) {
        long praiseNum = 0;
        if (tileShowBean != null
                && mShortVideoMenuListener != null
                && mShortVideoMenuListener.getFavoriteManager() != null) {
            praiseNum = mShortVideoMenuListener.getFavoriteManager().getPraiseNum(tileShowBean);
        }
        return praiseNum;
    }

    private void setPraiseNum(TileShowBean tileShowBean, long number) {
        if (tileShowBean != null
                && mShortVideoMenuListener != null
                && mShortVideoMenuListener.getFavoriteManager() != null) {
            mShortVideoMenuListener.getFavoriteManager().setPraiseNum(tileShowBean, number);
        }
    }

    /**
     * Decides which buttons show for the tile and then reports exposure info for all of them; the
     * report runs even when the tile is null.
     */
    @Override
    public void configMenuBtn(TileShowBean tileShowBean, String albumStyleCode, boolean supportHd, boolean isShortVideoFullScreen) {
        if (tileShowBean != null) {
            // Type code 83012 hides both watch buttons and builds the music buttons from the
            // tile's MV info. Listen needs a positive songId, and karaoke needs device support
            // plus a thirdAccompanyId that is neither empty nor 0.
            if (TextUtils.equals("83012", tileShowBean.getTypeCode())) {
                mTvWatchFullVideoContainer.setVisibility(View.GONE);
                mTvWatchCollectionContainer.setVisibility(View.GONE);
                DataMusicInfo.MvInfo mvInfo = tileShowBean.getMusicMvInfo();
                boolean haveSongId = mvInfo != null && mvInfo.songId > 0;
                // Both visibility flags must be set before updateMusicHDContainer, which reads
                // them to size the group.
                mMusicSongBtnVisible = haveSongId;
                LogUtil.d(TAG, "configMenuBtn isSupport1080P=", supportHd, ", haveMusicRights=", MusicRights.haveMusicRights(), ", fullScreen=", isShortVideoFullScreen);
                mKSongBtnVisible = getIsKSongSupported() && mvInfo != null && !TextUtils.isEmpty(mvInfo.thirdAccompanyId) && !TextUtils.equals(mvInfo.thirdAccompanyId, "0");
                LogUtil.d(TAG, "configMenuBtn isSupport1080P=", supportHd, ", haveMusicRights=", MusicRights.haveMusicRights(), ", fullScreen=", isShortVideoFullScreen);
                // HD qualifies only in short-video full screen, with HD support and without music
                // rights. updateMusicHDContainer records this in mHDBtnVisible and sizes the
                // group, but leaves the HD container's own visibility to setHDBtnVisible.
                boolean hdBtnVisible = shouldShowHDBtn(supportHd, isShortVideoFullScreen, !MusicRights.haveMusicRights());
                updateMusicHDContainer(hdBtnVisible);
                mLlMusicSong.setVisibility(haveSongId ? View.VISIBLE : View.GONE);
                mLlKSing.setVisibility(mKSongBtnVisible ? View.VISIBLE : View.GONE);
            } else {
                // Any other type code hides the music buttons and the HD container, then sets up
                // the watch buttons from the tile's related media and series info.
                mLlMusicSong.setVisibility(View.GONE);
                mLlKSing.setVisibility(View.GONE);
                setHDBtnVisible(View.GONE);
                // The watch text is set only when related media info exists; otherwise the earlier
                // text stays.
                if (tileShowBean.getRelatedMediaInfo() != null) {
                    setWatchVideoText(tileShowBean.getRelatedMediaInfo().relatedMediaType);
                }
                // The collection button also stays hidden for album style 26001.
                int watchCollectionVisible = CommonShortVideoUtil.hasRelatedSeriesInfo(tileShowBean) && !TextUtils.equals("26001", albumStyleCode)
                        ? VISIBLE : View.GONE;
                setWatchCollectionVisible(watchCollectionVisible);
                // setWatchCollectionVisible and setWatchFullVideoVisible each restyle the other
                // container, so the final backgrounds depend only on the two visibilities, not on
                // the call order.
                int watchFullVideoVisible = CommonShortVideoUtil.hasRelatedMediaInfo(tileShowBean) ? VISIBLE : View.GONE;
                setWatchFullVideoVisible(watchFullVideoVisible);
                LogUtil.d(TAG, "updateShortVideoMenu hasRelatedMediaInfo:",
                        CommonShortVideoUtil.hasRelatedMediaInfo(tileShowBean), "hasRelatedSeriesInfo:", CommonShortVideoUtil.hasRelatedSeriesInfo(tileShowBean));
            }
            // Collect is hidden for type codes that CommonShortVideoUtil classes as VCA; like is
            // shown for every non-null tile.
            int collectVisibility = CommonShortVideoUtil.isVcaTypeCode(tileShowBean.getTypeCode()) ? View.GONE : View.VISIBLE;
            setCollectBtnVisible(collectVisibility);
            setLikeBtnVisible(VISIBLE);
        }
        onUpdateBtnExposureLogInfo();
    }

    /**
     * Sizes the left button group for three cases: listen and karaoke both shown, one of them
     * shown, or neither. The HD slot is included when visible is true. Widths hold dimension
     * resource ids until they are resolved at the end. With HD the widths are dimen_584, dimen_446
     * or dimen_226, plus a dimen_24 gap after HD when a music button follows; without HD they are
     * dimen_356, dimen_220 or dimen_0.
     */
    private void updateMusicHDContainer(boolean visible) {
        if (visible) {
            int rightSpace = R.dimen.dimen_0;
            RelativeLayout.LayoutParams containerLp = (RelativeLayout.LayoutParams) mLeftSecondBtnLayout.getLayoutParams();
            int width = R.dimen.dimen_226;
            // Both buttons are narrowed to dimen_164 and joined as one pill. Listen gets
            // left-round corners, and karaoke, placed after listen with a dimen_4 margin, gets
            // right-round corners.
            if (mMusicSongBtnVisible && mKSongBtnVisible) {
                width = R.dimen.dimen_584;
                rightSpace = R.dimen.dimen_24;
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mLlMusicSong.getLayoutParams();
                lp.width = getResources().getDimensionPixelSize(R.dimen.dimen_164);
                lp.height = getResources().getDimensionPixelOffset(R.dimen.dimen_94);
                mLlMusicSong.setBackground(JuThemeInitHelper.getThemeDrawable(getContext(), R.drawable.common_short_video_left_round_corner_bg));
                mLlMusicSong.setLayoutParams(lp);
                lp = (RelativeLayout.LayoutParams) mLlKSing.getLayoutParams();
                lp.width = getResources().getDimensionPixelSize(R.dimen.dimen_164);
                lp.height = getResources().getDimensionPixelOffset(R.dimen.dimen_94);
                lp.addRule(RelativeLayout.END_OF, R.id.ll_music_song);
                lp.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dimen_4));
                mLlKSing.setBackground(JuThemeInitHelper.getThemeDrawable(getContext(), R.drawable.common_short_video_right_round_corner_bg));
                mLlKSing.setLayoutParams(lp);
            } else if (mMusicSongBtnVisible || mKSongBtnVisible) {
                width = R.dimen.dimen_446;
                rightSpace = R.dimen.dimen_24;
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mLlMusicSong.getLayoutParams();
                lp.width = getResources().getDimensionPixelSize(R.dimen.dimen_196);
                lp.height = getResources().getDimensionPixelOffset(R.dimen.dimen_94);
                mLlMusicSong.setBackground(JuThemeInitHelper.getThemeDrawable(getContext(), R.drawable.common_short_video_all_round_corner_bg));
                mLlMusicSong.setLayoutParams(lp);
                lp = (RelativeLayout.LayoutParams) mLlKSing.getLayoutParams();
                lp.width = getResources().getDimensionPixelSize(R.dimen.dimen_196);
                lp.height = getResources().getDimensionPixelOffset(R.dimen.dimen_94);
                lp.addRule(RelativeLayout.END_OF, R.id.ll_music_hd_container);
                lp.setMarginStart(0);
                mLlKSing.setBackground(JuThemeInitHelper.getThemeDrawable(getContext(), R.drawable.common_short_video_all_round_corner_bg));
                mLlKSing.setLayoutParams(lp);
            }

            containerLp.width = getResources().getDimensionPixelOffset(width);
            mLeftSecondBtnLayout.setLayoutParams(containerLp);
            // The right padding on the HD container is the gap before the following music button;
            // it is 0 when none follows.
            mLlMusicHDContainer.setPadding(0, 0, rightSpace, 0);
            // Allows setHDBtnVisible to show the container later.
            mHDBtnVisible = true;
        } else {
            // Same three layouts without the HD slot. The HD container padding keeps its last
            // value, and clearing mHDBtnVisible makes setHDBtnVisible keep the container GONE.
            RelativeLayout.LayoutParams containerLp = (RelativeLayout.LayoutParams) mLeftSecondBtnLayout.getLayoutParams();
            int width = R.dimen.dimen_0;
            if (mMusicSongBtnVisible && mKSongBtnVisible) {
                width = R.dimen.dimen_356;
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mLlMusicSong.getLayoutParams();
                lp.width = getResources().getDimensionPixelSize(R.dimen.dimen_164);
                lp.height = getResources().getDimensionPixelOffset(R.dimen.dimen_94);
                mLlMusicSong.setBackground(JuThemeInitHelper.getThemeDrawable(getContext(), R.drawable.common_short_video_left_round_corner_bg));
                mLlMusicSong.setLayoutParams(lp);
                lp = (RelativeLayout.LayoutParams) mLlKSing.getLayoutParams();
                lp.width = getResources().getDimensionPixelSize(R.dimen.dimen_164);
                lp.height = getResources().getDimensionPixelOffset(R.dimen.dimen_94);
                lp.addRule(RelativeLayout.END_OF, R.id.ll_music_song);
                lp.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dimen_4));
                mLlKSing.setBackground(JuThemeInitHelper.getThemeDrawable(getContext(), R.drawable.common_short_video_right_round_corner_bg));
                mLlKSing.setLayoutParams(lp);
            } else if (mMusicSongBtnVisible || mKSongBtnVisible) {
                width = R.dimen.dimen_220;
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mLlMusicSong.getLayoutParams();
                lp.width = getResources().getDimensionPixelSize(R.dimen.dimen_196);
                lp.height = getResources().getDimensionPixelOffset(R.dimen.dimen_94);
                mLlMusicSong.setBackground(JuThemeInitHelper.getThemeDrawable(getContext(), R.drawable.common_short_video_all_round_corner_bg));
                mLlMusicSong.setLayoutParams(lp);
                lp = (RelativeLayout.LayoutParams) mLlKSing.getLayoutParams();
                lp.width = getResources().getDimensionPixelSize(R.dimen.dimen_196);
                lp.height = getResources().getDimensionPixelOffset(R.dimen.dimen_94);
                lp.addRule(RelativeLayout.END_OF, R.id.ll_music_hd_container);
                lp.setMarginStart(0);
                mLlKSing.setBackground(JuThemeInitHelper.getThemeDrawable(getContext(), R.drawable.common_short_video_all_round_corner_bg));
                mLlKSing.setLayoutParams(lp);
            }
            containerLp.width = getResources().getDimensionPixelOffset(width);
            mLeftSecondBtnLayout.setLayoutParams(containerLp);
            mHDBtnVisible = false;
        }
    }

    /**
     * Sends each button's current visibility, container, text view and fixed log fields to the
     * listener, returning early without a listener. The watch-video and collection entries call
     * getRelatedMediaInfo and getVideoAuthor on the listener whenever those views exist, whether
     * shown or not.
     */
    private void onUpdateBtnExposureLogInfo() {
        if(mShortVideoMenuListener == null){
            return;
        }
        // 全屏按钮
        if(mLlFullScreen != null && mTvFullScreen != null) {
            mShortVideoMenuListener.onUpdateBtnExposureLogInfo(mLlFullScreen.getVisibility() == VISIBLE,
                    mLlFullScreen, mTvFullScreen, false, "9900" , mTvFullScreen.getText().toString(), "BUTTON", "full_screen_ele","","");
        }
        // 看正片小窗按钮
        if (mTvWatchFullVideoContainer != null && mTvWatchFullVideo != null) {
            mShortVideoMenuListener.onUpdateBtnExposureLogInfo(mTvWatchFullVideoContainer.getVisibility() == VISIBLE,
                    mTvWatchFullVideoContainer, mTvWatchFullVideo, false, mShortVideoMenuListener.getRelatedMediaInfo().typeCode,
                    String.valueOf(mShortVideoMenuListener.getRelatedMediaInfo().id), "PLAY_PAGE", "watch_pos_ele","看正片","");
        }
        // 观看合集按钮
        if (mTvWatchCollectionContainer != null && mTvWatchCollection != null) {
            mShortVideoMenuListener.onUpdateBtnExposureLogInfo(mTvWatchCollectionContainer.getVisibility() == VISIBLE,
                    mTvWatchCollectionContainer, mTvWatchCollection, false, mShortVideoMenuListener.getVideoAuthor().typeCode,
                    mShortVideoMenuListener.getVideoAuthor().authorId, "PLAY_PAGE", "watch_author_ele","","");
        }
        // 收藏按钮
        if(mLlCollect != null && mTvCollect != null) {
            mShortVideoMenuListener.onUpdateBtnExposureLogInfo(mLlCollect.getVisibility() == VISIBLE,
                    mLlCollect, mTvCollect, false, "9900"  , mTvCollect.getText().toString(), "BUTTON", "collect_ele","","");
        }
        // 点赞按钮
        if(mLlLike != null && mTvLike != null) {
            mShortVideoMenuListener.onUpdateBtnExposureLogInfo(mLlLike.getVisibility() == VISIBLE,
                    mLlLike, mTvLike, false, "9900", mTvLike.getText().toString(), "BUTTON", "like_ele","","");
        }
        // 音乐按钮
        onUpdateMusicBtnExposureLogInfo();
    }

    /**
     * Calls getMusicMvInfo on the listener on every pass, whatever the tile type, so it must
     * return non-null. HD counts as visible only when both its container and the button are
     * VISIBLE. Reached only after the caller's listener check.
     */
    private void onUpdateMusicBtnExposureLogInfo() {
        // 听音乐
        if(mLlMusicSong != null && mTvMusicSong != null) {
            mShortVideoMenuListener.onUpdateBtnExposureLogInfo(mLlMusicSong.getVisibility() == VISIBLE,
                    mLlMusicSong, mTvMusicSong, false, "83012", String.valueOf(mShortVideoMenuListener.getMusicMvInfo().songId),
                    "PLAY_PAGE", "listen_music_ele","听音乐","");
        }
        // k歌
        if(mLlKSing != null && mTvKSing != null ) {
            mShortVideoMenuListener.onUpdateBtnExposureLogInfo(mLlKSing.getVisibility() == VISIBLE,
                    mLlKSing, mTvKSing, false, "14001", String.valueOf(mShortVideoMenuListener.getMusicMvInfo().accompanyId),
                    "PLAY_PAGE", "k_go_to_ele","去K歌",String.valueOf(mShortVideoMenuListener.getMusicMvInfo().thirdAccompanyId));
        }
        // hd
        if (mLlMusicHD != null && mTvMusicHD != null) {
            mShortVideoMenuListener.onUpdateBtnExposureLogInfo(mLlMusicHDContainer != null && mLlMusicHDContainer.getVisibility() == VISIBLE && mLlMusicHD.getVisibility() == VISIBLE,
                    mLlMusicHD, mTvMusicHD, false, "9900" , mTvMusicHD.getText().toString(), "VIP", "definition_choice_ele","","");
        }
    }

    /**
     * Passes the exposure state of each button container to the listener; does nothing without
     * one.
     */
    private void onExposureTrace(boolean isExposure) {
        if (mShortVideoMenuListener == null) {
            return;
        }
        if (mLlFullScreen != null && mTvFullScreen != null) {
            mShortVideoMenuListener.onExposureTrace(mLlFullScreen, isExposure);
        }
        if (mTvWatchFullVideoContainer != null && mTvWatchFullVideo != null) {
            mShortVideoMenuListener.onExposureTrace(mTvWatchFullVideoContainer, isExposure);
        }
        if (mTvWatchCollectionContainer != null && mTvWatchCollection != null) {
            mShortVideoMenuListener.onExposureTrace(mTvWatchCollectionContainer, isExposure);
        }
        if (mLlCollect != null && mTvCollect != null) {
            mShortVideoMenuListener.onExposureTrace(mLlCollect, isExposure);
        }
        if (mLlLike != null && mTvLike != null) {
            mShortVideoMenuListener.onExposureTrace(mLlLike, isExposure);
        }
        onMusicExposureTrace(isExposure);
    }

    /**
     * Reached only after onExposureTrace has checked the listener.
     */
    private void onMusicExposureTrace(boolean isExposure) {
        if (mLlMusicSong != null && mTvMusicSong != null) {
            mShortVideoMenuListener.onExposureTrace(mLlMusicSong, isExposure);
        }
        if (mLlKSing != null && mTvKSing != null ) {
            mShortVideoMenuListener.onExposureTrace(mLlKSing, isExposure);
        }
        if (mLlMusicHD != null && mTvMusicHD != null) {
            mShortVideoMenuListener.onExposureTrace(mLlMusicHD, isExposure);
        }
    }

    /**
     * Applies the liked state and count directly, without consulting the favorite manager.
     */
    @Override
    public void updateLikeData(boolean isLiked, long praiseNum, View likeButton) {
        setLikeData(isLiked);
        setLikeNum(praiseNum);
    }

    /**
     * Shows the HD container only when mHDBtnVisible is set and VISIBLE is requested, and reports
     * to the listener only on a change from GONE to VISIBLE. In that case an INVISIBLE container
     * stays as it is. Any other request, or a cleared flag, makes it GONE. Returns at once if
     * initView has not found the container.
     */
    @Override
    public void setHDBtnVisible(int visible) {
        if (mLlMusicHDContainer == null) {
            return;
        }
        LogUtil.d(TAG, "setHDBtnVisible mHDBtnVisible=", mHDBtnVisible, ", mLlMusicHDContainer.getVisibility()=", mLlMusicHDContainer.getVisibility());
        if (mHDBtnVisible && visible == VISIBLE) {
            // 仅在由隐藏变为显示时上报
            if (mLlMusicHDContainer.getVisibility() == View.GONE) {
                LogUtil.d(TAG, "setHDBtnVisible visible=", visible);
                mLlMusicHDContainer.setVisibility(visible);
                if (mShortVideoMenuListener != null) {
                    mShortVideoMenuListener.onHdReport_200002();
                }
            }
        } else {
            mLlMusicHDContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Registers spoken labels on the button containers for voice control; the watch-video and like
     * containers each take two labels.
     */
    @Override
    public void setVoiceTag() {
        VoiceUtils.setVoiceTag(mLlFullScreen, getResources().getString(R.string.common_full_screen));
        VoiceUtils.setVoiceTag(mLlMusicHD, getResources().getString(R.string.common_definition_1080p));
        VoiceUtils.setVoiceTag(mLlMusicSong, getResources().getString(R.string.common_listen_music));
        VoiceUtils.setVoiceTag(mLlKSing, getResources().getString(R.string.common_k_song));
        VoiceUtils.setVoiceTag(mTvWatchFullVideoContainer, getResources().getString(R.string.common_watch_film),getResources().getString(R.string.common_watch_related_video));
        VoiceUtils.setVoiceTag(mTvWatchCollectionContainer, getResources().getString(R.string.common_watch_collection));
        VoiceUtils.setVoiceTag(mLlLike, getResources().getString(R.string.common_praise),getResources().getString(R.string.common_cancel_praise));
        VoiceUtils.setVoiceTag(mLlCollect,"");
    }

    /**
     * Called when this view or an ancestor changes visibility. The new state is captured now, and
     * exposure is reported 50 ms later through this view's message queue.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        postDelayed(() -> ShortVideoMenuView.this.onExposureTrace(visibility == VISIBLE), 50);
    }

    /**
     * True only when all three hold: full screen, HD supported and no music rights.
     */
    private boolean shouldShowHDBtn(boolean supportHd, boolean isShortVideoFullScreen, boolean noMusicRights) {
        return isShortVideoFullScreen && supportHd && noMusicRights;
    }
}
