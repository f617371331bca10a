/*
 * Shows a two-row episode picker for full-screen playback: a tab row (optional VIP button,
 * episode-range tabs, an "updating" marker) above a horizontal grid of episode cards. setData must
 * run first; it stores the data and page size, builds the tabs, fills the card grid and scrolls it
 * to the current episode, while notifyDataSetChanged later refreshes only the cards. The two grids
 * follow each other: selecting a card scrolls the tab row to its range, and selecting a tab
 * reports the last episode of that range to the menu listener. Left and right on a range tab post
 * a delayed card scroll through the main-thread handler. When the VIP button is shown, every
 * range-tab index is shifted by one.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.leanback.opensource.widget.HorizontalGridView;
import com.ju.leanback.opensource.widget.OnChildSelectedListener;
import com.ju.lib.utils.log.LogUtil;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.bean.TileDetail;
import com.ju.middleware.ui.playbottomview.interfaces.BottomGetDataListener;
import com.ju.middleware.ui.playbottomview.interfaces.IPlayerMenuListener;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.sysonline.homepage.entity.VideoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏幼教选集视图
 */
class ScreenFullKIDSeriesView extends BasePlayListView {
    private static final String TAG = "ScreenFullKIDSeriesView";
    /**
     * Episodes per range tab; defaults to 10 and is replaced by singleCount in setData, so every
     * index-to-tab conversion uses the value from the latest setData call.
     */
    private int SINGLE_COUNT = 10;
    /**
     * Row count used for the card grid under product codes 36 and 2 when the grid holds more than
     * three items.
     */
    private static final int SIGNLE_LINE_COUNT = 3;
    /**
     * Range tabs are built only when the episode total reaches this value; below it,
     * setSeriesListData may append a placeholder card instead of the selector getting an updating
     * tab.
     */
    private static final int HIDE_COUNT = 15;//如果视频小于15个就隐藏
    private HorizontalGridView mSeriesSelector;//选集选择器
    private HorizontalGridView mSeriesList;//选集列表
    private IPlayerMenuListener mPlayerMenuListener;
    private BottomGetDataListener mDataListener;
    private ScreenFullBottomDataInfo mScreenFullBottomDataInfo;
    private AnthologyAdapter mAnthologyAdapter;//选集选择器适配器
    private AnthologyListAdapter mAnthologyListAdapter;//选集列表适配
    /**
     * Tab most recently passed to seriesSelected; its selected state and text colour are cleared
     * when another tab is selected.
     */
    private View mLastSelectedPageItemView;//选集选择器设置item背景所用变量
    private TileDetail mTileDetail;
    private List<VideoInfo.VideoDetail> mVideoDetails;
    /**
     * Id given to the placeholder card appended to the episode list when more episodes are
     * announced than are available.
     */
    public static final String DEFAULT_UPDATE = "default_update";

    /**
     * Message code for the delayed card-list scroll; pending messages with this code are removed
     * before a new one is posted.
     */
    private static final int SCROOL_SERIES_CODE = 100;
    /**
     * Bound to the main looper so the scroll posted from key handling touches the grid on the UI
     * thread; arg1 carries the adapter position.
     */
    private Handler mUiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == SCROOL_SERIES_CODE) {
                final int pos = msg.arg1;
                LogUtil.i(TAG, "SCROOL_SERIES_CODE==", pos);
                if (ViewUtils.isViewVisible(mSeriesList)) {/*位置修复对齐方式再滚动*/
                    // The 10 percent offset replaces the 70 percent set in init, so after a
                    // tab-driven scroll the target card sits near the start of the row.
                    mSeriesList.setWindowAlignmentOffsetPercent(10);/*调整对齐位置*/
                    mSeriesList.scrollToPosition(pos);
                }
            }
        }
    };
    private long mLastDownTime;
    private String mTypeCode;

    public ScreenFullKIDSeriesView(@NonNull Context context) {
        this(context, null);
    }

    public ScreenFullKIDSeriesView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(@NonNull Context context) {
        // Inflates into this view with attach set to true, so both grids are looked up from the
        // returned root.
        View view = MdCommonResourceManager.inflate(context, R.layout.mdex_ui_layout_fullscreen_kid_series, this, true);
        setClipToPadding(false);/*取消剪切属性，避免焦点放大被切割*/
        setClipChildren(false);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);//子View无法获取焦点时才由自身获取
        mSeriesSelector = view.findViewById(R.id.hgv_series_selector);
        mSeriesList = view.findViewById(R.id.hgv_series_list);
        mSeriesSelector.setHorizontalMargin(MdCommonResourceManager.getResources(getContext()).
                getDimensionPixelOffset(R.dimen.dimen_24));
        mSeriesList.setHorizontalMargin(MdCommonResourceManager.getResources(getContext()).
                getDimensionPixelOffset(R.dimen.dimen_24));
        mAnthologyAdapter = new AnthologyAdapter();
        mAnthologyListAdapter = new AnthologyListAdapter();
        // Keeps the focused card at 70 percent of the row while browsing with the D-pad; the
        // handler switches this to 10 before tab-driven scrolls.
        mSeriesList.setWindowAlignmentOffsetPercent(70);//调整对齐位置
        mSeriesSelector.setAdapter(mAnthologyAdapter);
        mSeriesList.setAdapter(mAnthologyListAdapter);
        // Card selection drives the tab row: the card position is turned into a tab index, e.g.
        // card 23 with ten per page gives tab 2, or tab 3 when the VIP button occupies index 0.
        mSeriesList.setOnChildSelectedListener(new OnChildSelectedListener() {
            @Override
            public void onChildSelected(ViewGroup parent, View view, int position, long id) {
                LogUtil.d(TAG, "onChildSelected==", mSeriesList.hasFocus()
                        , "-position-", position);
                if (mSeriesList.hasFocus()) {/*焦点在本控件上才处理事件，防止其他控件引起的事件被处理*/
                    onItemSelected(position);
                }
                // The tab row is scrolled whether or not the card grid has focus.
                scrollSelectorForSeries(position/SINGLE_COUNT + ((mScreenFullBottomDataInfo != null && mScreenFullBottomDataInfo.isShowVipBtn) ? 1 : 0));
            }
        });
        // Tab selection reports the last episode index of that range to the menu listener, capped
        // by the total episode count.
        mSeriesSelector.setOnChildSelectedListener(new OnChildSelectedListener() {
            @Override
            public void onChildSelected(ViewGroup parent, View view, int position, long id) {
                LogUtil.d(TAG, "mSeriesSelector--onChildSelected==", position);
                /*根据selected后另一个选中view的位置滚动选集*/
                if (mScreenFullBottomDataInfo != null && mScreenFullBottomDataInfo.isShowVipBtn) {
                    // Index 0 is the VIP button, so only range tabs report; e.g. tab 2 with ten
                    // per page gives min(20, total) - 1 = 19.
                    if(position > 0){
                        seriesSelected(view);
                        onItemSelected(Math.min(position * SINGLE_COUNT, getTotalSize()) - 1);
                    }
                } else {
                    seriesSelected(view);
                    // Without the VIP button, tab n covers episodes n*count+1 to (n+1)*count, so
                    // tab 1 reports 19, and the partial last tab of a 25-episode list reports
                    // min(30, 25) - 1 = 24.
                    onItemSelected(Math.min((position + 1)*SINGLE_COUNT, getTotalSize()) - 1);
                }
            }
        });
    }

    /**
     * Moves focus into the card grid rather than the tab row.
     */
    public void focusSeriesList(){
        if (mSeriesList != null) {
            mSeriesList.requestFocus();
        }
    }

    /**
     * True while the card grid or any card inside it holds focus.
     */
    public boolean isFocusedSeriesList(){
        if (mSeriesList != null) {
            return mSeriesList.hasFocus();
        }
        return false;
    }

    /**
     * 查找HGV选集列表控件的下一个焦点View
     *
     * @param direction see {@link FocusFinder}. 例如View.FOCUS_LEFT
     * @return
     */
    public View findSeriesListNextFocus(int direction){
        // FocusFinder searches with the card grid as root, so a null result means no card lies in
        // that direction; null is also returned when the grid is not focused.
        if(isFocusedSeriesList()){
            View focusedView = mSeriesList.findFocus();
            if(focusedView == null){
                LogUtil.w(TAG,"isFocusOut: focusedView is null");
                return null;
            }
            View nextFocused = FocusFinder.getInstance().findNextFocus(mSeriesList, focusedView, direction);
            LogUtil.d(TAG,"isFocusOut: focusedView=",focusedView,", nextFocused=",nextFocused);
            return nextFocused;
        }
        return null;
    }

    /**
     * 选集选择后处理 selected item view背景
     *
     * @param view
     */
    private void seriesSelected(View view) {
        if (view == null) {
            return;
        }
        LogUtil.d(TAG, "-mSeriesSelector-", mSeriesSelector != null ? mSeriesSelector.hasFocus() : "seriesSelector is null"
                , "--", view.hasFocus());
        // The previous tab is reset first, so only the last tab passed here keeps the selected
        // styling.
        setSeriesGroupItemViewSelected(mLastSelectedPageItemView, false);
        mLastSelectedPageItemView = view;
        // A focused tab is styled by onHolderFocusChange, so the selected colour is applied only
        // when the tab lacks focus, such as when card selection drives the tab row.
        if (!view.hasFocus()) {
            setSeriesGroupItemViewSelected(view, true);
        }
    }

    /**
     * Toggles the selected state and switches the tab text between the highlight colour and white;
     * the view must contain a TextView with id content.
     */
    private void setSeriesGroupItemViewSelected(View view, boolean selected) {
        if (view == null) {
            return;
        }
        view.setSelected(selected);
        TextView textView = view.findViewById(R.id.content);
        textView.setTextColor(MdCommonResourceManager.getResources(getContext()).getColor(
                selected ? R.color.color_3df7cb : R.color.color_FFFFFF));
    }

    /**
     * Replaces all stored data and the page size, rebuilds the tab row, fills the card grid and
     * scrolls it to the current episode; the other data methods read what is stored here.
     */
    public void setData(@NonNull ScreenFullBottomDataInfo screenFullBottomDataInfo,
                        IPlayerMenuListener playerMenuListener, BottomGetDataListener dataListener) {
        LogUtil.d(TAG, "setData==");
        // Null is checked despite the annotation; on null the view keeps its previous data.
        if (screenFullBottomDataInfo == null) {
            LogUtil.d(TAG, "setData== screenFullBottomDataInfo is null");
            return;
        }
        this.mTileDetail = screenFullBottomDataInfo.tileDetail;
        this.mVideoDetails = screenFullBottomDataInfo.videoDetails;
        this.mPlayerMenuListener = playerMenuListener;
        this.mDataListener = dataListener;
        this.mScreenFullBottomDataInfo = screenFullBottomDataInfo;
        int currentIndex = screenFullBottomDataInfo.currentIndex;
        // Page size comes from the data, so every later tab and index calculation uses this value.
        this.SINGLE_COUNT = screenFullBottomDataInfo.singleCount;
        mTypeCode = screenFullBottomDataInfo.mediaTypeCode;
        int totalSize = getTotalSize();/*视频总集数*/
        // With no episodes, neither grid is rebuilt and only the final scroll runs.
        if (totalSize > 0) {
            List<TabInfo> list = new ArrayList<>();
            // The VIP button, when shown, takes tab index 0 and shifts every range tab by one.
            if (screenFullBottomDataInfo.isShowVipBtn) {
                list.add(new TabInfo("", 0, 0, 1));//VIP按钮
            }
            if (totalSize >= HIDE_COUNT) {
                // Full ranges come first: with 25 episodes and ten per page, group is 2 and tabs
                // 1-10 and 11-20 are added.
                int group = totalSize / SINGLE_COUNT;
                for (int i = 0; i < group; i++) {
                    list.add(new TabInfo(i * SINGLE_COUNT + 1 + "-" + (i + 1) * SINGLE_COUNT, i * SINGLE_COUNT + 1, (i + 1) * SINGLE_COUNT, 2));
                }
                if (totalSize % SINGLE_COUNT > 0) {
                    // A remainder becomes one more tab, labelled as a range such as 21-25, or as a
                    // single number such as 21 when it holds one episode.
                    if (SINGLE_COUNT * group + 1 != totalSize) {
                        list.add(new TabInfo(SINGLE_COUNT * group + 1 + "-" + totalSize, group * SINGLE_COUNT + 1, totalSize, 2));
                    } else {
                        list.add(new TabInfo(totalSize + "", group * SINGLE_COUNT + 1, totalSize, 2));
                    }

                }
                // When more episodes are announced than can be shown, a non-focusable updating tab
                // ends the row.
                if (mTileDetail.videoInfo.total > totalSize) {
                    list.add(new TabInfo("", 0, 0, 3));
                }
            }
            // An empty tab list, which happens below HIDE_COUNT without a VIP button, hides the
            // row and keeps it from taking focus.
            if (list.size() > 0) {
                mAnthologyAdapter.updateData(list);
                mSeriesSelector.setVisibility(View.VISIBLE);
            } else {
                mSeriesSelector.setVisibility(INVISIBLE);
                mSeriesSelector.setFocusable(false);
            }
            setSeriesListData();
        }
        // Runs even when there are no episodes, using the index from the data just stored.
        mSeriesList.scrollToPosition(mScreenFullBottomDataInfo.currentIndex);
    }

    /**
     * Episode count used for tabs and index capping: for media type code 1001 it is videoTotal,
     * otherwise the smaller of current and total, e.g. current 30 and total 40 give 30; without
     * tile or video info it is 0.
     */
    private int getTotalSize() {
        if (mTileDetail != null && mTileDetail.videoInfo != null) {/*尝试检查null对象*/
            return "1001".equals(mTypeCode) ? mTileDetail.videoInfo.videoTotal : Math.min(mTileDetail.videoInfo.current, mTileDetail.videoInfo.total);
        }
        return 0;
    }

    /**
     * Sends focus to the card grid, not the tab row.
     */
    @Override
    public void requestChildFocus() {
        if (mSeriesList != null) {
            LogUtil.d(TAG, "requestChildFocus");
            mSeriesList.requestFocus();
        }
    }

    @Override
    public void requestChildFocus(boolean isFirst) {
        if (mSeriesList != null) {
            LogUtil.d(TAG, "requestChildFocus isFirst=", isFirst);
            mSeriesList.requestFocus();
        }
    }

    private void setSeriesListData() {
        // Without tile, video info or any episode details, the card grid keeps its current
        // content.
        if (mTileDetail == null || mTileDetail.videoInfo == null || mVideoDetails == null || mVideoDetails.size() <= 0) {
            return;
        }
        LogUtil.d(TAG, "setSeriesListData==");
        // Works on a copy, so the placeholder added below does not enter the stored detail list.
        List<VideoInfo.VideoDetail> list = new ArrayList<>(mVideoDetails);
        // For short series (total below HIDE_COUNT, where the tab row has no updating tab) with
        // more episodes announced than released, a placeholder card marked DEFAULT_UPDATE is
        // appended.
        if (mTileDetail.videoInfo.total > mTileDetail.videoInfo.current && mTileDetail.videoInfo.total < HIDE_COUNT) {
            VideoInfo.VideoDetail videoDetail = new VideoInfo.VideoDetail();
            videoDetail.id = DEFAULT_UPDATE;
            list.add(videoDetail);
        }
        // Product codes 36 and 2 lay cards out in three rows once there are more than three;
        // otherwise the grid height is set to the dimen_75 size.
        if("36".equals(mScreenFullBottomDataInfo.productCode) || "2".equals(mScreenFullBottomDataInfo.productCode)){
            if(list.size() > SIGNLE_LINE_COUNT) {
                mSeriesList.setNumRows(SIGNLE_LINE_COUNT);
                mSeriesList.setVerticalMargin(MdCommonResourceManager.getResources(getContext()).
                        getDimensionPixelOffset(R.dimen.dimen_28));
            }else{
                mSeriesList.getLayoutParams().height = MdCommonResourceManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_75);
            }
        }
        mAnthologyListAdapter.updateData(list);
    }

    /**
     * 滚动选集列表的时候选集选择组也要跟着一起滚动
     *
     * @param position
     */
    private void scrollSelectorForSeries(int position) {
        // Only a visible tab row is scrolled.
        if (mSeriesSelector == null || mSeriesSelector.getVisibility() != View.VISIBLE) {
            return;
        }
        int selectedPosition = mSeriesSelector.getSelectedPosition();
        // With the VIP button selected, browsing the first range (tab 1) leaves the selection on
        // the VIP button instead of moving it to the range tab.
        if (mScreenFullBottomDataInfo != null && mScreenFullBottomDataInfo.isShowVipBtn && selectedPosition == 0 && position == 1) {
            return;
        }
        LogUtil.d(TAG, "scrollSelectorForSeries==", position, "--", selectedPosition);
        // Skips the scroll when the tab is already selected.
        if (selectedPosition != position) {
            mSeriesSelector.scrollToPosition(position);
        }
    }

    /**
     * 延迟滚动选集列表到指定位置
     *
     * @param position
     */
    private void scrollSeriesForSelector(int position) {
        LogUtil.i(TAG, "scrollSeriesForSelector-position==", position);
        // Removing pending scrolls first makes rapid key presses end in a single scroll to the
        // latest position.
        mUiHandler.removeMessages(SCROOL_SERIES_CODE);
        Message message = new Message();
        message.what = SCROOL_SERIES_CODE;
        message.arg1 = position;
        // Product code 21 waits 400 ms before scrolling; all others wait 100 ms.
        mUiHandler.sendMessageDelayed(message, mScreenFullBottomDataInfo != null && "21".equals(mScreenFullBottomDataInfo.productCode) ?
                400L : 100L);
    }

    /**
     * Forwards an episode index to the menu listener; nothing happens before setData supplies one.
     */
    private void onItemSelected(int position) {
        if (mPlayerMenuListener != null) {
            mPlayerMenuListener.onItemSelect(position);
        }
    }

    @Override
    public void notifyDataSetChanged(ScreenFullBottomDataInfo screenFullBottomDataInfo) {
        // Refreshes only the card grid: the tabs, page size and media type code keep the values
        // from setData.
        if(screenFullBottomDataInfo == null){
            LogUtil.i(TAG, "notifyDataSetChanged--screenFullBottomDataInfo is null");
            return;
        }
        mScreenFullBottomDataInfo = screenFullBottomDataInfo;
        mTileDetail = screenFullBottomDataInfo.tileDetail;
        mVideoDetails = screenFullBottomDataInfo.videoDetails;
        setSeriesListData();
    }

    /**
     * Adapter for the card grid; each item is a card view chosen by product code and bound from a
     * VideoDetail entry, including the DEFAULT_UPDATE placeholder.
     */
    private class AnthologyListAdapter extends RecyclerView.Adapter<KidsViewHolder> {
        List<VideoInfo.VideoDetail> list;

        public void updateData(List<VideoInfo.VideoDetail> videoList) {
            // Empty or null input is ignored, leaving the current cards.
            if (videoList == null || videoList.size() == 0) {
                return;
            }
            // The first list is kept as given and later updates clear and refill it;
            // setSeriesListData passes a fresh copy each time, so the stored details are not
            // touched.
            if (list == null) {
                list = videoList;
            } else {
                list.clear();
                list.addAll(videoList);
            }
            LogUtil.d(TAG, "updateData==", videoList.size());
            // The whole list is reported as changed.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public KidsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Reads the stored data, so it relies on setData having run; codes 36 and 2 get a
            // different card class.
            CommonScreenFullBottomCardView cardView = ("36".equals(mScreenFullBottomDataInfo.productCode) ||
                    "2".equals(mScreenFullBottomDataInfo.productCode)) ? new ScreenFullBottomSeriesCardView(getContext(),mDataListener): new ScreenFullBottomKidSeriesCardView(getContext(), mDataListener);
            return new KidsViewHolder(cardView);
        }

        @Override
        public void onBindViewHolder(@NonNull KidsViewHolder holder, int position) {
            VideoInfo.VideoDetail videoDetail = list.get(position);
            LogUtil.d(TAG, "videoDetail==", videoDetail);
            if (holder.itemView instanceof CommonScreenFullBottomCardView) {
                (((CommonScreenFullBottomCardView) holder.itemView)).updateData(videoDetail, mScreenFullBottomDataInfo, mPlayerMenuListener);
            }
        }

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }
    }

    /**
     * Adapter for the tab row; each TabInfo type selects a VIP button, a range label or a
     * non-focusable updating label.
     */
    private class AnthologyAdapter extends RecyclerView.Adapter<AnthologyHolder> {
        private List<TabInfo> list;
        private View mLastUnFocusSeriesView;

        public void updateData(List<TabInfo> listAnthology) {
            if (listAnthology == null || listAnthology.size() == 0) {
                return;
            }
            LogUtil.d(TAG, "updateData==", listAnthology.size());
            // The list is kept by reference, not copied.
            this.list = listAnthology;
            notifyDataSetChanged();
        }

        public TabInfo getTabInfo(int pos) {
            // Returns null when no list is set or pos is past the end.
            return list != null && list.size() > pos ? list.get(pos) : null;
        }

        @NonNull
        @Override
        public AnthologyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = MdCommonResourceManager.inflate(getContext(), R.layout.mdex_ui_item_fullscreen_kid_anthology, parent, false);
            return new AnthologyHolder(view);
        }

        @Override
        public void onBindViewHolder(AnthologyHolder holder, int position) {
            TabInfo info = list.get(position);

            // Each case sets the visibility and focusability it needs, because holders are reused
            // across tab types.
            switch (info.type) {
                case 1:
                    // The VIP label uses the data's custom text for members or for non-members,
                    // falling back to the string resources when that text is empty.
                    if(mScreenFullBottomDataInfo.isHaveVip){
                        holder.mBuyVipLabel.setText(TextUtils.isEmpty(mScreenFullBottomDataInfo.vipBtnTextVip) ? MdCommonResourceManager.getResources(getContext()).getString(R.string.log_is_vip) : mScreenFullBottomDataInfo.vipBtnTextVip);
                    }else {
                        holder.mBuyVipLabel.setText(TextUtils.isEmpty(mScreenFullBottomDataInfo.vipBtnTextNormal) ? MdCommonResourceManager.getResources(getContext()).getString(R.string.log_vip_tip) : mScreenFullBottomDataInfo.vipBtnTextNormal);
                    }
                    holder.mBuyVipLayout.setVisibility(View.VISIBLE);
                    holder.mContent.setVisibility(View.GONE);
                    holder.itemView.setFocusable(true);
                    holder.mBuyVipLabel.setTextColor(MdCommonResourceManager.getResources(getContext()).getColor(R.color.color_44290C));
                    holder.mBuyVipImg.setBackground(MdCommonResourceManager.getResources(getContext()).getDrawable(R.drawable.mdex_ui_ic_king));
                    holder.mBuyVipImg.setVisibility("36".equals(mScreenFullBottomDataInfo.productCode) ||
                            "2".equals(mScreenFullBottomDataInfo.productCode) ? View.GONE : View.VISIBLE);
                    holder.mBuyVipLayout.setBackground(MdCommonResourceManager.getResources(getContext()).
                            getDrawable("36".equals(mScreenFullBottomDataInfo.productCode) ||
                                    "2".equals(mScreenFullBottomDataInfo.productCode) ?
                                    R.drawable.mdex_ui_item_fullscreen_card_bg_normal : R.drawable.mdex_ui_ic_kids_audio_btn_focus));
                    holder.itemView.setBackground(null);
                    break;
                case 2:
                    holder.mBuyVipLayout.setVisibility(View.GONE);
                    holder.mContent.setVisibility(View.VISIBLE);
                    holder.mContent.setText(list.get(position).text);
                    // The tab index is stored as a string tag on the label.
                    holder.mContent.setTag(position + "");
                    holder.itemView.setBackground(MdCommonResourceManager.getResources(getContext()).getDrawable(
                            "36".equals(mScreenFullBottomDataInfo.productCode) ||
                                    "2".equals(mScreenFullBottomDataInfo.productCode) ?
                                    R.drawable.mdex_ui_item_fullscreen_card_bg_normal : R.drawable.mdex_ui_bg_tab_leave_focus));
                    holder.itemView.setFocusable(true);
                    break;
                case 3:
                    holder.mBuyVipLayout.setVisibility(View.GONE);
                    holder.mContent.setVisibility(View.VISIBLE);
                    holder.mContent.setText(MdCommonResourceManager.getResources(getContext()).getString(R.string.updating));
                    holder.itemView.setFocusable(false);
                    holder.itemView.setBackground(null);
                    break;
                default:
                    LogUtil.d(TAG, "type is invalid");
                    break;
            }
            // The updating tab gets no click, focus or key handling.
            if (info.type != 3) {
                holder.itemView.setOnClickListener(view -> onHolderViewClick(info));

                holder.itemView.setOnFocusChangeListener((view, b) -> onHolderFocusChange(view, b, info, holder));

                holder.itemView.setOnKeyListener((view, i, keyEvent) -> onHolderKey(i, keyEvent, info, holder, position));
            }
        }

        private void onHolderViewClick(TabInfo info) {
            // Only the VIP button acts on click, asking the listener to open payment.
            if (info.type == 1) {
                if (mPlayerMenuListener != null) {
                    mPlayerMenuListener.jumpToPay();
                }
            }
        }

        /**
         * Consumes only a down press on the VIP button; range-tab keys are acted on but return
         * false, so the grid still moves focus.
         */
        private boolean onHolderKey(int keyCode, KeyEvent event, TabInfo info, AnthologyHolder holder, int position) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (info.type) {
                    case 2:/*选集时*/
                        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                            // Moving down to the cards leaves this range tab in the same highlight
                            // colour that setSeriesGroupItemViewSelected uses.
                            holder.mContent.setTextColor(MdCommonResourceManager.getResources(getContext()).getColor(R.color.color_3df7cb));
                        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                            LogUtil.d(TAG, "on key left");
                            onHolderKeyDpadLeft(holder, position);
                        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                            TabInfo lastInfo = list.get(list.size() - 1);
                            // No scroll for the last range tab, or the one before a trailing
                            // updating tab, since no range lies to its right; this also keeps
                            // single-number labels such as 21 from being split here.
                            if (position == list.size() - 1 || (lastInfo != null && lastInfo.type == 3 && position == list.size() - 2)) {
                                LogUtil.d(TAG, "on key right");
                            } else {
                                holder.mContent.setTextColor(MdCommonResourceManager.getResources(getContext()).getColor(R.color.color_ffffff));
                                try {
                                    // Right jumps the cards to the first episode of the next
                                    // range: label 11-20 yields index 20, which is episode 21.
                                    int selectPos = Integer.valueOf(holder.mContent.getText().toString().split("-")[1]);
                                    mSeriesList.setFocusScrollStrategy(0);/*对齐滚动策略*/
                                    scrollSeriesForSelector(selectPos);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        break;
                }
            }
            /*选集tab按钮下移逻辑处理*/
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN && info.type == 1) {/*按钮类型为vip*/
                // Down from the VIP button focuses the card grid directly and consumes the key.
                mSeriesList.requestFocus();
                return true;
            }
            return false;
        }

        /*左移时*/
        private void onHolderKeyDpadLeft(AnthologyHolder holder, int position) {
            /*选集逻辑处理*/
            if ((mScreenFullBottomDataInfo.isShowVipBtn && position > 1) ||
                    (!mScreenFullBottomDataInfo.isShowVipBtn && position > 0)) {
                // The first range tab (index 1 with the VIP button, else 0) has no range to its
                // left and skips the scroll.
                LogUtil.d(TAG, "mScreenFullBottomDataInfo.isShowVipBtn && position > 1) || (!mScreenFullBottomDataInfo.isShowVipBtn && position>0");
                holder.mContent.setTextColor(MdCommonResourceManager.getResources(getContext()).getColor(R.color.color_ffffff));
                try {
                    // Left scrolls the cards to the first episode of the previous range: label
                    // 21-25 with ten per page gives 21 - 10 - 1 = 10, and 11-20 gives 0.
                    int selectPos = Integer.valueOf(holder.mContent.getText().toString().split("-")[0]) - SINGLE_COUNT - 1;
                    mSeriesList.setFocusScrollStrategy(0);/*对齐滚动策略*/
                    scrollSeriesForSelector(selectPos);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                // Leaving the first range for the VIP button keeps that tab in the highlight
                // colour.
                if (mScreenFullBottomDataInfo.isShowVipBtn && position == 1) {
                    LogUtil.d(TAG, "mScreenFullBottomDataInfo.isShowVipBtn && position == 1");
                    holder.mContent.setTextColor(MdCommonResourceManager.getResources(getContext()).getColor(R.color.color_3df7cb));
                }
            }
        }

        /*焦点改变时*/
        private void onHolderFocusChange(View view, boolean hasFocus, TabInfo info, AnthologyHolder holder) {
            LogUtil.d(TAG, "onFocusChange--", hasFocus);
            // Focus scales the tab to 1.1 over 250 ms and applies focus artwork; losing focus
            // scales it back and restores the normal artwork.
            if (hasFocus) {
                ViewCompat.animate(view).scaleX(1.1f).scaleY(1.1f).setDuration(250).start();
                if (info.type == 1) {
                    holder.mBuyVipLabel.setTextColor(MdCommonResourceManager.getResources(getContext()).getColor(R.color.color_44290C));
                    holder.mBuyVipImg.setBackground(MdCommonResourceManager.getResources(getContext()).getDrawable(R.drawable.mdex_ui_ic_king));
                    holder.mBuyVipLayout.setBackground(MdCommonResourceManager.getResources(getContext()).
                            getDrawable("36".equals(mScreenFullBottomDataInfo.productCode) ||
                                    "2".equals(mScreenFullBottomDataInfo.productCode) ?
                                    R.drawable.mdex_ui_item_fullscreen_card_bg_focus : R.drawable.mdex_ui_ic_kids_audio_btn_focus));
                } else {
                    view.setBackground(MdCommonResourceManager.getResources(getContext()).getDrawable(
                            "36".equals(mScreenFullBottomDataInfo.productCode) ||
                                    "2".equals(mScreenFullBottomDataInfo.productCode) ?
                                    R.drawable.mdex_ui_item_fullscreen_card_bg_focus : R.drawable.mdex_ui_md_launcher_green_bar_focused_shape));
                    // The text colour is not reset on blur here; the key handlers and
                    // seriesSelected set it.
                    holder.mContent.setTextColor(MdCommonResourceManager.getResources(getContext()).getColor(R.color.color_047E8D));
                }
            } else {
                ViewCompat.animate(view).scaleX(1f).scaleY(1f).setDuration(250).start();
                if (info.type == 1) {
                    holder.mBuyVipLabel.setTextColor(MdCommonResourceManager.getResources(getContext()).getColor(R.color.color_44290C));
                    holder.mBuyVipImg.setBackground(MdCommonResourceManager.getResources(getContext()).getDrawable(R.drawable.mdex_ui_ic_king));
                    holder.mBuyVipLayout.setBackground(MdCommonResourceManager.getResources(getContext()).
                            getDrawable("36".equals(mScreenFullBottomDataInfo.productCode) ||
                                    "2".equals(mScreenFullBottomDataInfo.productCode) ?
                                    R.drawable.mdex_ui_item_fullscreen_card_bg_normal : R.drawable.mdex_ui_ic_kids_audio_btn_focus));
                } else {
                    view.setBackground(MdCommonResourceManager.getResources(getContext()).getDrawable(
                            "36".equals(mScreenFullBottomDataInfo.productCode) ||
                                    "2".equals(mScreenFullBottomDataInfo.productCode) ?
                                    R.drawable.mdex_ui_item_fullscreen_card_bg_normal : R.drawable.mdex_ui_bg_tab_leave_focus));
                }
            }
        }

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }
    }

    /**
     * Tab descriptor; start and end are the 1-based episode numbers of the range, and 0 for the
     * VIP and updating tabs.
     */
    class TabInfo {
        String text;//文字区间
        int start, end;//区间范围
        int type;//按钮类型，1：vip，2：选集，3：更新中

        public TabInfo(String text, int start, int end, int type) {
            this.text = text;
            this.start = start;
            this.end = end;
            this.type = type;
        }

        @Override
        public String toString() {
            return "TabInfo{" +
                    "text='" + text + '\'' +
                    ", start=" + start +
                    ", end=" + end +
                    '}';
        }
    }

    /**
     * Holds the range label and the VIP button parts of one tab layout; every tab has both, and
     * visibility picks which one shows.
     */
    private class AnthologyHolder extends RecyclerView.ViewHolder {
        private TextView mContent;  /*选集文字*/
        private LinearLayout mBuyVipLayout;
        private ImageView mBuyVipImg;
        private TextView mBuyVipLabel;

        public AnthologyHolder(@NonNull View itemView) {
            super(itemView);
            mContent = itemView.findViewById(R.id.content);
            mBuyVipLayout = itemView.findViewById(R.id.kids_course_buy_vip_linearLayout);
            mBuyVipImg = itemView.findViewById(R.id.kids_course_buy_vip_icon);
            mBuyVipLabel = itemView.findViewById(R.id.kids_course_buy_vip_label);
            itemView.setFocusable(true);/*设置按钮可获取焦点*/
        }
    }

    /**
     * Plain holder; binding is done by the card view itself.
     */
    class KidsViewHolder extends RecyclerView.ViewHolder {
        public KidsViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
