/*
 * Keeps one process-wide copy of search request state: a lazily created CommonRequestParam, a
 * sequence and index pair, and a counter that getSearchUUID joins to the sequence with "_".
 * initSeqAndIndexParam starts a new sequence and resets the counter to 0, and addSearchUUIDPost
 * raises it, so sequence "s" gives "s_0", then "s_1" after one add. Only getInstance is
 * synchronized; the getters and setters do no locking.
 */
package com.ju.component.search.unified;

import com.ju.component.search.old.common.CommonRequestParam;

public class CommonHelper {
    private static final String DELIMITER = "_";
    /**
     * volatile lets the double-checked test in getInstance see a fully built instance without
     * taking the lock.
     */
    private static volatile CommonHelper sInstance;
    int mSearchUUIDPost = 0;
    private CommonRequestParam mCommonRequestParam;
    private CommonRequestParam.SeqAndIndex mSeqAndIndex;

    private CommonHelper() {
    }

    public static CommonHelper getInstance() {
        // The lock is taken only on the first calls; the second null check stops two racing
        // threads from each creating an instance.
        if (sInstance == null) {
            synchronized (CommonHelper.class) {
                if (sInstance == null) {
                    sInstance = new CommonHelper();
                }
            }

        }

        return sInstance;
    }

    public void setCommonRequestParam(CommonRequestParam requestParam) {
        mCommonRequestParam = requestParam;
    }

    public CommonRequestParam getCommonRequestParam() {
        if (mCommonRequestParam == null) {
            mCommonRequestParam = new CommonRequestParam();
        }
        return mCommonRequestParam;
    }

    public CommonRequestParam.SeqAndIndex getSeqAndIndex() {
        if (mSeqAndIndex==null) {
            mSeqAndIndex = new CommonRequestParam.SeqAndIndex();
        }
        return mSeqAndIndex;
    }

    public void initSeqAndIndexParam(String sequence, int index) {
        if (mSeqAndIndex==null) {
            mSeqAndIndex = new CommonRequestParam.SeqAndIndex();
        }
        mSeqAndIndex.mSequence = sequence;
        mSeqAndIndex.mIndex = index;
        // 清除原有的mSearchUUIDPost，唯一标记一次sequence开始
        clearSearchUUIDPost();
    }

    public String getSearchUUID(){
        if (mSeqAndIndex==null) {
            mSeqAndIndex = new CommonRequestParam.SeqAndIndex();
        }
        String sequence = mSeqAndIndex.mSequence;
        // A null sequence counts as empty, so the id then looks like "_3".
        if (sequence==null) {
            sequence = "";
        }
        return new StringBuilder(sequence).append(DELIMITER).append(mSearchUUIDPost).toString();
    }

    public void addSearchUUIDPost(){
        ++mSearchUUIDPost;
    }

    private void clearSearchUUIDPost(){
        mSearchUUIDPost = 0;
    }
}
