/*
 * Base step of a handler chain that fills one piece of a shared SocketConfigure. startHandle
 * validates the IResult and runs handle, which takes the piece from memory or from the server. It
 * then passes the same IResult to the next handler. handle retries failed server calls up to three
 * times with growing sleeps. Token expiry, error replies and an invalid final value become a
 * ChainException tagged with getHandlerType(). A flag set through setActiveInterrupt aborts the
 * work at the next checkpoint.
 */
package com.ju.sdk.message.mqtt.dao.param.handler;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.sdk.message.mqtt.bean.IValid;
import com.ju.sdk.message.mqtt.bean.jsonbean.BaseInfo;
import com.ju.sdk.message.mqtt.dao.param.base.ChainException;
import com.ju.sdk.message.mqtt.dao.param.base.IResult;
import com.ju.sdk.message.mqtt.dao.param.bean.AbsParameter;
import com.ju.sdk.message.mqtt.dao.param.bean.NetworkAccessResult;
import com.ju.sdk.message.mqtt.dao.param.bean.SocketConfigure;

/**
 * S is the content type stored in the parameter and checked with isValid; T is the parameter slot
 * inside SocketConfigure that holds the content and its update flag.
 */
public abstract class AbstractHandler<S extends IValid, T extends AbsParameter> implements IHandler<SocketConfigure> {
    private static final String TAG = "HiMsgSdk-AbstractHandler";
    // 下一个handler
    private IHandler mHandler = null;
    // 网络访问间隔(实际时间为sencond * 1000 ms，每次重试后取平方)
    private long networkAccessInterval = NETWORK_ACCESS_INTERVAL;
    // 最大重试次数
    private static final int RETRY_COUNT = 3;
    // 当前重试次数
    private int retryCount = 0;
    // 网络访问的默认间隔，单位是s
    private static final long NETWORK_ACCESS_INTERVAL = 2;
    // 上下文
    private Context context = null;

    /**
     * Meant to be set from another thread to cancel; checkActiveInterrupt reads it under
     * activeInterruptLock, and it stays in force until setActiveInterrupt(false), so a reused
     * handler keeps failing with code 5.
     */
    private boolean activeInterrupt = false;
    private Object activeInterruptLock = new Object();

    // 构造方法
    public AbstractHandler(Context context) throws ChainException {
        // A null context fails construction with code 2, the same code used for a null result or
        // null data.
        if (context == null) {
            // 抛出异常
            throw new ChainException(getHandlerType(), 2, "context is null");
        }
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setActiveInterrupt(boolean activeInterrupt) {
        synchronized(activeInterruptLock) {
            this.activeInterrupt = activeInterrupt;
        }
    }

    @Override
    public IHandler getNextHandler() throws ChainException {
        // Code 0 means the chain has no further link; startHandle calls this only after its own
        // work, so the piece is already stored in the result when this throws.
        if (mHandler == null) {
            LogUtil.i(TAG, "after updating getNextHandler ---- event = " , getHandlerType().name());
            throw new ChainException(getHandlerType(), 0, "getNextHandler() next handler is null");

        }
        return mHandler;
    }

    @Override
    public void setNextHandler(IHandler nextHandler) {
        mHandler = nextHandler;
    }

    @Override
    public void startHandle(IResult<SocketConfigure> result) throws ChainException {
        checkParameter(result);
        result.setData(handle(result.getData()));
        // Checking between filling the data and forwarding lets a cancel raised during the network
        // phase stop the chain before the next handler starts.
        checkActiveInterrupt();
        getNextHandler().startHandle(result);
    }

    /**
     * Returns the same configure object it was given; the fetched content is written into the slot
     * returned by getParameter.
     */
    private SocketConfigure handle(SocketConfigure configure) throws ChainException {
        checkParameter(configure);
        // Clears retryCount and the interval so backoff from an earlier call does not carry over.
        resetInterval();

        checkActiveInterrupt();
        T parameter = getParameter(configure);
        // The memory copy is reused only while the slot is not yet marked updated; once
        // setUpdate(true) has run, every later call goes to the server again.
        if (!parameter.isUpdate()) {
            S parameterContent = getParameterContent(configure);
            if (parameterContent != null && parameterContent.isValid()){
                parameter.setData(parameterContent);
                return configure;
            }
        }

        NetworkAccessResult result;
        // Fail sleeps and counts a retry, TokenExpired (code 3) and Error (code 4) throw at once,
        // and any other result ends the loop; three Fails sleep 2000, 4000 and 16000 ms, the last
        // after the third failure, and leave retryCount at 3.
        do {
            checkActiveInterrupt();
            LogUtil.i(TAG, "handle ---- event = " + getHandlerType().name());
            result = updateParameterContent(configure);
            NetworkAccessResult.Result result1 = result.getResult();
            if (result1 == NetworkAccessResult.Result.Fail) {
                // 进行重试
                try {
                    Thread.sleep(getInterval(retryCount));
                    retryCount++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                    throw new ChainException(getHandlerType(), 5, "interrupted");
                }
            } else if (result1 == NetworkAccessResult.Result.TokenExpired) {
                // token过期
                sendChainException(3, "token expired", result.getData());
            } else if (result1 == NetworkAccessResult.Result.Error) {
                // 结果异常
                sendChainException(4, "result error", result.getData());
            } else {
                break;
            }
        } while(retryCount < RETRY_COUNT);
        S parameterContent = getParameterContent(configure);
        LogUtil.i(TAG, "after updating handle ---- event = " , getHandlerType().name(), ",:", parameterContent);
        // Content is read even after the retries run out, so exhausted retries surface here as
        // code 1; RtMessageHandler is exempt and may store null or invalid content.
        if (getHandlerType() != HandlerType.RtMessageHandler && (parameterContent == null || !parameterContent.isValid())) {
            sendChainException(1, "after updating, content is invalid", result.getData());
        }
        // Marking the slot updated makes the next handle call skip the memory shortcut.
        parameter.setUpdate(true);
        parameter.setData(parameterContent);
        return configure;
    }

    private void resetInterval() {
        retryCount = 0;
        networkAccessInterval = NETWORK_ACCESS_INTERVAL;
    }

    // 获取网络访问间隔
    private long getInterval(int retryCount) {
        // Squares the stored interval on every call with a nonzero count, so the result depends on
        // call history: counts 0, 1, 2 give 2000, 4000 and 16000 ms.
        if (retryCount != 0) {
            networkAccessInterval = networkAccessInterval * networkAccessInterval;
        }
        return networkAccessInterval * 1000;
    }

    private void checkParameter(IResult<SocketConfigure> result) throws ChainException {
        if (result == null) {
            throw new ChainException(getHandlerType(), 2, "result is null");
        }

        checkParameter(result.getData());
    }

    private void checkActiveInterrupt() throws ChainException {
        synchronized(activeInterruptLock) {
            if (activeInterrupt) {
                throw new ChainException(getHandlerType(), 5, "active interrupt");
            }
        }
    }

    protected void checkParameter(Object data) throws ChainException {
        if (data == null) {
            throw new ChainException(getHandlerType(), 2, "data is null");
        }
    }

    /**
     * Appends the server error code from a BaseInfo payload when one is present, so an Error reply
     * carrying code 7 throws "result error---7"; otherwise the message just ends in "---".
     */
    protected void sendChainException(int errorCode, String message, Object object) throws ChainException {

        String s = "";
        if (object != null && object instanceof BaseInfo){
            BaseInfo baseInfo = (BaseInfo) object;
            if (baseInfo.getError() != null){
                s = String.valueOf(baseInfo.getError().code);
            }
        }

        StringBuffer buffer = new StringBuffer();
        buffer.append(message).append("---").append(s);
        throw new ChainException(getHandlerType(), errorCode, buffer.toString());
    }

    /**
     * Must return a non-null slot, because handle calls isUpdate, setUpdate and setData on it
     * without a null check.
     */
    protected abstract T getParameter(SocketConfigure configure);

    /**
     * get Parameter Content from Memory
     * @param configure
     * @return
     */
    protected abstract S getParameterContent(SocketConfigure configure);

    /**
     * update Parameter Content from server
     * @param configure
     * @return
     */
    protected abstract NetworkAccessResult updateParameterContent(SocketConfigure configure);
}
