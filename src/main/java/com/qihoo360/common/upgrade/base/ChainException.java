/*
 * Exception thrown by chain links. Besides the inherited code and message, it can carry the
 * failing link's LinkStatus, a ChainExceptionInfo and a runtime tag. Code lists the numeric codes
 * used with it.
 */
package com.qihoo360.common.upgrade.base;

import com.qihoo360.common.base.RepluginException;
import com.qihoo360.common.upgrade.entity.LinkStatus;

public class ChainException extends RepluginException {

    /**
     * Status of the link that threw; it stays null when the two-argument constructor is used.
     */
    private LinkStatus linkStatus;
    //非运行的link需要携带ChainExceptionInfo的，返回该数据
    private ChainExceptionInfo info;
    //携带link 运行时的参数
    private Object tag;

    public ChainException(int code, String message) {
        super(code, message);
    }

    public ChainException(LinkStatus linkStatus, int code, String msg) {
        super(code, msg);
        this.linkStatus = linkStatus;
    }

    /**
     * Only this constructor fills info and tag; the other two leave them null.
     */
    public ChainException(LinkStatus linkStatus, int code, String msg, ChainExceptionInfo info, Object tag) {
        super(code, msg);
        this.linkStatus = linkStatus;
        this.info = info;
        this.tag = tag;
    }

    public LinkStatus getLinkStatus() {
        return linkStatus;
    }

    public ChainExceptionInfo getInfo() {
        return info;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * Codes run from 0 to 5, and 0 means success rather than a failure. Codes 4 and 5 both mark a
     * deliberate interrupt, and 5 also asks for a return to the initial state.
     */
    public final static class Code {
        public final static int SUCCESS = 0;
        //失败
        public final static int FAILURE = 1;
        //参数有误
        public final static int PARAMETER_INVALID = 2;
        //执行结果错误
        public final static int RESULT_ERROR = 3;
        //人为中断
        public final static int ACTIVE_INTERRUPT = 4;
        //人为中断，恢复到初始状态
        public final static int ACTIVE_RESET = 5;
    }
}
