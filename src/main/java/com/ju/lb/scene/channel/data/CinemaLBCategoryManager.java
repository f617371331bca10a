/*
 * Keeps an in-memory category list for the cinema product, filled asynchronously. loadCategoryList
 * asks LBDataManager for the list with the key "9" and this object as callback. onResult swaps in
 * any non-empty successful result, notifies registered listeners and stamps the query time.
 * getCategoryList hands out copies, while the lookups and the offline check scan the shared list
 * directly. Only queryChannelById triggers a reload, and it does so when nothing was queried yet
 * or the data is older than the global refresh interval.
 */
package com.ju.lb.scene.channel.data;

import com.ju.lb.comm.LBTools;
import com.ju.lb.interfaces.IDataCallback;
import com.ju.lb.manager.LBDataManager;
import com.ju.lb.model.ChannelConfig;
import com.ju.lb.scene.channel.Category;
import com.ju.lb.scene.channel.Channel;
import com.ju.lb.scene.channel.config.ChannelGlobalConfig;
import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class CinemaLBCategoryManager implements IDataCallback<String, ArrayList<Category>> {
    private static final String TAG = "CinemaLBCategoryManager";

    private static volatile CinemaLBCategoryManager sInstance;

    private ArrayList<Category> mCategoryList = new ArrayList<>();
    private List<LBCategoryManager.UpdateListener> mUpdateListeners = new ArrayList<>();
    /**
     * Time of the last completed query, set in onResult whether or not it succeeded; -1 means no
     * answer has arrived yet.
     */
    private long mLastQueryTime = -1;

    private CinemaLBCategoryManager() {

    }

    /**
     * Lazily creates the single instance with double-checked locking on the volatile field.
     */
    public static CinemaLBCategoryManager getInstance() {
        if (sInstance == null) {
            synchronized (TAG) {
                if (sInstance == null) {
                    sInstance = new CinemaLBCategoryManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Listeners are kept without duplicates and are called by onResult after each successful
     * non-empty refresh.
     */
    public void registerUpdateListener(LBCategoryManager.UpdateListener listener) {
        if (listener != null) {
            if (!mUpdateListeners.contains(listener)) {
                mUpdateListeners.add(listener);
            }
        }
    }

    public void unregisterUpdateListener(LBCategoryManager.UpdateListener listener) {
        if (listener != null) {
            if (mUpdateListeners.contains(listener)) {
                mUpdateListeners.remove(listener);
            }
        }
    }


    /**
     * Returns a new list of Category.copy copies, so callers can add, remove or reorder categories
     * without touching the shared list; the config is only logged. Before the first successful
     * load the result is empty.
     */
    public List<Category> getCategoryList(ChannelConfig channelConfig) {
        LogUtil.i(TAG, "getCategoryList-channelConfig:" + channelConfig);
        ArrayList<Category> categoryList = new ArrayList<>();
        Category copyCategory;
        for (Category category : mCategoryList) {
            copyCategory = Category.copy(category);
            categoryList.add(copyCategory);
        }

        return categoryList;
    }

    /**
     * 根据频道分类id和频道id得到该频道在数据列表中的Channel对象，数据过期时重新加载并返回null
     */
    public Channel queryChannelById(int categoryId, int channelId) {
        // A reload only starts an asynchronous query, so any call that triggers one returns null
        // instead of the missing or stale data.
        if (mLastQueryTime == -1) {
            loadCategoryList();
        } else {
            ChannelGlobalConfig channelGlobalConfig = LBGlobalConfigManager.getsInstance().getChannelGlobalConfig();
            //对比最近查询接口时间记录
            long currentTime = LBTools.getMyCurrentTimeMillis();
            // Example: refreshInterval 60000 with the last query 50000 ms ago gives offset 10000,
            // so the cached list is searched; 70000 ms ago gives -10000 and a reload.
            long offset = channelGlobalConfig.refreshInterval - (currentTime - mLastQueryTime);
            if (offset <= 0) {
                loadCategoryList();
            } else {
                for (Category category : mCategoryList) {
                    List<Channel> channels = category.channels;
                    for (Channel channel : channels) {
                        if (channel.match(categoryId, channelId)) {
                            return channel;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * 这个方法从内存中遍历并返回想要的channel
     */
    public Channel getChannelById(int categoryId, int channelId) {
        // Unlike queryChannelById this never reloads; it answers from whatever the last successful
        // load left.
        if (mCategoryList == null || mCategoryList.size() == 0) {
            return null;
        }
        for (Category category : mCategoryList) {
            List<Channel> channels = category.channels;
            for (Channel channel : channels) {
                if (channel.match(categoryId, channelId)) {
                    return channel;
                }
            }
        }
        return null;
    }

    /**
     * Matches by channelId only, in any category; a null channel, or an empty list before the
     * first load, counts as offline.
     */
    public boolean isChannelOffLine(Channel channel) {
        if (channel == null) {
            return true;
        }
        boolean isOffLine = true;
        for (Category category : mCategoryList) {
            List<Channel> channels = category.channels;
            if (channels != null) {
                for (Channel c : channels) {
                    if (c.channelId == channel.channelId) {
                        isOffLine = false;
                        break;
                    }
                }
            }
        }
        return isOffLine;
    }


    private void loadCategoryList() {
        // The key is the same product id that LBCategoryManager routes to this class.
        LBDataManager.queryCategoryList("9", this);
    }

    @Override
    public void onResult(boolean isOk, String attachInfo, ArrayList<Category> result) {
        // Failed or empty answers keep the old list, but the timestamp below is still updated, so
        // the next reload waits a full interval.
        if (isOk && result != null && result.size() > 0) {
            //将最新的数据替换掉老的数据,并在后续更新UI
            mCategoryList.clear();
            if (result != null) {
                mCategoryList.addAll(result);
            }
            // Notifies from a snapshot, so a listener that unregisters itself during the callback
            // does not disturb the iteration.
            List<LBCategoryManager.UpdateListener> updateListeners = new ArrayList<>(mUpdateListeners);
            for (LBCategoryManager.UpdateListener updateListener : updateListeners) {
                updateListener.onDataUpdate();
            }
        }
        //记录最新的查询接口的时间
        mLastQueryTime = LBTools.getMyCurrentTimeMillis();
    }
}
