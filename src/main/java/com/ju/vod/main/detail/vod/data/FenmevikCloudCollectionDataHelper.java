/*
 * Keeps the paging and item state for one collection query, plus a worker pool built once in the
 * constructor. The pool is obtained from ThreadManager with a priority queue, a named thread
 * factory and an abort policy on rejection. The item list is one instance for the object's life;
 * setItemData and resetData change its contents. The protected helpers convert between a 0-based
 * record index and 1-based pages of ITEM_PER_PAGE items.
 */
package com.ju.vod.main.detail.vod.data;

import android.content.Context;
import android.util.Log;

import com.ju.lib.utils.thread.JuThreadFactory;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.vod.main.detail.vod.bean.CollectionViewQueryItem;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FenmevikCloudCollectionDataHelper {
    protected static final String TAG = FenmevikCloudCollectionDataHelper.class.getSimpleName();
    protected static final Boolean DEBUG = true;

    // Number of items you want to fetch during each query-action.
    protected static final int ITEM_PER_PAGE = 30;

    protected boolean mNoPaging;

    protected Map<String, String> mParametersMap;

    private int mPageNum;
    // Description for Collection this CollectionViewQueryBase fetches
    protected String mName;

    protected String mActionBaseUrl;
    protected Object mNotifyToken;

    protected String mParentId;
    protected String mTypeCode;
    protected String mOutComingResult;
    /**
     * Never reassigned, so callers who hold a reference see it cleared and refilled in place.
     */
    private ArrayList<CollectionViewQueryItem> mItemData = new ArrayList<CollectionViewQueryItem>();
    // Total number of items in the Collection
    protected int mTotalNumber = -1;


    private PriorityBlockingQueue<Runnable> mQuickTaskQueue;
    private ThreadPoolExecutor mQuickQueryThreadPool;
    private int mRequestNum;
    private int mPrePosition;

    private boolean mIsEnd = false;

    public FenmevikCloudCollectionDataHelper(Context context, String actionBaseUrl, Object notifyToken) {
        mPageNum = 1;
        mActionBaseUrl = actionBaseUrl;
        mNotifyToken = notifyToken;
        if (DEBUG) {
            Log.d(TAG, "create new FenmevikCloudCollectionViewQueryBase with token " + notifyToken);
        }
        // A PriorityBlockingQueue with no comparator orders by natural order, so every task the
        // pool queues must implement Comparable or queuing fails with ClassCastException.
        mQuickTaskQueue = new PriorityBlockingQueue<Runnable>();
        mQuickQueryThreadPool = (ThreadPoolExecutor) ThreadManager.getPool(2, 10, 30L,
            TimeUnit.SECONDS, mQuickTaskQueue,
            new JuThreadFactory("FenmevikCloudCollectionDataHelper"), new ThreadPoolExecutor.AbortPolicy());
    }

    public void setItemData(ArrayList<CollectionViewQueryItem> data) {
        // Clearing first means data passed in here replaces rather than appends to the current
        // items.
        mItemData.clear();
        mItemData.addAll(data);
    }

    private static final int MSG_REFRESH_ITEMS = 2;

    public void resetData() {
        if (mItemData != null && mItemData.size() > 0) {
            mItemData.clear();
        }
    }



    public String getParentId() {
        return mParentId;
    }

    public void setParentId(String parentId) {
        mParentId = parentId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public Object getNotifyToken() {
        return mNotifyToken;
    }

    public void setNotifyToken(Object notifyToken) {
        mNotifyToken = notifyToken;
    }

    public int getTotalNumber() {
        return mTotalNumber;
    }

    protected int getTotalPage() {
        // Ceiling division with no floating point: 60 items give 59/30+1 = 2 pages, 61 give
        // 60/30+1 = 3, and 0 gives 1.
        return (mTotalNumber - 1) / ITEM_PER_PAGE + 1;
    }

    protected int getIndexInsidePage(int recordIndex) {
        // Position within its page, 0-based: record 45 gives 45 % 30 = 15.
        return recordIndex % ITEM_PER_PAGE;
    }

    protected int getPageNum(int recordIndex) {
        // 1-based page of a 0-based record: 29 gives page 1, 30 and 45 give page 2.
        return recordIndex / ITEM_PER_PAGE + 1;
    }

}
