/*
 * Builds and caches the panel views shown under each tab of a full-screen bottom menu, keyed by
 * the numeric tab id of each TabIndicatorInfo. The host first supplies the ordered tab list
 * through addPagers and the listeners and data through setPresenter and the other setters, then
 * asks for views by pager position. getItem looks for a cached view and, on a miss, walks a chain
 * of builders (getItemView, getSecondPartView, getThirdPartView, getForthPartView, then the
 * listen, sing and column helpers) until one matches the id. Most builders store their result in
 * mCachedViews, while ordinary column tabs use a second cache, so later lookups return the same
 * instance. The isCurrent... helpers map a position to a tab id and return the view only when it
 * has the expected type.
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
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.bean.TabIndicatorInfo;
import com.ju.middleware.ui.playbottomview.interfaces.BottomGetDataListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomHiLiveListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomItemClickListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomMusicListener;
import com.ju.middleware.ui.playbottomview.interfaces.BottomSportListener;
import com.ju.middleware.ui.playbottomview.interfaces.IPlayerMenuListener;
import com.ju.sysonline.homepage.entity.DataColumns;

import java.util.ArrayList;
import java.util.List;

class ScreenFullLowerKeyBottomViewAdapter {
    private static final String TAG = "ScreenFullLowerKeyBottomViewAdapter";
    /**
     * Ordered tab descriptors; a list index is the pager position that getItem, getItemId and the
     * isCurrent... helpers take.
     */
    private ArrayList<TabIndicatorInfo> mTabInfos = new ArrayList<TabIndicatorInfo>();

    /**
     * Menu listener handed to most built views when they are created; views built before a later
     * setPresenter call keep the old value.
     */
    private IPlayerMenuListener mListener;

    /**
     * Supplies play data, recommendation lists and play-list views to the builders; a null value
     * makes several builders produce views with no data.
     */
    private BottomGetDataListener mDataListener;

    private Context mContext;
    
    private ScreenFullBottomDataInfo mScreenFullBottomDataInfo;

    /**
     * Views for fixed tab ids, keyed by the tab id cast to int, with a capacity of 8 passed to the
     * base cache.
     */
    private ViewCache<Integer,View> mCachedViews = new ViewCache<>(8);
    
    /**
     * Views for column tabs built by getCommonColumnView, kept apart from mCachedViews so
     * clearCache does not remove them.
     */
    private ViewCache<Integer,View> mNormalCachedViews = new ViewCache<>(8);
    
    /**
     * Passed to the XDR PlaySetView only when that view is built, so changing it later does not
     * update a cached instance.
     */
    private boolean mIsXDROpen;

    private BottomItemClickListener mItemClickListener;
    private BottomSportListener mSportListener;
    
    private BottomMusicListener mMusicListener;
    
    private BottomHiLiveListener mHiLiveListener;
    private String mProductCode;
    /**
     * Columns with this template id are skipped when picking the recommendation column to show.
     */
    private static final int CIRCLE_TEMPLATE_ID = 13;
    private boolean mIsFitnessMode;

    public ScreenFullLowerKeyBottomViewAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the tab list in place; neither cache is cleared, so a tab id that reappears gets
     * its previously cached view back. The argument must not be null, since addAll would throw.
     */
    public void addPagers(ArrayList<TabIndicatorInfo> pagetInfos) {
        LogUtil.d(TAG, "TabPagerViewsAdapter addPagers");
        mTabInfos.clear();
        mTabInfos.addAll(pagetInfos);
    }

    /**
     * Stores the data source, menu listener, screen data and product code that builders read at
     * creation time, so it must run before getItem for the views to receive them.
     */
    public void setPresenter(BottomGetDataListener presentor,IPlayerMenuListener listener , ScreenFullBottomDataInfo screenFullBottomDataInfo, String productCode){
        mDataListener = presentor;
        mListener = listener;
        mScreenFullBottomDataInfo  = screenFullBottomDataInfo;
        mProductCode = productCode;
    }
    
    public void setBottomItemClickListener(BottomItemClickListener listener){
        mItemClickListener = listener;
    }
    
    public void setSportListener(BottomSportListener sportListener){
        mSportListener = sportListener;
    }
    
    public void setMusicListener(BottomMusicListener musicListener){
        mMusicListener = musicListener;
    }

    public int getCount() {
        return mTabInfos.size();
    }
    
    /**
     * Linear search of the tab list by id; for tabs with ids 108, 116, 103, an itemId of 103 gives
     * 2.
     */
    public int getPositionById(int itemId){
        TabIndicatorInfo info;
        if(mTabInfos != null && mTabInfos.size() >0 ){
            
            for(int i=0;i<mTabInfos.size();i++){
                info = mTabInfos.get(i);
                if(itemId == info.mTabId){
                    return i;
                } 
            }
        }
        // An empty list or an unknown id also yields 0, which cannot be told apart from a match on
        // the first tab.
        return 0;
    }

    /**
     * Defaults to true; only a cached PlaySetView built for the resolution state can veto showing
     * the ad. An empty list or a position past the end also yields true.
     */
    public boolean isCanShowAD(int position) {
        boolean isCanShowAD = true;
        if (mTabInfos == null || mTabInfos.size() == 0) {
            LogUtil.d(TAG, "isIsCanShowAD mTabInfos size is 0!");
            return isCanShowAD;
        }
        if (position >= mTabInfos.size()) {
            LogUtil.e(TAG, "isIsCanShowAD position big than size!");
            return isCanShowAD;
        }
        TabIndicatorInfo tabIndicatorInfo = mTabInfos.get(position);
        LogUtil.d(TAG, "isIsCanShowAD tabIndicatorInfo.mTabId==", tabIndicatorInfo.mTabId);
        // Only a view already in the cache is consulted, so no view is built just to answer this
        // question.
        if (mCachedViews != null && mCachedViews.getData((int) tabIndicatorInfo.mTabId) != null) {
            View view = mCachedViews.getData((int) tabIndicatorInfo.mTabId);
            if (view instanceof PlaySetView && ((PlaySetView) view).isResolution()) {
                isCanShowAD= ((PlaySetView) view).isIsCanShowAD();
            }
        }
        return isCanShowAD;
    }

    /**
     * Returns -1 for a position at or past the end; for tabs 108, 116, a position of 1 gives 116.
     */
    public int getItemId(int position){
        if(mTabInfos != null && mTabInfos.size() >position) {
            return (int) mTabInfos.get(position).mTabId;
        }
        return -1;
    }
    
    /**
     * 108 is the id getItemView builds as a PlaySetView in the RESOLUTION state.
     */
    public boolean isCurrentDefinition(int position) {
        int id = getItemId(position);
        return id == 108;
    }
    
    /**
     * Which ids count is decided by BottomTabEnum; getItem may build and cache the view as a side
     * effect.
     */
    public PlaySetView isCurrentPlaySetView(int position){
        int id = getItemId(position);
        if(BottomTabEnum.isCurrentPlaySetView(id)){
            View view = getItem(position);
            if(view instanceof PlaySetView){
                return (PlaySetView) view;
            }
        }
        return null;
    } 
    
   /**
    * Ids 110 and 1503 are the two tabs whose builders return a BasePlayListView taken from a
    * listener.
    */
   public BasePlayListView isCurrentPlayListView(int position){
       int id = getItemId(position);
       if((110 == id) ||(1503 == id)){
           View view = getItem(position);
           if(view instanceof BasePlayListView){
               return (BasePlayListView) view;
           }
       }
       return null;
   } 
   
   /**
    * Only id 300 is checked, although 1400 and 1500 also produce IconPlaySetView instances.
    */
   public IconPlaySetView isCurrentIconPlaySetView(int position){
       if(300 == getItemId(position)){
           View view = getItem(position);
           if(view instanceof IconPlaySetView){
               return (IconPlaySetView) view;
           }
       }
       
       return null;
   }
   
   /**
    * 995 is the only id built as a PlaySetRecView, in the TUSOU state.
    */
   public PlaySetRecView isCurrentPlayRecSetView(int position) {
       int id = getItemId(position);
       if (id == 995) {
           View view = getItem(position);
           if (view instanceof PlaySetRecView) {
               return (PlaySetRecView) view;
           }
       }
       return null;
   }
   
   /**
    * Covers the related-recommendation tab 103, the periphery tab 104, and any id not listed in
    * BottomTabEnum, which falls through the builder chain to getCommonColumnView.
    */
   public BottomCommonContainerView isCurrentBottomCommonContainerView(int position){
       int id = getItemId(position);
       if(id == 104 || id == 103
               || !BottomTabEnum.idInList(id)){
           View view = getItem(position);
           if(view instanceof BottomCommonContainerView){
               return (BottomCommonContainerView) view;
           }
       }
       
       return null;
   }

    /**
     * Returns the cached view for the tab's id if present, otherwise builds one; views for some
     * ids are built again on every call because their builders do not cache them.
     */
    public View getItem(final int position) {
        if (mTabInfos.size() == 0) {
            LogUtil.i(TAG, "mTabInfos size is 0.");
            return null;
        }
        // The position must be within the list; ArrayList.get throws for an index out of range.
        TabIndicatorInfo tabIndicatorInfo = mTabInfos.get(position);
        if (tabIndicatorInfo == null) {
            LogUtil.i(TAG, "getItem.tabIndicatorInfo is null");
            return null;
        }

        // The tab id is a long and is narrowed to int for the cache key, matching the int keys the
        // builders use with putData.
        if (mCachedViews != null && mCachedViews.getData((int) tabIndicatorInfo.mTabId) != null)
            return mCachedViews.getData((int) tabIndicatorInfo.mTabId);

        return getItemView(tabIndicatorInfo);
    }

    /**
     * Builds the related-recommendation panel for tab 103 and caches it under that id.
     */
    private View getRelatedRecomendView(){
        BottomCommonContainerView relatedRecomendView = new BottomCommonContainerView(mContext);
        relatedRecomendView.setListener(mListener);
        if(mDataListener != null){
            relatedRecomendView.setPreviousRecInfo(mDataListener.getPreviousRecInfo());
            RecommendResultShowBean recommendResultShowBean = mDataListener.getRecommendResultBean();
            List<ColumnShowBean> recomendList = mDataListener.getRecommendList();

            // When the direct recommendation list is null or empty, the columns of the
            // recommendation result bean are used instead.
            if (recommendResultShowBean != null && (recomendList == null || recomendList.size() == 0)) {
                recomendList = recommendResultShowBean.getColumns();
                LogUtil.d(TAG, "resultBean==", recommendResultShowBean);
            }

            if (recomendList != null && recomendList.size() > 0) {
                for (ColumnShowBean info : recomendList) {
                    // Picks the first column with multitab type 0, a template other than
                    // CIRCLE_TEMPLATE_ID and at least one tile; if none qualifies, the view is
                    // returned without periphery content.
                    if (info.getMultitabType() == 0 && info.getTemplateId() != CIRCLE_TEMPLATE_ID) {
                        if (info.getMultitabType() != 1 && info.getTiles() != null && info.getTiles().length >0) {
                            relatedRecomendView.setFitnessModeEvent(mIsFitnessMode);
                            relatedRecomendView.setPeripheryView(info);
                            break;
                        }
                    }
                }
            }
        }
        
        // Cached even when no column was set, so later calls return this empty panel until the
        // entry is removed.
        mCachedViews.putData(103, relatedRecomendView);
        
        return  relatedRecomendView;
    }

    /**
     * First builder in the chain; each id it does not handle is passed on to getSecondPartView.
     */
    private View getItemView(TabIndicatorInfo tabIndicatorInfo) {
        if (tabIndicatorInfo.mTabId == 108L) {
            PlaySetView playSettingViewP3 = new PlaySetView(mContext);
            playSettingViewP3.setDataListener(mDataListener);
            // The resolution panel is the only PlaySetView here that also receives the product
            // code.
            playSettingViewP3.setData(mScreenFullBottomDataInfo, StatusManager.PlaySetStatus.RESOLUTION, mListener,mProductCode);
            mCachedViews.putData(108, playSettingViewP3);
            return playSettingViewP3;
        } else if (tabIndicatorInfo.mTabId == 116L) {
            PlaySetView playSettingViewMore = new PlaySetView(mContext);
            playSettingViewMore.setDataListener(mDataListener);
            playSettingViewMore.setData(mScreenFullBottomDataInfo, StatusManager.PlaySetStatus.MORE, mListener);
            mCachedViews.putData(116, playSettingViewMore);
            return playSettingViewMore;

        } else if (tabIndicatorInfo.mTabId == 112L) {
            PlaySetView playSettingViewCollect = new PlaySetView(mContext);
            playSettingViewCollect.setDataListener(mDataListener);
            playSettingViewCollect.setData(mScreenFullBottomDataInfo, StatusManager.PlaySetStatus.COLLECT, mListener);
            mCachedViews.putData(112, playSettingViewCollect);
            return playSettingViewCollect;

        } else if (tabIndicatorInfo.mTabId == 114L) {
            PlaySetView playSettingViewScreenSize = new PlaySetView(mContext);
            playSettingViewScreenSize.setDataListener(mDataListener);
            playSettingViewScreenSize.setData(mScreenFullBottomDataInfo, StatusManager.PlaySetStatus.SCREEN_SIZE, mListener);
            mCachedViews.putData(114, playSettingViewScreenSize);
            return playSettingViewScreenSize;

        } else if (tabIndicatorInfo.mTabId == 1002L) {
            // A missing screen data object or any page type code other than "15017" gives the
            // sport recommendation container; "15017" gives the common container with the
            // picture-in-picture recommendation; both are cached under 1002.
            if(mScreenFullBottomDataInfo == null || !TextUtils.equals("15017", mScreenFullBottomDataInfo.pageTypeCode)){
                BottomSportContainerView mBottomSportContainerView = getVodDetialPipView();
                mCachedViews.putData(1002, mBottomSportContainerView);
                return mBottomSportContainerView;
            }else {
                BottomCommonContainerView mBottomCommonContainerView = getSportDetailPipView();
                mCachedViews.putData(1002, mBottomCommonContainerView);
                return mBottomCommonContainerView;
            }
        }
        
        // Ids not matched above are tried by the next builder.
        return getSecondPartView(tabIndicatorInfo);
    }
    
    /**
     * Second builder; an unmatched id goes to getThirdPartView.
     */
    private View getSecondPartView(TabIndicatorInfo tabIndicatorInfo){
        if (tabIndicatorInfo.mTabId == 103L) {
            return getRelatedRecomendView();
        }else if(tabIndicatorInfo.mTabId == 111L){
            PlaySetView playSettingViewCycle = new PlaySetView(mContext);
            playSettingViewCycle.setDataListener(mDataListener);
            playSettingViewCycle.setData(mScreenFullBottomDataInfo, StatusManager.PlaySetStatus.MUSIC_LOOP, mListener);
            mCachedViews.putData(111, playSettingViewCycle);
            return playSettingViewCycle;
        }else if(tabIndicatorInfo.mTabId == 990L ){
            PlaySetView playSettingViewLanguage = new PlaySetView(mContext);
            playSettingViewLanguage.setDataListener(mDataListener);
            playSettingViewLanguage.setData(mScreenFullBottomDataInfo, StatusManager.PlaySetStatus.LANGUAGE, mListener);
            mCachedViews.putData(990, playSettingViewLanguage);
            return playSettingViewLanguage;
        }else if(tabIndicatorInfo.mTabId == 991L || tabIndicatorInfo.mTabId == 139L 
                || tabIndicatorInfo.mTabId == 138L){
            JustLookHimView justLookHimView = new JustLookHimView(mContext);
            // Star data is set only when a play info object is available; otherwise an empty view
            // is still cached and returned.
            if (mDataListener != null && mDataListener.getPlayInfo() != null) {
                justLookHimView.setData(mScreenFullBottomDataInfo, mDataListener.getPlayInfo().getStarInfoPositions(),
                        mListener, mDataListener.getCurrentStarPositionInfo(), mDataListener.getPlayInfo());
            }
            // One builder serves three ids, each cached under its own id.
            mCachedViews.putData((int) tabIndicatorInfo.mTabId, justLookHimView);
            return justLookHimView;
        }else if(tabIndicatorInfo.mTabId == 992L){
            PlaySetView playSettingViewSpeed = new PlaySetView(mContext);
            playSettingViewSpeed.setDataListener(mDataListener);
            playSettingViewSpeed.setData(mScreenFullBottomDataInfo, StatusManager.PlaySetStatus.SPEED, mListener);
            mCachedViews.putData(992, playSettingViewSpeed);
            return playSettingViewSpeed;
        }else if(tabIndicatorInfo.mTabId == 993L){
            PlaySetView playSetViewVividWisdom = new PlaySetView(mContext);
            playSetViewVividWisdom.setDataListener(mDataListener);
            playSetViewVividWisdom.setData(mScreenFullBottomDataInfo, StatusManager.PlaySetStatus.DOLBY_PIC, mListener);
            mCachedViews.putData(993, playSetViewVividWisdom);
            return playSetViewVividWisdom;
        }else if(tabIndicatorInfo.mTabId == 994L){
            PlaySetView palySetViewDolbyAudio = new PlaySetView(mContext);
            palySetViewDolbyAudio.setDataListener(mDataListener);
            palySetViewDolbyAudio.setData(mScreenFullBottomDataInfo, StatusManager.PlaySetStatus.DOLBY_AUDIO, mListener);
            mCachedViews.putData(994, palySetViewDolbyAudio);
            return palySetViewDolbyAudio;
        }else if(tabIndicatorInfo.mTabId == 995L){
            PlaySetRecView palySetViewTusou = new PlaySetRecView(mContext);
            palySetViewTusou.setDataListener(mDataListener);
            // Unlike the other PlaySetView builders, this one reads playSetDataInfo from the
            // screen data rather than passing the whole object.
            palySetViewTusou.setData(mScreenFullBottomDataInfo.playSetDataInfo, StatusManager.PlaySetStatus.TUSOU, mListener);
            mCachedViews.putData(995, palySetViewTusou);
            return palySetViewTusou;
        }else if(tabIndicatorInfo.mTabId == 998L){
            PlaySetView palySetViewStudio = new PlaySetView(mContext);
            palySetViewStudio.setDataListener(mDataListener);
            palySetViewStudio.setData(mScreenFullBottomDataInfo, StatusManager.PlaySetStatus.STUDIO, mListener);
            mCachedViews.putData(998, palySetViewStudio);
            return palySetViewStudio;
        }else {
            return getThirdPartView(tabIndicatorInfo);
        }
    }
    
    /**
     * Third builder, covering the dual-video voice control, play lists, periphery, call, chat,
     * mic, detail, comment, room and invitation tabs; unmatched ids go to getForthPartView.
     */
    private View getThirdPartView(TabIndicatorInfo tabIndicatorInfo){
        if(tabIndicatorInfo.mTabId == 1000L){
            DoubleVideoVoiceControlView view = new DoubleVideoVoiceControlView(mContext,mDataListener);
            view.setControlEvent(mListener);
            // The vendor id is set only when both the screen data and its play-set data exist.
            if (mScreenFullBottomDataInfo != null && mScreenFullBottomDataInfo.playSetDataInfo != null) {
                view.setVendorId(mScreenFullBottomDataInfo.playSetDataInfo);
            }
            mCachedViews.putData(1000,view);
            return view;
        }else if(tabIndicatorInfo.mTabId == 110L){
            return getPlayListView();
        }else if (tabIndicatorInfo.mTabId == 1003L) {
            return getCinemaPlayListView();
        }else if(tabIndicatorInfo.mTabId == 104L){
            return getPeripheryVideoView();
        }else if(tabIndicatorInfo.mTabId == 122L){
            PlaySetView palySetViewVideoCallWindow = new PlaySetView(mContext);
            palySetViewVideoCallWindow.setDataListener(mDataListener);
            palySetViewVideoCallWindow.setData(mScreenFullBottomDataInfo, StatusManager.PlaySetStatus.CALL_WINDOW, mListener);
            mCachedViews.putData(122, palySetViewVideoCallWindow);
            return palySetViewVideoCallWindow;
        }else if(tabIndicatorInfo.mTabId == 123L){
            PlaySetView playSetViewChatVoice = new PlaySetView(mContext);
            playSetViewChatVoice.setDataListener(mDataListener);
            playSetViewChatVoice.setData(mScreenFullBottomDataInfo, StatusManager.PlaySetStatus.CHAT_VOICE, mListener);
            mCachedViews.putData(123, playSetViewChatVoice);
            return playSetViewChatVoice;
        }else if(tabIndicatorInfo.mTabId == 996L){
            PlaySetView playSetViewMic = new PlaySetView(mContext);
            playSetViewMic.setDataListener(mDataListener);
            playSetViewMic.setData(mScreenFullBottomDataInfo, StatusManager.PlaySetStatus.MIC, mListener);
            mCachedViews.putData(996, playSetViewMic);
            return playSetViewMic;
        }else if(tabIndicatorInfo.mTabId == 997L){
            PlaySetView playSetViewDetail = new PlaySetView(mContext);
            playSetViewDetail.setDataListener(mDataListener);
            playSetViewDetail.setData(mScreenFullBottomDataInfo, StatusManager.PlaySetStatus.DETAIL, mListener);
            mCachedViews.putData(997, playSetViewDetail);
            return playSetViewDetail;
        }else if(tabIndicatorInfo.mTabId == 119L){
            PlaySetView playSetViewDanma = new PlaySetView(mContext);
            playSetViewDanma.setDataListener(mDataListener);
            playSetViewDanma.setData(mScreenFullBottomDataInfo, StatusManager.PlaySetStatus.DANMA, mListener);
            mCachedViews.putData(119, playSetViewDanma);
            return playSetViewDanma;
        }else if(tabIndicatorInfo.mTabId == 124L){
            ScreenRoomInteractView view = new ScreenRoomInteractView(mContext,mDataListener);
            view.setData(mScreenFullBottomDataInfo, mListener);
            mCachedViews.putData(124, view);
            return view;
        }else if(tabIndicatorInfo.mTabId == 120L){
            PlaySetView playSetViewInvatation = new PlaySetView(mContext);
            playSetViewInvatation.setDataListener(mDataListener);
            playSetViewInvatation.setData(mScreenFullBottomDataInfo, StatusManager.PlaySetStatus.INVATATION, mListener);
            mCachedViews.putData(120, playSetViewInvatation);
            return playSetViewInvatation;
        }else if(tabIndicatorInfo.mTabId == 121L){
            ScreenRoomOwnerView view = new ScreenRoomOwnerView(mContext);
            view.setData(mScreenFullBottomDataInfo, StatusManager.PlaySetStatus.SEND_OWNER, mListener);
            mCachedViews.putData(121, view);
            return view;
        }
        return getForthPartView(tabIndicatorInfo);
    }
    
    /**
     * Last fixed-id builder; ids it does not match go to the listen helper, then the sing and
     * music helper, and finally to the generic column view.
     */
    private View getForthPartView(TabIndicatorInfo tabIndicatorInfo){
        if(tabIndicatorInfo.mTabId == 999L){
            ShareBottomView shareBottomView = new ShareBottomView(mContext);
            shareBottomView.setData(mScreenFullBottomDataInfo, mListener);
            mCachedViews.putData(999, shareBottomView);
            return shareBottomView;
        }else if(tabIndicatorInfo.mTabId == 1001L){
            PlaySetView playSetViewXDR = new PlaySetView(mContext);
            playSetViewXDR.setDataListener(mDataListener);
            // The XDR panel is the only one here that gets the item click listener, set before
            // setData.
            playSetViewXDR.setItemClickListener(mItemClickListener);
            playSetViewXDR.setData(mIsXDROpen,mScreenFullBottomDataInfo, StatusManager.PlaySetStatus.XDR, mListener);
            mCachedViews.putData(1001, playSetViewXDR);
            return playSetViewXDR;
        }else if(tabIndicatorInfo.mTabId == 1004L){
            RelayServiceView view = new RelayServiceView(mContext);
            view.setData(mScreenFullBottomDataInfo, mListener);
            mCachedViews.putData(1004, view);
            return view;
        }else if(tabIndicatorInfo.mTabId == 160L){
            CloseScreenListenView view = new CloseScreenListenView(mContext);
            view.setData(mListener);
            mCachedViews.putData(160, view);
            return view;
        }else if(tabIndicatorInfo.mTabId == 161L){
            PlaySetView playSettingViewSingleClycle = new PlaySetView(mContext);
            playSettingViewSingleClycle.setDataListener(mDataListener);
            playSettingViewSingleClycle.setData(mScreenFullBottomDataInfo, StatusManager.PlaySetStatus.SINGLE_SET_CIRCULATION, mListener);
            mCachedViews.putData(161, playSettingViewSingleClycle);
            return playSettingViewSingleClycle;
        }else if(tabIndicatorInfo.mTabId == 301L){
            PlaySetView playSettingViewLyric = new PlaySetView(mContext);
            // The music tabs 301 to 304 are configured through the music listener and product code
            // instead of the data listener.
            playSettingViewLyric.setData(StatusManager.PlaySetStatus.LYRIC, mMusicListener,mProductCode);
            mCachedViews.putData(301, playSettingViewLyric);
            return playSettingViewLyric;
        }else if(tabIndicatorInfo.mTabId == 302L){
            PlaySetView playSettingViewQuality = new PlaySetView(mContext);
            playSettingViewQuality.setData(StatusManager.PlaySetStatus.MUSIC_QUALITY, mMusicListener,mProductCode);
            mCachedViews.putData(302, playSettingViewQuality);
            return playSettingViewQuality;
        }else if(tabIndicatorInfo.mTabId == 303L){
            PlaySetView playSettingViewEffect = new PlaySetView(mContext);
            playSettingViewEffect.setData(StatusManager.PlaySetStatus.SOUND_EFFECT, mMusicListener, mProductCode);
            mCachedViews.putData(303, playSettingViewEffect);
            return playSettingViewEffect;
        }else if(tabIndicatorInfo.mTabId == 304L){
            PlaySetView playSettingViewDefinition = new PlaySetView(mContext);
            playSettingViewDefinition.setData(StatusManager.PlaySetStatus.MUSIC_DEFINITION, mMusicListener, mProductCode,mScreenFullBottomDataInfo);
            mCachedViews.putData(304, playSettingViewDefinition);
            return playSettingViewDefinition;
        }else if(isHiListenMode(tabIndicatorInfo.mTabId)){
            return getHiListenView(tabIndicatorInfo.mTabId);
        }else if (isHiSingData(tabIndicatorInfo.mTabId)) {
            return getHiSingOrMusicView(tabIndicatorInfo.mTabId);
        }else {
            return getCommonColumnView(tabIndicatorInfo);
        }
        
    }
    
    /**
     * Id 1500 yields an IconPlaySetView console, 1503 the recommendation list from the music
     * listener, and 1501 and 1502 a PlaySetView set to speed or sound effect.
     */
    private View getHiListenView(long tabId) {
        if(tabId ==  1500L){
            IconPlaySetView playSetViewHiListenConsole = new IconPlaySetView(mContext);
            playSetViewHiListenConsole.setData(StatusManager.PlaySetStatus.LISTEN_CONSOLE, mMusicListener);
            playSetViewHiListenConsole.setProductCode(mProductCode);
            mCachedViews.putData(1500, playSetViewHiListenConsole);
            return  playSetViewHiListenConsole;
        }else{
            PlaySetView playSetViewHiListen = new PlaySetView(mContext);
            // With no music listener, 1503 reaches the switch's default branch and gets the plain
            // PlaySetView created above, which is not cached.
            if(tabId == 1503L){
                if(mMusicListener != null){
                    BasePlayListView view = mMusicListener.getRecommendView(mContext);
                    mCachedViews.putData(1503, view);
                    playSetViewHiListen.setProductCode(mProductCode);
                    return view;
                }
            }
            
            // The long id is narrowed to int for the switch; every id reaching this method lies
            // between 1500 and 1503.
            switch ((int)tabId) {
            case 1501:
                playSetViewHiListen.setData(StatusManager.PlaySetStatus.LISTEN_SPEED, mMusicListener, mProductCode);
                mCachedViews.putData(1501, playSetViewHiListen);
                break;
            case 1502:
                playSetViewHiListen.setData(StatusManager.PlaySetStatus.LISTEN_SOUND_EFFECT, mMusicListener, mProductCode);
                mCachedViews.putData(1502, playSetViewHiListen);
                break;
            default:
                break;
            }
            
            return  playSetViewHiListen;
        }
    } 
    
    /**
     * Builds the icon console for 300 (music) or 1400 (sing); the product code is set before
     * setData, and any other id returns an unconfigured view that is not cached.
     */
    private View getConsoleView(long tabId) {
        IconPlaySetView playSetViewHiListenConsole = new IconPlaySetView(mContext);
        playSetViewHiListenConsole.setProductCode(mProductCode);
        if(tabId == 300L){
            playSetViewHiListenConsole.setData(StatusManager.PlaySetStatus.MUSIC_CONSOLE, mMusicListener);
            mCachedViews.putData(300, playSetViewHiListenConsole);
        } else if (tabId == 1400L) {
            playSetViewHiListenConsole.setData(StatusManager.PlaySetStatus.HISING_CONSOLE, mMusicListener);
            mCachedViews.putData(1400, playSetViewHiListenConsole);
        }
        return playSetViewHiListenConsole;
    }
    
    /**
     * Ids 1401 to 1404 configure a PlaySetView and cache it under the same id; 1403 also receives
     * the screen data.
     */
    private View getHiSingOrMusicView(long tabId) {
        PlaySetView playSetViewHiSingOrMusic = new PlaySetView(mContext);
        if (tabId == 1401L) {
            playSetViewHiSingOrMusic.setData(StatusManager.PlaySetStatus.HISING_PICK_SONG, mMusicListener, mProductCode);
            mCachedViews.putData(1401, playSetViewHiSingOrMusic);
        } else if (tabId == 1402L) {
            playSetViewHiSingOrMusic.setData(StatusManager.PlaySetStatus.HISING_REVERBERATION, mMusicListener, mProductCode);
            mCachedViews.putData(1402, playSetViewHiSingOrMusic);
        } else if (tabId == 1403L) {
            playSetViewHiSingOrMusic.setData(StatusManager.PlaySetStatus.HISING_DEFINITION, mMusicListener, mProductCode,mScreenFullBottomDataInfo);
            mCachedViews.putData(1403, playSetViewHiSingOrMusic);
        } else if (tabId == 1404L) {
            playSetViewHiSingOrMusic.setData(StatusManager.PlaySetStatus.HISING_RECORD, mMusicListener, mProductCode);
            mCachedViews.putData(1404, playSetViewHiSingOrMusic);
        }else if(tabId == 300L || tabId == 1400L){
            return  getConsoleView(tabId);
        }
        return playSetViewHiSingOrMusic;
    }
    

 
    /**
     * Prefers the play list from the data listener and falls back to the series view from the
     * HiLive listener; returns null and caches nothing when neither is available.
     */
    private View getPlayListView() {
        if(mDataListener == null ||mDataListener.getPlayListView() == null){
            if(mHiLiveListener == null ){
                return null;
            }else{
                BasePlayListView mSeriesView = mHiLiveListener.getSeriesView();
                mCachedViews.putData(110, mSeriesView);
                return mSeriesView;
            }
        }
        
        // The data listener is asked a second time; the view obtained here is the one cached under
        // 110.
        View playListView = mDataListener.getPlayListView();
        mCachedViews.putData(110, playListView);
        return playListView;
    }

    /**
     * 获取影院系列
     */
    private View getCinemaPlayListView() {
        // Uses the same source as getPlayListView but caches under 1003 and has no HiLive
        // fallback.
        if (mDataListener == null || mDataListener.getPlayListView() == null) {
            return null;
        }
        View playListView = mDataListener.getPlayListView();
        mCachedViews.putData(1003, playListView);
        return playListView;
    }
    
    /**
     * Builds the periphery panel for tab 104 from the first broadcast column only, and caches it
     * even when the list is empty.
     */
    private BottomCommonContainerView getPeripheryVideoView(){
        BottomCommonContainerView peripheryVideoView = new BottomCommonContainerView(mContext);
        peripheryVideoView.setListener(mListener);
        if(mDataListener != null){
            
            peripheryVideoView.setPreviousRecInfo(mDataListener.getPreviousRecInfo());
            List<ColumnShowBean> columnList = mDataListener.getBroadCastList();
            if(columnList != null && columnList.size() > 0){
                peripheryVideoView.setDataListener(mDataListener);
                // Click handling is enabled only when the content detail type is exactly
                // "broadCast".
                peripheryVideoView.sethandleClickEvent("broadCast".equals(mDataListener.getContentDetailType()));
                peripheryVideoView.setPeripheryView(columnList.get(0));
                peripheryVideoView.setItemClickListener(mItemClickListener);
            }
        }
        mCachedViews.putData(104, peripheryVideoView);
        return peripheryVideoView;
    }
    
    /**
     * Fallback for any id no other builder claims; the tab's own column describes the content.
     */
    private BottomCommonContainerView getCommonColumnView(TabIndicatorInfo tabIndicatorInfo){
        // Looks in the separate column cache first, so a column tab keeps its instance across
        // getItem calls even though getItem only checks mCachedViews.
        if(mNormalCachedViews.getData((int) tabIndicatorInfo.mTabId) instanceof BottomCommonContainerView){
            return  (BottomCommonContainerView) mNormalCachedViews.getData((int) tabIndicatorInfo.mTabId);
        }
        
        BottomCommonContainerView commonColumnView = new BottomCommonContainerView(mContext);
        if(mDataListener != null){
            commonColumnView.setPreviousRecInfo(mDataListener.getPreviousRecInfo());
        }
        commonColumnView.setListener(mListener);
        ColumnShowBean columnInfo = tabIndicatorInfo.getDataColumn();
        if(columnInfo != null){
            commonColumnView.setPeripheryView(columnInfo);
        }
        // Stored even when the tab carries no column, leaving an empty container cached for that
        // id.
        mNormalCachedViews.putData((int) tabIndicatorInfo.mTabId, commonColumnView);
        return commonColumnView;
    }
    
    /**
     * 视频详情界面小窗口
     */
    private BottomSportContainerView getVodDetialPipView(){
        // The caller caches the result under 1002; recommendation columns come from the sport
        // listener, or null when it is absent.
        BottomSportContainerView sportRecomView = new BottomSportContainerView(mContext);
        sportRecomView.setListeners(mListener,mDataListener,mSportListener);
        if(mSportListener != null){
            DataColumns sportRecomColumns = mSportListener.getSportRecomColumns();
            sportRecomView.updateView(mContext,sportRecomColumns);
        }else{
            sportRecomView.updateView(mContext,null);
        }
        return sportRecomView;
    }
    
    /**
     * 赛事详情界面小窗口
     */
    private BottomCommonContainerView getSportDetailPipView(){
        // Picture-in-picture recommendation for the sport page type; the caller caches it under
        // 1002.
        BottomCommonContainerView relatedRecomendView = new BottomCommonContainerView(mContext);
        relatedRecomendView.setListener(mListener);
        if(mDataListener != null){
            relatedRecomendView.setPreviousRecInfo(mDataListener.getPreviousRecInfo());
            List<ColumnShowBean> recomendList = mDataListener.getRecommendList();
            // A non-empty list uses the same column filter as getRelatedRecomendView and adds a
            // title from resources; if no column qualifies, neither PIP mode nor content is set.
            if (recomendList != null && recomendList.size() > 0) {
                for (ColumnShowBean info : recomendList) {
                    if (info.getMultitabType() == 0 && info.getTemplateId() != CIRCLE_TEMPLATE_ID) {
                        if (info.getMultitabType() != 1 && info.getTiles() != null && info.getTiles().length >0) {
                            relatedRecomendView.setPIPModeEvent(true);
                            relatedRecomendView.setTitle(MdCommonResourceManager.getResources(mContext).getString(R.string.sport_pip_recom_tip));
                            relatedRecomendView.setPeripheryView(info);
                            break;
                        }
                    }
                }
            }else{
                // An empty list and a missing data listener both give an empty panel in PIP mode.
                relatedRecomendView.setPIPModeEvent(true);
                relatedRecomendView.setPeripheryView(null);
            }
        }else{
            relatedRecomendView.setPIPModeEvent(true);
            relatedRecomendView.setPeripheryView(null);
        }
        
        return relatedRecomendView;
    }

    /**
     * Read only when the XDR tab 1001 is built; clear that cache entry for a new value to reach
     * the view.
     */
    public void setXDROpen(boolean isOpen) {
        mIsXDROpen = isOpen;
    }
    
    /**
     * The argument is used directly as a key of mCachedViews, whose entries are keyed by tab id;
     * column views in mNormalCachedViews are not affected.
     */
    public void clearCache(int position){
        mCachedViews.removeData(position);
    }
    
    /**
     * Needed only by getPlayListView as a fallback source for the series view.
     */
    public void setHiLiveListener(BottomHiLiveListener hiLiveListener){
        mHiLiveListener = hiLiveListener;
    }
    
    public BottomHiLiveListener getHiLiveListener(){
        return mHiLiveListener;
    }

    public String getProductCode() {
        return mProductCode;
    }

    public void setProductCode(String productCode) {
        mProductCode = productCode;
    }
    
   /**
     * 判断是否聆听模式
     */
    private boolean isHiListenMode(long tabId){
        // Ids handled by getHiListenView.
        return tabId == 1500L || tabId == 1501L
                || tabId == 1502L || tabId == 1503L;
    }
    
    
    /**
     * Ids handled by getHiSingOrMusicView, including the two console ids 300 and 1400.
     */
    private boolean isHiSingData(long tabId) {
        return tabId == 300L || tabId == 1400L || tabId == 1401L
                || tabId == 1402L || tabId == 1403L || tabId == 1404L;
    }
    
    /**
     * Count-bounded cache from the utility library, adding only log output around construction and
     * entry removal.
     */
    private static class ViewCache<K, V> extends JuCountCache<K, V>{
        public ViewCache(int maxCount) {
            super(maxCount);
            LogUtil.d(TAG, "ViewCache() maxCount : ", maxCount);
        }

        @Override
        protected void entryRemoved(boolean evicted, K key, V oldValue, V newValue) {
            // The base implementation runs first, then the key of the removed entry is logged.
            super.entryRemoved(evicted, key, oldValue, newValue);
            LogUtil.d(TAG, "entryRemoved() key : ", key);
        }
    }
    
}
