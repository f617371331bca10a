/*
 * Shows a horizontal row of series posters and handles clicks, key presses and paging for it. All
 * data comes from the VideoSeriesManager given to setSeriesManager: getSerialVideoBean reads the
 * current SerialVideoBean from it on every call, so no list is cached here. setSerialData rebuilds
 * the whole row. A right key near the end records the list size in mLastSerialItemCount and asks
 * the manager for the next page, and updateSerialData later appends only the rows past that size.
 * A click plays an animation, then dispatches the tile through the event handler for its show type
 * and reports the click. onViewRecycle detaches and drops the adapter, so setSerialData and
 * updateSerialData can only run before it.
 */
package com.ju.vod.main.detail.extension.detail.plugin.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.unifiedtool.WidgetProHelper;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.playbottomview.interfaces.PlayScrollListener;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.EventHandlerFactory;
import com.ju.sysonline.homepage.entity.DataMarkCorner;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.uilib.animation.AnimationUtils;
import com.ju.vod.bean.LogElementBean;
import com.ju.vod.detail.VideoSeriesManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.plugin.view.adapter.SerialPosterAdapter;
import com.ju.vod.main.detail.extension.detail.plugin.view.adapter.VideoSeriesBaseAdapter;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.SerialVideoBean;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.VideoItemModel;
import com.ju.vod.main.detail.vod.view.VodDetaiHorizontalGridView;
import com.ju.vod.utils.VodLogReportUtils;
import com.ju.vod.utils.VodPointControlUtils;

import java.util.ArrayList;
import java.util.List;

public class SerialVideoView extends FrameLayout {
    private static final String TAG = "SerialVideoView";
    /**
     * Horizontal grid that hosts the poster adapter; it also receives this view's scroll and item
     * spacing settings.
     */
    private VodDetaiHorizontalGridView mSeriesList;
    private SerialPosterAdapter mSeriesSelectorAdapter;
    private VideoSeriesBaseAdapter.OnClickItemListener mClickItemListener;
    private VideoSeriesBaseAdapter.OnKeyItemListener mSerialKeyListener;
    private Activity mActivity;
    /**
     * Size of the serial list when the right key was last pressed. needRequestNextPage tests
     * against it, and updateSerialData uses it as the first inserted index.
     */
    private int mLastSerialItemCount;
    /**
     * 预加载数量
     */
    private static final int PRELOAD_NUMBER = 5;
    /**
     * Optional outside listener that gets every scroll state change; releasePlayer clears it,
     * which stops the forwarding.
     */
    private PlayScrollListener mScrollListener = null;
    /**
     * Created lazily, and only once a scroll state change arrives in touch mode.
     */
    private JuPointHoverControl mJuPointHoverControl;

    public SerialVideoView(Context context) {
        this(context,null);
    }

    public SerialVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SerialVideoView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The work runs when the click animation ends, so the list is read again at that moment
        // rather than at the time of the click.
        mClickItemListener = new VideoSeriesBaseAdapter.OnClickItemListener() {
            //系列片点击事件
            @Override
            public void onClickItem(final View view, final int position, boolean isSelected) {
                AnimationUtils.startAnimation(view, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        SerialVideoBean tempVideoBean = getSerialVideoBean();
                        // The list may have changed or gone during the animation, so a missing
                        // bean, missing list or out-of-range position ends the click silently.
                        if (tempVideoBean == null || tempVideoBean.getSerialList() == null || position >= tempVideoBean.getSerialList().size()) {
                            return;
                        }
                        TileShowBean data;
                        data = tempVideoBean.getSerialList().get(position);
                        if (data == null) {
                            return;
                        }
                        ItemBean itemBean = new ItemBean(data);
                        // The handler is chosen by the tile's show type and is given the activity,
                        // which is null until setActivity or after onViewRecycle.
                        EventHandlerFactory.getEventHandler(itemBean.getTag().getShowType()).handleEvent(mActivity, itemBean);
                        if (mSeriesManager != null) {
                            // Reports the click under the serial list title as its column, with a
                            // fixed "1001" and the clicked view as the log element.
                            mSeriesManager.reportBtnEventWithColumn(String.valueOf(data.getId()), getResources().getString(R.string.vod_imp_serial_list_title), "1001", false, "", new LogElementBean("PLAY_PAGE", view, "serial_ele"), false);
                        }
                    }
                });

            }
        };
        mSerialKeyListener = new VideoSeriesBaseAdapter.OnKeyItemListener() {
            @Override
            public boolean onKeyLeft(int position) {
                // Left on the first item leaves the widget only when the widget is supported, the
                // player is not full screen and an activity is set. Returning true consumes the
                // key.
                if (WidgetProHelper.isSupportWidgetPro() && !isFullScreen() && position == 0 && mActivity != null) {
                    LogUtil.d(TAG, "OnKeyItemListener onKeyLeft");
                    WidgetProHelper.revokeWidgetPro(mActivity);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onKeyUp() {
                // Up and down are never consumed here and fall through to the adapter's default
                // handling.
                return false;
            }

            @Override
            public boolean onKeyDown() {
                return false;
            }

            @Override
            public void onKeyRight(int position) {
                SerialVideoBean tempVideoBean = getSerialVideoBean();
                if (tempVideoBean != null) {
                    List<TileShowBean> currentSerialItemList = tempVideoBean.getSerialList();
                    // The size is taken before any load starts, so updateSerialData can later
                    // insert from exactly this index.
                    mLastSerialItemCount = currentSerialItemList.size();
                    if (mSeriesManager != null) {
                        //加载下一页系列片
                        if (needRequestNextPage(position)) {
                            // Asks for the page after the current serial code; false is passed as
                            // the order flag.
                            mSeriesManager.startLoadSerial(tempVideoBean.getSerial(), false);
                        }
                    }
                }
            }

            // Fires on one exact position, not a range, so each list size triggers at most one
            // request. With 20 items it fires at position 16 (20 - 5 + 1). With 3 items the second
            // test fires at position 2, the last item. With 4 items the first test fires at
            // position 0 and the second at position 3.
            private boolean needRequestNextPage(int position) {
                if (mLastSerialItemCount > 0) {
                    if (position == mLastSerialItemCount - PRELOAD_NUMBER + 1 || (mLastSerialItemCount < PRELOAD_NUMBER && position == mLastSerialItemCount - 1)) {
                        return true;
                    }
                }
                return false;
            }
        };
        LayoutInflater.from(context).inflate(R.layout.vod_imp_view_serial_video, this);
        mSeriesList = findViewById(R.id.serial_video_list);
        mSeriesSelectorAdapter = new SerialPosterAdapter(getContext());
        // No item animator, so rows appended by updateSerialData appear without the default insert
        // animation.
        mSeriesList.setItemAnimator(null);
        mSeriesSelectorAdapter.setClickItemListener(mClickItemListener);
        mSeriesSelectorAdapter.setKeyItemListener(mSerialKeyListener);
        mSeriesList.setAdapter(mSeriesSelectorAdapter);
        mSeriesList.setKeyScrollTime(150);
        // Spacing between posters uses dimen_24 in pixels.
        mSeriesList.addItemDecoration(new DetailSeriesSpace(getContext().getResources().getDimensionPixelSize(R.dimen.dimen_24)));
        mSeriesList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The outside listener hears every state before the hover flags are handled below.
                if (mScrollListener != null) {
                    mScrollListener.onScrollStateChanged(newState);
                }
                // Outside touch mode the shared scrolling flag is only ever cleared, on idle, and
                // the method returns on the next line.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
                    JuPointControlHoverListener.isScrolling = false;
                }
                if (!JuHoverHelper.sTouchMode) return;
                if (mJuPointHoverControl == null) {
                    mJuPointHoverControl = new JuPointHoverControl();
                }
                // In touch mode, dragging or settling marks the shared flag as scrolling and gives
                // the list a temporary focus state; idle clears the flag.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING ||
                        newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    JuPointControlHoverListener.isScrolling = true;
                    mJuPointHoverControl.setTempViewFocuseState(recyclerView, true);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    JuPointControlHoverListener.isScrolling = false;
                }
            }
        });
    }

    public void setScrollListener(PlayScrollListener listener) {
        mScrollListener = listener;
    }

    /**
     * Source of data, reporting and full-screen state. While it is null, every data getter here
     * returns null, an empty list or 0.
     */
    private VideoSeriesManager mSeriesManager;

    /**
     * 显示系列片的剧集 获取列表
     */
    public void setSerialData() {
        LogUtil.i(TAG, "setSerialData");
        // Replaces every row and jumps back to the first item, for a new series and not for a
        // later page.
        mSeriesSelectorAdapter.setDataList(getSerialVideoPosterList());
        mSeriesList.scrollToPosition(0);
    }

    /**
     * 加载更多 系列片
     */
    public void updateSerialData() {

        // Assumes the new rows were appended after the old ones. For example, with 20 rows before
        // and 30 now, 10 rows are inserted starting at index 20.
        mSeriesSelectorAdapter.setDataListNoRefresh(getSerialVideoPosterList());
        mSeriesSelectorAdapter.notifyItemRangeInserted(mLastSerialItemCount, mSeriesSelectorAdapter.getItemCount() - mLastSerialItemCount);
    }

    /**
     * 获取系列片数据 list
     */
    private List<VideoItemModel> getSerialVideoPosterList() {
        // Builds one model per tile that has show info and skips tiles without it, so the result
        // can be shorter than the serial list. A missing or empty list gives an empty result.
        List<VideoItemModel> data = new ArrayList<>();
        SerialVideoBean serialVideoBean = getSerialVideoBean();
        if (isSerialVideoBeanValid(serialVideoBean)) {
            int totalCount = serialVideoBean.getSerialList().size();
            for (int position = 0; position < totalCount; position++) {
                TileShowBean episodeVideoBean = serialVideoBean.getSerialList().get(position);
                if(hasShowInfo(episodeVideoBean)) {
                    DataShowInfo showInfo = episodeVideoBean.getShowInfo();
                    DataMarkCorner[] markCornerList = showInfo.markCorner;
                    String cornerImg = "", score = "", highlight = "";
                    // Corner marks are read only when showMark is 1. A position 1 picture becomes
                    // the corner image. A position 4 text becomes the score when its style is
                    // scoreStyle and the highlight otherwise. If several marks match, the last one
                    // wins.
                    if (showInfo.getShowMark() == 1 && markCornerList != null) {
                        for (DataMarkCorner markCorner : markCornerList) {
                            if (markCorner != null) {
                                if (markCorner.pos == 1 && TextUtils.equals("pic", markCorner.cornerFormat)) {
                                    cornerImg = markCorner.content;
                                } else if (markCorner.pos == 4 && TextUtils.equals("txt", markCorner.cornerFormat)) {
                                    if (TextUtils.equals(markCorner.style, "scoreStyle")) {
                                        score = markCorner.content;
                                    } else {
                                        highlight = markCorner.content;
                                    }
                                }
                            }
                        }
                    }
                    // The list's size is passed so titles count down from the first item.
                    String title = generateSerialTitle(episodeVideoBean, position, totalCount);
                    CardExposureLog cardExposureLog = buildCardExposureLog(episodeVideoBean);
                    // The background URL is only added when both a log and a manager exist;
                    // without a manager the log itself is null.
                    if (null != cardExposureLog && null != mSeriesManager) {
                        cardExposureLog.backgroundurl = VodLogReportUtils.formatString(mSeriesManager.getBackgroundUrl());
                    }
                    // The exposure log rides on the model as its tag.
                    data.add(new VideoItemModel(title,
                            highlight, //高亮名字
                            showInfo.getFrontPic(),//封面
                            cornerImg, //角标
                            score).setTag(cardExposureLog)); //评分
                }

            }
        }
        return data;
    }

    private boolean isSerialVideoBeanValid(SerialVideoBean serialVideoBean) {
        return serialVideoBean != null
                && serialVideoBean.getSerialList() != null
                && serialVideoBean.getSerialList().size() > 0;
    }

    private boolean hasShowInfo(TileShowBean episodeVideoBean) {
        return episodeVideoBean != null && episodeVideoBean.getShowInfo() != null;
    }

    /**
     * Returns null without a manager. Otherwise it fills the log from the manager's type code and
     * page create time, the series code and the tile's product code, type code and id. It uses the
     * fixed label 系列片 and "-1" in two slots, and all other fields are empty.
     */
    private CardExposureLog buildCardExposureLog(TileShowBean episodeVideoBean) {
        if (episodeVideoBean == null || mSeriesManager == null) {
            return null;
        }
        SerialVideoBean serialVideoBean = getSerialVideoBean();
        return new CardExposureLog("", "",
                "", mSeriesManager.getTypeCode(), serialVideoBean == null ? "" : serialVideoBean.getSerial(),
                String.valueOf(mSeriesManager.getCreateTimePage()), "-1", "-1", "", "",
                "系列片", "", episodeVideoBean.getProductCode(), episodeVideoBean.getTypeCode(),
                String.valueOf(episodeVideoBean.getId()), "", "", "", "", "");
    }

    /**
     * Read fresh on every call, so callers always see what the manager holds now.
     */
    private SerialVideoBean getSerialVideoBean() {
        if (mSeriesManager != null) {
            return mSeriesManager.getSerialVideoBean();
        }
        return null;
    }

    /**
     * 获取系列片数量
     */
    public int getSerialCount () {
        // Counts raw tiles, including those skipped by getSerialVideoPosterList for lacking show
        // info.
        SerialVideoBean serialVideoBean = getSerialVideoBean();
        if ( serialVideoBean != null && serialVideoBean.getSerialList() != null) {
            return serialVideoBean.getSerialList().size();
        }
        return 0;
    }

    /**
     * Uses the show title when it is present. Otherwise the number is totalCount - position: with
     * 10 items, position 0 gives 10 and position 9 gives 1. A tile without show info gets the
     * loading text.
     */
    public String generateSerialTitle(TileShowBean episodeVideoBean, int position, int totalCount) {
        String name;
        String episodeSerialName;
        if (episodeVideoBean != null && hasShowInfo(episodeVideoBean)) {
            episodeSerialName = String.valueOf(totalCount - position);
            if (TextUtils.isEmpty(episodeVideoBean.getShowInfo().getTitle())) {
                name = getResources().getString(R.string.vod_imp_detail_variety_play_name, episodeSerialName);
            } else {
                name = episodeVideoBean.getShowInfo().getTitle();
            }
        } else {
            name = getResources().getString(R.string.vod_imp_series_loading);
        }
        return name;
    }

    /**
     * 焦点落到列表
     */
    public void requestListFocus() {
        // Focuses the list as a whole and leaves the choice of child to the grid.
        mSeriesList.requestFocus();
    }

    /**
     * 焦点落到指定位置
     */
    public void requestListFocus(int focusPosition) {
        // focusPosition is an adapter position. Nothing happens unless a view is laid out for it.
        RecyclerView.ViewHolder holder = mSeriesList.findViewHolderForAdapterPosition(focusPosition);
        if (holder != null) {
            holder.itemView.requestFocus();
            // Scrolls only after the child has taken focus, to keep that position on screen.
            mSeriesList.scrollToPosition(focusPosition);
        }
    }

    /**
     * 设置View需要的数据
     */
    public void setSeriesManager(VideoSeriesManager manager) {
        mSeriesManager = manager;
        if (mSeriesManager != null) {
            // A null manager is stored, but the adapter keeps the data manager it had before.
            mSeriesSelectorAdapter.setDataManager(mSeriesManager.getDataManager());
        }
    }

    /**
     * 释放监听相关资源
     */
    public void releasePlayer() {
        // Only nulls these fields, so scroll forwarding stops. The adapter was given the listener
        // objects in the constructor.
        mClickItemListener = null;
        mSerialKeyListener = null;
        mScrollListener = null;
    }

    private boolean isFullScreen() {
        // False without a manager, which lets the left-key widget exit work when no manager is
        // set.
        return mSeriesManager != null && mSeriesManager.isFullScreen();
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void onViewRecycle() {
        // Removes hover listeners, scroll listeners, child views and the adapter. After this,
        // methods that use mSeriesSelectorAdapter must not be called.
        VodPointControlUtils.clearViewGroupHoverListener(mSeriesList);
        mSeriesList.clearOnScrollListeners();
        mSeriesList.removeAllViews();
        mSeriesList.setAdapter(null);
        mSeriesSelectorAdapter = null;
        mActivity = null;
        mJuPointHoverControl = null;
    }
}
