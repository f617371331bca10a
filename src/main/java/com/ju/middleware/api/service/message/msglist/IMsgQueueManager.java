/*
 * Manages the stored message list. Callers mark messages read, fetch the unread count and the
 * current list, and page in more messages. Results come back through IResult callbacks instead of
 * return values, and IObserver instances hear about changes to the list and to the unread count.
 */
package com.ju.middleware.api.service.message.msglist;

import com.ju.middleware.api.service.message.msgdata.MsgBusinessBean;

import java.io.Serializable;
import java.util.List;

@Deprecated
public interface IMsgQueueManager {

    void init();

    void destory();

    void saveMsgReaded(MsgBusinessBean msgBusinessBean);

    void getCurUnReadMsgCount(IResult<Integer> unReadMsgCountResult);

    void getCurrentMsgList(IResult<List<MsgBusinessBean>> msgBeanListResult);

    void loadMoreMsg(IResult<LoadMsgResultTip> result);

    void addObserver(IObserver observer);

    void removeObserver(IObserver observer);

    public interface IResult<T> {
        public void onResult(T t);
    }

    public interface IObserver {
        void onMsgListChanged(List<MsgBusinessBean> curMsgBusinessBeanList);
        void onUnReadMsgCountChanged(int newUnReadMsgCount);

    }

    /**
     * Carries the outcome of loadMoreMsg: mResultCode holds one of the three constants, mTip holds
     * text, and mException holds the error for the error case.
     */
    public class LoadMsgResultTip implements Serializable {
        public static final int RESULT_CODE_OK = 0;
        public static final int RESULT_CODE_DATA_EMPTY = 1;
        public static final int RESULT_CODE_ERROR = 2;
        public int mResultCode;
        public String mTip;
        public Exception mException;
    }
}
