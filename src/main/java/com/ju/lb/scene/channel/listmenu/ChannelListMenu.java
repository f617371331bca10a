/*
 * A slide-in menu for remote control with three columns: categories, channels and programs. Each
 * column is a ChannelListView with its own adapter. The view holds the widgets, the arrows, the
 * empty-state tips and a loading spinner. A ListMenuManager, built in every constructor, gets the
 * key events, arrow clicks, adapter callbacks and show/hide calls. Callers set the layout,
 * selection and focus through displayMode, the reset/update list methods and the focus helpers.
 * One auto-hide runnable on a main-thread Handler is re-posted for 15 s on each input event and on
 * each successful show. When it runs, it hides the menu and notifies the listener.
 */
package com.ju.lb.scene.channel.listmenu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.lb.R;
import com.ju.lb.model.ChannelConfig;
import com.ju.lb.model.LinkData;
import com.ju.lb.scene.channel.Channel;
import com.ju.lb.scene.channel.Program;
import com.ju.lib.utils.log.LogUtil;
import com.ju.videoview.LoadingCircleView;
import com.ju.videoview.VideoViewResManager;

import java.util.List;

public class ChannelListMenu extends LinearLayout implements View.OnClickListener{

    // constants
    private final String TAG = "ChannelListMenu";
    /**
     * Callbacks to the host for switching channels, buying, link and page jumps, and auto-hide.
     * setListener hands the same instance to the manager. Within this class only clmAutoHide is
     * called, from the auto-hide runnable.
     */
    public static interface Listener {
        public static final int TypeDefault = 0;
        public static final int TypeBouht = 1;
        public static final int TypeCollect = 2;

        //切台
        public void clmChannelNeedPlay(Channel channel);
        public void clmChannelNeedPlay(int indexCategory, int indexChannel);
        public void clmNeedShowBuyView(Channel channel);

        //刷新分类列表后通知更新index到页面
        public void clmCategoryDisplayed(int indexCurrent, int indexPlaying);

        public void clmLinkTo(LinkData ld);
        public void clmLinkTo(String code);
        public void clmToJuTvVipPackagePage();
        public void clmToPointCardPage();
        public void clmProgramJump(String programId, String url);
        public void clmChannelRecoJump(int type, String id);
        public void clmChannelItemClick(int type, Channel channel);
        public void clmBoughtRecoSwitchChannel(String channelId);
        public void clmAutoHide();
    }
    /**
     * Values for displayMode and mCurMode. Mode 0 shows the category and channel columns. Mode 1
     * hides the category column and shows the channel and program columns, with the left arrow
     * shown.
     */
    static final int ModeCategoryAndeChannel = 0;
    static final int ModeChannelAndProgram = 1;

    //view
    private ChannelListView mCLVCategory;
    private RelativeLayout mRLArrowLeft;
    private LinearLayout mLLChannelListContainer;
    private ChannelListView mCLVChannel;
    private RelativeLayout mRLTipNoChannel;
    private TextView mTVTipNoChannel;
    private TextView mTVRecoTip0;
    private TextView mTVRecoTip1;
    private FrameLayout mCLVProgramContainer;
    private ChannelListView mCLVProgram;
    private ImageView mRLArrowRight;
    private LinearLayout mRLTipNoProgram;
    private LoadingCircleView mRLTipLoading;
    private View mViewLine1;

    //data
    private int mCurMode = ModeCategoryAndeChannel;

    // 设置数据管理者
    private ListMenuManager mListMenuManager;
    /**
     * The adapters are created with the fields, so they already exist when onFinishInflate gives
     * them the manager as listener and attaches them to their lists.
     */
    private AdapterCategory mAdapterCategory = new AdapterCategory();
    private AdapterChannel mAdapterChannel = new AdapterChannel();
    private AdapterProgram mAdapterProgram = new AdapterProgram();

    // auto hide
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Auto-hide delay in milliseconds, so the menu closes after 15 seconds with no input.
     */
    public final int DurationDisplay = 15000;
    /**
     * Calls hide() before clmAutoHide, so the listener sees the menu already gone. hide() also
     * cancels this runnable, which does nothing here because it has already run.
     */
    private Runnable mRunnableDiaplay = new Runnable() {
        @Override
        public void run() {
            hide();
            if (null != mListener) {
                mListener.clmAutoHide();
            }
        }
    };

    // listener
    private Listener mListener;

    public ChannelListMenu(Context context) {
        super(context);
        init();
    }

    public ChannelListMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChannelListMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ChannelListMenu(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Every constructor runs this, so the manager exists before onFinishInflate. That method
     * passes the manager to all three adapters.
     */
    private void init() {
        mListMenuManager = new ListMenuManager(this);
    }

    @Override
    protected void onFinishInflate() {
        // All views are bound here. Every display, list and focus method below needs the layout to
        // have been inflated with these ids. Otherwise a field stays null and the later calls on
        // it fail.
        super.onFinishInflate();

        //view
        mCLVCategory = (ChannelListView) findViewById(R.id.lb_lib_bv_channel_clm_list_category);
        mRLArrowLeft = (RelativeLayout) findViewById(R.id.lb_lib_bv_channel_clm_arrow_left);
        mLLChannelListContainer = (LinearLayout) findViewById(R.id.lb_lib_bv_channel_clm_container);
        mCLVChannel = (ChannelListView) findViewById(R.id.lb_lib_bv_channel_clm_list_channel);
        mRLTipNoChannel = (RelativeLayout) findViewById(R.id.lb_lib_bv_channel_clm_tip_no_channel);
        mTVTipNoChannel = (TextView) findViewById(R.id.lb_lib_bv_channel_clm_tip_no_channel_tv);
        mTVRecoTip0 = (TextView) findViewById(R.id.lb_lib_bv_channel_clm_tv0_channel);
        mTVRecoTip1 = (TextView) findViewById(R.id.lb_lib_bv_channel_clm_tv1_channel);
        mCLVProgramContainer = findViewById(R.id.lb_lib_listmenu_program_container);
        mCLVProgram = (ChannelListView) findViewById(R.id.lb_lib_bv_channel_clm_list_program);
        mRLArrowRight = (ImageView) findViewById(R.id.lb_lib_bv_channel_clm_arrow_right);
        mRLTipNoProgram = (LinearLayout) findViewById(R.id.lb_lib_bv_channel_clm_tip_no_program_);
        mRLTipLoading = (LoadingCircleView) findViewById(R.id.lb_lib_bv_channel_clm_tip_loading);
        mViewLine1 = findViewById(R.id.lb_lib_bv_channel_clm_line_1);

        // The arrows react to pointer clicks but cannot take focus. D-pad navigation therefore
        // stays inside the three lists.
        mRLArrowLeft.setOnClickListener(this);
        mRLArrowRight.setOnClickListener(this);
        mRLArrowLeft.setFocusable(false);
        mRLArrowRight.setFocusable(false);

        //adapter
        mAdapterCategory.setListener(mListMenuManager);
        mCLVCategory.setAdapter(mAdapterCategory);
        mAdapterChannel.setListener(mListMenuManager);
        mCLVChannel.setAdapter(mAdapterChannel);
        mAdapterProgram.setListener(mListMenuManager);
        mCLVProgram.setAdapter(mAdapterProgram);

        //divider
        mCLVChannel.addItemDecoration(new ListItemDecoration());
        mCLVProgram.addItemDecoration(new ListItemDecoration());

        //滑移到控件中央
        mCLVCategory.setWindowAlignmentOffsetPercent(55);
    }

    /**
     * Any key event restarts the auto-hide countdown, down and up alike, before any handling. A
     * menu in use therefore never hides under the user.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 每次按键都重设定时器
        mHandler.removeCallbacks(mRunnableDiaplay);
        // removeCallbacks before postDelayed keeps at most one pending hide. Without it, each key
        // would queue another hide 15 s later.
        mHandler.postDelayed(mRunnableDiaplay, DurationDisplay);

        // For every key the manager goes first, and default dispatch (focus movement, list
        // scrolling) runs only when the manager returns false. The Enter/center branch and the
        // general path give the same result.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER ||
                event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
            return mListMenuManager.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
        }

        if (mListMenuManager.dispatchKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Hover and scroll-wheel input also keeps the menu open. Unlike keys, it is not offered to the
     * manager first.
     */
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        // 每次操作都重设定时器
        mHandler.removeCallbacks(mRunnableDiaplay);
        mHandler.postDelayed(mRunnableDiaplay, DurationDisplay);

        return super.dispatchGenericMotionEvent(event);
    }

    /**
     * Only the two arrows are handled. Any other view that has this class as its click listener is
     * just logged.
     */
    @Override
    public void onClick(View v) {
        if (null == v) {
            return;
        }

        if (v.equals(mRLArrowLeft)) {
            if (null != mListMenuManager) {
                mListMenuManager.onClickRLArrowLeft();
            }
        } else if (v.equals(mRLArrowRight)) {
            if (null != mListMenuManager) {
                mListMenuManager.onClickRLArrowRight();
            }
        } else {
            LogUtil.d(TAG, "onClick-others.");
        }
    }

    /**
     * Returns false when there is no manager. Otherwise the manager's answer is returned
     * unchanged.
     */
    public boolean handleJuTvPlayBack(String data) {
        return (null != mListMenuManager) && mListMenuManager.handleJuTvPlayBack(data);
    }

    /**
     * Returns null only when there is no manager. Every constructor creates one through init, so
     * in practice this is the manager's list.
     */
    public List<Program> getCurrentDisPrograms() {
        if (null != mListMenuManager) {
            return mListMenuManager.getCurrentDisPrograms();
        }
        return null;
    }

    /**
     * These setters and notify methods only forward to the manager. Any change on screen comes
     * from the manager calling back into the display and list methods.
     */
    public void setChannelConfig(ChannelConfig channelConfig) {
        LogUtil.d(TAG, "setChannelConfig-channelConfig:" + channelConfig);
        mListMenuManager.setChannelConfig(channelConfig);
    }

    public void setPlayingChannel(Channel channel) {
        LogUtil.d(TAG, "setPlayingChannel-channel:" + channel);
        mListMenuManager.setPlayingChannel(channel);
    }

    public void notifyUpdateCollect() {
        mListMenuManager.notifyUpdateCollect();
    }

    public void notifyUpdateBought() {
        mListMenuManager.notifyUpdateBought();
    }

    /**
     * The listener is kept here for the auto-hide callback and also given to the manager, which
     * handles all the other callbacks.
     */
    public void setListener(Listener listener) {
        mListener = listener;
        mListMenuManager.setListener(listener);
    }

    // menu operation
    public boolean isShowing() {
        return (VISIBLE == getVisibility());
    }

    /**
     * Opens with type -1. Only the manager gives meaning to this value.
     */
    public void show() {

        show(-1);
    }

    /**
     * bringToFront runs even when the menu is already visible. A repeated call raises it again but
     * does not ask the manager or restart the timer. The manager's show result decides whether the
     * menu appears. When it returns false, the view stays hidden and no auto-hide is scheduled.
     */
    public void show(int type) {
        LogUtil.d(TAG, "show start");

        bringToFront();
        if (isShowing()) {
            return;
        }
        boolean b = mListMenuManager.show(type);
        LogUtil.d(TAG, "show-b:" + b);
        if (b) {
            setVisibility(VISIBLE);
            // 设置自动隐藏
            mHandler.removeCallbacks(mRunnableDiaplay);
            mHandler.postDelayed(mRunnableDiaplay, DurationDisplay);
        }
        LogUtil.d(TAG, "show end");
    }

    /**
     * Does nothing when the menu is not visible. Otherwise the view is set to GONE first, then the
     * manager is told, then any pending auto-hide is cancelled.
     */
    public void hide() {
        LogUtil.d(TAG, "hide start");
        if (!isShowing()) {
            return;
        }
        setVisibility(GONE);
        LogUtil.d(TAG, "hide end");

        mListMenuManager.hide();
        mHandler.removeCallbacks(mRunnableDiaplay);
    }

    public void notifyUpdateAll() {
        if (null != mListMenuManager) {
            mListMenuManager.notifyUpdateAll();
        }
    }

    /**
     * Slides the view in from one full own width to the left over 300 ms. Only the drawing is
     * animated; visibility is left to show and hide.
     */
    public void startAnimShow() {
        TranslateAnimation downTransAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        downTransAnim.setDuration(300);
        startAnimation(downTransAnim);
    }

    /**
     * The reverse slide, from the rest position to one own width to the left. It does not change
     * visibility itself.
     */
    public void startAnimHide() {
        TranslateAnimation downTransAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        downTransAnim.setDuration(300);
        this.startAnimation(downTransAnim);
    }

    // 以下为供外部使用的辅助接口
    public ChannelListView getCLVCategory() {
        return mCLVCategory;
    }

    public ChannelListView getCLVProgram() {
        return mCLVProgram;
    }

    /**
     * These report visibility and focus of the individual lists. The channel list's focus state is
     * also read by the right-arrow check in displayMode.
     */
    public boolean isChannelListVisibile() {
        return (VISIBLE == mCLVChannel.getVisibility());
    }

    public boolean isProgramlListVisibile() {
        return (VISIBLE == mCLVProgram.getVisibility());
    }

    public boolean isCategoryListHasFocus() {
        return mCLVCategory.hasFocus();
    }

    public boolean isChannelListHasFocus() {
        return mCLVChannel.hasFocus();
    }

    public boolean isProgramlListHasFocus() {
        return mCLVProgram.hasFocus();
    }

    /**
     * Only the target list lets its children take focus. The other two block their descendants, so
     * the focus search cannot land there. Only then does the target request focus, so the request
     * cannot go elsewhere.
     */
    public void focusCLVCategoryList() {
        mCLVCategory.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        mCLVChannel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mCLVProgram.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mCLVCategory.requestFocus();
    }

    public void focusCLVChannelList() {
        mCLVCategory.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mCLVChannel.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        mCLVProgram.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mCLVChannel.requestFocus();
    }

    public void focusCLVProgramList() {
        mCLVCategory.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mCLVChannel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mCLVProgram.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        mCLVProgram.requestFocus();
    }

    public int getCurMode() {
        return mCurMode;
    }

    /**
     * Sets visibility for every column, arrow and tip for the given mode, and stores the mode in
     * mCurMode. A value other than the two mode constants changes only mCurMode and leaves the
     * views as they were. The channel background drawable differs between the two modes.
     */
    public void displayMode(int mode, boolean noChannel, boolean noProgram, boolean programLoading, String channelTips) {
        LogUtil.d(TAG, "displayMode-mode:" + mode
                + ",noChannels:" + noChannel
                + ",noPrograms:" + noProgram
                + ",isLoadingPrograms:" + programLoading
                + ",des:" + channelTips);

        mCurMode = mode;
        if (mode == ModeCategoryAndeChannel) {
            mCLVCategory.setVisibility(VISIBLE);
            mRLArrowLeft.setVisibility(GONE);

            mCLVProgram.setVisibility(GONE);
            mCLVProgramContainer.setVisibility(GONE);
            mRLTipNoProgram.setVisibility(GONE);
            mRLTipLoading.setVisibility(GONE);
            mViewLine1.setVisibility(GONE);

            mLLChannelListContainer.setBackground(VideoViewResManager.getResources(getContext()).getDrawable(R.drawable.lb_lib_channel_list_menu_bg_channel_2));
            mRLTipNoChannel.setBackground(VideoViewResManager.getResources(getContext()).getDrawable(R.drawable.lb_lib_channel_list_menu_bg_channel_2));

            // With no channels, the channel container is swapped for the tip. A null channelTips
            // shows empty text, and the right arrow is hidden.
            if (noChannel) {
                mLLChannelListContainer.setVisibility(GONE);
                mRLTipNoChannel.setVisibility(VISIBLE);
                mTVTipNoChannel.setText(channelTips != null ? channelTips : "");
                mRLArrowRight.setVisibility(GONE);
            } else {
                mLLChannelListContainer.setVisibility(VISIBLE);
                mRLTipNoChannel.setVisibility(GONE);
                // While programs are loading, the method returns early and the right arrow keeps
                // whatever visibility it had.
                if (programLoading) {
                    return;
                }
                // Posted so that it runs after pending focus changes are handled. Focus and
                // mCurMode are read again at run time. Example: noProgram false, channel list
                // focused and mode still 0 shows the arrow. If the mode switched to 1 in between,
                // the arrow stays hidden.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if ((noProgram || !isChannelListHasFocus())
                            || (mCurMode != ModeCategoryAndeChannel)) {
                            mRLArrowRight.setVisibility(GONE);
                            return;
                        }
                        if (mRLArrowRight.getVisibility() == GONE) {
                            mRLArrowRight.setVisibility(VISIBLE);
                        }
                    }
                });
            }
        } else if (mode == ModeChannelAndProgram) {
            // The category column and the right arrow are hidden and the left arrow shown. The
            // channel container is always visible in this mode, whatever noChannel says.
            mCLVCategory.setVisibility(GONE);
            mRLArrowLeft.setVisibility(VISIBLE);

            mLLChannelListContainer.setVisibility(VISIBLE);
            mRLTipNoChannel.setVisibility(GONE);
            mRLArrowRight.setVisibility(GONE);
            mViewLine1.setVisibility(VISIBLE);
            mCLVProgramContainer.setVisibility(VISIBLE);

            mLLChannelListContainer.setBackground(VideoViewResManager.getResources(getContext()).getDrawable(R.drawable.lb_lib_channel_list_menu_bg_channel));
            mRLTipNoChannel.setBackground(VideoViewResManager.getResources(getContext()).getDrawable(R.drawable.lb_lib_channel_list_menu_bg_channel));

            // With no programs, loading shows only the spinner and otherwise the "no program" tip.
            // With programs, the list stays visible and the spinner is shown next to it while
            // loading.
            if (noProgram) {
                mCLVProgram.setVisibility(GONE);
                if (programLoading) {
                    mRLTipNoProgram.setVisibility(GONE);
                    mRLTipLoading.setVisibility(VISIBLE);
                } else {
                    mRLTipNoProgram.setVisibility(VISIBLE);
                    mRLTipLoading.setVisibility(GONE);
                }
            } else {
                mCLVProgram.setVisibility(VISIBLE);
                mRLTipNoProgram.setVisibility(GONE);
                if (programLoading) {
                    mRLTipLoading.setVisibility(VISIBLE);
                } else {
                    mRLTipLoading.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Both recommendation tips are always shown or hidden together.
     */
    public void displayChannelForBoughtReco(boolean flag) {
        if (flag) {
            mTVRecoTip0.setVisibility(VISIBLE);
            mTVRecoTip1.setVisibility(VISIBLE);
        } else {
            mTVRecoTip0.setVisibility(GONE);
            mTVRecoTip1.setVisibility(GONE);
        }
    }

    /**
     * A negative curPos replaces the data but keeps the current selection logic untouched.
     */
    public void resetListCategory(List<ItemDataCategory> listData, int curPos) {
        LogUtil.d(TAG, "resetListCategory-curPos:" + curPos);
        mAdapterCategory.reset(listData);
        if (curPos >= 0) {
            setListCategoryPos(curPos);
        }
    }

    /**
     * Selects pos with no extra scroll offset through the leanback layout manager. A negative pos
     * is ignored.
     */
    public void setListCategoryPos(int pos) {
        LogUtil.d(TAG, "setListCategoryPos-pos:" + pos);
        if (pos >= 0) {
            mCLVCategory.getLayoutManager().setSelection(pos, 0);
        }
    }

    public void updateListCategory() {
        LogUtil.d(TAG, "updateListCategory");
        mAdapterCategory.updateAll();
    }

    public void updateListCategoryByData(ItemDataCategory itemData) {
        LogUtil.d(TAG, "updateListCategoryByData-category");
        mAdapterCategory.update(itemData);
    }

    /**
     * The unhandled-key listener is normally the LeanbackScrollKeyLinstener that ChannelListView
     * installs. It can be replaced, so the type is checked before the cast. Stopping it keeps a
     * key scroll that is still running from going on over the new data.
     */
    public void resetListChannel(List<ItemDataChannel> listData, int curPos) {
        LogUtil.d(TAG, "resetListChannel-curPos:" + curPos);
        mAdapterChannel.reset(listData);

        // 重置列表后停止按键滚动
        if (mCLVChannel.getOnUnhandledKeyListener() instanceof LeanbackScrollKeyLinstener) {
            ((LeanbackScrollKeyLinstener) mCLVChannel.getOnUnhandledKeyListener()).stopScroller();
        }

        if (curPos >= 0) {
            setListChannelPos(curPos);
        }
    }

    public void setListChannelPos(int pos) {
        LogUtil.d(TAG, "setListChannelPos-pos:" + pos);
        if (pos >= 0) {
            mCLVChannel.getLayoutManager().setSelection(pos, 0);
        }
    }

    public void updateListChannel() {
        LogUtil.d(TAG, "updateListChannel");
        mAdapterChannel.updateAll();
    }

    public void updateListChannelByData(ItemDataChannel itemData) {
        LogUtil.d(TAG, "updateListChannelByData-channel:" + itemData);
        mAdapterChannel.update(itemData);
    }

    /**
     * The channel is wrapped in a new ItemDataChannel. The adapter's update decides which row, if
     * any, it matches.
     */
    public void updateListChannelByChannel(Channel channel) {
        LogUtil.d(TAG, "updateListChannelByChannel-channel:" + channel);
        mAdapterChannel.update(new ItemDataChannel(channel));
    }

    /**
     * Focus is read before the reset so the later steps know whether the user was in this list. If
     * it was and curPos is valid, selection and requestFocus are posted to run after the reset
     * list lays out. Otherwise the position is set at once and focus is left alone. A negative
     * curPos skips both.
     */
    public void resetListProgram(List<ItemDataProgram> listData, int curPos) {
        LogUtil.d(TAG, "resetListProgram-curPos:" + curPos);

        final boolean hasFocus = mCLVProgram.hasFocus();
        LogUtil.d(TAG, "resetListProgram-hasFocus:" + hasFocus);
        mAdapterProgram.reset(listData);

        // 重置列表后停止按键滚动
        if (mCLVProgram.getOnUnhandledKeyListener() instanceof LeanbackScrollKeyLinstener) {
            ((LeanbackScrollKeyLinstener) mCLVProgram.getOnUnhandledKeyListener()).stopScroller();
        }

        if (curPos >= 0) {
            if (hasFocus) {
                LogUtil.d(TAG, "resetListProgram-has focus");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setListProgramPos(curPos);
                        mCLVProgram.requestFocus();
                    }
                });
                return;
            }
            LogUtil.d(TAG, "resetListProgram-no focus");
            setListProgramPos(curPos);
        }
    }

    /**
     * Same rule as the other lists: select pos with zero extra offset, and ignore negative values.
     */
    public void setListProgramPos(int pos) {
        LogUtil.d(TAG, "setListProgramPos-pos:" + pos);
        if (pos >= 0) {
            mCLVProgram.getLayoutManager().setSelection(pos, 0);
        }
    }

    /**
     * Refreshes every program row in place, keeping the current data and selection.
     */
    public void updateListProgram() {
        LogUtil.d(TAG, "updateListProgram");
        mAdapterProgram.updateAll();
    }

    public void updateListProgramByData(ItemDataProgram itemDataProgram) {
        LogUtil.d(TAG, "updateListProgramByData-program:" + itemDataProgram);
        mAdapterProgram.update(itemDataProgram);
    }

}
