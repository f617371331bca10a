package com.ju.lib.datareportV2.api;

import android.os.Handler;
import android.os.Message;

import com.ju.lib.datareportV2.utils.reusepool.IReusable;
import com.ju.lib.datareportV2.utils.reusepool.ReusablePool;

/**
 * 发往LogReporter处理线程的消息，从ReusablePool取得，sendTo()之后自动回收
 */
class ReportMsg implements IReusable {
    private int what;
    private Object obj;
    private boolean isPrior;
    private boolean removeSameWhat;
    private long delayMillis;

    private ReportMsg() {
    }

    public ReportMsg what(int what) {
        this.what = what;
        return this;
    }

    public ReportMsg obj(Object obj) {
        this.obj = obj;
        return this;
    }

    /**
     * 优先：没有延时的消息放到队列最前面
     */
    public ReportMsg isPrior(boolean isPrior) {
        this.isPrior = isPrior;
        return this;
    }

    /**
     * 发送前移除队列中同一what的消息
     */
    public ReportMsg removeSameWhat(boolean removeSameWhat) {
        this.removeSameWhat = removeSameWhat;
        return this;
    }

    public ReportMsg delayMillis(long delayMillis) {
        this.delayMillis = delayMillis;
        return this;
    }

    public void sendTo(Handler handler) {
        if (handler != null) {
            if (removeSameWhat) {
                handler.removeMessages(what);
            }
            Message message = Message.obtain(handler, what, obj);
            if (isPrior && delayMillis <= 0) {
                handler.sendMessageAtFrontOfQueue(message);
            } else {
                handler.sendMessageDelayed(message, Math.max(0, delayMillis));
            }
        }
        ReusablePool.recycle(this);
    }

    @Override
    public void reset() {
        what = 0;
        obj = null;
        isPrior = false;
        removeSameWhat = false;
        delayMillis = 0;
    }

    @Override
    public int getCacheSize() {
        return 8;
    }
}
