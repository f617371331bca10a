/*
 * Sends an HTTP request built from a business parameter, parses the response body into an entity
 * of type T, and reports the outcome, while subclasses supply the URL and the HTTP call. Every
 * path validates the parameter through IParamValid. The parsing paths then look up a cached entity
 * under the URL plus cache key, pass it to createParam and the parser, and cache the new result.
 * The deprecated request methods report errors to a static IUnifiedCallback and return null or
 * call back. The request2 methods either throw, or route every async result through CallbackProxy,
 * which re-runs the same request on IO failures according to the parameter's IRetryStrategy. The
 * retry count and delay of the current attempt live in instance fields, which getRetryHeaders
 * turns into headers.
 */
package com.ju.syscommon.bean;

import android.os.Handler;
import android.text.TextUtils;

import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.syscommon.base.IParamValid;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.entity.BaseParam;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.syscommon.utils.HttpCommonParam;
import com.ju.syscommon.utils.IRetryStrategy;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * T is the parsed entity type and S the business parameter type; S must implement IParamValid at
 * runtime, or checkParam rejects every request.
 */
public abstract class AbsRequestBean<T extends Serializable, S> extends AbsWithRelyBean {
    private static final String TAG = "AbsRequestBean";
    protected CacheBean mCacheBean;
    protected AbsParserBean<T> mParserBean;
    /**
     * Resolved once in the constructor from the runtime class's generic superclass chain; it is
     * null when no entity argument is found, which the deprecated paths check before doing
     * anything else.
     */
    private Class<?> mEntityClass;
    /**
     * Static, so one observer is shared by every bean instance and subclass; each use checks for
     * null, so leaving it unset simply turns unified reporting off.
     */
    private static IUnifiedCallback sUnifiedCallback;

    /**
     * jhk-syscommon重试相关 Header Key 重试次数
     */
    private static final String RetryCountHeader = "JHK-CS-Retry-Count";
    /**
     * jhk-syscommon重试相关 Header Key 重试间隔
     */
    private static final String RetryIntervalHeader = "JHK-CS-Retry-Interval";
    /**
     * jhk-syscommon重试相关 静态变量 无效重试值
     */
    private static final int INVALID_RETRY_VALUE = -1;
    /**
     * jhk-syscommon重试相关 重试次数
     */
    private int mRetryCount = INVALID_RETRY_VALUE;
    /**
     * jhk-syscommon重试相关 重试时间间隔
     */
    private int mRetryInterval = INVALID_RETRY_VALUE;

    /**
     * Created lazily and reused: getRetryHeaders overwrites and returns this same map instance on
     * each call while retry values are set.
     */
    private Map<String, String> mRetryHeaders;

    /**
     * Replaces the process-wide observer for all beans; passing null stops unified reporting.
     */
    static public void setUnifiedCallback(IUnifiedCallback callback) {
        sUnifiedCallback = callback;
    }

    /**
     * The entity type is taken by reflection from the concrete subclass, e.g. class Foo extends
     * AbsRequestBean<FooResp, FooParam> yields FooResp.
     */
    public AbsRequestBean() {
        mEntityClass = checkEntityClass(this.getClass());
        LogUtil.d(TAG, "AbsRequestBean(), mEntityClass = ", mEntityClass);
    }

    /**
     * Subclasses may override to supply another parser; the default fails with EntityClassError
     * when the constructor found no entity class.
     */
    protected AbsParserBean<T> createParseBean() throws JuSysException {
        if (mEntityClass == null) {
            throw new JuSysException(JuSysException.Code.EntityClassError, "mEntityType is null");
        }
        return new ParserBean<>(mEntityClass);
    }

    /**
     * 同步请求数据，会同时进行解析，返回解析后的数据. 此方法需要在子线程中运行请求
     * @param params 业务参数
     * @return 返回解析后的数据
     */
    @Deprecated
    public T request(S params) {
        // Never throws for request errors: failures go only to the unified callback and the result
        // is null.
        String url = getUrl(params);
        String cacheKey = getCacheKey(params);
        return requestNetworkData(url, params, cacheKey);
    }

    /**
     * 同步请求数据，会同时进行解析，返回解析后的数据. 此方法需要在子线程中运行请求
     * @param params 业务参数
     * @return 返回解析后的数据
     */
    public T request2(S params) throws JuSysException {
        // requestNetworkData2 only throws; this wrapper adds reporting to the unified callback,
        // rethrows JuSysException unchanged and wraps anything else as Unknown with the original
        // as cause.
        String url = getUrl(params);
        String cacheKey = getCacheKey(params);
        try {
            T data = requestNetworkData2(url, params, cacheKey);
            return data;
        } catch (JuSysException ex) {
            ex.printStackTrace();
            handleException(ex, url, params, cacheKey);
            throw ex;
        } catch (Exception ex) {
            ex.printStackTrace();
            handleException(ex, url, params, cacheKey);
            throw new JuSysException(JuSysException.Code.Unknown, ex.getMessage(), ex);
        }
    }

    /**
     * 异步请求数据，会同时进行解析，把解析后的数据通过callback回调
     * @param params 业务参数
     * @param callback 回调
     */
    @Deprecated
    public void request(S params, ICallback<T> callback) {
        // Runs without retry; early validation failures call the callback with all-null arguments
        // after reporting to the unified callback.
        String url = getUrl(params);
        String cacheKey = getCacheKey(params);
        asyncRequestNetworkData(url, params, cacheKey, callback);
    }

    /**
     * 异步请求数据，会同时进行解析，把解析后的数据通过callback回调
     * @param params 业务参数
     * @param callback 回调
     */
    public void request2(S params, ICallback<T> callback) {
        // Clears retry values left by a previous request on this bean, so that headers from an
        // earlier attempt are not sent; saveRetryHeaderData refills them when this proxy is
        // retrying.
        resetRetryHeaders();
        IRetryStrategy strategy = null;
        // Only a BaseParam can carry a retry strategy; any other parameter type gets a null
        // strategy, which means no retries.
        if (params instanceof BaseParam) {
            strategy = ((BaseParam) params).mRetryStrategy;
        }
        String url = getUrl(params);
        String cacheKey = getCacheKey(params);
        CallbackProxy<T, S> callbackProxy = new CallbackProxy<>(callback, strategy, url, params, cacheKey);
        // execute runs the request at once on the calling thread and keeps the runnable, so that
        // CallbackProxy.onFailure can schedule the identical request again with the same url,
        // params and cacheKey.
        callbackProxy.execute(new Runnable() {
            @Override
            public void run() {
                asyncRequestNetworkData2(url, params, cacheKey, callbackProxy);
            }
        });
    }

    /**
     * 异步请求数据，会同时进行解析，把解析后的数据通过callback回调
     * @param params 业务参数
     * @param callback 回调
     */
    public void request2(S params, IResultCallback<T, S> callback) {
        resetRetryHeaders();
        IRetryStrategy strategy = null;
        if (params instanceof BaseParam) {
            strategy = ((BaseParam) params).mRetryStrategy;
        }
        String url = getUrl(params);
        String cacheKey = getCacheKey(params);
        CallbackProxy<T, S> callbackProxy = new CallbackProxy<>(callback, strategy, url, params, cacheKey);
        // Same flow as the ICallback variant, but success and failure also hand back the original
        // params passed here.
        callbackProxy.execute(() -> asyncRequestNetworkData2(url, params, cacheKey, callbackProxy));
    }

    /**
     * 异步请求数据，把响应的字符串通过callback回调
     * @param params 业务参数
     * @param callback 回调
     */
    public void request2(S params, IStringCallback callback) {
        resetRetryHeaders();
        IRetryStrategy strategy = null;
        if (params instanceof BaseParam) {
            strategy = ((BaseParam) params).mRetryStrategy;
        }
        String url = getUrl(params);
        String cacheKey = getCacheKey(params);
        CallbackProxy<T, S> callbackProxy = new CallbackProxy<>(callback, strategy, url, params, cacheKey);
        // With a string callback the successful body is delivered raw, without parsing or caching;
        // failures arrive as a message built by fillMessage.
        callbackProxy.execute(() -> asyncRequestNetworkData2(url, params, cacheKey, callbackProxy));
    }

    /**
     * 异步请求数据，把响应的字符串通过callback回调
     * @param params 业务参数
     * @param callback 回调
     */
    public void request(S params, IStringCallback callback) {
        // Deprecated-style string path: it uses no cache key and no retry, and delivers results
        // through a Handler bound to the calling thread.
        String url = getUrl(params);
        asyncRequestNetworkData(url, params, callback);
    }

    /**
     * 异步请求数据时，所用到的回调
     * @param <T> 解析后的数据Class
     */
    public interface ICallback<T> {
        /**
         * In the request2 paths the data is never null, because handle200 throws ParseError on a
         * null parse result.
         */
        void onSuccess(T data);

        /**
         * @param request 请求的param，可能为null
         * @param trace 网络请求中的相关信息，可能为null
         * @param e 异常信息，可能为null
         */
        void onFailure(HiRequest request, HiResponse.Trace trace, Exception e);
    }

    /**
     * The params handed back are the ones given to request2, not the value createParam may derive
     * from cached data.
     */
    public interface IResultCallback<T, S> {
        void onSuccess(T data, S params);

        /**
         * @param request 请求的param，可能为null
         * @param trace 网络请求中的相关信息，可能为null
         * @param e 异常信息，可能为null
         */
        void onFailure(HiRequest request, HiResponse.Trace trace, Exception e, S params);
    }

    /**
     * onFailure receives text from fillMessage, e.g. "exception = timeout", never an exception
     * object.
     */
    public interface IStringCallback {
        void onSuccess(String data);

        void onFailure(String data);
    }

    public interface IUnifiedCallback {
        /**
         * onSuccess is reached only from handleResult, which only the deprecated paths call, and
         * only for BaseRespnose entities whose resultCode is GET_NEW_DATA.
         */
        void onSuccess(Object data, String url, Object param, String cacheKey);

        /**
         * 业务处理时发生异常
         * @param domainException
         * @param url
         * @param param
         * @param cacheKey
         */
        void onHandleParseError(JuSysException domainException, String url, Object param, String cacheKey);

        /**
         * 网络失败
         * @param response
         * @param url
         * @param param
         * @param cacheKey
         */
        void onHandleFailure(HiResponse response, String url, Object param, String cacheKey);

        /**
         * 异常
         * @param e
         * @param url
         * @param param
         * @param cacheKey
         */
        void onHandleException(Exception e, String url, Object param, String cacheKey);
    }

    /**
     * Accepts only a non-null parameter that implements IParamValid and reports itself valid; a
     * parameter of any other type fails with "param is not IValid" even when non-null.
     */
    protected void checkParam(S params) throws JuSysException {
        if (params == null) {
            throw new JuSysException(JuSysException.Code.ParamInvalid, "param is invalid, = null");
        } else {
            if (params instanceof IParamValid) {
                IParamValid valid = (IParamValid) params;
                if (!valid.isValid()) {
                    throw new JuSysException(JuSysException.Code.ParamInvalid, valid.getInValidMessage());
                }
            }
            else {
                throw new JuSysException(JuSysException.Code.ParamInvalid, "param is not IValid");
            }
        }
    }

    /**
     * Collects the class chain from the runtime class up to AbsRequestBean, drops AbsRequestBean,
     * then checks the classes starting from the one nearest the base. For Foo extends Mid<X> where
     * Mid<E> extends AbsRequestBean<E, P>, Mid is tried first; its argument E is not accepted, so
     * Foo's argument X is returned. Every class in the chain must extend a parameterized
     * superclass, otherwise the cast to ParameterizedType throws inside the constructor.
     */
    private Class<?> checkEntityClass(Class<?> mClass) {
        List<Class<?>> list = new ArrayList<>();  // 从子类往父类存放
        list.add(mClass);   // 第一个就是子类
        Class<?> superClass = mClass.getSuperclass();
        list.add(superClass);
        LogUtil.d(TAG, "checkSuperClass(), superClass = ", superClass);

        // Terminates because the constructor passes this.getClass(), which always has
        // AbsRequestBean among its ancestors.
        while (!superClass.equals(AbsRequestBean.class)) {
            superClass = superClass.getSuperclass();
            LogUtil.d(TAG, "checkSuperClass(), superClass = ", superClass);
            list.add(superClass);
        }
        // AbsRequestBean itself is removed because its generic superclass is AbsWithRelyBean,
        // which does not carry the entity type.
        list.remove(list.size() - 1);
        int size = list.size();
        if (size == 0) {
            LogUtil.w(TAG, "checkSuperClass(), size is 0");
            return null;
        } else {
            // Walks from the end of the list, i.e. from the class extending AbsRequestBean
            // directly, towards the concrete subclass.
            for (int i = size - 1; i >= 0; i--) {
                Class<?> curClass = list.get(i);
                ParameterizedType type = (ParameterizedType) curClass.getGenericSuperclass();
                Type[] types = type.getActualTypeArguments();
                LogUtil.d(TAG, "checkSuperClass(), list.get(", i, ") = ", curClass);
                LogUtil.d(TAG, "checkSuperClass(), types[0] = ", types[0]);
                if (types.length > 1) {
                    LogUtil.d(TAG, "checkSuperClass(), types[1] = ", types[1]);
                }
                // 第一个类型参数作为实体类
                Type curType = types[0];
                // Only a Serializable type argument is accepted, which a plain Class is, and it is
                // then cast to Class; other kinds of Type are passed over and the walk continues.
                if (curType instanceof Serializable) {
                    return (Class<?>) curType;
                }
            }
        }
        LogUtil.w(TAG, "checkSuperClass(), not find entity class");
        return null;
    }

    @Override
    protected List<IBean> createRelyBean() throws JuSysException {
        List<IBean> beanList = new ArrayList<>();
        if (useCache()) {
            mCacheBean = new CacheBean();
            beanList.add(mCacheBean);
        }
        mParserBean = createParseBean();
        beanList.add(mParserBean);
        return beanList;
    }

    protected abstract String getUrl(S params);

    /**
     * Synchronous form; returning null is turned into a ResponseIsNull failure by every caller.
     */
    protected abstract HiResponse httpRequest(String url, S params) throws Exception;

    /**
     * Async form; an exception thrown here is caught by the caller and reported as a failure
     * straight away.
     */
    protected abstract void httpRequest(String url, S params, com.ju.lib.datacommunication.network.http.core.ICallback callback) throws Exception;

    /**
     * 需要使用缓存机制的子类可以重写这个接口返回true，然后实现自己的数据的解析处理
     * @return 如果需要返回true，默认处理是不需要
     */
    protected boolean useCache() {
        return false;
    }

    /**
     * The default null is appended as text by createCacheKey, so every request of a subclass that
     * does not override this shares the key url + "null".
     */
    protected String getCacheKey(S params) {
        return null;
    }

    /**
     * Called only when a cached entity of exactly the entity class was found, letting a subclass
     * derive the outgoing params from it; the default sends params unchanged.
     */
    protected S createParam(S params, T cacheData) {
        return params;
    }

    /**
     * A null response is invalid; otherwise HiResponse.isSuccessful decides, and subclasses may
     * override to accept other responses.
     */
    protected boolean validResponse(HiResponse response) {
        if (response == null) {
            return false;
        }
        return response.isSuccessful();
    }

    /**
     * Throw-based synchronous path: every failure leaves as JuSysException, and nothing is
     * reported to the unified callback here.
     */
    private T requestNetworkData2(String url, S params, String cacheKey) throws JuSysException {
        T data = null;
        if (TextUtils.isEmpty(url)) {
            throw new JuSysException(JuSysException.Code.ParamInvalid, "url is null");
        }

        checkParam(params);

        String key = createCacheKey(url, cacheKey);
        Object cacheObj = mCacheBean == null ? null : mCacheBean.getCacheData(key);
        T cacheData = null;
        if (cacheObj != null) {
            // 缓存类型不匹配,视为无效缓存处理
            if (cacheObj.getClass() == mEntityClass) {
                // 转型必定安全
                cacheData = (T) cacheObj;
            }
        }
        // params is reassigned, so the HTTP call below uses the createParam result whenever cached
        // data exists.
        params = cacheData == null ? params : createParam(params, cacheData);
        HiResponse response;
        try {
            response = httpRequest(url, params);
            if (response != null) {
                if (validResponse(response)) {
                    data = handle200(key, cacheData, response);
                } else {
                    handleNot200(response);
                }
            }
            else {
                throw new JuSysException(JuSysException.Code.ResponseIsNull, "response is null");
            }
        } catch (HttpException ex) {
            // Codes 1001 and 1003 get their own JuSysException codes; 1001 maps to IOException,
            // which CallbackProxy treats as retryable in the async path.
            int code = ex.getCode();
            switch (code) {
                case 1001: {
                    throw new JuSysException(JuSysException.Code.IOException, ex.getMessage(), ex);
                }
                case 1003: {
                    throw new JuSysException(JuSysException.Code.SignatureVerifyError, ex.getMessage(), ex);
                }
                default: {
                    throw new JuSysException(JuSysException.Code.Unknown, ex.getMessage(), ex);
                }
            }
        }
        catch (JuSysException ie) {
            // Rethrown as is so the generic catch below does not rewrap it as Unknown.
            throw ie;
        }
        catch(Exception e) {
            if (e instanceof IOException) {
                throw new JuSysException(JuSysException.Code.IOException, e.getMessage(), e);
            }
            else {
                throw new JuSysException(JuSysException.Code.Unknown, e.getMessage(), e);
            }
        }

        return data;
    }

    /**
     * Always throws: 404 gives Http4XXException with "code = 404, " plus the body, 503 gives
     * Http5XXException, and e.g. 302 gives Unknown; an HttpException while reading the body
     * propagates instead.
     */
    private void handleNot200(HiResponse response) throws HttpException, JuSysException {
        int code = response.getCode();
        String msg = response.getBody().string();
        if (code >= 400 && code <= 499) {
            throw new JuSysException(JuSysException.Code.Http4XXException, "code = " + code + ", " + msg);
        } else if (code >= 500 && code <= 599) {
            throw new JuSysException(JuSysException.Code.Http5XXException, "code = " + code + ", " + msg);
        }
        else {
            throw new JuSysException(JuSysException.Code.Unknown, "code = " + code + ", " + msg);
        }
    }

    /**
     * The parser receives the cached entity, if any; the result is cached only when non-null, and
     * a null result fails with ParseError. The resultCode check of handleResult is not applied on
     * this path.
     */
    private T handle200(String key, T cacheData, HiResponse response) throws JuSysException, HttpException {
        T data;
        if (mParserBean != null) {
            String content = response.getBody().string();
            if (TextUtils.isEmpty(content)) {
                throw new JuSysException(JuSysException.Code.ResponseIsNull, "content is null");
            }
            data = mParserBean.parse(content, cacheData);
            if (mCacheBean != null && data != null) {
                mCacheBean.putCacheData(key, data);
            }
            if (data == null) {
                throw new JuSysException(JuSysException.Code.ParseError, "error happen in parsing");
            }
        }
        else {
            throw new JuSysException(JuSysException.Code.ParserIsNull, "mParserBean is null");
        }
        return data;
    }

    /**
     * Never throws: each failure is reported through handleException, handleFail or
     * handleParseError and the method returns whatever was parsed, or null.
     */
    private T requestNetworkData(String url, S params, String cacheKey) {
        T data = null;
        if (mEntityClass == null) {
            handleException(new JuSysException(JuSysException.Code.EntityClassError, "mEntityType is null"), url, params, cacheKey);
            return data;
        }

        if (TextUtils.isEmpty(url)) {
            LogUtil.w(TAG, "requestNetworkData(), url is null");
            handleException(new JuSysException(JuSysException.Code.ParamInvalid, "url is null"), url, params, cacheKey);
            return data;
        }

        try {
            checkParam(params);
        } catch (JuSysException e) {
            LogUtil.w(TAG, "requestNetworkData(), ", e.getMessage());
            // The checkParam error is rewrapped as a new ParamInvalid exception carrying the same
            // message.
            handleException(new JuSysException(JuSysException.Code.ParamInvalid, e.getMessage()), url, params, cacheKey);
            return data;
        }

        String key = createCacheKey(url, cacheKey);
        Object cacheObj = mCacheBean == null ? null : mCacheBean.getCacheData(key);
        T cacheData = null;
        if (cacheObj != null) {
            if (cacheObj.getClass() == mEntityClass) {
                cacheData = (T)cacheObj;
            }
            // 缓存类型不匹配,视为无效缓存处理
        }
        // Only the HTTP call uses requestParams; handleResult and the unified callback are given
        // the original params.
        S requestParams = cacheData == null ? params : createParam(params, cacheData);
        try {
            HiResponse response = httpRequest(url, requestParams);
            if (response != null) {
                if (validResponse(response)) {
                    String content = response.getBody().string();
                    LogUtil.d(TAG, "url = ", url, ", content = ", content);
                    if (mParserBean != null) {
                        data = mParserBean.parse(content, cacheData);
                        try {
                            // If handleResult throws, e.g. CacheIsNewest for
                            // CURRENT_DATA_IS_NEWEST, the parsed data is still returned to the
                            // caller but is not written to the cache.
                            handleResult(data, url, params, cacheKey);
                            if (mCacheBean != null) {
                                mCacheBean.putCacheData(key, data);
                            }
                        } catch (JuSysException juSysException) {
                            handleParseError(juSysException, url, params, cacheKey);
                        }
                    }
                    else {
                        handleException(new JuSysException(JuSysException.Code.ParserIsNull, "mParserBean is null"), url, params, cacheKey);
                    }
                } else {
                    handleFail(response, url, params, cacheKey);
                }
            }
            else {
                LogUtil.w(TAG, "requestNetworkData(), response is null");
                handleException(new JuSysException(JuSysException.Code.ResponseIsNull, "response is null"), url, params, cacheKey);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            handleException(ex, url, params, cacheKey);
        }
        return data;
    }

    /**
     * cb may be null, since onSuccess and onFailure skip a null callback; each early failure is
     * reported to the unified callback and then to cb with all-null arguments.
     */
    private void asyncRequestNetworkData(String url, S params, String cacheKey, ICallback cb) {
        if (mEntityClass == null) {
            handleException(new JuSysException(JuSysException.Code.EntityClassError, "mEntityType is null"), url, params, cacheKey);
            onFailure(cb, null, null, null);
            return;
        }

        if (TextUtils.isEmpty(url)) {
            LogUtil.w(TAG, "asyncRequestNetworkData(), url is null");
            handleException(new JuSysException(JuSysException.Code.ParamInvalid, "url is null"), url, params, cacheKey);
            onFailure(cb, null, null, null);
            return;
        }

        try {
            checkParam(params);
        } catch (JuSysException e) {
            LogUtil.w(TAG, "asyncRequestNetworkData(), ", e.getMessage());
            handleException(new JuSysException(JuSysException.Code.ParamInvalid, e.getMessage()), url, params, cacheKey);
            onFailure(cb, null, null, null);
            return;
        }

        String key = createCacheKey(url, cacheKey);
        Object cacheObj = mCacheBean == null ? null : mCacheBean.getCacheData(key);
        T cacheData = null;
        // The cached entity only feeds the parser here; the HTTP call below is made with the
        // params as given.
        if (cacheObj != null && cacheObj.getClass() == mEntityClass) {
            cacheData = (T)cacheObj;
        }
        try {
            T finalCacheData = cacheData;
            httpRequest(url, params, new com.ju.lib.datacommunication.network.http.core.ICallback() {
                @Override
                public void response(HiResponse response) throws HttpException {
                    if (response != null) {
                        if (validResponse(response)) {
                            String content = response.getBody().string();
                            if (mParserBean != null) {
                                T data = mParserBean.parse(content, finalCacheData);
                                try {
                                    // Caching and onSuccess happen only when handleResult passes,
                                    // i.e. non-null data that is either not a BaseRespnose or has
                                    // resultCode GET_NEW_DATA.
                                    handleResult(data, url, params, cacheKey);
                                    if (mCacheBean != null) {
                                        mCacheBean.putCacheData(key, data);
                                    }
                                    onSuccess(cb, data);
                                } catch (JuSysException juSysException) {
                                    handleParseError(juSysException, url, params, cacheKey);
                                    onFailure(cb, null, null, juSysException);
                                }
                            } else {
                                onFailure(cb, null, null, null);
                            }
                        } else {
                            // handleFail reports first; the body is then read again for the
                            // message, falling back to an empty string if that read throws, and
                            // the failure carries the HTTP status code.
                            handleFail(response, url, params, cacheKey);

                            StringBuilder sb = new StringBuilder("http response = ");
                            String msg;
                            try {
                                msg = response.getBody().string();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                msg = "";
                            }
                            sb.append(msg);
                            onFailure(cb, null, null, new HttpException(response.getCode(), sb.toString()));
                        }
                    }
                    else {
                        LogUtil.w(TAG, "requestNetworkData(), response is null");
                        onFailure(cb, null, null, null);
                    }
                }

                @Override
                public void failure(HiRequest request, HiResponse.Trace trace, Exception e) {
                    // Transport failures go to both the unified callback and cb, together with the
                    // request and trace from the HTTP layer.
                    handleException(e, url, params, cacheKey);
                    onFailure(cb, request, trace, e);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            handleException(e, url, params, cacheKey);
            onFailure(cb, null, null, e);
        }
    }

    /**
     * Runs inside the proxy's runnable, so each retry repeats the whole method: validation, cache
     * lookup, createParam and saving retry headers. Every failure ends in callbackProxy.onFailure,
     * either directly or through handleException2, which decides whether to retry.
     */
    private void  asyncRequestNetworkData2(String url, S params, String cacheKey, CallbackProxy<T, S> callbackProxy) {
        if (TextUtils.isEmpty(url)) {
            callbackProxy.onFailure(null, null, new JuSysException(JuSysException.Code.ParamInvalid, "url is null"));
            return;
        }

        try {
            checkParam(params);
        } catch (JuSysException e) {
            callbackProxy.onFailure(null, null, e);
            return;
        }

        String key = createCacheKey(url, cacheKey);
        Object cacheObj = mCacheBean == null ? null : mCacheBean.getCacheData(key);
        T cacheData = null;
        if (cacheObj != null && cacheObj.getClass() == mEntityClass) {
            cacheData = (T) cacheObj;
        }
        S requestParams = cacheData == null ? params : createParam(params, cacheData);
        try {
            // Set before httpRequest so that a subclass reading getRetryHeaders while building the
            // request sees the count and delay of this attempt.
            saveRetryHeaderData(callbackProxy);
            T finalCacheData = cacheData;
            httpRequest(url, requestParams, new com.ju.lib.datacommunication.network.http.core.ICallback() {
                @Override
                public void response(HiResponse response) {
                    try {
                        if (response != null) {
                            if (validResponse(response)) {
                                // Each proxy constructor sets exactly one callback field; if that
                                // callback was passed as null, none of these branches runs and the
                                // success is dropped.
                                if (callbackProxy.callback != null) {
                                    T data = handle200(key, finalCacheData, response);
                                    callbackProxy.onSuccess(data);
                                } else if (callbackProxy.stringCallback != null) {
                                    callbackProxy.onSuccess(response.getBody().string());
                                } else if (callbackProxy.resultCallback != null){
                                    T data = handle200(key, finalCacheData, response);
                                    callbackProxy.onSuccess(data, params);
                                }
                            } else {
                                // handleNot200 always throws; the catch below turns HTTP errors
                                // into failures, and its 4xx, 5xx and Unknown codes are not
                                // retried.
                                handleNot200(response);
                            }
                        } else {
                            throw new JuSysException(JuSysException.Code.ResponseIsNull, "response is null");
                        }
                    } catch (Exception ex) {
                        // The request is recovered from the response when there is one, so
                        // failures after a response still report which request failed.
                        HiRequest request = response == null ? null : response.getRequest();
                        handleException2(request, null, ex, callbackProxy);
                    }
                }

                @Override
                public void failure(HiRequest request, HiResponse.Trace trace, Exception e) {
                    handleException2(request, trace, e, callbackProxy);
                }
            });
        } catch (Exception ex) {
            // Covers exceptions thrown synchronously by httpRequest or createParam before any
            // callback is registered.
            handleException2(null, null, ex, callbackProxy);
        }
    }

    /**
     * Maps HttpException codes as the synchronous path does and drops the trace for them; other
     * exceptions, including plain IOException, pass through unchanged so onFailure can still
     * recognise them for retry.
     */
    private void handleException2(HiRequest request, HiResponse.Trace trace, Exception ex, CallbackProxy<T, S> callbackProxy) {
        if (ex instanceof HttpException) {
            int code = ((HttpException) ex).getCode();
            switch (code) {
                case 1001:
                    callbackProxy.onFailure(request, null, new JuSysException(JuSysException.Code.IOException, ex.getMessage(), ex));
                    break;
                case 1003:
                    callbackProxy.onFailure(request, null, new JuSysException(JuSysException.Code.SignatureVerifyError, ex.getMessage(), ex));
                    break;
                default:
                    callbackProxy.onFailure(request, null, new JuSysException(JuSysException.Code.Unknown, ex.getMessage(), ex));
                    break;
            }
        } else {
            callbackProxy.onFailure(request, trace, ex);
        }
    }

    /**
     * 通过创建时所在线程的Handler回调结果
     */
    private class CallbackInMainThread implements IStringCallback {

        /**
         * Wraps the caller's callback so every result, including early validation failures, is
         * posted rather than called directly, and so arrives after the request method has
         * returned.
         */
        private IStringCallback iStringCallback;

        /**
         * The no-argument Handler binds to the Looper of the thread constructing this wrapper, so
         * the thread calling request with an IStringCallback must have a Looper, or construction
         * throws.
         */
        private Handler handler = new Handler();

        public CallbackInMainThread(IStringCallback callback) {
            iStringCallback = callback;
        }

        @Override
        public void onSuccess(String json) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (iStringCallback != null) {
                        iStringCallback.onSuccess(json);
                    }
                }
            });
        }

        @Override
        public void onFailure(String message) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (iStringCallback != null) {
                        iStringCallback.onFailure(message);
                    }
                }
            });
        }

    }

    /**
     * Joins the available parts in a fixed order: request "/a", trace code 500 and exception
     * "timeout" give "url = /a | code = 500 | exception = timeout"; all-null input gives an empty
     * string.
     */
    private static String fillMessage(HiRequest request, HiResponse.Trace trace, Exception e) {
        StringBuilder sb = new StringBuilder();
        if (request != null) {
            sb.append("url = ").append(request.getUrl()).append(" | ");
        }
        if (trace != null) {
            sb.append("code = ").append(trace.getCode()).append(" | ");
        }
        if (e != null) {
            sb.append("exception = ").append(e.getMessage());
        }
        return sb.toString();
    }

    /**
     * Uses neither cache nor parser, though a resolved entity class is still required; a null
     * callback makes the request a silent no-op.
     */
    private void asyncRequestNetworkData(String url, S params, IStringCallback cb) {
        if (cb == null) {
            LogUtil.w(TAG, "asyncRequestNetworkData(), IStringCallback is null");
            return;
        }
        final CallbackInMainThread callbackInMainThread = new CallbackInMainThread(cb);
        if (params == null) {
            LogUtil.w(TAG, "asyncRequestNetworkData(), params is null");
            callbackInMainThread.onFailure(fillMessage(null, null, new Exception("params is null")));
            return;
        }

        if (mEntityClass == null) {
            LogUtil.w(TAG, "asyncRequestNetworkData(), null == mEntityClass");
            callbackInMainThread.onFailure(fillMessage(null, null, new Exception("null == mEntityClass")));
            return;
        }

        if (TextUtils.isEmpty(url)) {
            LogUtil.w(TAG, "asyncRequestNetworkData(), url is null");
            callbackInMainThread.onFailure(fillMessage(null, null, new Exception("url is null")));
            return;
        }

        try {
            checkParam(params);
        } catch (JuSysException e) {
            LogUtil.w(TAG, "asyncRequestNetworkData(), ", e.getMessage());
            callbackInMainThread.onFailure(fillMessage(null, null, e));
            return;
        }

        try {
            httpRequest(url, params, new com.ju.lib.datacommunication.network.http.core.ICallback() {
                @Override
                public void response(HiResponse response) throws HttpException {
                    if (response != null) {
                        if (validResponse(response)) {
                            String content = response.getBody().string();
                            callbackInMainThread.onSuccess(content);
                        } else {
                            // Failure text has the form "http response = 503~" followed by the
                            // body, or by nothing if reading the body throws.
                            StringBuilder sb = new StringBuilder("http response = ").append(response.getCode()).append("~");
                            String msg;
                            try {
                                msg = response.getBody().string();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                msg = "";
                            }
                            sb.append(msg);
                            callbackInMainThread.onFailure(fillMessage(null, null, new Exception(sb.toString())));
                        }
                    } else {
                        LogUtil.w(TAG, "requestNetworkData(), response is null");
                        callbackInMainThread.onFailure(fillMessage(null, null, new Exception("response is null")));
                    }
                }

                @Override
                public void failure(HiRequest request, HiResponse.Trace trace, Exception e) {
                    callbackInMainThread.onFailure(fillMessage(request, trace, e));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            callbackInMainThread.onFailure(fillMessage(null, null, e));
        }
    }

    private void onSuccess(ICallback cb, T data) {
        if (cb == null) {
            return;
        }
        cb.onSuccess(data);
    }

    private void onFailure(ICallback cb, HiRequest request, HiResponse.Trace trace, Exception e) {
        if (cb == null) {
            return;
        }
        cb.onFailure(request, trace, e);
    }

    /**
     * @throws JuSysException 解析结果为空、缓存已是最新（2、304）或业务错误（非0）时抛出
     */
    protected void handleResult(T data, String url, Object params, String cacheKey) throws JuSysException {
        if (data == null) {
            throw new JuSysException(JuSysException.Code.ParseError, "parse data error");
        } else if (!BaseRespnose.class.isAssignableFrom(mEntityClass)){
            // 实体类不是BaseRespnose时直接返回
            return;
        }

        int resultCode = ((BaseRespnose)data).resultCode;
        // Only GET_NEW_DATA returns normally. DUPLICATE and CURRENT_DATA_IS_NEWEST throw
        // CacheIsNewest, so callers handle them as failures and skip caching, and any other code
        // throws Error.
        switch (resultCode) {
            case BaseRespnose.ResultCode.DUPLICATE:
            case BaseRespnose.ResultCode.CURRENT_DATA_IS_NEWEST:
                // 缓存是最新，成功，但是无需后续处理
                throw new JuSysException(JuSysException.Code.CacheIsNewest, "cache is newest");
            case BaseRespnose.ResultCode.GET_NEW_DATA:
                if (sUnifiedCallback != null) {
                    sUnifiedCallback.onSuccess(data, url, params, cacheKey);
                }
                break;
            default:
                // 业务失败
                throw new JuSysException(JuSysException.Code.Error, "data is error");
        }
    }

    /**
     * 业务数据出现错误时的处理
     * @param domainException
     * @param url
     * @param params
     * @param cacheKey
     */
    protected void handleParseError(JuSysException domainException, String url, Object params, String cacheKey) {
        switch (domainException.getCode()) {
            case Success:
            case CacheIsNewest:
            case Error:
            default:
                break;
        }
        // Every exception code is logged and forwarded to the unified callback unchanged.
        LogUtil.d(TAG, "handleParseError(), e = ", domainException.getMessage());
        if (sUnifiedCallback != null) {
            sUnifiedCallback.onHandleParseError(domainException, url, params, cacheKey);
        }
    }

    /**
     * Overridable hook for non-successful responses in the deprecated paths; the body is read only
     * for logging and stays null if reading throws HttpException.
     */
    protected void handleFail(HiResponse response, String url, Object params, String cacheKey) {
        if (response != null) {
            String body = null;
            try {
                body = response.getBody().string();
            } catch (HttpException e) {
                e.printStackTrace();
            }
            LogUtil.d(TAG, "handleFail(), response.code = ", response.getCode(), ", response.body = ",
                    body, ", response.message = ", response.getMessage());

            if (sUnifiedCallback != null) {
                sUnifiedCallback.onHandleFailure(response, url, params, cacheKey);
            }
        }
    }

    /**
     * Static so CallbackProxy, a static nested class, can report final failures through it.
     */
    private static void handleException(Exception e, String url, Object params, String cacheKey) {
        LogUtil.d(TAG, "handleException(), e = ", e.getMessage());
        if (sUnifiedCallback != null) {
            sUnifiedCallback.onHandleException(e, url, params, cacheKey);
        }
    }

    /**
     * Plain concatenation, e.g. url "/list" with cacheKey "v2" gives "/listv2"; a null cacheKey
     * adds the text "null".
     */
    private String createCacheKey(String url, String cacheKey) {
        StringBuilder sb = new StringBuilder(url);
        sb.append(cacheKey);
        return sb.toString();
    }

    /**
     * Starts from the common parameters built from the inherited context and lets the business
     * parameter's map override entries with the same key, since putAll replaces existing keys.
     */
    protected Map<String, String> getParams(IParamValid param) {
        Map<String, String> defaultParams = HttpCommonParam.getCommonParamsV2(mContext);
        if (param != null) {
            defaultParams.putAll(param.convertToMap());
        }
        return defaultParams;
    }

    /**
     * 用于存储当前业务Bean的重试信息
     */
    private void saveRetryHeaderData(CallbackProxy<T, S> callbackProxy) {
        // 满足可重试的条件 ：重试策略不为空 && 重试次数大于0
        if (callbackProxy.mRetryStrategy != null && callbackProxy.hasRetryTimes > 0) {
            // hasRetryTimes counts retries already scheduled, and the interval is the strategy's
            // delay for that retry; with a delay of 4000 on the second retry, the headers become
            // count "2" and interval "4".
            mRetryCount = callbackProxy.hasRetryTimes;
            mRetryInterval = callbackProxy.mRetryStrategy.getDelay(mRetryCount);
        } else {
            resetRetryHeaders();
        }
    }

    /**
     * 用于获取重试信息header
     * @return 重试信息header
     */
    public Map<String, String> getRetryHeaders() {
        // Both values must be set; otherwise a fresh empty map is returned, so callers can add it
        // to a request unconditionally.
        if (mRetryCount != INVALID_RETRY_VALUE && mRetryInterval != INVALID_RETRY_VALUE) {
            if (mRetryHeaders == null) {
                mRetryHeaders = new HashMap<>();
            }
            mRetryHeaders.put(RetryCountHeader, String.valueOf(mRetryCount));
            // The delay is scheduled in milliseconds and sent in whole seconds by integer
            // division, so 1500 becomes "1".
            mRetryHeaders.put(RetryIntervalHeader, String.valueOf(mRetryInterval / 1000));
            return mRetryHeaders;
        }
        return new HashMap<>();
    }

    /**
     * Bean通过同一组变量（mRetryCount，mRetryInterval）来存储、传递重试信息，
     * 在每个请求方法发起前，需要调用本方法初始化重试信息
     */
    public void resetRetryHeaders() {
        // Both fields go back to the invalid value together, which makes getRetryHeaders return an
        // empty map.
        mRetryCount = INVALID_RETRY_VALUE;
        mRetryInterval = INVALID_RETRY_VALUE;
    }

    /**
     * 对所有的异步请求进行捕获并处理
     */
    private static class CallbackProxy<T, S> implements ICallback<T> {
        /**
         * Exactly one of the three callback fields is set, by whichever constructor was used; the
         * others stay null.
         */
        private ICallback<T> callback;
        private IResultCallback<T, S> resultCallback;
        private IStringCallback stringCallback;
        private IRetryStrategy mRetryStrategy;
        /**
         * Incremented just before each reschedule and read by saveRetryHeaderData, so the first
         * attempt runs with 0 and sends no retry headers.
         */
        private int hasRetryTimes = 0;
        private Runnable runnable;
        private String url;
        private S params;
        private String cacheKey;

        CallbackProxy(ICallback<T> callback, IRetryStrategy strategy, String url, S params, String cacheKey) {
            this.callback = callback;
            this.mRetryStrategy = strategy;
            this.url = url;
            this.params = params;
            this.cacheKey = cacheKey;
        }

        CallbackProxy(IResultCallback<T, S> callback, IRetryStrategy strategy, String url, S params, String cacheKey) {
            this.resultCallback = callback;
            this.mRetryStrategy = strategy;
            this.url = url;
            this.params = params;
            this.cacheKey = cacheKey;
        }

        CallbackProxy(IStringCallback callback, IRetryStrategy strategy, String url, S params, String cacheKey) {
            this.stringCallback = callback;
            this.mRetryStrategy = strategy;
            this.url = url;
            this.params = params;
            this.cacheKey = cacheKey;
        }

        /**
         * The first attempt runs synchronously here, and the finally ends the trace section even
         * if the runnable throws; retries skip execute and run the stored runnable directly on the
         * schedule pool.
         */
        public void execute(Runnable runnable) {
            try {
                TraceUtil.begin("AbsRequestBean$CallbackProxy.execute");
                this.runnable = runnable;
                if (runnable != null) {
                    runnable.run();
                }
            } finally {
                TraceUtil.end();
            }
        }

        @Override
        public void onSuccess(T data) {
            if (callback != null) {
                callback.onSuccess(data);
            }
        }

        public void onSuccess(String data) {
            if (stringCallback != null) {
                stringCallback.onSuccess(data);
            }
        }

        public void onSuccess(T data, S params) {
            if (resultCallback != null) {
                resultCallback.onSuccess(data, params);
            }
        }

        /**
         * Worked case with getRetryTimes() = 2: the first IO failure sets hasRetryTimes to 1 and
         * schedules after getDelay(1), the second sets it to 2, and the third finds 2 < 2 false
         * and reports. Only this final failure reaches the unified callback and the caller.
         */
        @Override
        public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
            // IO 类异常按重试策略重新执行请求
            boolean isIOException = false;

            if (e instanceof JuSysException) {
                isIOException = ((JuSysException)e).getCode() == JuSysException.Code.IOException;
            }
            // Both forms count: a JuSysException with code IOException, e.g. mapped from
            // HttpException 1001, and a raw IOException; parse, HTTP status and validation
            // failures are reported without retry.
            if (isIOException || e instanceof IOException) {
                if (mRetryStrategy != null && hasRetryTimes < mRetryStrategy.getRetryTimes()) {
                    hasRetryTimes++;
                    // The same runnable runs asyncRequestNetworkData2 again on a pool thread after
                    // the strategy's delay in milliseconds, so later callbacks no longer come from
                    // the thread that called request2.
                    ThreadManager.getSchedulePool().schedule(runnable,
                            mRetryStrategy.getDelay(hasRetryTimes), TimeUnit.MILLISECONDS);
                    return;
                }
            }
            if (e != null) {
                e.printStackTrace();
            }
            if (e != null) {
                handleException(e, url, params, cacheKey);
            }

            // Only the callback type set by the constructor gets called; the string callback gets
            // only the exception text from fillMessage, or an empty string when e is null.
            if(callback != null) {
                callback.onFailure(request, trace, e);
            }
            else if (stringCallback != null) {
                stringCallback.onFailure(fillMessage(null, null, e));
            }
            else if (resultCallback != null) {
                resultCallback.onFailure(request, trace, e, params);
            }
        }
    }

}
