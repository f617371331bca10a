/*
 * Builds and caches the views behind a full-screen player's bottom tab strip. addPagers sets the
 * ordered tab list, and getItem maps a position to its tab id. It returns the view cached for that
 * id or builds one through a chain of id checks: getItemView, then the second to fifth part
 * methods, ending in getCommonColumnView for any unmatched id. Builders read the listeners, screen
 * data, product code and flags the adapter holds at build time, so setPresenter and the other
 * setters should run before the first getItem. The isCurrent* and isCanShowAD queries look up or
 * build these views for a position.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ju.lib.utils.base.JuCountCache;
import com.ju.lib.utils.log.LogUtil;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.recommend.bean.RecommendResultShowBean;
import com.ju.middleware.ui.playbottomview.BottomTabEnum;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager.PlaySetStatus;
import com.ju.middleware.ui.playbottomview.bean.TabIndicatorInfo;
import com.ju.middleware.ui.playbottomview.interfaces.BottomGetDataListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomItemClickListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomMusicListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomSportListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomVodListener;
import com.ju.middleware.ui.playbottomview.interfaces.IPlayerMenuListener;
import com.ju.middleware.ui.playbottomview.interfaces.IVodOnlyListener;
import com.ju.middleware.ui.playbottomview.utils.ContentDetailExtensionUtils;
import com.ju.sysonline.homepage.entity.DataColumns;

import java.util.ArrayList;
import java.util.List;

class ScreenFullLowerKeyBottomViewAdapterNew {
    private static final String TAG = "ScreenFullLowerKeyBottomViewAdapterNew";

    /**
     * Ordered tab descriptors. A position indexes into this list, and each entry's mTabId is the
     * key both caches use.
     */
    private ArrayList<TabIndicatorInfo> mTabInfos = new ArrayList<>();
    private BottomGetDataListener mDataListener;
    private IPlayerMenuListener mListener;
    private BottomItemClickListener mItemClickListener;
    private BottomVodListener mBottomVodListener;
    private IVodOnlyListener mVodOnlyListener;
    private BottomSportListener mSportListener;
    private BottomMusicListener mMusicListener;
    private Context mContext;
    private String mProductCode;
    private ScreenFullBottomDataInfo mScreenFullBottomDataInfo;
    /**
     * Views for every specific tab type, keyed by tab id, up to 8 entries. Once an entry is
     * dropped, the next getItem for that id builds a fresh view.
     */
    private ViewCache<Integer, View> mCachedViews = new ViewCache<>(8);
    /**
     * Separate 8-entry cache used only by getCommonColumnView, for tabs whose id matches no
     * specific builder, so generic column views do not compete with the specific ones for slots.
     */
    private ViewCache<Integer, View> mNormalCachedViews = new ViewCache<>(8);
    /**
     * Read only when tab 1001 is built; a later setXDROpen does not reach a view that is already
     * cached.
     */
    private boolean mIsXDROpen;
    // 是否存在推荐模块
    private boolean mHasRecommendTab;
    private boolean mIsFitnessMode;// 是否是健身房模式
    /**
     * Template id excluded when picking a recommendation column for tabs 103 and 1002; it is only
     * compared here.
     */
    private static final int CIRCLE_TEMPLATE_ID = 13;

    public ScreenFullLowerKeyBottomViewAdapterNew(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the tab list in place. Neither cache is cleared, so a tab id that reappears gets
     * the view built for it earlier, with the data it had then.
     */
    public void addPagers(ArrayList<TabIndicatorInfo> indicatorInfos) {
        mTabInfos.clear();
        mTabInfos.addAll(indicatorInfos);
    }

    /**
     * Stores the data source, the general menu listener, the screen data and the product code that
     * later builders hand to the views. Several builders dereference the screen data without a
     * null check, so it should be set before those tabs are requested.
     */
    public void setPresenter(BottomGetDataListener detailPresenter, IPlayerMenuListener fullLowerKeyEvent, ScreenFullBottomDataInfo screenFullBottomDataInfo, String productCode) {
        this.mDataListener = detailPresenter;
        this.mListener = fullLowerKeyEvent;
        mScreenFullBottomDataInfo = screenFullBottomDataInfo;
        mProductCode = productCode;
    }

    public void setBottomItemClickListener(BottomItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void setBottomVodListener(BottomVodListener listener) {
        this.mBottomVodListener = listener;
    }

    public void setVodOnlyListener(IVodOnlyListener vodOnlyListener) {
        this.mVodOnlyListener = vodOnlyListener;
    }

    public void setSportListener(BottomSportListener listener) {
        this.mSportListener = listener;
    }

    public void setMusicListener(BottomMusicListener listener) {
        mMusicListener = listener;
    }

    public int getCount() {
        return mTabInfos.size();
    }

    /**
     * Linear search for the first tab with the given id. Returns 0 when the id is absent or the
     * list is empty, the same value as for the first tab, so a caller cannot tell a miss from
     * position 0.
     */
    public int getPositionById(int id) {
        if (mTabInfos != null && mTabInfos.size() > 0) {
            for (int i = 0; i < mTabInfos.size(); i++) {
                if (id == mTabInfos.get(i).mTabId) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Defaults to true. An empty list, a position past the end, an uncached view, or any view that
     * is not a PlaySetViewNew in resolution state all allow ads. Only a cached resolution
     * PlaySetViewNew can answer false, through its own isIsCanShowAD. This method reads the cache
     * only and never builds a view.
     */
    public boolean isCanShowAD(int position) {
        if (mTabInfos == null || mTabInfos.size() == 0) {
            LogUtil.d(TAG, "isIsCanShowAD mTabInfos size is 0!");
            return true;
        }
        if (position >= mTabInfos.size()) {
            LogUtil.e(TAG, "isIsCanShowAD position big than size!");
            return true;
        }
        TabIndicatorInfo tabIndicatorInfo = mTabInfos.get(position);
        LogUtil.d(TAG, "isIsCanShowAD tabIndicatorInfo.mTabId==", tabIndicatorInfo.mTabId);
        if (mCachedViews != null && mCachedViews.getData((int) tabIndicatorInfo.mTabId) != null) {
            View itemView = mCachedViews.getData((int) tabIndicatorInfo.mTabId);
            if (itemView instanceof PlaySetViewNew) {
                PlaySetViewNew playSetViewNew = (PlaySetViewNew) itemView;
                if (playSetViewNew.isResolution()) {
                    return playSetViewNew.isIsCanShowAD();
                }
            }
        }
        return true;
    }

    /**
     * Returns -1 for a position at or past the end, so the id comparisons in the callers simply
     * fail for it.
     */
    public int getItemId(int position) {
        if (mTabInfos == null || mTabInfos.size() <= position) {
            return -1;
        }
        TabIndicatorInfo tabIndicatorInfo = mTabInfos.get(position);
        return (int) tabIndicatorInfo.mTabId;
    }

    /**
     * True when the tab at this position has id 108, which getItemView builds as a PlaySetViewNew
     * with RESOLUTION status.
     */
    public boolean isCurrentDefinition(int position) {
        return getItemId(position) == 108;
    }

    /**
     * Returns the PlaySetViewNew for the position when BottomTabEnum counts its id as a play-set
     * tab. getItem builds and caches a missing view, so this query can create the view as a side
     * effect. It returns null when the resulting view is another type.
     */
    public PlaySetViewNew isCurrentPlaySetViewNew(int position) {
        boolean isPlaySetView = BottomTabEnum.isCurrentPlaySetView(getItemId(position));
        if (isPlaySetView) {
            View itemView = getItem(position);
            if (itemView instanceof PlaySetViewNew) {
                PlaySetViewNew playSetViewNew = (PlaySetViewNew) itemView;
                return playSetViewNew;
            }
        }
        return null;
    }

    /**
     * Same pattern for tab 300, the MUSIC_CONSOLE IconPlaySetView; it also builds the view if it
     * is not cached yet.
     */
    public IconPlaySetView isCurrentIconPlaySetViewNew(int position) {
        int itemId = getItemId(position);
        if (300 == itemId) {
            View itemView = getItem(position);
            if (itemView instanceof IconPlaySetView) {
                IconPlaySetView iconPlaySetView = (IconPlaySetView) itemView;
                return iconPlaySetView;
            }
        }

        return null;
    }

    /**
     * Same pattern for tab 995, the PlaySetRecView built with TUSOU status.
     */
    public PlaySetRecView isCurrentPlayRecSetView(int position) {
        int itemId = getItemId(position);
        if (itemId == 995) {
            View view = getItem(position);
            if (view instanceof PlaySetRecView) {
                PlaySetRecView playSetRecView = (PlaySetRecView) view;
                return playSetRecView;
            }
        }
        return null;
    }

    /**
     * Matches tabs 103 and 104 and any id BottomTabEnum.idInList does not know. Unknown ids fall
     * through to getCommonColumnView, which is why they are expected to be a
     * BottomCommonContainerView.
     */
    public BottomCommonContainerView isCurrentBottomCommonContainerView(int position) {
        int itemId = getItemId(position);
        if (itemId == 103
                || itemId == 104
                || !BottomTabEnum.idInList(itemId)) {
            View view = getItem(position);
            if (view instanceof BottomCommonContainerView) {
                BottomCommonContainerView bottomCommonContainerView = (BottomCommonContainerView) view;
                return bottomCommonContainerView;
            }
        }
        return null;
    }

    /**
     * Resolves a position to its view in three steps: bounds and null checks, then the id-keyed
     * cache, then the builder chain. Generic column tabs miss this cache and are served from
     * mNormalCachedViews inside getCommonColumnView. Returns null for an out-of-range position,
     * and also when a builder yields nothing, such as tab 110 without a play list view.
     */
    public View getItem(int position) {
        if (mTabInfos.size() == 0 || mTabInfos.size() <= position || position < 0) {
            LogUtil.i(TAG, "mTabInfos.size is invalid, mTabInfos.size=", mTabInfos.size(), ",position=", position);
            return null;
        }
        TabIndicatorInfo tabIndicatorInfo = mTabInfos.get(position);
        if (tabIndicatorInfo == null) {
            LogUtil.i(TAG, "getItem.tabIndicatorInfo is null");
            return null;
        }
        // Views are cached per tab id, not per position, so two tabs with the same id share one
        // instance.
        if (mCachedViews != null && mCachedViews.getData((int) tabIndicatorInfo.mTabId) != null) {
            return mCachedViews.getData((int) tabIndicatorInfo.mTabId);
        }
        return getItemView(tabIndicatorInfo);
    }

    /**
     * Builds the related-recommendation container for tab 103. It is cached even when no column
     * qualifies, in which case it shows no periphery content.
     */
    private View getRelatedRecomendView() {
        BottomCommonContainerView itemView = new BottomCommonContainerView(mContext);
        itemView.setTabId(103);
        itemView.setListener(mListener);
        if (mDataListener != null) {
            itemView.setPreviousRecInfo(mDataListener.getPreviousRecInfo());
            RecommendResultShowBean resultBean = mDataListener.getRecommendResultBean();
            List<ColumnShowBean> relatedList = mDataListener.getRecommendList();
            // The plain recommend list wins. The result bean's columns are used only when that
            // list is null or empty and a result bean exists.
            if (resultBean != null && (relatedList == null || relatedList.size() == 0)) {
                relatedList = resultBean.getColumns();
                LogUtil.d(TAG, "resultBean==", resultBean);
            }
            if (relatedList != null && relatedList.size() > 0) {
                // Takes the first column that has multitab type 0, a template other than
                // CIRCLE_TEMPLATE_ID and at least one tile. For example, with columns [multitab
                // 1], [multitab 0, template 13] and [multitab 0, template 5, 3 tiles], the first
                // two are skipped and the third is shown. The fitness flag is passed only when a
                // column is chosen.
                for (ColumnShowBean showBean : relatedList) {
                    if (showBean.getMultitabType() == 0
                            && !(showBean.getTemplateId() == CIRCLE_TEMPLATE_ID)
                            && showBean.getMultitabType() != 1
                            && showBean.getTiles() != null
                            && showBean.getTiles().length > 0) {
                        itemView.setFitnessModeEvent(mIsFitnessMode);
                        itemView.setPeripheryView(showBean);
                        break;
                    }
                }
            }
        }
        // Cached under the fixed id 103, matching the only branch that calls this builder.
        mCachedViews.putData(103, itemView);
        return itemView;
    }

    /**
     * First link of the dispatch chain: each part method handles a fixed set of tab ids and hands
     * any other id to the next. Most branches construct the view, wire listeners, set data with a
     * PlaySetStatus and cache the view under the same tab id, so a second getItem returns the same
     * instance.
     */
    private View getItemView(TabIndicatorInfo item) {
        if (item.mTabId == 108) {
            PlaySetViewNew playSetViewNew = new PlaySetViewNew(mContext);
            playSetViewNew.setDataListener(mDataListener);
            playSetViewNew.setBottomVodListener(mBottomVodListener);
            playSetViewNew.setVodOnlyListener(mVodOnlyListener);
            // The resolution tab also gets both vod listeners. These must be set before this
            // build, because they are not reapplied to the cached view.
            playSetViewNew.setData(mScreenFullBottomDataInfo, PlaySetStatus.RESOLUTION, mListener, mProductCode);
            mCachedViews.putData(108, playSetViewNew);
            return playSetViewNew;
        } else if (item.mTabId == 116) {
            PlaySetViewNew playSetViewNew = new PlaySetViewNew(mContext);
            playSetViewNew.setDataListener(mDataListener);
            // setMoreData receives the current mHasRecommendTab; calling setHasRecommendTab after
            // this build does not change the cached view.
            playSetViewNew.setMoreData(mHasRecommendTab, mScreenFullBottomDataInfo, PlaySetStatus.MORE, mListener, mProductCode);
            mCachedViews.putData(116, playSetViewNew);
            return playSetViewNew;
        } else if (item.mTabId == 112) {
            PlaySetViewNew playSetViewNew = new PlaySetViewNew(mContext);
            playSetViewNew.setDataListener(mDataListener);
            // Collect, screen-size and the other setData calls without a product code use the
            // overload that takes only screen data, status and listener.
            playSetViewNew.setData(mScreenFullBottomDataInfo, PlaySetStatus.COLLECT, mListener);
            mCachedViews.putData(112, playSetViewNew);
            return playSetViewNew;
        } else if (item.mTabId == 114) {
            PlaySetViewNew playSetViewNew = new PlaySetViewNew(mContext);
            playSetViewNew.setDataListener(mDataListener);
            playSetViewNew.setData(mScreenFullBottomDataInfo, PlaySetStatus.SCREEN_SIZE, mListener);
            mCachedViews.putData(114, playSetViewNew);
            return playSetViewNew;
        } else if (item.mTabId == 1002) {
            // pageTypeCode is compared with the literal 15017. A match gets the PIP-mode
            // recommendation container; anything else, including null screen data, gets the sport
            // container. Either result is cached under 1002 here, since neither helper caches
            // itself.
            if (mScreenFullBottomDataInfo != null &&
                    TextUtils.equals("15017",
                            mScreenFullBottomDataInfo.pageTypeCode)) {
                BottomCommonContainerView sportDetailPipView = getSportDetailPipView();
                mCachedViews.putData(1002, sportDetailPipView);
                return sportDetailPipView;
            } else {
                BottomSportContainerView bottomSportContainerView = getVodDetialPipView();
                mCachedViews.putData(1002, bottomSportContainerView);
                return bottomSportContainerView;
            }
        } else if (item.mTabId == 1006) {
            PlaySetViewNew playSetViewNew = new PlaySetViewNew(mContext);
            playSetViewNew.setDataListener(mDataListener);
            playSetViewNew.setBottomVodListener(mBottomVodListener);
            playSetViewNew.setData(mScreenFullBottomDataInfo, PlaySetStatus.SOUND_IMAGE_SETTING, mListener, mProductCode);
            mCachedViews.putData(1006, playSetViewNew);
            return playSetViewNew;
        } else if (item.mTabId == 1009) {
            PlaySetViewNew playSetViewNew = new PlaySetViewNew(mContext);
            playSetViewNew.setDataListener(mDataListener);
            playSetViewNew.setVodOnlyListener(mVodOnlyListener);
            playSetViewNew.setBottomVodListener(mBottomVodListener);
            playSetViewNew.setData(mScreenFullBottomDataInfo, PlaySetStatus.BIG_SCREEN_MODE, mListener, mProductCode);
            mCachedViews.putData(1009, playSetViewNew);
            return playSetViewNew;
        }
        return getSecondPartView(item);
    }

    private View getSecondPartView(TabIndicatorInfo item) {
        if (item.mTabId == 103) {
            return getRelatedRecomendView();
        } else if (item.mTabId == 111) {
            PlaySetViewNew playSetViewNew = new PlaySetViewNew(mContext);
            playSetViewNew.setDataListener(mDataListener);
            playSetViewNew.setData(mScreenFullBottomDataInfo, PlaySetStatus.MUSIC_LOOP, mListener);
            mCachedViews.putData(111, playSetViewNew);
            return playSetViewNew;
        } else if (item.mTabId == 990) {
            PlaySetViewNew playSetViewNew = new PlaySetViewNew(mContext);
            playSetViewNew.setDataListener(mDataListener);
            playSetViewNew.setData(mScreenFullBottomDataInfo, PlaySetStatus.LANGUAGE, mListener);
            mCachedViews.putData(990, playSetViewNew);
            return playSetViewNew;
        } else if (item.mTabId == 991
                || item.mTabId == 139
                || item.mTabId == 138) {
            // One view class serves three ids. Data and tab id are set only when the data source
            // has play info; otherwise an empty view is still cached under the requested id.
            JustLookHimView justLookHimView = new JustLookHimView(mContext);
            if (mDataListener != null && mDataListener.getPlayInfo() != null) {
                justLookHimView.setData(mScreenFullBottomDataInfo, mDataListener.getPlayInfo().getStarInfoPositions(), mListener,
                        mDataListener.getCurrentStarPositionInfo(), mDataListener.getPlayInfo());
                justLookHimView.setTabId((int) item.mTabId);
            }
            mCachedViews.putData((int) item.mTabId, justLookHimView);
            return justLookHimView;
        } else if (item.mTabId == 992) {
            PlaySetViewNew playSetViewNew = new PlaySetViewNew(mContext);
            playSetViewNew.setDataListener(mDataListener);
            playSetViewNew.setData(mScreenFullBottomDataInfo, PlaySetStatus.SPEED, mListener);
            mCachedViews.putData(992, playSetViewNew);
            return playSetViewNew;
        } else if (item.mTabId == 993) {
            PlaySetViewNew playSetViewNew = new PlaySetViewNew(mContext);
            playSetViewNew.setDataListener(mDataListener);
            playSetViewNew.setData(mScreenFullBottomDataInfo, PlaySetStatus.DOLBY_PIC, mListener);
            mCachedViews.putData(993, playSetViewNew);
            return playSetViewNew;
        } else if (item.mTabId == 994) {
            PlaySetViewNew playSetViewNew = new PlaySetViewNew(mContext);
            playSetViewNew.setDataListener(mDataListener);
            playSetViewNew.setData(mScreenFullBottomDataInfo, PlaySetStatus.DOLBY_AUDIO, mListener);
            mCachedViews.putData(994, playSetViewNew);
            return playSetViewNew;
        } else if (item.mTabId == 995) {
            PlaySetRecView bottomPlaySetView = new PlaySetRecView(mContext);
            bottomPlaySetView.setDataListener(mDataListener);
            // playSetDataInfo is read from the screen data without a null check, so non-null
            // screen data must have come through setPresenter before tab 995 is built.
            bottomPlaySetView.setData(mScreenFullBottomDataInfo.playSetDataInfo, PlaySetStatus.TUSOU, mListener);
            mCachedViews.putData(995, bottomPlaySetView);
            return bottomPlaySetView;
        } else if (item.mTabId == 998) {
            PlaySetViewNew playSetViewNew = new PlaySetViewNew(mContext);
            playSetViewNew.setDataListener(mDataListener);
            playSetViewNew.setData(mScreenFullBottomDataInfo, PlaySetStatus.STUDIO, mListener);
            mCachedViews.putData(998, playSetViewNew);
            return playSetViewNew;
        }
        return getThirdPartView(item);
    }

    private View getThirdPartView(TabIndicatorInfo item) {
        if (item.mTabId == 1000) {
            // The data source goes to the constructor here rather than to a setter. The vendor id
            // is set only when both the screen data and its playSetDataInfo exist.
            DoubleVideoVoiceControlView view = new DoubleVideoVoiceControlView(mContext, mDataListener);
            view.setControlEvent(mListener);
            if (mScreenFullBottomDataInfo != null && mScreenFullBottomDataInfo.playSetDataInfo != null) {
                view.setVendorId(mScreenFullBottomDataInfo.playSetDataInfo);
            }
            mCachedViews.putData(1000, view);
            return view;
        } else if (item.mTabId == 110) {
            // Delegates to getPlayListView, which caches under 110 only when the data source
            // supplies a view.
            return getPlayListView();
        } else if (item.mTabId == 1003) {//影院频道
            ScreenFullCinemaSeriesView vip = new ScreenFullCinemaSeriesView(mContext);
            vip.setData(mScreenFullBottomDataInfo, mListener);
            mCachedViews.putData(1003, vip);
            return vip;
        } else if (item.mTabId == 104) {
            return getPeripheryVideoView();
        } else if (item.mTabId == 122) {
            PlaySetViewNew playSetViewNew = new PlaySetViewNew(mContext);
            playSetViewNew.setDataListener(mDataListener);
            playSetViewNew.setData(mScreenFullBottomDataInfo, PlaySetStatus.CALL_WINDOW, mListener);
            mCachedViews.putData(122, playSetViewNew);
            return playSetViewNew;
        } else if (item.mTabId == 123) {
            PlaySetViewNew playSetViewNew = new PlaySetViewNew(mContext);
            playSetViewNew.setDataListener(mDataListener);
            playSetViewNew.setData(mScreenFullBottomDataInfo, PlaySetStatus.CHAT_VOICE, mListener);
            mCachedViews.putData(123, playSetViewNew);
            return playSetViewNew;
        } else if (item.mTabId == 996) {
            PlaySetViewNew playSetViewNew = new PlaySetViewNew(mContext);
            playSetViewNew.setDataListener(mDataListener);
            playSetViewNew.setData(mScreenFullBottomDataInfo, PlaySetStatus.MIC, mListener);
            mCachedViews.putData(996, playSetViewNew);
            return playSetViewNew;
        } else if (item.mTabId == 997) {
            PlaySetViewNew playSetViewNew = new PlaySetViewNew(mContext);
            playSetViewNew.setDataListener(mDataListener);
            playSetViewNew.setData(mScreenFullBottomDataInfo, PlaySetStatus.DETAIL, mListener);
            mCachedViews.putData(997, playSetViewNew);
            return playSetViewNew;
        } else if (item.mTabId == 119) {
            PlaySetViewNew playSetViewNew = new PlaySetViewNew(mContext);
            playSetViewNew.setDataListener(mDataListener);
            playSetViewNew.setData(mScreenFullBottomDataInfo, PlaySetStatus.DANMA, mListener);
            mCachedViews.putData(119, playSetViewNew);
            return playSetViewNew;
        } else if (item.mTabId == 124) {
            //看电视逻辑 观影室内交互
            ScreenRoomInteractView roomInteractView = new ScreenRoomInteractView(mContext, mDataListener);
            // The room interaction view takes the data source in its constructor, and the screen
            // data and menu listener through setData.
            roomInteractView.setData(mScreenFullBottomDataInfo, mListener);
            mCachedViews.putData(124, roomInteractView);
            return roomInteractView;
        } else if (item.mTabId == 120) {
            // 初始化邀请抢占房主权
            PlaySetViewNew playSetViewNew = new PlaySetViewNew(mContext);
            playSetViewNew.setDataListener(mDataListener);
            playSetViewNew.setData(mScreenFullBottomDataInfo, PlaySetStatus.INVATATION, mListener);
            mCachedViews.putData(120, playSetViewNew);
            return playSetViewNew;
        } else if (item.mTabId == 121) {
            // 发送房主权
            ScreenRoomOwnerView ownerView = new ScreenRoomOwnerView(mContext);
            // The owner view is built with SEND_OWNER status but gets no data source.
            ownerView.setData(mScreenFullBottomDataInfo, PlaySetStatus.SEND_OWNER, mListener);
            mCachedViews.putData(121, ownerView);
            return ownerView;
        }
        return getForthPartView(item);
    }

    private View getForthPartView(TabIndicatorInfo item) {
        if (item.mTabId == 999) {
            ShareBottomView bottomShareView = new ShareBottomView(mContext);
            bottomShareView.setData(mScreenFullBottomDataInfo, mListener);
            mCachedViews.putData(999, bottomShareView);
            return bottomShareView;
        } else if (item.mTabId == 1001) {
            PlaySetViewNew playSetViewNew = new PlaySetViewNew(mContext);
            playSetViewNew.setDataListener(mDataListener);
            playSetViewNew.setItemClickListener(mItemClickListener);
            // XDR state is taken from mIsXDROpen at build time. Apart from the tab 104 container,
            // this is the only view that receives mItemClickListener.
            playSetViewNew.setData(mIsXDROpen, mScreenFullBottomDataInfo, PlaySetStatus.XDR, mListener);
            mCachedViews.putData(1001, playSetViewNew);
            return playSetViewNew;
        } else if (item.mTabId == 1004) {
            RelayServiceView relayServiceView = new RelayServiceView(mContext);
            relayServiceView.setData(mScreenFullBottomDataInfo, mListener);
            mCachedViews.putData(1004, relayServiceView);
            return relayServiceView;
        } else if (item.mTabId == 160) {
            CloseScreenListenView closeScreenListenView = new CloseScreenListenView(mContext);
            closeScreenListenView.setData(mListener);
            mCachedViews.putData(160, closeScreenListenView);
            return closeScreenListenView;
        } else if (item.mTabId == 105) {
            ChildDisableMenuView disableMenuView = new ChildDisableMenuView(mContext);
            // Reads isSingleButton from the screen data without a null check. initView runs last,
            // after the single-button flag and the listener are in place.
            disableMenuView.setSingleButton(mScreenFullBottomDataInfo.isSingleButton);
            disableMenuView.setClickListener(mListener);
            disableMenuView.initView(disableMenuView.getContext());
            mCachedViews.putData(105, disableMenuView);
            return disableMenuView;
        } else if (item.mTabId == 106) {
            ChildWatchDurationMenuView durationMenuView = new ChildWatchDurationMenuView(mContext);
            durationMenuView.setClickListener(mListener);
            // The current watch duration is copied in at build time, so the cached view keeps the
            // value it had when it was first requested.
            durationMenuView.initView(durationMenuView.getContext(), mScreenFullBottomDataInfo.mCurrentWatchDuration);
            mCachedViews.putData(106, durationMenuView);
            return durationMenuView;
        } else if (item.mTabId == 161) {//选集循环
            PlaySetViewNew playSetViewNew = new PlaySetViewNew(mContext);
            playSetViewNew.setDataListener(mDataListener);
            playSetViewNew.setData(mScreenFullBottomDataInfo, PlaySetStatus.SINGLE_SET_CIRCULATION, mListener);
            mCachedViews.putData(161, playSetViewNew);
            return playSetViewNew;
        } else if (item.mTabId == 300) {//音乐信息icon控制区域
            // Music tabs 300 to 304 are wired to mMusicListener instead of mListener and receive
            // no data source; only 300 also gets the product code.
            IconPlaySetView iconPlaySetView = new IconPlaySetView(mContext);
            iconPlaySetView.setData(PlaySetStatus.MUSIC_CONSOLE, mMusicListener);
            iconPlaySetView.setProductCode(mProductCode);
            mCachedViews.putData(300, iconPlaySetView);
            return iconPlaySetView;
        } else if (item.mTabId == 301) {//歌词
            PlaySetViewNew playSetViewNew = new PlaySetViewNew(mContext);
            playSetViewNew.setData(PlaySetStatus.LYRIC, mMusicListener);
            mCachedViews.putData(301, playSetViewNew);
            return playSetViewNew;
        } else if (item.mTabId == 302) {//音质
            PlaySetViewNew playSetViewNew = new PlaySetViewNew(mContext);
            playSetViewNew.setData(PlaySetStatus.MUSIC_QUALITY, mMusicListener);
            mCachedViews.putData(302, playSetViewNew);
            return playSetViewNew;
        } else if (item.mTabId == 303) {//音效
            PlaySetViewNew playSetViewNew = new PlaySetViewNew(mContext);
            playSetViewNew.setData(PlaySetStatus.SOUND_EFFECT, mMusicListener);
            mCachedViews.putData(303, playSetViewNew);
            return playSetViewNew;
        } else if (item.mTabId == 304) {//清晰度
            PlaySetViewNew playSetViewNew = new PlaySetViewNew(mContext);
            playSetViewNew.setData(PlaySetStatus.MUSIC_DEFINITION, mMusicListener);
            mCachedViews.putData(304, playSetViewNew);
            return playSetViewNew;
        } else if (item.mTabId == 176) {
            PlaySetViewNew playSetViewNew = new PlaySetViewNew(mContext);
            playSetViewNew.setDataListener(mDataListener);
            playSetViewNew.setData(mScreenFullBottomDataInfo, PlaySetStatus.KNOWLEDGE_POINTS, mListener, mProductCode);
            mCachedViews.putData(176, playSetViewNew);
            return playSetViewNew;
        } else if (item.mTabId == 181) {
            PlaySetViewNew playSetViewNew = new PlaySetViewNew(mContext);
            playSetViewNew.setDataListener(mDataListener);
            playSetViewNew.setData(mScreenFullBottomDataInfo, PlaySetStatus.EDU_EXERCISES, mListener, mProductCode);

            mCachedViews.putData(181, playSetViewNew);
            return playSetViewNew;
        }

        return getFifthPartView(item);
    }

    private View getFifthPartView(TabIndicatorInfo item) {
        if (item.mTabId == 1007) {
            // The picture URL comes from the tab descriptor itself, not from the screen data.
            VipImageView vip = new VipImageView(mContext, mVodOnlyListener);
            vip.setPicUrl(item.mPicUrl);
            mCachedViews.putData(1007, vip);
            return vip;
        } else if (item.mTabId == 1008) {// 健身数据
            PlaySetViewNew playSetViewNew = new PlaySetViewNew(mContext);
            playSetViewNew.setDataListener(mDataListener);
            playSetViewNew.setVodOnlyListener(mVodOnlyListener);
            // The fitness-data view gets the vod-only listener alongside the data source.
            playSetViewNew.setData(mScreenFullBottomDataInfo, PlaySetStatus.FITNESS_DATA, mListener);
            mCachedViews.putData(1008, playSetViewNew);
            return playSetViewNew;
        } else if (item.mTabId == 110 &&
                ContentDetailExtensionUtils.isShortVideo(mScreenFullBottomDataInfo)) {
            // 短视频 底部模板 短视频播放列表
            return mDataListener.getPlayListView();
        } else if (item.mTabId == 162) {
            // 儿童安全 防护模式
            ChildSafetyProtectionView childSafetyProtectionView = new ChildSafetyProtectionView(mContext);
            // Receives the screen data as is and the general menu listener for clicks.
            childSafetyProtectionView.setData(mScreenFullBottomDataInfo);
            childSafetyProtectionView.setClickListener(mListener);
            mCachedViews.putData(162, childSafetyProtectionView);
            return childSafetyProtectionView;
        }
        return getCommonColumnView(item);
    }

    /**
     * If there is no data source or it returns no play list view, nothing is cached and null goes
     * back to getItem, so the next request tries again.
     */
    private View getPlayListView() {
        if (mDataListener != null && mDataListener.getPlayListView() != null) {
            View playListView = mDataListener.getPlayListView();
            mCachedViews.putData(110, playListView);
            return playListView;
        }
        return null;
    }

    /**
     * Builds the tab 104 container from the first broadcast column only. The data and item-click
     * listeners are attached only when that list has entries, and click handling is switched on
     * when the content detail type equals broadCast. The container is cached under 104 even when
     * empty.
     */
    private BottomCommonContainerView getPeripheryVideoView() {
        BottomCommonContainerView bottomCommonContainerView = new BottomCommonContainerView(mContext);
        bottomCommonContainerView.setTabId(104);
        bottomCommonContainerView.setListener(mListener);
        if (mDataListener != null) {
            bottomCommonContainerView.setPreviousRecInfo(mDataListener.getPreviousRecInfo());
            List<ColumnShowBean> columnShowBeanList = mDataListener.getBroadCastList();
            if (columnShowBeanList != null && columnShowBeanList.size() > 0) {
                bottomCommonContainerView.setDataListener(mDataListener);
                bottomCommonContainerView.setItemClickListener(mItemClickListener);
                bottomCommonContainerView.sethandleClickEvent("broadCast".equals(mDataListener.getContentDetailType()));
                bottomCommonContainerView.setPeripheryView(columnShowBeanList.get(0));
            }
        }
        mCachedViews.putData(104, bottomCommonContainerView);
        return bottomCommonContainerView;
    }

    /**
     * Fallback for any id that no builder matched. It checks mNormalCachedViews first, so each
     * generic tab id is built once until it is evicted. The column shown comes from the tab
     * descriptor, and the parent type and id come from the screen data when present.
     */
    private BottomCommonContainerView getCommonColumnView(TabIndicatorInfo item) {
        LogUtil.d(TAG, "getCommonColumnView  tabIndicatorInfo.mTabId=", item.mTabId);
        if (mNormalCachedViews.getData((int) item.mTabId) instanceof BottomCommonContainerView) {
            return (BottomCommonContainerView) mNormalCachedViews.getData((int) item.mTabId);
        }
        BottomCommonContainerView commonView = new BottomCommonContainerView(mContext);
        if (mDataListener != null) {
            commonView.setPreviousRecInfo(mDataListener.getPreviousRecInfo());
        }
        commonView.setListener(mListener);
        if (mScreenFullBottomDataInfo != null) {
            commonView.setParentTypeAndId(mScreenFullBottomDataInfo.parentType, mScreenFullBottomDataInfo.parentId);
        }
        ColumnShowBean columnBean = item.getDataColumn();
        if (columnBean != null) {
            commonView.setPeripheryView(columnBean);
        }
        mNormalCachedViews.putData((int) item.mTabId, commonView);
        return commonView;
    }

    /**
     * 点播详情pip区域
     */
    private BottomSportContainerView getVodDetialPipView() {
        // Wires all three listeners first. The sport listener's recommendation columns feed
        // updateView, or null goes in when no sport listener is set. The view is not cached here;
        // getItemView caches it under 1002.
        BottomSportContainerView pipView = new BottomSportContainerView(mContext);
        pipView.setListeners(mListener, mDataListener, mSportListener);
        if (mSportListener != null) {
            DataColumns sportRecomColumn = mSportListener.getSportRecomColumns();
            pipView.updateView(mContext, sportRecomColumn);
        } else {
            pipView.updateView(mContext, null);
        }

        return pipView;
    }

    /**
     * PIP recommendation container for tab 1002. It uses the same column filter as tab 103 but
     * reads only the plain recommend list, with no result-bean fallback, and adds a title from
     * string resources when a column is chosen. With no data source or an empty list it enters PIP
     * mode with no content. With a non-empty list where no column passes, neither PIP mode nor
     * content is set.
     */
    private BottomCommonContainerView getSportDetailPipView() {
        BottomCommonContainerView bottomCommonContainerView = new BottomCommonContainerView(mContext);
        bottomCommonContainerView.setTabId(1002);
        bottomCommonContainerView.setListener(mListener);
        if (mDataListener != null) {
            bottomCommonContainerView.setPreviousRecInfo(mDataListener.getPreviousRecInfo());
            List<ColumnShowBean> relatedList = mDataListener.getRecommendList();
            if (relatedList != null && relatedList.size() > 0) {
                for (ColumnShowBean showBean : relatedList) {
                    if (showBean.getMultitabType() == 0
                            && !(showBean.getTemplateId() == CIRCLE_TEMPLATE_ID)
                            && showBean.getMultitabType() != 1
                            && showBean.getTiles() != null
                            && showBean.getTiles().length > 0) {
                        bottomCommonContainerView.setPIPModeEvent(true);
                        bottomCommonContainerView.setTitle(
                                MdCommonResourceManager.getResources(mContext).getString(R.string.sport_pip_recom_tip));
                        bottomCommonContainerView.setPeripheryView(showBean);
                        break;
                    }
                }
            } else {
                bottomCommonContainerView.setPIPModeEvent(true);
                bottomCommonContainerView.setPeripheryView(null);
            }
        } else {
            bottomCommonContainerView.setPIPModeEvent(true);
            bottomCommonContainerView.setPeripheryView(null);
        }
        return bottomCommonContainerView;
    }

    /**
     * Affects only a tab 1001 view built after this call.
     */
    public void setXDROpen(boolean XDROpen) {
        mIsXDROpen = XDROpen;
    }

    /**
     * Affects only a tab 116 view built after this call.
     */
    public void setHasRecommendTab(boolean hasRecommendTab) {
        mHasRecommendTab = hasRecommendTab;
    }

    /**
     * 缓存
     */
    private static class ViewCache<K, V> extends JuCountCache<K, V> {

        /**
         * Passes the maximum entry count to JuCountCache, which decides when entries are dropped;
         * both caches here use 8.
         */
        public ViewCache(int maxCount) {
            super(maxCount);
            LogUtil.d(TAG, "ViewCache() maxCount : ", maxCount);
        }

        /**
         * Runs when an entry leaves the cache. It keeps the parent behavior and logs the tab id,
         * so a view rebuilt after eviction can be traced.
         */
        @Override
        protected void entryRemoved(boolean evicted, K key, V oldValue, V newValue) {
            super.entryRemoved(evicted, key, oldValue, newValue);
            LogUtil.d(TAG, "entryRemoved() key : ", key);
        }
    }
}
