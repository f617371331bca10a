/*
 * Keeps one ordered list of origin items in three segments: an optional ad at index 0, then
 * history items, then keyword items. It tracks the sizes of the first two segments so that each
 * add method can insert at its segment boundary, whatever order callers add things in. The list
 * and the counters stay in step only while the list is changed through these methods.
 * getFilteredOriginList builds a display list from sizes the caller gives: it drops keywords that
 * repeat a history title and keeps at most 21 of them. clearData resets everything.
 */
package com.ju.component.search.unified.origin;

import android.text.TextUtils;

import com.ju.component.search.history.BaseOriginItem;
import com.ju.lib.utils.log.LogUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class OriginResultEntity {
    private static final String TAG = "OriginResultEntity";
    private CopyOnWriteArrayList<BaseOriginItem> mOriginList;
    /**
     * Every assignment here sets it to 0 or 1, and it is also the index where the history segment
     * starts.
     */
    private int mAdSize;
    /**
     * Set once by addHistoryList and reset only by clearData, so a second history list is ignored
     * until then.
     */
    private int mHistorySize;

    public OriginResultEntity() {
        this.mOriginList = new CopyOnWriteArrayList<BaseOriginItem>();
        this.mAdSize = 0;
        this.mHistorySize = 0;
    }

    public void clearData() {
        mHistorySize = 0;
        mAdSize = 0;
        mOriginList.clear();
    }


    public void addHistoryList(List<BaseOriginItem> historyList) {
        LogUtil.v(TAG, "addHistoryList = ", mHistorySize, mAdSize);
        if (mHistorySize > 0) {
            LogUtil.w(TAG, "addHistoryList, already has History datas : mHistorySize = ", mHistorySize);
            return;
        }
        // A null or empty list leaves mHistorySize at 0, so a later call can still add history.
        if (historyList == null || historyList.size() == 0) {
            LogUtil.w(TAG, "addHistoryList: historyList is empty");
            mHistorySize = 0;
            return;
        } else {
            mHistorySize = historyList.size();
            mOriginList.addAll(mAdSize, historyList);
        }
    }

    public synchronized void addAdItem(BaseOriginItem adItem) {
        LogUtil.v(TAG, "addAdItem: ", adItem);
        // Dropping the current ad first keeps at most one ad at index 0; passing null only removes
        // it.
        removeAdItem();

        if (adItem != null && adItem instanceof OriginAdItem) {
            mAdSize = 1;
            mOriginList.add(0, adItem);
        } else {
            mAdSize = 0;
        }
    }

    public synchronized void removeAdItem() {
        LogUtil.v(TAG, "removeAdItem = ", mAdSize, mOriginList.size());
        if (mAdSize == 1) {
            mAdSize = 0;
            // mAdSize is already 0 before this check, so a mismatch still leaves the counter
            // cleared; only an OriginAdItem at index 0 is removed.
            if (mOriginList.size() > 0 && mOriginList.get(0) instanceof OriginAdItem) {
                mOriginList.remove(0);
            } else {
                LogUtil.e(TAG, "removeAdItem exception, size=0 || get(0) not OriginAdItem");
            }
        }
    }

    /**
     * Splits on historySizeRef and adSizeRef rather than the stored counters and returns a new
     * list. It returns the live list itself when that list is empty, when the sizes cover all of
     * it, or when building a range fails.
     */
    public synchronized CopyOnWriteArrayList<BaseOriginItem> getFilteredOriginList(int historySizeRef, int adSizeRef) {
        LogUtil.v(TAG, "getFilteredOriginList = ", mHistorySize, mAdSize, historySizeRef, adSizeRef);
        //异常情形
        if (mOriginList == null || mOriginList.isEmpty()) {
            LogUtil.w(TAG, "getFilteredOrinList: mOriginList=", mOriginList);
            return mOriginList;
        }
        int tempSize = historySizeRef + adSizeRef;
        if (tempSize >= mOriginList.size()) {
            LogUtil.w(TAG, "getFilteredOrinList: historySize=", historySizeRef, ", adSize=", adSizeRef);
            return mOriginList;
        }

        CopyOnWriteArrayList<BaseOriginItem> lastList = new CopyOnWriteArrayList<>();

        // Negative or inconsistent sizes make subList throw, and the catch then returns the
        // unfiltered list.
        try {
            // 创建子集，adList：广告(0, adSize); historyList:历史(adSize, tempSize); keywordList:关键字(tempSize, end)
            CopyOnWriteArrayList<BaseOriginItem> adList = new CopyOnWriteArrayList<BaseOriginItem>(mOriginList.subList(0, adSizeRef));
            CopyOnWriteArrayList<BaseOriginItem> historyList = new CopyOnWriteArrayList<BaseOriginItem>(mOriginList.subList(adSizeRef, tempSize));
            CopyOnWriteArrayList<BaseOriginItem> keywordList = new CopyOnWriteArrayList<BaseOriginItem>(mOriginList.subList(tempSize, mOriginList.size()));

            //遍历塞入set
            Set titleSet = new HashSet<>();
            for (BaseOriginItem historyItem : historyList) {
                if (historyItem != null && !TextUtils.isEmpty(historyItem.mTitle)) {
                    titleSet.add(historyItem.mTitle);
                }
            }

            //遍历过滤结果
            for (BaseOriginItem item : keywordList) {
                if (!titleSet.contains(item.mTitle)) {
                    lastList.add(item);
                }
                // lastList holds only keyword items here, so at most 21 survive: with ad 1,
                // history 3 and 30 items, 26 keywords are scanned and the result holds at most 1 +
                // 3 + 21 = 25.
                if (lastList.size() >= 21) {
                    break;
                }
            }

            // History is prepended before the ad so that the ad ends up at index 0, giving the
            // order ad, history, keywords.
            if (!historyList.isEmpty()) {
                lastList.addAll(0, historyList);
            }
            if (!adList.isEmpty()) {
                lastList.addAll(0, adList);
            }
        } catch (Throwable e) {
            LogUtil.e(TAG, "getFilteredOrinList: ", e);
            return mOriginList;
        }

        return lastList;
    }

    public void addOriginWordList(List<BaseOriginItem> wordList) {
        LogUtil.v(TAG, "addOriginWordList = ", mHistorySize, mAdSize);
        if (wordList == null || wordList.size() == 0) {
            LogUtil.w(TAG, "addOriginWordList: wordList is empty");
            return;
        }
        // Words go right after history and ahead of any earlier words: with one ad and two history
        // items they start at index 3.
        int insertIndex = mHistorySize + mAdSize;
        mOriginList.addAll(insertIndex, wordList);
    }

    public boolean isEmpty() {
        return mOriginList.size() == 0;
    }

    /**
     * Returns the backing list itself; changes made through it are not reflected in mAdSize or
     * mHistorySize.
     */
    public CopyOnWriteArrayList<BaseOriginItem> getOriginList() {
        return mOriginList;
    }

    public int getAdSize() {
        return mAdSize;
    }

    public int getHistorySize() {
        return mHistorySize;
    }

    private static final String getListString(List<BaseOriginItem> list) {
        StringBuilder sb = new StringBuilder(1024);
        sb.append("List[");
        if (list != null) {
            for (BaseOriginItem i : list) {
                sb.append(getItemString(i));
            }
        }
        sb.append("]");
        return sb.toString();
    }

    private static final String getItemString(BaseOriginItem baseOriginItem) {
        StringBuilder sb = new StringBuilder(64);
        sb.append("BaseOriginItem[type=")
                .append(baseOriginItem.mViewType)
                .append(", title=")
                .append(baseOriginItem.mTitle).append("]");
        return sb.toString();
    }

    @Override
    public String toString() {
        return "OriginResultEntity{" +
                "mOriginList=" + mOriginList +
                ", mAdSize=" + mAdSize +
                ", mHistorySize=" + mHistorySize +
                '}';
    }
}
