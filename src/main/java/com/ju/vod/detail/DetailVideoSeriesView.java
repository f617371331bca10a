/*
 * Shows the episode area of a video detail page: a navigation tab bar above a container that holds
 * one content list at a time, picked from the main series list, clips, serials, tidbits and a
 * video-audio link template. Callers register tabs with addTabData, which fills mTabItemList
 * sorted by tab id and creates the matching content view once. They then push the tabs to the bar
 * with refreshTab or addTab. Selecting a bar item runs dealTabFocus, which swaps the container
 * content and loads its data, while focus, D-pad keys and full-screen touches are routed between
 * the bar, the lists and the header. A VideoSeriesManager supplies data, playback and full-screen
 * state, and a main-thread handler times a subtitle marquee.
 */
package com.ju.vod.detail;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.unifiedtool.WidgetProHelper;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.sysonline.kugou.KgAgentResp;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.list.IItemStatusListener;
import com.ju.view.navibar.data.IJuNaviItemData;
import com.ju.vod.base.VodJuNaviBar;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.detail.view.TidbitsVideoView;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.plugin.view.ClipVideoView;
import com.ju.vod.main.detail.extension.detail.plugin.view.SerialVideoView;
import com.ju.vod.main.detail.extension.detail.plugin.view.VideoAudioLinkTemplate;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.DetailTabItem;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.SeriesVideoBean;
import com.ju.vod.main.detail.focus.ui.detail.videodetail.VodDetailVerticalGridView;
import com.ju.vod.main.view.MarqueeTextView;
import com.ju.vod.service.IBottomDialogService;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.utils.VodPointControlUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DetailVideoSeriesView extends FrameLayout {
    private static final String TAG = "DetailVideoSeriesView";
    /**
     * Id of the tab last selected in the bar, one of the DETAIL_TAB_TYPE constants. It stays 0
     * until a selection happens, so until then handleListViewRequestFocus falls to its default
     * path.
     */
    private int mTabType;
    /**
     * Tab entries sorted ascending by tab id, with at most one entry per id because addTabData
     * checks before adding. Positions in this list are also used as bar positions by addTab,
     * getClipIndex and getTidbitsIndex.
     */
    private final List<DetailTabItem> mTabItemList = new ArrayList<>();
    private VodJuNaviBar mTabList;
    private MarqueeTextView mTVSeriesListSubtitle;
    /**
     * Holds the content view of the selected tab; dealTabFocus and the add*View methods empty it
     * before adding one view.
     */
    private FrameLayout mContainerView;
    private SeriesVideoView mSeriesVideoView;
    /**
     * The clip, serial and tidbits views are created on demand by addTabData and set back to null
     * by onViewRecycle, so they are null whenever their tab has not been registered since the last
     * recycle.
     */
    private ClipVideoView mClipVideoView;
    private SerialVideoView mSerialVideoView;
    /**
     * Read by each list kind only while that kind is playing; see setPlayingIndex for how the
     * index is split.
     */
    private int mPlayingIndex;//播放的索引
    /**
     * Layout type passed to SeriesVideoView.setData; types 1 and 3 also decide the list height in
     * the four-argument setData.
     */
    private int mSeriesType;//列表类型
    private VideoSeriesManager mVideoSeriesManager;
    private VodDetailVerticalGridView mRootVerticalView;
    private VideoDetailHeadView mHeader;
    /**
     * Tab id last handled by dealTabFocus. It starts at 0, which is not a tab id, so the first
     * selection always builds content and skips the exposure toggle.
     */
    private int mLastTabId;
    private TidbitsVideoView mTidbitsVideoView;
    /**
     * Null until setActivity runs; getActivityContext then falls back to the view's own context.
     */
    private Activity mActivity;

    // 点睛
    private VideoAudioLinkTemplate mVideoAudioLinkTemplate;
    /**
     * Static, so one listener is shared by every instance of this view: the last
     * setVideoAudioLinkListener call wins and onParentDestroy clears it for all of them.
     */
    private static VideoAudioLinkListener mVideoAudioLinkListener;

    /**
     * The only message id sent; any other message reaching the handler stops the marquee through
     * the default branch.
     */
    private static final int MSG_UI_SHOW_MARQUEE = 1;

    /**
     * Bound to the main looper so a delayed marquee start can touch views. removeMessages calls
     * elsewhere cancel a start that is still pending.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                // Selecting the text view is what lets TextView scroll a MARQUEE ellipsis. The
                // repeat limit of 1 makes it scroll one pass.
                case MSG_UI_SHOW_MARQUEE:
                    if (mTVSeriesListSubtitle != null) {
                        mTVSeriesListSubtitle.setSelected(true);
                        mTVSeriesListSubtitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        mTVSeriesListSubtitle.setMarqueeRepeatLimit(1);
                        // The end listener is installed afterwards so the subtitle goes back to a
                        // static END ellipsis once the marquee reports.
                        postDelaysetMarqueeListener();
                    }
                    break;
                default:
                    setTvSeriesListTipNoSelect();
                    break;
            }

        }
    };

    /**
     * Installs the marquee listener 100 ms later, rechecking the field inside the callback. The
     * listener ignores which state is reported and always deselects the view and restores END
     * ellipsis, so each start produces one scroll and then stops.
     */
    private void postDelaysetMarqueeListener() {
        if (mTVSeriesListSubtitle != null) {
            mTVSeriesListSubtitle.postDelayed(() -> {
                if (mTVSeriesListSubtitle != null) {
                    mTVSeriesListSubtitle.setMarqueeListener((view, state) -> {
                        LogUtil.i(TAG, "setTvSeriesListTipSelect--", state);
                        if (view != null) {
                            view.setSelected(false);
                            view.setEllipsize(TextUtils.TruncateAt.END);
                        }
                    });
                }
            }, 100);
        }
    }

    public DetailVideoSeriesView(Context context) {
        this(context, null);
    }

    public DetailVideoSeriesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailVideoSeriesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout must be inflated before initView, because initView looks up the tab bar,
        // subtitle and container by id inside it.
        LayoutInflater.from(context).inflate(R.layout.vod_imp_view_detail_video_series, this);
        initView(context);
    }

    //全屏且底部弹窗未显示时拦截触摸事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isFullScreen() && !isBottomDialogShowing()) {
            LogUtil.d(TAG, "onInterceptTouchEvent fullScreen and BottomDialog not showing");
            return true;
        }

        return super.onInterceptTouchEvent(ev);
    }

    /**
     * False while no manager is set, so touches pass through before setVideoSeriesManager.
     */
    private boolean isFullScreen() {
        if (mVideoSeriesManager != null && mVideoSeriesManager.isFullScreen()) {
            return true;
        }

        return false;
    }

    /**
     * A missing manager or dialog service counts as not showing.
     */
    private boolean isBottomDialogShowing() {
        if (mVideoSeriesManager != null) {
            IBottomDialogService bottomDialogService = mVideoSeriesManager.getBottomDialogService();
            if (bottomDialogService != null) {
                return bottomDialogService.isViewShow();
            }
        }

        return false;
    }

    /**
     * Registers a scroll listener only on content views that exist at call time; views created
     * later by addTabData get none unless this is called again. State 0 turns continuous exposure
     * off on the root grid, state 2 turns it on, and other states are ignored. The cast expects
     * getActivityContext to return an Activity.
     */
    public void setRootVerticalView(VodDetailVerticalGridView rootVerticalView, VideoDetailHeadView head) {
        mRootVerticalView = rootVerticalView;
        mHeader = head;
        // 滚动状态 0:空闲 2:惯性滑动; 11:连续曝光模式
        if (mSeriesVideoView != null) {
            mSeriesVideoView.setPlayScrollListener(state -> {
                if (state == 0) {
                    ExposureManager.changeContinuousState((Activity) getActivityContext(), mRootVerticalView, 11, false);
                } else if (state == 2) {
                    ExposureManager.changeContinuousState((Activity) getActivityContext(), mRootVerticalView, 11, true);
                }
            });
        }

        if (mClipVideoView != null) {
            mClipVideoView.setPlayScrollListener(state -> {
                if (state == 0) {
                    ExposureManager.changeContinuousState((Activity) getActivityContext(), mRootVerticalView, 11, false);
                } else if (state == 2) {
                    ExposureManager.changeContinuousState((Activity) getActivityContext(), mRootVerticalView, 11, true);
                }
            });
        }

        if (mSerialVideoView != null) {
            mSerialVideoView.setScrollListener(state -> {
                if (state == 0) {
                    ExposureManager.changeContinuousState((Activity) getActivityContext(), mRootVerticalView, 11, false);
                } else if (state == 2) {
                    ExposureManager.changeContinuousState((Activity) getActivityContext(), mRootVerticalView, 11, true);
                }
            });
        }

        if (mTidbitsVideoView != null) {
            mTidbitsVideoView.setPlayScrollListener(state -> {
                if (state == 0) {
                    ExposureManager.changeContinuousState((Activity) getActivityContext(), mRootVerticalView, 11, false);
                } else if (state == 2) {
                    ExposureManager.changeContinuousState((Activity) getActivityContext(), mRootVerticalView, 11, true);
                }
            });
        }
    }

    /**
     * Builds the default series view and places it in the container, so the video list shows
     * before any tab is selected. mActivity is still null here; setActivity forwards the real
     * activity to this view later.
     */
    private void initView(Context context) {
        mTabList = findViewById(R.id.tab_title_list);
        mTVSeriesListSubtitle = findViewById(R.id.detail_series_list_subtitle);
        mContainerView = findViewById(R.id.container_view);
        mSeriesVideoView = new SeriesVideoView(context);
        mSeriesVideoView.setActivity(mActivity);
        mSeriesVideoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.getDimen(R.dimen.dimen_179)));
        // A key callback from the series list moves focus up to the tab bar.
        mSeriesVideoView.setOnKeyListener(() -> mTabList.requestFocus());

        mContainerView.addView(mSeriesVideoView);

        // A key-down from the bar sends focus into the current tab's list with isDownKey set to
        // true.
        mTabList.setKeyDownListener((event, from) -> handleListViewRequestFocus(true));
        mTabList.setItemViewTextSize(getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_34));
        mTabList.enableFadingEdge(false);
        // Binds the bar to the list, which is empty at this point; later changes reach the bar
        // only through updateList, add or remove.
        mTabList.updateList(mTabItemList);
        mTabList.setItemStatusListener(new IItemStatusListener() {
            @Override
            public void onItemSelected(int position, Object item, View view) {
                if (position >= 0 && position < mTabItemList.size()) {
                    int tabType = mTabItemList.get(position).getTabId();
                    dealTabFocus(tabType);
                }
            }

            @Override
            public void onItemActivated(int position, Object item, View view) {

            }
        });
    }

    public void setVideoAudioLinkListener(VideoAudioLinkListener videoAudioLinkListener) {
        mVideoAudioLinkListener = videoAudioLinkListener;
    }

    /**
     * Moves focus into the list of the selected tab and reports whether it did. Only the series
     * list uses the direction: down focuses its item list, otherwise its group list. The link
     * template returns its own result. When no branch matches, or the matching view is null, the
     * default path is tried.
     */
    public boolean handleListViewRequestFocus(boolean isDownKey) {
        boolean handled;
        if (mTabType == DETAIL_TAB_TYPE_VIDEO && mSeriesVideoView != null) {
            if (isDownKey) {
                mSeriesVideoView.requestListFocus();
            } else {
                mSeriesVideoView.requestGroupListFocus();
            }
            handled = true;
        } else if (mTabType == DETAIL_TAB_TYPE_CLIP && mClipVideoView != null) {
            mClipVideoView.requestListFocus();
            handled = true;
        } else if (mTabType == DETAIL_TAB_TYPE_SERIAL && mSerialVideoView != null) {
            mSerialVideoView.requestListFocus();
            handled = true;
        } else if (mTabType == DETAIL_TAB_TYPE_TIDBITS && mTidbitsVideoView != null) {
            mTidbitsVideoView.requestListFocus();
            handled = true;
        } else if (mTabType == DETAIL_TAB_TYPE_VIDEO_AUDIO_LINK && mVideoAudioLinkTemplate != null) {
            handled = mVideoAudioLinkTemplate.requestListFocus();
        } else {
            handled = handleListViewRequestDefaultFocus(isDownKey);
        }
        LogUtil.d(TAG, "handleListViewRequestFocus mTabType:", mTabType, "handled:", handled, "isDownKey:", isDownKey);
        return handled;
    }

    /**
     * Acts only when the bar has children and nothing is selected. It then selects position 0,
     * focuses the series list and returns true. With a selected item or an empty bar it returns
     * false and leaves focus alone.
     */
    private boolean handleListViewRequestDefaultFocus(boolean isDownKey) {
        boolean handled = false;
        int tabCount = mTabList != null ? mTabList.getChildCount() : 0;
        if (tabCount > 0) {
            IJuNaviItemData selectItem = mTabList.getSelected();
            if (selectItem == null) {
                mTabList.setSelectionByPosition(0);
                if (mSeriesVideoView != null) {
                    if (isDownKey) {
                        mSeriesVideoView.requestListFocus();
                    } else {
                        mSeriesVideoView.requestGroupListFocus();
                    }
                    handled = true;
                }
            }

        }

        return handled;
    }

    /**
     * Records the tab. Only when the id differs from mLastTabId does it swap the container content
     * and load that tab's data, so reselecting the same tab just updates mTabType. On a switch
     * away from an earlier tab it turns continuous exposure on and then off on the root grid.
     */
    private void dealTabFocus(int tabType) {
        mTabType = tabType;
        LogUtil.d(TAG, "onTabFocus mTabType=", tabType, ", mLastTabId=", mLastTabId
                , ",mPlayingIndex=", mPlayingIndex, ", isPlayingClipVideo=", isPlayingClipVideo());
        if (mLastTabId != tabType) {
            if (mLastTabId != 0) {
                ExposureManager.changeContinuousState((Activity) getActivityContext(), mRootVerticalView, 11, true);
                ExposureManager.changeContinuousState((Activity) getActivityContext(), mRootVerticalView, 11, false);
            }
            // Clip data is pushed only when the manager's clip map has entries; otherwise the clip
            // view is still shown but not reloaded.
            if (tabType == DETAIL_TAB_TYPE_CLIP) {
                removeAllContainerViews();
                if (mClipVideoView != null) {
                    mContainerView.addView(mClipVideoView);
                    if (hasClipVideos()) {
                        mClipVideoView.setClipData();
                    }
                }
            } else if (tabType == DETAIL_TAB_TYPE_SERIAL) {
                removeAllContainerViews();
                if (mSerialVideoView != null) {
                    mContainerView.addView(mSerialVideoView);
                    mSerialVideoView.setSerialData();
                }
            } else if (tabType == DETAIL_TAB_TYPE_TIDBITS) {
                removeAllContainerViews();
                if (mTidbitsVideoView != null) {
                    mContainerView.addView(mTidbitsVideoView);
                    mTidbitsVideoView.setTidbitsData();
                }
            } else if (tabType == DETAIL_TAB_TYPE_VIDEO_AUDIO_LINK) {
                removeAllContainerViews();
                dealVideoAudioLinkTabFocus();
            } else if (mSeriesVideoView != null) {
                removeAllContainerViews();
                mContainerView.addView(mSeriesVideoView);
                mContainerView.post(() -> {
                    mSeriesVideoView.setData(mSeriesType, isPlayingClipVideo() || isPlayingTidbitsVideo() ? -1 : mPlayingIndex);
                });
            }
            // Set after the swap, so a repeat selection of this id is ignored until another tab is
            // chosen.
            mLastTabId = tabType;
        }
    }

    /**
     * Adds the link template and fills it from the data manager's cached response. When nothing is
     * cached it asks the shared listener to load it; updateVideoAudioLinkData can later push the
     * loaded data into the template.
     */
    private void dealVideoAudioLinkTabFocus() {
        if (mVideoAudioLinkTemplate != null) {
            mContainerView.addView(mVideoAudioLinkTemplate);
            KgAgentResp kgAgentResp = getVideoAudioLinkData();
            if (kgAgentResp != null) {
                mVideoAudioLinkTemplate.updateData(kgAgentResp);
            } else {
                if (mVideoAudioLinkListener != null) {
                    mVideoAudioLinkListener.loadVideoAudioLinkData();
                }
            }
        }
    }

    /**
     * True only when the manager, data manager and clip map are all present and the map has at
     * least one entry.
     */
    private boolean hasClipVideos() {
        return mVideoSeriesManager != null && mVideoSeriesManager.getDataManager() != null &&
                mVideoSeriesManager.getDataManager().getClipMap() != null &&
                mVideoSeriesManager.getDataManager().getClipMap().size() > 0;
    }

    private void removeAllContainerViews() {
        if (mContainerView != null) {
            mContainerView.removeAllViews();
        }
    }

    /**
     * Registers a tab for the given id and prepares its content view. Clip and serial views get
     * the activity and manager, and tidbits only the manager; each is created once. Clip and
     * tidbits views get the playing index only if their own kind is playing. Ids outside 2 to 5
     * get the default video list title and no view work. The entry is added once per id, and a
     * later call keeps the first title. The list is then re-sorted, so adding clip (3) and then
     * tidbits (2) puts tidbits at position 0 and clip at 1.
     */
    public void addTabData(int tabType) {
        String title = getResources().getString(R.string.vod_imp_video_list_title);
        if (tabType == DETAIL_TAB_TYPE_CLIP) {
            title = getResources().getString(R.string.vod_imp_clip_list_title);
            if (mClipVideoView == null) {
                mClipVideoView = new ClipVideoView(getContext());
                mClipVideoView.setActivity(mActivity);
                mClipVideoView.setSeriesManager(mVideoSeriesManager);
                mClipVideoView.setPlayingIndex(isPlayingClipVideo() ? mPlayingIndex : -1);
            }
        } else if (tabType == DETAIL_TAB_TYPE_SERIAL) {
            title = getResources().getString(R.string.vod_imp_serial_list_title);
            if (mSerialVideoView == null) {
                mSerialVideoView = new SerialVideoView(getContext());
                mSerialVideoView.setActivity(mActivity);
                mSerialVideoView.setClipToPadding(false);
                mSerialVideoView.setClipChildren(false);
                mSerialVideoView.setSeriesManager(mVideoSeriesManager);
            }
        } else if (tabType == DETAIL_TAB_TYPE_TIDBITS) {
            // The tidbits title may come from the data manager; see getTitle.
            title = getTitle();
            if (mTidbitsVideoView == null) {
                mTidbitsVideoView = new TidbitsVideoView(getContext());
                mTidbitsVideoView.setClipToPadding(false);
                mTidbitsVideoView.setClipChildren(false);
                mTidbitsVideoView.setSeriesManager(mVideoSeriesManager);
                mTidbitsVideoView.setPlayingIndex(isPlayingTidbitsVideo() ? mPlayingIndex : -1);
            }
        } else if (tabType == DETAIL_TAB_TYPE_VIDEO_AUDIO_LINK) {
            title = getResources().getString(R.string.vod_imp_detail_video_audio_link_title);
            if (mVideoAudioLinkTemplate == null) {
                mVideoAudioLinkTemplate = new VideoAudioLinkTemplate(getContext());
            }
            // Runs on every call for this id, not only when the template is created, so it always
            // receives the current media id, related ip and root grid.
            mVideoAudioLinkTemplate.updateView(mActivity, getMediaId(), getMusicRelatedIp(), mRootVerticalView);
        }
        boolean isContains = false;
        for (DetailTabItem item : mTabItemList) {
            if (item.getTabId() == tabType) {
                isContains = true;
                break;
            }
        }
        if (!isContains) {
            mTabItemList.add(new DetailTabItem(title, tabType));
            // Sorting by id gives the order video, tidbits, clip, serial, link. The comparator
            // subtracts small positive ids, so it cannot overflow.
            Collections.sort(mTabItemList, (item1, item2) -> item1.getTabId() - item2.getTabId());
        }

    }

    /**
     * Uses the data manager's tab name unless it is empty or the literal text null. In those
     * cases, or without a manager, it keeps the default tidbits title resource.
     */
    private String getTitle() {
        String title = getResources().getString(R.string.vod_imp_tidbits_list_title);
        if (mVideoSeriesManager != null && mVideoSeriesManager.getDataManager() != null) {
            VideoDetailDataManager dataManager = mVideoSeriesManager.getDataManager();
            if (dataManager != null) {
                String tidbitsTabName = dataManager.getTidbitsTabName();
                if (!TextUtils.isEmpty(tidbitsTabName) && !"null".equals(tidbitsTabName)) {
                    title = tidbitsTabName;
                }
            }
        }
        return title;
    }

    /**
     * 获取媒资id
     */
    private String getMediaId() {
        if (mVideoSeriesManager != null) {
            return mVideoSeriesManager.getMediaId();
        }
        return "";
    }


    /**
     * Pushes the whole of mTabItemList to the bar. If the bar lacks focus, the initial selection
     * is posted so initTabLegacyFocus finds children to select. The subtitle width is recomputed
     * because it depends on the bar's layout width.
     */
    public void refreshTab(int focusType) {
        LogUtil.i(TAG, "refreshTab");
        if (mTabList != null) {
            mTabList.updateList(mTabItemList);
            if (!mTabList.hasFocus()) {
                mTabList.post(() -> {
                    initTabLegacyFocus(focusType);
                });
            }
            setSeriesListSubtitleWidth();
        }
    }

    /**
     * Appends the registered tab for focusType to the bar. The link tab is first taken off, the
     * new tab is added, and then the link tab is added back after it. Returns early when focusType
     * has no entry in mTabItemList, so addTabData must register it first. With focus in the bar,
     * it reselects the position whose id equals mTabType so the selection stays on the same tab;
     * otherwise it posts the initial selection.
     */
    public void addTab(int focusType, int playIndex) {
        if (mTabList != null) {
            DetailTabItem tabItem = getTabItem(focusType);
            // 点睛Tab保持在最后
            DetailTabItem vaTabItem = getVideoAudioTabItem();
            if (vaTabItem != null && vaTabItem.getTabId() != focusType) {
                mTabList.remove(vaTabItem);
            }
            if (tabItem != null) {
                mTabList.add(tabItem);
            } else {
                return;
            }

            if (vaTabItem != null && vaTabItem.getTabId() != focusType) {
                mTabList.add(vaTabItem);
            }

            if (mTabList.hasFocus()) {
                for (int i = 0; i < mTabItemList.size(); i++) {
                    DetailTabItem tabItem1 = mTabItemList.get(i);
                    if (tabItem1 != null && tabItem1.getTabId() == mTabType) {
                        mTabList.setSelectionByPosition(i);
                        break;
                    }
                }
            } else {
                mTabList.post(() -> {
                    initTabLegacyFocus(focusType);
                });
            }
            setSeriesListSubtitleWidth();
        }
    }

    /**
     * Appends without the link-tab reordering, reselection or width update; unregistered ids are
     * ignored.
     */
    public void addTab(int focusType) {
        if (mTabList != null) {
            DetailTabItem tabItem = getTabItem(focusType);
            if (tabItem != null) {
                mTabList.add(tabItem);
            }
        }
    }

    /**
     * Removes the first tidbits entry and breaks at once, because continuing a for-each over an
     * ArrayList after removing from it throws ConcurrentModificationException. It then rebuilds
     * the bar and detaches the tidbits view. The view object is kept, so addTidbitsView can show
     * it again.
     */
    public void removeTidbitsTab() {
        for (DetailTabItem item : mTabItemList) {
            if (item.getTabId() == DETAIL_TAB_TYPE_TIDBITS) {
                mTabItemList.remove(item);
                break;
            }
        }
        if (mTabList != null) {
            mTabList.updateList(mTabItemList);
        }
        if (mContainerView != null && mTidbitsVideoView != null) {
            mContainerView.removeView(mTidbitsVideoView);
        }
    }

    /**
     * Selects position 0, or the clip tab's position when focusType is tidbits. If tidbits is
     * requested but no clip entry exists, getClipIndex gives -1 and nothing is selected. Nothing
     * happens while the bar has no children.
     */
    private void initTabLegacyFocus(int focusType) {
        if (mTabList.getChildCount() > 0) {
            // 需要确保挂载的时候才让设置焦点
            if (getActivityContext() != null) {
                int clipTabIndex = focusType == DETAIL_TAB_TYPE_TIDBITS ? getClipIndex() : 0;
                if (clipTabIndex < 0) return;
                mTabList.setSelectionByPosition(clipTabIndex);
            }

        }
    }


    /**
     * Tab ids. Their numeric order is the display order after sorting in addTabData, and none is
     * 0, which mLastTabId relies on as its starting value.
     */
    public final static int DETAIL_TAB_TYPE_VIDEO = 1;
    public final static int DETAIL_TAB_TYPE_TIDBITS = 2;
    public final static int DETAIL_TAB_TYPE_CLIP = 3;
    public final static int DETAIL_TAB_TYPE_SERIAL = 4;
    public final static int DETAIL_TAB_TYPE_VIDEO_AUDIO_LINK = 5;

    // 详情页底板
    public static final int SHOW_SOURCE_DETAIL = 0;
    // 底板插件
    public static final int SHOW_SOURCE_BOTTOM = 1;


    /**
     * Moves focus down from the header. With one bar child, focus goes straight into the content.
     * With several children and the clip view shown, it focuses the clip tab's child, or child 0
     * if no clip entry exists. Otherwise it focuses the bar when visible.
     */
    public void headerToSeriesFocus() {
        int childCount = mTabList.getChildCount();
        //只有一个tab的时候 直接获焦到里面的内容  此处mtab是网格控件 所以需要判断childCount 而不是Visibility
        if (childCount == 1) {
            LogUtil.i(TAG, "headerToSeriesFocus content request focus ");
            handleListViewRequestFocus(true);
            return;
        }
        if (isClipVideoViewShown()) {
            int clipTabIndex = getClipIndex();
            if (clipTabIndex < 0) clipTabIndex = 0;
            if (mTabList.getChildCount() > clipTabIndex && mTabList.getChildAt(clipTabIndex) != null) {
                mTabList.getChildAt(clipTabIndex).requestFocus();
            }
        } else if (mTabList != null && mTabList.getVisibility() == View.VISIBLE) {
            mTabList.requestFocus();
        }
    }

    /**
     * Scans the container's children instead of reading mTabType, so it reflects what is
     * displayed, for example after addClipView without a tab selection.
     */
    private boolean isClipVideoViewShown() {
        int count = mContainerView.getChildCount();

        for (int i = 0; i < count; i++) {
            if (mContainerView.getChildAt(i) instanceof ClipVideoView) {
                return true;
            }
        }

        return false;
    }

    /**
     * Stores the index and asks the manager which kind is playing. The series list gets the index
     * only when neither a clip nor a tidbit plays, and the clip and tidbits lists get it only
     * while their own kind plays; every other list gets -1. For example, with a clip playing and
     * index 4, the series view gets -1, the clip view 4 and the tidbits view -1.
     */
    public void setPlayingIndex(int playingIndex) {
        mPlayingIndex = playingIndex;
        LogUtil.d(TAG, "playingIndex", playingIndex, isPlayingClipVideo(), isPlayingTidbitsVideo());
        if (mSeriesVideoView != null) {
            // 如果正片视频项和综合项的其中一个有播放, 应该把该position信息传入adapter, 更新标题颜色和封面icon
            mSeriesVideoView.setPlayingIndex((isPlayingClipVideo() || isPlayingTidbitsVideo()) ? -1 : playingIndex);
        }

        if (mClipVideoView != null) {
            mClipVideoView.setPlayingIndex(isPlayingClipVideo() ? playingIndex : -1);
        }
        if (mTidbitsVideoView != null) {
            mTidbitsVideoView.setPlayingIndex(!isPlayingTidbitsVideo() ? -1 : playingIndex);
        }
    }


    /**
     * False without a manager, so before setVideoSeriesManager every index goes to the series
     * list.
     */
    private boolean isPlayingClipVideo() {
        if (mVideoSeriesManager != null) {
            return mVideoSeriesManager.isPlayingClipVideo();
        }
        return false;
    }

    private boolean isPlayingTidbitsVideo() {
        if (mVideoSeriesManager != null) {
            return mVideoSeriesManager.isPlayingTidbitsVideo();
        }
        return false;
    }

    /**
     * Refreshes only while the serial tab is the selected one.
     */
    public void updateSerialData() {
        LogUtil.i(TAG, "updateSerialData mTabType=", mTabType);
        if (mTabType == DETAIL_TAB_TYPE_SERIAL && mSerialVideoView != null) {
            mSerialVideoView.updateSerialData();
        }
    }

    /**
     * 0 when the serial view was never created or has been recycled.
     */
    public int getSerialCount() {
        return mSerialVideoView != null ? mSerialVideoView.getSerialCount() : 0;
    }

    /**
     * Sets the subtitle and stores the type and playing index for later tab switches. The series
     * list is reloaded only when needLoadMore is true, with the adapter refresh posted to run
     * after setData. The height threshold is a total above 10, so 8 videos give dimen_105 and 11
     * give dimen_179. Other types always use dimen_179, and with no bean the height is left as it
     * is.
     */
    public void setData(int seriesType, int playingIndex, String tabName, boolean needLoadMore) {
        dealSubTitle(tabName);
        mSeriesType = seriesType;
        mPlayingIndex = playingIndex;
        if (mSeriesVideoView != null && needLoadMore) {
            mSeriesVideoView.setData(seriesType, playingIndex);
            mSeriesVideoView.setPlayingIndex(playingIndex);
            mSeriesVideoView.post(new Runnable() {
                @Override
                public void run() {
                    mSeriesVideoView.notifyDataSetChanged();
                }
            });
        }
        if (mSeriesVideoView != null) {
            ViewGroup.LayoutParams layoutParams = mSeriesVideoView.getLayoutParams();
            // 列表类型1、3按视频总数调整高度
            if (seriesType == 1 || seriesType == 3) {
                SeriesVideoBean videoBean = getSeriesVideoBean();
                if (videoBean != null && layoutParams != null) {
                    if (videoBean.getVideoTotal() > 10) {
                        layoutParams.height = ResourceUtils.getDimen(R.dimen.dimen_179);
                    } else {
                        layoutParams.height = ResourceUtils.getDimen(R.dimen.dimen_105);
                    }
                }
            } else if (layoutParams != null) {
                layoutParams.height = ResourceUtils.getDimen(R.dimen.dimen_179);
            }
        }
    }

    /**
     * Passes false to the manager. Returns null without a manager, which leaves the list height
     * unchanged in setData.
     */
    private SeriesVideoBean getSeriesVideoBean() {
        if (mVideoSeriesManager != null) {
            return mVideoSeriesManager.getSeriesVideoBean(false);
        }
        return null;
    }

    /**
     * Here seriesType carries a tab id, unlike the four-argument overload. It refreshes the
     * subtitle and reloads only the view for that tab; the video id and unknown ids only update
     * the subtitle.
     */
    public void setData(int seriesType, String tabName) {
        dealSubTitle(tabName);
        if (seriesType == DETAIL_TAB_TYPE_CLIP && mClipVideoView != null) {
            mClipVideoView.setClipData();
        } else if (seriesType == DETAIL_TAB_TYPE_SERIAL) {
            if (mSerialVideoView != null) {
                mSerialVideoView.setSerialData();
            }
        } else if (seriesType == DETAIL_TAB_TYPE_TIDBITS) {
            if (mTidbitsVideoView != null) {
                mTidbitsVideoView.setTidbitsData();
            }
        }
    }

    /**
     * Width is maxWidth minus the bar's layout width minus twice contentRight, capped at
     * subtitleMaxWidth. For example, if maxWidth were 1920 and contentRight 60, a bar width of 500
     * leaves 1300, which is above a cap of 1294, so the cap is used. A bar width of 700 leaves
     * 1100, which is used. The work is posted so the bar width is read on a later pass.
     */
    private void setSeriesListSubtitleWidth() {
        if (mTVSeriesListSubtitle == null || mTabList == null || mTabList.getLayoutParams() == null) {
            return;
        }

        int maxWidth = getResources().getDimensionPixelOffset(R.dimen.dimen_1920);
        int contentRight = getResources().getDimensionPixelOffset(R.dimen.dimen_60);

        int subtitleMaxWidth = ResourceUtils.getDimen(R.dimen.dimen_1294);
        mTabList.post(() -> {
            int width = subtitleMaxWidth;
            int remainWidth = maxWidth - mTabList.getLayoutParams().width - contentRight * 2;
            if (remainWidth <= subtitleMaxWidth) {
                width = remainWidth;
            }
            mTVSeriesListSubtitle.setWidth(width);
            mTVSeriesListSubtitle.setVisibility(View.VISIBLE);
            LogUtil.d(TAG, "setSeriesListSubtitleWidth:", width);
        });
    }

    /**
     * Skipped when the clip tab is already selected or not registered. Otherwise it focuses the
     * clip tab's bar child and then the list item at index.
     */
    public void changeToClipTab(int index) {
        if (mTabType != DETAIL_TAB_TYPE_CLIP) {
            int clipTabIndex = getClipIndex();
            LogUtil.i(TAG, "changeToClipTab playIndex=", index, ",clipTabIndex=", clipTabIndex);
            if (clipTabIndex >= 0) {
                setTabFocus(clipTabIndex, index);
            }
        }
    }

    /**
     * Same flow as changeToClipTab for the tidbits tab, found through getTidbitsIndex.
     */
    public void changeToTidbits(int index) {
        if (mTabType != DETAIL_TAB_TYPE_TIDBITS) {
            int clipTabIndex = getTidbitsIndex();
            LogUtil.i(TAG, "changeToTidbits playIndex=", index, ",clipTabIndex=", clipTabIndex);
            if (clipTabIndex >= 0) {
                setTabFocus(clipTabIndex, index);
            }
        }
    }

    /**
     * Uses bar position 0, which is the video tab whenever it is registered, because id 1 sorts
     * first.
     */
    public void changeToSeriesTab(int index) {
        if (mTabType != DETAIL_TAB_TYPE_VIDEO) {
            LogUtil.i(TAG, "changeToSeriesTab playIndex=", index);
            setTabFocus(0, index);
        }
    }

    /**
     * Swaps content directly and leaves mTabType and mLastTabId unchanged.
     */
    public void addClipView() {
        removeAllContainerViews();
        if (mClipVideoView != null) {
            mContainerView.addView(mClipVideoView);
        }
    }

    /**
     * Same as addClipView for the tidbits view; the tab state fields are not touched.
     */
    public void addTidbitsView() {
        removeAllContainerViews();
        if (mTidbitsVideoView != null) {
            mContainerView.addView(mTidbitsVideoView);
        }
    }

    public void notifySeriesDataSetChanged(int from) {
        if (mSeriesVideoView != null) {
            mSeriesVideoView.notifyDataSetChanged(from);
        }
    }

    public void notifySeriesDataSetChanged() {
        if (mSeriesVideoView != null) {
            mSeriesVideoView.notifyDataSetChanged();
        }
    }

    /**
     * Reloads through setClipData only, while updateClipData also notifies all items.
     */
    public void notifyClipDataSetChanged() {
        if (mClipVideoView != null) {
            mClipVideoView.setClipData();
        }
    }

    /**
     * Reloads the clip data and then notifies every clip item.
     */
    public void updateClipData() {
        if (mClipVideoView != null) {
            mClipVideoView.setClipData();
            mClipVideoView.notifyAllClipData();
        }
    }

    /**
     * Reloads the tidbits data and then notifies every tidbits item.
     */
    public void updateTidbitData() {
        if (mTidbitsVideoView != null) {
            mTidbitsVideoView.setTidbitsData();
            mTidbitsVideoView.notifyAllTidbitsData();
        }
    }

    // 更新点睛数据
    public void updateVideoAudioLinkData() {
        // Reads the cache through getVideoAudioLinkData, so loaded data must be stored in the data
        // manager before this is called.
        if (mVideoAudioLinkTemplate != null) {
            mVideoAudioLinkTemplate.updateData(getVideoAudioLinkData());
        }
    }

    /**
     * Reads the data manager's mKgAgentResp field directly. Returns null without a manager or data
     * manager, and also while nothing is cached.
     */
    public KgAgentResp getVideoAudioLinkData() {
        if (mVideoSeriesManager != null && mVideoSeriesManager.getDataManager() != null) {
            return mVideoSeriesManager.getDataManager().mKgAgentResp;
        }
        return null;
    }

    public void notifyTidbitDataSetChanged() {
        if (mTidbitsVideoView != null) {
            mTidbitsVideoView.notifyAllTidbitsData();
        } else {
            LogUtil.d(TAG, "notifyTidbitDataSetChanged|null");
        }
    }

    /**
     * Ignores an index beyond the bar's children. Otherwise it clears the header's remembered
     * focus view, focuses the bar child, and posts the list step. The posted step reads mTabType
     * when it runs, not when it was posted, then focuses playIndex in that tab's list.
     */
    private void setTabFocus(int index, int playIndex) {
        if (mTabList.getChildCount() > index && mTabList.getChildAt(index) != null) {
            if (mHeader != null) {
                mHeader.clearLastFocusView();
            }
            mTabList.getChildAt(index).requestFocus();
            mTabList.post(() -> {
                if (mTabType == DETAIL_TAB_TYPE_VIDEO) {
                    if (mSeriesVideoView != null) {
                        mSeriesVideoView.requestListFocus(playIndex);
                        return;
                    }
                }
                if (mTabType == DETAIL_TAB_TYPE_CLIP) {
                    if (mClipVideoView != null) {
                        mClipVideoView.requestListFocus(playIndex);
                        return;
                    }
                }
                if (mTabType == DETAIL_TAB_TYPE_SERIAL) {
                    if (mSerialVideoView != null) {
                        mSerialVideoView.requestListFocus(playIndex);
                        return;
                    }
                }
                if (mTabType == DETAIL_TAB_TYPE_TIDBITS) {
                    if (mTidbitsVideoView != null) {
                        mTidbitsVideoView.requestListFocus(playIndex);
                    }
                }
            });

        }
    }

    /**
     * An empty name hides the subtitle but keeps its space. Otherwise whitespace and asterisk
     * characters are stripped, so "Season 1 * part" becomes "Season1part". The marquee is reset to
     * END ellipsis and a new delayed start is scheduled.
     */
    private void dealSubTitle(String tabName) {
        if (mTVSeriesListSubtitle != null) {
            if (TextUtils.isEmpty(tabName)) {
                mTVSeriesListSubtitle.setVisibility(View.INVISIBLE);
            } else {
                String tabNameTemp = tabName;
                if (!TextUtils.isEmpty(tabName)) {
                    tabNameTemp = tabName.replaceAll("[\\s*\t\n\r]", "");
                }
                mTVSeriesListSubtitle.setSelected(false);
                mTVSeriesListSubtitle.setEllipsize(TextUtils.TruncateAt.END);
                mTVSeriesListSubtitle.setText(tabNameTemp);
                mTVSeriesListSubtitle.setVisibility(View.VISIBLE);
                setTvSeriesListTipSelect();
            }
        }
    }

    /**
     * 关闭剧集的副标题气泡
     */
    public void dismissPopSubTitle(){
        if (mSeriesVideoView != null) {
            mSeriesVideoView.dismissPopSubTitle();
        }
    }

    /**
     * Only key-down events are handled here. Up from a focused list goes to the bar when it holds
     * more than one tab, else to the header's video border, and is consumed either way. When
     * widget-pro is supported and an activity is set, left on the focused first tab revokes
     * widget-pro and is consumed. Everything else goes to FrameLayout.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                if (isSeriesListFocused()) {
                    //显示tab项才需要强制获焦
                    if (mTabList.getChildCount() > 1) {
                        mTabList.requestFocus();
                    } else {
                        if (mHeader != null) {
                            mHeader.videoBorderRequestFocus();
                        }
                    }
                    return true;
                }
            } else if (WidgetProHelper.isSupportWidgetPro() && mActivity != null) {
                // 第一个tab获焦时拦截左键
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && mTabList != null
                        && mTabList.getChildCount() > 1 && mTabList.getChildAt(0) != null
                        && mTabList.getChildAt(0).isFocused()) {

                    WidgetProHelper.revokeWidgetPro(mActivity);
                    return true;
                }

            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * For the video tab the series view decides. Every other value of mTabType, including 0 before
     * any selection, counts any focus inside the container.
     */
    private boolean isSeriesListFocused() {
        if (mTabType == DETAIL_TAB_TYPE_VIDEO) {
            return mSeriesVideoView.isSeriesListFocused();
        }
        return mContainerView.hasFocus();
    }

    /**
     * Position of the clip entry in mTabItemList, or -1 when there is none; callers use it as a
     * bar position.
     */
    private int getClipIndex() {
        int clipTabIndex = -1;
        for (DetailTabItem item : mTabItemList) {
            if (item != null && item.getTabId() == DETAIL_TAB_TYPE_CLIP) {
                clipTabIndex = mTabItemList.indexOf(item);
            }
        }
        return clipTabIndex;
    }

    /**
     * Position of the tidbits entry in mTabItemList, or -1 when there is none.
     */
    private int getTidbitsIndex() {
        int index = -1;
        for (DetailTabItem item : mTabItemList) {
            if (item != null && item.getTabId() == DETAIL_TAB_TYPE_TIDBITS) {
                index = mTabItemList.indexOf(item);
            }
        }
        return index;
    }

    /**
     * First entry with that id, or null; addTab relies on the null to skip unregistered ids.
     */
    private DetailTabItem getTabItem(int type) {
        for (DetailTabItem item : mTabItemList) {
            if (item != null && item.getTabId() == type) {
                return item;
            }
        }

        return null;
    }

    /**
     * Used by addTab to move the link tab back to the end of the bar.
     */
    private DetailTabItem getVideoAudioTabItem() {
        for (DetailTabItem item : mTabItemList) {
            if (item != null && item.getTabId() == DETAIL_TAB_TYPE_VIDEO_AUDIO_LINK) {
                return item;
            }
        }
        return null;
    }

    /**
     * Releases the players of the series, clip and serial views and cancels a pending marquee
     * start. It then detaches hover listeners from the link template before releasing it, and
     * finally clears the static listener shared by all instances.
     */
    public void onParentDestroy() {
        if (mSeriesVideoView != null) {
            mSeriesVideoView.releasePlayer();
        }
        if (mClipVideoView != null) {
            mClipVideoView.releasePlayer();
        }
        if (mSerialVideoView != null) {
            mSerialVideoView.releasePlayer();
        }
        if (mMainHandler != null) {
            mMainHandler.removeMessages(MSG_UI_SHOW_MARQUEE);
        }
        if (mVideoAudioLinkTemplate != null) {
            VodPointControlUtils.clearViewGroupHoverListener(mVideoAudioLinkTemplate);
            mVideoAudioLinkTemplate.onRelease();
        }
        mVideoAudioLinkListener = null;

    }

    /**
     * Should run before addTabData, which hands the manager to the views it creates. Views created
     * earlier keep their old manager, except the series view, which is updated here. It also makes
     * the container visible again after onViewRecycle hid it.
     */
    public void setVideoSeriesManager(VideoSeriesManager videoSeriesManager) {
        mVideoSeriesManager = videoSeriesManager;
        if (mSeriesVideoView != null) {
            mSeriesVideoView.setSeriesManager(videoSeriesManager);
        }
        mContainerView.setVisibility(View.VISIBLE);
    }

    /**
     * Only the series view is updated here; other content views receive the activity when
     * addTabData creates them.
     */
    public void setActivity(Activity activity) {
        mActivity = activity;
        if (mSeriesVideoView != null) {
            mSeriesVideoView.setActivity(activity);
        }
    }

    /**
     * Falls back to the view's own context when setActivity has not run or onViewRecycle cleared
     * it.
     */
    public Context getActivityContext() {
        if (mActivity != null) {
            return mActivity;
        }
        return super.getContext();
    }

    /**
     * Brings the view back to its freshly built state for reuse. The container again holds only
     * the series view and stays hidden until setVideoSeriesManager. The clip, tidbits and serial
     * views are recycled and dropped so addTabData rebuilds them. The bar and mTabItemList are
     * emptied, the subtitle is cleared and hidden, and the manager and activity references are
     * dropped.
     */
    public void onViewRecycle() {
        if (mContainerView != null) {
            mContainerView.removeAllViews();
            mContainerView.addView(mSeriesVideoView);
            if (mSeriesVideoView != null) {
                mSeriesVideoView.onViewRecycle();
            }
            mContainerView.setVisibility(View.GONE);
        }
        if (mClipVideoView != null) {
            mClipVideoView.onViewRecycle();
            mClipVideoView = null;
        }
        if (mTidbitsVideoView != null) {
            mTidbitsVideoView.onViewRecycle();
            mTidbitsVideoView = null;
        }
        if (mTabList != null) {
            VodPointControlUtils.clearViewGroupHoverListener(mTabList);
            mTabList.removeAllViews();
            mTabList.setSelectionByPosition(0);
            mTabList.clear();
            mTabList.setAdapter(null);
            mTabItemList.clear();
        }
        if (mTVSeriesListSubtitle != null) {
            mTVSeriesListSubtitle.setText("");
            mTVSeriesListSubtitle.setVisibility(View.GONE);
        }
        if (mSerialVideoView != null) {
            mSerialVideoView.onViewRecycle();
            mSerialVideoView = null;
        }
        mVideoSeriesManager = null;
        mActivity = null;

    }

    /**
     * Only the small detail screen schedules the marquee; any other status cancels a pending start
     * and stops a running marquee.
     */
    public void switchScreenStatus(StatusManager.ScreenStatus screenStatus) {
        if (screenStatus == StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN) {
            setTvSeriesListTipSelect();
        } else {
            if (mMainHandler.hasMessages(MSG_UI_SHOW_MARQUEE)) {
                mMainHandler.removeMessages(MSG_UI_SHOW_MARQUEE);
            }
            setTvSeriesListTipNoSelect();
        }
    }

    /**
     * Schedules the marquee 8000 ms later only when the manager asks to show detail and the series
     * view shows no auto tips. A pending start is removed first, so repeated calls restart the
     * delay instead of stacking messages.
     */
    private void setTvSeriesListTipSelect() {
        boolean needShowDetail = false;
        if (mVideoSeriesManager != null && mVideoSeriesManager.needShowDetail()) {
            needShowDetail = true;
        }
        LogUtil.i(TAG, "needShowDetail--", needShowDetail);
        if (needShowDetail && !isShowAutoTips()) {
            if (mMainHandler.hasMessages(MSG_UI_SHOW_MARQUEE)) {
                mMainHandler.removeMessages(MSG_UI_SHOW_MARQUEE);
            }
            mMainHandler.sendEmptyMessageDelayed(MSG_UI_SHOW_MARQUEE, 8000);
        }
    }

    public boolean isShowAutoTips() {
        return mSeriesVideoView != null && mSeriesVideoView.isShowAutoTips();
    }

    /**
     * Cancels any pending start and returns the subtitle to a static END ellipsis; the handler's
     * default branch also lands here.
     */
    private void setTvSeriesListTipNoSelect() {
        if (mMainHandler.hasMessages(MSG_UI_SHOW_MARQUEE)) {
            mMainHandler.removeMessages(MSG_UI_SHOW_MARQUEE);
        }
        if (mTVSeriesListSubtitle != null) {
            mTVSeriesListSubtitle.setSelected(false);
            mTVSeriesListSubtitle.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    public void updateSeriesListLimitFree() {
        if (mSeriesVideoView != null) {
            mSeriesVideoView.updateSeriesListLimitFree();
        }
    }

    /**
     * Checks registered entries, not the bar's contents, so it is true right after addTabData even
     * before the bar is refreshed.
     */
    public boolean hasVideoAudioLinkTab() {
        if (mTabItemList != null) {
            LogUtil.d(TAG, "hasVideoAudioLinkTab tabItemListSize:", mTabItemList.size());
            for (DetailTabItem item : mTabItemList) {
                if (item != null && item.getTabId() == DETAIL_TAB_TYPE_VIDEO_AUDIO_LINK) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns an empty string when the manager, data manager or detail response is missing;
     * addTabData hands the value to the link template.
     */
    private String getMusicRelatedIp() {
        if (mVideoSeriesManager != null && mVideoSeriesManager.getDataManager() != null
                && mVideoSeriesManager.getDataManager().getDetailResp() != null) {
            VodContentDetailResp detailResp = mVideoSeriesManager.getDataManager().getDetailResp();
            if (detailResp != null) {
                return detailResp.musicRelatedIp;
            }
        }
        return "";
    }

}
