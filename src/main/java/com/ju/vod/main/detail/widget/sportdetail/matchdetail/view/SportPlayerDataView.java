/*
 * Shows one team's player statistics in a focusable vertical list, headed by a team row whose
 * click switches to the other team. setPlayerData stores both teams and their player lists and
 * picks which side shows first. showTeamData then hands that side to ContentAdapter.setData.
 * Clicking the header row calls back switchTeam through ISportTeamItemListener, which flips the
 * flag and hands the other side to the same adapter. Player rows grow on focus to show up to
 * twelve statistic cells. Key and hover input switch the shared JuHoverHelper.sTouchMode flag, and
 * scroll state shows or hides a mask image over the list.
 */
package com.ju.vod.main.detail.widget.sportdetail.matchdetail.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.jurapple.anim.beans.FocusAnimation;
import com.ju.leanback.opensource.widget.GridLayoutManager;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.sysonline.detail.entity.SportPlayerData;
import com.ju.sysonline.homepage.entity.DataRaceCard;
import com.ju.view.exposure.ExposureManager;
import com.ju.vod.common.detail.GlobalConstant;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.vod.view.MatchDialogVerticalGridView;
import com.ju.vod.main.detail.vod.view.SportMatchLineItemDecoration;
import com.ju.vod.main.detail.vod.view.VodFocusConstraintLayout;
import com.ju.vod.main.detail.vod.view.VodFocusFrameLayout;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.utils.VodDeviceUtils;
import com.ju.vod.utils.VodLogReportUtils;
import com.ju.vod.utils.VodLogReporterV2;

import java.util.List;

public class SportPlayerDataView extends FrameLayout implements ISportTeamItemListener {

    private static final String TAG = "SportPlayerDataView";

    /**
     * Static, so every instance shares it; each initView replaces the raw 84 with the pixel size
     * of dimen_84, and loadTeamLogo uses it as the logo request width and height.
     */
    private static int mDimen_84 = 84;

    /**
     * List of one team header row at position 0 followed by one row per player; also receives the
     * key and scroll listeners.
     */
    private MatchDialogVerticalGridView mContentGridView;

    /**
     * True while the first team (teams.get(0)) and its list are displayed; switchTeam flips it and
     * showTeamData reads it.
     */
    private boolean mCurrentShowIsFirstTeam;

    /**
     * Team at index 0 of the list given to setPlayerData; the team list must hold at least two
     * non-null entries to get here.
     */
    private DataRaceCard.TeamInfoBean mFirstTeamInfo;

    private DataRaceCard.TeamInfoBean mSecondTeamInfo;

    /**
     * Player list paired with mFirstTeamInfo, chosen as home or guest data in setPlayerData; may
     * be null, which shows the no-data text.
     */
    private List<SportPlayerData.SportPlayerInfo> mFirstPlayerInfo;

    private List<SportPlayerData.SportPlayerInfo> mSecondPlayerInfo;

    /**
     * Activity passed to setPlayerData; stays null until a call passes the two-team check, so
     * onParentDestroy does nothing before then.
     */
    private Activity mContext;

    /**
     * View that gets focus back when DPAD_UP is pressed while the list's selected position is 0.
     */
    private View mPreFocusView;

    private long mMatchId;

    private TextView mNoData;

    private long mCreateTime;

    /**
     * Mask image shown while the list scrolls and hidden once the first row is settled back in
     * view.
     */
    private ImageView mMark;

    /**
     * View type for position 0, the team header row; every other position uses PLAYER_ITEM.
     */
    public static final int TEAM_ITEM = 4;

    public static final int PLAYER_ITEM = 5;

    private ContentAdapter mAdapter;

    public SportPlayerDataView(@NonNull Context context) {
        this(context, null);
    }

    public SportPlayerDataView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so the layout is inflated and the listeners wired
     * exactly once per instance.
     */
    public SportPlayerDataView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the layout into this FrameLayout, looks up the child views, and creates the
     * adapter, which is not attached to the grid until setPlayerData succeeds.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.vod_imp_view_layout_sport_player_data, this, true);
        mDimen_84 = ResourceUtils.getDimen(R.dimen.dimen_84);
        mNoData = findViewById(R.id.sport_match_no_data);
        mMark = findViewById(R.id.iv_sport_player_mask);
        mContentGridView = findViewById(R.id.rv_sport_player_data);
        // FOCUS_AFTER_DESCENDANTS lets the grid take focus only when none of its rows can, so
        // D-pad focus lands on a row.
        mContentGridView.setNeedHover(false);
        mContentGridView.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        mAdapter = new ContentAdapter();
        // Must follow the findViewById calls above, because the listeners are registered on
        // mContentGridView.
        setOnKeyListener();
    }

    /**
     * Returns the list to its first row and hides the mask right away, without waiting for the
     * scroll listener's idle check.
     */
    public void scrollToTop() {
        if (mContentGridView != null) {
            RecyclerView.LayoutManager layoutManager = mContentGridView.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.scrollToPosition(0);
            }
            if (mMark != null) {
                mMark.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Entry point for new match data; it must run before switchTeam or showTeamData, which read
     * the fields it fills.
     */
    public void setPlayerData(View preFocusView, List<DataRaceCard.TeamInfoBean> teams,
                              SportPlayerData sportPlayerData, long matchId, long createTime, Activity context) {
        // Fewer than two teams, or a null in either slot, shows only the no-data text and returns
        // before any field changes, so data from an earlier call stays in place.
        if (teams == null || teams.size() <= 1 || teams.get(0) == null || teams.get(1) == null) {
            LogUtil.i(TAG, "firstTeam == null || secondTeam == null || sportPlayerData == null");
            mContentGridView.setVisibility(GONE);
            mNoData.setVisibility(VISIBLE);
            return;
        }
        // The adapter is attached here rather than in initView, so an invalid first call leaves
        // the grid without an adapter.
        mContentGridView.setAdapter(mAdapter, context);
        mContentGridView.setVisibility(VISIBLE);
        mContext = context;
        mCreateTime = createTime;
        mPreFocusView = preFocusView;
        mMatchId = matchId;
        mFirstTeamInfo = teams.get(0);
        mSecondTeamInfo = teams.get(1);
        // The team whose teamType is 1 is always shown first and gets the home list; the other
        // team gets the guest list. When sportPlayerData is null, both player lists are cleared.
        if (sportPlayerData != null) {
            if (mFirstTeamInfo.teamType == 1) {
                mCurrentShowIsFirstTeam = true;
                mFirstPlayerInfo = sportPlayerData.getHomePlayerData();
                mSecondPlayerInfo = sportPlayerData.getGuestPlayerData();
            } else {
                mCurrentShowIsFirstTeam = false;
                mFirstPlayerInfo = sportPlayerData.getGuestPlayerData();
                mSecondPlayerInfo = sportPlayerData.getHomePlayerData();
            }
        } else {
            mCurrentShowIsFirstTeam = mFirstTeamInfo.teamType == 1;
            mFirstPlayerInfo = null;
            mSecondPlayerInfo = null;
        }
        // Pushes the chosen side into the adapter and sets the no-data text for that side.
        showTeamData();
    }

    /**
     * Both key listeners run the same check, so DPAD_UP on the first row moves focus to
     * mPreFocusView whichever key path the grid delivers the event on.
     */
    private void setOnKeyListener() {
        mContentGridView.setOnKeyListener((v, keyCode, event) -> {
            LogUtil.d(TAG, "onKey=", event);
            boolean isConsumed = false;
            if (canFocusTab(event)) {
                // The key counts as consumed only when a previous view exists and accepts focus;
                // otherwise normal focus search goes on.
                isConsumed = mPreFocusView != null && mPreFocusView.requestFocus();
            }
            return isConsumed;
        });

        mContentGridView.setOnUnhandledKeyListener(event -> {
            LogUtil.d(TAG, "onUnhandledKey onKey=", event);
            boolean isConsumed = false;
            if (canFocusTab(event)) {
                isConsumed = mPreFocusView != null && mPreFocusView.requestFocus();
            }
            return isConsumed;
        });

        // Scroll state changes are passed on to dealOnScrollStateChanged, which drives the mask
        // and the touch-mode focus handling.
        mContentGridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                dealOnScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Shows the mask while the list moves and, once idle, shows it only when the first attached
     * child is reported partially visible.
     */
    private void dealOnScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // On a touch build the mask and focus handling below are skipped entirely.
        if (GlobalConstant.isTouchVersion()) {
            return;
        }
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
            if (mMark != null) {
                mMark.setVisibility(View.VISIBLE);
            }
            // In touch mode, drop the focus of the focused player item while scrolling,
            // unless the last item holds the focus
            if (JuHoverHelper.sTouchMode) {
                if (mAdapter != null) {
                    // While the last row holds focus (the adapter flag), its focus and expanded
                    // layout are kept during the scroll.
                    if (mAdapter.getLastPositionFocus()) {
                        return;
                    }
                    if (mAdapter.getHasFocusHolder() != null) {
                        if (mAdapter.getHasFocusHolder() != null && mAdapter.getHasFocusHolder().itemView.isFocused
                                ()) {
                            mAdapter.getHasFocusHolder().itemView.clearFocus();
                            // clearFocus alone may not reach the row's focus listener before the
                            // row scrolls, so the row is collapsed here directly.
                            mAdapter.setDefaultPlayerView(mAdapter.getHasFocusHolder());
                        }
                    }
                }
            }
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Only the leanback GridLayoutManager is handled; with any other layout manager the
            // mask keeps its current visibility.
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                View firstChild = gridLayoutManager.getChildAt(0);
                if (mMark != null && firstChild != null) {
                    // Passes false for completely visible and true for end-point inclusion, so the
                    // mask shows whenever the first child is not reported as partly on screen.
                    boolean isNoVisible = gridLayoutManager.isViewPartiallyVisible(firstChild, false, true);
                    LogUtil.d(TAG, "onScrollStateChanged isNoVisible =  ", isNoVisible);
                    mMark.setVisibility(isNoVisible?View.VISIBLE:View.GONE);
                }
            }
        }
    }

    /**
     * True only for the key-down of DPAD_UP while the grid's selected position is 0, the team
     * header row; key-up events and other rows return false.
     */
    private boolean canFocusTab(KeyEvent event) {
        return event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && mContentGridView.getSelectedPosition() == 0;
    }

    /**
     * Called by the team header row's click; it flips which team shows and rebinds the list with
     * that team's header and players.
     */
    @Override
    public void switchTeam() {
        mCurrentShowIsFirstTeam = !mCurrentShowIsFirstTeam;
        LogUtil.i(TAG, "switchTeamData: ", mCurrentShowIsFirstTeam);
        showTeamData();
    }

    /**
     * Passes the grid, this view as the switch listener, and the stored match id, create time and
     * Activity along with the chosen team, then sets the no-data text for that team's list.
     */
    private void showTeamData() {
        if (mCurrentShowIsFirstTeam) {
            mAdapter.setData(mContentGridView, mFirstTeamInfo, mFirstPlayerInfo, this, mMatchId, mCreateTime, mContext);
            showNoDataIfNoPlayer(mFirstPlayerInfo);
        } else {
            mAdapter.setData(mContentGridView, mSecondTeamInfo, mSecondPlayerInfo, this, mMatchId, mCreateTime, mContext);
            showNoDataIfNoPlayer(mSecondPlayerInfo);
        }
    }

    /**
     * 说明：当没有球员数据时，显示无数据提示
     */
    private void showNoDataIfNoPlayer(List<SportPlayerData.SportPlayerInfo> playerInfo) {
        // With players the no-data view gets a small top margin and is hidden; with a null or
        // empty list it moves down by dimen_130 and shows below the header row.
        if (playerInfo != null && playerInfo.size() > 0) {
            setNoDataTopMargin(R.dimen.dimen_10);
            mNoData.setVisibility(GONE);
        } else {
            setNoDataTopMargin(R.dimen.dimen_130);
            mNoData.setVisibility(VISIBLE);
        }
    }

    /**
     * Falls back to new MATCH_PARENT params when the view has none; otherwise it casts its current
     * params to FrameLayout.LayoutParams.
     */
    private void setNoDataTopMargin(int resId) {
        FrameLayout.LayoutParams lp = (LayoutParams) mNoData.getLayoutParams();
        if (lp == null) {
            lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        // getDimensionPixelOffset truncates the dimension to whole pixels before it becomes the
        // margin.
        lp.topMargin = getContext().getResources().getDimensionPixelOffset(resId);
        mNoData.setLayoutParams(lp);
    }

    /**
     * Stops exposure tracing on the grid; mContext is null until setPlayerData succeeds, so the
     * instanceof test also covers that case.
     */
    public void onParentDestroy() {
        if (mContext instanceof Activity) {
            ExposureManager.stopTrace(mContext, mContentGridView);
        }
    }

    public void hideMark() {
        if (mMark != null) {
            mMark.setVisibility(View.GONE);
        }
    }

    /**
     * Any generic motion event (hover or pointer) marks the app as in touch mode through the
     * shared static flag read by the scroll handler.
     */
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        JuHoverHelper.sTouchMode = true;
        LogUtil.d(TAG, "dispatchGenericMotionEvent event=", ev);
        // Hover enter and move turn off centered alignment, so the list does not scroll under a
        // pointer hovering over a row.
        if (ev.getAction() == MotionEvent.ACTION_HOVER_ENTER || ev.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
            VodDeviceUtils.setRecyclerViewAlignCenter(mContentGridView, false);
        }
        return super.dispatchGenericMotionEvent(ev);
    }

    /**
     * Any key event clears the shared touch mode flag and turns centered alignment back on for
     * D-pad navigation, before the event is dispatched as usual.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        JuHoverHelper.sTouchMode = false;
        VodDeviceUtils.setRecyclerViewAlignCenter(mContentGridView, true);
        return super.dispatchKeyEvent(event);
    }

    /**
     * Holds the views of either row type; the constructor fills only the team fields or only the
     * player fields, so the other set stays null.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        private static final String TAG = "MyHolder";

        /**
         * Position and entity are set by setData only for player rows; the team header holder
         * never sets them.
         */
        private int mPosition;
        private SportPlayerData.SportPlayerInfo mEntity;
        /**
         * Header row container; its animation helper gets a focus scale in initTeamItemView.
         */
        private VodFocusFrameLayout mTeamContainer;
        private ImageView mTeamLogo;
        private TextView mTeamName;
        private TextView mTeamSwitch;

        /**
         * Summary row with number and name, shown when the row is not focused and hidden while it
         * has focus.
         */
        private RelativeLayout mPlayerDataContainer;
        private TextView mPlayerNum;
        private TextView mPlayerName;
        /**
         * Player row container whose size and left margin are switched between the collapsed and
         * expanded dimensions.
         */
        private VodFocusConstraintLayout mPlayerContainer;
        /**
         * Header shown only while focused, repeating the player's number and name above the
         * statistic grid.
         */
        private LinearLayout mPlayerHeadContainer;
        private TextView mPlayerNumHead;
        private TextView mPlayerNameHead;
        /**
         * Holds the statistic cells plus a trailing divider line; visible only while the row has
         * focus.
         */
        private FrameLayout mPlayerTermContainer;
        private MatchDialogVerticalGridView mRv;
        private SportMatchLineItemDecoration mDecoration;

        /**
         * Every row gets the left/right key listener; viewType picks which set of child views is
         * looked up.
         */
        public MyHolder(View itemView, int viewType, MatchDialogVerticalGridView rv) {
            super(itemView);
            mRv = rv;
            itemView.setOnKeyListener(onKeyListener);
            if (viewType == TEAM_ITEM) {
                initTeamItemView(itemView);
            } else {
                initPlayerItemView(itemView);
            }
        }

        public void setData(SportPlayerData.SportPlayerInfo entity, int position) {
            mEntity = entity;
            mPosition = position;
        }

        private void initTeamItemView(View itemView) {
            mTeamContainer = itemView.findViewById(R.id.sport_team_container);
            AnimationDrawHelper helper = mTeamContainer.getAnimationHelper();
            // Configures the focus animation for the header container and, if the helper has one,
            // sets its focus scale to 1.06.
            helper.setConfig(itemView.getContext(), 4);
            FocusAnimation animation = helper.getFocus();
            if (animation != null) {
                animation.setFocusScale(1.06f);
            }
            mTeamLogo = itemView.findViewById(R.id.sport_match_team_logo);
            mTeamName = itemView.findViewById(R.id.sport_match_team_name);
            mTeamSwitch = itemView.findViewById(R.id.sport_match_team_switch);
        }

        private void initPlayerItemView(View itemView) {
            mPlayerContainer = itemView.findViewById(R.id.sport_player_container);
            AnimationDrawHelper prayerContainerImpl = mPlayerContainer.getAnimationHelper();
            // Same helper setup for the player container, with a different config value and no
            // scale override.
            prayerContainerImpl.setConfig(itemView.getContext(), 8);

            mPlayerHeadContainer = itemView.findViewById(R.id.sport_match_player_head);
            mPlayerNumHead = itemView.findViewById(R.id.sport_match_player_num_head);
            mPlayerNameHead = itemView.findViewById(R.id.sport_match_player_name_head);

            mPlayerDataContainer = itemView.findViewById(R.id.sport_match_player_container);
            mPlayerNum = itemView.findViewById(R.id.sport_match_player_num);
            mPlayerName = itemView.findViewById(R.id.sport_match_player_name);

            mPlayerTermContainer = itemView.findViewById(R.id.sport_match_player_term_container);
        }

        /**
         * Left and right key-downs play a shake animation in that direction and are consumed, so
         * the default focus search for those keys never runs from any row; other keys pass
         * through.
         */
        private View.OnKeyListener onKeyListener = (view, keyCode, keyEvent) -> {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                    || keyCode == KeyEvent.KEYCODE_DPAD_LEFT)) {
                int direct = UnifiedViewTool.getKeyDirect(keyEvent.getKeyCode());
                UnifiedViewTool.shakeAnimation(direct, view);
                return true;
            }
            return false;
        };
    }


    /**
     * Feeds the grid with one team header at position 0 and the players of one team at positions 1
     * to n; a player at position p is mPlayerInfo.get(p - 1).
     */
    private static class ContentAdapter extends RecyclerView.Adapter {

        private static final String TAG = "ContentAdapter";

        private MatchDialogVerticalGridView mContentGridView;

        private DataRaceCard.TeamInfoBean mTeamInfo;

        private List<SportPlayerData.SportPlayerInfo> mPlayerInfo;

        private ISportTeamItemListener mTeamItemListener;

        private Activity mContext;

        private long mMatchId;

        private long mCreateTime;

        /**
         * Raw 99 and 101 are placeholders until setData converts dimen_99 and dimen_101 to pixels;
         * they are the column width and row height of the statistic grid.
         */
        private int mXOffset99 = 99;

        private int mYOffset101 = 101;

        /**
         * At most 12 statistic cells are shown, laid out as two rows of six.
         */
        private static final int TERM_SIZE = 12;

        /**
         * Element ids for the switch button in exposure and click reports; the guest id is used
         * when the shown team's teamType is 1.
         */
        private static final String SWITCH_HOME_TEAM_ELE = "sport_switch_home_team_player_ele";

        private static final String SWITCH_GUEST_TEAM_ELE = "sport_switch_guest_team_player_ele";
        /**
         * True while the last row of the list holds focus; the scroll handler reads it so that row
         * is not collapsed mid-scroll.
         */
        private boolean mLastPositionFocus = false;
        /**
         * Most recent player holder that gained focus; it is not cleared on focus loss, so it can
         * point to a row that is no longer focused.
         */
        private MyHolder mHasFocusHolder = null;

        public MyHolder getHasFocusHolder() {
            return mHasFocusHolder;
        }

        /**
         * Returns a boxed Boolean; the caller unboxes it directly in an if test.
         */
        public Boolean getLastPositionFocus() {
            return mLastPositionFocus;
        }

        /**
         * Replaces the displayed team and players; exposure tracing stops before the swap and
         * restarts after the refresh is queued.
         */
        public void setData(MatchDialogVerticalGridView contentGridView, DataRaceCard.TeamInfoBean teamInfo,
                            List<SportPlayerData.SportPlayerInfo> playerInfo, ISportTeamItemListener teamItemListener,
                            long matchId, long createTime, Activity context) {
            LogUtil.i(TAG, "setData()");
            mContext = context;
            // Converts the grid offsets on every call, so they follow the Activity's current
            // resources.
            if (mContext != null) {
                mXOffset99 = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_99);
                mYOffset101 = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_101);
            }
            // The stop uses the grid stored by the previous call, so the trace on the old data
            // ends before mContentGridView is replaced.
            if (mContext instanceof Activity) {
                ExposureManager.stopTrace(mContext, mContentGridView);
            }
            mCreateTime = createTime;
            mTeamItemListener = teamItemListener;
            mContentGridView = contentGridView;
            mTeamInfo = teamInfo;
            mPlayerInfo = playerInfo;
            mMatchId = matchId;
            // With no grid or no team the new values are kept but nothing is refreshed and tracing
            // stays off; getItemCount then returns 0 for a null team.
            if (mContentGridView == null || mTeamInfo == null) {
                LogUtil.e(TAG, "mContentGridView == null || mFirstTeamInfo == null");
                return;
            }
            // notifyDataSetChanged is posted to the grid's queue, so rows rebind after the current
            // call stack unwinds rather than inside setData.
            mContentGridView.post(() -> {
                notifyDataSetChanged();
            });
            if (mContext instanceof Activity) {
                ExposureManager.startTrace(mContext, mContentGridView);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // mContext is set by setData; a null here is only logged, and the inflation below runs
            // with it anyway.
            if (mContext == null) {
                LogUtil.e(TAG, "onCreateViewHolder: ", "mContext is null");
            }
            View itemView;
            // The header row gets hover binding; player rows are made focusable in touch mode so a
            // touch or hover can still focus and expand them.
            if (viewType == TEAM_ITEM) {
                itemView = LayoutInflater.from(mContext).inflate(R.layout.vod_imp_view_sport_match_item_team, parent,
                        false);
                JuHoverHelper.bindHoverEventOnView(mContext, itemView);
            } else {
                itemView = LayoutInflater.from(mContext).inflate(R.layout.vod_imp_view_sport_match_item_player,
                        parent, false);
                itemView.setFocusableInTouchMode(true);
            }
            return new MyHolder(itemView, viewType, mContentGridView);
        }

        /**
         * Header rows bind the team; player rows bind only when a list exists, then fill text and
         * statistic cells and attach the focus listener that expands or collapses the row.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            LogUtil.d(TAG, "onBindViewHolder: ", position);
            if(holder instanceof MyHolder) {
                MyHolder myHolder = (MyHolder) holder;
                if (getItemViewType(position) == TEAM_ITEM) {
                    bindTeamData(mTeamInfo, myHolder);
                } else if (mPlayerInfo != null && position > 0) {
                    // Position 0 is the header, so position 1 maps to index 0; with a 3-player
                    // list the positions are 0 to 3 and mPlayerInfo.get(position - 1) stays in
                    // range.
                    SportPlayerData.SportPlayerInfo entity = mPlayerInfo.get(position - 1);
                    myHolder.setData(entity, position);
                    bindPlayerData(entity, myHolder);
                    initTermViewAndData(myHolder, entity);
                    // The listener is replaced on each bind, so a recycled holder reacts only with
                    // the position it was last bound to.
                    myHolder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
                        if (hasFocus) {
                            mHasFocusHolder = myHolder;
                            myHolder.mPlayerDataContainer.setVisibility(View.GONE);
                            // Expanded layout: dimen_258 high, dimen_594 wide and dimen_24 from
                            // the left, while the summary row hides and the header and statistic
                            // grid show.
                            setItemLayoutParams(R.dimen.dimen_258, R.dimen.dimen_594, R.dimen.dimen_24,
                                    myHolder.mPlayerContainer);
                            myHolder.mPlayerHeadContainer.setVisibility(View.VISIBLE);
                            myHolder.mPlayerTermContainer.setVisibility(View.VISIBLE);
                            mLastPositionFocus = false;
                            // 当焦点在最后一个节点获取焦点时，做标记
                            if (position == getItemCount() - 1) {
                                mLastPositionFocus = true;
                            }
                        } else {
                            // 当焦点在最后一个节点失去焦点时，取消标记
                            if (position == getItemCount() - 1) {
                                mLastPositionFocus = false;
                            }
                            // Losing focus always restores the collapsed layout, whichever row it
                            // is.
                            setDefaultPlayerView(myHolder);
                        }
                    });
                }
            }
        }

        /**
         * Collapsed layout: dimen_100 high, dimen_641 wide, no left margin, summary row shown,
         * header and statistic grid hidden; a null holder does nothing.
         */
        private void setDefaultPlayerView(MyHolder holder) {
            if (holder == null) {
                return;
            }
            setItemLayoutParams(R.dimen.dimen_100, R.dimen.dimen_641, R.dimen.dimen_0, holder.mPlayerContainer);
            holder.mPlayerDataContainer.setVisibility(View.VISIBLE);
            holder.mPlayerHeadContainer.setVisibility(View.GONE);
            holder.mPlayerTermContainer.setVisibility(View.GONE);
        }

        /**
         * All three values are resource ids; height and width use getDimensionPixelSize, which
         * rounds, while the margin uses getDimensionPixelOffset, which truncates.
         */
        private void setItemLayoutParams(int heightId, int widthId, int leftMarginId, View itemView) {
            if (itemView == null) {
                LogUtil.e(TAG, "itemView is null");
                return;
            }
            // The view's current params must be RecyclerView.LayoutParams, otherwise the cast
            // throws a ClassCastException.
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            lp.height = itemView.getContext().getResources().getDimensionPixelSize(heightId);
            lp.width = itemView.getContext().getResources().getDimensionPixelSize(widthId);
            lp.leftMargin = itemView.getContext().getResources().getDimensionPixelOffset(leftMarginId);
            itemView.setLayoutParams(lp);
        }

        /**
         * Fills the statistic grid for one player, reusing the cells a recycled holder already has
         * when their count matches, and otherwise rebuilding the container.
         */
        private void initTermViewAndData(MyHolder myHolder, SportPlayerData.SportPlayerInfo playerData) {
            if (myHolder == null || playerData == null || mContext == null
                    || myHolder.mPlayerTermContainer == null) {
                LogUtil.e(TAG, "myHolder == null || playerData == null || mContext == null || myHolder" +
                        ".mPlayerTermContainer == null");
                return;
            }
            List<SportPlayerData.SportStatisticData> statisticData = playerData.getStatisticData();
            // A null or empty statistic list leaves the container as it is, so a recycled holder
            // can keep cells from an earlier player.
            if (statisticData != null && statisticData.size() > 0) {
                int viewSize = myHolder.mPlayerTermContainer.getChildCount();
                int dataSize = statisticData.size();
                // Example: 15 statistics give showSize 12; a container built for 12 cells holds 13
                // children (12 cells plus the divider), so 12 == 13 - 1 and the cells are reused.
                int showSize = Math.min(dataSize, TERM_SIZE);
                LogUtil.i(TAG, "showSize: ", showSize);
                // 添加过TermView, 复用之前的TermView去展示数据
                if (showSize == viewSize - 1) {
                    // Reuse assumes the first showSize children are SportPlayerDataTermView in
                    // order and the divider is last, which is the order createTermDataView adds
                    // them in.
                    LogUtil.i(TAG, "viewSize: ", viewSize);
                    for (int i = 0; i < showSize; i++) {
                        SportPlayerData.SportStatisticData data = statisticData.get(i);
                        if (data != null) {
                            SportPlayerDataTermView view = (SportPlayerDataTermView) myHolder.mPlayerTermContainer.getChildAt(i);
                            if(view != null){
                                view.setTermData(data.getName(), data.getData());
                            }
                        }
                    }
                } else {
                    // Any other child count, including 0 for a fresh holder, clears the container
                    // and builds showSize cells anew.
                    createTermDataView(myHolder, statisticData, showSize);
                }
            }
        }

        /**
         * Requires at least showSize entries in the list; it then places the cells on a grid of
         * six columns and adds the divider last.
         */
        private void createTermDataView(MyHolder myHolder, List<SportPlayerData.SportStatisticData> playerStatisticData, int showSize) {
            if (myHolder == null || myHolder.mPlayerTermContainer == null || playerStatisticData == null
                    || playerStatisticData.size() < showSize || mContext == null) {
                LogUtil.e(TAG, "createTermDataView null error");
                return;
            }
            // Clearing first keeps the old cells and divider from piling up across rebuilds.
            myHolder.mPlayerTermContainer.removeAllViews();
            for(int i =0; i < showSize; i++){
                SportPlayerData.SportStatisticData data = playerStatisticData.get(i);
                // A null entry is skipped without leaving a gap in the index, so its grid slot
                // stays empty and fewer cells are added.
                if (data != null) {
                    SportPlayerDataTermView termView = new SportPlayerDataTermView(mContext);
                    termView.setTermData(data.getName(), data.getData());
                    // Reuses the params the term view already holds, cast to
                    // FrameLayout.LayoutParams, instead of creating new ones.
                    FrameLayout.LayoutParams lp = (LayoutParams) termView.getLayoutParams();
                    // Example: i = 7 goes to the second row (topMargin = mYOffset101) and column 7
                    // % 6 = 1 (leftMargin = mXOffset99); i = 0 to 5 stay on the top row.
                    lp.topMargin = i >= 6 ? mYOffset101 : 0;
                    lp.leftMargin = (i % 6) * mXOffset99;
                    termView.setLayoutParams(lp);
                    myHolder.mPlayerTermContainer.addView(termView);
                }
            }
            // 添加分割线
            View lineView = createLineView(mContext);
            // The divider is added after the cells, which puts it last in child order as the reuse
            // check expects.
            myHolder.mPlayerTermContainer.addView(lineView);
        }

        /**
         * Builds a one-pixel divider dimen_547 wide, centered horizontally, dimen_100 from the top
         * and filled with a color resource; it returns null when mContext is null.
         */
        private View createLineView(Context context) {
            if (mContext == null) {
                LogUtil.e(TAG, "mContext == null");
                return null;
            }
            View lineView = new View(context);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(context.getResources().getDimensionPixelOffset(R.dimen.dimen_547), context.getResources().getDimensionPixelSize(R.dimen.dimen_1));
            lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            lp.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_100);
            lineView.setBackground(context.getResources().getDrawable(R.color.vod_imp_color_33FFFFFF));
            lineView.setLayoutParams(lp);
            return lineView;
        }

        /**
         * Only position 0 is the team header; every other position, with or without player data,
         * is a player row.
         */
        @Override
        public int getItemViewType(int position) {
            LogUtil.d(TAG, "getItemViewType: ", position);
            return position == 0 ? TEAM_ITEM : PLAYER_ITEM;
        }

        /**
         * The item id is just the position, so it identifies a slot rather than a particular
         * player.
         */
        @Override
        public long getItemId(int position) {
            LogUtil.d(TAG, "getItemId", position);
            return position;
        }

        /**
         * Sets number and name on both the collapsed summary row and the expanded header so the
         * two always agree.
         */
        private void bindPlayerData(SportPlayerData.SportPlayerInfo entity, MyHolder myHolder) {
            if (entity == null || myHolder == null || mContext == null) {
                LogUtil.e(TAG, "entity == null || myHolder == null || mContext == null");
                return;
            }
            myHolder.mPlayerNum.setText(entity.getPlayerNum());
            myHolder.mPlayerName.setText(entity.getPlayerName());
            myHolder.mPlayerNameHead.setText(entity.getPlayerName());
            myHolder.mPlayerNumHead.setText(entity.getPlayerNum());
        }

        /**
         * Loads the logo, shows the team name and switch text, and sets both the click handler and
         * the exposure tag on the header row.
         */
        private void bindTeamData(DataRaceCard.TeamInfoBean sportTeamInfo, MyHolder myHolder) {
            if (sportTeamInfo == null || mContext == null) {
                LogUtil.e(TAG, "sportTeamInfo == null || mContext == null");
                return;
            }
            loadTeamLogo(sportTeamInfo.logoUrl, myHolder);
            myHolder.mTeamName.setText(sportTeamInfo.teamName);
            // The switch text is chosen by teamType; a type of 1 shows the switch-to-guest string
            // and selects the guest element id.
            boolean isGuestTeam = sportTeamInfo.teamType == 1;
            myHolder.mTeamSwitch.setText(isGuestTeam ? mContext.getString(R.string.vod_imp_sport_switch_guest_team)
                    : mContext.getString(R.string.vod_imp_sport_switch_home_team));
            // Each click reports the button, refreshes the exposure tag from the current switch
            // text, then asks the listener to switch teams, which rebinds this row with the other
            // team.
            myHolder.itemView.setOnClickListener((v) -> {
                if (v == null) {
                    LogUtil.e(TAG, "view == null");
                    return ;
                }
                reportTeamSwitchBtnLog_202000(myHolder,v, isGuestTeam);
                if (mTeamItemListener != null && myHolder != null && myHolder.itemView != null) {
                    if (mContext instanceof Activity && myHolder.mTeamSwitch != null && myHolder.mTeamSwitch.getText() != null) {
                        myHolder.itemView.setTag(IdHelp.getViewDataTag(), getExposureInfo(myHolder.mTeamSwitch.getText().toString(), isGuestTeam));
                    }
                    mTeamItemListener.switchTeam();
                }
            });
            // Set at bind time too, so exposure tracing finds the button data before any click.
            myHolder.itemView.setTag(IdHelp.getViewDataTag(), getExposureInfo(myHolder.mTeamSwitch.getText().toString(), isGuestTeam));
        }

        /**
         * Requests the logo at mDimen_84 by mDimen_84 with the default team icon as placeholder,
         * and writes the result into the holder's logo view when it arrives.
         */
        private void loadTeamLogo(String url, MyHolder myHolder) {
            if (mContext == null) {
                LogUtil.e(TAG, "mContext is null");
                return;
            }
            GlideUtils.loadImageWithTarget(mContext, url, R.drawable.vod_imp_icon_default_team, mDimen_84,
                    mDimen_84, new ICustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation){
                            if (myHolder != null && myHolder.mTeamLogo != null) {
                                myHolder.mTeamLogo.setImageDrawable(resource);
                            }
                        }
                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable){
                            // A failed load shows the default team icon, the same drawable used as
                            // the placeholder.
                            if (myHolder != null && myHolder.mTeamLogo != null) {
                                myHolder.mTeamLogo.setImageDrawable(ResourceUtils.getDrawable(R.drawable.vod_imp_icon_default_team));
                            }
                        }
                        // Nothing happens on clear, so the logo view keeps whatever drawable it
                        // last had.
                        @Override
                        public void onLoadCleared(Drawable placeholder){

                        }
                    });
        }

        /**
         * One header row plus one row per player; a null list gives 1, and a null team gives 0 so
         * the list shows nothing.
         */
        @Override
        public int getItemCount() {
            if (mTeamInfo != null) {
                return 1 + (mPlayerInfo != null ? mPlayerInfo.size() : 0);
            }
            return 0;
        }

        /**
         * Builds the exposure record for the switch button, keyed by the button text as object id
         * plus the match id and create time.
         */
        private CardExposureLog getExposureInfo(String objectId, boolean isGuestTeam) {
            LogUtil.d(TAG, "getExposureInfo createTime:" , mCreateTime, " objectId: ", objectId);
            // Uses the same page type, page id, parent type, product code and object type
            // constants as the click report below.
            CardExposureLog info = new CardExposureLog("",
                    "",
                    "",
                    "98133",
                    "-1",
                    String.valueOf(mCreateTime),
                    "15017",
                    String.valueOf(mMatchId),
                    "",
                    "",
                    "",
                    "",
                    "1",
                    "9900",
                    objectId,
                    "",
                    "",
                    "",
                    "",
                    "");
            info.elementid = isGuestTeam ? SWITCH_GUEST_TEAM_ELE : SWITCH_HOME_TEAM_ELE;// 元素ID
            info.elementtype = "BUTTON"; //元素类型
            return info;
        }

        /**
         * Sends a click record with the same ids as the exposure tag, using the button text as
         * object id and the match id as parent id; it does nothing if the holder or its switch
         * text view is null.
         */
        private void reportTeamSwitchBtnLog_202000(MyHolder myHolder, View view, boolean isGuestTeam) {
            if (myHolder != null && myHolder.mTeamSwitch != null) {
                VodLogReporterV2.report202000(
                        new SecondPageClickLogInfo.Builder()
                                .addition(VodLogReportUtils.getAddition())
                                .productcode("1")
                                .curpagetype("98133")
                                .curpageid("-1")
                                .objecttype("9900")
                                .objectid(myHolder.mTeamSwitch.getText().toString())
                                .extra("-1")
                                .original("-1") // 内容来源
                                .userpkg("-1") // 用户包 userpackage
                                .parenttype("15017")
                                .parentid(String.valueOf(mMatchId))
                                .extracode("-1")
                                .ip("-1")
                                .algid("-1")
                                .columnid("-1")
                                .posindex(-1)
                                .rowindex(-1)
                                .component("-1")
                                .elementtype("BUTTON")
                                .elementView(view, isGuestTeam ? SWITCH_GUEST_TEAM_ELE : SWITCH_HOME_TEAM_ELE, null)
                                .build());
            }

        }

    }
}
