/*
 * Manages the main channel category list and answers channel lookups from three sources: its own
 * list, CinemaLBCategoryManager, and the JuTv callback from LBDataManager when one is set.
 * loadCategoryList checks several switches before querying the list for the app's product type.
 * onResult replaces the list on a non-empty success, notifies UpdateListeners and then schedules
 * the next load on a main-looper Handler, after either the configured refresh interval or a
 * growing retry delay. getCategoryList picks the source by productId, filters it by product and
 * prepends the synthetic collect, bought and VIP categories.
 */
package com.ju.lb.scene.channel.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.device.ability.Configurations;
import com.ju.lb.comm.LBTools;
import com.ju.lb.interfaces.IDataCallback;
import com.ju.lb.manager.LBDataManager;
import com.ju.lb.model.ChannelConfig;
import com.ju.lb.model.StaticSecondParams;
import com.ju.lb.scene.channel.Category;
import com.ju.lb.scene.channel.Channel;
import com.ju.lb.scene.channel.config.ChannelGlobalConfig;
import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LBCategoryManager implements IDataCallback<String, ArrayList<Category>>, LBGlobalConfigManager.Listener {

    private static final int DEFAULT_RETRY_TIMEOUT = 3000;
    /**
     * Ids and display names of the synthetic categories that fixAllCategoriesByChannelConfig puts
     * in front of the loaded ones.
     */
    public static final int CategoryBoughtId = -1000;
    public static final String CategoryBoughtName = "已购";
    public static final int CategoryCollectId = -1001;
    public static final String CategoryCollectName = "我的收藏";
    public static final int CategoryJuTvVipId = -1002;
    public static final String CategoryJutvVipName = "VIP";
    public static final int CATEGORY_JUTV_OFTEN_WATCH_ID = -1003;
    public static final String CATEGORY_JUTV_OFTEN_WATCH_NAME = "常看频道";


    private static final String TAG = "LBCategoryManager2";
    private static volatile LBCategoryManager sInstance;
    /**
     * Set by init to the application context; used for the product type query and the
     * bought-category support check.
     */
    private Context sApplicationContext;
    private ArrayList<Category> mCategoryList = new ArrayList<>();
    /**
     * Bound to the main looper, so scheduled refreshes and the onResult rescheduling run on the
     * main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private List<UpdateListener> mUpdateListeners = new ArrayList<>();
    private final int DurationRetryMin = DEFAULT_RETRY_TIMEOUT;
    /**
     * Next retry delay in ms; reset to DurationRetryMin on success and grown by onResult on each
     * failure.
     */
    private int mDurationRetry = DurationRetryMin;
    /**
     * True after a failed load until the next success; while set, cgcLoadedSuccessFirst leaves the
     * retry schedule alone.
     */
    private boolean isRetrying = false;
    /**
     * Time of the last result, success or failure; -1 means no result yet, which makes init start
     * a load.
     */
    private long mTimeRecord = -1;

    private LBCategoryManager() {
        // Registers for global config events, so cgcLoadedSuccessFirst can re-time the refresh
        // once the refresh interval is known.
        LBGlobalConfigManager.getsInstance().registerListener(this);
    }

    public static LBCategoryManager getsInstance() {
        if (sInstance == null) {
            synchronized (TAG) {
                if (sInstance == null) {
                    sInstance = new LBCategoryManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Keeps the application context rather than the given one. It loads only while no result has
     * ever arrived, so repeated init calls do not restart the cycle.
     */
    public void init(Context applicationContext) {
        LogUtil.i(TAG, "init");
        if (applicationContext != null) {
            sApplicationContext = applicationContext.getApplicationContext();
        }
        if (mTimeRecord == -1) {
            loadCategoryList();
        }
    }

    /**
     * The listener is forwarded to the JuTv callback even when null. It is then added without
     * duplicates and called once at once, so it sees the current data without waiting for the next
     * refresh.
     */
    public void registerUpdateListener(UpdateListener updateListener) {
        if (LBDataManager.getJuTvCallback() != null) {
            LBDataManager.getJuTvCallback().jutvliveRegisterUpdateListener(updateListener);
        }
        if (updateListener != null) {
            if (!mUpdateListeners.contains(updateListener)) {
                mUpdateListeners.add(updateListener);
            }
        }
        if (updateListener != null) {
            updateListener.onDataUpdate();
        }
    }

    public void unregisterUpdateListener(UpdateListener updateListener) {
        if (LBDataManager.getJuTvCallback() != null) {
            LBDataManager.getJuTvCallback().jutvliveUnRegisterUpdateListener(updateListener);
        }

        if (updateListener != null) {
            if (mUpdateListeners.contains(updateListener)) {
                mUpdateListeners.remove(updateListener);
            }
        }
    }

    /**
     * 网络连接后取消定时刷新并立即重新加载
     */
    public void netStateChanged(boolean isNetConnected) {
        LogUtil.i(TAG, "netStateChanged-connected:" + isNetConnected);
        if (isNetConnected) {
            // Drops the pending timed refresh first; onResult of the new load posts a fresh one.
            // If a switch in loadCategoryList stops the load, nothing is rescheduled here.
            mHandler.removeCallbacks(mRunnableRefresh);
            loadCategoryList();
        }
    }


    /**
     * Entry point for the gate in loadCategoryList that waits for the static second params; call
     * it once they have loaded.
     */
    public void firstLoadedStaticSecondParams() {
        LogUtil.d(TAG, "firstLoadedStaticSecondParams");
        loadCategoryList();
    }

    //返回共通的频道数据也返回平台相关的频道
    public List<Category> getCategoryList(ChannelConfig channelConfig) {
        LogUtil.i(TAG, "getCategoryList-channelConfig:" + channelConfig);
        ArrayList<Category> categoryList = new ArrayList<>();
        //优先获取juTv频道列表,再考虑获取普通列表
        if (channelConfig != null && channelConfig.productId == 7) {
            if (LBDataManager.getJuTvCallback() != null) {
                List<Category> juTvCategoryList = LBDataManager.getJuTvCallback().jutvliveGetCategoryList(channelConfig);
                categoryList.addAll(juTvCategoryList);
            }
        } else if (channelConfig != null && channelConfig.productId == 9) {
            // Product 9 uses the cinema list, which is already returned as copies.
            List<Category> cinemaCategoryList = CinemaLBCategoryManager.getInstance().getCategoryList(channelConfig);
            if (cinemaCategoryList != null && cinemaCategoryList.size() > 0) {
                categoryList.addAll(cinemaCategoryList);
            }
        } else {
            Category copyCategory;
            for (Category category : mCategoryList) {
                // Copies the categories so the filtering and insertions in
                // fixAllCategoriesByChannelConfig never change mCategoryList.
                copyCategory = Category.copy(category);
                categoryList.add(copyCategory);
            }
        }

        fixAllCategoriesByChannelConfig(categoryList, channelConfig);
        return categoryList;
    }

    public Category getJuTvOftenWatchCategory(ChannelConfig channelConfig) {
        if (LBDataManager.getJuTvCallback() != null) {
            Category oftenWatchCategory = LBDataManager.getJuTvCallback().jutvliveGetOftenWatchCategory(channelConfig);
            return oftenWatchCategory;
        }
        return null;
    }

    //获取我的收藏频道
    public List<Channel> getCollectChannels(ChannelConfig channelConfig) {
        // Turning off needExtraCategory on a copy of the config keeps the synthetic categories out
        // of the source list, so only real categories are scanned. The original config is still
        // used to build the collect copies.
        ChannelConfig channelConfig2 = new ChannelConfig(channelConfig);
        channelConfig2.needExtraCategory = false;
        List<Category> notCollectCategoryList = getCategoryList(channelConfig2);
        List<Channel> collectChannels = filterCollectChannels(notCollectCategoryList, channelConfig);
        return collectChannels;
    }

    //获取已购频道
    public List<Channel> getBoughtChannels(ChannelConfig channelConfig) {
        // As in getCollectChannels, the synthetic categories are left out before the bought
        // channels are picked.
        ChannelConfig channelConfig2 = new ChannelConfig(channelConfig);
        channelConfig2.needExtraCategory = false;
        List<Category> notBoughtCategoryList = getCategoryList(channelConfig2);
        List<Channel> boughtChannels = filterBoughtChannels(notBoughtCategoryList);
        return boughtChannels;
    }

    //判断频道是否下线
    public boolean isChannelOffLine(Channel channel) {
        if (channel == null) {
            return true;
        }
        // Matches by channelId only. The channel is online if any source lists it: own list first,
        // then cinema, then the JuTv callback. Without a callback, a channel missing from both
        // lists is offline.
        for (Category category : mCategoryList) {
            List<Channel> channels = category.channels;
            if (channels != null) {
                for (Channel c : channels) {
                    if (c.channelId == channel.channelId) {
                        return false;
                    }
                }
            }
        }
        boolean isOffLineCinema = CinemaLBCategoryManager.getInstance().isChannelOffLine(channel);
        if (!isOffLineCinema) {
            return false;
        }
        boolean isOffLineJutv = true;
        if (LBDataManager.getJuTvCallback() != null) {
           isOffLineJutv = LBDataManager.getJuTvCallback().isChannelOffLine(channel);
        }
        return isOffLineJutv;
    }

    public Channel getChannelById(int categoryId, int channelId) {
        LogUtil.i(TAG, "getChannelById-categoryId:", categoryId, ",channelId:", channelId);
        //优先是从NormalList里面寻找
        Channel channelFetch = null;
        // Iterates a snapshot so that a list replaced by onResult during the scan cannot break the
        // loop.
        List<Category> tempList = new ArrayList<>(mCategoryList);
        for (Category category : tempList) {
            if (channelFetch != null) {
                break;
            }
            List<Channel> channels = category.channels;
            for (Channel channel : channels) {
                if (channel.match(categoryId, channelId)) {
                    channelFetch = channel;
                    break;
                }
            }
        }

        if (channelFetch != null) {
            return channelFetch;
        }
        // Fallback order is the cinema manager and then the JuTv callback; the result is null when
        // none of them matches.
        channelFetch = CinemaLBCategoryManager.getInstance().getChannelById(categoryId, channelId);
        if (channelFetch != null) {
            return channelFetch;
        }
        if (LBDataManager.getJuTvCallback() != null) {
            channelFetch = LBDataManager.getJuTvCallback().getChannelById(categoryId, channelId);
        }
        return channelFetch;
    }


    public Channel getChannelLastPlay() {
        int remCategoryId = LBDataManager.getLastPlayCategoryId();
        int remChannelId = LBDataManager.getLastPlayChannelId();
        LogUtil.i(TAG, "getChannelLastPlay-remCategoryId:", remCategoryId, ",remChannelId:", remChannelId);
        // Falls back to the first channel of the first non-empty category when the remembered ids
        // no longer match, and returns null when all categories are empty.
        ArrayList<Category> categoryList = new ArrayList<>(mCategoryList);
        for (Category category : categoryList) {
            List<Channel> channels = category.channels;
            for (Channel channel : channels) {
                if (channel.match(remCategoryId, remChannelId)) {
                    return channel;
                }
            }
        }
        return getFirstChannel(categoryList);
    }

    public Channel getChannelByConfig(ChannelConfig config) {
        LogUtil.i(TAG, "getChannelByConfig-config: " + config);
        // Without a config only the own list is used, and its first channel is returned.
        if (config == null) {
            return getFirstChannel(mCategoryList);
        }

        ChannelConfig channelConfig;

        channelConfig = new ChannelConfig(config);
        // Extras are switched off so the match finds the channel in its real category, not in the
        // collect or bought copy.
        channelConfig.needExtraCategory = false;
        List<Category> categoryList = getCategoryList(channelConfig);
        ArrayList<Category> tempList = new ArrayList<>(categoryList);

        int remCategoryId = config.categoryId;
        int remChannelId = config.channelId;

        for (Category category : tempList) {
            List<Channel> channels = category.channels;
            for (Channel channel : channels) {
                if (channel.match(remCategoryId, remChannelId)) {
                    return channel;
                }
            }
        }
        return getFirstChannel(tempList);
    }

    /**
     * Skips empty categories; for example [empty, [c1, c2]] gives c1.
     */
    private Channel getFirstChannel(ArrayList<Category> tempList) {
        for (Category category : tempList) {
            if (category.channels.size() > 0) {
                return category.channels.get(0);
            }
        }
        return null;
    }

    /**
     * Each run starts one load, and that load's onResult posts the next run, which keeps the
     * refresh cycle going.
     */
    private Runnable mRunnableRefresh = new Runnable() {
        @Override
        public void run() {
            //分类列表定时刷新
            LogUtil.i(TAG, "mRunnableRefresh-run");
            loadCategoryList();
        }
    };

    @Override
    public void onResult(boolean isOk, String attachInfo, ArrayList<Category> result) {
        if (isOk && result != null && result.size() > 0) {
            //将最新的数据替换掉老的数据,并在后续更新UI
            mCategoryList.clear();
            if (result != null) {
                mCategoryList.addAll(result);
            }
            List<UpdateListener> updateListeners = new ArrayList<>(mUpdateListeners);
            for (UpdateListener updateListener : updateListeners) {
                updateListener.onDataUpdate();
            }
        }
        //定时刷新
        int durationRetry = DurationRetryMin;
        if (isOk && result != null && result.size() > 0) {
            ChannelGlobalConfig channelGlobalConfig = LBGlobalConfigManager.getsInstance().getChannelGlobalConfig();
            //获取的频道列表数据成功
            durationRetry = channelGlobalConfig.refreshInterval;
            mDurationRetry = DurationRetryMin;
            //重置重试状态
            isRetrying = false;
        } else {
            durationRetry = mDurationRetry;
            //更新重试时间
            mDurationRetry = isRetrying ? mDurationRetry * 2 : DurationRetryMin;
            if (mDurationRetry >= 360 * 1000) {
                mDurationRetry = LBGlobalConfigManager.getsInstance().getChannelGlobalConfig().refreshInterval;
            } else if (mDurationRetry >= 96 * 1000) {
                mDurationRetry = 6 * 60 * 1000;
            }
            //更新重试状态
            isRetrying = true;
        }
        LogUtil.i(TAG, "onResult-durationRetry:" + durationRetry);
        // Removing first keeps at most one pending refresh, however many loads have finished.
        mHandler.removeCallbacks(mRunnableRefresh);
        mHandler.postDelayed(mRunnableRefresh, durationRetry);
        mTimeRecord = LBTools.getMyCurrentTimeMillis();
    }


    private void loadCategoryList() {
        // Each early return below skips the query, so onResult is not called and no refresh is
        // scheduled from this call.
        if (LBDataManager.isShieldingChannelData()) {
            LogUtil.i(TAG, "isShieldingChannelData");
            return;
        }
        if (Configurations.isK3500()) {
            LogUtil.i(TAG, "3500s do not load categorylist");
            return;
        }

        if (LBTools.isJuTvApp(LBDataManager.getApplicationContext())) {
            LogUtil.i(TAG, "jutvapp do not load categorylist");
            return;
        }

        // Loading waits until the static second params have arrived; firstLoadedStaticSecondParams
        // later starts the load.
        if (!LBDataManager.isFirstLoadedStaticSecondParams()) {
            LogUtil.d(TAG, "wait for StaticSecondParams first loaded.");
            return;
        }
        StaticSecondParams staticSecondParams = LBDataManager.getStaticSecondParams();
        if (staticSecondParams != null && staticSecondParams.pageParams != null && staticSecondParams.pageParams.size() > 0) {
            try {
                // Only the first page entry's carouselEnable decides; "1" allows loading. If the
                // check throws, the error is logged and loading goes on.
                if (!"1".equals(staticSecondParams.pageParams.get(0).carouselEnable)) {
                    LogUtil.d(TAG, "StaticSecondParams - allchannels switch is closed.");
                    return;
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "loadCategoryList: ", e);
            }
        }


        // The list is requested for the product type of the context given to init.
        String applicationPackage = LBTools.getAppProductType(sApplicationContext);
        LBDataManager.queryCategoryList(applicationPackage, this);
    }


    @Override
    public void cgcLoadedSuccessFirst(ChannelGlobalConfig channelGlobalConfig) {
        LogUtil.d(TAG, "cgcLoadedSuccessFirst-channelGlobalConfig:" + channelGlobalConfig);
        if (channelGlobalConfig == null) {
            return;
        }
        if (channelGlobalConfig.refreshInterval <= 0) {
            return;
        }
        LogUtil.i(TAG, "cgcLoadedSuccessFirst-isRetrying:" + isRetrying);
        if (isRetrying) {
            return;
        }
        LogUtil.i(TAG, "cgcLoadedSuccessFirst-mTimeRecord:" + mTimeRecord);
        if (mTimeRecord == -1) {
            return;
        }
        long currentTime = LBTools.getMyCurrentTimeMillis();
        // Example: interval 600000 and the last result 200000 ms ago gives offset 400000, so the
        // refresh is moved to 400 s from now; 700000 ms ago gives a negative offset and an
        // immediate load.
        long offset = channelGlobalConfig.refreshInterval - (currentTime - mTimeRecord);
        LogUtil.i(TAG, "cgcLoadedSuccessFirst-offset:" + offset);
        if (offset<=0){
            loadCategoryList();
        }else {
            mHandler.removeCallbacks(mRunnableRefresh);
            mHandler.postDelayed(mRunnableRefresh, offset);
        }
    }

    /**
     * 根据频道配置对频道分类列表进行过滤，并按需添加收藏、已购和VIP扩展分类
     */
    private void fixAllCategoriesByChannelConfig(ArrayList<Category> categoryList, ChannelConfig channelConfig) {
        if (categoryList == null || categoryList.isEmpty() || channelConfig == null) {
            return;
        }
        //根据产品id对categoryList进行过滤
        if (channelConfig.productId != 7) {
            filterCategoriesByProductId(categoryList, channelConfig.productId);
        }
        //如果是否需要我的收藏扩展项目
        if (channelConfig.needExtraCategory) {
            ArrayList<Channel> collectChannels = filterCollectChannels(categoryList, channelConfig);
            Category categoryCollect = new Category(CategoryCollectId, CategoryCollectName);
            categoryCollect.channels.clear();
            categoryCollect.channels.addAll(collectChannels);
            // Insertion order yields for example [A, B] → [Collect, A, B] → [Collect, Bought, A,
            // B] → [Collect, VIP, Bought, A, B]. VIP at index 1 pushes the bought category back
            // one place.
            categoryList.add(0, categoryCollect);

            //不是所有机型都支持已购频道
            if (LBTools.isSupportCategoryBought(sApplicationContext, channelConfig.productId)) {
                // This runs after the collect category was added, so its channels are scanned too;
                // duplicates by channelId are dropped.
                ArrayList<Channel> buyedChannels = filterBoughtChannels(categoryList);
                Category categoryBought = new Category(CategoryBoughtId, CategoryBoughtName);
                categoryBought.channels.clear();
                categoryBought.channels.addAll(buyedChannels);
                categoryList.add(1, categoryBought);
            }

            //存在收费的juTv频道时添加CategoryJuTvVip
            if (channelConfig.productId == 7 && LBGlobalConfigManager.getsInstance().isJutvVipShow()) {
                // Looks for any channel that is not free and is a JuTv channel, across all
                // categories including the inserted ones; the scan stops after the first category
                // that contains one.
                boolean hasJuTvChannel = false;
                if (categoryList!=null&&!categoryList.isEmpty()){
                    for (Category category : categoryList) {
                        ArrayList<Channel> channels = category == null ? null : category.channels;
                        if (channels!=null&&!channels.isEmpty()){
                            for (Channel channel : channels) {
                                if (channel!=null){
                                    if (!channel.isFree()&&channel.isJuTv()){
                                        hasJuTvChannel = true;
                                    }
                                }
                            }
                            if (hasJuTvChannel){
                                break;
                            }
                        }
                    }
                }
                LogUtil.i(TAG, "fixAllCategoriesByChannelConfig-hasJuTvChannel:", hasJuTvChannel);
                if (hasJuTvChannel) {
                    String jutvVipTips = LBGlobalConfigManager.getsInstance().getJutvVipTips();
                    // The VIP entry has no channels; its name is the configured tips text, or the
                    // default name when that text is empty.
                    Category categoryJutvVip = new Category(CategoryJuTvVipId, TextUtils.isEmpty(jutvVipTips) ? CategoryJutvVipName : jutvVipTips);
                    categoryJutvVip.channels.clear();
                    categoryList.add(1, categoryJutvVip);
                }
            }
        }
    }

    /**
     * 进行频道分类过滤，一般根据产品区分
     */
    private void filterCategoriesByProductId(ArrayList<Category> categoryList, int productId) {
        // A productId of zero or below leaves the list unfiltered.
        if (productId <= 0) {
            return;
        }
        // Walks backwards so that removing index i does not shift the entries still to be checked.
        for (int i = categoryList.size() - 1; i >= 0; i--) {
            Category category = categoryList.get(i);
            if (!category.belongTo.contains(productId)) {
                categoryList.remove(i);
            }
        }
    }

    private ArrayList<Channel> filterCollectChannels(List<Category> categories, ChannelConfig channelConfig) {
        //剔除同一个频道名（channelId相同）的频道
        ArrayList<Channel> collectChannels = new ArrayList<>();

        for (Category category : categories) {
            List<Channel> channels = category.channels;
            for (Channel channel : channels) {
                // Membership is checked with the channel's original categoryId and channelId.
                LBCollectManager.CollectBean collectBean = new LBCollectManager.CollectBean(channel.categoryId, channel.channelId);
                if (LBCollectManager.getInstance().isCollected(collectBean)) {
                    //判断collectChannels是否有同channelId
                    boolean isContainChannelId = false;
                    for (Channel collectChannel : collectChannels) {
                        if (collectChannel.channelId == channel.channelId) {
                            isContainChannelId = true;
                            break;
                        }
                    }
                    // The first collected occurrence of a channelId wins; later ones in other
                    // categories are skipped.
                    if (!isContainChannelId) {
                        Channel channelCollect = new Channel(channelConfig, channel);
                        // The copy moves into the collect category; the source channel is not
                        // changed.
                        channelCollect.categoryId = CategoryCollectId;
                        collectChannels.add(channelCollect);
                    }
                }
            }
        }
        LogUtil.d(TAG, "filterCollectChannels-collectChannels:" + collectChannels);
        Collections.sort(collectChannels, new Comparator<Channel>() {
            @Override
            public int compare(Channel channelA, Channel channelB) {
                LBCollectManager.CollectBean collectBean1 = new LBCollectManager.CollectBean(channelA.categoryId, channelA.channelId);
                LBCollectManager.CollectBean collectBean2 = new LBCollectManager.CollectBean(channelB.categoryId, channelB.channelId);
                // Sorts ascending by LBCollectManager.index, looked up with each copy's ids, whose
                // categoryId is CategoryCollectId at this point.
                return LBCollectManager.getInstance().index(collectBean1) - LBCollectManager.getInstance().index(collectBean2);
            }
        });
        return collectChannels;
    }

    private ArrayList<Channel> filterBoughtChannels(List<Category> categories) {
        ArrayList<Channel> buyedChannels = new ArrayList<>();

        for (Category category : categories) {
            List<Channel> channels = category.channels;
            for (Channel channel : channels) {
                if (channel.isBought()) {
                    boolean isContainChannelId = false;
                    for (Channel collectChannel : buyedChannels) {
                        if (collectChannel.channelId == channel.channelId) {
                            isContainChannelId = true;
                            break;
                        }
                    }
                    if (!isContainChannelId) {
                        // Unlike the collect list, these are the source channel objects
                        // themselves, not copies; the first occurrence per channelId is kept.
                        buyedChannels.add(channel);
                    }
                }
            }
        }
        LogUtil.d(TAG, "filterBoughtChannels-buyedChannels:" + buyedChannels);
        return buyedChannels;
    }

    /**
     * Called after each successful non-empty load and once when registered.
     */
    public interface UpdateListener {
        void onDataUpdate();
    }

}
