/*
 * Builds and runs a full-screen playback settings panel: a vertical grid list whose rows come from
 * a ScreenFullDialogAdapter. Nearly every public method forwards to that adapter, and does nothing
 * if the adapter was never created. The constructors fix the style, the exposure flag and the
 * product code, then call init, which inflates the layout and wires the adapter, a bottom-anchored
 * layout manager and a fling detector. Touch, key and voice input go to the menu listener or the
 * music listener, and direction keys may be taken to move focus. Gaining window focus files a
 * display report, and dismiss tears down the adapter, the ad state and exposure tracing.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ju.focus.JuHoverHelper;
import com.ju.leanback.opensource.widget.VerticalGridView;
import com.ju.lib.adhelper.adbean.AdMediaInfo;
import com.ju.lib.adhelper.manager.ADDefinitionManager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceMessage;
import com.ju.lib.voiceinteraction.ui.AbstractVoiceDialog;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.interfaces.BottomGetDataListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomItemClickListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomMusicListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomSportListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomVodListener;
import com.ju.middleware.ui.playbottomview.interfaces.IPlayerMenuListener;
import com.ju.middleware.ui.playbottomview.interfaces.IVodOnlyListener;
import com.ju.middleware.ui.playbottomview.utils.PointControlUtils;
import com.ju.middleware.utils.MdexReportUtils;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.LiveRoomInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.view.exposure.ExposureManager;

import java.util.List;

public class ScreenFullLowerKeyDialogNew extends AbstractVoiceDialog {
    private static final String TAG = "ScreenFullLowerKeyDialogNew";
    /**
     * Shared listener for any button that should just close the dialog it is attached to. It is
     * protected so subclasses can pass it to their own dialog builders.
     */
    protected DialogInterface.OnClickListener dismissClick = (dialog, which) -> dialog.dismiss();
    private final Context
            mContext;
    private View mContent;
    public VerticalGridView mVerticalGridView;
    private ScreenFullDialogAdapter mDialogAdapter;
    private GestureDetector mGestureDetector;
    /**
     * Base fling threshold, in units of a 1920-wide design. initGestureDetector scales it into
     * mMinFlingOffset.
     */
    private static final int FLING_VERTICAL_MIN_OFFSET = 50;
    /**
     * Pixel distance a vertical fling must exceed. It is computed once in initGestureDetector from
     * FLING_VERTICAL_MIN_OFFSET.
     */
    private int mMinFlingOffset;
    private IVodOnlyListener mVodOnlyListener;
    private IPlayerMenuListener mMenuListener;
    private String mParentType;
    private String mParentId;
    private BottomMusicListener mMusicListener;
    private LinearLayout mDialogContainer;
    /**
     * 此参数是否会被计算进曝光的弹框个数
     */
    private boolean mNeedExposure = false;
    /**
     * Becomes true after the first reportDisplayed call. Later reports then send a show duration
     * of -1 and isreturnshow = 1 instead of the time since creation.
     */
    private boolean mHasReportDisplay = false;
    /**
     * Set from elapsedRealtime at the end of init, so it stays 0 if the layout failed to inflate.
     */
    private long mCreateTime;//弹框创建的时间
    private String mProductCode;

    /**
     * Copied into the data info's createTime by setPresenter, where 0 becomes "-1". It must be set
     * before setPresenter for the real value to be recorded.
     */
    private long mExposureCreateTime; //曝光埋点item打开的时间
    /**
     * Becomes non-null only in setPresenter. reportDisplayed does nothing until then.
     */
    private ScreenFullBottomDataInfo mScreenFullBottomDataInfo;//记录整个业务的数据
    /**
     * Lazily cached by getDecorView and getRootView.
     */
    private View mDecorView, mRootView;

    /**
     * Collects the constructor options. Anything left unset keeps its default: the upg_mydialog
     * style, no exposure and a null product code.
     */
    public static class ParamBuilder {
        private int defStyle = R.style.upg_mydialog;
        private boolean needExposure;
        private String productCode;
        public ParamBuilder setDefStyle(int defStyle){
            this.defStyle=defStyle;
            return this;
        }

        public ParamBuilder setNeedExposure(boolean needExposure) {
            this.needExposure=needExposure;
            return this;
        }

        public ParamBuilder setProductCode(String productCode) {
            this.productCode=productCode;
            return this;
        }

        /**
         * This is the only way to get a ConstructorParam, because its constructor is private. The
         * builder is nested in the same top-level class, so it may call it.
         */
        public ConstructorParam build() {
            ConstructorParam param=new ConstructorParam();
            param.defStyle=defStyle;
            param.needExposure=needExposure;
            param.productCode=productCode;
            return param;
        }
    }

    /**
     * Uses the default style with no exposure and no product code, so init picks the plain layout
     * and skips the product-"31" sizing.
     */
    public ScreenFullLowerKeyDialogNew(Context context) {
        super(context, R.style.upg_mydialog);
        LogUtil.d(TAG,"ScreenFullLowerKeyDialogNew1|");

        mContext = context;
        init(context);
    }

    @Deprecated
    public ScreenFullLowerKeyDialogNew(Context context, int theme) {
        super(context, theme);

        mContext = context;

        init(context);
    }

    /**
     * mNeedExposure is assigned before init because getLayoutId, called from init, reads it to
     * choose the layout.
     */
    @Deprecated
    public ScreenFullLowerKeyDialogNew(Context context, int theme, boolean needExposure) {
        super(context, theme);

        mContext = context;
        mNeedExposure = needExposure;

        init(context);
    }

    @Deprecated
    public ScreenFullLowerKeyDialogNew(Context context, int theme, boolean needExposure, String productCode) {
        super(context, theme);

        mContext = context;
        mNeedExposure = needExposure;
        mProductCode = productCode;

        init(context);
    }

    /**
     * This is the builder-based constructor. A null param falls back to the default style and
     * leaves the exposure flag false and the product code null.
     */
    public ScreenFullLowerKeyDialogNew(Context context, ConstructorParam param) {
        super(context, param!=null ?param.defStyle: R.style.upg_mydialog);
        LogUtil.d(TAG,"ScreenFullLowerKeyDialogNew2|",param);

        mContext = context;
        // These fields must be set before init runs, because init reads both the exposure flag
        // (through getLayoutId) and the product code.
        if (param != null) {
            mNeedExposure = param.needExposure;
            mProductCode = param.productCode;
        }

        init(context);
    }

    /**
     * Caches the decor view after the first successful lookup. If the window is still null, it
     * returns null and tries again on the next call.
     */
    private View getDecorView() {
        if (mDecorView == null) {
            Window window = getWindow();
            mDecorView = window != null ? window.getDecorView() : null;
        }
        return mDecorView;
    }

    /**
     * Resolves the root through the cached decor view, and caches it under the same null-retry
     * rule as getDecorView.
     */
    private View getRootView() {
        if (mRootView == null) {
            View decorView = getDecorView();
            mRootView = decorView != null ? decorView.getRootView() : null;
        }
        return mRootView;
    }

    /**
     * Runs from every constructor. If inflation returns null, nothing else is set up:
     * mDialogAdapter stays null, so every forwarding method becomes a no-op and no content view is
     * set.
     */
    protected void init(Context context) {
        // A window feature must be requested before content is added, so this has to come before
        // super.setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContent = MdCommonResourceManager.inflate(context, getLayoutId(), null);
        if (mContent != null) {
            mVerticalGridView = mContent.findViewById(R.id.scroll_view);
            mDialogContainer = mContent.findViewById(R.id.dialog_container);
            // A click that reaches the content view itself, rather than a child that handles its
            // own clicks, closes the menu through the listener.
            mContent.setOnClickListener(v -> {
                if (mMenuListener != null) {
                    mMenuListener.dismissMenu();
                }
            });

            initGestureDetector();

            // For product code "31", the container gets a fixed dimen_820 height and the grid
            // fills it. The cast assumes the container sits in a LinearLayout.
            if (TextUtils.equals("31", mProductCode)) {
                ((LinearLayout.LayoutParams) mDialogContainer.getLayoutParams()).height =
                        MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_820);
                mVerticalGridView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            }

            // The adapter receives the grid view so it can work with the list's own views.
            mDialogAdapter = new ScreenFullDialogAdapter(context, mVerticalGridView);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            // With stackFromEnd, rows are laid out from the bottom edge upward, so a short list
            // hugs the bottom of the screen.
            manager.setStackFromEnd(true);
            if (mVerticalGridView != null) {
                // The BottomDialogVerticalGridView subclass also receives the product code with
                // the adapter. dismiss checks for the same subclass before it stops exposure
                // tracing.
                if (mVerticalGridView instanceof BottomDialogVerticalGridView) {
                    ((BottomDialogVerticalGridView) mVerticalGridView).setAdapter(mDialogAdapter, mProductCode);
                } else {
                    mVerticalGridView.setAdapter(mDialogAdapter);
                }
                mVerticalGridView.setLayoutManager(manager);
            }
            mCreateTime = SystemClock.elapsedRealtime();
            // This calls the superclass directly, because this class's own setContentView override
            // only resizes the window and never installs a view.
            super.setContentView(mContent);
        }
    }

    //是否支持画音设置界面
    public void setSupportImageSoundSetting() {
        if (mDialogAdapter != null) {
            mDialogAdapter.setSupportImageSoundSetting();
        }
    }

    //设置视频是否支持大屏幕模式
    public void setVideoSupportBigScreenMode(boolean isBigScreenSupported) {
        if (mDialogAdapter != null) {
            mDialogAdapter.setVideoSupportBigScreenMode(isBigScreenSupported);
        }
    }

    /**
     * 手机端竖屏对比度拖动需手动处理手势
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch event, fling or not, first calls dismissMenuDelay on the menu listener,
        // before any gesture check.
        if (mMenuListener != null) {
            mMenuListener.dismissMenuDelay();
        }
        // When the detector reports a handled fling, the event is consumed and never reaches the
        // dialog's views.
        if (mGestureDetector != null && mGestureDetector.onTouchEvent(ev)) {
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }

    private void initGestureDetector() {
        // This scales 50 design pixels to the screen. For example, if dimen_1920 resolves to 1280
        // px, then 1280 * 50 / 1920 = 33 in integer math. The multiply comes before the divide, so
        // precision isn't lost to truncation early.
        mMinFlingOffset = MdCommonResourceManager.getResources(getContext()).getDimensionPixelSize(R.dimen.dimen_1920) * FLING_VERTICAL_MIN_OFFSET / 1920;
        // Only onFling returns a result that can be true. Every other callback returns false or
        // does nothing, so taps, scrolls and long presses fall through to the views.
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // GestureDetector can pass a null first event, for example when the down event was
                // never seen, so there is no start point to measure from.
                if (e1 == null || e2 == null) {
                    return false;
                }

                // This is measured start minus end, so a positive distanceY means the finger moved
                // up the screen.
                float distanceY = e1.getY() - e2.getY();
                float distanceX = e1.getX() - e2.getX();

                LogUtil.d(TAG, "GestureDetector onFling mMinFlingOffset:", mMinFlingOffset, "yDistance:", distanceY, "xDistance:", distanceX);

                // This is the absolute dominant-axis check. For example, dy = 80 and dx = 30
                // counts as vertical, while dy = 30 and dx = 80 returns false, leaving the event
                // to the views.
                boolean isVerticalFling = Math.abs(distanceY) > Math.abs(distanceX);
                if (!isVerticalFling) {//竖直方向的距离要比水平方向的大才生效
                    return false;
                }

                if (mDialogAdapter == null) {
                    return false;
                }

                // For example, with a threshold of 33, a move from y = 500 to y = 420 gives
                // distanceY = 80 and calls handleFlingDown. A move from y = 420 to y = 500 gives
                // -80 and calls handleFlingUp. A move of 20 either way does neither.
                if (distanceY > mMinFlingOffset) {
                    return mDialogAdapter.handleFlingDown();//竖屏对比度向上拖动
                } else if (Math.abs(distanceY) > mMinFlingOffset) {
                    // The adapter's return value decides whether dispatchTouchEvent consumes the
                    // event.
                    return mDialogAdapter.handleFlingUp();//竖屏对比度向下拖动
                }

                return false;
            }
        });
    }

    /**
     * This is protected so subclasses can supply another layout. Whatever it returns must still
     * contain the scroll_view and dialog_container ids that init looks up.
     */
    protected int getLayoutId() {
        return mNeedExposure ? R.layout.mdex_ui_dialog_screen_full_bottom_new_expose : R.layout.mdex_ui_dialog_screen_full_bottom_new;
    }

    /**
     * This override installs no view. It only makes the window full-screen with a transparent
     * background, so calling setContentView from outside will not replace the content.
     */
    @Override
    public void setContentView(View view) {
        if (getWindow() != null) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        // This marks the shared static hover state as touch or pointer mode. The next key event
        // clears it again.
        JuHoverHelper.sTouchMode = true;
        return super.dispatchGenericMotionEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Any key event switches the shared hover state back to key mode before routing.
        JuHoverHelper.sTouchMode = false;
        // When both listeners are set, only the menu listener branch runs, because the music
        // branch is an else-if. Neither branch consumes the event; it still goes on to the focus
        // check and the superclass.
        if (isShowing() && mMenuListener != null) {
            // Every non-back key, on both down and up, calls dismissMenuDelay. Back is left out,
            // so pressing it does not also trigger the delayed call.
            if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
                mMenuListener.dismissMenuDelay();
            }

            // Menu and back act only on ACTION_DOWN, so each press triggers once rather than again
            // on release.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
                    LogUtil.i(TAG, "event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_MENU");
                    mMenuListener.menuItemMenuKeyClick();
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    LogUtil.d("TW_WEI", "event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK");
                    mMenuListener.dismissMenu();
                }
            }
        } else if (isShowing() && mMusicListener != null) {
            // This mirrors the menu branch for the music panel, except that the menu key has no
            // special action here.
            if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
                mMusicListener.dismissMusicMenuDelay();
            }

            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    LogUtil.d("TW_WEI", "event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK");
                    mMusicListener.dismissMenuMusic();
                }
            }
        }
        // PointControlUtils decides from the decor, root, current focus and event whether a
        // direction key needs manual focus search. If it does, the adapter searches and the event
        // is consumed.
        if (PointControlUtils.getInstance().needHandleDirectionKey(getDecorView(), getRootView(), getCurrentFocus(), event)) {

            handleFindFocusKeyEvent();//这个代表需要寻找焦点

            return true;//这个代表肯定是消耗事件
        }
        // Keys that were not consumed above get the dialog's normal handling, including the
        // default back behaviour.
        return super.dispatchKeyEvent(event);
    }

    private void handleFindFocusKeyEvent() {
        if (mDialogAdapter != null) {
            mDialogAdapter.handleFindFocusKeyEvent();
        }
    }

    /**
     * Builds the definition-ad request from the playing media. A null videoInfo does nothing and
     * leaves any earlier ad state in place.
     */
    public void updateAd(MediaInfo videoInfo, String playUrl) {
        LogUtil.i(TAG, "definitionad updateAd");
        if (videoInfo != null) {
            // The fields are passed by position, so this order must match the AdMediaInfo
            // constructor exactly.
            AdMediaInfo adMediaInfo = new AdMediaInfo(videoInfo.appkey,
                    videoInfo.packageName,
                    videoInfo.productCode,
                    videoInfo.isVip,
                    videoInfo.isBuy,
                    videoInfo.isSingle,
                    videoInfo.disableAD,
                    videoInfo.license,
                    videoInfo.title,
                    videoInfo.channelId,
                    videoInfo.programId,
                    videoInfo.episodeId,
                    videoInfo.type,
                    videoInfo.subType,
                    videoInfo.duration,
                    videoInfo.position,
                    videoInfo.headerTime,
                    videoInfo.tailTime,
                    videoInfo.definition,
                    videoInfo.buyedVipId,
                    videoInfo.buyedFirstVendorId,
                    videoInfo.buyedSecondVendorId,
                    videoInfo.vipId,
                    videoInfo.firstVendorId,
                    videoInfo.secondVendorId);

            ADDefinitionManager.getInstance().updateDefinitionADInfo(adMediaInfo, playUrl, getContext());
        }
    }


    public void setCurrentTab(int playSetMore, boolean isDoneRefresh) {
        if (mDialogAdapter != null) {//在Bottom弹框还未创建就设置CurrentTab不会回调到adapter内部
            mDialogAdapter.setCurrentTab(playSetMore, isDoneRefresh);
        }
    }

    /**
     * Routes by tabType: 110 goes to setCurrentTabSeries only if the adapter has a playlist tab,
     * and otherwise falls to setCurrentTabSecondTab. 103, 1005 and 117 each have their own setter,
     * and every other value goes to setCurrentTabSecondTab.
     */
    public void setCurrentTabContentTab(int tabType, boolean isDoneRefresh, StatusManager.PlaySetMoreStatus curTabStatus) {
        if (mDialogAdapter != null) {//在Bottom弹框还未创建就设置CurrentTab不会回调到adapter内部
            // All three special branches set the tab with true and then reset the play function
            // view's focus. The 1005 branch and the second-tab fallback do not reset that focus.
            if (tabType == 110 && mDialogAdapter.isHasPlaylistTab()) {
                mDialogAdapter.setCurrentTabSeries(true);
                mDialogAdapter.resetPlayFuncViewFocus();
            } else if (tabType == 103) {
                mDialogAdapter.setCurrentTabRecommend(true);
                mDialogAdapter.resetPlayFuncViewFocus();
            } else if (tabType == 1005) {
                mDialogAdapter.setCurrentTabClip();
            } else if (tabType == 117) {
                mDialogAdapter.setCurrentTabMusic(true);
                mDialogAdapter.resetPlayFuncViewFocus();
            } else {
                mDialogAdapter.setCurrentTabSecondTab(tabType, true);
            }


            // hideItemView is posted to the grid's message queue, so it runs after the tab switch
            // above has been handled, not in the same call.
            mVerticalGridView.post(() -> {
                mDialogAdapter.hideItemView(tabType);
            });
        }
    }

    public void setTypeCode(String typeCode) {
        if (mDialogAdapter != null) {
            mDialogAdapter.setTypeCode(typeCode);
        }
    }

    /**
     * The values are kept locally as fallbacks for reportDisplayed, which uses them when the data
     * info carries no parent type or id.
     */
    public void setParentTypeId(String parentType, String parentId) {
        this.mParentType = parentType;
        this.mParentId = parentId;

        if (mDialogAdapter != null) {
            mDialogAdapter.setParentTypeId(parentType, parentId);
        }
    }

    /**
     * Also stored locally, so the listener is kept even if the adapter is missing.
     */
    public void setVodOnlyListener(IVodOnlyListener listener) {
        mVodOnlyListener = listener;
        if (mDialogAdapter != null) {
            mDialogAdapter.setVodOnlyListener(listener);
        }
    }


    /**
     * @param dataListener    包含设置界面拿取数据相关的接口，比如集头、集尾，比如AI声控
     * @param iPlayerMenuView 包含最顶层的分发事件，以及设置界面的返回操作，以及关闭操作
     */
    public void setPresenter(BottomGetDataListener dataListener,
                             IPlayerMenuListener iPlayerMenuView,
                             ScreenFullBottomDataInfo screenFullBottomDataInfo,
                             boolean isAmbitiousAvailable,
                             String productCode) {
        // A null data info returns before anything is stored, so the menu listener stays unset and
        // voice, key and touch routing will not reach it.
        if (screenFullBottomDataInfo==null){
            LogUtil.e(TAG,"setPresenter null screenFullBottomDataInfo");
            return;
        }
        mMenuListener = iPlayerMenuView;
        this.mScreenFullBottomDataInfo = screenFullBottomDataInfo;
        // This writes into the caller's ScreenFullBottomDataInfo object, so the product code and
        // create time become visible to everyone holding it.
        this.mScreenFullBottomDataInfo.productCode = productCode;
        // For example, an exposure time of 123456 is stored as "123456", while 0 (never set) is
        // stored as "-1".
        this.mScreenFullBottomDataInfo.createTime = mExposureCreateTime != 0 ? (mExposureCreateTime + "") : "-1";
        LogUtil.d(TAG, "setPresenter mDataListener:", dataListener, "," , "productCode:", productCode);
        // The menu listener is handed to the adapter on its own before the full presenter call.
        if (mDialogAdapter != null) {
            mDialogAdapter.setMenuListener(mMenuListener);
            mDialogAdapter.setPresenter(dataListener, iPlayerMenuView, mScreenFullBottomDataInfo, isAmbitiousAvailable, productCode);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LogUtil.d(TAG, "onWindowFocusChanged|hasFocus=", hasFocus);
        // Focus can return several times, for example after a child window closes. Each gain sends
        // a report, and only the first carries a real show duration.
        if (hasFocus) {
            reportDisplayed();
        }
    }

    public void setBottomItemClickListener(BottomItemClickListener listener) {
        if (mDialogAdapter != null) {
            mDialogAdapter.setItemClickListener(listener);
        }
    }

    public void setBottomVodListener(BottomVodListener listener) {
        if (mDialogAdapter != null) {
            mDialogAdapter.setBottomVodListener(listener);
        }
    }

    /**
     * Only the listener is kept. The availability flag and product code are just logged.
     */
    public void setMusicListener(BottomMusicListener listener,boolean isAmbitiousAvailable,String productCode) {
        LogUtil.d(TAG, "setMusicListener listener:", listener, ",", "productCode:", productCode);
        mMusicListener = listener;
    }

    public void setBasePlayInfo(BasePlayInfo basePlayInfo) {
        if (mDialogAdapter != null) {
            mDialogAdapter.setBasePlayInfo(basePlayInfo);
        }
    }

    public void setLanguages(List<LanguageInfo> languages) {
        if (mDialogAdapter != null) {
            mDialogAdapter.setLanguages(languages);
        }
    }

    public void setLiveRoomInfos(List<LiveRoomInfo> datas) {
        if (mDialogAdapter != null) {
            mDialogAdapter.setLiveRoomInfos(datas);
        }
    }

    @Deprecated
    public void updateTabData(boolean isVodHKSingle) {
        if (mDialogAdapter != null) {
            mDialogAdapter.updateTabData(isVodHKSingle);
        }
    }

    public void updateMusicTabData(boolean isVodHKSingle) {
        if (mDialogAdapter != null) {
            mDialogAdapter.updateMusicTabData(isVodHKSingle);
        }
    }

    // 设置xdr开关是否开启
    public void setXDROpen(boolean enable) {
        if (mDialogAdapter != null) {
            mDialogAdapter.setXDROpen(enable);
        }
    }

    public boolean isHasPlaylistTab() {
        if (mDialogAdapter != null) {
            return mDialogAdapter.isHasPlaylistTab();
        }
        return false;
    }

    public boolean isHasRelatedRecommendTab() {
        if (mDialogAdapter != null) {
            return mDialogAdapter.isHasRelatedRecommendTab();
        }
        return false;
    }

    /**
     * The adapter is notified before the dialog closes, so it still sees its views attached. Ad
     * state is cleared on every dismiss.
     */
    @Override
    public void dismiss() {
        if (mDialogAdapter != null) {
            mDialogAdapter.onParentDialogDismissCalled();
        }
        ADDefinitionManager.getInstance().clearAD();
        super.dismiss();
        if (mVerticalGridView instanceof BottomDialogVerticalGridView) {
            // This runs after super.dismiss. The cast needs mContext to be an Activity whenever
            // the grid is a BottomDialogVerticalGridView, or it throws ClassCastException.
            ExposureManager.stopTrace((Activity) mContext, (BottomDialogVerticalGridView) mVerticalGridView);
        }
    }

    public void notifySeriesDataChanged(ScreenFullBottomDataInfo screenFullBottomDataInfo) {
        if (mDialogAdapter != null) {
            mDialogAdapter.notifySeriesDataChanged(screenFullBottomDataInfo);
        }
    }

    /**
     * Each voice callback is forwarded to the menu listener. With no listener, the boolean
     * callbacks return false, and the two key getters further down return null.
     */
    @Override
    public boolean respondBackwardAction(VoiceMessage voiceMessage, Handler handler) {
        return mMenuListener != null ? mMenuListener.respondBackwardAction(voiceMessage, handler) : false;
    }

    @Override
    public boolean respondForwardAction(VoiceMessage voiceMessage, Handler handler) {
        return mMenuListener != null ? mMenuListener.respondForwardAction(voiceMessage, handler) : false;
    }

    @Override
    public boolean respondNextSongAction(VoiceMessage voiceMessage, Handler handler) {
        return mMenuListener != null ? mMenuListener.respondNextSongAction(voiceMessage, handler) : false;
    }

    @Override
    public boolean respondLastSongAction(VoiceMessage voiceMessage, Handler handler) {
        return mMenuListener != null ? mMenuListener.respondLastSongAction(voiceMessage, handler) : false;
    }

    @Override
    public boolean respondNextEpisodeAction(VoiceMessage voiceMessage, Handler handler) {
        return mMenuListener != null ? mMenuListener.respondNextEpisodeAction(voiceMessage, handler) : false;
    }

    @Override
    public boolean respondPreviousEpisodeAction(VoiceMessage voiceMessage, Handler handler) {
        return mMenuListener != null ? mMenuListener.respondPreviousEpisodeAction(voiceMessage, handler) : false;
    }

    @Override
    public boolean respondSkipAction(VoiceMessage voiceMessage, Handler handler) {
        return mMenuListener != null ? mMenuListener.respondSkipAction(voiceMessage, handler) : false;
    }

    @Override
    public boolean respondPauseAction(VoiceMessage voiceMessage, Handler handler) {
        return mMenuListener != null ? mMenuListener.respondPauseAction(voiceMessage, handler) : false;
    }

    @Override
    public boolean respondPLayAction(VoiceMessage voiceMessage, Handler handler) {
        return mMenuListener != null ? mMenuListener.respondPLayAction(voiceMessage, handler) : false;
    }

    @Override
    public boolean respondPlayOptionAction(VoiceMessage voiceMessage, Handler handler) {
        return mMenuListener != null ? mMenuListener.respondPlayOptionAction(voiceMessage, handler) : false;
    }

    @Override
    public boolean respondPurchaseAction(VoiceMessage voiceMessage, Handler handler) {
        return mMenuListener != null ? mMenuListener.respondPurchaseAction(voiceMessage, handler) : false;
    }

    @Override
    public boolean respondInvalidEpisodeAction(VoiceMessage voiceMessage, Handler handler) {
        return mMenuListener != null ? mMenuListener.respondInvalidEpisodeAction(voiceMessage, handler) : false;
    }

    @Override
    public boolean respondScreenKeyword(VoiceMessage voiceMessage, Handler handler) {
        return mMenuListener != null ? mMenuListener.respondScreenKeyword(voiceMessage, handler) : false;
    }

    @Override
    public List<String> getVoiceEventKeyList() {
        return mMenuListener != null ? mMenuListener.getVoiceEventKeyList() : null;
    }

    @Override
    public String getVoiceEventKey() {
        return mMenuListener != null ? mMenuListener.getVoiceEventKey() : null;
    }

    @Override
    public boolean respondVoiceEventAction(VoiceMessage voiceMessage, Handler handler) {
        return mMenuListener != null ? mMenuListener.respondVoiceEventAction(voiceMessage, handler) : false;
    }

    /**
     * Returns false rather than failing when the adapter was never created.
     */
    public boolean containTabId(long id) {
        return mDialogAdapter != null ? mDialogAdapter.containsTabId(id) : false;
    }

    /**
     * Sends the same display event through two reporters: MdexReportUtils with a bean that also
     * carries the root view, and LogReportManager with plain fields.
     */
    private void reportDisplayed() {
        LogUtil.d(TAG, "reportDisplayed");
        // Until setPresenter has supplied data with playSetDataInfo, nothing is reported and
        // mHasReportDisplay stays false. The first later focus gain therefore still counts as the
        // first show.
        if (mScreenFullBottomDataInfo == null || mScreenFullBottomDataInfo.playSetDataInfo == null) {
            return;
        }

        // The defaults are product VOD with code "1". A non-empty product code on the data info
        // replaces both, and the Product value is derived from that code.
        Product product = Product.VOD;
        String productCode = "1";
        if (!TextUtils.isEmpty(mScreenFullBottomDataInfo.productCode)) {
            product = LogReportManager.transformProductCode(String.valueOf(mScreenFullBottomDataInfo.productCode));
            productCode = mScreenFullBottomDataInfo.productCode;
        }

        // Each page field takes the data info's value when it is non-empty, and otherwise a fixed
        // default.
        String curPageType = "98108";
        if (!TextUtils.isEmpty(mScreenFullBottomDataInfo.curPageType)) {
            curPageType = mScreenFullBottomDataInfo.curPageType;
        }

        String curPageId = "-1";
        if (!TextUtils.isEmpty(mScreenFullBottomDataInfo.curPageId)) {
            curPageId = mScreenFullBottomDataInfo.curPageId;
        }

        // The data info's parent values win over those from setParentTypeId. If both are empty,
        // "-1" is sent.
        String parentType = mParentType;
        if (!TextUtils.isEmpty(mScreenFullBottomDataInfo.parentType)) {
            parentType = mScreenFullBottomDataInfo.parentType;
        }

        String parentId = mParentId;
        if (!TextUtils.isEmpty(mScreenFullBottomDataInfo.parentId)) {
            parentId = mScreenFullBottomDataInfo.parentId;
        }

        // elapsedRealtime is used for both ends of the duration, so changes to the wall clock
        // don't skew it.
        long currentTimeMillis = SystemClock.elapsedRealtime();
        // For example, created at 10000 ms and focused at 10750 ms gives 750 on the first report.
        // Every later report sends -1.
        long showDuration = mHasReportDisplay ? -1 : (currentTimeMillis - mCreateTime);
        MdexReportUtils.ReportBean200002 reportBean200002 = new MdexReportUtils.ReportBean200002()
                .addCurPageType(curPageType)
                .addCurPageId(curPageId)
                .addShowDuration(showDuration)
                .addEventResult("1")
                .addParentType(TextUtils.isEmpty(parentType) ? "-1" : parentType)
                .addParentId(TextUtils.isEmpty(parentId) ? "-1" : parentId)
                .addElapsedRealtime(currentTimeMillis)
                .addVsessionID("-1");

        // The window's root view is attached to the bean for the Mdex reporter, and the page id
        // defaults to TAG unless the data info supplies one.
        reportBean200002.view = getWindow().getDecorView().getRootView();//放进去大根
        reportBean200002.pageId = TAG;//设置默认属性
        if (!TextUtils.isEmpty(mScreenFullBottomDataInfo.pageId)) {
            reportBean200002.pageId = mScreenFullBottomDataInfo.pageId;//修改上报中的tag
        }
        // Sent as 0 on the first display and 1 on every later one, matching the showDuration rule
        // above.
        reportBean200002.isreturnshow = mHasReportDisplay ? 1 : 0;

        MdexReportUtils.report_200002(productCode, reportBean200002);
        // The same values go to the second reporter in the same order, except for the view, page
        // id and return flag.
        LogReportManager.getInstance().report_200002(product,
                curPageType,
                curPageId,
                showDuration,
                "1",
                TextUtils.isEmpty(parentType) ? "-1" : parentType,
                TextUtils.isEmpty(parentId) ? "-1" : parentId,
                currentTimeMillis,
                "-1");
        // This is set only after both reports are sent, so the early return above never marks the
        // dialog as shown.
        mHasReportDisplay = true;
    }


    /**
     * Returns null, not an empty list, when there is no adapter.
     */
    public List<Long> getBottomIds() {
        return mDialogAdapter != null ? mDialogAdapter.getBottomIds() : null;
    }

    public void unSelectCurBottomView() {
        if (mDialogAdapter != null) {
            mDialogAdapter.selectBottomViewHandleFocus();
        }
    }

    public void setSportListener(BottomSportListener listener) {
    }

    /**
     * Stored locally for setPresenter's createTime and also passed to the adapter. Calling it
     * after setPresenter updates the adapter but not the data info.
     */
    public void setExposureCreateTime(long currentTimeMillis) {
        this.mExposureCreateTime = currentTimeMillis;
        if (mDialogAdapter != null) {
            mDialogAdapter.setExposureCreateTime(currentTimeMillis);
        }
    }

    public void updateBubbleText() {
        if (mDialogAdapter != null) {
            mDialogAdapter.updateBubbleText();
        }
    }

    /**
     * These are plain options read once by the constructor, which copies them into the dialog's
     * fields; changing them later has no effect on a built dialog.
     */
    public static class ConstructorParam {
        public int defStyle;
        public boolean needExposure;
        public String productCode;

        /**
         * Private, so instances come only from ParamBuilder.build.
         */
        private ConstructorParam() {
        }

        @Override
        public String toString() {
            return "ConstructorParam{" +
                    "defStyle=" + defStyle +
                    ", needExposure=" + needExposure +
                    ", productCode='" + productCode + '\'' +
                    '}';
        }
    }
}
