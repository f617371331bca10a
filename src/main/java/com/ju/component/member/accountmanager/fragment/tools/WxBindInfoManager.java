/*
 * Caches the latest third-party bind info and tells registered listeners when it changes. A fetch
 * starts from getWxBindInfo, called either directly or by the receiver from initReceiver when a
 * broadcast carries the WEIXIN_BIND tag. A successful reply is cached along with its request type,
 * and bindInfoChange then posts onWxInfoChange to every listener from a pool thread. A failed
 * fetch changes nothing and notifies no one.
 */
package com.ju.component.member.accountmanager.fragment.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.ju.api.base.ICallback;
import com.ju.component.account.entity.ThirdBindInfoReply;
import com.ju.component.member.utils.MThreadPoolUtil;
import com.ju.component.member.utils.MemberUtils;
import com.ju.lib.utils.log.LogUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 绑定信息管理
 */
public class WxBindInfoManager {
    private static final String TAG = "WxBindInfoManager";

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final WxBindInfoManager sInstance = new WxBindInfoManager();

    /**
     * Copy-on-write lets bindInfoChange iterate on a pool thread while register and unRegister run
     * elsewhere; each iteration sees a snapshot of the list.
     */
    private final List<IWxInfoChangeListener> mWxInfoListener = new CopyOnWriteArrayList<>();

    /**
     * Null until the first successful fetch.
     */
    private ThirdBindInfoReply mThirdBindInfo;

    public static final String ACTION_MESSAGE_SERVICE = "messageservice.applicationchannel.broadcast";
    public static final String KEY_SERVICE_MSG_TYPE = "businessTag";
    public static final String WEIXIN_BIND = "1701011";
    /**
     * Set only on success, together with mThirdBindInfo, so it names the request that produced the
     * cached info, not the latest request made.
     */
    public int mRequestType;

    /**
     * Main-thread handler used for listeners that return no callback handler.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());

    private WxBindInfoManager() {
    }

    public static WxBindInfoManager getInstance() {
        return sInstance;
    }

    /**
     * The callback captures requestType and stores it only when the reply arrives.
     */
    public void getWxBindInfo(int requestType) {
        LogUtil.i(TAG, "getWxBindInfo,requestType is ", requestType);
        MemberUtils.getThirdBindInfo(new ICallback<ThirdBindInfoReply>() {
            @Override
            public void onSuccess(ThirdBindInfoReply thirdBindInfoReply) {
                mRequestType = requestType;
                mThirdBindInfo = thirdBindInfoReply;
                bindInfoChange();
            }

            // On failure, the cached info and request type stay as they were and no listener is
            // called.
            @Override
            public void onFailure(int errorCode, String errorMsg) {
            }
        }, "1100", "", true);
    }

    public ThirdBindInfoReply getBindInfo() {
        return mThirdBindInfo;
    }

    /**
     * Adds without checking for duplicates, so a listener registered twice is notified twice per
     * change. A null listener is ignored.
     */
    public void register(IWxInfoChangeListener iAccountChangeListener) {
        LogUtil.i(TAG, "register mWxInfoListener, mListener size is ", mWxInfoListener.size());
        if (iAccountChangeListener != null) {
            mWxInfoListener.add(iAccountChangeListener);
        }
    }

    /**
     * Removes one occurrence of the listener. A null listener is ignored.
     */
    public void unRegister(IWxInfoChangeListener iAccountChangeListener) {
        LogUtil.i(TAG, "unregister mWxInfoListener, mListener size is ", mWxInfoListener.size());
        if (iAccountChangeListener != null) {
            mWxInfoListener.remove(iAccountChangeListener);
        }
    }

    public void bindInfoChange() {
        // The loop runs on the member thread pool, and each callback is then posted to a handler.
        // onWxInfoChange therefore runs on the listener's handler thread, or on the main thread
        // when the listener supplies no handler.
        MThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                //先判断监听对象是否存在
                for (final IWxInfoChangeListener l : mWxInfoListener) {
                    if (l != null) {
                        if (l.getCallbackHandler() != null) {
                            l.getCallbackHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    l.onWxInfoChange();
                                }
                            });
                        } else {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    l.onWxInfoChange();
                                }
                            });
                        }
                    }

                }
            }
        });
    }

    /**
     * Each call registers a new receiver that is not kept. Calling this more than once makes every
     * matching broadcast start one fetch per registration. A null context registers nothing.
     */
    public void initReceiver(Context context) {
        LogUtil.i(TAG, "initReceiver()");
        WxBindInfoReceiver mStartReceiver = new WxBindInfoReceiver();
        //注册广播
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(ACTION_MESSAGE_SERVICE);
        if (context != null) {
            context.registerReceiver(mStartReceiver, iFilter);
        }
    }

    /**
     * Inner class, so each receiver holds the singleton and calls its getWxBindInfo.
     */
    public class WxBindInfoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtil.i(TAG, "action is ", action);
            Bundle msg = intent.getExtras();
            // Handles only the message-service action when extras are present; other intents are
            // ignored.
            if (action.equals(ACTION_MESSAGE_SERVICE) && msg != null) {
                // A missing tag falls back to the default value, which does not match WEIXIN_BIND.
                String msgCode = msg.getString(KEY_SERVICE_MSG_TYPE, "");
                LogUtil.i(TAG, "businessTag is ", msgCode);
                if (WEIXIN_BIND.equals(msgCode)) {
                    // Marks the fetch as message-triggered, which listeners can read back through
                    // getRequestType after the reply is cached.
                    getWxBindInfo(MemberUtils.REQUEST_TYPE_MESSAGE);
                }
            }
        }
    }

    /**
     * Returns 0 until a fetch has succeeded.
     */
    public int getRequestType() {
        return mRequestType;
    }
}
