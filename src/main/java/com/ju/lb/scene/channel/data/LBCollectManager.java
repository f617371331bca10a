/*
 * Keeps the user's collected channels as an in-memory list mirrored in a private SharedPreferences
 * file. Each channel id is a key whose value is "categoryId/time". init fills the list once from
 * storage; collectChannel and cancelCollect write to storage first and change the list only when
 * the commit succeeds. The list is kept sorted newest first. equals matches on category and
 * channel id, while equals2 and isCollected match on channel id alone, like the storage key, so
 * one channel is held under one category at a time.
 */
package com.ju.lb.scene.channel.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.ju.lb.LBContext;
import com.ju.lb.comm.LBTools;
import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 收藏
 */
public class LBCollectManager {
    private static volatile LBCollectManager sInstance;
    private final String TAG = "LBCollectManager2";
    private final String SpNameChannelCollect = "sp_name_channel_collect";
    /**
     * Set on the first init call and never cleared, so later calls do not reload. If the host
     * context was not set at that first call, the list stays empty.
     */
    private boolean isInitialized = false;

    public static class CollectBean {
        public int channelId;
        public int categoryId;
        public long time;

        public CollectBean(int categoryId, int channelId) {
            this.categoryId = categoryId;
            this.channelId = channelId;
        }

        public CollectBean(int categoryId, int channelId, long time) {
            this.categoryId = categoryId;
            this.channelId = channelId;
            this.time = time;
        }

        /**
         * Matches on channel id alone, the same key used in storage; index, collectChannel and
         * cancelCollect rely on it.
         */
        public boolean equals2(final Object obj) {
            boolean result = false;
            if (obj != null && obj instanceof CollectBean) {
                final CollectBean collectBean = (CollectBean) obj;
                result = this.channelId == collectBean.channelId;
            }

            return result;
        }

        /**
         * Matches only when both category and channel id agree, so the same channel under another
         * category is not equal.
         */
        @Override
        public boolean equals(final Object obj) {
            boolean result = false;
            if (obj != null && obj instanceof CollectBean) {
                final CollectBean collectBean = (CollectBean) obj;
                result = this.categoryId == collectBean.categoryId
                        && this.channelId == collectBean.channelId;
            }

            return result;
        }

        @Override
        public int hashCode() {
            return super.hashCode();
        }

        @Override
        public String toString() {
            return "CollectBean{" +
                    "channelId=" + channelId +
                    ", categoryId=" + categoryId +
                    '}';
        }
    }

    /**
     * Shared working list, sorted newest first after init and after every collectChannel call;
     * getCollectChannels hands it out directly.
     */
    private List<CollectBean> mCollectBeans = new ArrayList<>();

    private LBCollectManager() {

    }

    public static LBCollectManager getInstance() {
        if (sInstance == null) {
            synchronized (LBCollectManager.class) {
                if (sInstance == null) {
                    sInstance = new LBCollectManager();
                }
            }
        }
        return sInstance;
    }

    public void init(final Context context) {
        if (isInitialized) {
            return;
        }
        isInitialized = true;

        mCollectBeans.clear();
        mCollectBeans.addAll(getAll());

        LogUtil.d(TAG, "init-mCollectBeans:", mCollectBeans);
    }

    /**
     * Gives the position of the first entry with the same channel id, or -1 for null or no match.
     */
    public int index(final CollectBean collectBean) {
        if (collectBean == null) {
            return -1;
        }

        final int size = this.mCollectBeans.size();
        for (int i = 0; i < size; i++) {
            if (mCollectBeans.get(i).equals2(collectBean)) {
                return i;
            }
        }

        return -1;
    }

    public boolean isCollected(final CollectBean collectBean) {
        if (collectBean == null) {
            return false;
        }

        for (final CollectBean collectBeanInList : mCollectBeans) {
            if (collectBeanInList.channelId == collectBean.channelId) {
                return true;
            }
        }

        return false;
    }

    /**
     * Unlike isCollected, the category must match too. With channel 10 stored under category 3,
     * asking for category 5 gives false here but true from isCollected.
     */
    public boolean isCollected2(final CollectBean collectBean) {
        if (collectBean == null) {
            return false;
        }

        for (final CollectBean collectBeanInList : mCollectBeans) {
            if (collectBeanInList.categoryId == collectBean.categoryId
                    && collectBeanInList.channelId == collectBean.channelId) {
                return true;
            }
        }

        return false;
    }

    /**
     * Example: with {category 3, channel 10} held, collecting {category 5, channel 10} finds no
     * exact match but does find a channel match. It stamps the time, overwrites storage key "10"
     * with "5/<time>", and updates the held entry in place, so the list keeps one entry per
     * channel. An exact repeat writes nothing, keeps the old time and returns true. A failed
     * commit returns false and leaves the list unchanged.
     */
    public boolean collectChannel(final CollectBean collectBean) {
        if (collectBean == null) {
            return false;
        }

        boolean isCollected = false;
        for (final CollectBean collectBeanInList : mCollectBeans) {
            if (collectBeanInList.equals(collectBean)) {
                isCollected = true;
                break;
            }
        }

        CollectBean collectBeanInList = null;
        boolean isItemExists = false;
        if (!isCollected) {
            for (final CollectBean collectBeanInList1 : mCollectBeans) {
                if (collectBeanInList1.equals2(collectBean)) {
                    isItemExists = true;
                    collectBeanInList = collectBeanInList1;
                    break;
                }
            }
        }

        if (!isCollected) {
            // The stamp is set on the caller's bean before saving, so the bean changes even when
            // the commit fails.
            collectBean.time = LBTools.getMyCurrentTimeMillis();
            if (save(collectBean)) {
                if (isItemExists) {
                    if (collectBeanInList != null) {
                        collectBeanInList.categoryId = collectBean.categoryId;
                        collectBeanInList.time = collectBean.time;
                    }
                } else {
                    mCollectBeans.add(collectBean);
                }

                isCollected = true;
            }
        }

        // Sorting runs on every path, so an entry whose time was updated in place moves to the
        // front.
        sort(mCollectBeans);

        return isCollected;
    }

    /**
     * Storage is cleared by channel id first. Only when that commit succeeds is the first
     * in-memory entry dropped that matches by full or channel-id equality. The return value is the
     * commit result, which does not depend on whether the channel was held.
     */
    public boolean cancelCollect(final CollectBean collectBean) {
        if (collectBean == null) {
            return false;
        }

        boolean isCanceled = false;
        final List<CollectBean> collectBeansToDel = new ArrayList<>();
        collectBeansToDel.add(collectBean);
        isCanceled = remove(collectBeansToDel);
        if (isCanceled) {
            for (final CollectBean collectBeanInList : mCollectBeans) {
                if (collectBean.equals(collectBeanInList)
                        || collectBean.equals2(collectBeanInList)) {
                    mCollectBeans.remove(collectBeanInList);

                    // Leaving the loop right after the removal avoids the
                    // ConcurrentModificationException the for-each iterator would throw on its
                    // next step.
                    break;
                }
            }
        }

        return isCanceled;
    }

    /**
     * Returns the live list, not a copy: later collect and cancel calls change what the caller
     * holds, and changes made by the caller affect this manager.
     */
    public List<CollectBean> getCollectChannels() {
        LogUtil.d(TAG, "getCollectChannels-mCollectBeans:" + mCollectBeans);
        return mCollectBeans;
    }

    private SharedPreferences getSharedPreferences() {
        SharedPreferences result = null;
        // No preferences exist until LBContext.sHostAppContext is set; until then save and remove
        // report false and getAll returns an empty list.
        if (LBContext.sHostAppContext == null) {
            return result;
        }

        result = LBContext.sHostAppContext.getSharedPreferences(SpNameChannelCollect, Context.MODE_PRIVATE);

        return result;
    }

    private boolean save(final CollectBean collectBean) {
        if (collectBean == null) {
            return false;
        }

        boolean result = false;
        final SharedPreferences sp = getSharedPreferences();
        if (sp == null) {
            return result;
        }

        final SharedPreferences.Editor editor = sp.edit();
        // For example, key "10" with value "3/1000". Saving the same channel again replaces its
        // entry, whatever the category.
        editor.putString(String.valueOf(collectBean.channelId), collectBean.categoryId + "/" + collectBean.time);

        result = editor.commit();

        return result;
    }

    private boolean remove(final List<CollectBean> channels) {
        if (channels == null || channels.isEmpty()) {
            return false;
        }

        boolean result = false;
        final SharedPreferences sp = getSharedPreferences();
        if (sp == null) {
            return result;
        }

        final SharedPreferences.Editor editor = sp.edit();
        for (final CollectBean collectBean : channels) {
            editor.remove(String.valueOf(collectBean.channelId));
        }

        result = editor.commit();

        return result;
    }

    private List<CollectBean> getAll() {
        List<CollectBean> result = new ArrayList<>();

        final SharedPreferences sp = getSharedPreferences();
        if (sp == null) {
            return result;
        }

        final Map<String, ?> spData = sp.getAll();
        if (spData == null || spData.isEmpty()) {
            return result;
        }

        int channelId;
        int columnId;
        long time;
        String channelIdInString;
        for (Iterator<String> iterator = spData.keySet().iterator();iterator.hasNext();) {
            channelIdInString = iterator.next();
            channelId = -1;
            columnId = -1;
            time = -1;
            try {
                // Parsing goes category, then time, then channel id. A failure keeps the fields
                // parsed before it and leaves the rest at -1, and the entry is still added. For
                // example, value "3" with no slash gives category 3, then reading index 1 fails,
                // so time and channel id stay -1.
                final String[] columnIdTimeArr = ((String) spData.get(channelIdInString)).split("/");
                columnId = Integer.parseInt(columnIdTimeArr[0]);
                time = Long.parseLong(columnIdTimeArr[1]);
                channelId = Integer.parseInt(channelIdInString);
            } catch (Exception e) {
                LogUtil.w(TAG, "getAll: ", e);
            }

            result.add(new CollectBean(columnId, channelId, time));
        }

        result = sort(result);

        return result;
    }

    private List<CollectBean> sort(List<CollectBean> collectBeans) {
        // Orders by time descending, newest first. Equal times keep their relative order because
        // Collections.sort is stable. The list is sorted in place and returned as the same object.
        Collections.sort(collectBeans, new Comparator<CollectBean>() {
            @Override
            public int compare(CollectBean cb1, CollectBean cb2) {
                int result = 0;
                if (cb1.time > cb2.time) {
                    result = -1;
                } else if (cb1.time < cb2.time) {
                    result = 1;
                }
                return result;
            }
        });

        return collectBeans;
    }
}
