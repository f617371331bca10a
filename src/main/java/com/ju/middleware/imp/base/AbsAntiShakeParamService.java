/*
 * Debounces refresh requests. Each antiShakeRefreshInfo call cancels the pending message and posts
 * a new one 3000 ms later, so the subclass's _antiShakeRefreshInfo runs once on the main thread
 * after the calls stop for three seconds.
 */
package com.ju.middleware.imp.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ju.lib.utils.trace.TraceUtil;

/**
 * 可防抖刷新数据的服务基类
 */
public abstract class AbsAntiShakeParamService extends AbsParamService {

    private Handler mHandler = new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(Message msg) {
            TraceUtil.begin("AbsAntiShakeParamService.handleMessage");
            _antiShakeRefreshInfo();
            TraceUtil.end();
        }
    };

    public AbsAntiShakeParamService(Context context) {
        super(context);
    }

    /**
     * 防抖更新用户信息
     */
    public final void antiShakeRefreshInfo() {
        // Example: calls at 0 s, 1 s and 2 s leave a single message, which fires at 5 s.
        mHandler.removeMessages(0);
        mHandler.sendEmptyMessageDelayed(0, 3000);
    }

    protected abstract void _antiShakeRefreshInfo();
}
