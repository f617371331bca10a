/*
 * Shows a horizontal list of LBData items held in an ItemList, whose Observer forwards every
 * change to a RecyclerView adapter that builds item views by scene type. Content arrives either
 * from a ChannelConfig, which dataUpdate turns into Channel items through LBCategoryManager, or
 * directly through setLBDataList. The ItemList also tracks the selected, playing and default item;
 * setPlayingData moves these and then asks the ad helper for a normal ad, which handleNormalAdData
 * inserts, replaces or removes in the slot right after the playing item. Exposure tracing through
 * ExposureManager starts and stops with page visibility, detaching and data replacement, and quick
 * repeated key-down events are dropped.
 */
package com.ju.lb.view;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.lb.R;
import com.ju.lb.manager.LBDataManager;
import com.ju.lb.manager.LBViewManager;
import com.ju.lb.model.ChannelConfig;
import com.ju.lb.model.LBData;
import com.ju.lb.model.LinkData;
import com.ju.lb.scene.channel.Category;
import com.ju.lb.scene.channel.Channel;
import com.ju.lb.scene.channel.data.LBCategoryManager;
import com.ju.lb.scene.image.ImageData;
import com.ju.lb.scene.shortvideo.ShortVideoData;
import com.ju.lb.view.comm.recycler.Item;
import com.ju.lb.view.comm.recycler.ItemList;
import com.ju.lb.view.controller.ILBListItemViewReporter;
import com.ju.leanback.opensource.widget.IBaseGridViewChildScroll;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.IAdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdContentRequestParam;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.util.Tools;
import com.ju.videoview.VideoViewResManager;
import com.ju.videoview.common.HIAdapter;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 横向列表控件的通用实现
 */
public class LBCommonListView extends LBListView implements LBView.ListContainer<LBData>,
        IBaseGridViewChildScroll, IExposureExternalContainer, IExposureViewGroup {
    private static final String TAG = LBCommonListView.class.getSimpleName();
    /**
     * Single source of list content; the Observer set in init mirrors every reset, add, remove and
     * update into mAdapter, so content changes go through this list rather than the adapter.
     */
    private final ItemList<LBData, Item<LBData>> mDataList = new ItemList<>();
    private final Adapter mAdapter = new Adapter();
    /**
     * Copy of the config last given to setChannelConfig; null means the list holds plain data,
     * since setLBDataList with bIsChannel false clears it and dataUpdate then only refreshes
     * existing channels.
     */
    private ChannelConfig mChannelConfig;
    /**
     * While null, both exposure lookups return null, tracing is never started and clicks are not
     * reported.
     */
    private IExposureReporter mReporter;
    /**
     * Minimum gap in milliseconds between accepted key-down events; a down event 280 ms or less
     * after the last accepted one is swallowed.
     */
    private static final long TIME_STAMP = 280;
    private long mOldTime = 0; // 上次按下按键的时间
    /**
     * Item animations are turned off, so ad items inserted or removed by handleNormalAdData appear
     * at once.
     */
    private void init(Context context) {
        mDataList.setObserver(new Observer());
        setAdapter(mAdapter);
        setItemAnimator(null);
    }

    /**
     * The other two constructors delegate here, so init runs exactly once per instance.
     */
    public LBCommonListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public LBCommonListView(Context context) {
        this(context,null);
    }

    public LBCommonListView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A value of 2 keeps normal drawing and uses the dimen_n_52 vertical offset; 3 uses no offset;
     * any other value uses dimen_15; both of the latter skip this view's own drawing. The adapter
     * reads the type only in createView.
     */
    public void setUIType(int trueUi) {
        if(trueUi == 2) {
            setOffsetVer(VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_n_52));
        }else if(trueUi == 3){
            setWillNotDraw(true);
            setOffsetVer(0);
        } else {
            setWillNotDraw(true);
            setOffsetVer(VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_15));
        }
        mAdapter.setUiType(trueUi);
    }

    @Override
    public boolean setCallback(final LBView.Listener listener) {
        mAdapter.setListener(listener);
        return true;
    }

    @Override
    public boolean setChannelConfig(final ChannelConfig config) {
        LogUtil.d(TAG, "setChannelConfig: " + config);
        mChannelConfig = new ChannelConfig(config);
        if (dataUpdate()) {
            if (config != null && config.isValid()) {
                mDataList.setDefaultSelected(new Channel(config.categoryId, config.channelId));
            }
            setSelection(mDataList.getDefaultSelectedIndex());
        }
        return true;
    }

    @Override
    public boolean refreshLBChannelData() {
        return dataUpdate();
    }

    @Override
    public boolean setLBDataList(List<LBData> dataList,boolean bIsChannel) {
        LogUtil.d(TAG, "setLBDataList-this: ", this, mChannelConfig, "isChannel:", bIsChannel, "data:", dataList == null ? "null" : dataList.size());
        if(!bIsChannel) {
            mChannelConfig = null;
        }
        final ItemList<LBData, Item<LBData>> list = mDataList;
        list.replaceAll(dataList);
        final ChannelConfig config = mChannelConfig;
        if (config != null && config.isValid()) {
            list.setDefaultSelected(new Channel(config.categoryId, config.channelId));
        }
        // Stopping and then starting the trace restarts exposure tracking for the new items; both
        // calls do nothing without a reporter or an Activity context.
        changeExposureTrace(false);
        changeExposureTrace(true);
        return true;
    }

    @Override
    public void onItemClick(LBData lbData) {
        if (lbData == null) {
            return;
        }
        if(mReporter instanceof ILBListItemViewReporter) {
            switch (lbData.getClickAction()) {
                case 2:  //跳转
                    reportJump((ILBListItemViewReporter) mReporter, lbData);
                    break;
                case 3: //全屏
                    reportFullScreen((ILBListItemViewReporter) mReporter, lbData);
                    break;
                default:
                    break;
            }
        }
    }

    private void reportJump(ILBListItemViewReporter mReport, LBData lbData) {
        if (isSelectedData(lbData)) {
            return;
        }else{
            mReport.onClick(lbData);
        }
    }

    private void reportFullScreen(ILBListItemViewReporter mReport, LBData lbData) {
        if (isPlayingData(lbData)) {
            return;
        }else{
            mReport.onClick(lbData);
        }
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        if (mReporter == null) {
            return null;
        }

        if (getVisibility() != VISIBLE) {
            return null;
        }

        if (!isAttachedToWindow()) {
            return null;
        }

        ArrayList<IExposureViewGroup> list = new ArrayList<>();
        list.add(this);
        return list;
    }

    @Override
    public void setReporter(IExposureReporter reporter) {
        mReporter = reporter;
    }

    @Override
    public IExposureReporter getReporter() {
        return mReporter;
    }


    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        if (mReporter == null) {
            return null;
        }

        ArrayList<IExposureView> list = ExposureUtils.findExposureViewList(this);
        return list;
    }

    @Override
    public void onPageInvisible() {
        super.onPageInvisible();
        changeExposureTrace(false);
    }

    @Override
    public void onPageVisible() {
        super.onPageVisible();
        changeExposureTrace(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        changeExposureTrace(false);
    }

    private void changeExposureTrace(boolean on) {
        // Works only when the context is an Activity; in any other context tracing is neither
        // started nor stopped.
        if (mReporter == null) {
            return;
        }

        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();

            if (on) {
                ExposureManager.startTrace(activity, this);
            } else {
                ExposureManager.stopTrace(activity, this);
            }
        }
    }

    @Override
    public boolean setPlayingData(LBData lbData) {
        if (lbData != null && lbData instanceof Channel) {
            final Channel ch = (Channel) lbData;
            if (ch.categoryId < 0) {
                lbData = LBCategoryManager.getsInstance().getChannelById(ch.categoryId, ch.channelId);
            }
        }
        if (lbData == null) {
            LogUtil.e(TAG, "setPlayingData-data is null.");
            return false;
        }
        final ItemList<LBData, Item<LBData>> list = mDataList;
        list.setSelected(lbData);
        list.setPlaying(lbData);

        if (lbData != null) {
            checkAndRetrieveNormalAd(lbData);
        }
        // The list scrolls to the playing item only when it has no focus or the item asks for it
        // with focus action 1, so the position the user is moving through is not taken over.
        if (!hasFocus() || (lbData != null && lbData.getFocusAction() == 1)) {
            setSelection(list.getPlayingIndex());
        }
        return true;
    }

    @Override
    public boolean isPlayingData(LBData lbData) {
        if (lbData != null && lbData instanceof Channel) {
            final Channel ch = (Channel) lbData;
            if (ch.categoryId < 0) {
                lbData = LBCategoryManager.getsInstance().getChannelById(ch.categoryId, ch.channelId);
            }
        }
        if (lbData == null) {
            LogUtil.e(TAG, "isPlayingData-data is null.");
            return false;
        }

        if (lbData != null && lbData instanceof Channel) {
            if (mDataList.size() == 0 && ((Channel) lbData).isEmpty()) {
                return true;
            }
        }

        final ItemList<LBData, Item<LBData>> list = mDataList;
        return list.isPlaying(lbData);
    }

    @Override
    public boolean isSelectedData(LBData lbData) {
        if (lbData == null) {
            LogUtil.e(TAG, "isSelectedData-data is null.");
            return false;
        }

        if (lbData instanceof Channel) {
            final Channel ch = (Channel) lbData;
            if (ch.categoryId < 0) {
                lbData = LBCategoryManager.getsInstance().getChannelById(ch.categoryId, ch.channelId);
            }
        }

        if (lbData instanceof Channel) {
            if (mDataList.size() == 0 && ((Channel) lbData).isEmpty()) {
                return true;
            }
        }

        final ItemList<LBData, Item<LBData>> list = mDataList;
        return list.isSelected(lbData);
    }

    @Override
    public boolean setSelectedData(LBData lbData) {
        if(lbData != null){
            int size = mDataList.size();
            int curIndex = mDataList.getSelectedIndex();
            int index =  mDataList.indexOf(lbData);
            LogUtil.d(TAG, "setSelectedData-size:", size, ", curIndex:", curIndex, ", index:", index);
            //选中集合中最后一个，执行返回第一个的功能时，直接选中第一个
            if(curIndex == size -1 && index ==0 && curIndex != index && hasFocus()){
                setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
                requestFocus();
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
                        focusItemByPosition(0);
                    }
                },100);
            }
        }
        final ItemList<LBData, Item<LBData>> list = mDataList;
        list.setSelected(lbData);
        return true;
    }

    @Override
    public LBData getSelectedData() {
        final ItemList<LBData, Item<LBData>> list = mDataList;
        if (list.getItems().size() == 0) {
            Channel channel = new Channel(0);
            channel.categoryId = 0;
            channel.channelId = 0;
            channel.channelNum = 0;
            return channel;
        }
        LBData lbData = LBDataManager.getCurLBData();
        LogUtil.v(TAG, "cur lbData: " + lbData);
        if (lbData == null || list.indexOf(lbData) == -1) {
            lbData = getJuTvItem(list);
            LogUtil.v(TAG, "jutv cur lbData: " + lbData);
        }

        if (lbData == null || list.indexOf(lbData) == -1) {
            lbData = list.getSelected();
            LogUtil.v(TAG, "selected data: " + lbData);
        }

        if (lbData == null) {
            lbData = list.getLastSelected();
            LogUtil.v(TAG, "last selected data: " + lbData);
        }

        if (lbData == null) {
            lbData = list.getDefaultSelected();
            LogUtil.v(TAG, "default selected data: " + lbData);
        }


        // The big poster is written onto the returned object itself, which may be an item held by
        // the list, so it stays on that item afterwards.
        if(lbData != null && mChannelConfig != null) {
            // 配置了大海报时覆盖选中数据的海报
            if(!TextUtils.isEmpty(mChannelConfig.bigPoster)){
                LogUtil.d(TAG, "getSelectedData-bigPoster:", mChannelConfig.bigPoster);
                lbData.setPoster1(mChannelConfig.bigPoster);
            }
        }
        return lbData;
    }

    private LBData getJuTvItem(ItemList<LBData, Item<LBData>> list) {
        // Only applies when the config's productId is 7. The last played pair is read as category
        // id then channel id, looked up through the callback, and swapped for the list's own
        // element at the matching index.
        if (list == null) {
            return null;
        }

        final ChannelConfig config = mChannelConfig;
        if (config == null || config.productId != 7) {
            return null;
        }

        final int[] chs = LBDataManager.getLastPlayChannelByProductId(7);
        if (chs == null || chs.length < 2) {
            return null;
        }

        LBData lbData = null;
        if (LBDataManager.getJuTvCallback() != null) {
            lbData = LBDataManager.getJuTvCallback().getChannelById(chs[0], chs[1]);
        }

        lbData = list.get(list.indexOf(lbData));
        return lbData;
    }

    @Override
    public LBData getNextData(LBData lbData) {
        return mDataList.get(lbData, true);
    }

    /**
     * Turns ItemList callbacks into adapter calls; an add passes its index, while remove and
     * update hand over only the item.
     */
    final class Observer implements ItemList.Observer<Item<LBData>> {

        @Override
        public void onItemsChanged(List<Item<LBData>> items) {
            mAdapter.reset(items);
        }

        @Override
        public void onItemAdd(final Item<LBData> item, int index) {
            LogUtil.v(TAG, "onItemAdd: " + index + " " + item);
            mAdapter.add(item, index);
        }

        @Override
        public void onItemRemoved(final Item<LBData> item, int index) {
            LogUtil.v(TAG, "onItemRemoved: " + index + " " + item);
            mAdapter.remove(item);
        }

        @Override
        public void onItemUpdate(final Item<LBData> item,int index) {
            LogUtil.v(TAG, "onItemUpdate: " + index);
            mAdapter.update(item);
        }
    }

    /**
     * Pool that never stores or returns a view holder and always reports a count of zero, so a
     * RecyclerView using it creates a new holder whenever it needs one.
     */
    static class MyPool extends RecyclerView.RecycledViewPool {
        @Override
        public void clear() {
        }

        @Override
        public RecyclerView.ViewHolder getRecycledView(int viewType) {
            return null;
        }

        @Override
        public int getRecycledViewCount(int viewType) {
            return 0;
        }

        @Override
        public void putRecycledView(RecyclerView.ViewHolder scrap) {
        }

        @Override
        public void setMaxRecycledViews(int viewType, int max) {
        }
    }

    /**
     * Builds item views through LBViewManager with the current uiType and item size, choosing the
     * view type by the item's scene.
     */
    static final class Adapter extends HIAdapter<Item<LBData>, LBListItemView, Holder> {
        private int uiType;
        private int mWidth;
        private int mHeight;

        {
            // Stable ids must be enabled before the adapter gets observers; this initializer runs
            // while the view is still being built, before init calls setAdapter.
            setHasStableIds(true);
        }

        public Adapter(){
        }

        public void setUiType(int uiType) {
            this.uiType = uiType;
        }

        @Override
        protected LBListItemView createView(Context context, int viewType) {
            TraceUtil.begin("LBCommonListView$Adapter.createView");
            try {
                return LBViewManager.createLBListItemView(context,
                    viewType, uiType,mWidth,mHeight);
            }finally {
                TraceUtil.end();
            }
        }

        @Override
        protected Holder createHolder(LBListItemView view) {
            return new Holder(view);
        }

        @Override
        public int getViewType(Item<LBData> lbData, int position) {
            // The item's data must not be null, since its scene becomes the view type.
            return lbData.getData().getScene();
        }

        /**
         * Read only in createView, so the size applies to item views created after this call.
         */
        public void setCommonItemSize(int w,int h){
            mWidth = w;
            mHeight = h;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    static final class Holder extends HIAdapter.HIHolder<Item<LBData>, LBListItemView> {
        public Holder(final LBListItemView view) {
            super(view);
        }

        @Override
        protected void onBind(final Item<LBData> data, final LBListItemView view) {
            //注意ViewHolder的视图View的position项是adapter的position
            view.position = position;
            view.itemCount = itemCount;
            view.setItemData(data);
        }
    }

    // 按键间隔过短时丢弃按下事件
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == android.view.KeyEvent.ACTION_DOWN) {
            long newTime = SystemClock.elapsedRealtime();
            if ((newTime - mOldTime) <= TIME_STAMP) { // 如果按下事件来回很快，直接return掉
                return true;
            }
            mOldTime = newTime;

        }
        return super.dispatchKeyEvent(event);
    }

    private void checkAndRetrieveNormalAd(final LBData lbData) {
        // The request goes out only for items isSupportNormalAd accepts that also have a non-empty
        // adPosId. The reply comes back asynchronously, and a failure is passed on as null so
        // handleNormalAdData can remove an already played ad.
        LogUtil.d(TAG, "checkAndRetrieveNormalAd-lbData:", lbData);
        if(lbData == null){
            return;
        }

        if(!isSupportNormalAd(lbData)){
            return;
        }

        final String adPosId = lbData.getAdData() == null ? "" : lbData.getAdData().adPosId;
        if (TextUtils.isEmpty(adPosId)) {
            LogUtil.d(TAG, "checkAndRetrieveNormalAd-adPosId isEmpty");
            return;
        }

        AdContentRequestParam adContentRequestParam = new AdContentRequestParam();
        adContentRequestParam.setAdCode("ad_recmd");
        adContentRequestParam.setObjectId(adPosId);
        adContentRequestParam.setCodeType(4);
        AdHelper.getInstance(getContext()).getAdContent(adContentRequestParam, new IAdHelper.OnLoadingListener() {
            @Override
            public void onResourceReady(AdContentInfo adContentInfo) {
                LogUtil.d(TAG, "checkAndRetrieveNormalAd-getAdContent-onResourceReady-adInfo:", adContentInfo);
                handleNormalAdData(lbData, adContentInfo);
            }

            @Override
            public void onLoadFailed() {
                LogUtil.d(TAG, "checkAndRetrieveNormalAd-getAdContent-onLoadFailed");
                handleNormalAdData(lbData, null);
            }
        });
    }

    private boolean isSupportNormalAd(final LBData lbData) {
        // Every condition must hold: the item reports isWindow8004, its scene is 1, 2 or 3, it is
        // not an ad itself, and its ad data is a normal ad.
        if(lbData == null){
            return false;
        }

        if(!lbData.isWindow8004()){
            return false;
        }

        if(lbData.getScene() != 1
                && lbData.getScene() != 2
                && lbData.getScene() != 3){
            return false;
        }

        if(lbData.isAd()){
            return false;
        }

        if(lbData.getAdData() == null || !lbData.getAdData().isNormalAd()){
            return false;
        }

        return true;
    }


    private void handleNormalAdData(LBData lbData, AdContentInfo adContentInfo) {
        // The reply may arrive after the list changed, so the source item is looked up again, and
        // nothing happens if it is gone. Example: with [A, B] and an ad for A the list becomes [A,
        // Ad, B]; a later ad replaces Ad in that slot; a failure removes Ad only if it is an ad
        // that has been played.
        LogUtil.d(TAG, "handleNormalAdData-lbData:", lbData, ", adContentInfo:", adContentInfo);

        if (lbData == null) {
            return;
        }

        int size = mDataList.size();
        int index = mDataList.indexOf(lbData);
        LogUtil.d(TAG, "handleNormalAdData-size:", size, ", index:", index);

        if(size == 0 || index < 0){
            return;
        }

        int indexNext = index + 1;
        LBData lbDataOldNext = null;
        if(indexNext >= 0 && indexNext < size) {
            lbDataOldNext = mDataList.get(indexNext);
        }

        LBData lbDataNewNext = transfortAdToLBData(lbData, adContentInfo);
        if(lbDataNewNext == null){
            if (lbDataOldNext != null
                    && lbDataOldNext.isAd()
                    && lbDataOldNext.isAdPlayed()) {
                // Notifications are held back during the change and sent once afterwards, so the
                // adapter is reset a single time.
                mDataList.setNotifyOnChanged(false);
                mDataList.remove(lbDataOldNext);
                mDataList.setNotifyOnChanged(true);
                mDataList.notifyOnChanged();
            }
        }else {
            LogUtil.d(TAG, "handleNormalAdData-newNextData:", lbDataNewNext, ", indexNext:", indexNext);
            LogUtil.d(TAG, "handleNormalAdData-oldNextData:", lbDataOldNext);
            mDataList.setNotifyOnChanged(false);
            // A next item that is not an ad is kept and shifted right; only a previous ad in that
            // slot is replaced.
            if (lbDataOldNext != null && lbDataOldNext.isAd()) {
                mDataList.remove(lbDataOldNext);
            }
            mDataList.add(lbDataNewNext, indexNext);
            mDataList.setNotifyOnChanged(true);
            mDataList.notifyOnChanged();
        }
    }

    private LBData transfortAdToLBData(LBData lbData, AdContentInfo adContentInfo) {
        // Types 4 and 14 become short video items whose two posters are the mini URL; types 5 and
        // 11 become image items with the ad URL as the first poster and the mini URL, or the ad
        // URL when that is empty, as the second. Any other type gives null, which the caller
        // treats like a failed load.
        if(lbData == null || adContentInfo == null){
            return null;
        }
        LBData adLBData = null;
        final int adType = adContentInfo.getAdType();
        switch (adType){
            case 4:
                adLBData = new ShortVideoData("-1");
                adLBData.setMediaInfo(generateMediaInfoByAd(adContentInfo));
                adLBData.setPoster1(adContentInfo.getMiniAdUrl());
                adLBData.setPoster2(adContentInfo.getMiniAdUrl());
                break;
            case 14:
                adLBData = new ShortVideoData("-1");
                adLBData.setMediaInfo(generateMediaInfoByAd(adContentInfo));
                adLBData.setPoster1(adContentInfo.getMiniAdUrl());
                adLBData.setPoster2(adContentInfo.getMiniAdUrl());
                break;
            case 5:
            case 11:
                adLBData = new ImageData("-1");
                adLBData.setPoster1(adContentInfo.getAdUrl());
                if(TextUtils.isEmpty(adContentInfo.getMiniAdUrl())){
                    adLBData.setPoster2(adContentInfo.getAdUrl());
                }else {
                    adLBData.setPoster2(adContentInfo.getMiniAdUrl());
                }
                break;
            default:
                adLBData = null;
                LogUtil.d(TAG, "transfortAdToLBData-not support adType:", adType);
                break;
        }

        // The ad takes the host item's third poster, carousel display time and focus action, and
        // its link data carries the ad info.
        if(adLBData != null){
            adLBData.setAdContentInfo(adContentInfo);
            adLBData.setAd(true);
            adLBData.setTitle1(adContentInfo.getTextBack());
            adLBData.setPoster3(lbData.getPoster3());
            adLBData.setCaroDisplayLengthTime(lbData.getCaroDisplayLengthTime());
            adLBData.setFocusAction(lbData.getFocusAction());
            LinkData linkData = new LinkData();
            linkData.adContentInfo = adContentInfo;
            adLBData.setLinkData(linkData);

        }
        return adLBData;
    }

    private MediaInfo generateMediaInfoByAd(AdContentInfo adContentInfo) {
        // Type 4 stores the ad URL under key "21". Type 14 reads the URL as a JSON array and walks
        // it from the end, so for repeated definitions the earliest entry wins: [{hd,u1},{hd,u2}]
        // gives hd=u1. Malformed JSON throws before anything is stored, which leaves the URL map
        // empty, and a MediaInfo is returned anyway.
        Map<String, String> uris = new HashMap<>();
        if(adContentInfo != null && !TextUtils.isEmpty(adContentInfo.getAdUrl())) {
            final String mediaUrl = adContentInfo.getAdUrl();
            try {
                if (adContentInfo.getAdType() == 4) {
                    uris.put("21", mediaUrl);
                } else if (adContentInfo.getAdType() == 14) {
                    // 广告地址为 [{definition, url}] 形式的 JSON 数组
                    JSONArray array = new JSONArray(mediaUrl);
                    for(int i = array.length()-1 ; i >= 0; i--) {
                        JSONObject object = array.optJSONObject(i);
                        if(object != null) {
                            String definition = object.optString("definition");
                            String url = object.optString("url");
                            if(TextUtils.isEmpty(definition)
                                    || TextUtils.isEmpty(url)
                                    || !Tools.isValidDefinition(definition)) {
                                LogUtil.e(TAG, "generateMediaInfoByAd-invalid url info-definition:", definition, ", url:", url);
                            }else {
                                uris.put(definition, url);
                            }
                        }
                    }
                }else {
                    LogUtil.i(TAG, "generateMediaInfoByAd-invalid adType:", adContentInfo.getAdType());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.putUrls(uris);
        mediaInfo.scene = 2;
        mediaInfo.type = 0;
        mediaInfo.license = "URL";
        mediaInfo.ratio=6;
        mediaInfo.disableAD = true;
        return mediaInfo;
    }

    private boolean dataUpdate() {
        // With a config, a copy with needExtraCategory off asks LBCategoryManager for categories
        // and every channel is wrapped as a new Channel bound to that copy. An empty result keeps
        // existing data and returns false; on an empty list it goes on with no items, which makes
        // the view unfocusable.
        final ChannelConfig config = mChannelConfig;
        if (config == null) {
            int length = mDataList.size();
            for (int i = 0; i < length; i++) {
                LBData lbData = mDataList.get(i);
                // Channel entrance items are left untouched; other channels take fresh data in
                // place, and only when the lookup finds one.
                if (lbData instanceof Channel && !(((Channel) lbData).isChannelEntrance())) {
                    Channel ch = (Channel) lbData;
                    final Channel newCh = LBCategoryManager.getsInstance().getChannelById(ch.categoryId, ch.channelId);
                    if (newCh != null) {
                        ch.setOnlyChannel(newCh);
                    }
                }
            }
            return false;
        }

        final ChannelConfig cfg = new ChannelConfig();
        cfg.set(config);
        cfg.needExtraCategory = false;

        List<Category> categoryList = LBCategoryManager.getsInstance().getCategoryList(cfg);
        LogUtil.d(TAG, "dataUpdate-categoryList:" + (categoryList == null ? "null" : categoryList.size()));
        if (categoryList == null || categoryList.isEmpty()) {
            LogUtil.e(TAG, "dataUpdate-channel list no data");

            // 已有数据时保留原数据
            if (mDataList.size() > 0) {
                return false;
            }

            categoryList = fillEmpthData(cfg);
        }

        List<LBData> dataList = new ArrayList<>();
        for (Category ct : categoryList) {
            if (ct.channels == null) {
                continue;
            }
            for (final Channel ch : ct.channels) {
                LBData lbData = new Channel(cfg, ch);
                dataList.add(lbData);
            }
        }
        if(dataList.size() == 0) {
            setFocusable(false);
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        } else {
            setFocusable(true);
            setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        }
        // Passing true keeps mChannelConfig, so later refreshes rebuild from the same config.
        setLBDataList(dataList,true);
        return true;
    }

    private ArrayList<Category> fillEmpthData(ChannelConfig cfg) {

        ArrayList<Category> list = new ArrayList<>();

        return list;
    }

    /**
     * Forwards the size to the adapter; only item views created afterwards use it.
     */
    public void setItemViewSize(int commonItemWidth, int commonItemHeight) {
        if (mAdapter != null)
            mAdapter.setCommonItemSize(commonItemWidth,commonItemHeight);
    }


}
